/*
 * Shows recharge records: the amount, a date and a time split from one charge-time string, and the
 * payment channel with its icon. Amounts arrive in cents and are shown in yuan through a format
 * resource.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ChargeRecord;
import com.melteren.watermeter.util.DateUtils;

import java.util.List;
import java.util.Locale;

/**
 * 功能描述：充值记录适配器
 */
public class MyChargeRecordAdapter extends BaseQuickAdapter<ChargeRecord.ReResultBean.PageListBean, BaseViewHolder> {
    public MyChargeRecordAdapter(List<ChargeRecord.ReResultBean.PageListBean> data) {
        super(R.layout.recharge_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecord.ReResultBean.PageListBean item) {
        TextView tvRechargeMoney = helper.getView(R.id.tv_rechargeMoney);
        TextView tvRechargeDate = helper.getView(R.id.tv_rechargeDate);
        TextView tvRechargeTime = helper.getView(R.id.tv_rechargeTime);
        TextView tvRechargeMode = helper.getView(R.id.tv_rechargeMode);
        ImageView mImg =  helper.getView(R.id.img);

        // The amount is in cents. For example, 1250 becomes 12.5 and is then formatted with
        // rmbAddFormat under the default locale.
        tvRechargeMoney.setText(String.format(Locale.getDefault(),mContext.getString(R.string.rmbAddFormat),item.getAmount()/100d));

        // The date goes in index 0 and the time in index 1, so the split must return at least two
        // entries.
        String[] date_time = DateUtils.splitDateTimeText(item.getCharge_time());

        tvRechargeDate.setText(date_time[0]);
        tvRechargeTime.setText(date_time[1]);

        // Only the exact string "alipay" selects the Alipay label and icon. Any other channel,
        // including null, shows WeChat, and putting the constant first keeps a null channel from
        // throwing.
        if("alipay".equals(item.getChannel())){
            tvRechargeMode.setText(mContext.getString(R.string.alipay));
            mImg.setImageResource(R.mipmap.zhifubao_icon_chongzhi);
        }else{
            tvRechargeMode.setText(mContext.getString(R.string.WeChat));
            mImg.setImageResource(R.mipmap.weixin_icon_chongzhi);
        }
    }




}
