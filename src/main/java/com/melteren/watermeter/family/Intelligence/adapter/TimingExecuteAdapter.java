/*
 * Binds timed execute entries into rows that show a time string, with delete and drag handles. The
 * multitype library calls onCreateViewHolder to inflate the timing row and onBindViewHolder, which
 * passes the model to the holder's bind. The handles are shown only while the SmartTaskManager
 * singleton reports the task as modified. Pressing the drag handle sends the holder to the
 * listener's onStartDrag, and the holder's DragStateListener callbacks then change the row colour
 * while it moves.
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
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskTimingExecuteModel;
import com.melteren.watermeter.family.Intelligence.callback.TaskItemListener;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;

public class TimingExecuteAdapter extends
        me.drakeet.multitype.ItemViewBinder<CreateTaskTimingExecuteModel, TimingExecuteAdapter.TimingExecuteViewHolder> {

    private Context context;
    /**
     * The only callback used here is onStartDrag, called from the drag handle's touch listener.
     */
    private TaskItemListener listener;

    public TimingExecuteAdapter(Context context, TaskItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected TimingExecuteViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_create_task_timing_excute, parent, false);
        return new TimingExecuteViewHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull TimingExecuteViewHolder holder, @NonNull CreateTaskTimingExecuteModel item) {
        holder.bind(item);
    }

    class TimingExecuteViewHolder extends RecyclerView.ViewHolder implements DragStateListener {

        TextView timeText;
        private View rootView;
        ImageView deleteButton;
        ImageView dragButton;
        private CreateTaskTimingExecuteModel model;

        @Override
        public void onDragStart() {
            itemView.setBackgroundResource(R.color.grayE1);
        }
        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.color.white);
        }

        /**
         * getRootView is called before the row has a parent, so rootView is the inflated row
         * itself.
         */
        public TimingExecuteViewHolder(View root) {
            super(root);
            timeText = root.findViewById(R.id.tv_time);
            rootView = root.getRootView();
            deleteButton = root.findViewById(R.id.iv_delete);
            dragButton = root.findViewById(R.id.iv_drag);
        }

        public void bind(CreateTaskTimingExecuteModel model) {
            this.model = model;
            if (this.model != null) {
                // The modified flag is read at bind time; the handles change visibility only when
                // the rows are bound again.
                if(SmartTaskManager.getInstance().isModified()){
                    deleteButton.setVisibility(View.VISIBLE);
                    dragButton.setVisibility(View.VISIBLE);
                }else{
                    deleteButton.setVisibility(View.GONE);
                    dragButton.setVisibility(View.GONE);
                }
                // An empty or null time string skips setText, so the view keeps its current text.
                if (!TextUtils.isEmpty(model.getTimeString())) {
                    timeText.setText(model.getTimeString());
                }

                // The touch listener is set again on each bind so that it always refers to this
                // holder.
                dragButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The drag starts on ACTION_DOWN, the first touch of the handle, not after
                        // a long press.
                        if (MotionEventCompat.getActionMasked(event) ==
                                MotionEvent.ACTION_DOWN) {
                            listener.onStartDrag(TimingExecuteViewHolder.this);
                        }
                        // Returning false does not consume the touch, so the gesture can still
                        // reach other handlers.
                        return false;
                    }
                });
            }
        }
    }

}
