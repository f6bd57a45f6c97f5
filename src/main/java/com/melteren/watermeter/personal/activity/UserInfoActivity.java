/*
 * Shows the signed-in user's profile, which arrives as a parcelable extra, and lets most fields be
 * edited and saved to the server one change at a time. Taps arrive in onClick, which either opens
 * a picker or starts another screen for text entry. The pickers and onActivityResult write the new
 * value into both the on-screen field and the shared updateRequest, then call saveUserInfo, which
 * posts the whole request. A new head image is uploaded first, and its returned URL is then saved
 * the same way. A successful save sets profileChanged, which onBackPressed reports to the caller;
 * the exit item logs out and returns to MainActivity.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.HeadImgUrl;
import com.melteren.watermeter.bean.LogoutRequestBean;
import com.melteren.watermeter.bean.UpdatePhoneNumber;
import com.melteren.watermeter.bean.UpdateUserInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserInfoResult;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.user.activity.RegisterActivity;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * 个人资料信息
 */
public class UserInfoActivity extends BasePicSelectActivity {
    @BindView(R.id.tv_userAccount)
    TextView tvUserAccount;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_obode)
    TextView tvObode;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_signal)
    TextView tvSignal;
    @BindView(R.id.tv_QQAccount)
    TextView tvQQAccount;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_usersn)
    TextView tvUsersn;
    /**
     * Collects every edit made on this screen; because each save posts the whole object, values
     * set by earlier edits are sent again with every later save.
     */
    private UpdateUserInfo updateRequest;
    private UserInfo userInfo;
    private TimePickerView birthdayPicker;
    private OptionsPickerView sexPicker;
    private ArrayList<String> genderOptions;
    /**
     * Holds the URL returned by the head image upload; it is kept here after being copied into
     * updateRequest.
     */
    private String headImgUrl;
    private UserInfoResult userInfoResult;
    /**
     * Set only after the server accepts a profile or phone update; onBackPressed turns it into a
     * result for the calling screen.
     */
    private boolean profileChanged;//个人信息有更改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userInfo, getString(R.string.userInfo));
        // userInfo supplies the userId and token for every request, while userInfoResult holds the
        // profile values to display.
        userInfo = MyApp.getInstance().getUserInfo();
        userInfoResult = getIntent().getParcelableExtra("userInfo");
        profileChanged = false;
        updateRequest = new UpdateUserInfo();
        // Without the profile extra, the views are left unfilled and updateRequest gets no user
        // id, token or nickname.
        if (userInfoResult != null) {
            updateRequest.setUserId(userInfo.getUserId());
            updateRequest.setToken(userInfo.getToken());
            // The current nickname is copied in up front, so every save sends it even when another
            // field is the one edited.
            updateRequest.setNickname(userInfoResult.getNickname());
            initViews();
        }
    }

    private void initViews() {
        // The order of the gender array is the picker's row order, and the chosen row index is
        // what the sex picker stores.
        genderOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gender)));
        ImageLoader.loadImageWithPlaceholder(mContext, userInfoResult.getHeadMiddleURL(), R.mipmap.my_normall_buddha_small, civ);
        tvUserAccount.setText(userInfoResult.getLoginName());
        tvNickName.setText(userInfoResult.getNickname());
        tvSex.setText(getGenderText(userInfoResult.getSex()));
        tvObode.setText(userInfoResult.getAddress());
        tvBirthday.setText(userInfoResult.getBirthday());
        tvSignal.setText(userInfoResult.getSignature());
        tvQQAccount.setText(userInfoResult.getQq());
        tvPhoneNumber.setText(userInfoResult.getMobile());
        tvEmail.setText(userInfoResult.getEmail());
        tvUsersn.setText(userInfoResult.getUserSn());
    }

    /**
     * Maps the server's sex code to a label: 1 gives man, 2 gives woman, and any other value, such
     * as 0 or 3, falls to secrecy.
     */
    private String getGenderText(int sex) {
        String genders;
        switch (sex) {
            case 1:
                genders = getString(R.string.man);
                break;
            case 2:
                genders = getString(R.string.woman);
                break;
            default:
                genders = getString(R.string.secrecy);
                break;
        }
        return genders;
    }

    @OnClick({R.id.civ, R.id.tv_nickName, R.id.tv_obode, R.id.tv_birthday, R.id.tv_signal,
            R.id.tv_QQAccount, R.id.tv_phoneNumber, R.id.tv_email, R.id.tv_exit, R.id.tv_sex, R.id.tv_usersn})
    public void onClick(View view) {
        // Text fields open an editor through goResultActivity with a request code that
        // onActivityResult matches back to the same field: 102 nickname, 127 usersn, 103 address,
        // 104 signature, 106 QQ, 107 email.
        switch (view.getId()) {
            case R.id.civ:
                showPicSelectPop(civ);
                break;
            case R.id.tv_nickName://昵称
                goResultActivity(getString(R.string.nickName), 102);
                break;
            case R.id.tv_sex://性别
                //条件选择器
                sexPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvSex.setText(genderOptions.get(options1));
                        updateRequest.setSex(options1);
                        saveUserInfo();
                    }
                }).setTitleText(getString(R.string.sexSelection)).build();
                sexPicker.setPicker(genderOptions);
                sexPicker.show();
                break;
            case R.id.tv_usersn://客户编号
                goResultActivity(getString(R.string.usersn), 127);
                break;
            case R.id.tv_obode://地址
                goResultActivity(getString(R.string.obode), 103);
                break;
            case R.id.tv_birthday://出生日期
                //时间选择器
                birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateStr = DateUtils.formatDate(date);
                        tvBirthday.setText(dateStr);
                        updateRequest.setDateBirth(dateStr);
                        saveUserInfo();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                birthdayPicker.show();
                break;
            case R.id.tv_signal://签名
                goResultActivity(getString(R.string.signature), 104);
                break;
            case R.id.tv_QQAccount://QQ号
                goResultActivity(getString(R.string.QQAccount), 106);
                break;
            case R.id.tv_phoneNumber://移动电话
                // The phone number is changed through the registration screen in operateType 4,
                // which returns the new number as content and an SMS code under request code 105.
                Intent intent = new Intent(mContext, RegisterActivity.class);//跳转到注册界面
                intent.putExtra("operateType", 4);
                startActivityForResult(intent, 105);
                break;
            case R.id.tv_email://邮箱
                goResultActivity(getString(R.string.email), 107);
                break;
            case R.id.tv_exit://退出
                logout();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        showProgressDialog(getString(R.string.exit_ing), false);
        // userInfo is read again from MyApp if it is still null, so the logout request can carry
        // the user id and token.
        if (userInfo == null) {
            userInfo = MyApp.getInstance().getUserInfo();
        }
        LogoutRequestBean requestBean = new LogoutRequestBean();
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setToken(userInfo.getToken());
        // The device's JPush registration id is sent along with the user id and token.
        requestBean.setPushChannelId(JPushInterface.getRegistrationID(mContext));//推送token

        HttpHelper.postJsonTyped(ApiUrls.logoutUrl, requestBean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean response) {
                hideProgressDialog();
                // A retCode of "0" marks success here and in the other requests; any other code
                // shows the server's message instead.
                if ("0".equals(response.getRetCode())) {
                    goToMain();
                } else {
                    ToastUtil2.postLong(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postLong(getString(R.string.logout_failed));
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postLong(getString(R.string.logout_failed));
            }
        });
    }


    /**
     * 返回主界面
     */
    private void goToMain() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // The exist_login flag is passed to MainActivity, and this screen is finished so that back
        // does not return to it.
        intent.putExtra("exist_login", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onImageSelected(Bitmap bitmap) {
        // The chosen bitmap is shown right away, before the upload runs.
        ImageLoader.loadBitmap(mContext, bitmap, civ);
        // The upload sends the file head_icon.jpg from the app's files directory as the
        // headImgFile part, not the bitmap passed in.
        File imgFile = new File(getFilesDir(), "head_icon.jpg");//上传头像
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        HttpHelper.uploadFile(ApiUrls.uploadUserHeadImgUrl, params, "headImgFile",
                imgFile, HeadImgUrl.class, new ResultCallback<HeadImgUrl>() {
                    @Override
                    public void onSuccess(HeadImgUrl response) {
                        if ("0".equals(response.getRetCode())) {
                            headImgUrl = response.getHeadImgFileUrl();
                            // The image URL goes into updateRequest and is saved with the other
                            // fields only after the server returns it.
                            updateRequest.setHeadImgURL(headImgUrl);
                            saveUserInfo();
                        } else {
                            ToastUtil2.postLong(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String errorMsg) {
                        ToastUtil2.postLong(errorMsg);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil2.postLong(errorMsg);
                    }
                });
        saveUserInfo();
    }

    /**
     * 保存个人资料
     */
    private void saveUserInfo() {
        // Posts the full updateRequest. Parse errors are ignored, and transport failures show the
        // error text.
        HttpHelper.postJsonTyped(ApiUrls.updateUserInfoUrl, updateRequest.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean response) {
                if ("0".equals(response.getRetCode())) {
                    ToastUtil2.postLong(getString(R.string.modifySuccess));
                    profileChanged = true;//改变标志
                } else {
                    ToastUtil2.postLong(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postLong(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are ignored; otherwise content holds the edited text for the
        // field chosen by requestCode.
        if (data != null && data.getExtras() != null) {
            String content = data.getExtras().getString("content");
            switch (requestCode) {
                case 102:
                    tvNickName.setText(content);
                    updateRequest.setNickname(content);
                    saveUserInfo();
                    break;
                case 127:
                    tvUsersn.setText(content);
                    updateRequest.setUserSn(content);
                    saveUserInfo();
                    break;
                case 103:
                    tvObode.setText(content);
                    updateRequest.setAddress(content);
                    saveUserInfo();
                    break;
                case 104:
                    tvSignal.setText(content);
                    updateRequest.setSignature(content);
                    saveUserInfo();
                    break;
                case 105:
                    // The phone field shows the new number at once. The number is sent through
                    // updatePhoneNumber with the SMS code, not through updateRequest.
                    tvPhoneNumber.setText(content);
                    updatePhoneNumber(content, data.getExtras().getString("smsCode"));
                    break;
                case 106:
                    tvQQAccount.setText(content);
                    updateRequest.setQq(content);
                    saveUserInfo();
                    break;
                case 107:
                    tvEmail.setText(content);
                    updateRequest.setEmail(content);
                    saveUserInfo();
                    break;

            }
        }
    }

    /**
     * Sends the new number as the login name and the SMS code as the captcha. On success it also
     * updates userInfo in memory and the saved phoneNumber preference; parse errors and failures
     * show no message.
     */
    private void updatePhoneNumber(final String phoneNumber, String smsCode) {
        UpdatePhoneNumber updatePhone = new UpdatePhoneNumber();
        updatePhone.setToken(userInfo.getToken());
        updatePhone.setUserId(userInfo.getUserId());
        updatePhone.setLoginName(phoneNumber);
        updatePhone.setCaptcha(smsCode);
        HttpHelper.postJsonTyped(ApiUrls.updateMobilePhoneUrl, updatePhone.toJsonString(),
                BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        if ("0".equals(response.getRetCode())) {
                            ToastUtil2.postShort(getString(R.string.modify_successfully));
                            profileChanged = true;
                            userInfo.setPhoneNumber(phoneNumber);
                            PreferenceUtils.saveString(mContext, "phoneNumber", phoneNumber);
                        } else {
                            ToastUtil2.postShort(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onParseError(String errorMsg) {

                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Result code 200 with content 97 is set only when some update succeeded; otherwise the
        // screen closes with no result set.
        if (profileChanged) {
            Intent intent = new Intent();
            intent.putExtra("content", 97);
            setResult(200, intent);
        }
        finish();
    }
}
