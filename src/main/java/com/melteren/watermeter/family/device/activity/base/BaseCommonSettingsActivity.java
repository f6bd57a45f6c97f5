/*
 * Base screen for smart-device settings. onCreate inflates the subclass layout, binds views and
 * reads the current user. It then lets the subclass set up its views, draws a QR code of deviceId,
 * and shows or hides the virtual-key rows by device type. Clicks reach myClick, which opens the
 * avatar picker, location manager, feedback page, rename dialogs or a QR dialog. The logo, name
 * and alarm updates go through postRequest, which shows a progress dialog that each of their
 * callbacks hides. Successful name and logo saves update familyDevice and post EventBus events,
 * and a type-45 device is also renamed through a RenamePresenter whose success closes the screen.
 */
package com.melteren.watermeter.family.device.activity.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velravik.video.setting.rename.RenameView;
import com.velravik.video.setting.rename.model.RenameModelImpl;
import com.velravik.video.setting.rename.presenter.RenamePresenter;
import com.velravik.video.setting.rename.presenter.RenamePresenterImpl;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetDeviceInfoResultBean;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.event.DeviceReNameEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.family.device.activity.product.DeviceLocationManagerActivity;
import com.melteren.watermeter.personal.activity.UserFeedbackActivity;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 智能设备通用设置基类
 * 处理：头像选择与上传、设备重命名、虚拟按键、二维码展示等通用逻辑
 * 子类通过 getLayoutResId() 指定各自布局，通过 initView() 完成 UI 初始化
 */
public abstract class BaseCommonSettingsActivity extends BasePicSelectActivity implements RenameView {

    // ---- 通用 UI 字段 ----
    protected CircleImageView headIcon;
    protected TextView titleView;
    protected TextView deviceNameView;

    // 虚拟按键相关
    protected View firstKeyRow;
    /**
     * The four key rows and keyNameRow are only touched in onCreate when all five are non-null
     * after initView, so layouts without them skip the key logic entirely.
     */
    protected View secondKeyRow;
    protected LinearLayout thirdKeyRow;
    protected LinearLayout fourthKeyRow;
    protected LinearLayout keyNameRow;
    protected TextView leftKeyNameView;
    protected TextView rightKeyNameView;

    /**
     * QR bitmap of deviceId, built in onCreate or lazily on the first dialog open, then reused for
     * every later dialog.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Created only when supportsCameraRename is true at onCreate time; otherwise null, which
     * saveDeviceName checks before renaming through it.
     */
    private RenamePresenter renamePresenter;

    // ---- 传入数据 ----
    protected long deviceId;
    /**
     * Passed as the id to renamePresenter.reName after the server accepts a new name, while
     * deviceId is the id sent to the server and encoded in the QR code.
     */
    protected String deviceUid;
    /**
     * Read for type, name, room and logo; the location, rename and logo flows call it without a
     * null check, so it must be set before they run, while hasDualKeys and getKeyNames accept
     * null.
     */
    protected FamilyDeviceList.FamilyDevice familyDevice;
    /**
     * Assigned in onCreate from MyApp, before initView, and used for the token and userId in every
     * request map.
     */
    protected UserInfo userInfo;

