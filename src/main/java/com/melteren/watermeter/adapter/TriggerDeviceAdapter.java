/*
 * Shows each TriggerDevice as a row with a device logo loaded from its type's logo URL, its device
 * name and its room name.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.TriggerDevice;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class TriggerDeviceAdapter extends BaseQuickAdapter<TriggerDevice, BaseViewHolder> {

    public TriggerDeviceAdapter(List<TriggerDevice> data) {
        super(R.layout.intelligence_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TriggerDevice item) {
        ImageView imgDevice = (ImageView) helper.getView(R.id.imgDevice);
        // The image is requested through ImageLoader with my_normall_photo passed as the
        // placeholder resource, using the adapter's mContext.
        ImageLoader.loadImageWithPlaceholder(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        helper.setText(R.id.tvDeviceName, item.getDeviceName());
        // The room name goes through firstNonEmpty, with the localized default-room label as the
        // fallback.
        helper.setText(R.id.tvRoomName, DateUtils.firstNonEmpty(item.getRoomName(), mContext.getString(R.string.default_room)));

    }

}
