/*
 * Room filter list. Each row shows a room icon and name, tinted with filter_room_color at the
 * selected position and gray6 elsewhere. Room ids -1 and 0 get fixed local icons; other rooms load
 * their picture URL, falling back to the logo URL when the picture URL is empty.
 */
package com.melteren.watermeter.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class FilterRoomAdapter extends BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> {

	private int selectedPosition;

	public FilterRoomAdapter(List<SmartRoomList.SmartRoom> data, int selected) {
		super(R.layout.filter_room_item, data);
		selectedPosition = selected;
	}

	@Override
	protected void convert(BaseViewHolder helper, SmartRoomList.SmartRoom item) {
		ImageView imgDevice = helper.getView(R.id.imgRoom);
		String imgUrl = item.getRoomPictureURL();
		if (TextUtils.isEmpty(imgUrl)) {
			imgUrl = item.getRoomLogoURL();
		}

		TextView tvRoomName = helper.getView(R.id.tvRoomName);
		tvRoomName.setText(item.getRoomName());
		int filterRoomColor;
		// Selection is matched against the adapter position, so setSelectedPosition expects a list
		// index, not a room id.
		if (helper.getAdapterPosition() == selectedPosition) {
			helper.setVisible(R.id.imgSelect, true);
			filterRoomColor = ContextCompat.getColor(mContext, R.color.filter_room_color);
		} else {
			filterRoomColor = ContextCompat.getColor(mContext, R.color.gray6);
			helper.setVisible(R.id.imgSelect, false);
		}
		tvRoomName.setTextColor(filterRoomColor);
		// The tint stays on the ImageView, so it also colours the local icon or loaded image set
		// afterwards.
		imgDevice.setColorFilter(filterRoomColor);

		long roomId = item.getRoomId();
		// The long id is narrowed to int before matching: -1 picks all_icon_nor and 0 picks
		// morenfangjian_icon. Any id whose low 32 bits equal one of these also matches; 4294967296
		// narrows to 0.
		switch ((int) roomId) {
			case -1:
				imgDevice.setImageResource(R.mipmap.all_icon_nor);
				break;
			case 0:
				imgDevice.setImageResource(R.mipmap.morenfangjian_icon);
				break;
			default:
				ImageLoader.loadImageWithPlaceholder(mContext, imgUrl, R.mipmap.keting, imgDevice);
				break;
		}
	}

	public void setSelectedPosition(int selectedPosition) {
		// Rebinds the whole list so both the old and the new selected rows update.
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}
}
