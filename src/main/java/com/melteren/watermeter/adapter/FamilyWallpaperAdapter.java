/*
 * Shows wallpaper drawables and marks the selected position with a tick and a frame. Selecting a
 * new position saves it under WALLPAPER_RES_ID_KEY, stores it as the user's home style and posts
 * an UpdateEvent on EventBus. The saved value is the list position, not the drawable id.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.util.AppConstants;
import com.melteren.watermeter.util.PreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyWallpaperAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

	/**
	 * Public and writable directly, but writing it skips the refresh, save and event done by
	 * selectPosition.
	 */
	public int selectedPosition;

	public FamilyWallpaperAdapter(List<Integer> data, int position) {
		super(R.layout.family_wallpaper_item, data);
		this.selectedPosition = position;
	}

	@Override
	protected void convert(BaseViewHolder helper, Integer item) {
		helper.setImageResource(R.id.img, item);

		ImageView imgSelect = helper.getView(R.id.imgSelect);
		ImageView imgFrame = helper.getView(R.id.imgFrame);

		// Compared against the adapter position on each bind, so only the row at the selected
		// index shows the tick and frame.
		if (selectedPosition == helper.getAdapterPosition()) {
			imgSelect.setVisibility(View.VISIBLE);
			imgFrame.setVisibility(View.VISIBLE);
		} else {
			imgSelect.setVisibility(View.GONE);
			imgFrame.setVisibility(View.GONE);
		}
	}

	public void selectPosition(int position) {
		// Choosing the current position again does nothing: no refresh, no save, no event.
		if (selectedPosition != position) {
			this.selectedPosition = position;
			notifyDataSetChanged();
			PreferenceUtils.saveInt(mContext, AppConstants.WALLPAPER_RES_ID_KEY, position);
			MyApp.getInstance().getUserInfo().setHomeStyle(position);
			EventBus.getDefault().post(new UpdateEvent(600));
		}
	}
}
