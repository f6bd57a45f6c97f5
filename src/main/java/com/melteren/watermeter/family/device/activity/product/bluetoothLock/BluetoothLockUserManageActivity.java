/*
 * Shows the users registered on one lock device in a pull-to-refresh list. The list is reloaded
 * from the server on create, on a swipe, and whenever a LockUserUpdateSuccessEvent arrives on the
 * EventBus. The device id comes in through the intent built by start and is passed both into each
 * request and into LockUserItemViewBinder, which renders each UserListBean row. loadUsers owns the
 * shared items list: it empties it, shows the spinner, and refills it only from a successful
 * response. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetLockUserListRequestBean;
import com.melteren.watermeter.bean.GetLockUserListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.LockUserUpdateSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.LockUserItemViewBinder;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothLockUserManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Both views are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvLock)
    RecyclerView mRecyclerView;

    /**
     * Read once in initViews; 0 when the intent carried no device_id extra.
     */
    private long deviceId;
    private static final String DEVICE_ID_KEY = "device_id";

    protected MultiTypeAdapter adapter;
    /**
     * The same Items instance is handed to the adapter once and then changed in place, so every
     * change must be followed by a notify call.
     */
    protected Items items = new Items();

    /**
     * Builds the intent with the device id stored under the same key that initViews reads back.
     */
    public static void start(Context context, long deviceId) {
        Intent intent = new Intent(context, BluetoothLockUserManageActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_user_manage);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_lock_alarm_history, getResources().getString(R.string.userManager));
        initViews();
        //参数1：当前的订阅者；如果订阅者已注册，则不再注册
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    public void initViews() {
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY, 0);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        // Rows are UserListBean objects; the binder also receives deviceId, so each row is tied to
        // this device.
        adapter.register(GetLockUserListResultBean.UserListBean.class, new LockUserItemViewBinder(this, deviceId));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a divider of size 1 in the title-line gray between rows, with none after the last
        // row.
        RecyclerViewDivider
                .with(mContext)
                .color(getResources().getColor(R.color.bg_gray_title_line))
                .size(1)
                .hideLastDivider()
                .build()
                .addTo(mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setItems(items);
        mRecyclerView.setAdapter(adapter);
        // The first load happens here, after the adapter is attached, so the cleared list and the
        // spinner show at once.
        loadUsers();
    }

    private void loadUsers() {
        // Clearing first means a failed request leaves an empty list rather than stale rows.
        items.clear();
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(true);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetLockUserListRequestBean bean = new GetLockUserListRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(deviceId);
        HttpHelper.postJsonTyped(ApiUrls.getSmartLockUserListUrl, bean.toJsonString(), GetLockUserListResultBean.class, new ResultCallback<GetLockUserListResultBean>() {
            @Override
            public void onSuccess(GetLockUserListResultBean resultBean) {
                // Every callback path stops the spinner, whether or not the server accepted the
                // call.
                mSwipeRefreshLayout.setRefreshing(false);
                // Only retCode "0" counts as success; any other code shows the server's retMsg. A
                // null or empty userList leaves the list empty and shows no message.
                if("0".equals(resultBean.getRetCode())) {
                    List<GetLockUserListResultBean.UserListBean> datas = resultBean.getUserList();
                    if(datas != null && datas.size() > 0) {
                        items.addAll(datas);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }

            @Override
            public void onFailure(String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }
        });
    }

    @Override
    public void onRefresh() {
        loadUsers();
    }

    /**
     * Posted by LockUserEditActivity after a successful edit. Delivery is on the main thread, so
     * loadUsers can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoSuccessed(LockUserUpdateSuccessEvent event) {
        loadUsers();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //eventbus的取消注册
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
