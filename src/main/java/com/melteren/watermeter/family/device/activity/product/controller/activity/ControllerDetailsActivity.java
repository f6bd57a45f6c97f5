/*
 * Shows a controller's logo, hardware number, name, description, lines and ports, and lets the
 * user edit them or delete the device. loadDetails fetches ControllerInfo. bindDetails fills the
 * header views and builds two adapters: the port list in the footer RecyclerView, and the line
 * list with that header and footer on the main list. Edits open an editor through goResultActivity
 * with request codes 501 (line), 502 (port), 100 (name) and 126 (description). onActivityResult
 * applies the returned "content" to local state and calls saveChanges, which sends the whole
 * state. A newly picked logo is uploaded first and its URL then saved. A successful save makes
 * onDestroy post UpdateEvent(800); a successful delete posts UpdateEvent(999) and closes.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ControllerDetailsAdapter;
import com.melteren.watermeter.adapter.ControllerPortAdapter;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;
import com.melteren.watermeter.family.device.activity.product.bean.UpdateController;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ControllerDetailsActivity extends BasePicSelectActivity implements View.OnClickListener {

    @BindView(R.id.rvDeviceDetail)
    RecyclerView rvDeviceDetail;
    private ControllerDetailsAdapter detailsAdapter;
    private ControllerPortAdapter portAdapter;
    private View headerView;
    TextView deviceNumView, deviceNameView, describeView;
    private TextView alarmInfoView;
    CircleImageView logoView;
    private RecyclerView footerView;
    private UserInfo userInfo;
    /**
     * Set only after a save returns retCode "0"; onDestroy reads it to decide whether to notify
     * other screens.
     */
    private boolean changed;
    /**
     * Set in loadDetails and reused by saveChanges, deleteDevice and the alarm-list intent.
     */
    private long deviceId;
    //logo文件服务器访问路径
    private String logoUrl;
    /**
     * deviceName and description mirror the header text and are sent back unchanged on every save
     * unless edited.
     */
    private String deviceName;
    private String description;
    //线路
    private List<ControllerInfo.LineBean> lineList;
    /**
     * Position of the last tapped line, kept until the editor returns with code 501; portIndex
     * does the same for ports and code 502.
     */
    private int lineIndex;
    //接口
    private List<ControllerInfo.PortBean> portList;
    private int portIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_details);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_controllerDetail, getString(R.string.device_detail));
        userInfo = MyApp.getInstance().getUserInfo();
        // initViews must run before loadDetails, because bindDetails writes into the header views
        // it creates.
        initViews();
        loadDetails();
    }

    private void initViews() {
        // Both views are inflated without a parent and are attached later as the header and footer
        // of detailsAdapter.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_device_details, null);

        // The footer layout's root must be a RecyclerView, or this cast throws.
        footerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.foot_device_details, null);

        logoView = headerView.findViewById(R.id.civ);
        deviceNumView = headerView.findViewById(R.id.tv_deviceNum);
        deviceNameView = headerView.findViewById(R.id.tv_deviceName);
        describeView = headerView.findViewById(R.id.tvDeviceDescribe);
        alarmInfoView = headerView.findViewById(R.id.tvAlarmInfo);

        logoView.setOnClickListener(this);
        deviceNameView.setOnClickListener(this);
        describeView.setOnClickListener(this);
        alarmInfoView.setOnClickListener(this);
        // The delete button is in the activity layout, not the header, so it is found from the
        // activity.
        findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    /**
     * 获取控制器详情
     */
    private void loadDetails() {
        // Without a "deviceId" extra, the user's current device is shown.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);
        showProgressDialog();
        HttpHelper.postMapTyped(ApiUrls.queryControlerInfoUrl, params, ControllerInfo.class, new ResultCallback<ControllerInfo>() {
            @Override
            public void onSuccess(ControllerInfo result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    lineList = result.getLineList();
                    portList = result.getPortList();
                    // Null lists become empty ones so the adapters and saveChanges always get a
                    // list.
                    if (lineList == null) {
                        lineList = new ArrayList<>();
                    }
                    if (portList == null) {
                        portList = new ArrayList<>();
                    }
                    // Views are filled only when retCode is "0"; otherwise only the server message
                    // is shown.
                    bindDetails(result);
                } else {
                    ToastUtil2.postShort((result.getRetMsg()));
                }
            }

            // Parse errors and network failures only close the dialog, with no message.
            @Override
            public void onParseError(String respStr) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgressDialog();
            }
        });
    }

    private void bindDetails(ControllerInfo info) {
        MeterLog.logError("rvDeviceDetail = " + rvDeviceDetail);
        // The assignments inside the arguments keep logoUrl, deviceName and description in step
        // with what is shown, so later saves send them back.
        ImageLoader.loadImageWithPlaceholder(mContext, logoUrl = info.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, logoView);
        deviceNumView.setText(info.getHardwareId());
        deviceNameView.setText(deviceName = info.getDeviceName());
        describeView.setText(description = info.getDescription());


        // Created only on the first bind. The adapter holds the portList reference, so
        // onActivityResult's in-place edits show after notifyDataSetChanged.
        if (portAdapter == null) {
            portAdapter = new ControllerPortAdapter(portList);
            footerView.setLayoutManager(new LinearLayoutManager(mContext));
            footerView.setAdapter(portAdapter);
            portAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    portIndex = position;
                    // Opens the editor titled with the port-name string; code 502 routes the
                    // result to the portList case.
                    goResultActivity(getString(R.string.portName), 502);
                }
            });
        }

        if (detailsAdapter == null) {
            detailsAdapter = new ControllerDetailsAdapter(lineList);
            rvDeviceDetail.setLayoutManager(new LinearLayoutManager(mContext));
            rvDeviceDetail.setAdapter(detailsAdapter);
            detailsAdapter.addHeaderView(headerView);
            detailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    lineIndex = position;
                    // Code 501 routes the returned name to lineList at lineIndex.
                    goResultActivity(getString(R.string.lineName), 501);
                }
            });
            // The port list sits in the footer, so ports appear after all lines in one scrolling
            // list.
            detailsAdapter.addFooterView(footerView);
        }

    }

    /**
     * 初始化线路
     */
    private void initLines() {
        //添加两条默认线路
        ControllerInfo.LineBean bean1 = new ControllerInfo.LineBean();
        bean1.setLineName(getString(R.string.shuibeng));
        ControllerInfo.LineBean bean2 = new ControllerInfo.LineBean();
        bean1.setLineName(getString(R.string.jijin));
        lineList.add(bean1);
        lineList.add(bean2);
    }

    /**
     * Every update sends the full current state: name, description, logo and all lines and ports,
     * not just the changed field. Errors are shown as a message, and the edited values stay on
     * screen even if the server refuses them.
     */
    private void saveChanges() {
        // No progress dialog is shown, and the lists are sent as held, including any in-place
        // renames.
        UpdateController requestParams = new UpdateController();
        requestParams.setToken(userInfo.getToken());
        requestParams.setUserId(userInfo.getUserId());
        requestParams.setDeviceId(deviceId);
        requestParams.setDeviceName(deviceName);
        requestParams.setDescription(description);
        requestParams.setDeviceLogoURL(logoUrl);
        requestParams.setLineList(lineList);
        requestParams.setPortList(portList);
        HttpHelper.postJsonTyped(ApiUrls.updateControlerUrl, requestParams.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postLong((getString(R.string.modify_successfully)));
                    // Marks that the server accepted at least one change, so onDestroy posts the
                    // update event.
                    changed = true;
                } else {
                    ToastUtil2.postLong((result.getRetMsg()));
                }
            }

            // A response that cannot be parsed gives no message and leaves changed as it was.
            @Override
            public void onParseError(String respStr) {

            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil2.postLong(getString(R.string.update_failed));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ:
                // The chosen picture comes back through onImageSelected.
                showPicSelectPop(logoView);
                break;
            case R.id.btn_delete:
                // Deletion runs only from the confirm button; cancelling just closes the dialog.
                new MaterialDialog.Builder(mContext).title(R.string.tips_title).content(R.string.delete_this_device)
                        .positiveText(getString(R.string.confirm))
                        .negativeText(getString(R.string.cancel))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteDevice();
                            }
                        })
                        .show();
                break;
            case R.id.tv_deviceName:
                // Passes the current name as the editor's starting text; code 100 returns to the
                // name case.
                goResultActivity(getString(R.string.deviceName), deviceName, 100);
                break;
            case R.id.tvDeviceDescribe:
                goResultActivity(getString(R.string.deviceDescribe), description, 126);
                break;
            case R.id.tvAlarmInfo:
                // ControllerAlarmInfoActivity reads this "deviceId" extra to choose whose alarms
                // to list.
                Intent intent = new Intent(mContext, ControllerAlarmInfoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is acted on only when both the Intent and its extras exist; an editor
        // that returns no data changes nothing.
        if (data != null && data.getExtras() != null) {
            String content = data.getExtras().getString("content");
            //回调后保存更改
            switch (requestCode) {
                case 501:
                    // Renames the entry tapped last, refreshes the list, then sends the whole
                    // state.
                    lineList.get(lineIndex).setLineName(content);
                    detailsAdapter.notifyDataSetChanged();
                    saveChanges();
                    break;
                case 502:
                    portList.get(portIndex).setPortName(content);
                    portAdapter.notifyDataSetChanged();
                    saveChanges();
                    break;
                case 100:
                    deviceNameView.setText(deviceName = content);
                    saveChanges();
                    break;
                case 126:
                    describeView.setText(description = content);
                    saveChanges();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies other screens only if a save succeeded during this visit.
        if (changed) {
            EventBus.getDefault().post(new UpdateEvent(800));
        }
    }

    @Override
    public void onImageSelected(Bitmap bm) {
        // The new bitmap is shown at once, before the upload finishes.
        logoView.setImageBitmap(bm);
        // The upload reads head_icon.jpg from the app files directory, not the bitmap passed in.
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguageCode());
        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                // logoUrl changes, and a save runs, only when the upload returns retCode "0";
                // otherwise the new picture stays on screen but is not saved.
                if ("0".equals(result.getRetCode())) {
                    logoUrl = result.getUploadFileURL();
                    //保存更改
                    saveChanges();
                }
            }

            @Override
            public void onParseError(String respStr) {

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });

    }

    /**
     * 删除设备
     */
    private void deleteDevice() {
        // Re-reads the user info into a local variable that shadows the field.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        // The server takes a list of device IDs; here it holds only this device.
        List<Long> list = new ArrayList<>();
        list.add(deviceId);
        params.put("deviceList", list);
        showProgressDialog();
        HttpHelper.postMap(ApiUrls.deleteSmartDeviceAltUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort((getString(R.string.delete_successfully)));
                    // Posts the same event code that AddControllerActivity posts after adding a
                    // device, then closes this screen.
                    EventBus.getDefault().post(new UpdateEvent(999));
                    finish();
                } else {
                    ToastUtil2.postShort((result.getRetMsg()));
                }
            }

            @Override
            public void onParseError(String respStr) {
                hideProgressDialog();
                ToastUtil2.postShort((getString(R.string.delete_failed)));
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgressDialog();
                ToastUtil2.postShort((getString(R.string.delete_failed)));
            }
        });
    }
}
