package com.telteria.mcbase.base.mvp;

import com.telteria.mcbase.network.HttpUtils;

/**
 * Presenter side of an MVP contract. Requests are tagged with getCancelTag(), so onDestroy cancels
 * exactly this presenter's requests and then lets the view go.
 */
public abstract class BasePresenter<V> {
    protected V mView;

    protected BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * Unique per presenter instance, e.g. "HealthLiveListPresenter@1b6d3586", so two screens of the
     * same kind do not cancel each other's requests.
     */
    public String getCancelTag() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public void onDestroy() {
        HttpUtils.cancel(getCancelTag());
        mView = null;
    }
}
