/*
 * Lists charging piles with one pile_item row per entry of the supplied list, whose size sets the
 * row count.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.PileList;

import java.util.List;

public class PileAdapter extends BaseQuickAdapter<PileList.Pile,BaseViewHolder>{

    public PileAdapter(List<PileList.Pile> pileList) {
        super(R.layout.pile_item,pileList);

    }


    @Override
    protected void convert(BaseViewHolder helper, PileList.Pile item) {
    }

}
