/*
 * Row model for a sectioned list adapter from BaseRecyclerViewAdapterHelper: the first constructor
 * makes a header row with a title, and the second makes an item row wrapping one alarm entry.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<BaseAlarmBean> {

    public MySection(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public MySection(BaseAlarmBean t) {
        super(t);
    }
}
