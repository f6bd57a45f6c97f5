/*
 * Renders a two-level price list: PriceTitleName rows that expand or collapse on tap, and
 * PriceDetails rows with a name and a value. The holder's view type chooses the cast, so an item
 * must report TYPE_NAME only if it is a PriceTitleName and TYPE_DETAILS only if it is a
 * PriceDetails, or the cast throws. A title's expanded flag is kept on the item, and the base
 * adapter's expand and collapse insert or remove that title's detail rows.
 */
package com.melteren.watermeter.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.PriceDetails;
import com.melteren.watermeter.bean.PriceTitleName;
import com.melteren.watermeter.util.MeterLog;

import java.util.List;

public class ExpandablePriceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

	/**
	 * These values must match what each item returns as its item type; the constructor maps each
	 * one to its layout.
	 */
	public static final int TYPE_NAME = 0;
	public static final int TYPE_DETAILS = 1;

	public ExpandablePriceAdapter(List<MultiItemEntity> data) {
		super(data);

		addItemType(TYPE_NAME, R.layout.item_expandable_price_name);
		addItemType(TYPE_DETAILS, R.layout.item_expandable_price_detials);
	}

	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
		switch (helper.getItemViewType()) {
			case TYPE_NAME:

				final PriceTitleName titleName = (PriceTitleName) item;
				helper.setText(R.id.tvPriceTitle, titleName.getPriceName());

				// Arrow and background are set from the stored flag on each bind, so a reused
				// holder shows the state of its current title.
				if (titleName.isExpanded()) {
					helper.setImageResource(R.id.img, R.drawable.ver_arrow);
					helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_title_expand_bg);
				} else {
					helper.setImageResource(R.id.img, R.mipmap.my_icon_pgdn);
					helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_title_corner_bg);
				}

				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read when the click happens, not at bind time, because
						// expanding or collapsing a title above shifts the rows below it.
						int pos = helper.getAdapterPosition();
						// The flag is read before expand or collapse changes it, and this holder's
						// background is swapped at once to match the new state.
						if (titleName.isExpanded()) {
							collapse(pos);
							helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_title_corner_bg);

						} else {
							expand(pos);
							helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_title_expand_bg);

						}

					}
				});
				break;
			case TYPE_DETAILS:
				PriceDetails linkageDetail = (PriceDetails) item;
				String str = linkageDetail.getDetailsName();
				MeterLog.logInfo("detailsName = "+str);
				helper.setText(R.id.tvDetailsName, str);
				// The separator is hidden here and then set again by the branch below for every
				// detail row.
				helper.setVisible(R.id.v1, false);
				helper.setBackgroundRes(R.id.tvDetailsName, R.drawable.price_details_corner_bg);
				/*这两项不显示分隔线*/
				if ("\u6700\u4f4e\u6d88\u8d39\u7ed3\u7b97\u65f6\u95f4".equals(str) || "\u7b2c\u4e09\u9636\u5408\u8ba1\u4ef7\u683c".equals(str)) {
					// Only a name equal to one of the two literals gets the rounded background on
					// the root; every other name gets the separator and a flat grayFA background.
					helper.setVisible(R.id.v1, false);
					helper.setBackgroundRes(R.id.rlRoot, R.drawable.price_details_corner_bg);
				}else {
					helper.setVisible(R.id.v1, true);
					helper.setBackgroundRes(R.id.rlRoot, R.color.grayFA);
				}
				
				helper.setText(R.id.tvDetailsValue, linkageDetail.getDetailsValue());
				break;
		}
	}
}
