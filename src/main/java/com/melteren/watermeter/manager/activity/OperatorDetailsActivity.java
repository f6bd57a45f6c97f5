/*
 * Shows one meter reader's profile, chosen by the userId extra, by fetching it from the server
 * with the logged-in user's credentials. onCreate binds the views, colors the status bar and
 * starts the request. A reply with code "0" fills the name, phone and number and loads the round
 * avatar; any other reply leaves the screen as laid out. A click on the back image closes the
 * screen.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorDetails;
import com.melteren.watermeter.bean.QueryOperatorDetails;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.customView.CircleImageView;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 功能：手机端：抄表员详情
 */
public class OperatorDetailsActivity extends BaseActivity {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvModify)
    TextView tvModify;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tvOperatorNum)
    TextView tvOperatorNum;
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

    private UserInfo userInfo;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_details);
        unbinder = ButterKnife.bind(this);
        // Colors the status bar with colorPrimary and keeps the content clear of the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init();
        userInfo = MyApp.getInstance().getUserInfo();
        // Defaults to 0 when the caller supplies no userId, and that 0 is still sent as the
        // operator to look up.
        userId = getIntent().getIntExtra("userId", 0);
        loadDetails();
    }

    private void loadDetails() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryOperatorDetails details = new QueryOperatorDetails();
        details.setUserId(userInfo.getUserId());
        details.setToken(userInfo.getToken());
        // The session user's id and token authenticate the call, while reParam names the operator
        // whose details are wanted.
        QueryOperatorDetails.ReParam reParam = new QueryOperatorDetails.ReParam();
        reParam.setUserId(userId);
        details.setReParam(reParam);
        HttpHelper.postJsonTyped(ApiUrls.getOperatorInfoUrl, details.toJsonString(), OperatorDetails.class, new ResultCallback<OperatorDetails>() {
            @Override
            public void onSuccess(OperatorDetails operatorDetails) {
                String retCode = operatorDetails.getRetCode();
                // Only code "0" touches the views. Other codes, parse errors and failures change
                // nothing and show no message.
                if ("0".equals(retCode)) {
                    OperatorDetails.ReResult reResult = operatorDetails.getReResult();
                    tvOperatorName.setText(reResult.getUserName());
                    tvOperatorPhone.setText(reResult.getMobile());
                    tvOperatorNum.setText(reResult.getUserId());
                    // Loads the avatar URL into civ, passing a bundled mipmap as the placeholder
                    // resource.
                    ImageLoader.loadImageWithPlaceholder(mContext, reResult.getHeadImgURL(), R.mipmap.my_normall_buddha_small, civ);
                }
            }

            @Override
            public void onParseError(String error) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Both imgLeft and tvModify are routed here, but only imgLeft has a case, so a tvModify click
     * does nothing.
     */
    @OnClick({R.id.imgLeft, R.id.tvModify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
        }
    }
}
