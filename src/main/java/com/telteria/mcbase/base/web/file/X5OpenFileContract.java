package com.telteria.mcbase.base.web.file;

import com.telteria.mcbase.base.mvp.BasePresenter;

/**
 * Download-then-preview contract of X5OpenFileActivity.
 */
public interface X5OpenFileContract {

    interface View {
        /**
         * Download progress of the file at filePath; isComplete true once it is whole on disk.
         *
         * @param isTaskStart true when the total size is (newly) known
         */
        void onSuccess(boolean isTaskStart, long fileSize, long progress, boolean isComplete, String filePath);

        void onShowError(int errorCode, String message);
    }

    abstract class Presenter extends BasePresenter<View> {

        protected Presenter(View view) {
            super(view);
        }

        /** Starts, resumes or reuses the download of url. */
        abstract void downloadFile(String url);
    }
}
