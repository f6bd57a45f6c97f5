/*
 * Sectioned list for choosing smart tasks. Header entries are bound through convertHead with a
 * title and an image resource, and regular entries through convert with the task's name and an
 * icon loaded from its URL. Both kinds of entry share the TaskSection type, and the library
 * decides which bind method runs for each row.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.TaskItem;
import com.melteren.watermeter.family.Intelligence.bean.TaskSection;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class CreateSmartTaskAdapter extends BaseSectionQuickAdapter<TaskSection, BaseViewHolder> {


    @Override
    protected void convertHead(BaseViewHolder helper, TaskSection item) {
        convertHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskSection item) {
        convertTask(helper, item);
    }

    public CreateSmartTaskAdapter(int layoutResId, int sectionHeadResId, List<TaskSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * 智能场景选择
     */
    protected void convertTask(BaseViewHolder helper, TaskSection item) {
        // Regular entries carry their task in the section's t field.
        TaskItem taskItem = item.t;
        helper.setText(R.id.tvTaskName, taskItem.getName());
        ImageView imgTaskIcon = helper.getView(R.id.imgTaskIcon);
        ImageLoader.loadImageWithPlaceholder(mContext, taskItem.getTaskIcon(), R.mipmap.my_normall_photo, imgTaskIcon);

    }

    /**
     * Header entries carry their title in the header field, along with an image resource id.
     */
    protected void convertHeader(BaseViewHolder helper, TaskSection section) {
        helper.setText(R.id.tvTitle, section.header);
        helper.setImageResource(R.id.img, section.getImgResId());
    }
}
