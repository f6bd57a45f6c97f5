/*
 * Shows device types grouped by category in a four-column grid and offers a title-bar scan button
 * for adding a device by code. onCreate builds the recycler, which reads the gateway id passed to
 * SelectDeviceAdapter, then loads the types and subscribes to EventBus. loadDeviceTypes flattens
 * the server's categories so that each header is followed by its types. A scanned code is parsed
 * as a number and sent as a one-element share request; success posts an UpdateEvent and closes the
 * screen, and an AddDeviceSuccessEvent also closes it.
 */
package com.melteren.watermeter.family.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceCategoryAdapter;
import com.melteren.watermeter.adapter.SelectDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeviceBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.ShareDeviceRequest;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择设备类型
 */

public class DeviceSelectActivity extends BaseActivity {
    protected MultiTypeAdapter adapter;
    /**
     * Flat list shared by the adapter and the span lookup: category objects and DeviceType objects
     * mixed together in server order.
     */
    protected Items items = new Items();

    /**
     * Extra key written by start and read in setupRecycler; both must use this constant.
     */
    private static final String GATEWAY_ID_KEY = "gatway_id";

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    private List<DeviceBean.TypeCategory> categories;
    /**
     * Stays -1 when the screen starts without the extra.
     */
    private long gatewayId = -1;//网关id

    public static void start(Context context, long gatewayId) {
        Intent starter = new Intent(context, DeviceSelectActivity.class);
        starter.putExtra(GATEWAY_ID_KEY, gatewayId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_select);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_deviceSelect, getString(R.string.add_device));

        setupRecycler();

        loadDeviceTypes();

        // The isRegistered check avoids EventBus's exception on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any AddDeviceSuccessEvent closes this screen on the main thread, so a device added later in
     * the flow returns past it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }

    /**
     * @desc 初始化布局
     */
    private void setupRecycler() {
        //接收传递过来的网关id
        gatewayId = getIntent().getLongExtra(GATEWAY_ID_KEY, -1);

        // Setup grid view here
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // Headers fill a row (span 4) and each DeviceType takes one cell; items [A, t1, t2, t3, B]
        // give spans 4, 1, 1, 1, 4, so A's three types share a row and B starts a new one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object obj = items.get(position);
                if (obj instanceof DeviceType) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        rvDeviceList.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        adapter.register(DeviceBean.TypeCategory.class, new DeviceCategoryAdapter(mContext));
        // gatewayId must be read before this line, because the adapter receives the value when it
        // is built.
        adapter.register(DeviceType.class, new SelectDeviceAdapter(mContext, gatewayId));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);

        setupScanButton();
    }

    /**
     * @desc 网络请求获取设备列表
     */
    private void loadDeviceTypes() {
        // Cleared before the request so that a reload does not append duplicates.
        items.clear();

        UserInfo info = MyApp.getInstance().getUserInfo();

        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setToken(info.getToken());
        requestBean.setUserId(info.getUserId());

        HttpHelper.postJsonTyped(ApiUrls.queryDeviceTypeListByCategoryUrl, requestBean.toJsonString(), DeviceBean.class, new ResultCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean resultBean) {
                if ("0".equals(resultBean.getRetCode())) {
                    categories = resultBean.getTypeCategoryList();

                    // Null categories leave the list empty without a notify; null entries are
                    // skipped, and a category with no type list still shows as a header.
                    if (categories != null) {
                        for (DeviceBean.TypeCategory category : categories) {
                            if (category != null) {
                                items.add(category);
                                if (category.getDeviceTypeList() != null)
                                    items.addAll(category.getDeviceTypeList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                ToastUtil2.postShort(getString(R.string.select_device_get_list_failed));
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postShort(getString(R.string.select_device_get_list_failed));
            }
        });
    }

    /**
     * @desc 初始化扫码按钮
     */
    private void setupScanButton() {
        // The title bar's right image becomes the scan button; 108 is the request code that
        // onActivityResult matches.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_saomiao_normal);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openCameraIntent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(openCameraIntent, 108);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is handled; the scanner's text arrives under
        // qr_scan_result.
        if (data != null) {
            switch (requestCode) {
                case 108:
                    String code = data.getExtras().getString("qr_scan_result");
                    addDeviceByCode(code);
                    break;
            }
        }
    }

    /**
     * @desc 当前发现的二维码id为整型的:数字
     */
    private void addDeviceByCode(String code) {
        // Only a decimal long is accepted: "12345" becomes id 12345, while empty text or "A12"
        // ends with the failure toast before any dialog is shown.
        if (TextUtils.isEmpty(code)) {
            ToastUtil2.postShort(getString(R.string.device_add_failed));
            return;
        }

        long id;

        try {
            id = Long.parseLong(code);
        } catch (Exception e) {
            ToastUtil2.postShort(getString(R.string.device_add_failed));
            return;
        }

        // Shown only after validation, and each of the three callbacks hides it.
        showProgressDialog();

        List<Long> deviceList = new ArrayList<>();
        deviceList.add(id);

        UserInfo info = MyApp.getInstance().getUserInfo();

        ShareDeviceRequest shareRequest = new ShareDeviceRequest();
        shareRequest.setToken(info.getToken());
        shareRequest.setUserId(info.getUserId());
        shareRequest.setHomeId((long) info.getHomeId());
        shareRequest.setDeviceList(deviceList);

        HttpHelper.postJsonTyped(ApiUrls.shareDeviceUrl, shareRequest.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean resultBean) {
                hideProgressDialog();
                if ("0".equals(resultBean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.addDeviceMeterSuccess));
                    // Posts UpdateEvent with code 707 so that subscribers can refresh, then closes
                    // the screen.
                    EventBus.getDefault().post(new UpdateEvent(707));
                    finish();
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.device_add_failed));
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.device_add_failed));
            }
        });
    }
}
