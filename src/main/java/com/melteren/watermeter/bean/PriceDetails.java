/*
 * Leaf row of an expandable price list: it stores a name and a value as strings and reports its
 * view type, so a multi-type adapter can pick the details layout for it; PriceTitleName groups
 * these rows.
 */
package com.melteren.watermeter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.adapter.ExpandablePriceAdapter;

/**
 * One row of a price group: the name of a price item and its value.
 */
public class PriceDetails implements MultiItemEntity {
    private String detailsName;
    private String detailsValue;

    public PriceDetails(String detailsName, String detailsValue) {
        this.detailsName = detailsName;
        this.detailsValue = detailsValue;
    }

    public String getDetailsName() {
        return detailsName;
    }

    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    public String getDetailsValue() {
        return detailsValue;
    }

    public void setDetailsValue(String detailsValue) {
        this.detailsValue = detailsValue;
    }

    /**
     * Always returns the adapter's TYPE_DETAILS constant, whatever the row holds.
     */
    @Override
    public int getItemType() {
        return ExpandablePriceAdapter.TYPE_DETAILS;
    }
}
