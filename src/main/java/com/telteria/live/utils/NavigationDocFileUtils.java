/*
 * Opens a document in a viewer screen through ARouter, passing the file's url, title and type as
 * extras. Build the helper around one host (activity, fragment or dialog fragment), then call
 * create() so that a result launcher exists; AndroidX requires that registration before the host
 * is started. On Android 11 and later, navigation() opens the viewer at once only when all-files
 * access is held and the working folder exists or can be made. Otherwise it shows a tips dialog:
 * one button opens the system permission screen, and returning from it leads to a delayed open in
 * navigationFile(); the other button opens the viewer anyway.
 */
package com.telteria.live.utils;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.telteria.mcbase.base.fragment.BaseFragment;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.utils.utilcode.util.ActivityUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;
import com.telteria.mcbase.utils.utilcode.util.ViewUtils;

import java.io.File;

/**
 * 描述: 跳转文档
 */
public class NavigationDocFileUtils {

    /**
     * Whichever constructor ran sets one of these three hosts; create() and navigationFile() use
     * the first non-null one in this order.
     */
    private BaseActivity mActivity;
    private BaseFragment mFragment;
    private BaseDialogFragment mBaseDialogFragment;

    /**
     * Kept from the last navigation() call so the deferred open after the permission screen uses
     * the same document.
     */
    private String fileUrl;
    private String fileName;
    private String fileType;

    /**
     * Null until create() runs; only the permission dialog's positive button uses it.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    public NavigationDocFileUtils(BaseActivity activity) {
        mActivity = activity;
    }

    public NavigationDocFileUtils(BaseFragment fragment) {
        mFragment = fragment;
    }

    public NavigationDocFileUtils(BaseDialogFragment baseDialogFragment) {
        mBaseDialogFragment = baseDialogFragment;
    }

    public void create() {
        StartActivityForResult contract = new StartActivityForResult();
        if (mActivity != null) {
            mLauncher = mActivity.registerForActivityResult(contract, result -> navigationFile());
        } else if (mFragment != null) {
            mLauncher = mFragment.registerForActivityResult(contract, result -> navigationFile());
        } else if (mBaseDialogFragment != null) {
            mLauncher = mBaseDialogFragment.registerForActivityResult(contract, result -> navigationFile());
        }
    }

    /**
     * Returns true when the viewer opened right away and false when the permission dialog was
     * shown instead; after false, either dialog button can still open the viewer later.
     */
    public boolean navigation(String fileUrl, String fileName, String fileType) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileType = fileType;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(defaultPath, "/yl_office/");
            // Both checks must pass, and the permission is checked against the folder itself; with
            // the permission missing, && stops before mkdirs() is tried.
            if (Environment.isExternalStorageManager(file) && (file.exists() || file.mkdirs())) {
                navigation();
                return true;
            } else {
                DialogUtils.showTips(ActivityUtils.getTopActivity(),
                        "由于系统限制，我们需要\"所有文件访问权限\"，才能使用第三方APP打开该文档",
                        (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            mLauncher.launch(intent);
                        }, (dialog, which) -> {
                            ToastUtils.showLong("请授予所有文件访问的管理权限。");
                            // Declining still opens the viewer, after a reminder toast.
                            navigation();
                        }).setCancelable(false);
            }
        } else {
            navigation();
            return true;
        }
        return false;
    }

    /**
     * Runs whatever the permission screen returns, granted or not. The loading dialog appears
     * after 1 second and is hidden, with the viewer opened, after 5 seconds. A dialog-fragment
     * host gets no loading dialog but still opens the viewer, and exceptions from hiding or
     * opening are printed and dropped.
     */
    private void navigationFile() {
        MCBase.tryAgainInitTbsSdk();
        ViewUtils.runOnUiThreadDelayed(() -> {
            if (mActivity != null) {
                mActivity.showLoadingDialog();
            } else if (mFragment != null) {
                mFragment.showLoadingDialog();
            }
        }, 1000);
        ViewUtils.runOnUiThreadDelayed(() -> {
            try {
                if (mActivity != null) {
                    mActivity.hideLoadingDialog();
                } else if (mFragment != null) {
                    mFragment.hideLoadingDialog();
                }
                navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 5000);
    }


    private void navigation() {
        ARouter.getInstance()
                .build("/base/X5OpenFileActivity")
                .withString("url", fileUrl)
                .withString("title", fileName)
                .withString("fileType", fileType)
                .navigation();
    }
}
