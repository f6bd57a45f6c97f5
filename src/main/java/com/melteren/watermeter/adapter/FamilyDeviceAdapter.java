/*
 * Lists devices, each showing its type logo, its name, a room label and a checkbox whose checked
 * and enabled states come from the device's check state code. This adapter attaches no listener to
 * the checkbox; it only sets it from the item on each bind.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class FamilyDeviceAdapter extends BaseQuickAdapter<FamilyDeviceList.FamilyDevice, BaseViewHolder> {

	public FamilyDeviceAdapter(List<FamilyDeviceList.FamilyDevice> data) {
		super(R.layout.device_select_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, FamilyDeviceList.FamilyDevice item) {
		CircleImageView imgDevice = helper.getView(R.id.imgDevice);
		ImageLoader.loadImageWithPlaceholder(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);

		helper.setText(R.id.tvDeviceName, item.getDeviceName());
		TextView tvDeviceState = helper.getView(R.id.tvDeviceState);
		CheckBox cb = helper.getView(R.id.cb);
		// States 0 and 1 show default_room in orange, unchecked and checked. 2, 3 and 5 show
		// "[room]" in grey, unchecked for 2 and 4; 4 also disables the box. Other values change
		// none of these.
		switch (item.getCheckState()) {
			case 0:
				// Each case sets all four properties, so a reused holder does not keep the
				// previous row's checkbox or label.
				cb.setEnabled(true);
				cb.setChecked(false);
				tvDeviceState.setText(mContext.getString(R.string.default_room));
				tvDeviceState.setTextColor(Color.parseColor("#d57935"));
				break;
			case 1:
				cb.setEnabled(true);
				cb.setChecked(true);
				tvDeviceState.setText(mContext.getString(R.string.default_room));
				tvDeviceState.setTextColor(Color.parseColor("#d57935"));
				break;
			// States 2 through 5 all show the device's room name in square brackets: room
			// "Kitchen" shows "[Kitchen]", and a null name gives "[null]" by string concatenation.
			case 2:
				cb.setEnabled(true);
				cb.setChecked(false);
				tvDeviceState.setText("[" + item.getRoomName() + "]");
				tvDeviceState.setTextColor(Color.parseColor("#999999"));
				break;
			case 3:
				cb.setEnabled(true);
				// States 3 and 5 set identical views: enabled and checked.
				cb.setChecked(true);
				tvDeviceState.setText("[" + item.getRoomName() + "]");
				tvDeviceState.setTextColor(Color.parseColor("#999999"));
				break;
			case 4:
				// State 4 is the only one that disables the checkbox, leaving it unchecked so it
				// cannot be ticked.
				cb.setEnabled(false);
				cb.setChecked(false);
				tvDeviceState.setText("[" + item.getRoomName() + "]");
				tvDeviceState.setTextColor(Color.parseColor("#999999"));
				break;
			case 5:
				cb.setEnabled(true);
				cb.setChecked(true);
				tvDeviceState.setText("[" + item.getRoomName() + "]");
				tvDeviceState.setTextColor(Color.parseColor("#999999"));
				break;
		}
	}
}
