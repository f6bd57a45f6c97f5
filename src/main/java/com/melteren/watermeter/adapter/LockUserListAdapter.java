/*
 * Binds each lock user entry to an item_lock_user_list_select row and shows only the user name.
 * The adapter keeps no state.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetLockUserListResultBean;

import java.util.List;

public class LockUserListAdapter extends BaseQuickAdapter<GetLockUserListResultBean.UserListBean, BaseViewHolder> {
    public LockUserListAdapter(List<GetLockUserListResultBean.UserListBean> data) {
        super(R.layout.item_lock_user_list_select, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetLockUserListResultBean.UserListBean item) {
        helper.setText(R.id.tv_name, item.getUserName());

    }
}
