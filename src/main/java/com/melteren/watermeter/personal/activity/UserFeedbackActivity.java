/*
 * Collects free-text feedback and submits it, together with the user's id, token and a contact
 * number, to the feedback endpoint. On a "0" return code it shows a success message, hides the
 * keyboard and closes. Any other code shows the server's message and leaves the screen open.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FeedBackBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

public class UserFeedbackActivity extends BaseActivity {

    private UserInfo userInfo;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_feedback, getString(R.string.feedback));

        userInfo = MyApp.getInstance().getUserInfo();
    }

    /**
     * 点击事件
     * 提交反馈
     */
    @OnClick(R.id.btn_confirm)
    public void onClick() {
        String content = etFeedback.getText().toString();
        // The trim check rejects input made only of spaces, but the untrimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtil2.postShort(getString(R.string.inputYourOpinion));
            return;
        }
        FeedBackBean feedBackBean = new FeedBackBean();
        feedBackBean.setUserId(userInfo.getUserId());
        feedBackBean.setToken(userInfo.getToken());
        String phoneNumber = userInfo.getPhoneNumber();
        // The contact comes from the profile phone number; when that is empty it is looked up in
        // the "phoneNumber" preference, with the localized unknown string as that lookup's
        // default.
        feedBackBean.setContact(TextUtils.isEmpty(phoneNumber) ? PreferenceUtils.getStringOrDefault(this, "phoneNumber", getString(R.string.unknow)) : phoneNumber);
        feedBackBean.setOpinion(content);
        HttpHelper.postJsonTyped(ApiUrls.feedbackUrl, feedBackBean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.submitOpinionSuccess));
                    hideKeyboard();
                    finish();
                } else {
                    // Non-zero codes keep the screen open so the user can resubmit; the server
                    // text is shown as a long toast.
                    ToastUtil2.postLong(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String rawData) {
                // Parse and network failures only hide the keyboard; no message is shown and the
                // screen stays open.
                hideKeyboard();
            }

            @Override
            public void onFailure(String error) {
                hideKeyboard();
            }
        });
    }

    /**
     * Needs etFeedback to be bound for its window token, so it must not run after unbind has
     * cleared that field; getSystemService can return null, hence the check.
     */
    private void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            manager.hideSoftInputFromWindow(etFeedback.getWindowToken(), 0);
        }
    }
}
