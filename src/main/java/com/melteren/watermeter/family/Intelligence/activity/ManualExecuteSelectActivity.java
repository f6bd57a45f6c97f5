/*
 * Deprecated screen listing executable devices under a room filter, built on
 * BaseFilterRoomActivity, which supplies the list, adapter and room fields. initView binds views,
 * registers header click handlers, takes the task and room list from the intent and requests the
 * device list; onSuccess then builds the adapter and recycler view from the reply. Tapping the
 * filter opens the room filter popup, and tapping the switch row opens the task list with the same
 * task.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ExecuteDeviceAdapter;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.Intelligence.base.BaseFilterRoomActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDevice;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDeviceList;

import java.util.ArrayList;

/**
 * 该页面已不用
 */
@Deprecated
public class ManualExecuteSelectActivity extends BaseFilterRoomActivity<ExecuteDevice, ExecuteDeviceList> {

    @BindView(R.id.diver)
    View diver;

    private AddSmartTask smartTask ;
    private View headerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manual_execute_select;
    }

    @Override
    public void initView() {

        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_manual_execute, getString(R.string.select_execute_result), R.color.white, R.color.white);
        diver.setVisibility(View.GONE);
        // Inflated without a parent, so no container's layout params are applied to the header's
        // root here.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.manual_execute_selection_item_head, null);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setFilterListeners();

        smartTask = getIntent().getParcelableExtra("object");
        // Rooms passed in by the caller are reused; only when the extra is missing is the room
        // list loaded separately.
        roomList=getIntent().getParcelableArrayListExtra("listObject");
        if(roomList ==null){
            loadRoomList();
        }
        requestWithToken(ApiUrls.getExecuteDeviceListUrl, ExecuteDeviceList.class);
    }

    @Override
    public void onSuccess(ExecuteDeviceList listBean) {

        if ("0".equals(listBean.getRetCode())) {

            devices = listBean.getExecuteDeviceList();
            // A null device list becomes an empty one so the adapter always receives a list.
            if (devices == null) {
                devices = new ArrayList<>();
            }

            adapter = new ExecuteDeviceAdapter(devices);

            setupRecyclerView();

        } else {
            ToastUtil2.postShort(listBean.getRetMsg());
        }

    }

    @Override
    public void onParseError(String errString) {

    }

    @Override
    public void onFailure(String errString) {

    }

    private void setFilterListeners() {
        headerView.findViewById(R.id.tvFilter).setOnClickListener(this);
        headerView.findViewById(R.id.llExecute).setOnClickListener(this);
        headerView.findViewById(R.id.llSwitch).setOnClickListener(this);
        headerView.findViewById(R.id.llSendNotify).setOnClickListener(this);
        headerView.findViewById(R.id.llDelay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvFilter:
                showFilterPopup();
                break;

            case R.id.llSwitch:
                Intent intent = new Intent(mContext,IntelligenceTaskListActivity.class);
                // The cast selects the Parcelable overload of putExtra, matching how the task was
                // read with getParcelableExtra.
                intent.putExtra("object",(Parcelable) smartTask);
                startActivity(intent);
        }
    }

}
