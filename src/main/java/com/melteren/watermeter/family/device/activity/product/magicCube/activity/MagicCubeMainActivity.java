/*
 * Shows one device as two swipeable pages, a smart-task list and an event log, with a radio group
 * kept in step with the pager. onCreate reads the device from the intent extra "object", titles
 * the screen with its name, then builds the pager and wires the radio group. A checked button
 * moves the pager, and a selected page checks the matching button, so either control drives the
 * other. The right-hand title icon opens the shared settings screen for the same device.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyViewPagerFragmentAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.fragment.MagicCubeLogFragment;
import com.melteren.watermeter.family.device.activity.product.switchs.IntelligentFragment;

import java.util.ArrayList;

public class MagicCubeMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rbSmart)
    RadioButton rbSmart;
    @BindView(R.id.rbLog)
    RadioButton rbLog;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    /**
     * May be null when the intent has no "object" extra; the title then uses a fixed string and
     * the smart page gets device id 0.
     */
    private FamilyDeviceList.FamilyDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_cube_main);
        ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("object");

        String title = device == null ? getString(R.string.magicCubeControl) : device.getDeviceName();
        setNormalTitleView(R.id.title_magic_cube, title);

        setupViewPager();

        setupRadioGroup();
    }

    private void setupViewPager() {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);

        MagicCubeLogFragment devLogFragment = MagicCubeLogFragment.newInstance(device);

        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // List order fixes the page indexes: 0 is the smart page and 1 the log page. The ids in
        // setupRadioGroup and onPageSelected match this order, so reordering here means changing
        // both switches.
        fragmentList.add(IntelligentFragment.newInstance(this, device == null ? 0 : device.getDeviceId()));
        fragmentList.add(devLogFragment);
        viewPager.setAdapter(new MyViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRight:
                // device may be null here and is passed on unchanged.
                CommonSettingsActivity.start(this, device);
                break;
        }
    }

    private void setupRadioGroup() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.rbSmart:
                        // Passing false jumps without a slide animation. The onPageSelected that
                        // follows checks this same button again, which RadioGroup.check ignores
                        // because it is already checked, so the two listeners do not loop.
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rbLog:
                        viewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes also land here, so the highlighted tab follows the visible page however it was
        // reached.
        switch (position) {
            case 0:
                rg.check(R.id.rbSmart);
                break;
            case 1:
                rg.check(R.id.rbLog);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
