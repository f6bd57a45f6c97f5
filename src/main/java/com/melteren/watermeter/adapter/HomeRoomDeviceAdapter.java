/*
 * Binds each device of a room to home_room_device_item. The device-type logo is loaded from its
 * URL behind a fixed placeholder, and the name and status texts come straight from the item. The
 * adapter keeps no state beyond its data list.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class HomeRoomDeviceAdapter extends BaseQuickAdapter<FamilyDeviceList.FamilyDevice, BaseViewHolder> {


    public HomeRoomDeviceAdapter(List<FamilyDeviceList.FamilyDevice> data) {
        super(R.layout.home_room_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDeviceList.FamilyDevice item) {
        ImageView imgDevice = helper.getView(R.id.imgDevice);
        ImageLoader.loadImageWithPlaceholder(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        helper.setText(R.id.tvDeviceName, item.getDeviceName())
                .setText(R.id.tvDeviceState, item.getDeviceStatus());
    }
}
