/*
 * Shows rooms as rows from home_room_item, each with a picture and a name, and highlights one row.
 * The selected position lives in this adapter. convert compares each row's adapter position with
 * it: that row's name is colored green and every other name black. setSelectedPosition changes the
 * position and redraws the list only when the value actually differs.
 */
package com.melteren.watermeter.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class HomeRoomAdapter extends BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> {

    /**
     * 实现选中效果
     */
    private int selectedPosition = -1;//默认没有选中项

    public HomeRoomAdapter(List<SmartRoomList.SmartRoom> data) {
        super(R.layout.home_room_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRoomList.SmartRoom item) {
        ImageView imgRoom = helper.getView(R.id.imgRoom);

        // The room picture is preferred. When it is null or empty, the room logo URL is used
        // instead.
        String roomPicUrl = item.getRoomPictureURL();
        if(TextUtils.isEmpty(roomPicUrl)){
            roomPicUrl = item.getRoomLogoURL();
        }
        // The color starts as black on every bind, so a recycled view that was green loses the
        // highlight.
        int color = ContextCompat.getColor(mContext,R.color.black);
        if(helper.getAdapterPosition() == selectedPosition){
            color =  ContextCompat.getColor(mContext,R.color.greenColor);
        }
        //默认房间不请求网络


        if(item.getRoomId() == QueryRoomDeviceList.DEFAULT_ROOM){
            imgRoom.setImageResource(R.mipmap.morenfangjian_icon);
        }else{
            ImageLoader.loadImageWithPlaceholder(mContext, roomPicUrl, R.mipmap.keting, imgRoom);
        }

        TextView tvRoomName = helper.getView(R.id.tvRoomName);
        tvRoomName.setTextColor(color);
        tvRoomName.setText(item. getRoomName());
    }

    //记录当前的选中状态，用于判断重复选择
    public void setSelectedPosition(int position){
        // Equal positions are skipped to avoid a full redraw. For example, selecting 2 while 2 is
        // already selected does nothing.
        if(selectedPosition != position){
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
