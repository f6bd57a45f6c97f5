/*
 * Lets a user, or a manager reading a meter, pay a water meter's charge from their wallet balance.
 * onCreate reads the meter number, end reading and read-meter flag from the intent and submits
 * them at once. The reply fills in the amount, meter name and image, and is kept in saveResult.
 * Tapping buy checks the amount, then fetches the balance and either pays or offers a recharge
 * dialog. payBill detaches the button listener while its request runs and restores it on any
 * failure; on success it finishes, first sending a receipt to the print service for managers.
 */
package com.melteren.watermeter.manager.activity;

import android.a.h;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryPurchaseInfo;
import com.melteren.watermeter.bean.RequestSaveMeterData;
import com.melteren.watermeter.bean.SaveMeterDataResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserWallet;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.personal.activity.RechargeActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtil;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Locale;

/**
 * 手动缴费(也可用于管理员抄表缴费)
 */
public class ManualPurchaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reply from the meter-data request; payBill and printReceipt read the meter number, names,
     * operator and print time from it.
     */
    private SaveMeterDataResult saveResult;
    private UserInfo userInfo;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    private String endCode;
    private QueryPurchaseInfo purchaseInfo;
    /**
     * Charge in whole units, truncated from the server's decimal chargeMoney, so "45.9" becomes
     * 45; it is multiplied by 100 for the balance comparison and the payment amount.
     */
    private int payMoney;
    @BindView(R.id.imgMeter)
    ImageView imgMeter;
    @BindView(R.id.tvMeterName)
    TextView tvMeterName;
    @BindView(R.id.tvMonkey)
    TextView tvMonkey;
    private String meterNo;
    /**
     * Wallet balance in hundredths of payMoney's unit, which is why the dialog divides it by 100.
     */
    private int balance;
    /**
     * Set when a balance reply succeeds and cleared when the user chooses to recharge.
     */
    private boolean balanceChecked;
    // 是否管理员缴费
    private boolean isManager;

    /**
     * Intent extra "isReadMeter", defaulting to 0; with 1 no end reading is sent, and onClick
     * warns about a negative amount only when it is 0.
     */
    private int readMeterFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_purchase);
        // Binding must follow setContentView because the generated binding searches the window's
        // decor view.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_purchase, getString(R.string.manualPurchase));


        userInfo = MyApp.getInstance().getUserInfo();
        meterNo = getIntent().getStringExtra("meterNo");
        endCode = getIntent().getStringExtra("endCode");
        readMeterFlag = getIntent().getIntExtra("isReadMeter", 0);
        isManager = MyApp.getInstance().getUserInfo().isManager();

        btnBuy.setOnClickListener(this);
        // Until this reply arrives payMoney stays 0, so a tap on buy only shows the nothing-due
        // message.
        saveMeterData();
    }

    /**
     * 提交表码并查询缴费金额、表名、表号等信息
     */
    private void saveMeterData() {
        showProgressDialog();
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestSaveMeterData save = new RequestSaveMeterData();
        save.setUserId(userInfo.getUserId());
        save.setToken(userInfo.getToken());
        RequestSaveMeterData.ReParam reParam = new RequestSaveMeterData.ReParam();
        reParam.setMeterNo(meterNo);
        reParam.setIsReadMeter(readMeterFlag);
        // For flag 1 the end reading is left unset; any other flag sends the intent's endCode.
        if (readMeterFlag != 1) {
            reParam.setTired_measurement(endCode);
        }
        save.setReParam(reParam);


        HttpHelper.postJsonTyped(ApiUrls.readWaterMeterInfoUrl, save.toJsonString(), SaveMeterDataResult.class, new ResultCallback<SaveMeterDataResult>() {
            @Override
            public void onSuccess(SaveMeterDataResult result) {
                hideProgressDialog();

                if ("0".equals(result.getRetCode())) {
                    // The int cast truncates toward zero: "45.9" gives 45 and "-3.5" gives -3.
                    payMoney = (int) Double.parseDouble(result.getReResult().getChargeMoney());
                    LogUtil.logInfo("payMoney = " + payMoney);
                    tvMonkey.setText(String.valueOf(payMoney));
                    tvMeterName.setText(meterNo);
                    // Assigned only on success, so saveResult stays null until a successful reply.
                    saveResult = result;
                    ImageLoader.loadImageWithPlaceholder(mContext, result.getReResult().getDeviceLogoURL(), R.mipmap.my_normall_photo,imgMeter);
                } else {
                    // A non-zero retCode leaves payMoney and the views unchanged and shows the
                    // server message.
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 查询表码缴费金额、表名、表号等信息
     */
    private void queryMeterData() {
        // Same reply handling as saveMeterData, but posts only the meter number to the pay-money
        // query address, without the flag or end reading.
        showProgressDialog();
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestSaveMeterData save = new RequestSaveMeterData();
        save.setUserId(userInfo.getUserId());
        save.setToken(userInfo.getToken());
        RequestSaveMeterData.ReParam reParam = new RequestSaveMeterData.ReParam();
        reParam.setMeterNo(meterNo);
        save.setReParam(reParam);


        HttpHelper.postJsonTyped(ApiUrls.getMeterPayMoneyUrl, save.toJsonString(), SaveMeterDataResult.class, new ResultCallback<SaveMeterDataResult>() {
            @Override
            public void onSuccess(SaveMeterDataResult result) {
                hideProgressDialog();

                if ("0".equals(result.getRetCode())) {
                    payMoney = (int) Double.parseDouble(result.getReResult().getChargeMoney());
                    LogUtil.logInfo("payMoney = " + payMoney);
                    tvMonkey.setText(String.valueOf(payMoney));
                    tvMeterName.setText(meterNo);
                    saveResult = result;
                    ImageLoader.loadImageWithPlaceholder(mContext, result.getReResult().getDeviceLogoURL(), R.mipmap.my_normall_photo,imgMeter);
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Compares the balance with payMoney times 100: for payMoney 12 a balance of 1200 or more
     * pays, while 1199 opens the recharge dialog. A non-zero retCode only shows the server
     * message.
     */
    private void checkBalance() {
        // 查询余额，如果余额不足提示充值
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean userParam = new BaseRequestBean();
        userParam.setToken(userInfo.getToken());
        userParam.setUserId(userInfo.getUserId());
        HttpHelper.postJsonTyped(ApiUrls.getUserMoneyInfoUrl, userParam.toJsonString(), UserWallet.class, new ResultCallback<UserWallet>() {
            @Override
            public void onSuccess(UserWallet result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    balance = result.getReResult();
                    LogUtil.logInfo("balance = " + balance);
                    balanceChecked = true;

                    if (balance >= payMoney * 100) { // 余额充足
                        payBill();
                    } else {
                        showInsufficientFundsDialog();
                    }
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();

            }
        });

    }

    /**
     * Shows the balance in whole units, so 1199 appears as 11.99 through the two-decimal format.
     * Confirming opens RechargeActivity, and the user must tap buy again afterwards for a new
     * balance check.
     */
    public void showInsufficientFundsDialog() {
        InputDialog dialog = new InputDialog(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.notSufficientFunds));
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
        // Dividing by 100f keeps the fraction that integer division would drop.
        String msg = String.format(Locale.getDefault(),getString(R.string.floatFormatTwoBit), balance / 100f);
        LogUtil.logInfo("msg = " + msg);
        dialog.setMessage(getString(R.string.whetherToRecharge, msg));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new InputDialog.OnSureClickListener() {
            @Override
            public void onSure(View view) {
                balanceChecked = false;
                startActivity(new Intent(mContext, RechargeActivity.class));
            }
        });
    }

    /**
     * 缴费
     */
    private void payBill() {
        // 防止重复提交
        btnBuy.setOnClickListener(null);
        // Each failure path below restores the button listener so the user can retry; on success
        // it stays removed because the activity finishes.
        showProgressDialog(getString(R.string.inPayment), false);
        purchaseInfo = new QueryPurchaseInfo();
        purchaseInfo.setUserId(userInfo.getUserId());
        purchaseInfo.setToken(userInfo.getToken());
        // The hardware id comes from the server reply, not the intent; saveResult is set here
        // because only a successful reply makes payMoney positive, and onClick calls checkBalance
        // only then.
        purchaseInfo.setHardwareId(saveResult.getReResult().getMeterNo());
        // payAmount单位为分
        purchaseInfo.setPayAmount(payMoney * 100);
        QueryPurchaseInfo.ReParam param = new QueryPurchaseInfo.ReParam();
        purchaseInfo.setReParam(param);

        HttpHelper.postJsonTyped(ApiUrls.queryWaterPaySuccessUrl, purchaseInfo.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                final String retCode = result.getRetCode();
                if ("0".equals(retCode)) {
                    ToastUtil2.postShort(getString(R.string.paySuccess));

                    LogUtil.logInfo("缴费成功");
                    hideProgressDialog();
                    // Only managers get a receipt; other users go straight to finish.
                    if (isManager) {
                        try {
                            // 打印小票
                            printReceipt();
                        } catch (Exception e) {
                            // If building or sending the receipt throws, the activity still
                            // closes.
                            finish();
                        }
                    }
                    finish();

                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                    btnBuy.setOnClickListener(ManualPurchaseActivity.this);
                }
            }

            @Override
            public void onParseError(String message) {
                hideProgressDialog();
                btnBuy.setOnClickListener(ManualPurchaseActivity.this);
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                btnBuy.setOnClickListener(ManualPurchaseActivity.this);
            }
        });
    }

    /**
     * 打印小票
     */
    public void printReceipt() {
        MyApp.getInstance().getUserInfo();
        // Logs the receipt fields as plain text before the printable string is built.
        LogUtil.logInfo("打印小票信息： " + "客户姓名：" + saveResult.getReResult().getUserName() + "\n" +
                "设备名称：" + saveResult.getReResult().getDeviceName() + "\n" +
                "表号        ：" + saveResult.getReResult().getMeterNo() + "\n" +
                "充值金额：" + payMoney + "元\n" +
                "操作员    ：" + saveResult.getReResult().getOperatorName() + "\n" +
                "时间        ：" + saveResult.getReResult().getPrintTime() + "\n");

        h printer = new h();
        printer.a(2);
        printer.h(9);
        // Receipt text built from localized labels and the saved reply's fields, with payMoney
        // passed as the format argument of the amount label.
        String strr = getString(R.string.printRecharge) +
                "\n\n----------------------------------------" +
                getString(R.string.printUsername) + saveResult.getReResult().getUserName() +
                getString(R.string.printDeviceName) + saveResult.getReResult().getDeviceName() +
                getString(R.string.printMeterNo) + saveResult.getReResult().getMeterNo() + "\n" +
                "\n" + getString(R.string.printRechargeMoney, payMoney) +
                getString(R.string.printOperator) + saveResult.getReResult().getOperatorName() +
                getString(R.string.printTime) + saveResult.getReResult().getPrintTime() + "\n\n";

        // The receipt text is passed to PrintBillService in the "SPRT" extra; the activity closes
        // without waiting for the service.
        Intent intent = new Intent(this, PrintBillService.class);
        intent.putExtra("SPRT", strr);
        startService(intent);

        finish();

    }

    /**
     * A negative amount shows an error only when readMeterFlag is 0 and otherwise does nothing.
     * Zero reports nothing due this month, and a positive amount starts the balance check that may
     * lead to payBill.
     */
    @Override
    public void onClick(View v) {
        if (payMoney < 0) {
            if (readMeterFlag == 0) {
                ToastUtil2.postShort(getString(R.string.ErrorOfPayment));
            }
        } else if (payMoney == 0) {
            ToastUtil2.postShort(getString(R.string.notPayThisMonth));
        } else {
            checkBalance();
        }
    }
}
