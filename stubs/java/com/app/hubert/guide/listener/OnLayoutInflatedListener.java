// Stand-in for com.app.hubert.guide.listener.OnLayoutInflatedListener (NewbieGuide library, not
// served): told the view of a guide page once its layout is inflated.
package com.app.hubert.guide.listener;

import android.view.View;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view);
}
