/*
 * On create, reads a roomId extra (0 when it is missing) and the current user's details. It then
 * builds a water meter query and a home device list request from the user's id, token and home id,
 * and posts the device list request. A reply with retCode "0" stores the home's devices in
 * homeDevices and calls onDeviceListLoaded. Any other code shows the server message as a toast,
 * and parse errors or failures are ignored.
 */
package com.melteren.watermeter.family.device.activity;

import android.os.Bundle;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

public class DeviceManagerActivity extends BaseActivity {
    private long deviceId;
    private int deviceType;
    private UserInfo userInfo;
    private QueryWaterMeter waterMeterQuery;
    private RequestDeviceListBean deviceListRequest;
    private List<DeviceListBean.HomeDeviceListBean> homeDevices;
    private int roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        roomId = getIntent().getIntExtra("roomId", 0);
        initUser();
    }

    private void initUser() {
        userInfo = MyApp.getInstance().getUserInfo();
        // Device id and type are copied from the user info once, at creation; later changes to the
        // user info do not reach these fields.
        deviceId = userInfo.getDeviceId();
        deviceType = userInfo.getDeviceType();
        waterMeterQuery = new QueryWaterMeter();
        waterMeterQuery.setUserId(userInfo.getUserId());
        waterMeterQuery.setToken(userInfo.getToken());
        initDeviceRequest();
    }

    private void initDeviceRequest() {
        deviceListRequest = new RequestDeviceListBean();
        deviceListRequest.setUserId(userInfo.getUserId());
        deviceListRequest.setToken(userInfo.getToken());
        deviceListRequest.setHomeId(userInfo.getHomeId());
        loadDeviceList();
    }

    private void loadDeviceList() {
        HttpHelper.postJsonTyped(ApiUrls.getHomeDeviceListUrl,
                deviceListRequest.toJsonString(), DeviceListBean.class, new ResultCallback<DeviceListBean>() {
            @Override
            public void onSuccess(DeviceListBean response) {
                if ("0".equals(response.getRetCode())) {
                    // Stored before onDeviceListLoaded runs, so that method can read homeDevices.
                    DeviceManagerActivity.this.homeDevices = response.getHomeDeviceList();
                    onDeviceListLoaded();
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {

            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }

    private void onDeviceListLoaded() {

    }
}
