/*
 * Binds each smart task to intelligence_task_item and sets only its task name text. No other field
 * is shown, and the adapter holds no state of its own.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.SmartTaskList;

import java.util.List;

public class IntelligenceTaskAdapter extends BaseQuickAdapter<SmartTaskList.SmartTask, BaseViewHolder> {

    public IntelligenceTaskAdapter(List<SmartTaskList.SmartTask> data) {
        super(R.layout.intelligence_task_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SmartTaskList.SmartTask item) {

        helper.setText(R.id.tvTaskName, item.getTaskName());
    }

}
