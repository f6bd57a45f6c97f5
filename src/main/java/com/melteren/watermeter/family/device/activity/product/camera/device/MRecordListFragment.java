/*
 * Shows one day's camera recordings in a pull-to-refresh list, read either from cloud storage or
 * from the device's SD card. loadData reads the arguments written by newInstance, builds the
 * presenter and starts a load. Each load first asks the presenter for the storage state. The state
 * callbacks then decide whether to request the record list starting at local midnight.
 * showRecordList installs a new adapter, and a tapped row opens MRecordActivity with that record's
 * start time and length, so recordList, startTime and dataType are shared across these callbacks.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.view.ICloudAndSdView;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.family.device.activity.product.camera.device.adapter.MRecordAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MRecordListFragment extends BaseNoImmersionFragment implements ICloudAndSdView, MRecordAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pull_refresh)
    PullRefreshLayout pullRefresh;

    ICloudAndSDPresenter presenter;
    private static final String ACTION_TYPE = "action_type";
    private static final String DEVICE_ID = "device_id";
    private static final String ROOM_NAME = "room_name";
    /**
     * Chooses which storage the list reads; CLOUD and DISK are the only values for which lazyLoad
     * requests anything.
     */
    VideoDataType dataType;
    String deviceId;
    private String roomName;
    private long startTime;
    List<CloudRecordInfo> recordList;
    MRecordAdapter adapter;

    private int year;
    private int month;
    private int day;

    /**
     * The values go into the fragment's arguments Bundle, so the framework can hand them back when
     * it recreates the fragment; loadData reads them under the same keys.
     */
    public static MRecordListFragment newInstance(VideoDataType action, String deviceId, String roomName) {
        MRecordListFragment fragment = new MRecordListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ACTION_TYPE, action);
        arguments.putString(DEVICE_ID, deviceId);
        arguments.putString(ROOM_NAME, roomName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void loadData() {
        // Without arguments, dataType stays null, so lazyLoad requests no state and the list stays
        // empty.
        if (getArguments() != null) {
            dataType = (VideoDataType) getArguments().getSerializable(ACTION_TYPE);
            deviceId = getArguments().getString(DEVICE_ID);
            roomName = getArguments().getString(ROOM_NAME);
        }
        // The presenter must exist before lazyLoad runs, because lazyLoad calls it straight away.
        presenter = new CloudAndSdPresenter(this, dataType);
        initViews();
        lazyLoad();
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerViewDivider.with(getActivity())
                .color(getResources().getColor(R.color.defaultContentBg))
                .size(ScreenUtils.dpToPx(getActivity(),1))
                .hideLastDivider()
                .build()
                .addTo(recyclerView);

        // A pull reruns the whole chain, including recomputing midnight, so a refresh after the
        // date changes lists the new day.
        pullRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lazyLoad();
            }
        });
    }

    /**
     * setData must come before the state request so the presenter queries the right camera; the
     * matching show...State callback then carries the chain on.
     */
    private void lazyLoad() {
        setTodayDate();

        presenter.setData(deviceId);
        if (dataType == VideoDataType.CLOUD) {
            presenter.getCloudState();
        } else if (dataType == VideoDataType.DISK) {
            presenter.getSDState();
        }
    }

    /**
     * startTime is today at 00:00:00.000. Calendar months are zero-based, hence the +1: March is
     * read as 2 and stored as 3.
     */
    private void setTodayDate() {
        // Calendar.getInstance uses the default time zone, so the midnight computed below is local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void showSDState(GetBaseInfoResponse response) {
        // Only a negative size stops the chain; a card reporting 0 still gets a list request from
        // midnight.
        if (response.getSdc_size() >= 0) {
            presenter.getSDRecordList(startTime, 1);
        }
    }

    @Override
    public void showCloudInfo(DeviceCloudInfo cloudInfo) {
        CloudDetailState cloudState = cloudInfo.getCloudState();
        // Only NEAR_EXPIRE and OPENED_NORMAL go on to fetch records; each of the other listed
        // states shows a message and stops the spinner itself, since no list request is made.
        switch (cloudState) {
            case HAS_EXPIRED:
                ToastUtil2.postShort(getString(R.string.server_expire));
                pullRefresh.setRefreshing(false);
                break;
            case NEAR_EXPIRE:
            case OPENED_NORMAL:
                presenter.getCloudRecordList(startTime, 1);
                break;
            case NOT_OPEN:
                ToastUtil2.postShort(getString(R.string.server_disenable));
                pullRefresh.setRefreshing(false);
                break;
            case NOT_SUPPORT:
                ToastUtil2.postShort(getString(R.string.server_not_support));
                pullRefresh.setRefreshing(false);
                break;
        }
    }

    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> recordList) {

        // A null or empty result keeps the previous list and adapter on screen; only a non-empty
        // one replaces them with a fresh adapter.
        if (recordList != null && recordList.size() > 0) {
            this.recordList = recordList;
            adapter = new MRecordAdapter(getActivity(),this.recordList);
            adapter.setOnItemClickListener(this);

            pullRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                    getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_green_light));

            recyclerView.setAdapter(adapter);
        }
        // Runs whether or not rows arrived, so the spinner stops after every list callback.
        pullRefresh.setRefreshing(false);
    }

    @Override
    public void selectDateTime(long timeMillis) {

    }

    @Override
    public void onItemClick(int position) {
        // position indexes recordList, the same list the adapter was built from, so the tapped row
        // and the record match.
        MRecordActivity.startWithTime(getActivity(), deviceId, dataType, recordList.get(position).getStartTime()
                , recordList.get(position).getTimeLen(), roomName);
    }
}
