/*
 * Binds each room's icon and name into a row; the last entry in the list shows only its icon, with
 * its name hidden.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.RoomBean;

import java.util.List;

public class AddRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public AddRoomAdapter(List<RoomBean> data) {
        super(R.layout.room_add_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomBean item) {
        TextView tvRoomName = holder.getView(R.id.tvRoomName);
        holder.setImageResource(R.id.imgRoom, item.getResId());
        tvRoomName.setText(item.getName());
        // Only the final position hides the name: with 3 rooms, position 2 gets GONE while 0 and 1
        // are set back to VISIBLE, because a recycled row may still carry a hidden name.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            tvRoomName.setVisibility(View.GONE);
        } else {
            tvRoomName.setVisibility(View.VISIBLE);
        }
    }
}
