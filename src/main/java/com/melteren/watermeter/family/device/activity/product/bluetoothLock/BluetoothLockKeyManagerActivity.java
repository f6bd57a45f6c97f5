/*
 * Shows a lock's keys in four tabs (app, password, card, fingerprint). Each tab is a fragment in a
 * pager that is switched through a radio group, and one edit mode applies to whichever tab is
 * current. currentKeyType holds a numeric code for that tab (5, 2, 3 and 1 for pages 0 to 3), and
 * enterEditMode and exitEditMode dispatch on it to the matching fragment. Edit mode is tracked
 * twice: the editMode flag drives the back button, while the right-hand label compared with
 * editLabel drives the label click and tab changes. enterEditMode and exitEditMode keep the two in
 * step, and every exit from edit mode calls deleteSelectedKeys on the current fragment.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyViewPagerFragmentAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.ManagerAppKeyFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.ManagerCardKeyFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.ManagerFingerKeyFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.ManagerPwdKeyFragment;

import java.util.ArrayList;
import java.util.HashSet;

public class BluetoothLockKeyManagerActivity extends BaseActivity {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rbAPP)
    RadioButton rbAPP;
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

    private String editLabel;
    private boolean editMode;
    private UserInfo userInfo;
    /**
     * Type code of the visible tab: 5 app, 2 password, 3 card, 1 fingerprint. A value outside
     * these makes both edit dispatches do nothing.
     */
    private int currentKeyType;
    private HashSet<Integer> selectedIds = new HashSet<>();

    /**
     * Held so edit actions can go straight to each tab's fragment; all four are created in
     * initView before any click can arrive.
     */
    private ManagerAppKeyFragment appKeyFragment;
    private ManagerPwdKeyFragment pwdKeyFragment;
    private ManagerCardKeyFragment cardKeyFragment;
    private ManagerFingerKeyFragment fingerKeyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_key_manager);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_lock_key_manager, getString(R.string.keyManager));
        initView();
    }

    private void initView() {
        userInfo = MyApp.getInstance().getUserInfo();
        editLabel = getString(R.string.edit);
        // The right label starts as editLabel, which is the value later compared against to tell
        // whether edit mode is on.
        this.setTitleRightText(editLabel, R.color.saveColor);

        currentKeyType = 5;//默认选中APP钥匙

        // ViewPager keeps this many pages on each side of the current one, so with four pages none
        // is torn down when tabs change.
        viewPager.setOffscreenPageLimit(4);//左右都有缓存
        ArrayList<Fragment> fragments = new ArrayList<>();
        Intent parentIntent = getIntent();
        // A missing extra gives device id 0, which is then passed to every fragment.
        long deviceId = parentIntent.getLongExtra("deviceId", 0);
        // Pager order here must match the page indexes used in the radio listener: app 0, password
        // 1, card 2, fingerprint 3.
        appKeyFragment = ManagerAppKeyFragment.newInstance(deviceId);
        fragments.add(appKeyFragment);
        pwdKeyFragment = ManagerPwdKeyFragment.newInstance(deviceId);
        fragments.add(pwdKeyFragment);
        cardKeyFragment = ManagerCardKeyFragment.newInstance(deviceId);
        fragments.add(cardKeyFragment);
        fingerKeyFragment = ManagerFingerKeyFragment.newInstance(deviceId);
        fragments.add(fingerKeyFragment);
        viewPager.setAdapter(new MyViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);

        initRadioListener();
    }

    @OnClick({R.id.imgLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                // Back while editing leaves edit mode, which runs deleteSelectedKeys, instead of
                // closing the screen.
                if (editMode){
                    exitEditMode();
                }else {
                    finish();
                }
                break;
            case R.id.tvRight:
                // The label text, not editMode, decides: while it shows editLabel a tap enters
                // edit mode, and while it shows the delete text a tap leaves it.
                if (editLabel.equals(tvRight.getText().toString())){
                    enterEditMode();
                }else {
                    onEditCancel();
                }
                break;
            default:
                break;
        }
    }

    private void onEditCancel(){
        exitEditMode();
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode(){
        editMode = true;
        // The label no longer equals editLabel, and that is how the label click and the tab
        // listener tell that edit mode is on.
        tvRight.setText(R.string.delete);
        switch (currentKeyType) {
            case 5:
                // Only the current tab's fragment is told; the other three are not called.
                appKeyFragment.lazyLoad();
                break;
            case 2:
                pwdKeyFragment.lazyLoad();
                break;
            case 3:
                cardKeyFragment.lazyLoad();
                break;
            case 1:
                fingerKeyFragment.lazyLoad();
                break;
            default:
                break;
        }
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode(){
        editMode = false;
        // Restores the label to the text held in editLabel, so later comparisons see edit mode as
        // off.
        tvRight.setText(R.string.edit);
        switch (currentKeyType) {
            case 5:
                // Back, a label tap and a tab change all leave edit mode through here, so each of
                // them deletes the current tab's selected keys.
                appKeyFragment.deleteSelectedKeys();
                break;
            case 2:
                pwdKeyFragment.deleteSelectedKeys();
                break;
            case 3:
                cardKeyFragment.deleteSelectedKeys();
                break;
            case 1:
                fingerKeyFragment.deleteSelectedKeys();
                break;
            default:
                break;
        }
    }

    private void initRadioListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 切换钥匙类型前，如果在编辑模式，先退出编辑模式
                if (!editLabel.equals(tvRight.getText().toString())) {
                    // This runs before currentKeyType changes below, so the deletion goes to the
                    // tab being left, not the one being opened.
                    exitEditMode();
                }

                // Each button sets the type code and its page together; for example, choosing card
                // sets 3 and shows page 2 without the scroll animation.
                switch (checkedId) {
                    case R.id.rbAPP:
                        currentKeyType = 5;
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rbPwd:
                        currentKeyType = 2;
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rbCard:
                        currentKeyType = 3;
                        viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.rbFingerprint:
                        currentKeyType = 1;
                        viewPager.setCurrentItem(3, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
