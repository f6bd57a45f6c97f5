/*
 * Shows the device types available for the remote-control device currently selected in
 * RemoteControlManager, as a two-column grid. onCreate binds the views and styles the title bar
 * white. It then builds the RecyclerView through setupDeviceList and calls loadDeviceTypes, which
 * posts a query and appends the returned DeviceType entries to the shared items list that the
 * MultiTypeAdapter renders. The adapter must exist before loadDeviceTypes runs, since the success
 * callback calls notifyDataSetChanged on it.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RemoteTypeAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceAllBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.QueryDeviceTypeListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCSelectDeviceTypeActivity extends BaseActivity {
    /**
     * Launches the screen with no extras; everything it needs comes from RemoteControlManager and
     * the logged-in user.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RCSelectDeviceTypeActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    /**
     * Backing list shared by the adapter and the span lookup; it is filled only by the query
     * callback.
     */
    protected Items items = new Items();
    protected MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_select_device_type);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.select_device_type), false,0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        setupDeviceList();
        loadDeviceTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupDeviceList() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // DeviceType rows take one of the two spans, so two sit side by side; any other item type
        // would fill the whole row with both spans.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof DeviceType) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        rvDeviceList.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(DeviceType.class, new RemoteTypeAdapter(this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
        // The decoration is given the same 2 columns as the layout manager, with 20dp turned into
        // pixels for the current screen density.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(mContext, 20), true));
    }

    private void loadDeviceTypes() {
        // When the manager reports that it redirected the user, no request is sent and the list
        // stays empty.
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured()) {
            return;
        }

        // A device id of 0 stops the load: the screen shows a toast and closes instead of
        // querying.
        if (RemoteControlManager.getInstance(this).getCurrentDeviceId() == 0L) {
            ToastUtil2.postLong("Get device data failed");
            finish();
            return;
        }

        // Clearing before the request keeps a repeated load from stacking old entries under new
        // ones.
        items.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryDeviceTypeListRequestBean requestBean = new QueryDeviceTypeListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        // The request carries the user's token and id plus the manager's roll code and device id.
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        HttpHelper.postJsonTyped(ApiUrls.queryDeviceTypeListUrl, requestBean.toJsonString(), DeviceAllBean.class, new ResultCallback<DeviceAllBean>() {
            @Override
            public void onSuccess(DeviceAllBean response) {
                // Only retCode "0" counts as success; a null list then leaves the grid empty, and
                // any other code shows the server's retMsg.
                if ("0".equals(response.getRetCode())) {
                    List<DeviceType> deviceTypeList = response.getDeviceTypeList();
                    if (deviceTypeList != null) {
                        items.addAll(deviceTypeList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                // Parse and network failures show the same toast and leave the grid empty, since
                // items was cleared before the request.
                ToastUtil2.postShort(getString(R.string.select_device_get_list_failed));
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil2.postShort(getString(R.string.select_device_get_list_failed));
            }
        });
    }
}
