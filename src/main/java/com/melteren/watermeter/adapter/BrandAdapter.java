/*
 * Shows BrandListBean items as text rows in a RecyclerView through the MultiType binder callbacks.
 * onCreateViewHolder inflates the brand row, and onBindViewHolder passes each item to the holder,
 * which shows the brand name. The holder also turns its background grey when a drag starts and
 * white again when it ends.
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
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.xp.wavesidebar.BrandListBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The binder has no type parameters, so both callbacks get a plain ViewHolder and Object and must
 * cast. Binding fails with ClassCastException if this binder is registered for anything but
 * BrandListBean items.
 */
public class BrandAdapter extends ItemViewBinder {

    private Context context;

    public BrandAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindBrand((BrandAdapter.BrandViewHolder) holder, (BrandListBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createViewHolder(inflater, parent);
    }


    @NonNull
    protected BrandAdapter.BrandViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rcw_brand_item, parent, false);
        return new BrandAdapter.BrandViewHolder(view);
    }

    protected void bindBrand(@NonNull BrandAdapter.BrandViewHolder holder, @NonNull BrandListBean brand) {
        holder.bindBrandItem(brand);
    }

    class BrandViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        TextView textView;
        private BrandListBean brand;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public BrandViewHolder(View itemView) {
            super(itemView);
            // The view was inflated without being attached, so it has no parent yet and
            // getRootView returns the row itself. The click listener set during binding therefore
            // sits on the row.
            this.rootView = itemView.getRootView();
            textView = (TextView) itemView.findViewById(R.id.tv_item);
        }

        public void bindBrandItem(BrandListBean brand) {
            this.brand = brand;
            // A null brand skips binding, so a recycled row keeps the name it showed before.
            if (this.brand != null) {
                textView.setText(brand.getBrandName());
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }
}
