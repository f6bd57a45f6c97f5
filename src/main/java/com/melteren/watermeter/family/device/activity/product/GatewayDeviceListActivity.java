/*
 * Lists the sub-devices attached to a gateway or concentrator. The gateway arrives either as a
 * parcelable device, which also supplies the title, or as a bare deviceId extra. onCreate resolves
 * the ID, and initData fetches the sub-device list from the server and shows it. The sub-device
 * row opens DeviceSelectActivity for the same gateway, and the top-right icon opens
 * CommonSettingsActivity with the gateway device.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.GatewaySubDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GatewayDeviceList;
import com.melteren.watermeter.bean.RequestGatewayDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关或集中器的设备管理
 */

public class GatewayDeviceListActivity extends BaseActivity {

    @BindView(R.id.rvGatewaySub)
    RecyclerView rvGatewaySub;
    private long deviceId;
    private UserInfo userInfo;
    private GatewaySubDeviceAdapter subDeviceAdapter;
    /**
     * Last list received from the server; a successful response with no list becomes an empty
     * list, so the adapter never gets null.
     */
    private List<GatewayDeviceList.GatewayDeviceBean> subDevices;
    /**
     * Parcelable device from the launching intent; stays null when the page was opened with only a
     * deviceId.
     */
    private FamilyDeviceList.FamilyDevice familyDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_device_list);
        unbinder = ButterKnife.bind(this);

        String titleStr = getString(R.string.device);
        familyDevice = getIntent().getParcelableExtra("object");
        // Without the object extra the ID comes from deviceId, defaulting to -1, and the title
        // stays the generic device label.
        if (familyDevice == null){
            deviceId = getIntent().getLongExtra("deviceId", -1);
        }else {
            deviceId = familyDevice.getDeviceId();
            titleStr = familyDevice.getDeviceName();
        }
        setNormalTitleView(R.id.title_gateway_sub, titleStr);

        // Switches the status bar to dark text and icons.
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        initData();
    }

    private void initData() {
        userInfo = MyApp.getInstance().getUserInfo();
        loadSubDevices();
        // imgRight is shown here as the icon that onClick routes to the settings page.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
    }

    private void loadSubDevices() {
        RequestGatewayDeviceList requestGatewayDeviceList = new RequestGatewayDeviceList();
        requestGatewayDeviceList.setUserId(userInfo.getUserId());
        requestGatewayDeviceList.setToken(userInfo.getToken());
        requestGatewayDeviceList.setDeviceId(deviceId);
        HttpHelper.postJsonTyped(ApiUrls.getSmartGatewayDeviceListUrl, requestGatewayDeviceList.toJsonString(), GatewayDeviceList.class, new ResultCallback<GatewayDeviceList>() {
            @Override
            public void onSuccess(GatewayDeviceList gatewayDeviceList) {
                // A retCode other than "0" shows the server's message and leaves the list as it
                // was.
                if ("0".equals(gatewayDeviceList.getRetCode())) {
                    subDevices = gatewayDeviceList.getGatewayDeviceList();
                    if (subDevices == null) {
                        subDevices = new ArrayList<GatewayDeviceList.GatewayDeviceBean>();
                    }
                    showSubDevices();
                } else {
                    ToastUtil2.postShort(gatewayDeviceList.getRetMsg());
                }
            }

            // Parse and network failures are ignored: nothing new is shown and no message appears.
            @Override
            public void onParseError(String s) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
    }


    private void showSubDevices() {
        // The adapter is built once; later loads swap its data and keep the same listener.
        if (subDeviceAdapter == null) {
            subDeviceAdapter = new GatewaySubDeviceAdapter(subDevices);
            rvGatewaySub.setLayoutManager(new LinearLayoutManager(mContext));
            rvGatewaySub.setAdapter(subDeviceAdapter);
            subDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    //点击列表，先不用处理
                }
            });
        } else {
            subDeviceAdapter.setNewData(subDevices);
        }
    }

    @OnClick({R.id.llSubDevice,R.id.imgRight})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llSubDevice://子设备
                // Passes this gateway's ID on to DeviceSelectActivity.
                DeviceSelectActivity.start(mContext,deviceId);
                break;
            case R.id.imgRight://更多
                // When the page was opened with only a deviceId, familyDevice is null here, and
                // CommonSettingsActivity finishes at once because it receives no device.
                CommonSettingsActivity.start(mContext,familyDevice);
                break;
        }
    }
}
