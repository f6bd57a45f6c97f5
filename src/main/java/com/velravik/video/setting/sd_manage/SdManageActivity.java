/*
 * Shows the recording plan of one device, lets the user switch it on or off, open it for editing
 * or add a new one, and acts as the view for an SdManagePresenter. Plans are loaded on every
 * onResume and on pull-to-refresh. The presenter answers through onGetRecordPlans, onGetEmpty,
 * onModifyPlanSucc and showError. The device id and the selected channel are read here and passed
 * unchanged into every presenter call and every SdPlanActivity launch. Only the first plan
 * returned is listed, and the add button stays hidden while any plan exists.
 */
package com.velravik.video.setting.sd_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.model.SdManageModelImpl;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenter;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenterImpl;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanActivity;
import com.example.administrator.danaleplusdemo.R;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * SDcard管理
 */
public class SdManageActivity extends BaseActivity implements SdManageView {

    /**
     * The key is prefixed with the class name so it cannot clash with other extras; startActivity
     * writes it and loadIntent reads it back.
     */
    private static final String KEY_DEVICE_ID = SdManageActivity.class.getName() + ".KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_sd_manage_list_lv)
    ListView sdPlanLv;

    @BindView(R.id.sd_manage_empty_layout)
    View emptyView;

    @BindView(R.id.velravik_setting_sd_manage_add_iv)
    View addView;

    @BindView(R.id.velravik_setting_sd_manage_refresh_swl)
    SwipeRefreshLayout refreshSwl;

    @BindView(R.id.velravik_sd_manage_title_text)
    TextView tvSDmanageTitle;

    @BindView(R.id.velravik_setting_sdmanage_channel_rl)
    RelativeLayout channelRl;

