/*
 * Fills a popup list with plain strings, one item_pop_list_item row per entry, putting each string
 * into the row's text view and keeping no other state.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.List;

public class PopWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public PopWindowAdapter(List<String> userNameEntities) {
        super(R.layout.item_pop_list_item, userNameEntities);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tvContent, s);

    }
}
