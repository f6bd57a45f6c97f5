/*
 * On create, loads the area's meters from getAreaUsersUrl into meterList, the list the adapter
 * also shows. A read runs in steps. readMeter marks the row in readingPosition, builds a fresh
 * QueryFrame, shows progress, starts a 5-second timeout and sends the frame. dataReceiver gathers
 * answer bytes into that frame's tail until 59 arrive, then cancels the timeout and checks the
 * checksum; uploadMeterData posts the reading and writes it into the row. While readingPosition is
 * set, other reads are refused; the answer, a bad checksum or the timeout clears it.
 */
package com.melteren.watermeter.manager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AutoReadAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryAreaUserList;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WirelessMeterList;
import com.melteren.watermeter.device.BleDeviceManager;
import com.melteren.watermeter.device.MeterData;
import com.melteren.watermeter.device.frame.QueryFrame;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动抄表: the meters of one area (the "areaId" extra) as the network last read them, with their
 * read state, reading, remaining amount and valve state. It opens once ScanBluetoothActivity has
 * connected the read-meter machine: a tap on an unread row's state sends that meter's data read
 * (QueryFrame with the row's meter number), takes the 59-byte answer from the connection's data
 * broadcasts and uploads the reading; the row then shows it read. The check box keeps the row's
 * select flag.
 */
public class AutoReadMeterActivity extends BaseActivity {

    /**
     * Without the extra, the area id is 0.
     */
    private int areaId;
    private UserInfo userInfo;
    private AutoReadAdapter adapter;
    /**
     * The adapter holds this same list, so clearing or changing it followed by a notify updates
     * the rows shown.
     */
    private final List<WirelessMeterList.ReResultBean> meterList = new ArrayList<>();
    private final Handler handler = new Handler();
    /** The row being read (-1: none), its read command and the answer's byte count so far. */
    private int readingPosition = -1;
    private QueryFrame meterPacket;
    private int readCount;
    /**
     * After 5 seconds with no full answer, the read is dropped; clearing readingPosition makes the
     * receiver ignore late bytes and lets a new read start.
     */
    private final Runnable readTimeout = new Runnable() {
        @Override
        public void run() {
            readingPosition = -1;
            hideProgressDialog();
            ToastUtil2.postShort(getString(R.string.readMeterFailTryAgainLater));
        }
    };
    private final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("NAME_WATER_METER.EXTRA_DATA");
            // Bytes that arrive while no read is running are thrown away.
            if (data != null && readingPosition != -1) {
                // readCount carries the bytes gathered so far from one broadcast to the next; the
                // answer is only handled once it reaches 59.
                readCount = BluetoothUtil.copyFrame(data, meterPacket.tail, readCount, 59);
                if (readCount == 59) {
                    handler.removeCallbacks(readTimeout);
                    // The row is kept before readingPosition is cleared, so the upload still knows
                    // which meter it is for.
                    int position = readingPosition;
                    readingPosition = -1;
                    if (BluetoothUtil.verifyChecksum(meterPacket.tail)) {
                        // On success the progress dialog stays up until the upload's callback
                        // hides it; a bad checksum hides it here.
                        uploadMeterData(position, BluetoothUtil.buildMeterData(meterList.get(position).getUserNo(), meterPacket.tail));
                    } else {
                        hideProgressDialog();
                        ToastUtil2.postShort(getString(R.string.readDataFailTryAgainLater));
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_read_meter);
        setNormalTitleView(R.id.title_auto_read, getString(R.string.areaList));
        userInfo = MyApp.getInstance().getUserInfo();
        areaId = getIntent().getIntExtra("areaId", 0);
        RecyclerView rvAutoRead = (RecyclerView) findViewById(R.id.rvAutoRead);
        adapter = new AutoReadAdapter(meterList);
        rvAutoRead.setLayoutManager(new LinearLayoutManager(this));
        rvAutoRead.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A check box tap only stores the select flag; other taps on a row that is already
                // read do nothing.
                if (view.getId() == R.id.cb) {
                    meterList.get(position).setSelect(((CheckBox) view).isChecked());
                } else if (meterList.get(position).getHasReadMeter() == 0) {
                    readMeter(position);
                }
            }
        });
        // The receiver is registered before any read can start and is unregistered in onDestroy.
        registerReceiver(dataReceiver, new IntentFilter("NAME_WATER_METER.ACTION_DATA_AVAILABLE"));
        loadMeters();
    }

    /** Sends the row's meter its data read over the connection, as ScanBluetoothActivity reads a meter. */
    private void readMeter(int position) {
        if (BluetoothUtil.connectState != BluetoothUtil.STATE_CONNECTED) {
            ToastUtil2.postShort(getString(R.string.deviceDisconnected));
            return;
        }
        // Only one meter is read at a time, because all reads share one frame and one byte count.
        if (readingPosition != -1) {
            ToastUtil2.postShort(getString(R.string.readDataPleaseWait));
            return;
        }
        readingPosition = position;
        // A fresh count and frame keep bytes from an earlier, abandoned read out of this answer.
        readCount = 0;
        meterPacket = new QueryFrame();
        meterPacket.setMeterAddress(DateUtils.hexStringToBytes(meterList.get(position).getUserNo()));
        showProgressDialog(getString(R.string.dataReading));
        // The timeout is scheduled before sending, so an answer that never comes still frees the
        // screen.
        handler.postDelayed(readTimeout, 5000);
        BleDeviceManager.getInstance().sendPacketized(meterPacket.data);
    }

    /** Uploads the reading as DeviceConnectActivity does, for the row's meter; the row then shows it read. */
    private void uploadMeterData(final int position, final MeterData result) {
        // The callback writes into this same bean and refreshes its row, instead of reloading the
        // list.
        final WirelessMeterList.ReResultBean item = meterList.get(position);
        UpdateMeterData data = new UpdateMeterData();
        data.setToken(userInfo.getToken());
        data.setUserId(userInfo.getUserId());
        data.setDeviceId(item.getMeterId());
        data.setReParam(result);
        HttpHelper.postJsonTyped(ApiUrls.UPDATE_METER_INFO, data.toJsonString(), UpdateMeterResult.class, new ResultCallback<UpdateMeterResult>() {
            @Override
            public void onSuccess(UpdateMeterResult response) {
                hideProgressDialog();
                if ("0".equals(response.getRetCode())) {
                    // Setting the read flag makes the row's state tap start no new read.
                    item.setHasReadMeter(1);
                    item.setECode(result.getTiredMeasurement());
                    item.setRemainAmount(result.getResidualQuantity());
                    item.setValveStatus(result.getValveStatus());
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String msg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.dataUpdateError));
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.dataUpdateFail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending timeout would otherwise run after destruction and touch the dialog and show a
        // toast.
        handler.removeCallbacks(readTimeout);
        unregisterReceiver(dataReceiver);
    }

    private void loadMeters() {
        QueryAreaUserList query = new QueryAreaUserList();
        query.setToken(userInfo.getToken());
        query.setUserId(userInfo.getUserId());
        QueryAreaUserList.ReParamBean reParam = new QueryAreaUserList.ReParamBean();
        reParam.setAreaId(areaId);
        query.setReParam(reParam);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getAreaUsersUrl, query.toJsonString(), WirelessMeterList.class, new ResultCallback<WirelessMeterList>() {
            @Override
            public void onSuccess(WirelessMeterList result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    // The rows are replaced only on retCode "0"; any other code keeps the current
                    // rows and shows the server's message.
                    meterList.clear();
                    // A null result leaves the list empty.
                    if (result.getReResult() != null) {
                        meterList.addAll(result.getReResult());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                // Parse errors and failures only hide the dialog; the list stays as it was and no
                // message is shown.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }
        });
    }
}
