/*
 * Takes a whole amount in yuan and a payment channel, and asks the server for a charge. The wallet
 * is credited only when that charge comes back as paid. onClick checks the amount and converts it
 * to 分, requestCharge posts the PayRequest, and the id of a paid Charge goes to creditWallet.
 * Every path that reaches finishWithResult closes with RESULT_OK, so the caller tells success from
 * failure only by the "content" extra. Network failures and unreadable replies just close the
 * progress dialog and keep the screen open.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.PayRequest;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

/**
 * 钱包充值: the amount and the channel are posted to the PingPP charge endpoint, which answers with
 * the charge. Only a charge the payment channel reports as paid is credited to the wallet
 * (chargeBackForWealth); the caller gets "成功" under "content" only then.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Channel codes sent as chargeChannel; "alipay" is also used whenever rbWechat is not checked.
     */
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_WECHAT = "wx";

    private EditText etRechargeAmount;
    private RadioGroup rgPayChannel;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        setNormalTitleView(R.id.title_recharge, getString(R.string.recharge));
        userInfo = MyApp.getInstance().getUserInfo();
        etRechargeAmount = (EditText) findViewById(R.id.etRechargeAmount);
        rgPayChannel = (RadioGroup) findViewById(R.id.rgPayChannel);
        Button btnRecharge = (Button) findViewById(R.id.btnRecharge);
        btnRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnRecharge) {
            String amountText = etRechargeAmount.getText().toString().trim();
            // Empty or unparsable text stays 0 and is rejected below. A decimal such as "12.5"
            // fails Integer.parseInt and is rejected too, as is any value beyond int range.
            int amount = 0;
            if (!TextUtils.isEmpty(amountText)) {
                try {
                    amount = Integer.parseInt(amountText);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
            }
            // Zero and negative amounts, such as "-5", stop here with a toast and send no request.
            if (amount <= 0) {
                ToastUtil2.postShort(getString(R.string.pleaseInputCorrectAmount));
                return;
            }
            // Any state other than rbWechat checked picks alipay, including no selection at all.
            String channel = rgPayChannel.getCheckedRadioButtonId() == R.id.rbWechat ? CHANNEL_WECHAT : CHANNEL_ALIPAY;
            // Converts yuan to 分: an input of 50 sends totalFee 5000.
            requestCharge(amount * 100, channel);
        }
    }

    /**
     * @param totalFee 金额(分)
     */
    private void requestCharge(int totalFee, String channel) {
        // Token and user id come from the login held in MyApp, read once in onCreate.
        PayRequest payRequest = new PayRequest();
        payRequest.setToken(userInfo.getToken());
        payRequest.setUserId(userInfo.getUserId());
        payRequest.setTotalFee(totalFee);
        payRequest.setPlatform(1);
        payRequest.setChargeChannel(channel);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.chargeUrl, payRequest.toJsonString(), ChargeResult.class, new ResultCallback<ChargeResult>() {
            @Override
            public void onSuccess(ChargeResult result) {
                hideProgressDialog();
                // Needs both a "0" code and a charge object; otherwise it shows the server message
                // and leaves the screen open with no result set.
                if ("0".equals(result.getRetCode()) && result.getReResult() != null) {
                    Charge charge = result.getReResult();
                    MeterLog.logInfo("charge = " + charge.getId() + ", paid = " + charge.isPaid());
                    // An unpaid charge is not credited, and the screen closes with "失败".
                    if (charge.isPaid()) {
                        creditWallet(charge.getId());
                    } else {
                        ToastUtil2.postShort(getString(R.string.rechargeNotPaid));
                        finishWithResult("失败");
                    }
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 支付成功后通知服务器入账
     */
    private void creditWallet(String chargeId) {
        // Sends the id of the paid charge together with the login, so the server can credit that
        // charge.
        ChargeBackRequest request = new ChargeBackRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setChargeId(chargeId);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.chargeBackForWealthUrl, request.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // The screen closes whatever the code is; only "0" returns "成功".
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.rechargeSuccess));
                    finishWithResult("成功");
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                    finishWithResult("失败");
                }
            }

            // As in requestCharge, a failed call only closes the dialog. No result is set and the
            // screen stays open.
            @Override
            public void onParseError(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * In this class payResult is either "成功" or "失败".
     */
    private void finishWithResult(String payResult) {
        Intent data = new Intent();
        data.putExtra("content", payResult);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reply of the charge endpoint: the base return code and message, plus the charge under
     * reResult, which onSuccess checks for null.
     */
    public static class ChargeResult extends BaseResultBean {
        private Charge reResult;

        public Charge getReResult() {
            return reResult;
        }

        public void setReResult(Charge reResult) {
            this.reResult = reResult;
        }
    }

    /**
     * The charge of the payment channel: its id, amount (分), channel and whether it is paid.
     */
    public static class Charge {
        private String id;
        private int amount;
        private String channel;
        private boolean paid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }
    }

    /**
     * Request body for chargeBackForWealth: the base token and user id plus the charge id.
     */
    public static class ChargeBackRequest extends BaseRequestBean {
        private String chargeId;

        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }
    }
}
