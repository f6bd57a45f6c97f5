/*
 * Shows the continue-add row and sends its tap to the next selection screen. The model's isExecute
 * picks the path. Execute rows open ExecuteSelectionActivity with the task id. Condition rows open
 * ConditionSelectionActivity, but when the shared task already has conditions a popup first asks
 * whether they combine with AND or OR. The task and the isModified flag both come from the
 * SmartTaskManager singleton and are read at bind or tap time.
 */
package com.melteren.watermeter.family.Intelligence.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.ConditionSelectionActivity;
import com.melteren.watermeter.family.Intelligence.activity.ExecuteSelectionActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskContinueAddModel;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class ContinueAddAdapter extends me.drakeet.multitype.ItemViewBinder {

    private Activity activity;
    /**
     * Stays -1 unless the constructor sets it. It is passed unchanged as the task_id extra to
     * ExecuteSelectionActivity.
     */
    private long taskId = -1;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((ContinueAddViewHolder) holder, (CreateTaskContinueAddModel) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public ContinueAddAdapter(Activity activity, long taskId) {
        this.activity = activity;
        this.taskId=taskId;
    }

    @NonNull
    protected ContinueAddViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_create_task_continue_add, parent, false);
        return new ContinueAddViewHolder(view);
    }

    protected void bindItem(@NonNull ContinueAddViewHolder holder, @NonNull CreateTaskContinueAddModel item) {
        holder.bindModel(item);
    }

    class ContinueAddViewHolder extends RecyclerView.ViewHolder {
        private TextView addText;
        private CreateTaskContinueAddModel model;
        /**
         * Kept in a field so the popup's own item callback can dismiss it.
         */
        PopupWindow relationPopup;

        public ContinueAddViewHolder(View view) {
            super(view);
            addText = view.findViewById(R.id.tv_name);
        }

        public void bindModel(CreateTaskContinueAddModel m) {
            this.model = m;
            if (this.model != null) {

                // While isModified is true the add text is disabled and grayed. A disabled view
                // does not fire its click listener, so adding is blocked until the row is rebound
                // with the flag false.
                if (SmartTaskManager.getInstance().isModified()){
                    addText.setEnabled(false);
                    addText.setTextColor(activity.getResources().getColor(R.color.grayE1));
                }else{
                    addText.setEnabled(true);
                    addText.setTextColor(activity.getResources().getColor(R.color.task_continue_add_text_color));
                }

                addText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddSmartTask task=SmartTaskManager.getInstance().getTask();
                        // Manual mode means a task exists with executeMode 0. Then adding a
                        // condition is refused with a toast, but adding an execute step still goes
                        // ahead.
                        boolean manualMode=task!=null&&task.getExecuteMode()==0;
                        if(!model.isExecute()&&manualMode){
                            ToastUtil2.postShort(activity.getString(R.string.can_not_add_other_condition_when_manual_mode));
                            return;
                        }
                        if (model.isExecute()) { //添加执行
                            Intent intent = new Intent(activity, ExecuteSelectionActivity.class);
                            intent.putExtra("task_id", taskId);
                            activity.startActivity(intent);
                        } else if (task != null && task.getConditionList() != null && task.getConditionList().size() != 0) { //处理多个条件
                            showConditionRelationPopup();
                        } else {
                            Intent intent = new Intent(activity, ConditionSelectionActivity.class);
                            intent.putExtra("create_task_page_continue_add_condition", true);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }

        private void showConditionRelationPopup() {
            List<String> datas = new ArrayList<>();
            datas.add(activity.getString(R.string.if_both));
            datas.add(activity.getString(R.string.if_either));
            // The order of datas fixes the mapping: index 0 (if_both) sets AND and any other index
            // (if_either) sets OR. The callback reads relationPopup, which the assignment has set
            // before any item can be clicked.
            relationPopup = PopupHelper.createListPopup(activity, datas, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    relationPopup.dismiss();
                    if (position == 0) {
                        SmartTaskManager.getInstance().getTask().setConditionRelation("AND");
                    } else {
                        SmartTaskManager.getInstance().getTask().setConditionRelation("OR");
                    }
                    // The relation is stored on the shared task before condition selection opens
                    // with the same extra as the direct path.
                    Intent intent = new Intent(activity, ConditionSelectionActivity.class);
                    intent.putExtra("create_task_page_continue_add_condition", true);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
