/*
 * Binds each user into a user_item row, writing the user name, then the area into the tvCompany
 * view and the registration date into tvTime, with the values shown unchanged.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.NewUserList;

import java.util.List;

public class MyUserAdapter extends BaseQuickAdapter<NewUserList.ReResultBean, BaseViewHolder> {
    public MyUserAdapter(List<NewUserList.ReResultBean> data) {
        super(R.layout.user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserList.ReResultBean item) {
        helper.setText(R.id.tvUserName, item.getUserName());
        helper.setText(R.id.tvCompany, item.getArea());
        helper.setText(R.id.tvTime, item.getRegistDate());
    }
}
