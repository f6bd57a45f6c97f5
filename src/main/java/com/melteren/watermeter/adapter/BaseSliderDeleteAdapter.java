/*
 * RecyclerView adapter base for rows with a delete action. It inflates one layout per row, tags
 * each row's view with its position at bind time, and hands the item to the subclass's bindItem.
 * The adapter itself listens for row clicks and reads the tag back to report the position. Delete
 * clicks are left to subclasses through the protected listener.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melteren.watermeter.customView.recycleView.holder.RecyclerViewHolder;

import java.util.List;

public abstract class BaseSliderDeleteAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {
    protected Context context;
    private List<T> data;
    private int layoutId;

    private OnItemClickListener itemClickListener;
    /**
     * Protected so subclasses can fire it from their own delete views.
     */
    protected OnDeleteClickListener deleteClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    BaseSliderDeleteAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(layoutId, parent, false);
        // Every row view shares this adapter as its click listener; onClick tells the rows apart
        // only by their tag.
        view.setOnClickListener(this);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecyclerViewHolder) holder, position);
    }

    public void bindViewHolder(RecyclerViewHolder holder, int position) {
        // The tag holds the position from the last bind, and onClick casts it back to Integer.
        holder.itemView.setTag(position);
        bindItem(holder, data.get(position), position);

    }

    protected abstract void bindItem(RecyclerViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

        if (itemClickListener != null) {
            // When no listener is registered, row clicks are ignored.
            itemClickListener.onItemClick(this, v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteClickListener = listener;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
