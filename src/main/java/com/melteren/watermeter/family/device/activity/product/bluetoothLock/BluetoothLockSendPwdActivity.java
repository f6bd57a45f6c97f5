/*
 * Shows four authorisation pages (AuthSingleFragment, AuthForeverFragment, AuthTimeLimitFragment,
 * AuthClearFragment) in a view pager for a device passed in the intent, with a radio group that
 * switches pages. onCreate sets the layout, binds views and sets the title, then initData checks
 * the device, builds the pages and wires the radio group. initData also starts the lock service
 * for two device types. sendAuthorization posts a request built from the user and device that
 * initData keeps, so it works only after initData has completed.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyViewPagerFragmentAdapter;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthClearFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthForeverFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthSingleFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthTimeLimitFragment;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class BluetoothLockSendPwdActivity extends BluetoothLockBaseActivity {


    @BindView(R.id.rbSingle)
    RadioButton rbSingle;
    @BindView(R.id.rbForever)
    RadioButton rbForever;
    @BindView(R.id.rbTimeLimit)
    RadioButton rbTimeLimit;
    @BindView(R.id.rbClear)
    RadioButton rbClear;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.rg)
    RadioGroup rg;
    private UserInfo userInfo;
    private FamilyDeviceList.FamilyDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_send_pwd);
        ButterKnife.bind(this);
        setNormalTitleView(R.id.title_lock_send_pwd, getString(R.string.send_pwd));
        initData();
    }

    private void initData() {
        // The device arrives as a parcelable under the "object" key, and without it the activity
        // closes before any page is built.
        device = getIntent().getParcelableExtra("object");
        if (device == null) {
            finish();
            return;
        }
        // For device types other than 38 and 53, the radio group is hidden and leaves no control
        // for changing pages. Only those two types start the lock service.
        if(device.getDeviceType()!=38&&device.getDeviceType()!=53){
            rg.setVisibility(View.GONE);
        }else{
            initLockService();
        }
        // Read after the device check, so an activity that finishes early never loads the user.
        userInfo = MyApp.getInstance().getUserInfo();
        // A limit of 4 keeps all four pages in memory once created.
        viewPager.setOffscreenPageLimit(4);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        AuthSingleFragment authSingleFragment = AuthSingleFragment.newInstance(device);
        AuthForeverFragment authForeverFragment = AuthForeverFragment.newInstance(device);
        AuthTimeLimitFragment authTimeLimitFragment = AuthTimeLimitFragment.newInstance(device);
        AuthClearFragment authClearFragment = AuthClearFragment.newInstance(device);
        fragmentList.add(authSingleFragment);
        fragmentList.add(authForeverFragment);
        fragmentList.add(authTimeLimitFragment);
        fragmentList.add(authClearFragment);
        // Page order must match the indices in setupRadioListener: single 0, forever 1, time limit
        // 2, clear 3.
        viewPager.setAdapter(new MyViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
        setupRadioListener();
    }

    private void setupRadioListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches without animation, and an unknown id leaves the page as is.
                switch (checkedId) {
                    case R.id.rbSingle:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rbForever:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rbTimeLimit:
                        viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.rbClear:
                        viewPager.setCurrentItem(3, false);
                        break;
                }
            }
        });
    }

    /**
     * Combines the current user's token and id, the device id and a fixed version and unlockType
     * with the caller's phone number, authorisation id, mode and time window, then posts them. For
     * example, start and end time strings are sent exactly as given. The caller's callback
     * receives the outcome.
     */
    public void sendAuthorization(String mobilePhone, String authorizationId, int authorizationMode, String startTime, String endTime, ResultCallback callback){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");

        map.put("deviceId", device.getDeviceId());
        map.put("mobilePhone", mobilePhone);
        map.put("unlockType", 2);
        map.put("authorizationMode", authorizationMode);
        map.put("authorizationId", authorizationId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        HttpHelper.postMap(ApiUrls.unlockUserAuthorizeUrl, map, callback);
    }
}
