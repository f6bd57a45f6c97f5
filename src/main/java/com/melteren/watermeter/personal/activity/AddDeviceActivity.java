/*
 * Collects the data for a new metered device and submits it to the server: type, name, number,
 * address, identity card, user name and an optional picture. The type comes from an in-page
 * picker. The other text fields come back from input screens through onActivityResult, keyed by
 * request code. A chosen picture is uploaded at once, and only the URL the server returns is kept.
 * submitAddDevice checks the fields in a fixed order, posts them as JSON and, on success,
 * broadcasts an UpdateEvent and returns result code 200 before finishing.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.AddWaterMeterBean;
import com.melteren.watermeter.bean.AddWaterMeterResult;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceActivity extends BasePicSelectActivity {

    @BindView(R.id.tv_deviceType)
    TextView tvDeviceType;
    /**
     * 设备图标地址
     */
    private String deviceLogoUrl;

    @BindView(R.id.tvMeterName)
    TextView tvWaterMeterName;
    /**
     * 设备名称
     */
    private String deviceName;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tvMeterNum)
    TextView tvWaterMeterNum;
    /**
     * 水表编号
     */
    private String meterNumber;

    @BindView(R.id.tvMeterAddress)
    TextView tvWaterMeterAddress;
    /**
     * 水表地址
     */
    private String address;

    @BindView(R.id.tv_waterMeterIdCard)
    TextView tvWaterMeterIdCard;

    /**
     * 水表身份证
     */
    private String idCard;

    @BindView(R.id.tv_waterMeterUserName)
    TextView tvWaterMeterUserName;

    /**
     * 使用人姓名
     */
    private String userName;

    /**
     * Captured once in onCreate and used for the picture upload's token and user id;
     * submitAddDevice reads the current user again instead.
     */
    private UserInfo userInfo;

    @BindView(R.id.civ)
    CircleImageView civ;

    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;

    /**
     * Filled only from the meter-number screen's result and only logged in this class; it is not
     * sent with the device.
     */
    private String macAddress;

    /**
     * deviceNames and deviceTypeCodes are parallel resource arrays that the picker index selects
     * from together, so both must keep the same order and length.
     */
    private List<String> deviceNames;
    private int[] deviceTypeCodes;
    /**
     * Zero means no type has been chosen yet. Both the meter-number screen and submission refuse
     * to go on while it is zero.
     */
    private int deviceType;
    private OptionsPickerView devicePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_water_meter);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).fitsSystemWindows(true).init();
        userInfo = MyApp.getInstance().getUserInfo();
        String[] deviceNameArray = getResources().getStringArray(R.array.deviceName);
        deviceNames = new ArrayList<>(Arrays.asList(deviceNameArray));
        deviceTypeCodes = getResources().getIntArray(R.array.deviceType);
    }

    @OnClick({R.id.civ,
            R.id.tv_cancel,
            R.id.tv_confirm,
            R.id.tvMeterNum,
            R.id.tv_waterMeterIdCard,
            R.id.tvMeterAddress,
            R.id.tvMeterName,
            R.id.tv_deviceType,
            R.id.tv_waterMeterUserName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ:
                showPicSelectPop(llRoot);
                break;
            case R.id.tvMeterName:
                // Each input screen opens under its own request code (98, 100, 101, 110, and 99
                // for the meter number), and onActivityResult uses that code to decide which field
                // the returned text fills.
                goResultActivity(getString(R.string.deviceName), 100);
                break;
            case R.id.tvMeterNum:
                // The meter-number screen receives the chosen type, so a type has to be picked
                // first.
                if(deviceType == 0){
                    ToastUtil2.postShort(getString(R.string.pleaseSelectMeterType));
                }else{
                    Intent intent = new Intent(mContext, EditMeterNumActivity.class);
                    intent.putExtra("deviceType", deviceType);
                    startActivityForResult(intent, 99);
                }
                break;
            case R.id.tvMeterAddress:
                goResultActivity(getString(R.string.meterAddress), 101);
                break;
            case R.id.tv_waterMeterIdCard:
                goResultActivity(getString(R.string.meterIdCard), 98);
                break;
            case R.id.tv_waterMeterUserName:
                goResultActivity(getString(R.string.meterUserName), 110);
                break;
            case R.id.tv_deviceType:
                // A new picker is built on every tap. Choosing index 1, for example, shows
                // deviceNames[1] and stores deviceTypeCodes[1].
                devicePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tvDeviceType.setText(deviceNames.get(options1));
                        deviceType = deviceTypeCodes[options1];
                    }
                }).setTitleText(getString(R.string.deviceSelection)).build();
                devicePicker.setPicker(deviceNames);
                devicePicker.show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                submitAddDevice();
                break;
        }
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
        ImageLoader.loadBitmap(mContext, bitmap, civ);
        // Uploads whatever file sits at this fixed name in the app's files directory; the bitmap
        // argument is only displayed.
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguageCode());
        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl uploadFileUrl) {
                if("0".equals(uploadFileUrl.getRetCode())){
                    deviceLogoUrl = uploadFileUrl.getUploadFileURL();
                }
            }

            @Override
            public void onParseError(String message) {
                ToastUtil2.postShort(message);
            }

            @Override
            public void onFailure(String ex) {
                ToastUtil2.postShort(ex);
            }
        });
    }


    private void submitAddDevice() {

        // Checks run in this order and only the first missing item is reported, so with no type
        // and no name the user sees only the type prompt.
        if (deviceType == 0) {
            ToastUtil2.postShort(getString(R.string.pleaseSelectDeviceType));
        } else if (TextUtils.isEmpty(deviceName)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputDeviceName));
        } else if (TextUtils.isEmpty(meterNumber)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputMeterNumber));
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputAddress));
        } else if (TextUtils.isEmpty(idCard)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputMasterIdCard));
        } else if (TextUtils.isEmpty(userName)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputUserName));
        } else {
            showProgressDialog(getString(R.string.dataSubmit));
            // Each of the three callbacks hides the progress dialog, so every outcome of the
            // request closes it.
            UserInfo userInfo = MyApp.getInstance().getUserInfo();

            AddWaterMeterBean bean = new AddWaterMeterBean();
            bean.setUserId(userInfo.getUserId());
            bean.setToken(userInfo.getToken());
            bean.setHomeId(userInfo.getHomeId());
            bean.setDeviceName(deviceName);
            bean.setDeviceType(deviceType);
            bean.setDeviceLogoURL(deviceLogoUrl);
            // The same meter number is sent both as hardware id and as meter number.
            bean.setHardwareId(meterNumber);
            bean.setMeterNo(meterNumber);
            MeterLog.logError("waterMeterNum = " + meterNumber);
            bean.setAddress(address);
            bean.setIdCard(idCard);
            bean.setProType(1);
            bean.setIdCardName(userName);


            HttpHelper.postJsonTyped(ApiUrls.addSmartWaterMeterUrl, bean.toJsonString(), AddWaterMeterResult.class, new ResultCallback<AddWaterMeterResult>() {
                @Override
                public void onSuccess(AddWaterMeterResult bean) {
                    hideProgressDialog();
                    if ("0".equals(bean.getRetCode())) {
                        // Only the first entry of the returned device list is read, and its id is
                        // only logged.
                        long deviceId = bean.getDeviceList().get(0).getDeviceId();

                        MeterLog.logInfo("deviceId = " + deviceId);

                        // Code 201 reaches every EventBus subscriber of UpdateEvent before this
                        // screen closes.
                        EventBus.getDefault().post(new UpdateEvent(201));
                        String toastContent;
                        // 按设备分组提示对应的添加成功文案
                        switch (WaterMeterTypes.getMeterGroup(deviceType)) {
                            case 2000:
                                toastContent = getString(R.string.addWaterMeterSuccess);
                                break;
                            case 2001:
                                toastContent = getString(R.string.addGasMeterSuccess);
                                break;
                            case 2002:
                                toastContent = getString(R.string.addElectricityMeterSuccess);
                                break;
                            // Types whose group is none of the three codes get the generic device
                            // message.
                            default:
                                toastContent = getString(R.string.addDeviceMeterSuccess);
                        }
                        ToastUtil2.postShort(toastContent);
                        Intent intent = new Intent();
                        intent.putExtra("content", 400);
                        // The caller receives result code 200 and an int extra named content with
                        // value 400. This activity reads content from its own input screens as a
                        // string, so the key carries different types in the two directions.
                        setResult(200, intent);
                        finish();

                    } else {
                        // On a non-zero retCode the dialog is already hidden and the screen stays
                        // open with the server's message, so the user can change fields and submit
                        // again.
                        ToastUtil2.postShort(bean.getRetMsg());
                    }
                }

                @Override
                public void onParseError(String message) {
                    // A parse error only closes the dialog, with no message shown.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(String ex) {
                    hideProgressDialog();
                    ToastUtil2.postShort(ex);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent with extras fills a field. A missing
        // content extra stores null, which submitAddDevice then reports as empty.
        if (data != null && null != data.getExtras()) {
            String content = data.getExtras().getString("content");
            switch (requestCode) {
                case 98:
                    idCard = content;
                    tvWaterMeterIdCard.setText(content);
                    break;
                case 99:
                    meterNumber = content;
                    tvWaterMeterNum.setText(content);
                    macAddress = data.getExtras().getString("mac_address");
                    MeterLog.logInfo("waterMeterNumber = " + content + ", mac = " + macAddress);

                    break;
                case 100:

                    tvWaterMeterName.setText(content);
                    deviceName = content;
                    break;
                case 101:

                    tvWaterMeterAddress.setText(content);
                    address = content;
                    break;
                case 110:

                    userName = content;
                    tvWaterMeterUserName.setText(content);
                    break;

            }
        } else {
            // When no Intent or no extras come back, every field keeps its previous value.
            MeterLog.logInfo("data is null");
        }
    }


}
