/*
 * Compares the installed build's version code with a version code from the server, prompts the
 * user, and then either hands off to an app-market helper or downloads the APK itself and starts
 * the system installer. The prompt's positive button picks the route from the UpdateFlag, and a
 * market jump that reports a throwable falls back to the in-app download. The download runs on a
 * worker thread that reports progress, completion and failure as messages to mHandler, which
 * updates the progress dialog and installs on the thread that created this object. The forced flag
 * makes the dialogs non-cancelable and turns the prompt's negative button into a process exit.
 */
package com.renvavan.patient.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvirio.base.utils.ALog;
import com.renvavan.patient.dialog.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 检测是否有最新app
 **/
public class UpgradeManager {

    /**
     * Selects how the positive button delivers the update: four values go through AppMarketUtil,
     * while UN_UPDATE and UPDATE_FLAG_GUANWANG take the default in-app download.
     */
    public enum UpdateFlag {
        UN_UPDATE,
        UPDATE_FLAG_GUANWANG,
        UPDATE_FLAG_HUAWEI,
        UPDATE_FLAG_XIAOMI,
        UPDATE_FLAG_OPPO,
        UPDATE_FLAG_VIVO
    }

    private String mUpdateContext = "检测到新版本，请立即更新！";
    /**
     * Message codes sent from DownloadApkThread to mHandler; ERROR also re-runs checkUpdate, while
     * ABNORMAL only reports.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int ERROR = 9;
    private static final int ABNORMAL = 10;
    private MaterialDialog mProgressDialog;
    private Context mContext;
    private String mSavePath;
    private String mDownloadUrl;
    private int mServerVersion;
    /**
     * Integer download percentage, written by the download thread and used only to detect a
     * stalled transfer.
     */
    private int progress;
    /**
     * When true the update is forced: the prompt ignores touches outside it, cannot be cancelled,
     * consumes the back key, and declining exits the process.
     */
    private boolean mIsFouse = false;
    /**
     * Volatile because the cancel callback sets it on the UI thread while DownloadApkThread checks
     * it before each read.
     */
    private volatile boolean cancelUpdate = false;
    /**
     * Toast text for the ERROR and ABNORMAL cases, set by the download thread just before it sends
     * the message.
     */
    private String errorMessage;
    private UpgradeManagerListener listener;
    private UpdateFlag updateFlag;

    /**
     * Only stores its inputs; nothing is checked or started until checkUpdate. The mHandler
     * initializer also runs during construction, so the object must be built on a thread with a
     * Looper, normally the main thread.
     */
    public UpgradeManager(Context context, String savaPath, int serverVersion, String downloadUrl, UpdateFlag updateFlag, boolean isFouse, String upgradeContext) {
        this.mContext = context;
        this.mSavePath = savaPath;
        this.mServerVersion = serverVersion;
        this.mDownloadUrl = downloadUrl;
        this.mIsFouse = isFouse;
        this.updateFlag = updateFlag;
        this.mUpdateContext = upgradeContext;
    }

    /**
     * Shows the prompt when the server version is newer; otherwise the listener is told at once.
     * The ERROR handler also calls this, which brings the prompt back.
     */
    public void checkUpdate() {
        if (isUpdate()) {
            updateVersionOne();
        } else if (listener != null) {
            listener.onUpgradeDismiss();
        }

    }

    private boolean isUpdate() {
        int currentVersion = getVersionName(mContext);
        ALog.d("LAE",currentVersion + "-----" + mServerVersion);
        // Strict comparison: installed 12 against server 12 gives false, and against server 13
        // gives true.
        return currentVersion < mServerVersion;
    }

