/*
 * Manager home screen: a menu of text entries that open other screens, above a swipe-to-refresh
 * list of recently added users. loadData and onRefresh both call lazyLoad, which builds a fresh
 * query from the current user info and posts it as JSON. The refreshing flag ties the swipe
 * gesture to the callback that stops the spinner. showUsers creates the adapter on the first
 * success and only swaps its data afterwards.
 */
package com.melteren.watermeter.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyUserAdapter;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.NewUserList;
import com.melteren.watermeter.bean.QueryNewUserList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.manager.activity.OperatorActivity;
import com.melteren.watermeter.manager.activity.OperatorManagerAreaListActivity;
import com.melteren.watermeter.manager.activity.ScanBluetoothActivity;
import com.melteren.watermeter.manager.activity.UserFeedbackActivity;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员fragment
 *
 */
public class ManagerFragment extends BaseNoImmersionFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvOperator)
    TextView tvOperator;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;
    @BindView(R.id.tvReadMeterManual)
    TextView tvReadMeterManual;
    @BindView(R.id.tvReadMeterAuto)
    TextView tvReadMeterAuto;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rvUser)
    RecyclerView rvUser;

    private MyUserAdapter adapter;

    private List<NewUserList.ReResultBean> newUsers;
    /**
     * True only from a swipe until the next callback. Each callback clears it and stops the
     * spinner, so an initial load only dismisses the dialog.
     */
    private boolean refreshing;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the toolbar to ImmersionBar as the host activity's title bar once the view exists.
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager;
    }

    @Override
    protected void initViews() {
        super.initViews();

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner's end offset is 200 with scaling on. The same listener is registered on both
        // sides of this call, so the second registration changes nothing.
        swipeRefresh.setProgressViewEndTarget(true, 200);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        lazyLoad();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Starts from an empty list until the first successful response.
        newUsers = new ArrayList<>();
        // The loading dialog is shown only for the initial load; a pull-to-refresh relies on the
        // swipe spinner instead.
        showLoadingDialog();
        lazyLoad();
    }

    private void lazyLoad() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryNewUserList queryParam = new QueryNewUserList();
        queryParam.setUserId(userInfo.getUserId());
        queryParam.setToken(userInfo.getToken());
        QueryNewUserList.ReParam reParam = new QueryNewUserList.ReParam();
        // The query asks for a latestCount of 40 and a latestDays of 15.
        reParam.setLatestCount(40);
        reParam.setLatestDays(15);
        queryParam.setReParam(reParam);

        HttpHelper.postJsonTyped(ApiUrls.queryNewUsersUrl, queryParam.toJsonString(), NewUserList.class,
                new ResultCallback<NewUserList>() {
                    @Override
                    public void onSuccess(NewUserList result) {
                        dismissLoadingDialog();
                        if (refreshing) {
                            refreshing = false;
                            swipeRefresh.setRefreshing(false);
                        }
                        // retCode "0" means success; any other code shows the server's message and
                        // leaves the current list alone.
                        if ("0".equals(result.getRetCode())) {
                            List<NewUserList.ReResultBean> data = result.getReResult();
                            // A null or empty result keeps the previous newUsers and list on
                            // screen and shows only a no-new-user toast.
                            if (data != null && data.size() != 0) {
                                newUsers = data;
                                showUsers();
                            } else {
                                ToastUtil2.postShort(getString(R.string.noNewUser));
                            }
                        } else {
                            ToastUtil2.postShort(result.getRetMsg());

                        }
                    }

                    @Override
                    public void onParseError(String error) {
                        dismissLoadingDialog();
                        if (refreshing) {
                            refreshing = false;
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoadingDialog();
                        if (refreshing) {
                            refreshing = false;
                            swipeRefresh.setRefreshing(false);
                        }

                    }
                });
    }

    /**
     * The adapter is created once; later successes reuse it with setNewData.
     */
    private void showUsers() {
        if (adapter == null) {
            adapter = new MyUserAdapter(newUsers);
            rvUser.setLayoutManager(new LinearLayoutManager(activity));
            rvUser.setAdapter(adapter);

        } else {
            adapter.setNewData(newUsers);
        }
    }

    /**
     * tvUser and tvReadMeterManual open the same area list screen and differ only in their
     * operateType extra; tvReadMeterAuto opens the Bluetooth scan screen instead.
     */
    @OnClick({R.id.tvUser, R.id.tvOperator, R.id.tvAddUser, R.id.tvReadMeterAuto, R.id.tvReadMeterManual, R.id.tvFeedback})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvUser:
                intent = new Intent(activity, OperatorManagerAreaListActivity.class);
                intent.putExtra("operateType", 0);//0表示操作类型： 用户管理
                startActivity(intent);
                break;
            case R.id.tvOperator:
                startActivity(new Intent(activity, OperatorActivity.class));
                break;
            case R.id.tvReadMeterAuto:
                intent = new Intent(activity, ScanBluetoothActivity.class);
                intent.putExtra("operateType", 2);//表示操作类型：主动抄表
                startActivity(intent);
                break;
            case R.id.tvReadMeterManual:
                intent = new Intent(activity, OperatorManagerAreaListActivity.class);
                intent.putExtra("operateType", 1);//表示操作类型：手工录入
                startActivity(intent);
                break;
            case R.id.tvFeedback:
                startActivity(new Intent(activity, UserFeedbackActivity.class));
                break;
            default:
                break;
        }

    }


}
