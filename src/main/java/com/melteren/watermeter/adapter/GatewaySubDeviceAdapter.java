/*
 * Binds each gateway device bean to a row with its type logo and its device name.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayDeviceList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class GatewaySubDeviceAdapter extends BaseQuickAdapter<GatewayDeviceList.GatewayDeviceBean, BaseViewHolder> {

	public GatewaySubDeviceAdapter(List<GatewayDeviceList.GatewayDeviceBean> data) {
		super(R.layout.gateway_sub_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, GatewayDeviceList.GatewayDeviceBean item) {
		ImageView imgDeviceSmall = helper.getView(R.id.imgDevice);
		// Uses my_normall_photo_small as the placeholder, where the other device lists here use
		// my_normall_photo.
		ImageLoader.loadImageWithPlaceholder(mContext,item.getDeviceTypeLogoURL(),R.mipmap.my_normall_photo_small,imgDeviceSmall);
		helper.setText(R.id.tvDeviceName,item.getDeviceName());
	}
}
