/*
 * Shows one area's management screen with two swipeable tabs, an AreaListFragment and an
 * AreaUserListFragment for that area. The area comes as a parcelable extra named object, and the
 * screen closes if it is missing. Its id feeds both fragments and the add-meter screen. The title
 * bar's add icon is hidden on the first tab and shown on the others, and tapping it opens
 * ManagerAddDeviceActivity for this area. Tab widths are reset after layout each time the activity
 * starts.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyFragmentPagerAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorManageAreaList;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.manager.fragment.AreaListFragment;
import com.melteren.watermeter.manager.fragment.AreaUserListFragment;
import com.melteren.watermeter.util.DateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ManagerLevelTwoAreaActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    private ArrayList<Fragment> fragments;
    private int areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_level_two_area);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Hidden at first because the pager starts on page 0, which the page listener keeps
        // without the icon.
        imgRight.setVisibility(View.GONE);
        OperatorManageAreaList.ReResultBean area = getIntent().getParcelableExtra("object");
        if (area == null) {
            finish();
            return;
        }
        setNormalTitleView(R.id.title_manager_level_two, area.getAreaName() + getString(R.string.areaManager));
        setTitleRightImageRes(R.drawable.water_meter_add);

        areaId = area.getAreaId();

        fragments = new ArrayList<>();

        // Order matters: index 0 becomes the first tab and index 1 the second, paired with the
        // titles array in initViewPager.
        fragments.add(AreaListFragment.newInstance(areaId, area.getIsChild()));
        fragments.add(AreaUserListFragment.newInstance(areaId));

        initViewPager();



    }
    /**
     * Passes the area id as areaId, which the add screen reads with a default of 0.
     */
    @OnClick({R.id.imgRight})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.imgRight:
                Intent intent = new Intent(mContext, ManagerAddDeviceActivity.class);
                intent.putExtra("areaId", areaId);
                startActivity(intent);
                break;
        }
    }

    //利用反射得到指定字段，修改字段值，实现刻意借用
    public void setTabPadding(TabLayout mTabLayout, int leftDip, int rightDip) {
        // 设置TabLayout的左右间距
        Class<?> tabLayout = mTabLayout.getClass();
        // Reads TabLayout's private tab strip field ("slidingTabIndicator" in support 28) by reflection, so this depends on that
        // internal field name. Each tab is given weight 1, which means equal width, plus the given
        // margins on both sides.
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(mTabLayout);
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
        //使用TypedValue将dip转换为像素
        android.content.res.Resources r = Resources.getSystem();
        // Uses the system display metrics. For example, 60 dip at density 2.0 gives 120 px on each
        // side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, r.getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, r.getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share of the strip's width once the
            // margins are taken out.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setTabPadding(mTabLayout, 60, 60);
            }
        });
    }

    private void initViewPager() {
        String[] titles = getResources().getStringArray(R.array.areaManager);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are built from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With the two pages here, the add icon shows only on the user list page.
                if (position == 0) {
                    imgRight.setVisibility(View.GONE);
                } else {
                    imgRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
