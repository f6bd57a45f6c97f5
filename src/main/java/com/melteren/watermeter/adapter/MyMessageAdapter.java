/*
 * Binds each message into a message_item row, putting its type, time and content into three text
 * views exactly as given, with no formatting.
 */
package com.melteren.watermeter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.MessageBeanList;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MessageBeanList.ReResultBean.PageListBean, BaseViewHolder> {
    public MyMessageAdapter(List<MessageBeanList.ReResultBean.PageListBean> data) {
        super(R.layout.message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBeanList.ReResultBean.PageListBean item) {
        // Each bind fetches the three views from the holder and overwrites all their texts, so no
        // text is left over from the message a recycled row showed before.
        TextView tvMsgType = helper.getView(R.id.tv_msgType);
        TextView tvMsgTime = helper.getView(R.id.tv_msgTime);
        TextView tvMsgContent = helper.getView(R.id.tv_msgContent);
        tvMsgType.setText(item.getType());
        tvMsgTime.setText(item.getTime());
        tvMsgContent.setText(item.getContent());
    }
}
