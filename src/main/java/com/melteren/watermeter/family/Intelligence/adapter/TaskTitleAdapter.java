/*
 * Draws the section headers of the create-task screen. Each header reads either the execute
 * heading or the "if" heading, with a matching icon. onCreateViewHolder inflates the title row and
 * onBindViewHolder passes the model to the holder's bind, where isExecute makes the choice.
 */
package com.melteren.watermeter.family.Intelligence.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskTitleModel;

public class TaskTitleAdapter extends
        me.drakeet.multitype.ItemViewBinder<CreateTaskTitleModel, TaskTitleAdapter.TaskTitleViewHolder> {

    private Context context;

    public TaskTitleAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected TaskTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_create_task_title, parent, false);
        return new TaskTitleViewHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull TaskTitleViewHolder holder, @NonNull CreateTaskTitleModel item) {
        holder.bind(item);
    }

    class TaskTitleViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleText;
        private CreateTaskTitleModel model;

        /**
         * The views are looked up once per holder, so recycling a holder needs no further
         * findViewById calls.
         */
        public TaskTitleViewHolder(View root) {
            super(root);
            icon = root.findViewById(R.id.iv_icon);
            titleText = root.findViewById(R.id.tv_name);
        }

        public void bind(CreateTaskTitleModel model) {
            this.model = model;
            // With a null model nothing is set, and the row keeps its earlier text and icon.
            if (this.model != null) {
                // isExecute true gives the execute heading and icon; false gives the condition
                // ("if") heading and icon.
                if (model.isExecute()) {
                    titleText.setText(R.string.create_task_to_execute);
                    icon.setImageResource(R.mipmap.ic_execute);
                } else {
                    titleText.setText(R.string.create_task_if);
                    icon.setImageResource(R.mipmap.ic_if);
                }

            }
        }
    }

}
