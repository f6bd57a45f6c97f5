/*
 * Shows only a device logo per row, loaded from the device's logo URL with the default photo
 * placeholder. No text is bound, so any text in common_device_item keeps what the layout defines.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class FamilyRoomAdapter extends BaseQuickAdapter<DeviceListBean.HomeDeviceListBean, BaseViewHolder> {

	public FamilyRoomAdapter(List<DeviceListBean.HomeDeviceListBean> data) {
		super(R.layout.common_device_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DeviceListBean.HomeDeviceListBean item) {
		ImageView imgDevice = helper.getView(R.id.imgDevice);
		ImageLoader.loadImageWithPlaceholder(mContext,item.getDeviceLogoURL(),R.mipmap.my_normall_photo,imgDevice);
	}
}
