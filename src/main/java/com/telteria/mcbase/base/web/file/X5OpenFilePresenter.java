/*
 * Downloads a document URL into app-private storage with Aria and reports progress to the view,
 * reusing earlier results where it can. downloadFile tries, in order, the static cache keyed by
 * the URL's MD5, then an existing Aria entity for the URL (reported as done if complete, otherwise
 * resumed), and only then creates a new task. Aria events arrive through the listener proxy and
 * become onSuccess or onShowError calls. taskComplete stores the finished path in the cache. The
 * constructor registers with Aria and onDestroy stops the task and unregisters, so every presenter
 * must be destroyed.
 */
package com.telteria.mcbase.base.web.file;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.utils.utilcode.util.EncryptUtils;
import com.telteria.mcbase.utils.utilcode.util.FileUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;

import java.io.File;
import java.util.HashMap;

public class X5OpenFilePresenter extends X5OpenFileContract.Presenter {

    /**
     * Static, so the map is shared by all instances for the life of the process; only clearCache
     * empties it, and nothing here expires entries by their timestamp.
     */
    private static final HashMap<String/* urlMd5 */, X5FileCacheData> cachePaths = new HashMap<>();
    /**
     * Set only when a task is resumed or created; early returns from downloadFile leave it
     * unchanged.
     */
    private long mTaskId;
    private String mUrl, urlMd5;

    X5OpenFilePresenter(X5OpenFileContract.View view) {
        super(view);
        Aria.download(this).register();
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        cachePaths.clear();
    }

    @Override
    void downloadFile(String url) {
        this.mUrl = url;
        // The MD5 hex string is both the cache key and the base name of a newly created file, e.g.
        // a URL ending in a.pdf is saved as the MD5 plus ".pdf" under files/office.
        urlMd5 = EncryptUtils.encryptMD5ToString(url);
        X5FileCacheData cacheData = cachePaths.get(urlMd5);
        if (cacheData != null && !StringUtils.isTrimEmpty(cacheData.filePath)) {
            File cacheFile = new File(cacheData.filePath);
            // A missing or zero-length cached file falls through to the Aria lookup.
            if (cacheFile.isFile() && cacheFile.length() > 0) {
                mView.onSuccess(false, cacheFile.length(), cacheFile.length(), true, cacheData.filePath);
                return;
            }
        }
        DownloadEntity downloadEntity = Aria.download(this).getFirstDownloadEntity(url);
        if (downloadEntity != null && mView != null) {
            File file = new File(downloadEntity.getFilePath());
            // A complete entity is reported as fully done with no task; otherwise the saved size
            // and progress are shown with isTaskStart true before the resume.
            if (downloadEntity.isComplete() && file.isFile() && file.length() > 0) {
                mView.onSuccess(false, file.length(), file.length(), true, file.getAbsolutePath());
                LogUtils.i("downloadFile isComplete");
            } else {
                mView.onSuccess(true, downloadEntity.getFileSize(), downloadEntity.getCurrentProgress(), false, downloadEntity.getFilePath());
                mTaskId = downloadEntity.getId();
                Aria.download(this).load(mTaskId).resume();
                LogUtils.i("downloadFile resume");
            }
        } else {
            LogUtils.i("downloadFile create");
            String ext = FileUtils.getFileExtension(url);
            File dir = new File(MCBase.getApplication().getFilesDir(), "/office/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File urlFile = new File(dir, urlMd5 + "." + ext);
            // mTaskId is what onDestroy stops.
            mTaskId = Aria.download(this).load(url).setFilePath(urlFile.getAbsolutePath()).ignoreFilePathOccupy().create();
        }
    }

    void onWait(DownloadTask task) {
        LogUtils.d("wait ==> " + task.getDownloadEntity().getFileName());
    }

    /**
     * Both onPre and taskStart send isTaskStart true, so the view resets its bar maximum to the
     * size known at that point.
     */
    protected void onPre(DownloadTask task) {
        LogUtils.d("onPre");
        DownloadEntity downloadEntity = task.getDownloadEntity();
        if (mView != null) {
            mView.onSuccess(true, downloadEntity.getFileSize(), downloadEntity.getCurrentProgress(), false, downloadEntity.getFilePath());
        }
    }

    void taskStart(DownloadTask task) {
        LogUtils.d("onStart");
        DownloadEntity downloadEntity = task.getDownloadEntity();
        if (mView != null) {
            mView.onSuccess(true, downloadEntity.getFileSize(), downloadEntity.getCurrentProgress(), false, downloadEntity.getFilePath());
        }
    }

    /**
     * running sends isTaskStart false, so only the progress and the tip text change.
     */
    protected void running(DownloadTask task) {
        DownloadEntity downloadEntity = task.getDownloadEntity();
        if (mView != null) {
            mView.onSuccess(false, downloadEntity.getFileSize(), downloadEntity.getCurrentProgress(), false, downloadEntity.getFilePath());
        }
    }

    void taskResume(DownloadTask task) {
        LogUtils.d("resume");
    }

    void taskStop(DownloadTask task) {
        LogUtils.d("stop");
    }

    void taskCancel(DownloadTask task) {
        LogUtils.d("cancel");
    }

    /**
     * Every failure is reported with code 0 and the same fixed message.
     */
    void taskFail(DownloadTask task, Exception e) {
        LogUtils.d("fail");
        if (mView != null) {
            mView.onShowError(0, "文件下载失败!");
        }
    }

    void taskComplete(DownloadTask task) {
        DownloadEntity downloadEntity = task.getDownloadEntity();
        // Only the entity whose key equals mUrl is reported and cached; completions of other Aria
        // tasks are ignored.
        if (mView != null && downloadEntity.getKey().equals(mUrl)) {
            mView.onSuccess(false, downloadEntity.getFileSize(), downloadEntity.getCurrentProgress(), true, downloadEntity.getFilePath());
            X5FileCacheData cacheData = new X5FileCacheData(System.currentTimeMillis(), downloadEntity.getFilePath());
            cachePaths.put(urlMd5, cacheData);
        }
    }

    @Override
    public void onDestroy() {
        // stop uses the last mTaskId, then unRegister detaches this presenter so no further events
        // reach a destroyed view.
        super.onDestroy();
        Aria.download(this).load(mTaskId).stop();
        Aria.download(this).unRegister();
    }
}
