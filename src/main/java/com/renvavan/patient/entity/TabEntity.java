/*
 * Immutable tab description: the three values are fixed in the constructor and handed back
 * unchanged through the CustomTabEntity getters the tab bar calls.
 */
package com.renvavan.patient.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of MainActivity's bottom bar: its title and its selected/unselected icons.
 */
public class TabEntity implements CustomTabEntity {
    /**
     * Both icons are int values, such as drawable resource ids, returned as given.
     */
    private final int selectedIcon;
    private final int unSelectedIcon;
    private final String title;

    public TabEntity(int selectedIcon, int unSelectedIcon, String title) {
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
