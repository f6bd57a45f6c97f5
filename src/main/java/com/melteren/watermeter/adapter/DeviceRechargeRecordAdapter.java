/*
 * Binds one recharge record per row. It formats the paid money and the charged amount to two
 * decimals and picks a unit label from the record's type state. It builds a title from the
 * purchase time, amount and unit, then fills a details container with one inflated name/value row
 * for each field that is present. The container is emptied on every bind so that a reused view
 * starts with no detail rows.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.QueryRechargeRecordResultBean;
import com.melteren.watermeter.util.DateUtils;

import java.util.List;
import java.util.Locale;

public class DeviceRechargeRecordAdapter extends BaseQuickAdapter<QueryRechargeRecordResultBean.ReParam, BaseViewHolder> {
	public DeviceRechargeRecordAdapter(List<QueryRechargeRecordResultBean.ReParam> list) {
		super(R.layout.item_device_recharge_record, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, QueryRechargeRecordResultBean.ReParam item) {
		ImageView iv_icon = helper.getView(R.id.iv_icon);
		TextView tv_title = helper.getView(R.id.tv_title);
		LinearLayout ll_content = helper.getView(R.id.ll_content);
		TextView tv_money = helper.getView(R.id.tv_money);
		TextView tv_amount = helper.getView(R.id.tv_amount);
		TextView tv_amount_type = helper.getView(R.id.tv_amount_type);

		// The icon is hidden on every row.
		iv_icon.setVisibility(View.GONE);

		String chargeMony = item.getD_ChargeMoney();
		// A value that does not parse, including null, which parseDouble rejects, is caught and
		// shown unchanged. "12.5" becomes "12.50", or "12,50" in a default locale that uses a
		// comma decimal mark.
		try {
			chargeMony = String.format(Locale.getDefault(), "%.2f", Double.parseDouble(chargeMony));
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_money.setText(chargeMony);

		// The formatted amount is also reused in the title below, so a value that fails to parse
		// shows raw in both places.
		String chargeAmount = item.getD_ChargeAmount();
		try {
			chargeAmount = String.format(Locale.getDefault(), "%.2f", Double.parseDouble(chargeAmount));
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_amount.setText(chargeAmount);
		// A typeState of 0, 1 or 2 picks the unitWater, unitGas or unitEle string. Null or any
		// other value leaves the unit empty, and the label and title still format with an empty
		// unit.
		String amountType = "";
		if (item.getTypeState() != null) {
			if (item.getTypeState() == 0) {
				amountType = mContext.getString(R.string.unitWater);
			} else if (item.getTypeState() == 1) {
				amountType = mContext.getString(R.string.unitGas);
			} else if (item.getTypeState() == 2) {
				amountType = mContext.getString(R.string.unitEle);
			}
		}
		tv_amount_type.setText(mContext.getString(R.string.amountType, amountType));

		// The title gets the happen date reformatted from DATE_TIME_FORMAT to MINUTE_FORMAT. The
		// payTime detail row further down shows the original string.
		String happentime = DateUtils.reformatDate(item.getD_HappenDate(), DateUtils.DATE_TIME_FORMAT, DateUtils.MINUTE_FORMAT);
		tv_title.setText(mContext.getString(R.string.hasBuy, happentime, chargeAmount, amountType));

		// The holder's views are reused across records, so without this each bind would append
		// more detail rows under the old ones.
		ll_content.removeAllViews();
		if (!TextUtils.isEmpty(item.getDK_Name())) {
			ll_content.addView(createRecordItem(mContext.getString(R.string.payType), item.getDK_Name()));
		}
		if (item.getD_IsApp() != null) {
			// A D_IsApp of 0 shows the card label; any other non-null value shows the phone label.
			ll_content.addView(createRecordItem(mContext.getString(R.string.payRes), item.getD_IsApp() == 0 ? mContext.getString(R.string.card) : mContext.getString(R.string.phone)));
		}
		if (!TextUtils.isEmpty(item.getD_HappenDate())) {
			ll_content.addView(createRecordItem(mContext.getString(R.string.payTime), item.getD_HappenDate()));
		}

		if (!TextUtils.isEmpty(item.getOperatorName())) {
			ll_content.addView(createRecordItem(mContext.getString(R.string.payer), item.getOperatorName()));
		}

	}

	private View createRecordItem(String name, String value) {
		// Inflating with a null parent drops the layout params declared on the item's root. The
		// container supplies its default params when the view is added.
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_device_recharge_record_item, null);
		TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
		TextView tv_value = (TextView) itemView.findViewById(R.id.tv_value);
		tv_name.setText(name);
		tv_value.setText(value);
		return itemView;
	}
}
