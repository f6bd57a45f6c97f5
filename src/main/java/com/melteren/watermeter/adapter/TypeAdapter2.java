/*
 * Binds DeviceType items into a RecyclerView text row through the MultiType binder callbacks.
 * onCreateViewHolder inflates the row, and onBindViewHolder shows the type name. The holder
 * switches its background to grey when a drag starts and back to white when it ends.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * No type parameters, so onBindViewHolder must cast. Registering this binder for anything but
 * DeviceType items fails with ClassCastException at bind time.
 */
public class TypeAdapter2 extends ItemViewBinder {

    private Context context;

    public TypeAdapter2(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindType((TypeAdapter2.TypeViewHolder) holder, (DeviceType) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createViewHolder(inflater, parent);
    }


    @NonNull
    protected TypeAdapter2.TypeViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot false leaves adding the row to RecyclerView. The parent is still passed so
        // the layout's size attributes apply.
        View view = inflater.inflate(R.layout.rcw_type_item, parent, false);
        return new TypeAdapter2.TypeViewHolder(view);
    }

    protected void bindType(@NonNull TypeAdapter2.TypeViewHolder holder, @NonNull DeviceType deviceType) {
        holder.bindTypeItem(deviceType);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        TextView textView;
        private DeviceType deviceType;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public TypeViewHolder(View itemView) {
            super(itemView);
            // The row has no parent yet, so getRootView returns it and the listener set during
            // binding sits on the row.
            this.rootView = itemView.getRootView();
            textView = (TextView) itemView.findViewById(R.id.tv_item);
        }

        public void bindTypeItem(DeviceType deviceType) {
            this.deviceType = deviceType;
            // A null type skips binding, so a recycled row keeps its previous text.
            if (this.deviceType != null) {
                textView.setText(deviceType.getTypeName());
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }
}