    // 头像上传
    protected String uploadedIconUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        setContentView(contentView);
        // Binding must come after setContentView so ButterKnife can find the inflated views;
        // unbinder is inherited.
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // initView runs before showQrCode, the presenter check and the key-row logic, so deviceId,
        // familyDevice and the key-row fields must be assigned there for those steps to take
        // effect.
        initView();
        showQrCode();
        if (supportsCameraRename()) {
            renamePresenter = new RenamePresenterImpl(new RenameModelImpl(), this);
        }
        // 虚拟按键通用逻辑
        if (firstKeyRow != null && secondKeyRow != null && thirdKeyRow != null && fourthKeyRow != null && keyNameRow != null) {
            // Labels are filled first; dual-key devices then show all four rows and disable
            // keyNameRow, while other devices hide the rows and enable keyNameRow instead.
            refreshKeyNames();
            if (hasDualKeys()) {
                firstKeyRow.setVisibility(View.VISIBLE);
                secondKeyRow.setVisibility(View.VISIBLE);
                thirdKeyRow.setVisibility(View.VISIBLE);
                fourthKeyRow.setVisibility(View.VISIBLE);
                keyNameRow.setEnabled(false);
            } else {
                firstKeyRow.setVisibility(View.GONE);
                secondKeyRow.setVisibility(View.GONE);
                thirdKeyRow.setVisibility(View.GONE);
                fourthKeyRow.setVisibility(View.GONE);
                keyNameRow.setEnabled(true);
            }
        }
    }

    /**
     * 子类返回各自布局 ID
     */
    protected abstract int getLayoutResId();

    /**
     * 子类完成 UI 初始化
     */
    protected abstract void initView();

    /**
     * 通用点击事件分发
     */
    public void myClick(View v) {
        switch (v.getId()) {
            // Both the avatar image and its row open the picker; unknown ids fall through to
            // default and are ignored.
            case R.id.civ:
            case R.id.rlChangeIcon:
                showAvatarPicker();
                break;
            case R.id.tvLocation:
                // Needs familyDevice to be non-null, since its room id is read here.
                openLocationManager(familyDevice.getRoomId());
                break;
            case R.id.tvFeedback:
                openFeedback();
                break;
            case R.id.llReName:
                showRenameDialog();
                break;
            case R.id.rlQrcode:
                showQrCodeDialog();
                break;
            case R.id.llLeftReName:
                showKeyNameDialog(true);
                break;
            case R.id.llRightReName:
                showKeyNameDialog(false);
                break;
            default:
                break;
        }
    }

    private void showQrCode() {
        // Nothing is drawn when deviceId is zero or negative; showQrCodeDialog then encodes the id
        // itself on demand.
        if (deviceId > 0) {
            try {
                ImageView civQrcode = (ImageView) findViewById(R.id.civQrcode);
                if (civQrcode != null) {
                    // Encodes the decimal text of deviceId, e.g. 1024 becomes "1024", at a size of
                    // 200dp converted to pixels for this screen.
                    qrCodeBitmap = EncodingHandler.createQRCode(String.valueOf(deviceId),
                            ScreenUtils.dpToPx(this, 200));
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, null);
                    ImageView ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
                    if (qrCodeBitmap != null) {
                        civQrcode.setImageBitmap(qrCodeBitmap);
                    }
                }
            } catch (WriterException e) {
                // On encoding failure the trace is printed and qrCodeBitmap stays null, so
                // showQrCodeDialog retries later.
                e.printStackTrace();
            }
        }
    }

    private void showQrCodeDialog() {
        // Retries encoding when onCreate skipped or failed it; if it fails again, no dialog is
        // shown at all.
        if (qrCodeBitmap == null) {
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(String.valueOf(deviceId),
                        ScreenUtils.dpToPx(this, 200));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        if (qrCodeBitmap != null) {
            // Each dialog gets a newly inflated item_qrcode view holding the cached bitmap.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, null);
            ImageView ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
            ivQrcode.setImageBitmap(qrCodeBitmap);
            new MaterialDialog.Builder(mContext).customView(view, false).show();
        }
    }

    /* ================================ 头像上传 ================================ */

    /**
     * 获取选中的图片
     */
    @Override
    public void onImageSelected(Bitmap bitmap) {
        // The picked bitmap is shown at once, before the upload result is known, so a failed
        // upload leaves the local image on screen.
        ImageLoader.loadBitmap(mContext, bitmap, headIcon);

        // 上传图片
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "1.0.0");
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("language", MyApp.getInstance().getLanguageCode());
        // No progress dialog is shown for the upload. Parse errors and failures show their message.
        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, map, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                // retCode "0" means success; the returned URL is then stored and saved as the
                // device logo in a second request, so the server logo changes only after both
                // calls succeed.
                if ("0".equals(result.getRetCode())) {
                    uploadedIconUrl = result.getUploadFileURL();
                    // 上传成功后，保存设备头像
                    saveDeviceLogo(uploadedIconUrl);
                } else {
                    // Any other code shows the server's own message.
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                ToastUtil2.postShort(message);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil2.postShort(message);
            }
        });
    }

    /**
     * 保存设备头像
     */
    protected void saveDeviceLogo(String logoUrl) {
        // Posts deviceLogoURL to the update endpoint; on retCode "0" it reloads headIcon from the
        // URL, stores it on familyDevice and broadcasts an UpdateEvent with code 707 carrying the
        // device.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        map.put("deviceLogoURL", logoUrl);
        postRequest(map, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    if (headIcon != null) {
                        ImageLoader.loadDefaultPhoto(mContext, logoUrl, headIcon);
                    }
                    familyDevice.setDeviceLogoURL(logoUrl);
                    EventBus.getDefault().post(new UpdateEvent(707, familyDevice));
                    ToastUtil2.postShort(getString(R.string.modify_successfully));
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                // Parse errors and network failures only close the progress dialog, with no
                // message to the user.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    /* ================================ 头像与位置 ================================ */

    protected void showAvatarPicker() {
        // Does nothing when the layout has no headIcon; otherwise headIcon is passed to
        // showPicSelectPop.
        if (headIcon != null) {
            showPicSelectPop(headIcon);
        }
    }

    protected void openLocationManager(long roomId) {
        // Passes deviceId and the given roomId to the location screen as long extras.
        Intent intent = new Intent(mContext, DeviceLocationManagerActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("roomId", roomId);
        startActivity(intent);
    }

    /* ================================ 重命名 ================================ */

    protected void showRenameDialog() {
        final InputDialog inputDialog = new InputDialog(mContext, false);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.modify_device_name));
        // Prefills the current name only when it is not empty, leaving the input blank otherwise.
        if (!TextUtils.isEmpty(familyDevice.getDeviceName())) {
            inputDialog.setInputText(familyDevice.getDeviceName());
        }
        inputDialog.hideMessage();
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        inputDialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View v, String text) {
                // Empty input shows a toast and returns, keeping the dialog open for another try.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputDeviceName));
                    return;
                } else {
                    // Hides the keyboard through the confirm view's window before saving and
                    // dismissing.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                saveDeviceName(text);
                // Dismissed as soon as the request starts; the outcome arrives later by toast.
                inputDialog.dismiss();
            }
        });
    }

    /**
     * Splits the device name on "/" into left and right key names: "Hall/Porch" gives
     * {"Hall","Porch"}, while "Hall", "Hall/" (trailing empty part dropped by split) or "A/B/C"
     * fall back to the localised defaults. "/Porch" gives an empty left name. Both entries are
     * never null.
     */
    private String[] getKeyNames() {
        String[] result = new String[2];
        String defLeftKey = getString(R.string.left_key);
        String defRightKey = getString(R.string.right_key);
        result[0] = defLeftKey;
        result[1] = defRightKey;
        if (familyDevice != null) {
            String deviceName = familyDevice.getDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                String[] split = deviceName.split("/");
                if (split != null && split.length == 2) {
                    result[0] = split[0];
                    result[1] = split[1];
                }
            }
        }
        return result;
    }

    private void refreshKeyNames() {
        // Skipped when either label view is missing from the layout.
        if (leftKeyNameView != null && rightKeyNameView != null) {
            String[] keyNames = getKeyNames();
            leftKeyNameView.setText(keyNames[0]);
            rightKeyNameView.setText(keyNames[1]);
        }
    }

    protected void showKeyNameDialog(final boolean isLeft) {
        final InputDialog inputDialog = new InputDialog(mContext, false);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.CENTER);
        if (isLeft) {
            inputDialog.setTitleText(getString(R.string.modify_left_key_name));
        } else {
            inputDialog.setTitleText(getString(R.string.modify_right_key_name));
        }
        // Names are read once when the dialog opens; confirming rebuilds the full name from the
        // edited side and the stored other side.
        final String[] keyNames = getKeyNames();
        if (isLeft) {
            inputDialog.setInputText(keyNames[0]);
        } else {
            inputDialog.setInputText(keyNames[1]);
        }
        inputDialog.hideMessage();
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        inputDialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View v, String text) {
                if (TextUtils.isEmpty(text)) {
                    if (isLeft) {
                        ToastUtil2.postShort(getString(R.string.input_left_key_name));
                    } else {
                        ToastUtil2.postShort(getString(R.string.input_right_key_name));
                    }
                    return;
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                String newName;
                if (isLeft) {
                    // Editing the left key of "Hall/Porch" to "Yard" saves "Yard/Porch"; a name
                    // typed with "/" makes later splits yield more than two parts, so both keys
                    // then show defaults.
                    newName = text + "/" + keyNames[1];
                } else {
                    newName = keyNames[0] + "/" + text;
                }
                saveDeviceName(newName);
                inputDialog.dismiss();
            }
        });
    }

    /**
     * On retCode "0" updates the name label and familyDevice, refreshes key labels for dual-key
     * devices, posts UpdateEvent 707 and DeviceReNameEvent, then for type-45 devices also renames
     * by deviceUid.
     */
    protected void saveDeviceName(final String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        map.put("deviceName", name);
        postRequest(map, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    if (deviceNameView != null) {
                        deviceNameView.setText(name);
                    }
                    // The device is updated before refreshKeyNames, so the labels are split from
                    // the new name.
                    familyDevice.setDeviceName(name);
                    if (hasDualKeys()) {
                        refreshKeyNames();
                    }
                    EventBus.getDefault().post(new UpdateEvent(707, familyDevice));
                    EventBus.getDefault().post(new DeviceReNameEvent(deviceId, name));
                    ToastUtil2.postShort(getString(R.string.modify_successfully));
                    // The presenter rename runs only after the server accepted the name; its
                    // success callback finishes this activity.
                    if (supportsCameraRename() && renamePresenter != null) {
                        MeterLog.logDebug("camera device id===" + familyDevice.getShortId());
                        renamePresenter.reName(deviceUid, name);
                    }
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    /* ================================ 设备设置保存 ================================ */

    /**
     * 保存报警通知设置
     * 子类可直接调用
     */
    protected void saveAlarmNotice(int alarmNotice) {
        // Sends alarmNotice unchanged; on retCode "0" hands the result to onSettingSaved, while
        // other codes show the server message and skip the hook.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        map.put("alarmNotice", alarmNotice);
        postRequest(map, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.modify_successfully));
                    onSettingSaved(baseResultBean);
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 设置保存成功后的回调，子类可重写
     */
    protected void onSettingSaved(BaseResultBean result) {
    }

    /* ================================ 查询设备信息 ================================ */

    /**
     * 查询设备信息
     */
    protected void loadDeviceInfo() {
        // Posts without a progress dialog; onDeviceInfoLoaded is called only for retCode "0", and
        // other codes, parse errors and failures are ignored without any message.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        HttpHelper.postMap(ApiUrls.querySmartDeviceInfoUrl, map, new ResultCallback<GetDeviceInfoResultBean>() {
            @Override
            public void onSuccess(GetDeviceInfoResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    onDeviceInfoLoaded(result);
                }
            }

            @Override
            public void onParseError(String message) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 设备信息加载完成后的回调，子类可重写
     */
    protected void onDeviceInfoLoaded(GetDeviceInfoResultBean result) {
    }

    /* ================================ 通用网络请求 ================================ */

    private void postRequest(HashMap<String, Object> map, ResultCallback callback) {
        // The dialog shown here is closed by each callback branch of the logo, name and alarm
        // requests, never by this method.
        showProgressDialog(getString(R.string.dataSubmit));
        HttpHelper.postMap(ApiUrls.updateSmartDeviceInfoUrl, map, callback);
    }

    /* ================================ 反馈与生命周期 ================================ */

    protected void openFeedback() {
        startActivity(new Intent(mContext, UserFeedbackActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* ================================ RenameView ================================ */

    @Override
    public void onGetAlias(String s) {
    }

    @Override
    public void onRenameSucc() {
        // Called after a successful camera rename and closes the settings screen; onGetAlias and
        // onRenameFail do nothing.
        finish();
    }

    @Override
    public void onRenameFail() {
    }

    private boolean supportsCameraRename() {
        // Device type 45 enables the extra rename through RenamePresenter; returns false when
        // familyDevice is null.
        return familyDevice != null && familyDevice.getDeviceType() == 45;
    }

    /**
     * 判断是否为双路按键设备
     */
    protected boolean hasDualKeys() {
        // Types 33, 44 and 35 count as dual-key devices; a null familyDevice counts as single-key.
        return familyDevice != null && (familyDevice.getDeviceType() == 33
                || familyDevice.getDeviceType() == 44
                || familyDevice.getDeviceType() == 35);
    }
}
