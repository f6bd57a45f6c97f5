/*
 * Lets the user confirm a device before adding it. The device details come from intent extras, and
 * the user can edit the name, pick a picture that is uploaded to obtain a logo URL, and choose a
 * room from the home's room list, which has a default room appended. Save sends one add-device
 * request with these values; on success it posts update events, triggers discovery and finishes.
 * The qualerixAdded flag links submitDevice and onDestroy, so a type 48 device is unbound on
 * leaving unless the add succeeded.
 */
package com.melteren.watermeter.family.device.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomSelectAdapter;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.AddSmartDeviceRequest;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddSmartDeviceActivity extends BasePicSelectActivity {

    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.imgDevicePic)
    ImageView imgDevicePic;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;
    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Taken from MyApp once in initData and reused for every request and upload on this screen.
     */
    private UserInfo userInfo;
    private List<SmartRoomList.SmartRoom> roomList;
    /**
     * Read from the "deviceType" extra, and -1 when the extra is absent. Type 48 also decides
     * whether onDestroy unbinds the device.
     */
    private int deviceType;
    /**
     * Starts at 0, the id given to the appended default room. That room is also the one
     * preselected in the list, so saving without tapping a room targets the default room.
     */
    private long roomId;
    /**
     * Null until an image upload returns retCode "0". submitDevice sends whatever value this holds
     * at that moment, so a save made before the upload returns carries no logo URL.
     */
    private String deviceLogoUrl;
    private String deviceName;
    /**
     * Logo URL from the intent, used only for display; an uploaded picture's URL goes in
     * deviceLogoUrl instead.
     */
    private String deviceLogo;
    private String hardwareId;
    private String cameraDeviceId;
    private String gatewayMac;
    private String devicePassword;
    private RoomSelectAdapter roomAdapter;
    /** Set once a device of type 48 has been added successfully. */
    private boolean qualerixAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_smart_device);

        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_add_smart_device, getString(R.string.device_add));

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        initData();
    }

    private void initData() {
        userInfo = MyApp.getInstance().getUserInfo();

        setTitleLeftText(getString(R.string.cancel));
        tvLeft.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextColor(Color.parseColor("#333333"));
        setTitleRightText(getString(R.string.save));

        deviceType = getIntent().getIntExtra("deviceType", -1);
        hardwareId = getIntent().getStringExtra("hardwareId");
        cameraDeviceId = getIntent().getStringExtra("camera_device_id");
        gatewayMac = getIntent().getStringExtra("gatewayMac");
        devicePassword = getIntent().getStringExtra("devicePwd");
        deviceLogo = getIntent().getStringExtra("device_logo");
        deviceName = getIntent().getStringExtra("deviceName");
        // An empty or missing name falls back to the name WaterMeterTypes gives for deviceType.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = WaterMeterTypes.getMeterName(mContext, deviceType);
        }

        tvDeviceName.setText(deviceName);

        // Without a logo extra the default picture is shown; otherwise the logo loads with that
        // picture as its placeholder.
        if (TextUtils.isEmpty(deviceLogo)) {
            imgDevicePic.setImageResource(R.mipmap.my_normall_photo_small);
        } else {
            ImageLoader.loadImageWithPlaceholder(mContext, deviceLogo, R.mipmap.my_normall_photo_small, imgDevicePic);
        }

        loadRooms();
    }

    /**
     * Shows the chosen bitmap at once, then uploads the file head_icon.jpg from the app's files
     * directory along with version, token, user id and language. Only retCode "0" stores the
     * returned URL. Other codes, parse errors and failures leave deviceLogoUrl as it was and show
     * no message.
     */
    @Override
    public void onImageSelected(Bitmap bitmap) {
        ImageLoader.loadBitmap(mContext, bitmap, imgDevicePic);

        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguageCode());

        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                if ("0".equals(result.getRetCode())) {
                    deviceLogoUrl = result.getUploadFileURL();
                }
            }

            @Override
            public void onParseError(String data) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Uploads the bitmap itself with the same four parameters and stores the returned URL on
     * retCode "0". Errors are ignored in the same way.
     */
    private void uploadBitmap(Bitmap bitmap) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguageCode());
        HttpHelper.uploadBitmap(ApiUrls.uploadFileUrl, bitmap, params, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                if ("0".equals(result.getRetCode())) {
                    deviceLogoUrl = result.getUploadFileURL();
                }
            }

            @Override
            public void onParseError(String data) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.imgDevicePic, R.id.tvDeviceName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                submitDevice();
                break;
            case R.id.imgDevicePic:
                // tvFamilyName is passed as the anchor view for the picture picker popup.
                showPicSelectPop(tvFamilyName);
                break;
            case R.id.tvDeviceName:
                showDeviceNameDialog();
                break;
        }
    }

    /**
     * Builds a request for a single device in the user's current home and the selected room.
     * shortId is set only when a camera id was given. The other fields are sent as they are,
     * including nulls from missing extras.
     */
    private void submitDevice() {
        AddSmartDeviceRequest deviceRequest = new AddSmartDeviceRequest();
        deviceRequest.setUserId(userInfo.getUserId());
        deviceRequest.setToken(userInfo.getToken());
        deviceRequest.setHomeId(userInfo.getHomeId());
        deviceRequest.setRoomId(roomId);
        List<AddSmartDeviceRequest.DeviceList> deviceLists = new ArrayList<>();
        AddSmartDeviceRequest.DeviceList deviceList = new AddSmartDeviceRequest.DeviceList();
        deviceList.setDeviceType(deviceType);
        deviceList.setDeviceName(deviceName);
        deviceList.setDeviceLogoURL(deviceLogoUrl);
        deviceList.setHardwareId(hardwareId);
        if (!TextUtils.isEmpty(cameraDeviceId)) {
            deviceList.setShortId(cameraDeviceId);
        }
        deviceList.setGatewayMac(gatewayMac);
        deviceList.setPassword(devicePassword);
        deviceLists.add(deviceList);
        deviceRequest.setDeviceList(deviceLists);

        showProgressDialog(getString(R.string.submiting));
        HttpHelper.postJsonTyped(ApiUrls.addSmartDeviceUrl, deviceRequest.toJsonString(), AddSmartDeviceResult.class, new ResultCallback<AddSmartDeviceResult>() {
            @Override
            public void onSuccess(AddSmartDeviceResult result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.addDeviceMeterSuccess));
                    // Two events are posted: an UpdateEvent of type 707 and an
                    // AddDeviceSuccessEvent. Discovery is then triggered for every device type,
                    // not only type 48.
                    EventBus.getDefault().post(new UpdateEvent(707));
                    EventBus.getDefault().post(new AddDeviceSuccessEvent());
                    QualerixSdkManager.getInstance(mContext).triggerDiscovery();
                    // Set before finish so that onDestroy, which runs after finish, skips the
                    // unbind for the device that was just added.
                    if (deviceType == 48) {
                        qualerixAdded = true;
                    }
                    finish();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String data) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.device_add_failed));
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.device_add_failed));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A type 48 device that was not added is released again on leaving.
        if (deviceType == 48 && !qualerixAdded) {
            // Runs after the cancel button, the back key or a failed save alike, since each of
            // these leaves qualerixAdded false. The unbind result is not acted on.
            QualerixSdkManager.getInstance(mContext)
                    .unbindDevice(hardwareId, new QualerixSdkManager.UnbindCallback() {
                        @Override
                        public void onUnbindSucceed() {}

                        @Override
                        public void onUnbindFailed(String code, String message) {}
                    });
        }
    }

    /**
     * Opens a name editor prefilled with the current name. Confirming empty text shows a hint and
     * keeps the dialog open. Otherwise the keyboard is hidden and the new name is stored and
     * shown, and submitDevice later sends it.
     */
    private void showDeviceNameDialog() {
        final InputDialog inputDialog = new InputDialog(mContext, false);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.setDeviceName));
        inputDialog.setInputText(deviceName);
        inputDialog.hideMessage();
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts(this.getString(R.string.cancel), this.getString(R.string.confirm));
        inputDialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View button, String text) {
                if (TextUtils.isEmpty(text))
                    ToastUtil2.postShort(getString(R.string.enterDeviceName));
                else {
                    hiddenKeyBoard(button);
                    deviceName = text;
                    tvDeviceName.setText(text);
                    inputDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the rooms of the user's current home. A null list, a parse error or a failure each
     * become an empty list, so the default room still appears; a failure also shows its message. A
     * non-zero retCode only shows the server message and builds no list.
     */
    private void loadRooms() {
        QueryRoomList queryRoomList = new QueryRoomList();
        queryRoomList.setUserId(userInfo.getUserId());
        queryRoomList.setToken(userInfo.getToken());
        queryRoomList.setHomeId(userInfo.getHomeId());
        HttpHelper.postJsonTyped(ApiUrls.getSmartRoomListUrl, queryRoomList.toJsonString(), SmartRoomList.class, new ResultCallback<SmartRoomList>() {
            @Override
            public void onSuccess(SmartRoomList result) {
                if ("0".equals(result.getRetCode())) {
                    roomList = result.getSmartRoomList();
                    if (roomList == null) {
                        roomList = new ArrayList<>();
                    }
                    showRooms();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String data) {
                roomList = new ArrayList<>();
                showRooms();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil2.postShort(message);
                roomList = new ArrayList<>();
                showRooms();
            }
        });
    }

    private void showRooms() {
        // Appends the default room (id 0) at the end on each call, and a newly built adapter
        // preselects that last index. For example, two rooms from the server give three entries
        // with the default at index 2, which matches roomId's starting value of 0.
        roomList.add(new SmartRoomList.SmartRoom(0L, getString(R.string.default_room), "", "", 0));
        if (roomAdapter == null) {
            roomAdapter = new RoomSelectAdapter(roomList, roomList.size() - 1);
            rvRoomList.setLayoutManager(new LinearLayoutManager(mContext));
            rvRoomList.setAdapter(roomAdapter);
            roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the room that is already selected changes nothing; any other tap
                    // copies that room's id into roomId for submitDevice.
                    if (roomAdapter.getSelectedPosition() != position) {
                        roomId = roomList.get(position).getRoomId();
                        roomAdapter.setSelectedPosition(position);
                    }
                }
            });
        } else {
            // Later loads only replace the data; this code does not reset the selected position.
            roomAdapter.setNewData(roomList);
        }
    }
}
