/*
 * Shows each home device as a round logo loaded from its URL, with a default photo resource as the
 * placeholder. No name or other text is bound; the image view is the only view filled.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class CommonDeviceAdapter extends BaseQuickAdapter<DeviceListBean.HomeDeviceListBean, BaseViewHolder> {

    public CommonDeviceAdapter(List<DeviceListBean.HomeDeviceListBean> data) {
        super(R.layout.common_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceListBean.HomeDeviceListBean item) {
        CircleImageView imgDevice = holder.getView(R.id.imgDevice);
        ImageLoader.loadImageWithPlaceholder(mContext, item.getDeviceLogoURL(), R.mipmap.my_normall_photo, imgDevice);
    }
}