    @BindView(R.id.sdmanage_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;

    SdManagePresenter mPresenter;
    private String mDeivceId;
    /**
     * Sent with every load, modify and edit request; nothing in this class changes it, so every
     * request uses channel 1.
     */
    private int mChannelSelected = 1;

    /**
     * Entry point for other screens; the device id is the only extra, and loadIntent finishes the
     * activity when it is absent or empty.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, SdManageActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_manage);
        ButterKnife.bind(this);
        loadIntent();
        // The first product type of the cached device picks the layout: an NVR gets the disk title
        // and a visible channel row showing "1", anything else gets the SD title with the channel
        // row gone. The device must already be in DeviceCache with at least one product type.
        if (DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0) == ProductType.NVR) {
            tvSDmanageTitle.setText(R.string.disk_management);
            channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText(mChannelSelected + "");
        } else {
            tvSDmanageTitle.setText(R.string.iot_setting_sd_manage);
            channelRl.setVisibility(View.GONE);
        }
        mPresenter = new SdManagePresenterImpl(new SdManageModelImpl(), this);
        // A tapped row opens the editor with that plan and its own record number, so the plan is
        // edited rather than created.
        sdPlanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListAdapter adapter = sdPlanLv.getAdapter();
                if (adapter != null && adapter instanceof SdAdapter) {
                    SdAdapter sdAdapter = (SdAdapter) adapter;
                    RecordPlan bean = (RecordPlan) sdAdapter.getItem(position);
                    SdPlanActivity.startActivity(SdManageActivity.this, mDeivceId, bean, bean.getRecord_no(), mChannelSelected);
                }
            }
        });

        refreshSwl.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_green_light));
        // Pull-to-refresh runs the same load as onResume; the spinner is stopped in
        // onGetRecordPlans or onGetEmpty.
        refreshSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadPlans(mDeivceId, mChannelSelected);
            }
        });


    }

    /**
     * True only between onResume and onPause; showError checks it so no toast appears for a screen
     * in the background.
     */
    private boolean isActive = false;

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Reloading on every resume makes changes saved in SdPlanActivity appear when the user
        // returns.
        mPresenter.loadPlans(mDeivceId, mChannelSelected);
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @OnClick(R.id.velravik_setting_sd_manage_add_iv)
    void onClickAdd() {
        // The new plan gets one more than the highest record number in the adapter, skipping null
        // items. Plans numbered 1 and 3 give 4; with no adapter or no items the result is 0 + 1 =
        // 1.
        int recordNO = 0;
        ListAdapter adapter = sdPlanLv.getAdapter();
        if (adapter != null && adapter instanceof SdAdapter) {
            SdAdapter sdAdapter = (SdAdapter) adapter;
            int count = sdAdapter.getCount();
            for (int i = 0; i < count; i++) {
                RecordPlan recordPlan = (RecordPlan) sdAdapter.getItem(i);
                int tmpRecordNO = 0;
                if (recordPlan != null) {
                    tmpRecordNO = recordPlan.getRecord_no();
                    recordNO = Math.max(recordNO, tmpRecordNO);
                }
            }
        }

        SdPlanActivity.startActivity(this, mDeivceId, null, recordNO + 1, mChannelSelected);
    }

    /**
     * Takes the device id from the launching intent and calls finish() when the intent or the id
     * is missing.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        mDeivceId = deviceId;
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String msg) {
        // Errors that arrive while the screen is paused are dropped rather than toasted.
        if (isActive) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetRecordPlans(List<RecordPlan> recordPlanList) {
        // Plans [A, B, C] give a list holding only A with the add button hidden. An empty list
        // gives an empty list view, with the empty layout still hidden and the add button shown.
        if (refreshSwl.isRefreshing()) {
            refreshSwl.setRefreshing(false);
        }
        emptyView.setVisibility(View.GONE);
        sdPlanLv.setVisibility(View.VISIBLE);
        List<RecordPlan> removedRecordPlans = new ArrayList<>();
        // only the first plan is shown
        if (recordPlanList.size() >= 1) {
            removedRecordPlans.add(recordPlanList.get(0));
        }
        sdPlanLv.setAdapter(new SdAdapter(removedRecordPlans, this));
        if (recordPlanList.size() >= 1) {
            addView.setVisibility(View.GONE);
        } else {
            addView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onModifyPlanSucc() {
        ListAdapter adapter = sdPlanLv.getAdapter();
        if (adapter != null) {
            SdAdapter sdAdapter = (SdAdapter) sdPlanLv.getAdapter();
            if (sdAdapter.getCount() > 0) {
                for (int i = 0; i < sdAdapter.getCount(); i++) {
                    RecordPlan recordPlan = (RecordPlan) sdAdapter.getItem(i);
                    if (!recordPlan.isStatus_open()) {
                        sdAdapter.removeItem(i);
                    }
                }
            }
            sdAdapter.notifyDataSetChanged();
            if (sdAdapter.getCount() == 0) {
                onGetEmpty();
            }
        }
    }

    @Override
    public void onGetEmpty() {
        if (refreshSwl.isRefreshing()) {
            refreshSwl.setRefreshing(false);
        }
        sdPlanLv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        addView.setVisibility(View.VISIBLE);
    }

    /**
     * Serves as both the row source and the listener for every row toggle. Each toggle is tagged
     * with its row position, which onSwitch uses to find the plan.
     */
    class SdAdapter extends BaseAdapter implements SmoothToggleButton.OnToggleSwitchListener {

        private List<RecordPlan> planList;
        private Context context;

        public SdAdapter(List<RecordPlan> planList, Context context) {
            this.planList = planList;
            this.context = context;
        }

        /**
         * An out-of-range position is ignored; a valid removal refreshes the list at once.
         */
        public void removeItem(int pos) {
            if (pos >= 0 && pos < getCount()) {
                planList.remove(pos);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return planList.size();
        }

        @Override
        public Object getItem(int position) {
            return planList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered. Its ViewHolder is
                // stored in the tag, and the toggle listener is attached once per row.
                convertView = LayoutInflater.from(context).inflate(R.layout.setting_sd_manage_list_adapter, null);
                ViewHolder viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
                viewHolder.toggle.setOnToggleSwitchListener(this);
            }
            setData((ViewHolder) convertView.getTag(), position);
            return convertView;
        }

        private void setData(ViewHolder viewHolder, int position) {
            RecordPlan recordPlan = planList.get(position);

            String startTime = modifyTime(recordPlan.getStart_time());
            String endTime = modifyTime(recordPlan.getEnd_time());
            String time = startTime + " - " + endTime;

            viewHolder.timeTv.setText(time);

            String planString = getPlanString(recordPlan.getWeek());
            viewHolder.dayTv.setText(planString);

            // The tag is reset on every bind because a recycled row may now stand for a different
            // position.
            viewHolder.toggle.setTag(position);
            if (recordPlan.isStatus_open()) {
                viewHolder.toggle.setToggleOn(true, false);
            }
        }

        //去掉秒数
        private String modifyTime(String time) {
            if (TextUtils.isEmpty(time)) {
                return "";
            } else {
                // Cuts at the last colon, so "08:30:00" becomes "08:30".
                int lastIndex = time.lastIndexOf(":");
                return time.substring(0, lastIndex);
            }
        }

        private String getPlanString(List<Weekday> week) {
            // Weekday-to-text conversion is delegated to RepeatBean so it reads the same as on
            // other screens.
            return RepeatBean.getRepeatString(context, week);
        }

        @Override
        public void onSwitch(View v, boolean isOn) {
            // The plan object in the list is changed in place before it is sent. The presenter's
            // reply reaches this view through onModifyPlanSucc or the other view callbacks.
            int position = (int) v.getTag();
            RecordPlan recordPlan = planList.get(position);
            recordPlan.setStatus_open(isOn);
            mPresenter.modifyPlan(mDeivceId, recordPlan, mChannelSelected);
        }
    }

    /**
     * Holds the three row views so getView avoids repeated findViewById lookups.
     */
    class ViewHolder {
        TextView timeTv;

        TextView dayTv;

        SmoothToggleButton toggle;

        public ViewHolder(View convertView) {
            timeTv = (TextView) convertView.findViewById(R.id.sd_manage_adapter_time_tv);
            dayTv = (TextView) convertView.findViewById(R.id.sd_manage_adapter_day_tv);
            toggle = (SmoothToggleButton) convertView.findViewById(R.id.sd_manage_adapter_toggle);
        }
    }
}
