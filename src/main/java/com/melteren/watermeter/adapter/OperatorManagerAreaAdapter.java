/*
 * Binds each managed area to a row showing its name, contact, user count, paying-user count and
 * address. The three middle lines are built by filling format string resources with the bean's
 * values.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorManageAreaList;

import java.util.List;

public class OperatorManagerAreaAdapter extends BaseQuickAdapter<OperatorManageAreaList.ReResultBean, BaseViewHolder> {

    public OperatorManagerAreaAdapter(List<OperatorManageAreaList.ReResultBean> mAreas) {
        super(R.layout.operator_area_item, mAreas);
    }

    @Override
    protected void convert(BaseViewHolder holder, OperatorManageAreaList.ReResultBean item) {
            holder.setText(R.id.tvAreaName,item.getAreaName());
            // Each of these lines passes one value into a format resource, so the resource's
            // placeholder decides how the name or number is written.
            holder.setText(R.id.tvContacts, mContext.getString(R.string.contacts, item.getUserName()));
            holder.setText(R.id.tvUserNumber, mContext.getString(R.string.userNum, item.getAreaUsersNum()));
            holder.setText(R.id.tvPayUserNumber, mContext.getString(R.string.payUserNum, item.getAreaPayUsersNum()));
            holder.setText(R.id.tvAddress, item.getAddress());
    }
}
