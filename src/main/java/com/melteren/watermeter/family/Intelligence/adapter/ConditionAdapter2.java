/*
 * Shows Condition rows with the condition name and with an icon and subtitle chosen by the
 * conditionObject code. Taps go to a TaskItemListener tagged with the condition type. The
 * MultiType callbacks cast the raw holder and item, then createViewHolder and bindItem hand the
 * model to the holder, whose bindModel fills every view. The delete and drag handles follow the
 * SmartTaskManager singleton's isModified flag, read only at bind time. The context field supplies
 * the label strings and the context for the image loader.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.callback.TaskItemListener;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.util.ImageLoader;

/**
 * The raw ItemViewBinder type makes both callbacks cast their arguments, so only Condition items
 * may be routed to this binder.
 */
public class ConditionAdapter2 extends me.drakeet.multitype.ItemViewBinder {

    private Context context;
    /**
     * Gets add, edit, delete and drag start requests. The click paths check it for null first.
     */
    private TaskItemListener listener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((ConditionViewHolder) holder, (Condition) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public ConditionAdapter2(Context context, TaskItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    protected ConditionViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so RecyclerView attaches the row while the parent still supplies
        // layout params.
        View view=inflater.inflate(R.layout.item_create_task_condition_and_excute, parent, false);
        return new ConditionViewHolder(view);
    }

    protected void bindItem(@NonNull ConditionViewHolder holder,@NonNull Condition item) {
        holder.bindModel(item);
    }

    class ConditionViewHolder extends RecyclerView.ViewHolder implements DragStateListener {

        private View rootView;

        private Condition condition;

        ImageView icon;
        TextView actionName;
        TextView deviceName;
        TextView roomName;
        ImageView deleteIcon;
        ImageView dragIcon;
        LinearLayout roomNameLayout;

        public ConditionViewHolder(View view) {
            super(view);
            icon= view.findViewById(R.id.iv_icon);
            actionName= view.findViewById(R.id.tv_action_name);
            deviceName= view.findViewById(R.id.tv_device_name);
            roomName= view.findViewById(R.id.tv_room_name);
            deleteIcon= view.findViewById(R.id.iv_delete);
            dragIcon= view.findViewById(R.id.iv_drag);
            roomNameLayout= view.findViewById(R.id.ll_room_name);
            // The row is not attached yet, so getRootView returns the inflated view itself, and
            // the row-wide click listeners are set on it.
            rootView=view.getRootView();
        }

        @Override
        public void onDragStart() {
            // The grayE1 highlight marks a dragged row, and onDragEnd sets the background to
            // white.
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public void bindModel(Condition m) {
            this.condition=m;
            if (this.condition != null) {
                // Handles are shown or hidden in both branches, so a recycled holder never keeps
                // the state of its earlier row.
                if (SmartTaskManager.getInstance().isModified()){
                    deleteIcon.setVisibility(View.VISIBLE);
                    dragIcon.setVisibility(View.VISIBLE);
                }else{
                    deleteIcon.setVisibility(View.GONE);
                    dragIcon.setVisibility(View.GONE);
                }
                actionName.setText(condition.getConditionName());

                // Code 1 shows the weather icon and clears the device and room texts but keeps the
                // room row visible. Because holders are recycled, each branch sets the icon, texts
                // and room row visibility it relies on.
                if (condition.getConditionObject()==1){ //天气
                    icon.setImageResource(R.mipmap.tianqi_icon);
                    deviceName.setText("");
                    roomName.setText("");
                    this.roomNameLayout.setVisibility(View.VISIBLE);
                } else if(condition.getConditionObject()==3){ //定时
                    deviceName.setText(context.getString(R.string.timing));
                    this.roomNameLayout.setVisibility(View.GONE);
                    icon.setImageResource(R.mipmap.dingshi_icon);
                } else{ //其它
                    this.roomNameLayout.setVisibility(View.VISIBLE);
                    deviceName.setText(condition.getDeviceName());
                    String roomNameStr=condition.getRoomName();
                    // TextUtils.isEmpty covers null and empty alike, so a room name of null or ""
                    // shows the common_default_room text.
                    if(TextUtils.isEmpty(roomNameStr))roomNameStr=context.getString(R.string.common_default_room);
                    roomName.setText(roomNameStr);
                    ImageLoader.loadImageWithPlaceholder(context,condition.getDeviceLogoUrl(),R.mipmap.my_normall_photo,icon);
                }
                // The position is read when tapped, not when bound, so rows reordered by dragging
                // report where they are now.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null)listener.onAddItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.condition);
                    }
                });
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(listener!=null)listener.onEditItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.condition);
                        // Returning true stops a click from firing after the long press.
                        return true;
                    }
                });
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null)listener.onDeleteItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.condition);
                    }
                });
                dragIcon.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Dragging starts on the first ACTION_DOWN. Returning false leaves the
                        // touch unconsumed.
                        if (MotionEventCompat.getActionMasked(event)
                                == MotionEvent.ACTION_DOWN) {
                            listener.onStartDrag(ConditionViewHolder.this);
                        }
                        return false;

                    }
                });
            }

        }
    }

}
