/*
 * Shows CreateTaskDelayTimeExecuteModel rows with the delay as minutes, optional seconds and an
 * after label. Taps go to a TaskItemListener tagged with the delay type. MultiType's callbacks
 * cast the raw holder and item and go through createViewHolder and bindItem to the holder's
 * bindModel. The delete and drag handles follow the SmartTaskManager singleton's isModified flag
 * at bind time. Pressing the drag handle asks the listener to start dragging this holder.
 */
package com.melteren.watermeter.family.Intelligence.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskDelayTimeExecuteModel;
import com.melteren.watermeter.family.Intelligence.callback.TaskItemListener;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;

public class DelayTimeAdapter extends me.drakeet.multitype.ItemViewBinder {

    /**
     * Supplies the minute, second and after strings used to build the delay text.
     */
    private Context context;
    private TaskItemListener listener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((DelayTimeViewHolder) holder, (CreateTaskDelayTimeExecuteModel) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public DelayTimeAdapter(Context context, TaskItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    protected DelayTimeViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so RecyclerView adds the row and the parent only provides layout
        // params.
        View view=inflater.inflate(R.layout.item_create_task_delay_time, parent, false);
        return new DelayTimeViewHolder(view);
    }

    protected void bindItem(@NonNull  DelayTimeViewHolder holder,@NonNull CreateTaskDelayTimeExecuteModel item) {
        holder.bindModel(item);
    }

    class DelayTimeViewHolder extends RecyclerView.ViewHolder implements DragStateListener{

        private TextView timeText;
        private View rootView;
        private CreateTaskDelayTimeExecuteModel model;
        ImageView deleteIcon;
        ImageView dragIcon;

        @Override
        public void onDragStart() {
            // A dragged row turns grayE1, and onDragEnd sets it to white.
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public DelayTimeViewHolder(View view) {
            super(view);
            timeText= view.findViewById(R.id.tv_time);
            // The view is not attached yet, so getRootView yields the row itself, which receives
            // the row-wide listeners.
            rootView = view.getRootView();
            deleteIcon = view.findViewById(R.id.iv_delete);
            dragIcon = view.findViewById(R.id.iv_drag);
        }

        public void bindModel(CreateTaskDelayTimeExecuteModel m) {
            this.model = m;
            if (this.model != null) {
                // Visibility is set either way because recycled holders keep whatever the previous
                // bind left.
                if (SmartTaskManager.getInstance().isModified()){
                    deleteIcon.setVisibility(View.VISIBLE);
                    dragIcon.setVisibility(View.VISIBLE);
                }else{
                    deleteIcon.setVisibility(View.GONE);
                    dragIcon.setVisibility(View.GONE);
                }
                int delaytime=model.getDelaytime();

                // delaytime is split as a count of seconds. For example, 150 gives minute 2 and
                // second 30, shown as 2, the minute label, 30, the second label and the after
                // label.
                int minute=delaytime/60;
                int second=delaytime%60;

                String s=minute+context.getString(R.string.minute);
                // Only a positive remainder is shown, so 120 reads as 2 minutes with no seconds.
                // In Java's truncating arithmetic, -30 gives minute 0 and second -30 and reads as
                // 0 minutes.
                if(second>0){
                    s=s+second+context.getString(R.string.second);
                }
                s=s+context.getString(R.string.after);

                timeText.setText(s);

                // getAdapterPosition is read when tapped, so a row moved by dragging reports its
                // current position.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null)listener.onAddItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.delay);
                    }
                });
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(listener!=null)listener.onEditItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.delay);
                        // Returning true consumes the long press, so the click listener does not
                        // fire too.
                        return true;
                    }
                });
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null)listener.onDeleteItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.delay);
                    }
                });
                dragIcon.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The drag starts at once on ACTION_DOWN. Returning false lets the touch
                        // pass on unconsumed.
                        if (MotionEventCompat.getActionMasked(event)
                                == MotionEvent.ACTION_DOWN) {
                            listener.onStartDrag(DelayTimeViewHolder.this);
                        }
                        return false;
                    }
                });
            }

        }
    }
}
