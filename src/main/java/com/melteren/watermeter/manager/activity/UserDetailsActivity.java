/*
 * Shows one meter user's record, fetched by the meterId extra, and lets the operator edit fields
 * and post them back. onCreate binds the views, then readMeterIdFromIntent starts
 * loadMeterUserInfo. Its success callback fills the TextViews and the working fields userName,
 * areaId, meterNo, address, idCard and mobile. Clicking a field calls goResultActivity with a
 * request code, and onActivityResult writes the returned content into the matching field and view.
 * The right title text sends the working fields through saveMeterUserInfo, which closes the screen
 * on retCode "0". The recharge, change-record and recharge-record clicks open other screens using
 * meterNo, meterInfo and deviceType.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterUserInfo;
import com.melteren.watermeter.bean.QueryMeterUserInfo;
import com.melteren.watermeter.bean.UpdateMeterUserInfo;
import com.melteren.watermeter.bean.UpdateMeterUserInfoResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;

public class UserDetailsActivity extends BaseActivity {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserNumber)
    TextView tvUserNumber;
    @BindView(R.id.tvMeterNumber)
    TextView tvMeterNumber;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvCardId)
    TextView tvCardId;
    @BindView(R.id.tvChangeRecord)
    TextView tvChangeRecord;
    @BindView(R.id.tvRechargeRecord)
    TextView tvRechargeRecord;
    @BindView(R.id.tvManagerRecharge)
    TextView tvManagerRecharge;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Identifies the meter for both the query and the update; it is 0 when the intent carried no
     * meterId extra.
     */
    private int meterId;

    /**
     * Working copies of the loaded record. saveMeterUserInfo sends these rather than meterInfo, so
     * any edits written by onActivityResult are what get saved.
     */
    private String userName;    // 用户户名
    private int areaId;
    private String meterNo;     //表号
    private String address;     //地址
    private String mobile;      //手机号
    private String idCard;      //身份证号
    /**
     * Written only by request code 121 in onActivityResult and shown in tvPrice; saveMeterUserInfo
     * does not put it in the request.
     */
    private String price;      //水价
    /**
     * Null until the first successful load. The click cases for the editable fields check it, so
     * no editor opens before data has arrived.
     */
    private MeterUserInfo.ReResult meterInfo;   //表信息
    /**
     * Raw device type from the server. WaterMeterTypes maps it to a subtype, and that subtype
     * decides which recharge screen opens.
     */
    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        // The Unbinder is kept in the inherited unbinder field. Binding has to come after
        // setContentView, because the views are looked up in the layout set just above.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userDetails, getString(R.string.userDetails));
        setTitleRightText(getString(R.string.change));
        // This goes last because it starts the network load, and the load's callback writes to the
        // views bound above.
        readMeterIdFromIntent();
    }

    private void readMeterIdFromIntent() {
        meterId = getIntent().getIntExtra("meterId", 0);
        loadMeterUserInfo();
    }

    /**
     * 获取表用户信息接口
     */
    public void loadMeterUserInfo() {
        // The request carries the logged-in user's id and token taken from the application-wide
        // session.
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();

        QueryMeterUserInfo.ReParam reParam = new QueryMeterUserInfo.ReParam();

        QueryMeterUserInfo queryMeterUserInfo = new QueryMeterUserInfo();
        queryMeterUserInfo.setUserId(userInfo.getUserId());
        queryMeterUserInfo.setToken(userInfo.getToken());
        reParam.setMeterId(meterId);

        queryMeterUserInfo.setReParam(reParam);

        // Each of the three callbacks hides this dialog again.
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getMeterUserInfoUrl, queryMeterUserInfo.toJsonString(),
                MeterUserInfo.class, new ResultCallback<MeterUserInfo>() {
                    @Override
                    public void onSuccess(MeterUserInfo response) {
                        hideProgressDialog();
                        // Fields and views are updated only when retCode is "0". Any other code, a
                        // parse error or a failure leaves the screen unfilled and shows no
                        // message.
                        if ("0".equals(response.getRetCode())) {
                            meterInfo = response.getReResult();
                            deviceType = meterInfo.getDeviceType();
                            areaId = meterInfo.getAreaId();
                            meterNo = meterInfo.getMeterNo();
                            address = meterInfo.getAddress();
                            idCard = meterInfo.getIdCard();
                            mobile = meterInfo.getMobile();
                            userName = meterInfo.getUserName();
                            MeterLog.logError("userMeterNumber = " + meterNo);
                            tvMeterNumber.setText(meterNo);
                            tvUserAddress.setText(address);
                            tvCardId.setText(idCard);
                            tvUserName.setText(userName);
                            tvArea.setText(meterInfo.getAreaName());
                            tvPrice.setText(meterInfo.getPrice());
                            tvUserPhone.setText(meterInfo.getMobile());
                            tvUserNumber.setText(String.valueOf(meterInfo.getUserNum()));
                        }
                    }

                    @Override
                    public void onParseError(String response) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String stackTrace) {
                        hideProgressDialog();
                    }
                });
    }


    /**
     * 修改表用户信息接口
     */
    public void saveMeterUserInfo() {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();

        UpdateMeterUserInfo.ReParam reParam = new UpdateMeterUserInfo.ReParam();

        UpdateMeterUserInfo updateMeterUserInfo = new UpdateMeterUserInfo();
        updateMeterUserInfo.setUserId(userInfo.getUserId());
        updateMeterUserInfo.setToken(userInfo.getToken());

        // Sends the working copies, so the server receives whatever onActivityResult last wrote
        // for each field, or the loaded value where nothing was edited.
        reParam.setMeterId(meterId);
        reParam.setAreaId(areaId);
        reParam.setUserName(userName);
        reParam.setAddress(address);
        reParam.setIdCard(idCard);
        reParam.setMeterNo(meterNo);
        reParam.setMobile(mobile);

        updateMeterUserInfo.setReParam(reParam);

        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.updateMeterUserInfoUrl, updateMeterUserInfo.toJsonString(),
                UpdateMeterUserInfoResult.class, new ResultCallback<UpdateMeterUserInfoResult>() {
                    @Override
                    public void onSuccess(UpdateMeterUserInfoResult response) {
                        hideProgressDialog();
                        String returnCode = response.getRetCode();
                        // On success a toast is shown and the screen closes. Otherwise the
                        // server's retMsg is shown, and the edits stay on screen so the operator
                        // can try again.
                        if ("0".equals(returnCode)) {
                            ToastUtil2.postShort(getString(R.string.changeSuccess));
                            finish();
                        } else {
                            ToastUtil2.postShort(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String response) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String stackTrace) {
                        hideProgressDialog();
                    }
                });
    }

    @OnClick({R.id.tvUserName, R.id.tvMeterNumber, R.id.tvUserAddress, R.id.tvUserPhone, R.id.tvCardId,
            R.id.tvRight, R.id.tvArea, R.id.tvPrice, R.id.tvChangeRecord, R.id.tvRechargeRecord,
            R.id.tvManagerRecharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                saveMeterUserInfo();
                break;
            case R.id.tvUserName:
                // Each editable field needs meterInfo to be loaded. The request code passed here
                // is the one onActivityResult switches on: 100 is the user name, 117 the meter
                // number, 118 the address, 119 the mobile and 120 the id card.
                if (meterInfo != null)
                    goResultActivity(getString(R.string.userName), meterInfo.getUserName(), 100);
                break;
            case R.id.tvMeterNumber:
                if (meterInfo != null)
                    goResultActivity(getString(R.string.userMeterNum), meterInfo.getMeterNo(), 117);
                break;
            case R.id.tvUserAddress:
                if (meterInfo != null)
                    goResultActivity(getString(R.string.userAddress), meterInfo.getAddress(), 118);
                break;
            case R.id.tvUserPhone:
                if (meterInfo != null)
                    goResultActivity(getString(R.string.contact), meterInfo.getMobile(), 119);
                break;
            case R.id.tvCardId:
                if (meterInfo != null)
                    goResultActivity(getString(R.string.cardId), meterInfo.getIdCard(), 120);
                break;

            case R.id.tvManagerRecharge: {
                // The subtype picks the recharge path. Subtypes 1000 and 1002 open
                // DeviceConnectActivity with the whole meterInfo. Subtype 1003 opens
                // ManualPurchaseActivity with the meter number. Any other subtype shows a toast
                // with the raw deviceType appended.
                switch (WaterMeterTypes.getMeterSubtype(deviceType)) {
                    case 1000:
                    case 1002:
                        Intent intent = new Intent(mContext, DeviceConnectActivity.class);
                        intent.putExtra("object", meterInfo);
                        intent.putExtra("operateType", 214);
                        // is_ic_manager is computed from the raw deviceType, not from the subtype
                        // used in the switch.
                        intent.putExtra("is_ic_manager", WaterMeterTypes.isIcCardType(deviceType));
                        startActivity(intent);
                        break;
                    case 1003:
                        Intent manualIntent = new Intent(mContext, ManualPurchaseActivity.class);
                        manualIntent.putExtra("meterNo", meterInfo.getMeterNo());
                        manualIntent.putExtra("isReadMeter", 1);
                        startActivity(manualIntent);
                        break;
                    default:
                        ToastUtil2.postShort(getString(R.string.noSupportDeviceType) + deviceType);
                        break;
                }
                break;
            }
            case R.id.tvChangeRecord: {
                Intent intent = new Intent(mContext, ExchangeMeterActivity.class);
                // Passes meterNo, which may already hold an unsaved edit from onActivityResult.
                intent.putExtra("content", meterNo);
                startActivity(intent);
                break;
            }
            case R.id.tvRechargeRecord:
                DeviceRechargeRecordActivity.start(mContext, meterNo, deviceType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are applied only when they carry extras, so an editor that returns no data
        // leaves the fields unchanged. If the content key is missing, Bundle.getString returns
        // null, and that null is written into the field.
        if (data != null && data.getExtras() != null) {
            String content = data.getExtras().getString("content");
            // Unknown request codes are ignored. Changes made here stay local until
            // saveMeterUserInfo is called.
            switch (requestCode) {
                case 100:
                    userName = content;
                    tvUserName.setText(content);
                    break;
                case 117:
                    meterNo = content;
                    tvMeterNumber.setText(content);
                    break;
                case 118:
                    address = content;
                    tvUserAddress.setText(address);
                    break;
                case 119:
                    mobile = content;
                    tvUserPhone.setText(content);
                    break;
                case 120:
                    idCard = content;
                    tvCardId.setText(content);
                    break;
                case 121:
                    price = content;
                    tvPrice.setText(content);
                    break;
            }
        }
    }
}
