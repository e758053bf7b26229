package com.example.minemodule.entity;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Holds one menu entry as observable fields (id, count, image, title, info) so a data-binding
 * layout can watch them and refresh when set() is called on them. The fields are public and also
 * replaceable through setters. A setter swaps in a new observable, and a binding already attached
 * to the old one keeps watching the old one. Calling set() on the existing field is what reaches
 * the view.
 */
public class MoreMenuEntity {
    public ObservableInt menu_id = new ObservableInt();
    public ObservableInt more_recycler_count = new ObservableInt();
    public ObservableField<String> more_recycler_img = new ObservableField<>();
    public ObservableField<String> more_recycler_title = new ObservableField<>();
    /**
     * Info starts as an empty string, while image and title start null, so only info is safe to
     * use as text before anything is set.
     */
    public ObservableField<String> more_recycler_info = new ObservableField<>("");

    public ObservableField<String> getMore_recycler_info() {
        return more_recycler_info;
    }

    public void setMore_recycler_info(ObservableField<String> more_recycler_info) {
        this.more_recycler_info = more_recycler_info;
    }

    public ObservableInt getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(ObservableInt menu_id) {
        this.menu_id = menu_id;
    }

    public ObservableInt getMore_recycler_count() {
        return more_recycler_count;
    }

    public void setMore_recycler_count(ObservableInt more_recycler_count) {
        this.more_recycler_count = more_recycler_count;
    }

    public ObservableField<String> getMore_recycler_img() {
        return more_recycler_img;
    }

    public void setMore_recycler_img(ObservableField<String> more_recycler_img) {
        this.more_recycler_img = more_recycler_img;
    }

    public ObservableField<String> getMore_recycler_title() {
        return more_recycler_title;
    }

    public void setMore_recycler_title(ObservableField<String> more_recycler_title) {
        this.more_recycler_title = more_recycler_title;
    }

    @Override
    public String toString() {
        // Only image and title appear in the output. Id, count and info are left out.
        return "MoreRecyclerEntity{" +
                "more_recycler_img='" + more_recycler_img + '\'' +
                ", more_recycler_title='" + more_recycler_title + '\'' +
                '}';
    }
}
