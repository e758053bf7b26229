package com.telteria.mcbase.base.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Pull-to-refresh list screen whose toolbar shows only when isShowToolbar() returns true.
 */
public class BaseListRefreshActivity<T> extends BaseRefreshListActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getToolbar() != null) {
            ((View) getToolbar().getParent()).setVisibility(isShowToolbar() ? View.VISIBLE : View.GONE);
        }
    }
}
