/*
 * Drives a three-step installation guide for a curtain device, where each step is a separate
 * instance of this activity started with a step number and the device id. Step one offers only
 * Next. Step two adds a direction popup and Next. Step three offers route clearing and Finish, and
 * each step's tip has its keyword highlighted. Direction and clearing are sent as JSON control
 * requests that carry only the one field being changed. Every instance registers on EventBus in
 * onCreate, so the finish event posted from the last step closes all open steps at once.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CurtainControlRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishCurtainSettingPageEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurtainSettingActivity extends BaseActivity {

    /**
     * First step of the guide, and also the step used when the launching intent carries no step
     * number.
     */
    public static final int DEFAULT_ACTION = 1;

    private static final String EXTRA_ACTION_ID = "action_id";
    private static final String EXTRA_DEVICE_ID = "device_id";

    /**
     * Steps two and three; any other step number matches no branch in setupViewByAction or
     * onClick.
     */
    private static final int ACTION_SET_ORIENTATION = 2;
    private static final int ACTION_CLEAR_ROUTE = 3;

    private int action = DEFAULT_ACTION;
    /**
     * Stays 0 when the intent has no device id extra, and that 0 is then sent in every request.
     */
    private long deviceId = 0;
    private PopupWindow popupWindow;

    @BindView(R.id.tv_set_orientation)
    TextView mSetOrientationView;
    @BindView(R.id.tv_clear)
    TextView mClearView;
    @BindView(R.id.btn_set_orientation)
    TextView mSetOrientationButton;
    @BindView(R.id.btn_clear)
    TextView mClearButton;
    @BindView(R.id.btn_next)
    TextView mNextButton;
    @BindView(R.id.btn_finish)
    TextView mFinishButton;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;

    /**
     * The caller is not finished here, so earlier steps stay open until the finish event arrives;
     * ImmersionBar's destroy is then called for the launching activity.
     */
    public static void start(Activity activity, int actionId, long deviceId) {
        Intent starter = new Intent(activity, CurtainSettingActivity.class);
        starter.putExtra(EXTRA_ACTION_ID, actionId);
        starter.putExtra(EXTRA_DEVICE_ID, deviceId);
        activity.startActivity(starter);
        ImmersionBar.with(activity).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_setting);
        // Binding must come before setupViewByAction, which changes the visibility and text of the
        // bound views.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_smoke_more, getString(R.string.install_guide));
        setupViewByAction();
        // EventBus throws if the same subscriber registers twice, hence the check; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupViewByAction() {
        // Step and device id are read once here and kept in fields because onClick and sendCommand
        // use them later.
        action = getIntent().getIntExtra(EXTRA_ACTION_ID, DEFAULT_ACTION);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        if (action == DEFAULT_ACTION) {
            mNextButton.setVisibility(View.VISIBLE);
        } else if (action == ACTION_SET_ORIENTATION) {
            mSetOrientationButton.setVisibility(View.VISIBLE);
            mNextButton.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.curtain_setting_tips_three));
            // highlight the keyword inside the tip text
            try {
                // The keyword resource is compiled as a regular expression, so any regex
                // metacharacters in it take effect; if compiling fails the exception is caught and
                // the tip is shown without colouring.
                Pattern pattern = Pattern.compile(getString(R.string.set_pathway_direction));
                Matcher matcher = pattern.matcher(spannableString);
                // Every match gets its own span, so a keyword that appears twice is coloured
                // twice.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end of a match
                    // from taking the colour.
                    spannableString.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.text_normal)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSetOrientationView.setText(spannableString);
        } else if (action == ACTION_CLEAR_ROUTE) {
            mClearButton.setVisibility(View.VISIBLE);
            mFinishButton.setVisibility(View.VISIBLE);
            // Step three repeats the same highlighting with the route-clearing keyword and its own
            // tip.
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.curtain_setting_tips_four));
            // highlight the keyword inside the tip text
            try {
                Pattern pattern = Pattern.compile(getString(R.string.clear_route));
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.text_normal)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mClearView.setText(spannableString);
        }
    }

    /**
     * Runs on the main thread as finish() requires; since every open step is subscribed, one
     * posted event closes each of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishCurtainSettingPageEvent event) {
        finish();
    }

    @OnClick({R.id.btn_set_orientation, R.id.btn_clear, R.id.btn_next, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Next moves from step one to two and from two to three; step three never shows
                // Next, and a click there would do nothing.
                if (action == DEFAULT_ACTION) {
                    CurtainSettingActivity.start(this, ACTION_SET_ORIENTATION, deviceId);
                } else if (action == ACTION_SET_ORIENTATION) {
                    CurtainSettingActivity.start(this, ACTION_CLEAR_ROUTE, deviceId);
                }
                break;
            case R.id.btn_set_orientation:
                showOrientationPopup();
                break;
            case R.id.btn_clear:
                // Clearing sends only clearPos set to 0; command, level and polarity stay unset.
                sendCommand(null, null, 0, null);
                break;
            case R.id.btn_finish:
                // Posting instead of calling finish() closes this instance and every earlier step
                // that is still subscribed.
                EventBus.getDefault().post(new FinishCurtainSettingPageEvent());
                break;
        }
    }

    private void showOrientationPopup() {
        // The popup is kept in a field because its item listeners dismiss it through that field
        // after sending.
        popupWindow = PopupHelper.createCustomPopup(this, mRootView, R.layout.popup_curtain_set_orientation
                , new PopupHelper.ButtonListenerSetter() {
                    @Override
                    public void setButtonListeners(View popupView) {
                        TextView forwardView = (TextView) popupView.findViewById(R.id.tv_forward);
                        TextView backwardView = (TextView) popupView.findViewById(R.id.tv_backward);
                        forwardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Forward sends setPolarity 0 and backward sends setPolarity 1,
                                // nothing else.
                                sendCommand(null, null, null, 0);
                                popupWindow.dismiss();
                            }
                        });
                        backwardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendCommand(null, null, null, 1);
                                popupWindow.dismiss();
                            }
                        });
                    }
                });
        // Dims the window to 80% alpha while the popup is shown.
        PopupHelper.setWindowAlpha(this, 0.8f);
    }

    /**
     * Builds and posts one control request. Boxed Integer parameters let null mean "leave the
     * field unset", while 0 is a real value, so sendCommand(null, null, 0, null) sets only
     * clearPos to 0. Token and user id come from the app's current user info, and the device id
     * from the launch intent.
     */
    protected void sendCommand(Integer command, Integer curtainLevel, Integer clearPos, Integer setPolarity) {
        UserInfo user = MyApp.getInstance().getUserInfo();
        CurtainControlRequestBean requestBean = new CurtainControlRequestBean();
        requestBean.setToken(user.getToken());
        requestBean.setUserId(user.getUserId());
        requestBean.setDeviceId(deviceId);
        if (command != null) {
            requestBean.setCommand(command);
        }
        if (curtainLevel != null) {
            requestBean.setCurtainLevel(curtainLevel);
        }
        if (clearPos != null) {
            requestBean.setClearPos(clearPos);
        }
        if (setPolarity != null) {
            requestBean.setSetPolarity(setPolarity);
        }
        // The response only produces a toast; no state in the activity changes on success or
        // failure.
        HttpHelper.postJsonTyped(ApiUrls.smartCurtainControlUrl, requestBean.toJsonString()
                , BaseResultBean.class, new ResultCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        // A retCode of the string "0" counts as success; any other code shows the
                        // server's own message.
                        if ("0".equals(baseResultBean.getRetCode())) {
                            ToastUtil2.postShort(getString(R.string.cmd_send_successfully));
                        } else {
                            ToastUtil2.postShort(baseResultBean.getRetMsg());
                        }
                    }

                    // A response that cannot be parsed and a transport failure both show the same
                    // generic send-failed message.
                    @Override
                    public void onParseError(String message) {
                        ToastUtil2.postShort(getString(R.string.cmd_send_failed));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil2.postShort(getString(R.string.cmd_send_failed));
                    }
                });
    }

}
