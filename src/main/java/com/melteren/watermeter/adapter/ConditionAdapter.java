/*
 * Single-choice list of filter conditions. The row at the selected position gets the highlight
 * color and a check icon, and every other row gets gray text and no icon.
 */
package com.melteren.watermeter.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.List;

public class ConditionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means nothing is selected, since no row position matches it.
     */
    private int selectedPosition;

    public ConditionAdapter(List<String> data) {
        super(R.layout.condition_item, data);
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tvName);
        int color;
        if (helper.getAdapterPosition() == selectedPosition) {
            color = ContextCompat.getColor(mContext, R.color.filter_room_color);
            helper.setVisible(R.id.imgSelect, true);
        } else {
            color = ContextCompat.getColor(mContext, R.color.gray6);
            helper.setVisible(R.id.imgSelect, false);
        }
        tvName.setText(item);
        tvName.setTextColor(color);
    }

    /**
     * Redraws every row so the previously selected row loses its highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
