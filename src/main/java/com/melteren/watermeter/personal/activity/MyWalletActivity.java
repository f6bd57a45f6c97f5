/*
 * Shows the signed-in user's wallet balance, with links to recharge records, consumption records
 * and a recharge screen. The balance is fetched with the user's token and id on create. It is
 * fetched again when the recharge screen returns the matching success text under "content". Every
 * callback path in loadWallet hides the progress dialog it showed.
 */
package com.melteren.watermeter.personal.activity;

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
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserWallet;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMonkey;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_rechargeRecord)
    TextView tvRechargeRecord;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setTitleView(R.id.title_myWallet, getString(R.string.myWallet), false, 0);
        unbinder = ButterKnife.bind(this);
        setTitleWhiteStyle();
        mImmersionBar.titleBar(R.id.top_view).fullScreen(true).addTag("myWallet").init();
        // Must be set before loadWallet, which reads the token and user id from it.
        userInfo = MyApp.getInstance().getUserInfo();
        loadWallet();
    }

    private void loadWallet() {
        showProgressDialog();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(userInfo.getToken());
        baseRequestBean.setUserId(userInfo.getUserId());

        // The response is parsed into UserWallet and delivered to exactly one of the three
        // callbacks below.
        HttpHelper.postJsonTyped(ApiUrls.getUserMoneyInfoUrl, baseRequestBean.toJsonString(), UserWallet.class, new ResultCallback<UserWallet>() {
            @Override
            public void onSuccess(UserWallet user) {
                hideProgressDialog();
                // retCode "0" means success. Any other code shows the server's message and leaves
                // the balance text unchanged.
                if ("0".equals(user.getRetCode())) {
                    // The float cast comes before the division, so fractions survive. 12345
                    // becomes 123.45 and shows as "123.45", where integer division would have
                    // given 123.
                    float money = (float) user.getReResult() / 100;
                    tvMonkey.setText(String.format("%.2f", money));
                } else {
                    ToastUtil2.postShort(user.getRetMsg());
                }
            }

            @Override
            public void onParseError(String error) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
            }
        });
    }

    @OnClick({R.id.tv_rechargeRecord, R.id.tv_consume, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rechargeRecord:
                startActivity(new Intent(mContext, RechargeRecordActivity.class));
                break;
            case R.id.tv_consume:
                startActivity(new Intent(mContext, ConsumeRecordActivity.class));
                break;
            case R.id.tv_recharge:
                // Request code 109 lets onActivityResult reload the balance after a recharge.
                startActivityForResult(new Intent(mContext, RechargeActivity.class), 109);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no intent or no extras triggers no refresh.
        if (data == null || data.getExtras() == null) {
            return;
        }

        String payResult = data.getExtras().getString("content");

        switch (requestCode) {
            case 109:
                // Only this exact literal triggers a reload. Any other "content" value, or none,
                // leaves the balance as it is.
                if ("成功".equals(payResult)) {
                    MeterLog.logInfo("回调刷新数据。。");
                    loadWallet();
                }
                break;
            default:
                break;
        }

    }
}
