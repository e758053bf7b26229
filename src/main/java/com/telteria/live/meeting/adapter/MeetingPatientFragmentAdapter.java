/*
 * Supplies a ViewPager with fixed pages: each page position returns the fragment and the title at
 * the same index of the two arrays given to the constructor.
 */
package com.telteria.live.meeting.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telteria.mcbase.base.fragment.BaseFragment;

/**
 * Pages of the meeting patient dialog: fragments[i] under titles[i].
 */
public class MeetingPatientFragmentAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final BaseFragment[] fragments;

    /**
     * The two arrays are held as given and must be parallel; titles needs at least as many entries
     * as fragments.
     */
    public MeetingPatientFragmentAdapter(@NonNull FragmentManager fm, int behavior, String[] titles, BaseFragment[] fragments) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so a shorter titles array makes getPageTitle
        // throw ArrayIndexOutOfBoundsException.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
