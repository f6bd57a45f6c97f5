/*
 * Shows one row per entry of the channel array, each labelled by formatting the channel number
 * into a string resource; updateData swaps the whole array and redraws every row.
 */
package com.velravik.video.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;

/**
 * The channels of a DVR/NVR, numbered from 1.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before any data arrives.
     */
    private int[] channels = new int[0];

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    public void updateData(int[] channels) {
        // A null array is stored as empty, so counting and binding never see null; the array is
        // kept by reference, so later changes to it show on the next bind.
        this.channels = channels == null ? new int[0] : channels;
        notifyDataSetChanged();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_velravik_channel, parent, false);
        return new ChannelViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // The label uses the stored value, not position plus one; e.g. channels {1, 2, 3} label
        // the rows 1, 2 and 3.
        holder.name.setText(context.getString(R.string.velravik_channel_name, channels[position]));
    }

    @Override
    public int getItemCount() {
        return channels.length;
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ChannelViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.velravik_channel_name);
        }
    }
}
