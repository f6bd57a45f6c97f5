/*
 * Binds rooms into home_room_pop_item rows with a picture and a name. The first row always shows a
 * bundled icon. Every other row loads the room picture from the network with a placeholder,
 * falling back to the logo URL when the picture URL is empty.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class HomeRoomPopAdapter extends BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> {


    public HomeRoomPopAdapter(List<SmartRoomList.SmartRoom> data) {
        super(R.layout.home_room_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRoomList.SmartRoom item) {
        ImageView mRoomPic = helper.getView(R.id.imgRoom);
        // The logo URL is used only when the picture URL is null or empty.
        String roomPicURL = item.getRoomPictureURL();
        if (TextUtils.isEmpty(roomPicURL)) {
            roomPicURL = item.getRoomLogoURL();
        }

        // The special icon is chosen by position, not by room id, so the caller must put that
        // entry first. For example, with the list [A, B], only A gets the fixed icon.
        if (helper.getAdapterPosition() == 0) {
            mRoomPic.setImageResource(R.mipmap.list_zidingyi_icon);
        } else {
            ImageLoader.loadImageWithPlaceholder(mContext, roomPicURL, R.mipmap.my_normall_photo, mRoomPic);

        }

        helper.setText(R.id.tvRoomName, item.getRoomName());
    }

}
