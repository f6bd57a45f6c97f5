/*
 * Lists in a two-column grid the remote-control devices linked to one device id, with an add tile
 * after them. onCreate reads the id, initView builds the grid and adapter, and loadDevices posts
 * one request. The adapter renders the shared items list and picks a binder by each item's class:
 * device entries use RemoteDeviceListAdapter, which also gets the id, and the add entry uses
 * RemoteDeviceAddAdapter2. Every callback ends by appending one add entry and refreshing, so the
 * add tile is shown last whatever the request returns.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RemoteDeviceAddAdapter2;
import com.melteren.watermeter.adapter.RemoteDeviceListAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetRcDeviceListRequestBean;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TYHomeDeviceActivity extends BaseActivity {
    private static final String EXTRA_DEVICE_ID = "device_id";

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    /**
     * Device id from the intent, 0 when the extra is absent; it scopes the request and goes to the
     * device binder and to each add entry.
     */
    private long deviceId;

    protected MultiTypeAdapter adapter;
    /**
     * Handed to the adapter with setItems, so appending here and calling notifyDataSetChanged is
     * what updates the grid.
     */
    protected Items items = new Items();

    public static void start(Context context, long deviceId) {
        Intent intent = new Intent(context, TYHomeDeviceActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_home_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.my_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);

        initView();
        loadDevices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvDeviceList.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        // Items are matched to binders by their class, so device entries and the add entry each
        // get their own cell view.
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceList.class, new RemoteDeviceListAdapter(mContext, deviceId));
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceAdd.class, new RemoteDeviceAddAdapter2(mContext));
        adapter.setItems(items);

        rvDeviceList.setAdapter(adapter);

        // The first argument repeats the grid's span count of 2; the 20 dp spacing is converted to
        // pixels for the current screen.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(mContext, 20), true));
    }

    private void loadDevices() {
        // Emptied before the request so a reload does not duplicate entries.
        items.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetRcDeviceListRequestBean requestBean = new GetRcDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);

        HttpHelper.postJsonTyped(ApiUrls.getRemoteDeviceListUrl, requestBean.toJsonString(), GetRcDeviceListResultBean.class,
                new ResultCallback<GetRcDeviceListResultBean>() {
                    @Override
                    public void onSuccess(GetRcDeviceListResultBean resultBean) {
                        // Only retCode "0" adds the server's entries; other codes show the server
                        // message and leave just the add tile.
                        if ("0".equals(resultBean.getRetCode())) {
                            List<GetRcDeviceListResultBean.RemoteDeviceList> remoteDeviceList = resultBean.getRemoteDeviceList();
                            if (remoteDeviceList != null) {
                                // Server entries go in before the add entry, which puts the add
                                // tile in the last cell; for example 3 devices fill cells 1 to 3
                                // and the add tile takes cell 4.
                                items.addAll(remoteDeviceList);
                            }
                        } else {
                            ToastUtil2.postShort(resultBean.getRetMsg());
                        }
                        // 列表末尾始终追加“添加”项
                        items.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onParseError(String msg) {
                        // On a parse error or a failed request the add tile is still added, so
                        // once the request ends the grid holds at least that tile.
                        ToastUtil2.postShort(getString(R.string.get_device_list_failed));
                        items.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.postShort(getString(R.string.get_device_list_failed));
                        items.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
