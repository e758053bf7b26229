/*
 * Broadcasts mall events to registered java.util.Observable observers through one lazily created
 * shared instance. Each event reaches observers as a MallObserverBean carrying a type string, such
 * as the one-page drug load.
 */
package com.mall.observer;

import java.util.Observable;

/**
 * 电商observer，统一注册监听事件
 */
public class MallObserver extends Observable {
    public static final String TYPE_DRUGS_LOAD_ONE_PAGE = "type_drugs_load_one_page";
    private static volatile MallObserver observer;

    private MallObserver() {
    }

    public static MallObserver getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check skip the lock
        // once the instance exists, and the second check stops two racing threads from both
        // creating one.
        if (observer == null) {
            synchronized (MallObserver.class) {
                if (observer == null) {
                    observer = new MallObserver();
                }
            }
        }
        return observer;
    }

    public void onMallDrugsLoadOnePage() {
        // Observable only notifies while its changed flag is set and clears the flag afterwards,
        // so each event must set it again.
        setChanged();
        notifyObservers(new MallObserverBean(TYPE_DRUGS_LOAD_ONE_PAGE));
    }

    public static class MallObserverBean {
        private String type;

        public MallObserverBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
