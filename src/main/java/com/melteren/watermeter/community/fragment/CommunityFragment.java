/*
 * Builds a screen of three tabbed pages (recommend, mine, log) in a ViewPager whose tab strip is
 * driven by the TabLayout, and wires an add button that begins a new smart task. initViews first
 * runs the base class setup, then looks its views up in rootView. The add button stores a fresh
 * AddSmartTask in the SmartTaskManager singleton before it opens ConditionSelectionActivity, so
 * the task is already in place when that screen starts.
 */
package com.melteren.watermeter.community.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.WirelessSwitchPageAdapter;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.family.Intelligence.activity.ConditionSelectionActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.fragment.LogInfoFragment;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.Intelligence.fragment.RecommendFragment;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;

/**
 * The intelligence tab of the main screen (shown when show_intelligence_tab is set): the same
 * recommend / mine / log pages as IntelligenceMainActivity, with the add button that starts a new
 * task.
 */
public class CommunityFragment extends BaseNoImmersionFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one; the order of the addPage calls fixes the tab order: 0 recommend, 1 mine, 2 log.
        WirelessSwitchPageAdapter pagerAdapter = new WirelessSwitchPageAdapter(getChildFragmentManager(), getActivity());
        pagerAdapter.addPage(new RecommendFragment(), getString(R.string.recommend));
        pagerAdapter.addPage(new MyFragment(), getString(R.string.mine));
        pagerAdapter.addPage(new LogInfoFragment(), getString(R.string.log));
        viewPager.setAdapter(pagerAdapter);
        // Index 1 opens the screen on the mine page instead of the first page.
        viewPager.setCurrentItem(1);
        // Runs after setAdapter so the tabs can be built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);

        rootView.findViewById(R.id.imgAddTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartTaskManager.getInstance().setTask(new AddSmartTask());
                startActivity(new Intent(getActivity(), ConditionSelectionActivity.class));
            }
        });
    }
}
