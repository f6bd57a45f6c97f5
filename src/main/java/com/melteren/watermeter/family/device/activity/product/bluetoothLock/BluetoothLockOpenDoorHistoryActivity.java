/*
 * Shows a lock's unlock history as sectioned, paged lists fetched from the server through
 * BaseLoadMoreActivity: loadPage posts the query, parseData and parseTotalPages unpack the reply,
 * and initViews regroups dataList into sections. For device types 38 and 53, when a LEDevice
 * arrives in the intent, the activity first reads the lock's records one by one over Bluetooth
 * through LeServiceProvider. LockRecordCallback adds each decoded record to unlockRecords and uses
 * the handler to schedule the next read. Once the index passes the lock's count, the batch is
 * uploaded and the list is refreshed. The date pickers and query button change the shared
 * requestInfo.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dh.bluelock.core.BoardController;
import com.dh.bluelock.command.LeServiceProvider;
import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockRecordAdapter;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.RequestSmartLockInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartLockSection;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecord;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecordList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.AlarmSectionGrouper;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BluetoothLockOpenDoorHistoryActivity extends BaseLoadMoreActivity<UnlockRecordList, UnlockRecord> {
    private LockRecordCallback lockRecordCallback;
    private List<SmartLockSection> sections;
    private LinkedHashMap<String, Integer> sectionMap;
    private AlarmSectionGrouper sectionHelper;
    private Handler handler;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    private com.bigkoo.pickerview.TimePickerView startTimePicker, endTimePicker;
    private String startTime;
    private String endTime;
    private UserInfo user;
    private long deviceId;
    private RequestSmartLockInfo requestInfo;
    private LeServiceProvider bluetoothLockManager;
    private ArrayList<UnlockRecord> unlockRecords;
    private String lockAddress;
    private LEDevice lockDevice;
    /**
     * Total number of records, as reported by the lock in the most recent successful read; it
     * stays 0 until a read succeeds.
     */
    private int totalRecordCount;
    /**
     * Index of the next record to request from the lock; the handler messages read this field.
     */
    private int currentRecordIndex;
    /**
     * Set after a successful upload, or after a successful read that finds an empty lock; once
     * true, the query button only refreshes from the server.
     */
    private boolean allRecordsLoaded;
    private int deviceType;

    private static final int START_INDEX = 0;
    private final int firstPage = 1;
    private final int defaultPageSize = 2;

    @Override
    protected List<UnlockRecord> parseData(UnlockRecordList bean) {
        // Hands the base class the record rows of one response page.
        return bean.getUnlockRecord();
    }

    @Override
    protected int parseTotalPages(UnlockRecordList bean) {
        return bean.getPageCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_open_door_history);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_locak_open_door_history, getResources().getString(R.string.bluetooth_lock_main_open_door_history));
        startLoading();
    }

    @Override
    public void initAdapter() {
        this.user = MyApp.getInstance().getUserInfo();

        // Without these extras, the device id and type fall back to the logged-in user's current
        // device.
        deviceId = getIntent().getLongExtra("deviceId", user.getDeviceId());
        deviceType = getIntent().getIntExtra("deviceType", user.getDeviceType());
        sectionHelper = AlarmSectionGrouper.getInstance();
        unlockRecords = new ArrayList<>();

        // Only these two type codes read records from the lock itself; other devices just query
        // the server.
        if (deviceType == 38 || deviceType == 53) {
            lockDevice = getIntent().getParcelableExtra("object");

            if (lockDevice != null) {
                // readLockRecords passes this password to every readLockRecord call, so it must be
                // set before reading starts.
                lockDevice.setPassword(getIntent().getStringExtra("devicePwd"));
                // 1.获取参数
                lockAddress = lockDevice.getAddress();
                totalRecordCount = 0;
                readLockRecords();
            }
        }
        sectionMap = new LinkedHashMap<>();
        sections = new ArrayList<>();

        user = MyApp.getInstance().getUserInfo();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvLock);
        requestInfo = new RequestSmartLockInfo();
        requestInfo.setToken(user.getToken());
        requestInfo.setUserId(user.getUserId());
        requestInfo.setDeviceId(deviceId);
        // currentPage and pageSize come from the base class; the date range and page number in
        // requestInfo are reused by every later loadPage.
        requestInfo.setPageNo(currentPage);
        requestInfo.setPageSize(pageSize);

        // Start and end both default to today, so the first query covers a single day.
        startTime = DateUtils.formatDate(new Date());
        endTime = startTime;
        requestInfo.setStartTime(startTime);
        requestInfo.setEndTime(endTime);

        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        // Both message codes re-request the record at currentRecordIndex. Code 1 follows a
        // finished record read, and code 2 follows a connection-state event or a request-done
        // event. Removing pending copies keeps at most one of each queued.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        handler.removeMessages(1);
                        bluetoothLockManager.readLockRecord(lockDevice, lockDevice.getDeviceId(), lockDevice.getPassword(), currentRecordIndex);
                        break;
                    case 2:
                        handler.removeMessages(2);
                        bluetoothLockManager.readLockRecord(lockDevice, lockDevice.getDeviceId(), lockDevice.getPassword(), currentRecordIndex);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    @Override
    public void initViews() {
        hideProgressDialog();

        // The first call builds the adapter. BaseRecyclerViewAdapterHelper's
        // disableLoadMoreIfNotFullPage turns load-more off when the first page does not fill the
        // screen. Later calls regroup the data and, depending on the base class's refresh or
        // load-more flag, also stop the swipe spinner or mark the page as loaded.
        if (adapter == null){
            sectionHelper.groupAlarms(dataList, sections, sectionMap, false);
            adapter = new LockRecordAdapter(R.layout.item_smart_lock_record, R.layout.item_hand_smart_lock_record, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);

            adapter.setEnableLoadMore(true);

            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (isRefreshing) {
                sectionHelper.groupAlarms(dataList, sections, sectionMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore){
                sectionHelper.groupAlarms(dataList, sections, sectionMap, true);
                adapter.setNewData(sections);
                adapter.loadMoreComplete();
            } else {
                sectionHelper.groupAlarms(dataList, sections, sectionMap, true);
                adapter.setNewData(sections);
            }

        }
    }


    @Override
    public void onDataLoaded(List list) {
        // Only shows the no-records toast; the list argument is ignored.
        ToastUtil2.postShort(getString(R.string.noOpenLockRecord));
    }

    @Override
    public void loadPage(int pageNum) {
        MeterLog.logInfo("pageNum = " + pageNum);

        // Only the page number changes here; the dates chosen earlier travel in the same
        // requestInfo, and this activity receives the typed response.
        requestInfo.setPageNo(pageNum);

        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getSmartLockUnlockRecordUrl, requestInfo.toJsonString(), UnlockRecordList.class, this);
    }


    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                Calendar startSelectedDate = Calendar.getInstance();
                // The picker allows dates from 1 January 2000 up to today and starts on today; the
                // setType flags show only the year, month and day columns.
                startSelectedDate.set(2000, Calendar.JANUARY, 1);
                Calendar startEndDate = Calendar.getInstance();
                startEndDate.setTime(new Date());
                startTimePicker = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startTime = DateUtils.formatDateWith(date, DateUtils.DATE_FORMAT);
                        tvStartTime.setText(startTime);
                        requestInfo.setStartTime(startTime);
                        // Choosing a date resets paging to page 1 but fetches nothing; the query
                        // button must be pressed.
                        requestInfo.setPageNo(1);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(startSelectedDate, startEndDate)
                        .setDate(startEndDate)
                        .build();

                startTimePicker.show();

                break;

            case R.id.rl_end_time:
                Calendar endSelectedDate = Calendar.getInstance();
                endSelectedDate.set(2000, Calendar.JANUARY, 1);
                Calendar endEndDate = Calendar.getInstance();
                endEndDate.setTime(new Date());

                endTimePicker = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime = DateUtils.formatDateWith(date, DateUtils.DATE_FORMAT);
                        tvEndTime.setText(endTime);
                        requestInfo.setEndTime(endTime);
                        requestInfo.setPageNo(1);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(endSelectedDate, endEndDate)
                        .setDate(endEndDate)
                        .build();

                endTimePicker.show();

                break;

            case R.id.btn_query:
                //查询
                if (!allRecordsLoaded) {
                    if ((deviceType == 38 || deviceType == 53) && lockDevice != null) {
                        readLockRecords();
                    } else {
                        refreshRecords();
                    }
                } else {
                    refreshRecords();
                }
                break;
            default:
                break;
        }
    }

    private void readLockRecords() {
        // A non-zero result from init closes the activity before any callback is registered.
        showProgressDialog(getString(R.string.getting_record));
        bluetoothLockManager = LeServiceProvider.getInstance(this);
        int isSuccess = bluetoothLockManager.init(this);
        MeterLog.logInfo("result = " + isSuccess);

        if (isSuccess != 0) {
            finish();
            return;
        }

        lockRecordCallback = new LockRecordCallback();
        bluetoothLockManager.registerCallback(lockRecordCallback);

        // The counters and buffer are reset so a repeated query uploads only the records from this
        // pass, starting at record 0.
        totalRecordCount = 0;
        currentRecordIndex = 0;
        unlockRecords.clear();
        MeterLog.logInfo("blueLockPub = " + bluetoothLockManager + ", mLeDevice= " + lockDevice);

        bluetoothLockManager.readLockRecord(lockDevice, lockDevice.getDeviceId(),  lockDevice.getPassword(), currentRecordIndex);
    }

    public void uploadRecords() {

        // The whole unlockRecords list is sent in one request, along with the user, token and
        // device id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("userId", user.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);
        params.put("unlockRecord", unlockRecords);

        HttpHelper.postMap(ApiUrls.unlockRecordReportUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                // Every outcome refreshes the list, so the screen reloads whether or not the
                // upload worked. Only a return code of "0" stops later queries from reading the
                // lock again.
                refreshRecords();
                if ("0".equals(baseResultBean.getRetCode())) {
                    MeterLog.logInfo("数据上传成功");
                    allRecordsLoaded = true;
                }
            }

            @Override
            public void onParseError(String error) {
                refreshRecords();
            }

            @Override
            public void onFailure(String message) {
                refreshRecords();
            }
        });
    }

    private void refreshRecords() {
        // Reuses the base class's swipe-refresh path to reload from the first page.
        onRefresh();
    }

    class LockRecordCallback extends BoardController {

        @Override
        public void onLockInfo(int result, int attrID, String... lockInfo) {}

        @Override
        public void onConnectionState(int state, int extReason) {
            super.onConnectionState(state, extReason);
            // On state -6, the read at the current index is retried after 4 seconds.
            if (state == -6) {
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 4000);
            }
        }

        @Override
        public void onRecordRequestDone(int usrID, int cmd) {
            super.onRecordRequestDone(usrID, cmd);
            // While records remain (for example total 6 and index 3, since 3 < 5), message 2
            // re-requests the current index after 2 seconds, replacing any pending one.
            if (totalRecordCount != 0 && currentRecordIndex < totalRecordCount -1) {
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 2000);
            }
        }

        @Override
        public void onRecordRead(int result, int curIndex, int count, List recordList) {
            super.onRecordRead(result, curIndex, count, recordList);
            MeterLog.logInfo("readLockRecordCallBack result: " + result + " curIndex:" + curIndex + " totalCount:" + count + ",recordList" + recordList.toString());
            if (result == 0) {
                // The next index is the lock's reported index plus one. For example, curIndex 4
                // with count 6 gives 5, and 5 > 5 is false, so record 5 is requested 20 ms later.
                // The following read leaves the index at 6 and triggers the upload.
                currentRecordIndex = curIndex;
                totalRecordCount = count;
                currentRecordIndex++;
                UnlockRecord lockRecord = null;
                // Only the first row is used, read as strings: field 0 is the method code, field 1
                // is the user, field 2 is the state and field 3 is the time.
                List<String> list1 = (ArrayList) recordList.get(0);
                for (String str : list1) {
                    MeterLog.logInfo("list1=====" + str);
                }

                int method = 0;
                try {
                    // A method code that does not parse stays 0; codes other than 2 and 3 leave
                    // the user empty.
                    method = Integer.parseInt(list1.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String user = "";
                switch (method) {
                    case 2:
                        user = getString(R.string.pwd);
                        break;
                    case 3:
                        user = list1.get(1);
                        break;
                }
                MeterLog.logInfo("list2=====" + list1.get(2));

                int status = 1;
                try {
                    // A state of 0 becomes status 1 and any other number becomes 0; an unparseable
                    // state keeps status 1.
                    status = Integer.parseInt(list1.get(2)) == 0 ? 1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lockRecord = new UnlockRecord(user, method, status, list1.get(3));

                unlockRecords.add(lockRecord);

                MeterLog.logInfo("list = " + recordList.get(0) + ",class = " + recordList.get(0).getClass().getName());
            } else {
                MeterLog.logInfo("readLockRecordCallBack result: " + result);
                // A failed read skips that record and waits 4 seconds before the next request,
                // instead of 20 ms.
                currentRecordIndex++;
            }

            // For count 0 the test is index > -1, which is always true, so an empty lock skips the
            // upload and refreshes straight away. It is marked loaded only when that read reported
            // success.
            if (currentRecordIndex > count-1) {
                if (count == 0) {
                    if (result == 0) {
                        allRecordsLoaded = true;
                    }
                    refreshRecords();
                } else {
                    uploadRecords();
                }
            } else {
                MeterLog.logInfo("currentOperateIndex = " + currentRecordIndex + ", totalCount = " + count);

                if (result == 0) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 20);
                } else {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 4000);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering the callback and clearing all queued messages stops any scheduled lock
        // read from running after the activity is destroyed.
        if (bluetoothLockManager != null) {
            bluetoothLockManager.unregisterCallback(lockRecordCallback);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
