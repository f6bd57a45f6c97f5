/*
 * Fills a user row with meter number, name and mobile, striping rows by position and showing a
 * bottom divider only on one particular row.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.AreaUserList;

import java.util.List;

public class AreaUserAdapter extends BaseQuickAdapter<AreaUserList.ReResultBean, BaseViewHolder> {

    public AreaUserAdapter(List<AreaUserList.ReResultBean> data) {
        super(R.layout.manager_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaUserList.ReResultBean item) {
        holder.setText(R.id.tvUserId, item.getMeterNo());
        holder.setText(R.id.tvUserName, item.getUserName());
        holder.setText(R.id.tvUserPhone, item.getMobile());
        View v1 = holder.getView(R.id.v1);

        LinearLayout llRoot = holder.getView(R.id.llRoot);
        // Even positions get the light blue tint and never show the divider; odd positions are
        // white.
        if (holder.getAdapterPosition() % 2 == 0) {
            llRoot.setBackgroundColor(0xffEBF6FF);
            v1.setVisibility(View.GONE);
        } else {
            llRoot.setBackgroundColor(0xffffffff);
            // The divider appears only when the last row is odd: with 4 rows, position 3 shows it;
            // with 5 rows the last is position 4, which is even, so no row shows it.
            if (holder.getAdapterPosition() == mData.size() - 1) {
                v1.setVisibility(View.VISIBLE);
            } else {
                v1.setVisibility(View.GONE);
            }

        }
    }
}
