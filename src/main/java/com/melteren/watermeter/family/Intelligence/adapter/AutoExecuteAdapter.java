/*
 * Shows CreateTaskAutoExecuteModel rows in a MultiType list and passes each tap to a
 * TaskItemListener tagged with the auto type. The MultiType callbacks cast the raw holder and
 * item, then go through createViewHolder and bindItem to the holder's bindModel. The delete and
 * drag handles follow the SmartTaskManager singleton's isModified flag. That flag is read only at
 * bind time, so a change to it shows only after the rows are rebound.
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

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskAutoExecuteModel;
import com.melteren.watermeter.family.Intelligence.callback.TaskItemListener;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;

/**
 * The binder uses the raw ItemViewBinder type, so both overridden callbacks take Object and a
 * plain ViewHolder and cast them. An item of any other class routed here fails with
 * ClassCastException.
 */
public class AutoExecuteAdapter extends me.drakeet.multitype.ItemViewBinder {

    private Context context;
    /**
     * Gets the add, edit and delete requests, each behind a null check, and the drag start request
     * from the handle.
     */
    private TaskItemListener listener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((AutoExecuteViewHolder) holder, (CreateTaskAutoExecuteModel) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public AutoExecuteAdapter(Context context, TaskItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    protected AutoExecuteViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView adds the row itself.
        View view=inflater.inflate(R.layout.item_create_task_auto_excute, parent, false);

        return new AutoExecuteViewHolder(view);
    }

    protected void bindItem(@NonNull AutoExecuteViewHolder holder,@NonNull CreateTaskAutoExecuteModel item) {
        holder.bindModel(item);
    }

    class AutoExecuteViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        private View rootView;
        private CreateTaskAutoExecuteModel model;

        ImageView deleteIcon;
        ImageView dragIcon;

        public AutoExecuteViewHolder(View view) {
            super(view);
            // The view is not attached yet, so getRootView returns the inflated row itself and the
            // click listeners below cover the whole row.
            this.rootView=view.getRootView();
            deleteIcon=view.findViewById(R.id.iv_delete);
            dragIcon=view.findViewById(R.id.iv_drag);
        }

        @Override
        public void onDragStart() {
            // Sets a grayE1 background while the row is dragged. onDragEnd sets white, which from
            // then on replaces any background the layout gave.
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        public void bindModel(CreateTaskAutoExecuteModel m) {
            this.model=m;
            if (this.model != null) {
                // Both branches set visibility because holders are recycled, and a row first bound
                // while the flag was true would otherwise keep its handles.
                if (SmartTaskManager.getInstance().isModified()){
                    deleteIcon.setVisibility(View.VISIBLE);
                    dragIcon.setVisibility(View.VISIBLE);
                }else{
                    deleteIcon.setVisibility(View.GONE);
                    dragIcon.setVisibility(View.GONE);
                }
                // Listeners are replaced on every bind. getAdapterPosition is read at tap time, so
                // a row moved by dragging reports its current place, not the place it was bound
                // at.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null)listener.onAddItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.auto);
                    }
                });
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(listener!=null)listener.onEditItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.auto);
                        // Returning true consumes the long press, so no click fires after it.
                        return true;
                    }
                });
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null)listener.onDeleteItem(getAdapterPosition(), CreateTaskActivity.CreateTaskType.auto);
                    }
                });
                dragIcon.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The drag starts on ACTION_DOWN with no long press. Returning false
                        // leaves the event unconsumed for other handlers.
                        if (MotionEventCompat.getActionMasked(event)
                                == MotionEvent.ACTION_DOWN) {
                            listener.onStartDrag(AutoExecuteViewHolder.this);
                        }
                        return false;
                    }
                });
            }

        }
    }

}
