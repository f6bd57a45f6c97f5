/*
 * Shows each recommended smart task as a tile with its name and logo image. Tapping a tile
 * replaces the task held by the SmartTaskManager singleton with a new, empty AddSmartTask and then
 * opens CreateTaskActivity for that task's id. onCreateViewHolder inflates the tile layout and
 * onBindViewHolder hands the bean to the holder's bind.
 */
package com.melteren.watermeter.family.Intelligence.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean.SmartTaskListBean;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.util.ImageLoader;

public class RecommendTaskAdapter extends
        me.drakeet.multitype.ItemViewBinder<SmartTaskListBean, RecommendTaskAdapter.RecommendTaskViewHolder> {

    /**
     * Used both to load images and to start the create-task screen, so it has to be an Activity
     * and not just a Context.
     */
    private Activity activity;

    public RecommendTaskAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecommendTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recommend_task_list, parent, false);
        return new RecommendTaskViewHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull RecommendTaskViewHolder holder, @NonNull SmartTaskListBean item) {
        holder.bind(item);
    }

    class RecommendTaskViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        private SmartTaskListBean bean;
        FrameLayout rootLayout;
        ImageView image;

        public RecommendTaskViewHolder(View root) {
            super(root);
            titleText = root.findViewById(R.id.tv_action_name);
            rootLayout = root.findViewById(R.id.ll_rootview);
            image = root.findViewById(R.id.iv_image);
        }

        /**
         * The bean parameter is final so that the click listener can read this item's task id when
         * the tile is tapped.
         */
        public void bind(final SmartTaskListBean bean) {
            this.bean = bean;
            if (this.bean != null) {
                this.titleText.setText(bean.getTaskName());
                ImageLoader.loadDefaultPhoto(activity, this.bean.getTaskLogoUrl(), image);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared task is reset before the screen starts, so that screen does
                        // not begin with a task left over from an earlier edit.
                        SmartTaskManager.getInstance().setTask(new AddSmartTask());
                        // The task id is cast to long for the launcher, and true is passed as that
                        // method's from-recommend flag.
                        CreateTaskActivity.startWithTaskIdFromRecommend(activity, (long) bean.getTaskId(), true);
                    }
                });
            }
        }
    }

}
