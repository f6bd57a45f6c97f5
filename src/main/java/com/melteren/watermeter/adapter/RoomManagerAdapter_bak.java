/*
 * Shows smart rooms as rows with a photo, name and device count. The photo comes from the room
 * picture URL, falling back to the room logo URL, with a placeholder image passed to the loader.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList.SmartRoom;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class RoomManagerAdapter_bak extends BaseQuickAdapter<SmartRoom, BaseViewHolder> {

    public RoomManagerAdapter_bak(List<SmartRoom> smartRooms) {
        super(R.layout.room_manager_item, smartRooms);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRoom item) {
        ImageView ivPhoto = helper.getView(R.id.imgRoom);
        String roomPhotoUrl = item.getRoomPictureURL();
        // An empty or null picture URL falls back to the logo URL, so rooms without their own
        // picture still show an image.
        roomPhotoUrl = TextUtils.isEmpty(roomPhotoUrl) ? item.getRoomLogoURL() : roomPhotoUrl;
        ImageLoader.loadImageWithPlaceholder(mContext, roomPhotoUrl, R.mipmap.my_normall_photo, ivPhoto);

        helper.setText(R.id.tvRoomName, item.getRoomName());
        helper.setText(R.id.tvDeviceNumber, item.getDeviceCount() + mContext.getString(R.string.count_device));
    }
}
