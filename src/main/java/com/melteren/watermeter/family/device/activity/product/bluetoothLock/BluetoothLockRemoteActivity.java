/*
 * Hosts remote authorisation for a lock as three view pager pages, for password, card and
 * fingerprint, selected with a radio group. onCreate sets the layout, binds views and sets the
 * title, then builds the pages. Each page is created from a device object that carries only the
 * device id read from the launching intent. Choosing a radio button records the matching mode
 * constant and jumps to its page.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.RemoteCardAuthFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.RemoteFingerprintAuthFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.RemotePwdAuthFragment;

import java.util.ArrayList;

public class BluetoothLockRemoteActivity extends BaseBlueLockActivity {

    /**
     * These are the values stored in lockMode when a radio button is chosen, and the page order
     * (password, card, fingerprint) does not follow these numbers.
     */
    public static final int MODE_FINGERPRINT = 1;
    public static final int MODE_PWD = 2;
    public static final int MODE_CARD = 3;
    @BindView(R.id.rbPwd)
    RadioButton rbPwd;
    @BindView(R.id.rbCard)
    RadioButton rbCard;
    @BindView(R.id.rbFingerprint)
    RadioButton rbFingerprint;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    private UserInfo userInfo;
    private int lockMode;
    private RemotePwdAuthFragment pwdAuthFragment;
    private RemoteCardAuthFragment cardAuthFragment;
    private RemoteFingerprintAuthFragment fingerprintAuthFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seldato_activity_bluetooth_lock_remote);
        // Stores the binding handle in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_lock_remote_control, getString(R.string.bluetooth_lock_main_remote_authorisation));

        setupFragments();

    }

    private void setupFragments() {
        userInfo = MyApp.getInstance().getUserInfo();
        lockMode = 5;
        // A limit of 3 with three pages keeps every page alive off screen, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Intent intent = getIntent();
        // If the extra is missing this yields 0, and the pages are still built with that id.
        long deviceId = intent.getLongExtra("deviceId", 0);
        // A fresh device object holding only the id is shared by all three pages.
        FamilyDeviceList.FamilyDevice familyDevice = new FamilyDeviceList.FamilyDevice();
        familyDevice.setDeviceId(deviceId);
        pwdAuthFragment = RemotePwdAuthFragment.newInstance(familyDevice);
        fragmentList.add(pwdAuthFragment);
        cardAuthFragment = RemoteCardAuthFragment.newInstance(familyDevice);
        fragmentList.add(cardAuthFragment);
        fingerprintAuthFragment = RemoteFingerprintAuthFragment.newInstance(familyDevice);
        fragmentList.add(fingerprintAuthFragment);
        viewPager.setAdapter(new MyViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Starts on the password page, which is the first fragment in the list.
        viewPager.setCurrentItem(0);
        setupRadioListener();
    }

    private void setupRadioListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the mode and switches page without animation, and ids not listed
                // leave both unchanged.
                switch (checkedId) {
                    case R.id.rbPwd:
                        lockMode = MODE_PWD;
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rbCard:
                        lockMode = MODE_CARD;
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rbFingerprint:
                        lockMode = MODE_FINGERPRINT;
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }
}
