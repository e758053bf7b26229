// Stand-in for the Easemob IM SDK (com.hyphenate) EMCallBack: the result of a send, login or recall.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
