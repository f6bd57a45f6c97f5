/*
 * Renders remote-control button entries in a RecyclerView through the MultiType binder callbacks,
 * using each button's id as its label. A tap passes the row's current adapter position to the
 * ButtonClickListener given to the constructor. The holder greys its background while it is
 * dragged and restores white when the drag ends.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Raw binder type, so the casts below assume only UploadRCInfoRequestBean.ButtonList items are
 * bound here.
 */
public class ButtonAdapter extends ItemViewBinder {

    private BaseActivity activity;
    /**
     * May be null, in which case taps are dropped and not delivered.
     */
    private ButtonClickListener listener;

    public ButtonAdapter(BaseActivity activity, ButtonClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindButton((ButtonAdapter.ButtonViewHolder) holder, (UploadRCInfoRequestBean.ButtonList) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createViewHolder(inflater, parent);
    }


    @NonNull
    protected ButtonAdapter.ButtonViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rc_gather_tool_item, parent, false);
        return new ButtonAdapter.ButtonViewHolder(view);
    }

    protected void bindButton(@NonNull ButtonAdapter.ButtonViewHolder holder, @NonNull UploadRCInfoRequestBean.ButtonList button) {
        holder.bindButtonList(button);
    }

    class ButtonViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        TextView nameView;
        private UploadRCInfoRequestBean.ButtonList buttonList;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public ButtonViewHolder(View itemView) {
            super(itemView);
            // A freshly inflated, unattached view has no parent, so getRootView returns the row
            // itself and the click listener below covers the whole row.
            this.rootView = itemView.getRootView();
            nameView = (TextView) itemView.findViewById(R.id.tvkeyName);
        }

        public void bindButtonList(UploadRCInfoRequestBean.ButtonList buttonList) {
            this.buttonList = buttonList;
            if (this.buttonList != null) {
                nameView.setText(buttonList.getButtonId() == null ? "" : buttonList.getButtonId());
                // Each bind replaces the previous listener, so a recycled holder does not report
                // taps through a listener set for an earlier item.
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read when the tap happens, not when the row was
                            // bound, so rows that moved after binding report their current index.
                            // While a removal is pending, RecyclerView can return NO_POSITION
                            // (-1), and that value is passed on unchanged.
                            listener.onButtonClick(getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives row taps, where position is the row's adapter index in the list this binder serves.
     */
    public static interface ButtonClickListener {
        void onButtonClick(int position);
    }
}
