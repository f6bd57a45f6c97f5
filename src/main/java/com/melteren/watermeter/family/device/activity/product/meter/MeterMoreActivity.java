/*
 * Presents and edits one meter's details. onCreate reads the device and room ids from the
 * launching intent and labels the meter kind, then loadMeterInfo fills the name, number, address
 * and logo from the server. Editing the name or address through a result screen, or picking a new
 * picture, stores the new value in a field and calls updateMeterInfo. That method sends every
 * non-empty edited field together and reloads the details if the update fails. The fetched
 * MeterInfo is kept for the status screen, and an EventBus subscription, registered in onCreate
 * and released in onDestroy, keeps roomId current for the location screen.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.os.Parcelable;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.UpdateWaterMeter;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.DeviceLocationManagerActivity;
import com.melteren.watermeter.personal.activity.UserFeedbackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeterMoreActivity extends BasePicSelectActivity {
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tvMeterType)
    TextView tvMeterType;
    @BindView(R.id.tvMeterAddress)
    TextView tvMeterAddress;
    @BindView(R.id.tvMeterUse)
    TextView tvMeterUse;
    @BindView(R.id.tvMeterNum)
    TextView tvMeterNum;
    @BindView(R.id.tvAnalysis)
    TextView tvAnalysis;
    @BindView(R.id.tvPayRecord)
    TextView tvPayRecord;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.tvRename)
    TextView tvRename;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvShortcut)
    TextView tvShortcut;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;

    /**
     * Signed-in user from the application. Its token and user id go into every request, and its
     * device id and type are the fallbacks when the intent lacks them.
     */
    private UserInfo userInfo;
    private long deviceId;
    private long roomId;
    /**
     * logoUrl, deviceName and deviceAddress start null and keep the last value set, so each later
     * updateMeterInfo call resends them. For example, after a rename, an address edit sends both
     * the new address and the earlier name.
     */
    private String logoUrl;
    private String deviceName;
    private String deviceAddress;

    /**
     * Null until loadMeterInfo succeeds. The status click passes it as is, so tapping before the
     * reply arrives sends a null extra and the status screen leaves its texts unchanged.
     */
    private MeterInfo meterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_more);
        unbinder = ButterKnife.bind(this);

        // Lets onMessageEvent receive events. onDestroy unregisters, and the two must stay paired,
        // or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);

        userInfo = MyApp.getInstance().getUserInfo();

        // Falls back to the user's current device id when the launcher passed no deviceId extra.
        // This id is used by every request and by the analysis, pay record and location screens.
        deviceId = this.getIntent().getLongExtra("deviceId", userInfo.getDeviceId());

        // -1 marks that no room was passed. It is forwarded unchanged to the location screen
        // unless a 707 event replaces it.
        roomId = this.getIntent().getLongExtra("roomId", -1);

        MeterLog.logInfo("location id = " + deviceId + ", roomId = " + roomId);

        int type = getIntent().getIntExtra("deviceType", userInfo.getDeviceType());

        setNormalTitleView(R.id.title_waterMeterDetail, getString(R.string.more));

        String meterType;

        // The group code from WaterMeterTypes picks the label: 2000 gives the waterMeter string,
        // 2001 gasMeter, 2002 eleMeter, and any other value the generic device string. That label
        // is then inserted into the meterType format string.
        switch (WaterMeterTypes.getMeterGroup(type)) {
            case 2000:
                meterType = getString(R.string.waterMeter);
                break;
            case 2001:
                meterType = getString(R.string.gasMeter);
                break;
            case 2002:
                meterType = getString(R.string.eleMeter);
                break;
            default:
                meterType = getString(R.string.device);
                break;
        }
        tvMeterType.setText(getString(R.string.meterType, meterType));

        loadMeterInfo();
    }

    /**
     * Fetches the meter record for deviceId. The progress dialog opened here is closed in each of
     * the three callbacks, so no outcome leaves it showing. This runs from onCreate and again
     * after a failed update, so the views return to the server's values.
     */
    private void loadMeterInfo() {
        QueryWaterMeter queryWaterMeter = new QueryWaterMeter();
        queryWaterMeter.setUserId(userInfo.getUserId());
        queryWaterMeter.setToken(userInfo.getToken());
        queryWaterMeter.setDeviceId(deviceId);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterInfoUrl, queryWaterMeter.toJsonString(), MeterInfo.class, new ResultCallback<MeterInfo>() {
            @Override
            public void onSuccess(final MeterInfo meterInfo) {
                hideProgressDialog();
                // A retCode of "0" is success. Any other code shows the server's message and
                // leaves the fields and the stored meterInfo as they were.
                if ("0".equals(meterInfo.getRetCode())) {
                    // The parameter shadows the field, so the outer instance is named explicitly
                    // to keep the record for the status screen.
                    MeterMoreActivity.this.meterInfo = meterInfo;

                    tvRename.setText(meterInfo.getDeviceName());
                    tvMeterNum.setText(meterInfo.getMeterNo());
                    tvMeterAddress.setText(meterInfo.getAddress());
                    tvMeterUse.setText(meterInfo.geteCode());

                    MeterLog.logInfo("pic url = " + meterInfo.getDeviceLogoURL());
                    // An empty or missing logo URL skips loading, so the view keeps whatever image
                    // it already shows.
                    if (!TextUtils.isEmpty(meterInfo.getDeviceLogoURL())) {
                        ImageLoader.loadImageWithPlaceholder(mContext, meterInfo.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, civ);
                    }

                } else {
                    ToastUtil2.postLong(meterInfo.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String t) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
        ImageLoader.loadBitmap(mContext, bitmap, civ);
        File imageFile = new File(getFilesDir(), "head_icon.jpg");

        Map<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguageCode());

        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, params, "uploadFile", imageFile, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                if ("0".equals(result.getRetCode())) {
                    logoUrl = result.getUploadFileURL();
                    updateMeterInfo();
                } else {
                    ToastUtil2.postLong(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {

            }

            @Override
            public void onFailure(String t) {
                ToastUtil2.postLong(getString(R.string.update_failed));
            }
        });
    }

    /**
     * Builds one update from the stored fields, adding name, address and logo URL only when
     * non-empty, so untouched values are left out of the request. On success it posts
     * UpdateEvent(204) for other subscribers; this activity's own handler acts only on 707 and
     * ignores it. Parse errors and failures reload the details, so the edited text views show the
     * server's values again.
     */
    private void updateMeterInfo() {
        UpdateWaterMeter updateWaterMeter = new UpdateWaterMeter();
        updateWaterMeter.setToken(userInfo.getToken());
        updateWaterMeter.setUserId(userInfo.getUserId());
        updateWaterMeter.setDeviceId(deviceId);
        if (!TextUtils.isEmpty(deviceName)) {
            updateWaterMeter.setDeviceName(deviceName);
        }
        if (!TextUtils.isEmpty(deviceAddress)) {
            updateWaterMeter.setAddress(deviceAddress);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            updateWaterMeter.setDeviceLogoURL(logoUrl);
        }
        HttpHelper.postJsonTyped(ApiUrls.updateWaterMeterInfoUrl, updateWaterMeter.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postLong(getString(R.string.modify_successfully));

                    EventBus.getDefault().post(new UpdateEvent(204));
                } else {
                    ToastUtil2.postLong(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                loadMeterInfo();
            }

            @Override
            public void onFailure(String t) {
                ToastUtil2.postLong(getString(R.string.update_failed));
                loadMeterInfo();
            }
        });
    }

    @OnClick({R.id.civ, R.id.tvRename, R.id.tvMeterAddress, R.id.tvAnalysis, R.id.tvLocation, R.id.tvFeedback,
            R.id.tvState, R.id.tvPayRecord, R.id.tvProblem, R.id.tvShortcut})
    public void onClick(View view) {
        // A view needs both its id in @OnClick and a case here to respond to taps.
        switch (view.getId()) {
            case R.id.civ:
                showPicSelectPop(civ);
                break;
            case R.id.tvMeterAddress:
                // The request codes 100 and 101 given to goResultActivity are the keys
                // onActivityResult switches on. They decide whether the returned text is treated
                // as the address or the name.
                goResultActivity(getString(R.string.meterAddress), 101);
                break;
            case R.id.tvAnalysis:
                Intent intent = new Intent(mContext, MeterAnalysisActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.tvLocation:
                Intent location = new Intent(mContext, DeviceLocationManagerActivity.class);
                location.putExtra("deviceId", deviceId);
                // roomId may have been replaced by a 707 event since onCreate.
                location.putExtra("roomId", roomId);
                startActivity(location);
                break;
            case R.id.tvFeedback:
                startActivity(new Intent(mContext, UserFeedbackActivity.class));
                break;
            case R.id.tvState:
                Intent intent1 = new Intent(mContext, MeterStateActivity.class);
                // The cast selects the Parcelable overload of putExtra. MeterStateActivity reads
                // it back under the same "object" key with getParcelableExtra.
                intent1.putExtra("object", (Parcelable) meterInfo);
                startActivity(intent1);
                break;
            case R.id.tvPayRecord:
                Intent intent2 = new Intent(mContext, MeterPayRecordActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
            case R.id.tvRename:
                goResultActivity(getString(R.string.deviceName), 100);
                break;
        }
    }

    /**
     * 设置设备标志
     *
     * @param id 设备id
     */
    private void sendDeviceFlag(long id) {
        // Sends a single-element device list with flag value 2 in a form map. Only a "0" reply
        // shows a toast; other codes just close the dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(id);
        map.put("deviceList", deviceList);
        map.put("deviceFlag", 2);

        showProgressDialog();
        HttpHelper.postMap(ApiUrls.setSmartDeviceFlagUrl, map, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.setting_successfully));
                }
            }

            @Override
            public void onParseError(String response) {

                hideProgressDialog();
            }

            @Override
            public void onFailure(String t) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or extras change nothing. The returned "content" string may be null
        // or empty; it is still shown, but updateMeterInfo then omits that field from the request.
        if (data != null && data.getExtras() != null) {
            String result = data.getExtras().getString("content");
            switch (requestCode) {
                case 100:
                    // Stored so that later updates resend it, shown immediately, then saved.
                    deviceName = result;
                    tvRename.setText(deviceName);
                    updateMeterInfo();
                    break;

                case 101:
                    deviceAddress = result;
                    tvMeterAddress.setText(deviceAddress);
                    updateMeterInfo();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread, so fields can be changed here directly. Only type 707 is
     * handled. Its obj must be a Long, because the (long) cast unboxes it and any other type
     * throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent updateEvent) {
        MeterLog.logError("Intellingence Event type = " + updateEvent.getType());

        switch (updateEvent.getType()) {
            case 707:
                roomId = (long) updateEvent.getObj();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
