/*
 * Group header of the expandable price list: it holds a price name and, through
 * AbstractExpandableItem, a list of PriceDetails children.
 */
package com.melteren.watermeter.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.adapter.ExpandablePriceAdapter;

/**
 * A group row of the price list; its PriceDetails rows are its sub items.
 */
public class PriceTitleName extends AbstractExpandableItem<PriceDetails> implements MultiItemEntity {
    private String priceName;

    public PriceTitleName(String priceName) {
        this.priceName = priceName;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    /**
     * Level 0 marks this as a top-level item, above its PriceDetails rows.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Returns TYPE_NAME, so the adapter renders this item with the header layout.
     */
    @Override
    public int getItemType() {
        return ExpandablePriceAdapter.TYPE_NAME;
    }
}
