/*
 * Lets the user pick one lock user for a device and hands the chosen user id back to the activity
 * that started it. onCreate reads the key type, device id and parameter position from the intent,
 * then setupAdapter attaches the list and click handler before loadUserList posts the request, so
 * the list is shown empty first and filled when the reply arrives. A tap on a row returns that
 * row's user id with the original parameter position and closes the screen.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockUserListAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetLockUserListRequestBean;
import com.melteren.watermeter.bean.GetLockUserListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class LockUserListSelectActivity extends BaseActivity{

    public static final String EXTRA_KEY_TYPE = "key_type";
    public static final String EXTRA_DEVICE_ID = "device_id";
    public static final String EXTRA_PARAM_POSITION = "param_position";

    public static final String EXTRA_RESULT_PARAM_POSITION = "result_param_position";//用于activity返回结果使用
    public static final String EXTRA_RESULT_PARAM_VALUE = "result_param_value";

    /**
     * All three default to -1 when the matching intent extra is absent, and are copied unchanged
     * into the request or the result.
     */
    private int keyType = -1;
    private long deviceId = -1;
    private int paramPosition = -1;

    private BaseQuickAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared by the adapter, the click handler and the network callback; clicks index into it by
     * adapter position, so it must stay in step with what the adapter shows.
     */
    private List<GetLockUserListResultBean.UserListBean> userList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lock_user_list_select);

        unbinder = ButterKnife.bind(this);

        keyType = getIntent().getIntExtra(EXTRA_KEY_TYPE, -1);
        paramPosition = getIntent().getIntExtra(EXTRA_PARAM_POSITION, -1);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, -1);
        setNormalTitleView(R.id.title_device_params_select,getString(R.string.user_select), R.color.white,R.color.white);

        setupAdapter();

    }

    private void setupAdapter() {
        adapter = new LockUserListAdapter(userList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter fromAdapter, View fromView, int position) {
                // Echoes back the paramPosition this screen was started with, so the caller can
                // tell which parameter the chosen user id belongs to.
                Intent data=new Intent();
                Bundle extras = new Bundle();
                extras.putInt(EXTRA_RESULT_PARAM_POSITION,paramPosition);
                extras.putString(EXTRA_RESULT_PARAM_VALUE,userList.get(position).getUserId());
                data.putExtras(extras);

                // Result code 1, not Activity.RESULT_OK (-1), so the caller must test for 1 to
                // read these extras.
                setResult(1, data);
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        loadUserList();

    }

    private void loadUserList() {

        // Emptied first so the list holds only the users from this reply.
        userList.clear();

        // Token and user id come from the app-wide logged-in user; a null user info here would
        // throw before any request is sent.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetLockUserListRequestBean requestBean = new GetLockUserListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);
        requestBean.setKeyType(keyType);

        HttpHelper.postJsonTyped(ApiUrls.getSmartLockUserListUrl, requestBean.toJsonString(), GetLockUserListResultBean.class, new ResultCallback<GetLockUserListResultBean>() {
            @Override
            public void onSuccess(GetLockUserListResultBean result) {
                // Only a retCode of "0" counts as success; any other code shows the server's
                // retMsg. A null or empty user list leaves the screen empty with no message.
                if ("0".equals(result.getRetCode())) {

                    List<GetLockUserListResultBean.UserListBean> list = result.getUserList();
                    if (list != null && list.size() > 0) {
                        userList.addAll(list);
                        // The adapter was built over this same list object, so adding to it and
                        // notifying is enough to show the new rows.
                        adapter.notifyDataSetChanged();
                    }
                } else {

                    ToastUtil2.postShort(result.getRetMsg());

                }
            }

            @Override
            public void onParseError(String errString) {
                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }

            @Override
            public void onFailure(String errString) {

                ToastUtil2.postShort(getString(R.string.datas_get_failed));
            }
        });

    }
}
