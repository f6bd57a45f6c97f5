/*
 * Collects a device number, typed or read from a QR scan, and returns it to the caller with result
 * code 200, as "content" plus a "mac_address" extra. The device type from the starting intent
 * decides the path. Subtype 1000 first opens DeviceScanActivity with the number and returns the
 * MAC that screen reports. Subtypes 1001 to 1003 return at once with an empty MAC. If the scan
 * screen answers 300, a dialog offers to add the device anyway. The meterNo field carries the
 * number from the click to the later activity result.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;

public class EditMeterNumActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.btnScan)
    Button btnScan;

    private boolean hasScanned;
    /**
     * Last number taken from the field or from the QR result. The request-10 result and the add
     * dialog both send this value back, so it must be set before DeviceScanActivity starts.
     */
    private String meterNo;
    /**
     * Read from the "deviceType" extra, or -1 if it is absent. A subtype outside 1000 to 1003
     * makes the complete button do nothing once the field is non-empty.
     */
    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_meter_num);
        // Binding must come after setContentView, so that the annotated ids exist in the view
        // tree.
        unbinder=ButterKnife.bind(this);
        deviceType = getIntent().getIntExtra("deviceType", -1);
        setNormalTitleView(R.id.title_meterNum, getString(R.string.deviceNumber2));
    }

    @OnClick({R.id.btn_complete,  R.id.btnScan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                meterNo=etContent.getText().toString();
                if (TextUtils.isEmpty(meterNo)) {
                    ToastUtil2.postShort(getString(R.string.inputMeterNo));
                } else {
                    switch (WaterMeterTypes.getMeterSubtype(deviceType)){
                        case 1000:
                            meterNo=etContent.getText().toString();
                            // Only the scan path limits length. A 15-character entry shows a toast
                            // and the activity stays open, while subtypes 1001 to 1003 accept any
                            // length.
                            if(meterNo.length()>14){
                                ToastUtil2.postShort(getString(R.string.inputMaxlenMeterNo));
                                return;
                            }
                            // The keyboard is hidden before the scan screen covers this one.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

                            Intent intent1=new Intent(mContext, DeviceScanActivity.class);
                            intent1.putExtra("bluetoothName", meterNo);
                            intent1.putExtra("deviceType", deviceType);
                            // Request code 10 routes the scan outcome to the second case in
                            // onActivityResult.
                            startActivityForResult(intent1,10);
                            break;
                        case 1001:
                        case 1002:
                        case 1003:
                            Intent intent2 = new Intent();
                            intent2.putExtra("content", meterNo);
                            // No scan runs on this path, so the MAC extra is an empty string
                            // rather than absent.
                            intent2.putExtra("mac_address", "");
                            setResult(200, intent2);
                            finish();
                            break;
                            default:
                            break;
                    }

                }
                break;
            case R.id.btnScan:
                Intent openCameraIntent = new Intent(mContext, CaptureActivity.class);
                // Request code 108 only fills the text field with the QR text. The user still has
                // to press complete to validate and return it.
                startActivityForResult(openCameraIntent, 108);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child that finishes without a result intent ends here for both request codes, and
        // nothing on screen changes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 108: {
                meterNo = data.getExtras().getString("qr_scan_result");
                etContent.setText(meterNo);
                hasScanned = true;
                break;
            }
            case 10: {
                if (data.getExtras() == null) {
                    return;
                }
                // 200 pairs the scanned "mac_address" with the meterNo saved when complete was
                // pressed. Editing the field during the scan does not change what is returned.
                if (resultCode == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("content", meterNo);
                    intent.putExtra("mac_address", data.getStringExtra("mac_address"));
                    setResult(200, intent);
                    finish();
                }else if(resultCode==300){
                    MeterLog.logError(data.getStringExtra("errorMsg"));
                    showAddDeviceDialog();
                }

            }
            default:
                break;
        }
    }

    private void showAddDeviceDialog() {
        final InputDialog inputDialog=new InputDialog(mContext);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.LEFT);
        inputDialog.setTitleText(getString(R.string.scanTips));
        inputDialog.setMessage(getString(R.string.notScanDstDeviceIsAdd));
        inputDialog.setButtonTexts(getString(R.string.cancel),getString(R.string.add));
        inputDialog.showCancelButton();
        inputDialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View view) {
                Intent intent1 = new Intent();
                intent1.putExtra("content", meterNo);
                // No scanned address exists on this path, so the number itself fills the
                // "mac_address" extra.
                intent1.putExtra("mac_address", meterNo);
                setResult(200, intent1);
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Any exception from hiding the keyboard is printed and swallowed, so back navigation
        // still runs.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

}
