/*
 * Collects a user's report about a remote control, covering brand, remote model, device model,
 * contact details and front and back photos, and uploads it. Text fields are filled by opening
 * goResultActivity with a request code and copying the returned "content" extra into the matching
 * view in onActivityResult. Photo taps record picSide before opening the picker, and
 * onImageSelected uses that value to decide which image view and which encoded string to fill. The
 * submit button copies the view texts into fields, validates them in a fixed order and calls
 * submitFeedback, whose outcome is handled by uploadRCInfoSuccess or uploadRCInfoFailed.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtil2;

public class RCUserFeedbackActivity extends BasePicSelectActivity {
    /**
     * Request codes run from 1 to 6: brand 1, remote type 2, email 3, phone 4, WeChat 5, device
     * type 6; onActivityResult uses them to pick the view to fill.
     */
    private static final int REQUEST_BRAND = 1;
    private static final int REQUEST_RC_TYPE = REQUEST_BRAND + 1;
    private static final int REQUEST_EMAIL = REQUEST_BRAND + 2;
    private static final int REQUEST_PHONE = REQUEST_BRAND + 3;
    private static final int REQUEST_WECHAT = REQUEST_BRAND + 4;
    private static final int REQUEST_DEVICE_TYPE = REQUEST_BRAND + 5;
    @BindView(R.id.tv_brand)
    TextView mBrandView;
    @BindView(R.id.tv_rc_type)
    TextView mRCTypeView;
    @BindView(R.id.tv_device_type)
    TextView mDeviceTypeView;
    @BindView(R.id.tv_email)
    TextView mEmailView;
    @BindView(R.id.tv_phone)
    TextView mPhoneView;
    @BindView(R.id.tv_wechat)
    TextView mWechatView;
    @BindView(R.id.iv_front)
    ImageView mFrontView;
    @BindView(R.id.iv_back)
    ImageView mBackView;

    public static void start(Context context) {
        Intent starter = new Intent(context, RCUserFeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_user_feedback);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.user_feedback), false,0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        resetFields();
        // Turns off the base class's useCrop flag for this screen.
        useCrop = false;
    }

    // 1 = front picture, 2 = back picture
    private int picSide = 1;

    /**
     * Encoded photo strings filled by onImageSelected; an empty string means that side has no
     * photo yet and blocks submission.
     */
    private String facePicUrl = "";
    private String backPicUrl = "";
    @Override
    public void onImageSelected(final Bitmap bitmap) {
        // picSide decides the target; any value other than 1 or 2 ignores the bitmap.
        if (picSide==1)
        {
            showProgressDialog(getString(R.string.changing_image_datas));
            // Display and encoding run on a worker thread while a progress dialog is shown, and
            // the dialog is hidden on the UI thread once facePicUrl holds the encoded bitmap.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCUserFeedbackActivity.this,bitmap, mFrontView);

                    facePicUrl = DateUtils.encodeBitmap(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();
        }
        else if (picSide==2)
        {
            showProgressDialog(getString(R.string.changing_image_datas));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCUserFeedbackActivity.this,bitmap, mBackView);
                    // Same steps as the front side, but filling mBackView and backPicUrl.
                    backPicUrl = DateUtils.encodeBitmap(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();
        }
    }

    private void resetFields() {
        // Only the brand starts filled, taken from RemoteControlManager; the other fields start
        // empty until the user picks values.
        mBrandView.setText(RemoteControlManager.getInstance(this).getBrandName());
        mRCTypeView.setText("");
        mDeviceTypeView.setText("");
        mEmailView.setText("");
        mPhoneView.setText("");
        mWechatView.setText("");
    }

    /**
     * Copies of the view texts, taken when the submit button is pressed and read later by
     * submitFeedback.
     */
    private String brandName = "";// 品牌名称
    private String remoteModelNum = "";// 遥控型号
    private String deviceModelNum = "";// 设备型号
    private String email = ""; // 邮箱
    private String mobilePhone = ""; // 手机号
    private String weChat = ""; // 微信号
    @OnClick({R.id.iv_back, R.id.tv_brand, R.id.tv_rc_type, R.id.tv_device_type, R.id.tv_email, R.id.tv_phone,
            R.id.tv_wechat, R.id.iv_front, R.id.btn_feedback})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_brand:
                goResultActivity(getString(R.string.brand), REQUEST_BRAND);
                break;
            // R.id.iv_back is the back-side photo view bound as mBackView, not the title bar's
            // imgBack; setting picSide before opening the picker tells onImageSelected where the
            // bitmap goes.
            case R.id.iv_back:
                picSide = 2;
                showPicSelectPop(mBackView);
                break;
            case R.id.iv_front:
                picSide = 1;
                showPicSelectPop(mFrontView);
                break;
            case R.id.tv_rc_type:
                goResultActivity(getString(R.string.type_for_rc), REQUEST_RC_TYPE);
                break;
            case R.id.tv_device_type:
                goResultActivity(getString(R.string.type_for_device), REQUEST_DEVICE_TYPE);
                break;
            case R.id.tv_email:
                goResultActivity(getString(R.string.email), REQUEST_EMAIL);
                break;
            case R.id.tv_phone:
                goResultActivity(getString(R.string.phoneNumber), REQUEST_PHONE);
                break;
            case R.id.tv_wechat:
                goResultActivity(getString(R.string.WeChat), REQUEST_WECHAT);
                break;
            case R.id.btn_feedback:
                // Texts are copied into fields first so that submitFeedback sends exactly what was
                // checked.
                brandName = mBrandView.getText().toString();
                remoteModelNum = mRCTypeView.getText().toString();
                deviceModelNum = mDeviceTypeView.getText().toString();
                email = mEmailView.getText().toString();
                mobilePhone = mPhoneView.getText().toString();
                weChat = mWechatView.getText().toString();
                // Checks stop at the first missing item, in this order: brand, remote type, device
                // type, phone, front photo, back photo. Email and WeChat may stay empty. For
                // example, with everything set but the back photo, only the back-photo toast shows
                // and nothing is sent.
                if (TextUtils.isEmpty(brandName)) {
                    ToastUtil2.postShort(getString(R.string.brand_not_empry));
                } else if (TextUtils.isEmpty(remoteModelNum)) {
                    ToastUtil2.postShort(getString(R.string.rc_type_not_empty));
                } else if (TextUtils.isEmpty(deviceModelNum)) {
                    ToastUtil2.postShort(getString(R.string.device_type_not_empty));
                } else if (TextUtils.isEmpty(mobilePhone)) {
                    ToastUtil2.postShort(getString(R.string.phone_not_empty));
                }
                else if(TextUtils.isEmpty(facePicUrl))
                {
                    ToastUtil2.postShort(getString(R.string.please_add_rc_front_picture));
                }
                else if(TextUtils.isEmpty(backPicUrl))
                {
                    ToastUtil2.postShort(getString(R.string.please_add_rc_back_picture));
                }else {
                    submitFeedback();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are ignored, and the result code is not checked, so any returned
        // "content" string replaces the text of the view chosen by requestCode; unknown codes
        // change nothing.
        if (data != null && data.getExtras() != null) {
            String content = data.getExtras().getString("content");
            switch (requestCode) {
                case REQUEST_BRAND:
                    mBrandView.setText(content);
                    break;
                case REQUEST_RC_TYPE:
                    mRCTypeView.setText(content);
                    break;
                case REQUEST_EMAIL:
                    mEmailView.setText(content);
                    break;
                case REQUEST_PHONE:
                    mPhoneView.setText(content);
                    break;
                case REQUEST_WECHAT:
                    mWechatView.setText(content);
                    break;
                case REQUEST_DEVICE_TYPE:
                    mDeviceTypeView.setText(content);
                    break;
            }
        }
    }

    private void submitFeedback() {
        // If the manager redirects, nothing is uploaded and no progress dialog is shown.
        if (RemoteControlManager.getInstance(this).redirectIfNotConfigured()) {
            return;
        }

        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        UploadRCInfoRequestBean requestBean = new UploadRCInfoRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        // Category, device id and roll code come from RemoteControlManager and the rest from the
        // copied fields; remarks are always sent empty.
        requestBean.setCategoryId(RemoteControlManager.getInstance(this).getCategoryId());
        // The brand sent is the text captured in brandName.
        requestBean.setBrandName(brandName);
        requestBean.setRemoteModelNum(remoteModelNum);
        requestBean.setDeviceModelNum(deviceModelNum);
        requestBean.setRemarks("");
        requestBean.setEmail(email);
        requestBean.setMobilePhone(mobilePhone);
        requestBean.setWeChat(weChat);
        requestBean.setFacePicUrl(facePicUrl);
        requestBean.setBackPicUrl(backPicUrl);
        requestBean.setDeviceId(RemoteControlManager.getInstance(this).getCurrentDeviceId());
        requestBean.setSerialNum(RemoteControlManager.getInstance(this).getRollCode());
        // Hands the request to the base class's uploadRCInfo; the two overrides below hide the
        // progress dialog shown above.
        uploadRCInfo(requestBean);
    }

    @Override
    protected void uploadRCInfoSuccess() {
        super.uploadRCInfoSuccess();
        hideProgressDialog();
        ToastUtil2.postShort(getString(R.string.feedback_successfully));
        // Closes the screen after a successful upload.
        finish();
    }

    @Override
    protected void uploadRCInfoFailed(String errorMessage) {
        super.uploadRCInfoFailed(errorMessage);
        hideProgressDialog();

        // An empty message shows only the generic failure text; otherwise the message is appended
        // after a comma, so "timeout" gives the failure text followed by ",timeout".
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtil2.postShort(getString(R.string.feedback_failed));
        } else {
            ToastUtil2.postShort(getString(R.string.feedback_failed) + "," + errorMessage);
        }
    }
}
