/*
 * Binds each ExecuteDevice to a row showing its type logo (default photo placeholder), its device
 * name and a room label.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDevice;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class ExecuteDeviceAdapter extends BaseQuickAdapter<ExecuteDevice, BaseViewHolder> {

	public ExecuteDeviceAdapter(List<ExecuteDevice> data) {
		super(R.layout.intelligence_device_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ExecuteDevice item) {
		//获取控件实例
		ImageView imgDevice = helper.getView(R.id.imgDevice);
		//加载设备的图片
		ImageLoader.loadImageWithPlaceholder(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
		//设备的名字
		helper.setText(R.id.tvDeviceName, item.getDeviceName());
		//设备的房间
		helper.setText(R.id.tvRoomName, DateUtils.firstNonEmpty(item.getRoomName(),mContext.getString(R.string.default_room)));
	}
}
