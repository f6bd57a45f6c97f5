/*
 * Shows strings in a popup, each row with a check box, and tracks which adapter positions are
 * checked in a list of integers. updateSelection edits that list and redraws every row, and
 * getSelectedPositions hands the same list back to the caller.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.MeterLog;

import java.util.ArrayList;
import java.util.List;

public class PopMultiSelectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds adapter positions, not strings, so a row's checked state follows its index. The second
     * constructor keeps the caller's list, so changes made here show in it too.
     */
    private ArrayList<Integer> selectedPositions;

    public PopMultiSelectionAdapter(List<String> strings) {
        super(R.layout.item_pop_multi_select_item, strings);
        selectedPositions = new ArrayList<>();
    }

    public PopMultiSelectionAdapter(List<String> strings, ArrayList<Integer> selectedPositions) {
        super(R.layout.item_pop_multi_select_item, strings);
        if (selectedPositions == null)
            this.selectedPositions = new ArrayList<>();
        else
            this.selectedPositions = selectedPositions;
    }

    //原来的选中状态根据positions决定
    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tvContent, s);
        // Rows are recycled, so every bind sets the check box both ways; setting only true would
        // leave a stale tick on a reused row.
        if (selectedPositions.contains(holder.getAdapterPosition()))
            holder.setChecked(R.id.cbSelect, true);
        else
            holder.setChecked(R.id.cbSelect, false);
    }

    public void updateSelection(boolean isSelect, int pos){
        // Guards against duplicates and absent entries, e.g. selecting position 3 twice stores 3
        // only once, and deselecting an unstored position does nothing.
        if(selectedPositions.contains(pos)){
            // The cast to Integer picks remove(Object), so the value pos is removed rather than
            // the element at index pos.
            if(!isSelect)
                selectedPositions.remove((Integer) pos);
        }else {
            if(isSelect)
                selectedPositions.add(pos);
        }
        MeterLog.logInfo("ArrayList = " + selectedPositions.toString());
        // A full redraw lets convert re-read the list for every visible row.
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelectedPositions() {
        if(selectedPositions == null)
            selectedPositions = new ArrayList<>();
        return selectedPositions;
    }
}
