/*
 * Binds device-type categories to rows in a multitype RecyclerView list, with one text row per
 * category showing its name. Like the other drag-aware holders, each row turns grey while dragged
 * and white again when the drag ends.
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
import com.melteren.watermeter.bean.DeviceBean;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;

public class DeviceCategoryAdapter extends me.drakeet.multitype.ItemViewBinder<DeviceBean.TypeCategory, DeviceCategoryAdapter.CategoryViewHolder> {
    private Context context;

    public DeviceCategoryAdapter(Context context) {
        super();
        this.context = context;
    }

    @NonNull
    @Override
    protected CategoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.select_device_category_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull CategoryViewHolder holder, @NonNull DeviceBean.TypeCategory item) {
        holder.bindCategory(item);
    }

    /**
     * The drag helper calls onDragStart and onDragEnd around a drag, and these only swap the
     * background color.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements DragStateListener{
        private TextView nameView;
        private DeviceBean.TypeCategory category;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvCategoyName);
        }

        /**
         * Holders are recycled, so a null category keeps the name shown by the previous binding.
         */
        public void bindCategory(DeviceBean.TypeCategory category) {
            this.category = category;
            if (this.category != null) {
                nameView.setText(this.category.getCategoryName());
            }
        }
    }
}
