/*
 * Main screen listing the user's devices, driven by presenters that call back through the
 * MainView, IBatteryView and IAgreementView methods. On creation it asks the main presenter for
 * the remote device list; showDeviceListPage then refills the shared list, builds a new adapter
 * and requests battery statuses for all listed ids, which come back through showBatteryStatus and
 * feed that adapter. showBatteryStatus therefore relies on showDeviceListPage having run first. A
 * local force-logout receiver is registered in onCreate and removed in onDestroy, and the
 * user-agreement check runs on every resume while any open agreement dialog is closed on pause.
 */
package com.velravik.video.mainpage.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.cloud.v5.AutoPayHelper;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.video.addDevice.SearchActivity;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.broadcast.ForceLogoutBroadcastReceiver;
import com.velravik.video.cloud.CloudStateActivity;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.presenter.impl.BatteryPresenter;
import com.velravik.video.device.lowpower.view.IBatteryView;
import com.velravik.video.device.nasdevice.view.NasSendDataActivity;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.personalcenter.activity.PersonalCenterActivity;
import com.velravik.video.setting.msgswitch.MessagePushActivity;
import com.velravik.video.tip.InfoDialog;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, IAgreementView, IBatteryView, MainView {
    @BindView(R.id.main_dev_list)
    ListView devList;

    private DeviceAdapter deviceAdapter;
    /**
     * The single list instance handed to each adapter; it is refilled in place, and the click
     * handlers and the cloud state screen read from it.
     */
    private List<Device> mDeviceList = new ArrayList<>();
    /**
     * Device ids in the same order as mDeviceList, rebuilt on each list load and sent with the
     * battery request.
     */
    private List<String> mDeviceIds = new ArrayList<>();
    private MainPresenter mainPresenter;
    private BatteryPresenter batteryPresenter;
    private ForceLogoutBroadcastReceiver mforceLogoutReceiver;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.title_right_tv)
    TextView tvAddDev;
    @BindView(R.id.img_titlebar_right)
    TextView tvMore;
    /**
     * Replaced by a new window each time the more button is pressed.
     */
    private PopupWindow mPopWindow;

    /**
     * Non-null while a dialog has been built but not yet answered or cancelled;
     * showAgreementDialog reuses it instead of building a second one.
     */
    private AgreementDialog mAgreementDialog;
    private AgreementPresenter mAgreementPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.device_list);
        tvAddDev.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        // Results of loadDevicesRemote come back through the MainView callbacks below: loading,
        // empty page or device list page.
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        mainPresenter.loadDevicesRemote();
        // Used by showDeviceListPage to ask for battery levels once the device ids are known.
        batteryPresenter = new BatteryPresenter(this);
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        registerForceLogoutBroadCast();
        AutoPayHelper.checkAutoPay();
        mAgreementPresenter = new AgreementPresenter(this);
        mAgreementPresenter.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate; the null check skips removal when no
        // receiver was created.
        unRegisterForceLogoutBroadCast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, so the agreement state is checked again
        // after returning from any other screen.
        mAgreementPresenter.checkUserAgreementState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing and dropping the dialog here means the next resume's check builds a fresh
        // one.
        cancelAgreementDialog();
    }

    public static void toMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private void registerForceLogoutBroadCast() {
        Log.e("FORCRLOGOUT", "regist broadcast");
        IntentFilter intentFilter = new IntentFilter();
        // Only intents with this action reach the receiver, and since it is registered through
        // LocalBroadcastManager only broadcasts sent inside this app's process are delivered.
        intentFilter.addAction("com.velravik.video.force_logout");
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mforceLogoutReceiver, intentFilter);
    }

    private void unRegisterForceLogoutBroadCast() {
        if (mforceLogoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mforceLogoutReceiver);
        }
    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showEmptyPage() {
        // The reverse of the visibility changes in showDeviceListPage.
        devList.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeviceListPage(List<Device> deviceList) {
        // Clearing and refilling keeps the same list object, which the click listener below and
        // the cloud state screen read.
        mDeviceList.clear();
        mDeviceList.addAll(deviceList);
        devList.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        // A new adapter is made on every load, so battery statuses held by the previous adapter
        // are not shown until showBatteryStatus runs again.
        deviceAdapter = new DeviceAdapter(this, mDeviceList);
        devList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // NAS devices open a data screen for their id; every other device gets an info
                // dialog.
                if(mDeviceList.get(position).getProductTypes().contains(ProductType.NAS_DEV)){
                    NasSendDataActivity.startActivity(MainActivity.this,mDeviceList.get(position).getDeviceId());
                }else{
                    showOptionDialog(mDeviceList.get(position));
                }
            }
        });
        devList.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();
        mDeviceIds.clear();
        // The bound uses deviceList, which has the same size as mDeviceList after the addAll
        // above.
        for(int i=0;i<deviceList.size();i++){
            mDeviceIds.add(mDeviceList.get(i).getDeviceId());
        }
        // The reply arrives in showBatteryStatus, which hands it to the adapter created above.
        batteryPresenter.getBatteryStatusFromPlatform(mDeviceIds);
    }

    private void showOptionDialog(Device device) {
        InfoDialog infoDialog=InfoDialog.create(this,device);
        infoDialog.show();
    }

    @Override
    public void showError(String msg) {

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
    public void notifyLogoutState(String stateDescribe) {
        // Any logout state closes this screen; the description is not used.
        finish();
    }

    void showMorePop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_layout, null);
        // The true argument makes the window focusable. Together with outside-touchable and a
        // background drawable, this lets a touch outside the window dismiss it, since on older
        // platform versions a PopupWindow without a background does not dismiss on outside touch.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        Button btnCloudState = (Button) contentView.findViewById(R.id.btn_cloud_state);
        // All five buttons share this activity's onClick, which chooses the action by view id.
        btnCloudState.setOnClickListener(this);
        Button btnLogout = (Button) contentView.findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
        Button btnTotalMsg = (Button) contentView.findViewById(R.id.btn_total_msg);
        btnTotalMsg.setOnClickListener(this);
        Button btnPersonalCenter = (Button) contentView.findViewById(R.id.btn_personal_center);
        btnPersonalCenter.setOnClickListener(this);
        Button btnMsgSwitch = (Button) contentView.findViewById(R.id.btn_msg_switch);
        btnMsgSwitch.setOnClickListener(this);
        mPopWindow.setFocusable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack() {
        finish();
    }

    @OnClick(R.id.img_titlebar_right)
    void onClickMore() {
        showMorePop();
        // The window is built just before showing and anchored below the more button.
        mPopWindow.showAsDropDown(tvMore);
    }

    @OnClick(R.id.title_right_tv)
    void onClickAddDev() {
        SearchActivity.startActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.btn_personal_center:
                PersonalCenterActivity.startActivity(this);
                break;
            case R.id.btn_total_msg:
                SystemMessageActivity.startActivity(this);
                break;
            case R.id.btn_cloud_state:
                // The cloud state screen receives the device list as currently loaded.
                CloudStateActivity.startActivity(this, mDeviceList);
                break;
            case R.id.btn_logout:
                // The presenter reports back through notifyLogoutState, which finishes this
                // screen.
                mainPresenter.logout();
                break;
            case R.id.btn_msg_switch:
                MessagePushActivity.startActivity(this);
                break;
        }
    }

    @Override
    public void showBatteryStatus(List<BatteryStatus> batteryStatuses) {
        deviceAdapter.setBatteryStatuses(batteryStatuses);
        // Redrawing makes battery-capable rows pick up their percentage from the new statuses.
        deviceAdapter.notifyDataSetChanged();
    }

    private void showAgreementDialog(final AgreementInfo info) {
        // Built only when no dialog is held; later calls just show the existing one again if it is
        // hidden.
        if (mAgreementDialog == null) {
            mAgreementDialog = new AgreementDialog(this);
            mAgreementDialog.setPrivacyUrl(info.getAgreementPrivacyUrl());
            mAgreementDialog.setAgreementUrl(info.getAgreementTermUrl());
            // Neither back nor an outside touch can close it, so the user must agree or disagree.
            mAgreementDialog.setCancelable(false);
            mAgreementDialog.setCanceledOnTouchOutside(false);
            if (info != null) {
                mAgreementDialog.setUrl(info.getAgreementUrl());
            }
            mAgreementDialog.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
                @Override
                public void onAgreement() {
                    // Clearing the field on either answer lets a later check build a new dialog.
                    mAgreementDialog = null;
                    // Acceptance is sent with the version from the info this dialog was built
                    // from.
                    mAgreementPresenter.acceptAgreement(info.getAgreementVer(), true);
                }

                @Override
                public void onDisAgreement() {
                    mAgreementDialog = null;
                    // Disagreeing sends the whole task to the background instead of finishing the
                    // activity.
                    moveTaskToBack(true);
                }
            });

        }
        if (!mAgreementDialog.isShowing()) {
            mAgreementDialog.show();
        }
    }

    private void cancelAgreementDialog() {
        if (mAgreementDialog != null) {
            if (mAgreementDialog.isShowing()) {
                mAgreementDialog.dismiss();
            }
            mAgreementDialog = null;
        }
    }

    @Override
    public void onGetAgreementInfoSuccess(AgreementInfo info) {
    }

    @Override
    public void onGetAgreementInfoFailed() {
    }

    @Override
    public void onNeedConfirmAgreement(boolean isLastAccept, AgreementInfo info) {
        // The dialog is shown only when isLastAccept is true; a false value does nothing here.
        if (isLastAccept) {
            showAgreementDialog(info);
        }
    }

    @Override
    public void onAcceptAgreement() {
    }

    @Override
    public void onRejectAgreement() {
        // A rejection reported by the presenter is handled the same way as disagreeing in the
        // dialog: the task moves to the background.
        moveTaskToBack(true);
    }

}
