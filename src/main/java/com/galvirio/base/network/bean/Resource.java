/*
 * Carries one request's state and payload to the UI. Each static factory fills only the fields its
 * state uses, and handler calls the callback method for that state. BaseModel posts loading first,
 * then response(...) for an answer or error(...) for a throwable.
 */
package com.galvirio.base.network.bean;

/**
 * State of one request as LiveData carries it: loading, success, failure, error or progress.
 */
public class Resource<T> {

    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;
    public static final int ERROR = 3;
    public static final int PROGRESS = 4;

    /**
     * One of the five constants above; handler calls nothing for any other value.
     */
    public final int state;
    public final T data;
    /**
     * Also holds the loading message, not only failure and error text.
     */
    public final String errorMsg;
    public final Throwable error;
    /**
     * Set only for PROGRESS, and 0 otherwise, as is total.
     */
    public final int precent;
    public final long total;

    private Resource(int state, T data, String errorMsg, Throwable error, int precent, long total) {
        this.state = state;
        this.data = data;
        this.errorMsg = errorMsg;
        this.error = error;
        this.precent = precent;
        this.total = total;
    }

    public static <T> Resource<T> loading(String msg) {
        return new Resource<>(LOADING, null, msg, null, 0, 0);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(SUCCESS, data, null, null, 0, 0);
    }

    /**
     * Code 200 gives success with data, any other code a failure with the answer's msg.
     */
    public static <T> Resource<T> response(ResponModel<T> model) {
        // A null answer counts as a failure with no message.
        if (model == null) {
            return failure(null);
        }
        // ResponModel.getCode reads a missing code as 200. So an answer with no code and data x
        // gives success(x), while code 500 with msg "busy" gives failure("busy").
        if (model.getCode() == 200) {
            return success(model.getData());
        }
        return failure(model.getMsg());
    }

    public static <T> Resource<T> failure(String msg) {
        return new Resource<>(FAIL, null, msg, null, 0, 0);
    }

    public static <T> Resource<T> error(Throwable t) {
        // Copies the throwable's message, which may be null.
        return new Resource<>(ERROR, null, t == null ? null : t.getMessage(), t, 0, 0);
    }

    /**
     * @param precent percent done, 0-100
     * @param total   size of the whole download in bytes
     */
    public static <T> Resource<T> progress(int precent, long total) {
        return new Resource<>(PROGRESS, null, null, null, precent, total);
    }

    /**
     * Calls the callback method of this state; success, failure and error end with onCompleted.
     */
    public void handler(OnHandleCallback<T> callback) {
        // LOADING and PROGRESS return early because the request is still running; only the end
        // states reach onCompleted.
        switch (state) {
            case LOADING:
                callback.onLoading(errorMsg);
                return;
            case PROGRESS:
                callback.onProgress(precent, total);
                return;
            case SUCCESS:
                callback.onSuccess(data);
                break;
            case FAIL:
                callback.onFailure(errorMsg);
                break;
            case ERROR:
                callback.onError(error);
                break;
            // An unknown state calls nothing, not even onCompleted.
            default:
                return;
        }
        callback.onCompleted();
    }

    public interface OnHandleCallback<T> {
        void onLoading(String message);

        void onSuccess(T data);

        void onFailure(String msg);

        void onError(Throwable e);

        void onCompleted();

        void onProgress(int progress, long currentSize);

        /**
         * handler never calls this method.
         */
        void onOtherLogin(String msg);
    }
}
