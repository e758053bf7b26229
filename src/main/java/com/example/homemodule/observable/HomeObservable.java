/*
 * Works as a process-wide event bus built on java.util.Observable for the home drug list. Each
 * notify method marks the observable changed and then pushes an ObserverBean. The bean's type
 * tells registered observers whether to scroll the list to the top or reload its data.
 */
package com.example.homemodule.observable;

import java.util.Observable;

public class HomeObservable extends Observable {
    private static HomeObservable observable;

    public static final int LIST_SCROLL_TO_TOP = 0X01; //列表滚动到顶部
    public static final int REFRESH_DRUG_FRAGMENT_DATA = 0X02; //刷新药物列表数据

    private HomeObservable() {

    }

    public static HomeObservable getInstance() {
        if (observable == null) {
            synchronized (HomeObservable.class) {
                if (observable == null) {
                    observable = new HomeObservable();
                }
            }
        }
        return observable;
    }

    public void homeDrugListScrollToTop() {
        // setChanged must come first, because Observable delivers nothing to observers unless the
        // changed flag is set.
        setChanged();
        notifyObservers(new ObserverBean(LIST_SCROLL_TO_TOP));
    }

    public void refreshDrugFragmentData() {
        setChanged();
        notifyObservers(new ObserverBean(REFRESH_DRUG_FRAGMENT_DATA));
    }

    /**
     * Carries only the event code, one of the two constants above, that observers switch on.
     */
    public static class ObserverBean {
        private int type;

        public ObserverBean(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
