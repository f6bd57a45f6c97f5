/*
 * Collects the details of a new operator and sends them to the server. Most values are edited
 * elsewhere: clicks open other activities with request codes 111 to 115, and onActivityResult
 * writes each returned value into both a label and a field. The login-check popup sets
 * validateMethod directly. Picking a head image uploads it at once and keeps the returned URL in
 * headImgUrl. Tapping complete runs submitOperator, which checks the collected fields, hashes the
 * password and posts everything as JSON, then closes the screen when the server answers with code
 * "0".
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FunctionAuthority;
import com.melteren.watermeter.bean.OpAuthority;
import com.melteren.watermeter.bean.RequestAddOperator;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.Md5Util;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.HashMap;

public class AddOperatorActivity extends BasePicSelectActivity {


    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.img)
    ImageView imgAdd;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvOperatorName)
    TextView tvOperatorName;
    @BindView(R.id.tvOperatorPwd)
    TextView tvOperatorPwd;
    @BindView(R.id.tvOperatorVerify)
    TextView tvOperatorVerify;
    @BindView(R.id.tvOperatorPhone)
    TextView tvOperatorPhone;
    @BindView(R.id.tvOperatorAuth)
    TextView tvOperatorAuth;
    @BindView(R.id.tvOperatorRegionAuth)
    TextView tvOperatorRegionAuth;
    @BindView(R.id.tvOperatorFunctionAuth)
    TextView tvOperatorFunctionAuth;

    private PopupWindow verifyPopup;
    private UserInfo userInfo;
    private String operatorName;
    private String password;
    private String operatorRemark;
    /**
     * -1 means no login check has been chosen. showVerifyPopup replaces it with 0, 1 or 2, and
     * submitOperator refuses to send while it is still -1.
     */
    private int validateMethod;
    /**
     * These start as null. headImgUrl is filled only by a successful upload, and mobile only by a
     * result for request code 113.
     */
    private String operatorNote, headImgUrl, areaAuthority, mobile;
    /**
     * Both are filled from parcelable extras in onActivityResult and are sent only when non-null.
     */
    private OpAuthority opAuthority;
    private FunctionAuthority functionAuthority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_operator);
        unbinder = ButterKnife.bind(this);
        // Colours the status bar with the primary colour and makes the content fit the system
        // windows, so the layout is not drawn under the bar.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();
        userInfo = MyApp.getInstance().getUserInfo();
        // Set on every creation, so the form always starts with no login check chosen.
        validateMethod = -1;
    }

    /**
     * Shows the chosen bitmap in the round avatar at once, then uploads head_icon.jpg from the
     * app's files directory under the name uploadFile, together with version, token, user id and
     * language. Only a reply whose retCode is "0" stores the returned URL. Any other reply leaves
     * the previous headImgUrl unchanged, and parse or network errors appear as toasts.
     */
    @Override
    public void onImageSelected(Bitmap bitmap) {
        // The user info is read again instead of reusing the one from onCreate, so the token and
        // user id are those current at upload time.
        userInfo = MyApp.getInstance().getUserInfo();
        ImageLoader.loadBitmap(mContext, bitmap, civ);
        File file = new File(getFilesDir(), "head_icon.jpg");

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("version", "1.0.0");
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("language", MyApp.getInstance().getLanguageCode());
        HttpHelper.uploadFile(ApiUrls.uploadFileUrl, map, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                if ("0".equals(result.getRetCode())) {
                    headImgUrl = result.getUploadFileURL();
                }
            }

            @Override
            public void onParseError(String result) {
                ToastUtil2.postShort(result);
            }

            @Override
            public void onFailure(String result) {
                ToastUtil2.postShort(result);
            }
        });

    }

    /**
     * Routes each click by view id. Name, password and phone go through goResultActivity with
     * request codes 111, 112 and 113, and the two authority screens open with 114 and 115. The
     * request code decides which branch of onActivityResult stores the answer.
     */
    @OnClick({R.id.tvCancel, R.id.tvComplete, R.id.civ, R.id.tvOperatorName, R.id.tvOperatorPwd
            , R.id.tvOperatorVerify, R.id.tvOperatorPhone, R.id.tvOperatorAuth, R.id.tvOperatorRegionAuth, R.id.tvOperatorFunctionAuth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvComplete:
                submitOperator();
                break;
            case R.id.civ:
                // The scroll view is passed as the anchor for the picture source popup.
                showPicSelectPop(scrollView);
                break;
            case R.id.tvOperatorName:
                goResultActivity(getString(R.string.operatorName), 111);
                break;
            case R.id.tvOperatorPwd:
                goResultActivity(getString(R.string.operatorPwd), 112);
                break;
            case R.id.tvOperatorVerify:
                showVerifyPopup();

                break;
            case R.id.tvOperatorPhone:
                goResultActivity(getString(R.string.mobile3), 113);
                break;
            case R.id.tvOperatorAuth:
                Intent intent = new Intent(this, OperatorAuthActivity.class);
                startActivityForResult(intent, 114);
                break;
            case R.id.tvOperatorRegionAuth:
                break;
            case R.id.tvOperatorFunctionAuth:
                Intent intent1 = new Intent(this, FunctionAuthActivity.class);
                startActivityForResult(intent1, 115);
                break;
        }

    }

    /**
     * Checks name, password and login method in that order, and for the first one missing shows a
     * toast and sends nothing. When all are present, it fills a RequestAddOperator with the
     * caller's user id and token, the name, the MD5 hex of the password, the method and the
     * mobile. It adds the head image, both authorities and the area authority only when set. For
     * example, name "op1", password "123", method 1 and no upload post a request without a head
     * image URL. A reply with code "0" shows a success toast and closes the screen; any other code
     * shows the server's message.
     */
    private void submitOperator() {

        UserInfo info = MyApp.getInstance().getUserInfo();
        RequestAddOperator operator = new RequestAddOperator();
        if (!TextUtils.isEmpty(headImgUrl)) {
            operator.setHeadImgURL(headImgUrl);
        }
        if (TextUtils.isEmpty(operatorName)) {
            ToastUtil2.postShort(getString(R.string.please_input_operator_name));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil2.postShort(getString(R.string.please_input_operator_pwd));
        } else if (validateMethod == -1) {
            ToastUtil2.postShort(getString(R.string.please_select_operator_login_check_method));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil2.postShort(getString(R.string.please_input_operator_pwd));
        } else {
            operator.setUserId(info.getUserId());
            operator.setToken(info.getToken());
            operator.setUserName(operatorName);
            // Only the hash of the password is put into the request; the plain text stays in the
            // password field.
            operator.setPassword(Md5Util.md5Hex(password));
            operator.setValidateMethod(validateMethod);
            // Unlike the fields below, mobile is set without a check and may be null.
            operator.setMobile(mobile);
            if (opAuthority != null) {
                operator.setOpAuthority(opAuthority);
            }
            if (functionAuthority != null) {
                operator.setFunAuthority(functionAuthority);
            }
            if (!TextUtils.isEmpty(areaAuthority)) {
                operator.setAreaAuthority(areaAuthority);
            }

            HttpHelper.postJsonTyped(ApiUrls.createOperatorUrl, operator.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean result) {
                    if ("0".equals(result.getRetCode())) {
                        ToastUtil2.postShort(getString(R.string.addSuccess));
                        finish();
                    } else {
                        ToastUtil2.postShort(result.getRetMsg());
                    }
                }

                @Override
                public void onParseError(String result) {
                }

                @Override
                public void onFailure(String result) {
                    ToastUtil2.postShort(result);
                }
            });
        }
    }

    /**
     * Builds the login-check popup on first use and reuses it afterwards. On creation, the
     * helper's callback sizes the window to full width with wrapped height, sets the PopupWindowUp
     * animation and shows it anchored at the bottom left over the scroll view. Later calls dim the
     * activity window to 0.6 alpha and show the same instance again.
     */
    private void showVerifyPopup() {
        if (verifyPopup == null) {
            verifyPopup = PopupHelper.createFullScreenPopup(this, R.layout.pop_verify_login, new PopupHelper.PopupCallback() {
                @Override
                public void onWindowCreated(PopupWindow popupWindow) {
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setAnimationStyle(R.style.PopupWindowUp);
                    popupWindow.showAtLocation(scrollView, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
                }

                @Override
                public void onLayoutCreated(View view) {
                    TextView tvPwd = (TextView) view.findViewById(R.id.tvPwd);
                    TextView tvCard = (TextView) view.findViewById(R.id.tvCard);
                    TextView tvPwdAndCard = (TextView) view.findViewById(R.id.tvPwdAndCard);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

                    // Each choice closes the popup, writes its label into tvOperatorVerify and
                    // sets validateMethod: 0 for tvPwd, 1 for tvCard, 2 for tvPwdAndCard. The
                    // verifyPopup field is already assigned when a click arrives, because clicks
                    // are handled only after createFullScreenPopup has returned.
                    tvPwd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyPopup.dismiss();
                            tvOperatorVerify.setText(getString(R.string.pwd_type));
                            validateMethod = 0;
                        }
                    });
                    tvCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyPopup.dismiss();
                            tvOperatorVerify.setText(getString(R.string.card_type));
                            validateMethod = 1;
                        }
                    });
                    tvPwdAndCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyPopup.dismiss();
                            tvOperatorVerify.setText(getString(R.string.pwd_and_card_type));
                            validateMethod = 2;
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the popup, so any earlier choice of
                            // validateMethod is kept.
                            verifyPopup.dismiss();
                        }
                    });
                }
            });
        } else {
            PopupHelper.setWindowAlpha(this, 0.6f);
            verifyPopup.showAtLocation(scrollView, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Reads answers from the result extras whatever the result code; without extras it only writes
     * a log line. For codes 111 to 114, the string under "content" is the value, and code 114 also
     * takes an OpAuthority parcelable under "auth". Code 115 replaces that text with a label built
     * from the FunctionAuthority flags whenever that parcelable is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("content");
            switch (requestCode) {
                case 111:
                    tvOperatorName.setText(result);
                    operatorName = result;
                    break;
                case 112:
                    tvOperatorPwd.setText(result);
                    password = result;
                    break;
                case 113:
                    tvOperatorPhone.setText(result);
                    mobile = result;
                    break;
                case 114:
                    tvOperatorAuth.setText(result);
                    opAuthority = bundle.getParcelable("auth");
                    break;
                case 115:
                    functionAuthority = bundle.getParcelable("functionAuth");
                    // Both flags give the combined string, only force open valve gives
                    // ForcedOpenValve, only modify meter number gives replaceMeterNumber, and
                    // neither gives an empty label. With no parcelable, the "content" text is
                    // shown unchanged.
                    if (functionAuthority != null) {
                        if (functionAuthority.isForceOpenValve()) {
                            result = getString(R.string.ForcedOpenValve);
                            if (functionAuthority.isModifyMeterNum()) {
                                result = getString(R.string.forced_open_valve_and_modify_meter_num);
                            }
                        } else if (functionAuthority.isModifyMeterNum()) {
                            result = getString(R.string.replaceMeterNumber);
                        } else {
                            result = "";
                        }
                    }
                    tvOperatorFunctionAuth.setText(result);
                    break;
            }
        } else {
            MeterLog.logInfo("data is null");
        }
    }
}
