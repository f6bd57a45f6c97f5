/*
 * Shows one feedback entry passed in the intent under "object" and, while it is unhandled, lets
 * the operator post a reply. loadFeedback fills the views and picks a mode from handleStatus. A
 * status of 0 shows an editable reply box and the complete button; any other value shows the
 * stored remark read-only and hides the button. onClick sends the reply text with the feedback id
 * and the session user's credentials, and closes the screen when retCode is "0".
 */
package com.melteren.watermeter.manager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FeedbackReply;
import com.melteren.watermeter.bean.UserFeedBackList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

public class UserFeedbackDetailsActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.etReplayContent)
    EditText etReplayContent;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    private UserInfo userInfo;
    /**
     * Null if the intent has no "object" extra, in which case the detail views are left unfilled.
     */
    private UserFeedBackList.ReResultBean feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback_details);
        ButterKnife.bind(this);
        setNormalTitleView(R.id.title_feedbackDetails, getString(R.string.feedBackDetials));
        loadFeedback();
    }

    private void loadFeedback() {
        // Stored for onClick, which reads the user id and token from it when building the reply.
        userInfo = MyApp.getInstance().getUserInfo();
        feedback = getIntent().getParcelableExtra("object");
        if (feedback != null) {
            tvName.setText(feedback.getUserName());
            tvPhone.setText(feedback.getMobile());
            tvTime.setText(feedback.getCreateDate());
            tvContent.setText(feedback.getOpinion());
            if (feedback.getHandleStatus() == 0) {
                tvState.setText(R.string.untreated);
                tvState.setTextColor(Color.RED);
                btnComplete.setVisibility(View.VISIBLE);
                etReplayContent.setEnabled(true);
            } else {
                tvState.setText(R.string.treated);
                tvState.setTextColor(Color.GREEN);
                btnComplete.setVisibility(View.GONE);
                etReplayContent.setText(feedback.getHandleRemark());
                etReplayContent.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.btn_complete})
    public void onClick(View v) {
        // The untrimmed text is what gets sent, but a reply made only of whitespace is rejected
        // before any request is made.
        String str = etReplayContent.getText().toString();
        if (TextUtils.isEmpty(str.trim())) {
            ToastUtil2.postShort(getString(R.string.pleaseInputReplyContent));
        } else {
            FeedbackReply reply = new FeedbackReply();
            reply.setUserId(userInfo.getUserId());
            reply.setToken(userInfo.getToken());

            FeedbackReply.ReParam reParam = new FeedbackReply.ReParam();
            // The feedback id ties the reply to this entry on the server.
            reParam.setFeedBackId(feedback.getId());
            reParam.setHandleRemark(str);

            reply.setReParam(reParam);

            // Each callback hides this dialog. Only a retCode other than "0" shows a message,
            // which is the server's retMsg.
            showProgressDialog(getString(R.string.dataSubmit));
            HttpHelper.postJsonTyped(ApiUrls.handleFeedBacksUrl, reply.toJsonString(),
                    BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                        @Override
                        public void onSuccess(BaseResultBean response) {
                            hideProgressDialog();
                            if ("0".equals(response.getRetCode())) {
                                ToastUtil2.postShort(getString(R.string.feedBackTreated));
                                finish();
                            } else {
                                ToastUtil2.postShort( response.getRetMsg());
                            }
                        }

                        // A parse error or a failure only dismisses the dialog; the typed reply
                        // stays in the box for another try.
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
    }

}
