// Stand-in for com.app.hubert.guide.listener.OnPageChangedListener (NewbieGuide library, not served).
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
