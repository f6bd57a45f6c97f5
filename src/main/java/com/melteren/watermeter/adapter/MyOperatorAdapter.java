/*
 * Lists operators in operator_item rows with the user name and area, striping the rows with two
 * backgrounds that alternate by position.
 */
package com.melteren.watermeter.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorList;

import java.util.List;

public class MyOperatorAdapter extends BaseQuickAdapter<OperatorList.ReResultBean, BaseViewHolder> {
    public MyOperatorAdapter(List<OperatorList.ReResultBean> data) {
        super(R.layout.operator_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatorList.ReResultBean item) {
        //设置不同背景色
        LinearLayout llRoot = helper.getView(R.id.llRoot);
        // Even adapter positions such as 0, 2 and 4 get click_bg and odd ones get click_bg1; a
        // NO_POSITION value of -1 gives -1 % 2 == -1 in Java, so it also takes click_bg1.
        if(helper.getAdapterPosition()%2==0){
            llRoot.setBackgroundResource(R.drawable.click_bg);
        }else {
            llRoot.setBackgroundResource(R.drawable.click_bg1);
        }
        helper.setText(R.id.tvOperator, item.getUserName());
        helper.setText(R.id.tvCompany, item.getArea());
    }
}
