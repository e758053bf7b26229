// Stand-in for TXCallback2 of Tencent's TUICalling login module (demo source module, app-customised; not published):
// the outcome of an IM login step, code 0 for success.
package com.tencent.liteav.login.callback;

public interface TXCallback2 {
    void onCallback(int code, String msg);
}
