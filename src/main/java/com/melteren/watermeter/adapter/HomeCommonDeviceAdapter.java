/*
 * Renders each family device as a row from home_common_device_item, and the item's room id picks
 * one of three looks. A device in the default room shows the default-room label and the device
 * name in gray, with its type logo. The device-manager entry shows a bundled icon, an empty room
 * name and the manage caption. Any other device shows its room name and device name in the darker
 * gray, with its logo. The device status text is set last, whichever branch ran.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * Description: 公共设备列表适配器
 */
public class HomeCommonDeviceAdapter extends BaseQuickAdapter<FamilyDeviceList.FamilyDevice, BaseViewHolder> {
    public HomeCommonDeviceAdapter(List<FamilyDeviceList.FamilyDevice> data) {
        super(R.layout.home_common_device_item,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDeviceList.FamilyDevice item) {

        ImageView imgDevice = helper.getView(R.id.imgDevice);
        TextView tvRoomName = helper.getView(R.id.tvRoomName);
        TextView tvDeviceType = helper.getView(R.id.tvDeviceType);

        long roomId = item.getRoomId();
        // The sentinel room ids from QueryRoomDeviceList mark entries that are not real rooms.
        // They are tested before the general case, and only that general else branch reads the
        // item's room name.
        if(roomId == QueryRoomDeviceList.DEFAULT_ROOM){//默认房间

            tvRoomName.setTextColor(mContext.getResources().getColor(R.color.gray9));
            tvRoomName.setText(mContext.getString(R.string.default_room));
            tvDeviceType.setText(item.getDeviceName());
            tvDeviceType.setTextColor(mContext.getResources().getColor(R.color.gray9));
            // The placeholder image shows while the device-type logo is loading.
            ImageLoader.loadImageWithPlaceholder(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);

        }else if(roomId == QueryRoomDeviceList.DEVICE_MANAGER){//管理

            // The manager entry uses a local icon instead of a network load. Its room label is
            // cleared so that a recycled view does not keep an earlier room name.
            imgDevice.setImageResource(R.mipmap.fangjianguanli_nor);
            tvRoomName.setText("");
            tvDeviceType.setTextColor(mContext.getResources().getColor(R.color.gray3));
            tvDeviceType.setText(R.string.manage_common_device);

        } else{

            tvRoomName.setText(item.getRoomName());
            // Text colors are set in every branch because row views are reused. Without this, the
            // gray from a default-room row would carry over into a normal room row.
            tvRoomName.setTextColor(mContext.getResources().getColor(R.color.gray3));
            tvDeviceType.setTextColor(mContext.getResources().getColor(R.color.gray3));

            tvDeviceType.setText(item.getDeviceName());

            ImageLoader.loadImageWithPlaceholder(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        }
        // This sits outside the branches, so the manager entry also shows whatever status its item
        // carries.
        helper.setText(R.id.tvDeviceState, item.getDeviceStatus());
    }
}
