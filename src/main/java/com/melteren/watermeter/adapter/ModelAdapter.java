/*
 * Shows RCWModelBean entries in a RecyclerView through the MultiType binder callbacks.
 * onCreateViewHolder inflates the model row, and onBindViewHolder hands each item to the holder,
 * which fills a type text and a model text. The holder switches its background to grey when a drag
 * starts and back to white when it ends.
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
import com.melteren.watermeter.bean.RCWModelBean;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Raw binder type, so the casts below require that this binder is registered only for RCWModelBean
 * items.
 */
public class ModelAdapter extends ItemViewBinder {

    private Context context;

    public ModelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindModel((ModelAdapter.ModelViewHolder) holder, (RCWModelBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createViewHolder(inflater, parent);
    }


    @NonNull
    protected ModelAdapter.ModelViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's size attributes apply.
        View view = inflater.inflate(R.layout.rcw_model_item, parent, false);
        return new ModelAdapter.ModelViewHolder(view);
    }

    protected void bindModel(@NonNull ModelAdapter.ModelViewHolder holder, @NonNull RCWModelBean model) {
        holder.bindModelItem(model);
    }

    class ModelViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        TextView typeView;
        TextView modelView;
        private RCWModelBean model;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public ModelViewHolder(View itemView) {
            super(itemView);
            // The row is not attached yet, so getRootView returns the row itself and the listener
            // set while binding is placed on it.
            this.rootView = itemView.getRootView();
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            modelView = (TextView) itemView.findViewById(R.id.tv_model);
        }

        public void bindModelItem(RCWModelBean model) {
            this.model = model;
            // A null model skips all binding, so a recycled row keeps showing its earlier type and
            // model texts.
            if (this.model != null) {
                typeView.setText(model.getType());
                modelView.setText(model.getModel());
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }
}
