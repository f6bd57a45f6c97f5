/*
 * Collects the data for a new meter and registers it under one area. On create it reads the area
 * id from the intent, loads the device type names and codes from resources, and requests the
 * operator's price list. The price picker, the device type picker, the QR scan result and the form
 * fields fill the activity's state, and submit checks that state and posts it. A picked avatar is
 * shown at once and uploaded on its own, keeping only the returned URL. The price picker needs the
 * price list to have loaded, and a failed load is retried on the next price tap.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.AreaPriceList;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ManagerAddMeter;
import com.melteren.watermeter.bean.QueryPrice;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ManagerAddDeviceActivity extends BasePicSelectActivity {

    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.etMeterNum)
    EditText etMeterNum;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDeviceType)
    TextView tvDeviceType;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btnScan)
    Button btnScan;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;

    private UserInfo userInfo;
    private String avatarUrl;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private OptionsPickerView deviceTypePicker;
    private List<String> deviceNames;
    /**
     * Code of the chosen device type, taken from deviceTypeCodes; it stays 0 until a type is
     * picked, and submit treats 0 as not chosen.
     */
    private int deviceType;
    /**
     * Parallel to deviceNames: the picker position indexes both, so the two resource arrays must
     * have the same order and length.
     */
    private int[] deviceTypeCodes;
    /**
     * Area the meter is added to, read from the intent extra areaId; it is 0 when the extra is
     * absent.
     */
    private int areaId;
    /**
     * Null until loadPrices succeeds. The price tap uses null to trigger a reload and an empty
     * list to ask for a price to be added first.
     */
    private List<AreaPriceList.ReResult> priceList;
    private OptionsPickerView pricePicker;
    /**
     * Id of the chosen price entry; -1 means none is chosen and blocks submit.
     */
    private int priceId = -1;
    /**
     * Form values copied from the fields by submit; meterNumber is also set by the scan result.
     */
    private String meterNumber;
    private String address;
    private String userName;
    private String mobile;
    private String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_add_meter);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).fitsSystemWindows(true).init();

        areaId = getIntent().getIntExtra("areaId", 0);

        userInfo = MyApp.getInstance().getUserInfo();

        String[] deviceNameStrings = getResources().getStringArray(R.array.deviceName);
        deviceNames = new ArrayList<>(Arrays.asList(deviceNameStrings));
        deviceTypeCodes = getResources().getIntArray(R.array.deviceType);


        // Starts the price request at once, so the list is usually ready before the first price
        // tap.
        loadPrices();

    }

    /**
     * Posts the user's token and id to the operator price endpoint while a progress dialog shows.
     * A retCode of "0" stores the result list. Any other code shows the server message, and a
     * parse or network failure only closes the dialog. In those cases priceList keeps its old
     * value, null at first, so a later price tap calls this again.
     */
    private void loadPrices() {
        showProgressDialog();
        QueryPrice queryPrice = new QueryPrice();
        queryPrice.setToken(userInfo.getToken());
        queryPrice.setUserId(userInfo.getUserId());
        HttpHelper.postJsonTyped(ApiUrls.getOperatorPricesUrl, queryPrice.toJsonString(), AreaPriceList.class, new ResultCallback<AreaPriceList>() {
            @Override
            public void onSuccess(AreaPriceList areaPriceList) {
                hideProgressDialog();
                if ("0".equals(areaPriceList.getRetCode())) {
                    priceList = areaPriceList.getReResult();
                } else {
                    ToastUtil2.postShort(areaPriceList.getRetMsg());
                }
            }

            @Override
            public void onParseError(String result) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Handles taps from the bound views by id; the price and device type cases build a fresh
     * picker on each tap.
     */
    @OnClick({R.id.tvPrice, R.id.tvCancel, R.id.civ, R.id.btnScan, R.id.tvConfirm, R.id.tvDeviceType,
            R.id.etIdCard, R.id.etMobile, R.id.etAddress, R.id.etUserName, R.id.etMeterNum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPrice:
                // A null list means no load has succeeded yet, so the tap retries the load instead
                // of opening a picker.
                if (priceList == null) {
                    loadPrices();
                } else if (priceList.size() == 0) {
                    ToastUtil2.postShort(getString(R.string.pleaseAddPriceFirst));
                } else {
                    pricePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            AreaPriceList.ReResult reResult = priceList.get(options1);
                            // options1 is the index in priceList. For example, picking the third
                            // row reads priceList.get(2) and stores its id, which submit later
                            // sends.
                            priceId = reResult.getP_Id();
                            tvPrice.setText(reResult.getP_Name());
                        }
                    }).setTitleText(getString(R.string.priceSelection)).build();

                    pricePicker.setPicker(priceList);
                    pricePicker.show();
                }
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.civ:
                showPicSelectPop(llRoot);
                break;
            case R.id.btnScan:
                // Request code 108 is matched in onActivityResult to read the scanned meter
                // number.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 108);
                break;
            case R.id.tvConfirm:
                submit();
                break;
            case R.id.tvDeviceType:
                deviceTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvDeviceType.setText(deviceNames.get(options1));
                        // For example, choosing position 1 shows deviceNames.get(1) and stores
                        // deviceTypeCodes[1].
                        deviceType = deviceTypeCodes[options1];
                    }
                }).setTitleText(getString(R.string.deviceSelection)).build();

                deviceTypePicker.setPicker(deviceNames);
                deviceTypePicker.show();
                break;
        }
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
        ImageLoader.loadBitmap(mContext, bitmap, civ);
        File iconFile = new File(getFilesDir(), "head_icon.jpg");


        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("version", "1.0.0");
        paramMap.put("token", userInfo.getToken());
        paramMap.put("userId", userInfo.getUserId());
        paramMap.put("language", MyApp.getInstance().getLanguageCode());


        // The file is sent under the part name uploadFile.
        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, paramMap, "uploadFile", iconFile, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl uploadFileUrl) {
                if ("0".equals(uploadFileUrl.getRetCode())) {
                    avatarUrl = uploadFileUrl.getUploadFileURL();
                }
            }

            @Override
            public void onParseError(String result) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first gap with a toast: device type, then
     * meter number, address, user name and price. Mobile and id card are read but not checked, so
     * they may be empty. The request puts the meter details in a ReParam under the user's id and
     * token, with qyId set to the area id.
     */
    private void submit() {
        if (deviceType == 0) {
            ToastUtil2.postShort(getString(R.string.pleaseSelectDeviceType));
            return;
        }
        meterNumber = etMeterNum.getText().toString();
        if (TextUtils.isEmpty(meterNumber)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputMeterNumber));
            return;
        }
        address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputAddress));
            return;
        }
        userName = etUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputUserName));
            return;
        }
        if (priceId == -1) {
            ToastUtil2.postShort(getString(R.string.pleaseSelectPrice));
            return;
        }
        mobile = etMobile.getText().toString();
        idCard = etIdCard.getText().toString();


        showProgressDialog(getString(R.string.dataSubmit));

        // Reads the current user again instead of using the field set in onCreate.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        ManagerAddMeter addMeter = new ManagerAddMeter();
        ManagerAddMeter.ReParam reParam = new ManagerAddMeter.ReParam();
        addMeter.setUserId(userInfo.getUserId());
        addMeter.setToken(userInfo.getToken());
        reParam.setMeterType(deviceType);
        reParam.setMeterNo(meterNumber);
        reParam.setQyId(areaId);
        reParam.setPriceId(priceId);
        reParam.setAddress(address);
        reParam.setMobile(mobile);
        reParam.setCard(idCard);
        reParam.setUserName(userName);
        addMeter.setReParam(reParam);



        HttpHelper.postJsonTyped(ApiUrls.addUserMeterUrl, addMeter.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                // On retCode "0" the success text depends on the meter group of the chosen type.
                // Groups 2000, 2001 and 2002 pick the water, gas and electricity messages, and any
                // other group gets the generic one. For example, a type in group 2001 shows the
                // gas message before the screen closes.
                if ("0".equals(baseResultBean.getRetCode())) {
                    String msg;
                    switch (WaterMeterTypes.getMeterGroup(deviceType)) {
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
                    finish();

                } else {
                    // A server error keeps the screen open with the entered values, so the user
                    // can correct them and send again.
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            // A parse error closes the dialog with no message, while a network failure also shows
            // msg.
            @Override
            public void onParseError(String result) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtil2.postShort(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 108:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    meterNumber = (bundle.getString("qr_scan_result"));
                    etMeterNum.setText(meterNumber);
                }
                break;
        }
    }
}
