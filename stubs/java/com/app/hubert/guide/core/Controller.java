// Stand-in for com.app.hubert.guide.core.Controller (NewbieGuide library, not served): shows each
// guide page's layout over the activity's content, one after another; a tap on a page's dismiss
// views (or anywhere, when the page says so) goes to the next page, and after the last one the
// overlay is removed.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private FrameLayout overlay;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        // An empty label is accepted here, while NewbieGuide's builder throws when no label was
        // set.
        if (builder.guidePages.isEmpty() || builder.activity.isFinishing()) {
            return;
        }
        SharedPreferences sp = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // One showing marks a label as shown, where NewbieGuide counts showings against
        // setShowCounts, which this builder lacks.
        if (!builder.alwaysShow && sp.getBoolean(builder.label, false)) {
            return;
        }
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(builder.activity);
        overlay.setClickable(true);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sp.edit().putBoolean(builder.label, true).apply();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        overlay.removeAllViews();
        GuidePage page = builder.guidePages.get(index);
        // Only the page layout is drawn, with no highlighted views cut out of the overlay.
        View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutRes(), overlay, false);
        overlay.addView(view);
        View.OnClickListener next = v -> showNextPage();
        for (int id : page.getClickToDismissIds()) {
            View dismissView = view.findViewById(id);
            if (dismissView != null) {
                dismissView.setOnClickListener(next);
            }
        }
        overlay.setOnClickListener(page.isEverywhereCancelable() ? next : null);
        overlay.setClickable(true);
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view);
        }
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    public void showNextPage() {
        if (current + 1 < builder.guidePages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (overlay == null || overlay.getParent() == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
