/*
 * Downloads a document and shows it in an embedded TbsReaderView, or hands it to an external app
 * when the reader cannot handle the type. onCreate builds the reader, creates the presenter and
 * asks for storage permission. The presenter starts downloading url only once permission is
 * granted. The presenter reports progress through onSuccess, which drives the progress bar and,
 * once isComplete is true, passes the local path to openFile. onShowError only changes the tip
 * text, and onDestroy stops both the reader and the presenter.
 */
package com.telteria.mcbase.base.web.file;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.TbsReaderView;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.databinding.McActivityWebX5OpenFileBinding;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.utils.FileUtils2;
import com.telteria.mcbase.utils.OpenFileUtils;
import com.telteria.mcbase.utils.utilcode.util.PermissionUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;

@Route(path = "/base/X5OpenFileActivity")
public class X5OpenFileActivity extends BaseActivity implements X5OpenFileContract.View {

    /**
     * These fields are public, and this class assigns only fileType (in openFile); url must be set
     * before the permission grant starts the download, and an empty fileType is later taken from
     * the file extension.
     */
    public String url, title, fileType;
    private TbsReaderView mTbsReaderView;
    private McActivityWebX5OpenFileBinding mBinding;
    private X5OpenFilePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityWebX5OpenFileBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolbar(title);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The callback closes the activity only when errorCode is an Integer whose string form is
        // one of the three listed codes, e.g. Integer 30002 becomes "30002", matches, shows a
        // toast and finishes; any other code or non-Integer value is ignored.
        mTbsReaderView = new TbsReaderView(this, (format, errorCode, other) -> {
            if (errorCode instanceof Integer && Arrays.asList("700015", "30002", "-102").contains(errorCode.toString())) {
                ToastUtils.showLong("文件错误（ 错误代码:" + errorCode + " ）");
                finish();
            }
        });
        // MATCH_PARENT on both axes makes the reader fill flContent.
        mBinding.flContent.addView(mTbsReaderView, params);
        mPresenter = new X5OpenFilePresenter(this);
        // The download starts only on grant; on denial the dialog's confirm button opens this
        // app's system details screen and closes the activity, while cancel just finishes.
        PermissionUtils.permissionGroup("STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                mPresenter.downloadFile(url);
            }

            @Override
            public void onDenied() {
                DialogUtils.showTips(X5OpenFileActivity.this, "使用预览该文件，需要开启读写手机存储权限，鉴于您禁用相关权限，请手动设置开启权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        finish();
                    }
                }, (dialog, which) -> finish());
            }
        }).request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped first, then the presenter, which stops its download task and
        // unregisters from Aria.
        mTbsReaderView.onStop();
        mPresenter.onDestroy();
    }

    private void openFile(String filePath) {
        // The tbs directory under the internal files dir is passed below as tempPath, so it is
        // created before the reader is asked to open anything.
        File bsReaderTemp = new File(getFilesDir(), "/tbs");
        if (!bsReaderTemp.exists()) {
            bsReaderTemp.mkdirs();
        }

        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", getFilesDir().getAbsolutePath() + "/tbs");
        // A fileType supplied by the caller wins; only an empty one is derived from the path.
        if (TextUtils.isEmpty(fileType)) {
            fileType = getFileType(filePath);
        }
        // openFile is called only when preOpen returns true; an exception while opening becomes a
        // toast with its message, and the activity stays open.
        boolean result = mTbsReaderView.preOpen(fileType, false);
        if (result) {
            try {
                mTbsReaderView.openFile(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong(e.getMessage());
            }
        } else {
            // The fallback tries an external app; if OpenFileUtils reports failure, a dialog
            // offers the app store page for a viewer, and declining finishes the activity.
            showDefaultEmptyView("正使用第三方APP打开");
            boolean r = OpenFileUtils.openFile(this, new File(filePath));
            if (!r) {
                showDefaultEmptyView("文件浏览器初始化失败");
                DialogUtils.showTips(X5OpenFileActivity.this, "文件浏览器初始化失败\n是否下载第三方APP预览?", (dialog, which) -> {
                    try {
                        Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showLong("下载失败");
                    }
                }, (dialog, which) -> finish());
            }
        }
    }

    /**
     * Returns the text after the last dot, e.g. "/files/office/abc.docx" gives "docx"; an empty
     * path or a path with no dot gives "".
     */
    private String getFileType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int i = filePath.lastIndexOf('.');
        if (i <= -1) {
            return "";
        }
        return filePath.substring(i + 1);
    }

    @Override
    public void onSuccess(boolean isTaskStart, long fileSize, long progress, boolean isComplete, String filePath) {
        if (isTaskStart) {
            mBinding.pbWeb.setMax((int) fileSize);
            mBinding.tvTips.setVisibility(android.view.View.VISIBLE);
        }
        String currentProgressStr = FileUtils2.byte2FitMemorySize(progress);
        String fileSizeStr = FileUtils2.byte2FitMemorySize(fileSize);
        // For example, progress 512 of fileSize 2048 shows both numbers as formatted by
        // byte2FitMemorySize inside the loading message.
        mBinding.tvTips.setText(MessageFormat.format("正在加载文档...({0}/{1})", currentProgressStr, fileSizeStr));
        mBinding.pbWeb.setProgress((int) progress);
        // Completion hides the tip and the bar before opening, so a cache hit (reported straight
        // away as complete) skips the visible progress.
        if (isComplete) {
            mBinding.tvTips.setVisibility(android.view.View.GONE);
            mBinding.pbWeb.setVisibility(android.view.View.GONE);
            openFile(filePath);
        }
    }

    @Override
    public void onShowError(int errorCode, String message) {
        // The error text goes into the tip view, and the activity stays open.
        mBinding.tvTips.setText(message);
    }
}