    /**
     * Returns the integer versionCode of the hard-coded package. If the lookup throws
     * NameNotFoundException the result stays 0, so any positive server version counts as newer.
     */
    private int getVersionName(Context ctx) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo("com.renvavan.patient", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

    public void updateVersionOne() {
        // Final so the anonymous listeners below can dismiss this same dialog instance.
        final AlertDialog mAlertDialog = new AlertDialog(mContext);
        if(mIsFouse)
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        mAlertDialog.setMessageText(this.mUpdateContext);
        // Only an optional prompt notifies the listener when it is dismissed; a forced prompt's
        // dismissal is silent.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(!mIsFouse && listener != null){
                    listener.onUpgradeDismiss();
                }
            }
        });
        mAlertDialog.setCanceledOnTouchOutside(!mIsFouse);
        mAlertDialog.setCancelable(!mIsFouse);
        mAlertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {

            @Override
            public boolean onPositiveButton() {
                // The market cases open the store route and return false. The default case starts
                // the in-app download and returns true.
                switch (updateFlag) {
                    case UPDATE_FLAG_HUAWEI:
                        // If the market jump fails, the in-app download starts and the prompt
                        // closes; any Throwable from dismiss is only printed, so the download that
                        // has already started keeps going.
                        AppMarketUtil.getInstance().callHuaweiAppDetail(mContext.getPackageName(), mContext, new AppMarketUtil.JumpListener() {
                            @Override
                            public void onThrowable(Throwable throwable) {
                                showDownloadDialog();
                                try {
                                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                        mAlertDialog.dismiss();
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return false;
                    case UPDATE_FLAG_XIAOMI:
                        AppMarketUtil.getInstance().callXiaomiAppDetail(mContext.getPackageName(), mContext, new AppMarketUtil.JumpListener() {
                            @Override
                            public void onThrowable(Throwable throwable) {
                                showDownloadDialog();
                                try {
                                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                        mAlertDialog.dismiss();
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return false;
                    case UPDATE_FLAG_OPPO:
                        AppMarketUtil.getInstance().callOppoAppDetail(mContext.getPackageName(), mContext, new AppMarketUtil.JumpListener() {
                            @Override
                            public void onThrowable(Throwable throwable) {
                                showDownloadDialog();
                                try {
                                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                        mAlertDialog.dismiss();
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return false;
                    case UPDATE_FLAG_VIVO:
                        AppMarketUtil.getInstance().callVivoAppDetail(mContext.getPackageName(), mContext, new AppMarketUtil.JumpListener() {
                            @Override
                            public void onThrowable(Throwable throwable) {
                                showDownloadDialog();
                                try {
                                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                        mAlertDialog.dismiss();
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return false;
                    default:
                        showDownloadDialog();

                }
                return true;
            }

            @Override
            public void onNegativeButton() {
                // Declining in forced mode closes the prompt and ends the process through
                // killProcess and System.exit.
                if(mIsFouse) {
                    mAlertDialog.dismiss();
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }
            }
        });
        // The negative label matches what onNegativeButton does: exit in forced mode, cancel
        // otherwise.
        if(mIsFouse)
            mAlertDialog.setNegativeText("退出");
        else
            mAlertDialog.setNegativeText("取消");
        mAlertDialog.show();
    }

    /**
     * Consumes BACK events with repeat count 0 so the forced prompt stays up; every other key
     * event returns false and gets default handling.
     */
    public DialogInterface.OnKeyListener mKeyDialogListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                return true;
            }

            return false;
        }
    };

    /**
     * Opens a determinate progress dialog that shows kilobytes, then starts the download. The
     * forced variant is non-cancelable and sets no negative text; the optional variant offers a
     * cancel button.
     */
    private void showDownloadDialog() {
        if (mIsFouse) {
            mProgressDialog = new MaterialDialog.Builder(mContext)
                    .title("正在更新")
                    .progress(false, 0, true)
                    .progressNumberFormat("%d/%d kb")
                    .widgetColor(Color.parseColor("#3c84d0"))
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Setting the flag makes the download loop stop before its next read,
                            // and the check after the loop also sees it, so no DOWNLOAD_FINISH is
                            // sent and nothing is installed.
                            cancelUpdate = true;
                            mProgressDialog.dismiss();
                        }
                    })
                    .show();

            downloadApk();
        } else {
            mProgressDialog = new MaterialDialog.Builder(mContext)
                    .title("正在更新")
                    .progress(false, 0, true)
                    .negativeText("取消")
                    .progressNumberFormat("%d/%d kb")
                    .widgetColor(Color.parseColor("#3c84d0"))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            cancelUpdate = true;
                            mProgressDialog.dismiss();
                        }
                    }).show();
            downloadApk();
        }
    }

    private void downloadApk() {
        // Keeps network and file work off the UI thread; results come back only as messages to
        // mHandler.
        new DownloadApkThread().start();
    }

    /**
     * When no listener is set, the no-update and dismiss outcomes are silent.
     */
    public void setListener(UpgradeManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Fired from checkUpdate when no update is needed, and when an optional prompt is dismissed.
     */
    public interface UpgradeManagerListener {
        void onUpgradeDismiss();
    }

    private class DownloadApkThread extends Thread {
        @Override
        public void run() {
            URL url = null;
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // When external storage is not mounted, the thread ends without sending any
                // message.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    ALog.d("chen","apk包下载路径为" + mSavePath);
                    url = new URL(mDownloadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // 600000 ms is a ten-minute limit that applies only to connecting.
                    conn.setConnectTimeout(600000);
                    conn.connect();
                    // Total size in bytes, used as the divisor for the percentage and sent to the
                    // dialog as the maximum in KB.
                    int length = conn.getContentLength();
                    is = conn.getInputStream();
                    int i = mDownloadUrl.lastIndexOf("/");
                    String apkName = mDownloadUrl.substring(i + 1);
                    // installApk later opens this same path, since both build it through getFile.
                    File apkFile = getFile();

                    fos = new FileOutputStream(apkFile);
                    // 2 KB buffer, so each read adds at most 2048 bytes.
                    byte[] buff = new byte[1024 * 2];
                    int count = 0;
                    int lastProgress = 0;
                    int time = 0;

                    while (!cancelUpdate) {
                        int numread = is.read(buff);

                        if (numread <= 0) {
                            break;
                        }
                        fos.write(buff, 0, numread);
                        count += numread;
                        // For example, 512000 of 1024000 bytes gives 50.
                        progress = (int) (((float) count / length) * 100);//下载的进度
                        // Abort when the progress has not changed for too many reads in a row
                        if(progress != lastProgress){
                            time = 0;
                        }else{
                            // 2048 unchanged reads in a row, at most 2048 × 2048 = 4,194,304
                            // bytes, end the download as ABNORMAL and leave the partial file on
                            // disk.
                            time ++;
                            if(time == 1024 *2){
                                fos.flush();
                                errorMessage = "下载异常！请重试";
                                mHandler.sendEmptyMessage(ABNORMAL);
                                return;
                            }
                        }
                        lastProgress = progress;
                        // The UI gets arg1 = total KB and arg2 = downloaded KB; a length of
                        // 1536000 and a count of 512000 give 1500 and 500.
                        Message msg = mHandler.obtainMessage(DOWNLOAD);
                        msg.arg1 = length / 1024;
                        msg.arg2 = count / 1024;
                        msg.sendToTarget();

                    }
                    // A read returning zero or less ends the loop as finished; a cancelled
                    // download sends nothing, so the handler neither installs nor reports.
                    if (!cancelUpdate) {
                        conn.disconnect();
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    }
                }
            } catch (MalformedURLException e) {
                // Both a malformed URL and any I/O failure become ERROR, which also shows the
                // prompt again through checkUpdate.
                ALog.e("chen", e.toString());
                e.printStackTrace();
                errorMessage = "下载地址不正确";
                mHandler.sendEmptyMessage(ERROR);
            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = "下载失败！" + e;
                mHandler.sendEmptyMessage(ERROR);
            } finally {
                // Both streams close on every path, including the ABNORMAL return; errors while
                // closing are ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Returns quietly when the file is missing. From API 24 the APK is exposed through a
     * FileProvider content URI with a read grant, and the authority string must match the provider
     * the app declares; older releases use a plain file URI.
     */
    private void installApk() {
        File apkFile = getFile();
        if (!apkFile.exists()) {
            return;
        }
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            ALog.e("chen", "需要provider安装");
            // setFlags replaces all flags, so API 24+ gets only the read grant and older releases
            // get only NEW_TASK.
            localIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(mContext, "com.renvavan.patient.fileprovider", apkFile);

        } else {
            ALog.e("chen", "正常安装");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkUri = Uri.fromFile(apkFile);
        }
        localIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        mContext.startActivity(localIntent);
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructed this UpgradeManager; the dialog and installer calls below rely on that being the
     * main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    if (mProgressDialog != null) {
                        // The maximum and the progress are both in KB and are set again for every
                        // chunk.
                        mProgressDialog.setMaxProgress(msg.arg1);
                        mProgressDialog.setProgress(msg.arg2);
                    }
                    break;
                case DOWNLOAD_FINISH:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    // The installer starts right after the progress dialog closes.
                    installApk();
                    break;
                case ERROR:
                    mProgressDialog.dismiss();
                    // When the installed version is still older, the prompt appears again so the
                    // user can retry.
                    checkUpdate();
                    if (errorMessage != null && errorMessage.length() > 0)
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT)
                                .show();
                    break;
                case ABNORMAL:
                    mProgressDialog.dismiss();
                    if (errorMessage != null && errorMessage.length() > 0)
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT)
                                .show();
                    break;
            }
        }
    };

    /**
     * The file name is the text after the last '/' of the download URL, so .../files/app.apk gives
     * app.apk; with no slash lastIndexOf returns -1 and the whole URL is used. From API 24 the
     * file goes under the "mounted" subfolder of the app's external files directory, otherwise
     * into mSavePath.
     */
    File getFile() {
        File tempFile = null;

        int i = mDownloadUrl.lastIndexOf("/");
        String apkName = mDownloadUrl.substring(i + 1);
        if (Build.VERSION.SDK_INT >= 24) {
            ContextWrapper contextWrapper = new ContextWrapper(mContext);
            File file = contextWrapper.getExternalFilesDir("mounted");
            tempFile = new File(file, apkName);
        } else {

            tempFile = new File(mSavePath, apkName);
        }
        return tempFile;
    }
}
