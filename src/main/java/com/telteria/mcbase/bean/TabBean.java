/*
 * An immutable set of three values for one tab: its page, its title and an optional icon URL.
 */
package com.telteria.mcbase.bean;

import androidx.fragment.app.Fragment;

/**
 * One tab of BaseTabLayoutUtils: its page, its title and an optional icon URL.
 */
public class TabBean {
    private final Fragment fragment;
    private final String title;
    private final String pic;

    /**
     * The two-argument form leaves pic null, so a tab built without an icon returns null from
     * getPic().
     */
    public TabBean(Fragment fragment, String title) {
        this(fragment, title, null);
    }

    public TabBean(Fragment fragment, String title, String pic) {
        this.fragment = fragment;
        this.title = title;
        this.pic = pic;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
