package com.obmerel.mlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose selected and unselected tabs take two text styles (setTabLayoutTextSize_select),
 * e.g. a larger bold title for the selected tab. Each tab then shows its title in its own
 * TextView (id android.R.id.text1, so TabLayout keeps setting the title into it), styled again on
 * every selection change.
 */
public class CustomTabLayout extends TabLayout {

    private int selectStyle;
    private int unselectStyle;

    public CustomTabLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomTabLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * Text appearance styles for the selected and the other tabs; applies to the tabs present
     * and to those added later.
     */
    public void setTabLayoutTextSize_select(int selectStyle, int unselectStyle) {
        this.selectStyle = selectStyle;
        this.unselectStyle = unselectStyle;
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                styleTab(tab, tab.isSelected());
            }
        }
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        styleTab(tab, setSelected);
        super.addTab(tab, position, setSelected);
    }

    private void styleTab(Tab tab, boolean selected) {
        if (selectStyle == 0 || unselectStyle == 0) {
            return;
        }
        if (tab.getCustomView() == null) {
            TextView textView = new TextView(getContext());
            textView.setId(android.R.id.text1);
            textView.setGravity(Gravity.CENTER);
            textView.setText(tab.getText());
            tab.setCustomView(textView);
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        if (textView != null) {
            TextViewCompat.setTextAppearance(textView, selected ? selectStyle : unselectStyle);
        }
    }
}
