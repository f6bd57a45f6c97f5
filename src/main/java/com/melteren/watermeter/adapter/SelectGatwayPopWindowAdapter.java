/*
 * Lists gateways in a popup, each row showing the device name and a type logo loaded by URL into
 * an icon. A placeholder image is passed to the loader.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayListResult;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class SelectGatwayPopWindowAdapter extends BaseQuickAdapter<GatewayListResult.GatewayBean, BaseViewHolder> {

    public SelectGatwayPopWindowAdapter(List<GatewayListResult.GatewayBean> userNameEntities) {
        super(R.layout.item_pop_list_item_select_gatway, userNameEntities);
    }

    @Override
    protected void convert(BaseViewHolder holder, GatewayListResult.GatewayBean gatewayBean) {

        // A null entry in the list is skipped, so its row keeps whatever the view already shows.
        if (null != gatewayBean) {
            holder.setText(R.id.tvContent, gatewayBean.getDeviceName());
            ImageView iv_icon = holder.getView(R.id.iv_icon);
            ImageLoader.loadImageWithPlaceholder(mContext, gatewayBean.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, iv_icon);
        }
    }
}
