/*
 * Shows rooms as headers with their devices beneath and lets the user tick devices and rooms. A
 * room's checkbox is worked out on each bind from its devices, and taps are reported through the
 * two ItemCheckListener callbacks given to setListeners. Those must be set before a device row can
 * be tapped, since the device click handler calls its listener directly.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.recycleView.ItemCheckListener;
import com.melteren.watermeter.family.device.activity.product.bean.manager.DeviceItem;
import com.melteren.watermeter.family.device.activity.product.bean.manager.RoomItem;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class ExpandableRoomAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

	public static final int TYPE_ROOM = 0;
	public static final int TYPE_DEVICE = 1;
	private ItemCheckListener roomListener;
	private ItemCheckListener deviceListener;

	public ExpandableRoomAdapter(List<MultiItemEntity> data) {
		super(data);

		addItemType(TYPE_ROOM, R.layout.item_expandable_room);
		addItemType(TYPE_DEVICE, R.layout.item_expandable_device);
	}

	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
		switch (helper.getItemViewType()) {
			case TYPE_ROOM:

				final RoomItem roomItem = (RoomItem) item;
				helper.setText(R.id.tvRoomName, roomItem.getRoomName());

				// Starts true, so a room with no devices shows as checked, and one unchecked
				// device clears it. Devices checked as true, false, true give false.
				boolean roomIsCheck = true;
				for (DeviceItem d : roomItem.getSubItems()) {
					if (!d.isCheck()) {
						roomIsCheck = false;
						break;
					}
				}

				final CheckBox checkBox = helper.getView(R.id.cbRoom);
				checkBox.setChecked(roomIsCheck);
				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (roomListener != null) {
							// A room tap flips only the checkbox view, not the devices' flags. The
							// listener gets the checkbox in its new state plus the room, and any
							// change to the devices is up to it. With no room listener set, the
							// tap does nothing.
							checkBox.setChecked(!checkBox.isChecked());
							roomListener.onItemCheck(checkBox, roomItem);

						}
					}
				});

				break;
			case TYPE_DEVICE:
				final DeviceItem deviceItem = (DeviceItem) item;

				//设备名字
				helper.setText(R.id.tvDeviceName, deviceItem.getDeviceName());

				//设备图片
				ImageView imgDevice = helper.getView(R.id.imgDevice);
				ImageLoader.loadImageWithPlaceholder(mContext, ((DeviceItem) item).getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);

				//选择
				helper.setVisible(R.id.imgSelect, deviceItem.isCheck());
				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The flag is toggled before the listener runs, so the listener sees the
						// new value; the tick image changes only when the row is bound again.
						deviceItem.setCheck(!deviceItem.isCheck());
						deviceListener.onItemCheck(v, deviceItem);
					}
				});
				break;
		}
	}

	/**
	 * 设置监听器
	 *
	 * @param roomListener
	 * @param deviceListener
	 */
	public void setListeners(ItemCheckListener roomListener, ItemCheckListener deviceListener) {
		this.roomListener = roomListener;
		this.deviceListener = deviceListener;
	}
}
