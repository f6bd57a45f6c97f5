/*
 * Lists the user's homes, each row showing the home logo, the name and a description built from
 * the family_device_count string.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<SmartHomeList.SmartHome, BaseViewHolder> {

	public FamilyAdapter(List<SmartHomeList.SmartHome> data) {
		super(R.layout.family_manager_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SmartHomeList.SmartHome item) {
		CircleImageView imgFamily = helper.getView(R.id.imgFamily);
		ImageLoader.loadImageWithPlaceholder(mContext, item.getHomeLogoURL(), R.mipmap.my_normall_photo, imgFamily);
		helper.setText(R.id.tvFamilyName, item.getHomeName());
		String format = mContext.getString(R.string.family_device_count);
		// The format string receives the room count first and the device count second, and
		// String.format applies the default locale. A home with 3 rooms and 8 devices passes 3
		// then 8.
		helper.setText(R.id.tvFamilyDescribe, String.format(format, item.getRoomCount(), item.getDeviceCount()));
	}


}
