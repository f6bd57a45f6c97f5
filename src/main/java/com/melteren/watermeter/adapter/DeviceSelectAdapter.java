/*
 * Lists device types, each row showing the type's logo loaded from its URL (with the default photo
 * as placeholder) and the type's name.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class DeviceSelectAdapter extends BaseQuickAdapter<DeviceType, BaseViewHolder> {

	public DeviceSelectAdapter(List<DeviceType> data) {
		super(R.layout.select_device_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DeviceType item) {
		ImageView imgDevice = helper.getView(R.id.imgDevice);
		ImageLoader.loadImageWithPlaceholder(mContext,item.getTypeLogoURL(),R.mipmap.my_normall_photo,imgDevice);
		helper.setText(R.id.tvDeviceName, item.getTypeName());
	}
}
