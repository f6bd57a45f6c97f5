package com.melteren.watermeter.family.device.activity.product.bean.manager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One room row of the expandable room/device list; its sub items are the room's DeviceItems.
 */
public class RoomItem extends AbstractExpandableItem<DeviceItem> implements MultiItemEntity {
	private String roomName;

	public RoomItem(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	/**
	 * Room rows are item type 0 (ExpandableRoomAdapter.TYPE_ROOM).
	 */
	@Override
	public int getItemType() {
		return 0;
	}

	/**
	 * Rooms are the top level, one above their devices (level 2).
	 */
	@Override
	public int getLevel() {
		return 1;
	}
}
