package com.telteria.mcbase.base.mvp;

/**
 * View side of an MVP contract. T is the data the presenter delivers through onSetData. Every
 * callback has a default that ignores it, so a view implements only what it shows.
 */
public interface BaseView<T> {

    default void onSetData(T data) {
    }

    /**
     * @param msg text for the loading indicator; "" for the default one
     */
    default void onShowLoading(String msg) {
    }

    default void onHideLoading() {
    }

    default void onShowError(int code, String msg) {
    }
}
