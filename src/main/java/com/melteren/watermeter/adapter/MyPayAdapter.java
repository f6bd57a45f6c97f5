/*
 * Binds each payment record into a pay_item row: the creation time, the money, the amount
 * formatted with the 0.00 pattern, a usage label chosen by the signed-in user's meter group, and a
 * status badge. The user info is read from MyApp once, when the adapter is built, and its device
 * type is mapped to a group on every bind.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.WaterMeterTypes;

import java.util.List;

public class MyPayAdapter extends BaseQuickAdapter<PayInfoList.PayInfo, BaseViewHolder> {

    /**
     * This runs when the adapter is constructed, so MyApp must already hold a user info by then;
     * if it is null, every convert call fails on getDeviceType.
     */
    private UserInfo userInfo = MyApp.getInstance().getUserInfo();

    public MyPayAdapter(List<PayInfoList.PayInfo> data) {
        super(R.layout.pay_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayInfoList.PayInfo item) {
        TextView tvPayDate = helper.getView(R.id.tv_payDate);
        TextView tvUseWater = helper.getView(R.id.tv_useWater);
        TextView tvPayMoney = helper.getView(R.id.tv_payMoney);
        TextView tvPayState = helper.getView(R.id.tv_payState);
        TextView tvUseType = helper.getView(R.id.tvUseType);
        tvPayDate.setText(item.getCreateTime());
        tvPayMoney.setText(item.getMoney());
        tvUseWater.setText(DateUtils.formatNumber(item.getAmount(),"0.00"));

        // meter group: 2000 water, 2001 gas, 2002 electricity
        switch (WaterMeterTypes.getMeterGroup(userInfo.getDeviceType())) {
            case 2000:
                tvUseType.setText(R.string.monthUserWater);
                break;
            case 2001:
                tvUseType.setText(R.string.monthUserGas);
                break;
            case 2002:
                tvUseType.setText(R.string.monthUserEle);
                break;
            default:
                // Any group other than the three listed shows the plain monthUse label.
                tvUseType.setText(R.string.monthUse);
                break;
        }

        // Status 0 selects the unpaid background and any other value selects the paid one; the
        // text is white in both branches.
        if (item.getStatus() == 0) {
            tvPayState.setTextColor(Color.WHITE);
            tvPayState.setBackgroundResource(R.drawable.pay_unpaid_bg);
        } else {
            tvPayState.setTextColor(Color.WHITE);
            tvPayState.setBackgroundResource(R.drawable.pay_paid_bg);
        }
    }
}
