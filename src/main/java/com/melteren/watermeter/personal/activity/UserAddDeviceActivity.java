/*
 * Lets a signed-in user add a device by typing or scanning an identifier. For device types 21 and
 * 37 the entered text goes to DeviceScanActivity, and this screen closes when that screen returns
 * data. For any other type the text is sent as a meter number to the meter-info endpoint, and a
 * found record is handed to ConfirmDeviceInfoActivity before this screen finishes. Scanning goes
 * through CaptureActivity, whose result fills the input box. The user info, device type and tip
 * message read in onCreate are shared by the click and query paths.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterInfoResult;
import com.melteren.watermeter.bean.QueryDeviceInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.DeviceScanActivity;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

public class UserAddDeviceActivity extends BaseActivity {

    private UserInfo userInfo;
    /**
     * 设备类型
     */
    private int deviceType;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etContent)
    EditText etContent;
    /*
* 传递提示内容
*/
    private String tipsMessage="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add_device);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userAddDevice, getString(R.string.addDevice));
        userInfo = MyApp.getInstance().getUserInfo();
        // Defaults to -1 when the caller passes no type, which sends input down the meter-number
        // query path.
        deviceType = getIntent().getIntExtra("deviceType", -1);
        // May be null if the extra is absent; it is only passed on to DeviceScanActivity.
        tipsMessage=getIntent().getStringExtra("tips_message");
        if (deviceType == 21
                ||deviceType==37) {//提示请输入网关号或者mac号
            etContent.setHint(getString(R.string.inputGatewayOrMac));
        }

    }

    /**
     * 添加设备点击事件
     */
    @OnClick({R.id.btnNext, R.id.btnScan})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnScan:
                intent = new Intent(mContext, CaptureActivity.class);
                // Request code 108 is matched in onActivityResult, which copies the scanned text
                // into the input box.
                startActivityForResult(intent, 108);
                break;
            case R.id.btnNext:
                String content = etContent.getText().toString();
                // Only empty text is rejected; whitespace-only input passes and is sent unchanged.
                if (TextUtils.isEmpty(content)) {
                    if (deviceType == 21
                            ||deviceType==37) {//提示请输入网关号或者mac号
                        ToastUtil2.postShort(getString(R.string.inputGatewayOrMac));
                    } else {
                        ToastUtil2.postShort(getString(R.string.please_input_need_add_meter_num));

                    }
                    return;
                }
                if (deviceType == 21
                        ||deviceType==37) {//跳转设备搜索页面
                    intent = new Intent(mContext, DeviceScanActivity.class);
                    MeterLog.logInfo("传入的设备类型：" + deviceType);
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("content", content);
                    intent.putExtra("tips_message",tipsMessage);
                    // Request code 10000 lets onActivityResult close this screen once the search
                    // screen returns with a data intent.
                    startActivityForResult(intent, 10000);
                } else {
                    queryDeviceInfo(content);
                }
                break;
        }
    }

    /**
     * 查询表的相关信息
     */
    private void queryDeviceInfo(final String content) {
        showProgressDialog();

        QueryDeviceInfo queryDeviceInfo = new QueryDeviceInfo();
        // userInfo is read in onCreate and must be non-null here, or these getters throw.
        queryDeviceInfo.setToken(userInfo.getToken());
        queryDeviceInfo.setUserId(userInfo.getUserId());
        QueryDeviceInfo.ReParam reParam = new QueryDeviceInfo.ReParam();
        reParam.setMeterNo(content);
        queryDeviceInfo.setReParam(reParam);
        HttpHelper.postJsonTyped(ApiUrls.queryMeterInfoUrl, queryDeviceInfo.toJsonString(), MeterInfoResult.class, new ResultCallback<MeterInfoResult>() {
            @Override
            public void onSuccess(MeterInfoResult result) {
                hideProgressDialog();
                // A retCode of "0" with a null reResult is reported the same way as a non-zero
                // code: the user is told the meter number does not exist.
                if ("0".equals(result.getRetCode())) {
                    if (result.getReResult() == null) {//无信息，补充提示
                        ToastUtil2.postShort(getString(R.string.meterNoNotExistent));
                    } else {
                        Intent intent = new Intent(mContext, ConfirmDeviceInfoActivity.class);
                        intent.putExtra("content", result.getReResult());
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtil2.postShort(getString(R.string.meterNoNotExistent));//吐司提示
                }
            }

            @Override
            public void onParseError(String rawData) {
                // Parse errors and network failures only close the progress dialog; no message is
                // shown and the screen stays open.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored for both request codes, so the search screen must return
        // an intent for this screen to close.
        if (data != null) {
            Bundle bundle;
            switch (requestCode) {
                case 108://扫码结果返回
                    bundle = data.getExtras();
                    // The scanned text is expected under the "qr_scan_result" key; if the intent
                    // carries no extras, getExtras returns null and this call throws.
                    String result = bundle.getString("qr_scan_result");
                    etContent.setText(result);
                    break;
                case 10000://设备搜索返回
                    finish();
                    break;
            }
        }
    }
}
