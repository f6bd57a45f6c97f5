/*
 * Shows recommended scenes from intelligence_recommend_item, each as an icon from a local drawable
 * resource plus a name. The last item in the list keeps its icon but hides its name.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.RoomBean;

import java.util.List;

/**
 * 功能描述：推荐场景适配器
 */
public class IntelligenceRecommendAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public IntelligenceRecommendAdapter(List<RoomBean> data) {
        super(R.layout.intelligence_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {

        TextView tvRoomName = helper.getView(R.id.tvRoomName);

        //房间图标
        helper.setImageResource(R.id.imgRoom, item.getResId());
        tvRoomName.setText(item. getName());

        int position = helper.getAdapterPosition();
        int size = getData().size();
        // The last-row test uses the current data size. With 5 items, position 4 hides the name
        // and positions 0 to 3 show it. Visibility is set both ways so a reused view comes back
        // visible.
        if(position == size-1){
            tvRoomName.setVisibility(View.GONE);
        } else {
            tvRoomName.setVisibility(View.VISIBLE);
        }

    }
}
