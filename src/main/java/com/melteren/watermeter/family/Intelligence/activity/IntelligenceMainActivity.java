/*
 * Smart-home home screen with three tabs (recommended, mine, log) in a ViewPager linked to a
 * TabLayout; it opens on the middle tab. The title's right image starts a new task. It replaces
 * the shared task in SmartTaskManager with a fresh AddSmartTask and then opens
 * ConditionSelectionActivity, so the selection screens that follow build on an empty task.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.WirelessSwitchPageAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.fragment.LogInfoFragment;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.Intelligence.fragment.RecommendFragment;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;

/**
 * 智能家居首页
 */

public class IntelligenceMainActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    private WirelessSwitchPageAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_main);
        // Binding follows setContentView so the views exist; setupViewPager then uses tabLayout
        // and viewPager.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_intelligence, "", R.color.transparent,R.color.white);
        setTitleRightImageRes(R.drawable.scenes_add_task);

        setupViewPager();
    }

    /**
     * 设置窗口
     */
    private void setupViewPager() {
        pagerAdapter = new WirelessSwitchPageAdapter(getSupportFragmentManager(), this);
        pagerAdapter.addPage(new RecommendFragment(), getString(R.string.recommend));
        pagerAdapter.addPage(new MyFragment(), getString(R.string.mine));
        pagerAdapter.addPage(new LogInfoFragment(), getString(R.string.log));
        viewPager.setAdapter(pagerAdapter);
        // Index 1 is the second page added, the MyFragment tab, so the screen opens on "mine".
        viewPager.setCurrentItem(1);
        // Linking after setAdapter lets the TabLayout build its tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRight:{//加
                // Resetting here drops any half-built task left from an earlier flow before
                // condition selection starts.
                SmartTaskManager.getInstance().setTask(new AddSmartTask());
                startActivity(new Intent(mContext, ConditionSelectionActivity.class));
                break;
            }
        }
    }
}
