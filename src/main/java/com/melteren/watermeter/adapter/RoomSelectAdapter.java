/*
 * Lets the user pick one smart room from rows that each have an image, a name and a check box. A
 * single selectedPosition decides which row is checked, and setSelectedPosition moves it and
 * redraws all rows.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.SmartRoomList.SmartRoom;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class RoomSelectAdapter extends BaseQuickAdapter<SmartRoom, BaseViewHolder> {

    /**
     * -1 means no row is selected, since no adapter position is negative.
     */
    private int selectedPosition = -1;


    public RoomSelectAdapter(List<SmartRoom> smartRooms) {
        super(R.layout.room_select_item, smartRooms);
    }

    public RoomSelectAdapter(List<SmartRoom> smartRooms, int position) {
        super(R.layout.room_select_item, smartRooms);
        // Preselects a row; passing -1 behaves like the one-argument constructor.
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRoom item) {
        ImageView ivPhoto = helper.getView(R.id.imgRoom);
        // The default room id gets a fixed icon instead of a loaded picture.
        if (item.getRoomId() == QueryRoomDeviceList.DEFAULT_ROOM)
            ivPhoto.setImageResource(R.mipmap.morenfangjian_icon);
        else {
            String roomPhotoUrl = item.getRoomPictureURL();
            roomPhotoUrl = TextUtils.isEmpty(roomPhotoUrl) ? item.getRoomLogoURL() : roomPhotoUrl;
            ImageLoader.loadImageWithPlaceholder(mContext, roomPhotoUrl, R.mipmap.my_normall_photo, ivPhoto);
        }
        helper.setText(R.id.tvRoomName, item.getRoomName());
        // Each bind sets the check box both ways so a recycled row loses an old tick. For example,
        // with selectedPosition 2, only the row at position 2 is checked.
        if (helper.getAdapterPosition() == selectedPosition)
            helper.setChecked(R.id.cb, true);
        else
            helper.setChecked(R.id.cb, false);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
