/*
 * Shows a meter's details passed in by the launching screen, lets the user edit its display name
 * and address and pick a logo image, then submits the device to the server. onCreate reads the
 * user and the meter, and fillViews copies the meter into the views and into fields.
 * onImageSelected uploads a picture file and stores the returned URL in deviceLogoUrl.
 * submitDevice later reads all those fields to build the add request. On a successful add it shows
 * a toast, posts an update event after a short delay, returns result code 200 and closes.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.AddWaterMeterBean;
import com.melteren.watermeter.bean.AddWaterMeterResult;
import com.melteren.watermeter.bean.MeterInfoResult;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ConfirmDeviceInfoActivity extends BasePicSelectActivity {

    @BindView(R.id.tvBaseTitle)
    TextView        baseTitle;
    @BindView(R.id.tvCancel)
    TextView        tvCancel;
    @BindView(R.id.tvConfirm)
    TextView        tvConfirm;
    @BindView(R.id.myToolbar)
    Toolbar         myToolbar;
    @BindView(R.id.img)
    ImageView       img;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.etDeviceName)
    EditText        etDeviceName;
    @BindView(R.id.etAddress)
    EditText        etAddress;
    @BindView(R.id.tvMeterNum)
    TextView        tvMeterNum;
    @BindView(R.id.tvIdCard)
    TextView        tvIdCard;
    @BindView(R.id.tvUserName)
    TextView        tvUserName;
    @BindView(R.id.ll_root)
    LinearLayout    llRoot;
    @BindView(R.id.tvDeviceType)
    TextView tvDeviceType;
    /**
     * Working copies of what will be submitted. fillViews seeds them from the meter, and
     * submitDevice overwrites deviceName and address from the edit boxes.
     */
    private String deviceName;
    private String address;
    /**
     * Stays null until an image upload returns retCode "0". submitDevice sends whatever value it
     * holds at that moment.
     */
    private String deviceLogoUrl;
    private UserInfo userInfo;
    private MeterInfoResult.ReResult meterInfo;
    private int deviceType;
    private String deviceTypeName;
    private String idCard;
    private String idCardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_device_info);
        // Binding must follow setContentView so the ids exist. fillViews below writes into the
        // bound views.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).fitsSystemWindows(true).init();

        userInfo = MyApp.getInstance().getUserInfo();
        // The launching intent must carry a MeterInfoResult.ReResult parcel under "content",
        // because fillViews reads it straight away.
        meterInfo = getIntent().getParcelableExtra("content");

        fillViews();
    }

    private void fillViews() {
        // The meter type both picks the display name and is sent unchanged as deviceType in
        // submitDevice.
        deviceType = meterInfo.getMeterType();
        deviceTypeName = WaterMeterTypes.getMeterName(mContext,deviceType);
        // The device name starts as the type name, so the name box is prefilled with it.
        deviceName = deviceTypeName;
        tvDeviceType.setText(deviceTypeName);

        idCard = meterInfo.getIdCard();
        tvIdCard.setText(idCard);
        idCardName = meterInfo.getIdCardName();
        tvUserName.setText(idCardName);
        tvMeterNum.setText(meterInfo.getMeterNo());
        address = meterInfo.getAddress();
        etAddress.setText(address);
        etDeviceName.setText(deviceName);
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm, R.id.civ})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ:
                showPicSelectPop(llRoot);
                break;
            case R.id.tvCancel:
                finish();
                break;

            case R.id.tvConfirm:
                submitDevice();
                break;
        }
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
        // The picked bitmap is shown at once, before and regardless of the upload's outcome.
        ImageLoader.loadBitmap(mContext, bitmap, civ);

        // The upload sends the file head_icon.jpg from the app's files directory; it does not
        // encode the bitmap argument.
        File file = new File(this.getFilesDir(), "head_icon.jpg");

        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguageCode());

        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, params,
                "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
                    @Override
                    public void onSuccess(UploadFileUrl result) {
                        // Only a retCode of "0" updates the logo URL. Any other code, a network
                        // failure or a parse error keeps the previous value and shows nothing to
                        // the user.
                        if ("0".equals(result.getRetCode())) {
                            deviceLogoUrl = result.getUploadFileURL();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onParseError(String result) {

                    }
                });
    }


    /**
     * 提交设备信息
     */
    private void submitDevice() {
        // Blank boxes fall back to defaults. For example, clearing the name box submits
        // deviceTypeName, and clearing the address box submits the meter's own address.
        deviceName = etDeviceName.getText().toString();
        if(TextUtils.isEmpty(deviceName)) deviceName = deviceTypeName;
        address = etAddress.getText().toString();
        if(TextUtils.isEmpty(address)) address = meterInfo.getAddress();

        showProgressDialog(getString(R.string.submiting));

        // Reads the current user again instead of using the field set in onCreate.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddWaterMeterBean addBean = new AddWaterMeterBean();
        addBean.setUserId(userInfo.getUserId());
        addBean.setToken(userInfo.getToken());
        addBean.setHomeId(userInfo.getHomeId());
        addBean.setDeviceName(deviceName);
        addBean.setDeviceType(deviceType);
        addBean.setDeviceLogoURL(deviceLogoUrl);
        // The meter number is sent both as the hardware id and as the meter number.
        addBean.setHardwareId(meterInfo.getMeterNo());
        addBean.setMeterNo(meterInfo.getMeterNo());
        addBean.setAddress(address);
        addBean.setProType(1);
        addBean.setIdCard(idCard);
        addBean.setIdCardName(idCardName);


        // Every callback path hides the progress dialog shown above. A non-zero retCode shows the
        // server's message and keeps the screen open, so the user can submit again.
        HttpHelper.postJsonTyped(ApiUrls.addSmartWaterMeterUrl, addBean.toJsonString(), AddWaterMeterResult.class, new ResultCallback<AddWaterMeterResult>() {
            @Override
            public void onSuccess(AddWaterMeterResult result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    MeterLog.logInfo("deviceId = " + result.getDeviceList().get(0).getDeviceId());
                    // The update event is posted 500 ms later through MyApp, not at once. It still
                    // fires after this activity has finished below.
                    MyApp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new UpdateEvent(201));
                        }
                    }, 500);

                    String msg;
                    // The meter's group picks the success message: 2000, 2001 and 2002 select the
                    // water, gas and electricity texts, and any other group gets the generic
                    // device text.
                    int group = WaterMeterTypes.getMeterGroup(deviceType);
                    switch (group){
                        case 2000:
                            msg = getString(R.string.addWaterMeterSuccess);
                            break;

                        case 2001:
                            msg = getString(R.string.addGasMeterSuccess);
                            break;

                        case 2002:
                            msg = getString(R.string.addElectricityMeterSuccess);
                            break;
                        default:
                            msg = getString(R.string.addDeviceMeterSuccess);
                            break;
                    }

                    ToastUtil2.postShort(msg);

                    Intent intent = new Intent();
                    intent.putExtra("content", 400);
                    // The caller gets result code 200 with an int extra under "content".
                    setResult(200, intent);

                    finish();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network and parse failures only close the dialog. The user gets no message, and
                // the form stays as typed.
                hideProgressDialog();
            }

            @Override
            public void onParseError(String result) {
                hideProgressDialog();
            }
        });
    }
}
