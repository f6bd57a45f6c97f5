/*
 * Serves as the base for switch control screens: it hosts the subclass layout inside a shared
 * frame, loads the switch state and sends channel on/off commands. onCreate reads the device from
 * the EXTRA_DATAS intent extra and, if the device is present, runs querySwitchInfo. A successful
 * query reply is cached in switchInfo before updateView is called. controlSwitch sends a command
 * for one channel and, on success, patches the cached switchInfo so that updateView can redraw
 * without a second query. Clicks on imgRight are forwarded to the subclass through onMoreClicked.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QuerySwitchInfoRequestBean;
import com.melteren.watermeter.bean.QuerySwitchInfoResultBean;
import com.melteren.watermeter.bean.SwitchControlRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;

/**
 * 开关控制界面基类
 */
public abstract class BaseSwitchActivity extends BaseActivity{

    /**
     * Callers must put the device Parcelable under this key; onCreate finishes the activity when
     * it is missing.
     */
    protected static final String EXTRA_DATAS = "datas";

    @BindView(R.id.imgRight)
    ImageView imgRight;

    protected QuerySwitchInfoResultBean switchInfo;
    protected FamilyDeviceList.FamilyDevice device;

    /**
     * Both setContentView overrides place the subclass layout inside ll_content_frame, so
     * subclasses may call them only after super.onCreate has installed activity_base_switch;
     * before that the frame does not exist.
     */
    @Override
    public void setContentView(int layoutResID) {
        View.inflate(this, layoutResID, (ViewGroup) findViewById(R.id.ll_content_frame));
    }

    @Override
    public void setContentView(View view) {
        ((ViewGroup)findViewById(R.id.ll_content_frame)).addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling super.setContentView bypasses the override above, installing the outer layout
        // that contains ll_content_frame.
        super.setContentView(R.layout.activity_base_switch);

        device = getIntent().getParcelableExtra(EXTRA_DATAS);
        if (null != device) {
            querySwitchInfo();
        } else {
            ToastUtil2.postShort(getString(R.string.switch_device_is_null));
            finish();
        }
    }

    /**
     * The title text is taken from device.getDeviceName(), and this is also where the more icon on
     * imgRight is made visible.
     */
    protected void setupTitle(String title) {
        setNormalTitleView(R.id.title_switch, device.getDeviceName(),
                R.color.transparent, R.color.switch_bg_color);

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_white);
    }

    protected abstract void updateView();

    @OnClick({R.id.imgRight})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgRight:
                onMoreClicked();
                break;
        }
    }

    protected abstract void onMoreClicked();

    protected void querySwitchInfo(){
        showProgressDialog(getString(R.string.common_loading),false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QuerySwitchInfoRequestBean request = new QuerySwitchInfoRequestBean();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(device.getDeviceId());
        HttpHelper.postJsonTyped(ApiUrls.querySwitchInfoUrl, request.toJsonString(), QuerySwitchInfoResultBean.class, new ResultCallback<QuerySwitchInfoResultBean>() {

            @Override
            public void onSuccess(QuerySwitchInfoResultBean result) {
                hideProgressDialog();
                // A retCode of "0" marks success, and only then is switchInfo replaced; otherwise
                // the server message is toasted and the earlier switchInfo stays.
                if("0".equals(result.getRetCode())){
                    switchInfo = result;
                    updateView();
                }else{
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();

            }
        });
    }

    /**
     * channel0 picks which channel the command targets, and each request sets exactly one channel;
     * for example, controlSwitch(false, true) sends channel1 = 1 and never calls setChannel0.
     */
    protected void controlSwitch(final boolean channel0, final boolean isOn){

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SwitchControlRequestBean request = new SwitchControlRequestBean();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(device.getDeviceId());
        if (channel0) {//通道0
            request.setChannel0(isOn ? 1 : 0);
        } else {
            request.setChannel1(isOn ? 1 : 0);
        }
        HttpHelper.postJsonTyped(ApiUrls.smartSwitchControlUrl, request.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    // If the initial query has not succeeded yet, switchInfo is null, and a
                    // successful command then leaves the screen unchanged.
                    if (null != switchInfo) {
                        if (channel0) {
                            switchInfo.setChannel0Status(isOn ? 1 : 0);
                        } else {
                            switchInfo.setChannel1Status(isOn ? 1 : 0);
                        }
                        updateView();
                    }
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }
            // Unlike querySwitchInfo, no progress dialog is shown for commands, so the error paths
            // have nothing to dismiss.
            @Override
            public void onParseError(String errorMsg) {
            }
            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postShort(getString(R.string.cmd_send_failed));
            }
        });
    }

}
