/*
 * Base for list adapters with checkboxes. Selection is kept as a position-to-boolean map, each
 * bind syncs the checkbox with that map, and subclasses fill the remaining views in convertItem.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiSelectionAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Keyed by adapter position, not by item; a missing key means unselected.
     */
    protected SparseBooleanArray selectedPositions;

    public BaseMultiSelectionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        selectedPositions = new SparseBooleanArray();
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Both branches set the checkbox, so a recycled view never keeps the previous row's check.
        if(selectedPositions.get(helper.getAdapterPosition(), false)){
            helper.setChecked(R.id.cbSelect, true);
        }else{
            helper.setChecked(R.id.cbSelect, false);
        }

        convertItem(helper, item);

    }

    /**
     * Flips one position and redraws all rows; toggling the same position twice returns it to
     * unselected.
     */
    public void toggleSelection(int position) {
        boolean state = selectedPositions.get(position, false);
        selectedPositions.put(position, !state);
        notifyDataSetChanged();
    }

    /**
     * Walks positions 0 to size-1 in order, so the result follows list order; selected positions
     * at or beyond the current size are ignored.
     */
    public List<T> getSelectedItems() {
        List<T> selectedItems = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (selectedPositions.get(i, false)) {
                selectedItems.add(mData.get(i));
            }
        }
        return selectedItems;
    }

    protected abstract void convertItem(BaseViewHolder helper, T item) ;

}
