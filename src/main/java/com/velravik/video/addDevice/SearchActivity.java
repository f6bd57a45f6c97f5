/*
 * Screen for smart add. The user types a Wi-Fi SSID and password, starts smart add with them
 * together with a device search, and sees the devices found in a list. The search presenter is
 * given this activity as its view and delivers results to onSearchDeviceInfoResultBack. That
 * method replaces the list of the activity and pushes it to SearchAdapter. The stop button stops
 * smart add and the search together, and so does onStop; a separate button opens AddDeviceActivity
 * for manual entry.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.presenter.SearchDevPresenterImpl;
import com.velravik.video.addDevice.presenter.SmartAddPresenterImpl;
import com.velravik.video.addDevice.view.ISearchDevView;
import com.velravik.video.base.context.BaseActivity;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchDevView {

    @BindView(R.id.ssid)
    EditText mSsidEdit;
    @BindView(R.id.pwd)
    EditText mPwdEdit;
    @BindView(R.id.start_smartAdd)
    Button mStartsmartAddBtn;
    @BindView(R.id.stop_smartAdd)
    Button mStopsmartAddBtn;
    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.add_dev)
    Button mAddDevBtn;

    private SmartAddPresenterImpl msmartAddPresenter;
    private SearchDevPresenterImpl mSearchPresenter;
    /**
     * Created in the constructor so that initViews can build the adapter from it; it holds the
     * latest search result.
     */
    private List<DeviceInfoEntity> mDatas;
    SearchAdapter mAdapter;
    public static void startActivity(Context context) {
        Intent i = new Intent(context, SearchActivity.class);
        context.startActivity(i);
    }

    public SearchActivity() {
        mDatas = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // initViews runs before the presenters exist, so the adapter is ready before any search
        // result can arrive.
        initViews();
        msmartAddPresenter = new SmartAddPresenterImpl();
        mSearchPresenter = new SearchDevPresenterImpl(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops both processes that startsmartAdd starts together.
        msmartAddPresenter.stopSmartAdd();
        mSearchPresenter.stopSearchDevice();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        mRecycView.setLayoutManager(layoutManager);
        mAdapter = new SearchAdapter(this, mDatas);
        mRecycView.setAdapter(mAdapter);
    }
    //======================智能添加=============================
    @OnClick(R.id.start_smartAdd)
    void startsmartAdd(){
        WifiInfoEntity entity = new WifiInfoEntity();
        entity.setSsid(mSsidEdit.getText().toString());
        entity.setPassword(mPwdEdit.getText().toString());
        // Smart add and the search start together from one click; the fields are read exactly as
        // typed, with no check for empty text.
        msmartAddPresenter.startSmartAdd(entity);

        mSearchPresenter.startSearchDevice();
    }

    @OnClick(R.id.add_dev)
    void addDev(){
        AddDeviceActivity.startActivity(this);
    }

    @OnClick(R.id.stop_smartAdd)
    void stopsmartAdd(){
        msmartAddPresenter.stopSmartAdd();
        mSearchPresenter.stopSearchDevice();
    }

    /**
     * 回调设备的信息
     * @param deviceInfoEntityList ：搜索到的设备信息列表
     */
    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> deviceInfoEntityList) {

        // Each callback replaces the whole list, so devices missing from a new result disappear
        // from the screen; the adapter keeps its own copy of the contents.
        mDatas.clear();
        mDatas.addAll(deviceInfoEntityList);
        mAdapter.updateDataSrc(mDatas);
    }

    @Override
    public void onStartSearchingDevice() {

    }

    @Override
    public void onStopSearchingDevice() {

    }
}
