/*
 * Lists the recharge records of the meter number passed in the start intent. Records load once on
 * creation and again on each pull-to-refresh: the request carries the user's id, token and meter
 * number, and the spinner stops on every outcome. A successful non-empty reply replaces the record
 * list and installs a new adapter on the RecyclerView.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceRechargeRecordAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryRechargeRecordRequestBean;
import com.melteren.watermeter.bean.QueryRechargeRecordResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;

import java.util.List;

public class DeviceRechargeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Intent extra keys written by start and read back in initView.
     */
    private static final String METER_NO_EXTRA = "meter_no";
    private static final String DEVICE_TYPE_EXTRA = "device_type";
    private UserInfo userInfo;
    private String meterNo = "";
    /**
     * Read from the intent with -1 when the extra is absent.
     */
    private int deviceType;

    /**
     * Preferred way to open this screen, so both extras are always present.
     */
    public static void start(Context context, String meterNo, int deviceType) {
        Intent starter = new Intent(context, DeviceRechargeRecordActivity.class);
        starter.putExtra(METER_NO_EXTRA, meterNo);
        starter.putExtra(DEVICE_TYPE_EXTRA, deviceType);
        context.startActivity(starter);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private DeviceRechargeRecordAdapter rechargeRecordAdapter;

    private List<QueryRechargeRecordResultBean.ReParam> rechargeRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the expense-record layout; ButterKnife binding must happen before initView
        // touches swipeRefresh.
        setContentView(R.layout.activity_expend_record);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_expend_record, getString(R.string.rechargeRecord));

        initView();
    }

    private void initView() {
        meterNo = getIntent().getStringExtra(METER_NO_EXTRA);
        deviceType = getIntent().getIntExtra(DEVICE_TYPE_EXTRA, -1);

        // Captured once; later refreshes reuse this object rather than fetching the user again.
        userInfo = MyApp.getInstance().getUserInfo();

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        // true makes the spinner scale as it appears, and 200 is its end offset in pixels.
        swipeRefresh.setProgressViewEndTarget(true, 200);

        loadRechargeRecords();
    }

    private void loadRechargeRecords() {
        // With no logged-in user nothing loads and a spinner started by a pull is stopped.
        if (userInfo == null) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            return;
        }
        // Records from the previous reply are cleared and the adapter told, so old rows disappear
        // while the new request runs.
        if (rechargeRecords != null) {
            rechargeRecords.clear();
            if (rechargeRecordAdapter != null) {
                rechargeRecordAdapter.notifyDataSetChanged();
            }
        }

        /**
         * 设置 SwipeRefreshLayout 状态为正在刷新，显示正在刷新的动画
         */
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        /**
         * 加载充值记录
         */
        QueryRechargeRecordRequestBean bean = new QueryRechargeRecordRequestBean();
        QueryRechargeRecordRequestBean.ReParamBean reParam = new QueryRechargeRecordRequestBean.ReParamBean();
        reParam.setMeterNo(meterNo);
        bean.setUserId(userInfo.getUserId());
        bean.setToken(userInfo.getToken());
        bean.setReParam(reParam);

        HttpHelper.postJsonTyped(ApiUrls.QUERY_RECHARGE_RECORD,
                bean.toJsonString(),
                QueryRechargeRecordResultBean.class,
                new ResultCallback<QueryRechargeRecordResultBean>() {
                    @Override
                    public void onSuccess(QueryRechargeRecordResultBean bean) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                        // Only retCode "0" is success; other codes show the server message and
                        // leave the cleared list in place.
                        if ("0".equals(bean.getRetCode())) {
                            rechargeRecords = bean.getReResult();
                            // A null or empty result shows the no-records toast and skips
                            // showRecords, so the screen stays empty.
                            if (rechargeRecords == null || rechargeRecords.size() == 0) {
                                ToastUtil2.postShort(getString(R.string.tips_for_no_recharge_record));
                                return;
                            }
                            showRecords();
                        } else {
                            ToastUtil2.postShort(bean.getRetMsg());
                        }
                    }

                    // Parse and network errors only stop the spinner; no message is shown.
                    @Override
                    public void onParseError(String msg) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Each successful load builds a new adapter and layout manager around the latest records.
     */
    public void showRecords() {
        rechargeRecordAdapter = new DeviceRechargeRecordAdapter(rechargeRecords);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rechargeRecordAdapter);
    }

    /**
     * Triggered by the pull gesture; reloading clears the list first and restarts the spinner.
     */
    @Override
    public void onRefresh() {
        loadRechargeRecords();
    }
}
