/*
 * Screen for creating a room in the user's home, or editing an existing one, chosen by the
 * "operateType" intent extra. onCreate fixes the mode and room id, then initRoom fills in the name
 * and picture and starts loading devices. In edit mode the room's own devices are fetched into
 * selectedDeviceIds first, and only then is the family device list loaded. setupDeviceList turns
 * that list into check states and a clickable RecyclerView. saveRoom sends the name, picture URLs
 * and selected ids to the create or update endpoint, then on success posts an update event and
 * closes.
 */
package com.melteren.watermeter.family.room.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FamilyDeviceAdapter;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CreateRoomBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.RoomBean;
import com.melteren.watermeter.bean.RoomDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UpdateRoomBean;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.UpdateEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加房间
 */
public class AddRoomActivity extends BasePicSelectActivity {

    /**
     * Room id held in create mode, before the room has a server id. setupDeviceList compares
     * device room ids with currentRoomId only in edit mode.
     */
    private static final long DEFAULT_ROOM_ID = -1000;
    /**
     * Values of the "operateType" extra; a missing extra reads as TYPE_CREATE.
     */
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_EDIT = 2;

    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.imgRoomPic)
    ImageView imgRoomPic;
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    private UserInfo userInfo;
    /**
     * Device ids sent by saveRoom. In edit mode it starts with the room's current devices, and it
     * is then changed by list taps and by the move dialog.
     */
    private List<Long> selectedDeviceIds;
    private List<FamilyDeviceList.FamilyDevice> deviceList;
    private FamilyDeviceAdapter deviceAdapter;
    private String roomName;
    /**
     * Preset room passed in create mode; its name and drawable become the starting name and
     * picture.
     */
    private RoomBean room;
    private long currentRoomId;
    /**
     * Picture URL from the latest successful upload, or from editRoom in edit mode; roomLogoUrl is
     * assigned only from editRoom.
     */
    private String roomLogoUrl = "", roomPictureUrl = "";
    private int operateType;
    private SmartRoomList.SmartRoom editRoom;

    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);
        unbinder = ButterKnife.bind(this);

        operateType = getIntent().getIntExtra("operateType", TYPE_CREATE);
        String titleString = "";
        switch (operateType) {
            case TYPE_CREATE:
                titleString = getString(R.string.create_room);
                currentRoomId = DEFAULT_ROOM_ID;
                break;
            case TYPE_EDIT:
                titleString = getString(R.string.edit_room);
                // Both modes read the "object" extra but as different types: SmartRoom here, and
                // RoomBean in initRoom for create mode.
                editRoom = getIntent().getParcelableExtra("object");
                currentRoomId = editRoom.getRoomId();

                roomLogoUrl = editRoom.getRoomLogoURL();
                roomPictureUrl = editRoom.getRoomPictureURL();
                break;
        }
        setNormalTitleView(R.id.title_addRoom, titleString);

        userInfo = MyApp.getInstance().getUserInfo();

        initRoom();
    }

    private void initRoom() {
        setTitleLeftText(getString(R.string.cancel), R.color.gray6);
        setTitleRightText(getString(R.string.save), R.color.saveColor);

        selectedDeviceIds = new ArrayList<>();

        if (operateType == TYPE_CREATE) {
            room = getIntent().getParcelableExtra("object");

            if (room != null) {
                roomName = room.getName();
                tvRoomName.setText(roomName);
                int roomLogo = room.getResId();
                // The same drawable is decoded and uploaded so that a preset picture gets a server
                // URL in roomPictureUrl, even if the user never picks an image.
                imgRoomPic.setImageResource(room.getResId());

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), roomLogo);
                uploadBitmap(bitmap);
            }

            // Create mode preselects nothing and loads the family devices directly.
            loadFamilyDevices();
        } else {
            roomName = editRoom.getRoomName();
            tvRoomName.setText(roomName);
            ImageLoader.loadImageWithPlaceholder(mContext, editRoom.getRoomPictureURL(), R.mipmap.my_normall_photo, imgRoomPic);

            // Edit mode calls loadRoomDevices, which itself calls loadFamilyDevices once the
            // room's devices are known.
            loadRoomDevices();
        }
    }

    /**
     * Fetches the devices of the room being edited and records their ids, so saving without
     * changes keeps them. The family list is loaded only after a "0" retCode, so on an error code,
     * parse error or failure the device list is never built.
     */
    private void loadRoomDevices() {
        showProgressDialog();
        QueryRoomDeviceList queryRoomDeviceList = new QueryRoomDeviceList();
        queryRoomDeviceList.setUserId(userInfo.getUserId());
        queryRoomDeviceList.setToken(userInfo.getToken());
        queryRoomDeviceList.setHomeId(userInfo.getHomeId());
        queryRoomDeviceList.setRoomId(editRoom.getRoomId());
        queryRoomDeviceList.setDeviceFlag(0);
        HttpHelper.postJsonTyped(ApiUrls.getRoomDeviceListUrl, queryRoomDeviceList.toJsonString(), RoomDeviceList.class, new ResultCallback<RoomDeviceList>() {
            @Override
            public void onSuccess(RoomDeviceList result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    List<RoomDeviceList.RoomDeviceListBean> roomDeviceListBeans = result.getRoomDeviceList();

                    // A null list is treated as a room with no devices.
                    if (roomDeviceListBeans != null) {
                        int size = roomDeviceListBeans.size();
                        for (int i = 0; i < size; i++) {
                            selectedDeviceIds.add(roomDeviceListBeans.get(i).getDeviceId());
                        }
                    }

                    loadFamilyDevices();

                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String error) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows the chosen bitmap at once, then uploads "head_icon.jpg" from the app files directory
     * together with the user fields. roomPictureUrl changes only on retCode "0". Parse errors and
     * failures are ignored and keep the previous URL, and saveRoom does not wait for the upload.
     */
    @Override
    public void onImageSelected(Bitmap bitmap) {
        ImageLoader.loadBitmap(mContext, bitmap, imgRoomPic);

        File file = new File(AddRoomActivity.this.getFilesDir(), "head_icon.jpg");

        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "1.0.0");
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("language", MyApp.getInstance().getLanguageCode());

        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, map, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                if ("0".equals(result.getRetCode())) {
                    roomPictureUrl = result.getUploadFileURL();
                }
            }

            @Override
            public void onParseError(String error) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Sends the same form fields as onImageSelected but uploads the bitmap itself; used for the
     * preset room picture in create mode.
     */
    private void uploadBitmap(Bitmap bitmap) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "1.0.0");
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("language", MyApp.getInstance().getLanguageCode());

        HttpHelper.uploadBitmap(ApiUrls.uploadFileUrl, bitmap, map, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                if ("0".equals(result.getRetCode())) {
                    roomPictureUrl = result.getUploadFileURL();
                }
            }

            @Override
            public void onParseError(String error) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * Uses the same endpoint as loadRoomDevices, but with room id -1L, and parses the answer as
     * FamilyDeviceList. Each entry carries its own roomId, which setupDeviceList uses.
     */
    private void loadFamilyDevices() {
        showProgressDialog();
        QueryRoomDeviceList queryRoomDeviceList = new QueryRoomDeviceList();
        queryRoomDeviceList.setUserId(userInfo.getUserId());
        queryRoomDeviceList.setToken(userInfo.getToken());
        queryRoomDeviceList.setHomeId(userInfo.getHomeId());
        queryRoomDeviceList.setDeviceFlag(0);
        queryRoomDeviceList.setRoomId(-1L);
        HttpHelper.postJsonTyped(ApiUrls.getRoomDeviceListUrl, queryRoomDeviceList.toJsonString(), FamilyDeviceList.class, new ResultCallback<FamilyDeviceList>() {
            @Override
            public void onSuccess(FamilyDeviceList result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    deviceList = result.getRoomDeviceList();
                    // A null list becomes empty, so the adapter is still set up, with zero rows.
                    if (deviceList == null) {
                        deviceList = new ArrayList<>();
                    }
                    setupDeviceList();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String error) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }


    /**
     * Check state codes as used here: 0 unassigned and unchecked, 1 unassigned and checked, 2 in
     * this room and unchecked, 3 in this room and checked, 4 in another room and not selectable, 5
     * moved here from another room. Setup assigns only 0, 3 and 4. For example, when editing room
     * 7, a device with roomId 7 gets 3, one with DEFAULT_ROOM gets 0, and one with roomId 9 gets
     * 4.
     */
    private void setupDeviceList() {
        for (int i = 0; i < deviceList.size(); i++) {
            FamilyDeviceList.FamilyDevice device = deviceList.get(i);
            // In create mode currentRoomId is DEFAULT_ROOM_ID, so only the unassigned/assigned
            // split decides the state.
            if (operateType == TYPE_CREATE) {  //如果是创建房间,那么所有不在某房间的设备,checkState = 0,否则为4(不可选)
                if (device.getRoomId() == QueryRoomDeviceList.DEFAULT_ROOM) {  //不在房间
                    device.setCheckState(0);
                } else {
                    device.setCheckState(4);
                }
            } else {
                if (device.getRoomId() == currentRoomId) {  //如果设备在此房间
                    device.setCheckState(3);
                } else {  //如果该设备不在此房间内
                    if (device.getRoomId() != QueryRoomDeviceList.DEFAULT_ROOM) {    //如果是在其他房间,不可选
                        device.setCheckState(4);
                    } else {  //未划分房间,可选
                        device.setCheckState(0);
                    }
                }
            }
        }
        // The adapter holds the same deviceList objects, so checkState changes made on them show
        // after notifyDataSetChanged.
        deviceAdapter = new FamilyDeviceAdapter(deviceList);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        rvDeviceList.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeterLog.logInfo("position = " + position);
                // The branch is chosen by the device's stored roomId, which taps never change;
                // only checkState and selectedDeviceIds move.
                FamilyDeviceList.FamilyDevice device = deviceList.get(position);
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
                long deviceId = device.getDeviceId();
                long roomId = device.getRoomId();

                MeterLog.logInfo("thisRoomId = " + currentRoomId + ", selectRoomId = " + roomId);

                // Unassigned device: a tap toggles 0 to 1 (id added) and 1 to 0 (id removed).
                if (roomId == QueryRoomDeviceList.DEFAULT_ROOM) {   //未划分房间
                    if (device.getCheckState() == 0) {  //未勾选
                        cb.setChecked(true);
                        selectedDeviceIds.add(deviceId);
                        device.setCheckState(1);
                    } else {
                        cb.setChecked(false);
                        // remove is called with a long, so it boxes to Long and uses
                        // remove(Object), dropping the id value. remove(int) does not apply
                        // because long does not narrow to int.
                        selectedDeviceIds.remove(deviceId);
                        device.setCheckState(0);
                    }
                } else if (roomId == currentRoomId) {   //在当前房间
                    // These devices start at 3, so the first tap goes to 2 and removes the id. The
                    // contains check keeps one entry per id when it is checked again.
                    if (device.getCheckState() == 2) {
                        cb.setChecked(true);
                        if (!selectedDeviceIds.contains(deviceId)) {
                            selectedDeviceIds.add(deviceId);
                        }
                        device.setCheckState(3);
                    } else {
                        cb.setChecked(false);
                        selectedDeviceIds.remove(deviceId);
                        device.setCheckState(2);
                    }
                } else {
                    //如果是在其它房间
                    if (device.getCheckState() == 4) {
                        // From state 4 only the dialog opens; the state changes only if the user
                        // confirms there.
                        showMoveDeviceDialog(device, cb);
                    } else {
                        // A tap on a state 5 device undoes the move: unchecked, disabled, id
                        // removed, back to 4.
                        cb.setChecked(false);
                        cb.setEnabled(false);
                        selectedDeviceIds.remove(deviceId);
                        device.setCheckState(4);
                    }
                }

                // Redraws every row from the updated checkStates.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks whether to move a device from its current room into this one. Confirming enables and
     * checks the box, sets state 5 and adds the id; cancelling leaves state 4 and the id
     * unselected.
     */
    private void showMoveDeviceDialog(FamilyDeviceList.FamilyDevice device, CheckBox cb) {
        InputDialog dialog = new InputDialog(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.set_move));
        dialog.setMessageTextSize(14);
        // Format arguments are the device's current room name first, then this room's name.
        dialog.setMessage(String.format(getString(R.string.move_device_tips), device.getRoomName(), roomName));
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.move));
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View btnSure) {
                cb.setEnabled(true);
                cb.setChecked(true);
                device.setCheckState(5);
                selectedDeviceIds.add(device.getDeviceId());
            }
        });
    }

    @OnClick({R.id.tvRoomName, R.id.imgRoomPic, R.id.tvLeft, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRoomName:
                showRoomNameDialog();
                break;
            case R.id.imgRoomPic:
                showPicSelectPop(tvFamilyName);
                break;
            case R.id.tvRight:
                saveRoom();
                break;
            case R.id.tvLeft:
                // Cancel closes the screen without sending any save request.
                finish();
                break;
        }
    }


    /**
     * Room name prompt: empty input shows a toast and leaves the dialog open. Other input hides
     * the keyboard, stores roomName, updates the label and dismisses the dialog.
     */
    private void showRoomNameDialog() {
        InputDialog dialog = new InputDialog(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.set_room_name));
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));

        dialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View btnConfirm, String inputContent) {
                if (TextUtils.isEmpty(inputContent)) {
                    ToastUtil2.postShort(getString(R.string.please_input_room_name));
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btnConfirm.getWindowToken(), 0); //隐藏键盘
                    roomName = inputContent;
                    tvRoomName.setText(inputContent);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Create mode posts a CreateRoomBean with the home id; edit mode posts an UpdateRoomBean with
     * currentRoomId instead. Both send the name, URLs and selected ids as they are at the moment
     * of the tap. On a non-"0" retCode only the progress dialog is hidden and the screen stays
     * open.
     */
    public void saveRoom() {
        String url;
        String json;
        if (operateType == TYPE_CREATE) {
            url = ApiUrls.createSmartRoomUrl;
            CreateRoomBean createRoomBean = new CreateRoomBean();
            createRoomBean.setUserId(userInfo.getUserId());
            createRoomBean.setToken(userInfo.getToken());
            createRoomBean.setHomeId(userInfo.getHomeId());
            createRoomBean.setRoomName(roomName);
            createRoomBean.setRoomLogoURL(roomLogoUrl);
            createRoomBean.setRoomPictureURL(roomPictureUrl);
            createRoomBean.setDeviceList(selectedDeviceIds);

            json = createRoomBean.toJsonString();
        } else {
            url = ApiUrls.updateSmartRoomUrl;
            UpdateRoomBean updateRoomBean = new UpdateRoomBean();
            updateRoomBean.setUserId(userInfo.getUserId());
            updateRoomBean.setToken(userInfo.getToken());
            updateRoomBean.setRoomId(currentRoomId);
            updateRoomBean.setRoomName(roomName);
            updateRoomBean.setRoomLogoURL(roomLogoUrl);
            updateRoomBean.setRoomPictureURL(roomPictureUrl);
            updateRoomBean.setDeviceList(selectedDeviceIds);

            json = updateRoomBean.toJsonString();
        }

        showProgressDialog(getString(R.string.submiting));
        HttpHelper.postJsonTyped(url, json, BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    if (operateType == TYPE_CREATE) {
                        ToastUtil2.postShort(getString(R.string.addSuccess));
                    } else {
                        ToastUtil2.postShort(getString(R.string.modify_successfully));
                    }
                    // Posts an UpdateEvent with code 702 on the default EventBus before closing,
                    // so subscribers elsewhere can react to the saved room.
                    EventBus.getDefault().post(new UpdateEvent(702));
                    finish();
                }
            }

            @Override
            public void onParseError(String error) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }
}
