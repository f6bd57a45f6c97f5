/*
 * Binds each Execute item of a task's list into a row with an icon, action text, device and room
 * text, plus delete and drag handles. The multitype library calls onCreateViewHolder to inflate
 * the shared condition/execute row layout, then onBindViewHolder, which passes the item to
 * ExecuteViewHolder.bind. Items whose execute object is -1 are drawn as delay steps and all others
 * as device actions. Each kind reports clicks, long clicks and deletes to the TaskItemListener
 * tagged with its own CreateTaskType. The SmartTaskManager singleton's modified flag decides
 * whether the handles show, and pressing the drag handle asks the listener to start dragging the
 * holder.
 */
package com.melteren.watermeter.family.Intelligence.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.callback.TaskItemListener;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.util.ImageLoader;

public class ExecuteAdapter extends
        me.drakeet.multitype.ItemViewBinder<Execute, ExecuteAdapter.ExecuteViewHolder> {

    private Context context;
    /**
     * Receives add, edit, delete and drag-start requests from the rows; the click, long-click and
     * delete callbacks skip it when it is null.
     */
    private TaskItemListener listener;

    public ExecuteAdapter(Context context, TaskItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ExecuteViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_create_task_condition_and_excute, parent, false);
        return new ExecuteViewHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull ExecuteViewHolder holder, @NonNull Execute item) {
        holder.bind(item);
    }

    /**
     * onDragStart and onDragEnd, from DragStateListener, turn the row grey while it is dragged and
     * white again afterwards.
     */
    class ExecuteViewHolder extends RecyclerView.ViewHolder implements DragStateListener {

        ImageView icon;
        TextView actionName;
        TextView deviceName;
        TextView roomName;
        private Execute execute;
        private View rootView;
        ImageView deleteButton;
        ImageView dragButton;

        @Override
        public void onDragStart() {
            itemView.setBackgroundResource(R.color.grayE1);
        }
        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public ExecuteViewHolder(View root) {
            super(root);
            icon = root.findViewById(R.id.iv_icon);
            actionName = root.findViewById(R.id.tv_action_name);
            deviceName = root.findViewById(R.id.tv_device_name);
            roomName = root.findViewById(R.id.tv_room_name);
            deleteButton = root.findViewById(R.id.iv_delete);
            dragButton = root.findViewById(R.id.iv_drag);
            // The row was inflated with attachToRoot false, so it has no parent yet and
            // getRootView returns the row view itself; click listeners set on rootView therefore
            // cover the whole row.
            rootView = root.getRootView();
        }

        public void bind(Execute execute) {
            this.execute = execute;
            // A null item leaves the holder's views and listeners as they were.
            if (this.execute != null) {
                // The flag is read only at bind time, so a change to it shows only after the rows
                // are bound again.
                if(SmartTaskManager.getInstance().isModified()){
                    deleteButton.setVisibility(View.VISIBLE);
                    dragButton.setVisibility(View.VISIBLE);
                }else{
                    deleteButton.setVisibility(View.GONE);
                    dragButton.setVisibility(View.GONE);
                }
                // -1 marks a delay step: it has no device or room, so those two views are hidden
                // and a fixed icon is used.
                if (execute.getExecuteObject() == -1) {
                    deviceName.setVisibility(View.GONE);
                    roomName.setVisibility(View.GONE);
                    icon.setImageResource(R.mipmap.tianqi_icon);
                    // The value is split by 60: for 125 the first number is 2, followed by the
                    // R.string.minute text, and the remainder 5 is followed by the R.string.second
                    // text. For 120 the remainder is 0, so the second part is left out before the
                    // R.string.after text.
                    int timeInt = execute.getDelayTime();
                    int hour = timeInt/60;
                    int minute = timeInt % 60;
                    String timeString = hour + context.getString(R.string.minute);
                    if (minute > 0) {
                        timeString += minute + context.getString(R.string.second);
                    }
                    timeString += context.getString(R.string.after);

                    actionName.setText(timeString);
                    // Listeners are replaced on every bind so a recycled holder reports the type
                    // of its current item; getAdapterPosition is read at click time, so the
                    // position stays right after rows move.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAddItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.delay);
                            }
                        }
                    });
                    rootView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (listener != null) {
                                listener.onEditItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.delay);
                            }
                            return true;
                        }
                    });
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onDeleteItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.delay);
                            }
                        }
                    });
                } else {
                    deviceName.setVisibility(View.VISIBLE);
                    roomName.setVisibility(View.VISIBLE);
                    actionName.setText(execute.getExecuteName());
                    deviceName.setText(execute.getDeviceName());
                    String roomNameStr = execute.getRoomName();
                    // For execute mode 4, an empty room name is replaced by the default room
                    // label, so the room line is never blank.
                    if (execute.getExecuteMode() == 4 && TextUtils.isEmpty(roomNameStr)) {
                        roomNameStr = context.getString(R.string.common_default_room);
                    }
                    roomName.setText(roomNameStr);
                    // Execute objects 1 and 2 get fixed icons; any other value loads the device
                    // logo from its URL, with a placeholder shown until it loads or if it fails.
                    if (execute.getExecuteObject() == 1) {

                        icon.setImageResource(R.mipmap.likai_icon);
                    }else if (execute.getExecuteObject() == 2) {//定时

                        icon.setImageResource(R.mipmap.dingshi_icon);
                    } else {
                        ImageLoader.loadImageWithPlaceholder(context, execute.getDeviceLogoUrl(),
                                R.mipmap.my_normall_photo, icon);
                    }
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAddItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.excute);
                            }
                        }
                    });
                    rootView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (listener != null) {
                                listener.onEditItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.excute);
                            }
                            return true;
                        }
                    });
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onDeleteItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.excute);
                            }
                        }
                    });
                }
                // Only ACTION_DOWN starts the drag, so the drag begins as soon as the handle is
                // touched rather than after a long press.
                dragButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) ==
                                MotionEvent.ACTION_DOWN) {
                            listener.onStartDrag(ExecuteViewHolder.this);
                        }
                        // Returning false leaves the touch unconsumed, so the rest of the gesture
                        // still reaches other handlers.
                        return false;
                    }
                });
            }
        }
    }

}
