/*
 * Pages through fragments in the order they were added with addFragment. The pager asks for the
 * count and for each page by index, so the list should be filled before the adapter is handed to
 * the pager.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordListPageAdapter extends FragmentStatePagerAdapter {

    /**
     * 所有Item对应的Fragment
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private Context context;

    public RecordListPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // The position maps straight to insertion order; an index past the number of added
        // fragments throws from the list.
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
