/*
 * Shows each user feedback entry as a row with the mobile number, user name, opinion text and
 * creation date, plus a flag view whose background color marks the handle status.
 */
package com.melteren.watermeter.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserFeedBackList;

import java.util.List;

public class UserFeedbackAdapter extends BaseQuickAdapter<UserFeedBackList.ReResultBean, BaseViewHolder> {

    public UserFeedbackAdapter(List<UserFeedBackList.ReResultBean> data) {
        super(R.layout.user_feedback_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFeedBackList.ReResultBean item) {

        helper.setText(R.id.tvPhoneNumber, item.getMobile());
        helper.setText(R.id.tvName, item.getUserName());
        helper.setText(R.id.tvContent, item.getOpinion());
        helper.setText(R.id.tvTime, item.getCreateDate());

        View vFlag = helper.getView(R.id.vFlag);

        // Only handle status 1 gets the first color; every other status, including unknown values,
        // gets the second.
        if (item.getHandleStatus() == 1) {
            vFlag.setBackgroundColor(0XFF69F069);
        } else {
            vFlag.setBackgroundColor(0XFFFF6767);
        }
    }
}
