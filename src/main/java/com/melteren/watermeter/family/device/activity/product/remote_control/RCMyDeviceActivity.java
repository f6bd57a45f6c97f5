/*
 * Shows, in a two-column grid, the remote-control devices the server lists for one device id,
 * followed by an "add" tile. start puts the id into the intent. onCreate binds the views, styles
 * the title, reads the id, builds the adapter over the activity's own items list and then requests
 * the list. The network callback fills that same list and calls notifyDataSetChanged, so setupList
 * must run before loadDeviceList. Any request failure, and any non-zero return code, is reported
 * only as a toast.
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
import com.melteren.watermeter.adapter.RemoteDeviceAddAdapter;
import com.melteren.watermeter.adapter.RemoteDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetRcDeviceListRequestBean;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCMyDeviceActivity extends BaseActivity {
    /**
     * start writes this key and onCreate reads it, so both must use the same key.
     */
    private static final String EXTRA_DEVICE_ID = "device_id";

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    protected MultiTypeAdapter adapter;
    /**
     * The adapter is given this same list in setupList, and loadDeviceList changes it in place;
     * the grid shows the changes only after a notify call.
     */
    protected Items items = new Items();
    private long deviceId;


    public static void start(Context context, long deviceId) {
        Intent starter = new Intent(context, RCMyDeviceActivity.class);
        starter.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_my_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.my_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // When the activity is opened without the extra, the id is 0, and 0 is what gets sent to
        // the server and put in the "add" entry.
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        setupList();

        loadDeviceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void setupList() {
        // The span count 2 must match the first argument of GridSpacingItemDecoration below, so
        // that the spacing lines up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvDeviceList.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        // Each item class is paired with its own binder, so anything placed in items must be one
        // of these two classes.
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceList.class, new RemoteDeviceAdapter(mContext));
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceAdd.class, new RemoteDeviceAddAdapter(mContext));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
        // The 20 dp spacing is converted to pixels for the current screen density.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(mContext, 20), true));
    }

    private void loadDeviceList() {
        // Earlier entries are removed so that a reload does not duplicate them; the list is not
        // redrawn until a successful response arrives.
        items.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetRcDeviceListRequestBean requestBean = new GetRcDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);

        HttpHelper.postJsonTyped(ApiUrls.getRemoteDeviceListUrl,
                requestBean.toJsonString(),
                GetRcDeviceListResultBean.class,
                new ResultCallback<GetRcDeviceListResultBean>() {
                    @Override
                    public void onSuccess(GetRcDeviceListResultBean bean) {
                        // A return code of "0" means success; any other code shows the server's
                        // message instead.
                        if ("0".equals(bean.getRetCode())) {
                            List<GetRcDeviceListResultBean.RemoteDeviceList> deviceList = bean.getRemoteDeviceList();
                            // If the list is null, nothing is added, not even the "add" entry, and
                            // the adapter is not notified. If the server returns 3 devices, items
                            // ends up with 4 entries, and the last one carries deviceId.
                            if (deviceList != null) {
                                items.addAll(deviceList);
                                // trailing "add device" entry after the device list
                                items.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil2.postShort(bean.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String msg) {
                        // The parse-error and network-failure paths show the same toast and ignore
                        // msg.
                        ToastUtil2.postShort(getString(R.string.get_device_list_failed));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.postShort(getString(R.string.get_device_list_failed));
                    }
                });
    }


}
