/*
 * Pages through analysis fragments, with tab titles read from the analysisItem string array
 * through the application instance.
 */
package com.melteren.watermeter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;

import java.util.ArrayList;

public class MyAnalysisFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The titles load when the adapter is constructed, so MyApp.instance must already be set by
     * then.
     */
    private String[] titles = MyApp.instance.getResources().getStringArray(R.array.analysisItem);
    private ArrayList<Fragment> fragments;

    public MyAnalysisFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // The page count follows the titles array, not the fragments list. fragments must hold at
        // least as many entries as titles for getItem to stay in range.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
