package com.example.homemodule.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.homemodule.view.ui.NewHomeDrugListFragment;

import java.util.List;

/**
 * Pages of the home drug tabs, one fragment per commodity group, titled with the group name. The
 * list is rebuilt on reload: each fragment gets its own item id, so a rebuilt page at an old
 * position shows the new fragment instead of the one cached for that position.
 */
public class HomeDrugVPAdapter extends FragmentPagerAdapter {
    private final List<NewHomeDrugListFragment> fragments;

    public HomeDrugVPAdapter(@NonNull FragmentManager fm, int behavior, List<NewHomeDrugListFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
