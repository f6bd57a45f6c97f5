/*
 * Lists managed areas by name in message_area_item rows. Each row's checkbox is registered as a
 * child click target, so taps on it go to the adapter's child-click listener with the row position
 * instead of being handled here.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorManageAreaList;

import java.util.List;

public class MessageAreaAdapter extends BaseQuickAdapter<OperatorManageAreaList.ReResultBean, BaseViewHolder> {

    public MessageAreaAdapter(List<OperatorManageAreaList.ReResultBean> data) {
        super(R.layout.message_area_item, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, OperatorManageAreaList.ReResultBean item) {

        helper.setText(R.id.tvAreaName, item.getAreaName());
        // No checked state is set here, so any choice of areas has to be tracked outside this
        // adapter.
        helper.addOnClickListener(R.id.cb);

    }

}
