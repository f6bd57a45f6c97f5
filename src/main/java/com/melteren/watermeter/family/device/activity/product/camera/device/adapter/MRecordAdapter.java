/*
 * Shows cloud recording entries in a RecyclerView, one row per CloudRecordInfo with its start time
 * and its length. onCreateViewHolder inflates item_record and wraps it in RecordViewHolder, whose
 * views ButterKnife binds. onBindViewHolder formats each entry and colors its length by record
 * type. Row taps reach the listener from setOnItemClickListener as the bound position; that
 * listener is read on every click, so it can be set at any time.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.util.DateTimeUtil;
import com.melteren.watermeter.R;

import java.util.List;

/**
 * 可订制的CloudRecord适配器
 */
public class MRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    OnItemClickListener listener;
    /**
     * The list is kept by reference, so a caller that changes it must notify the adapter itself.
     */
    List<CloudRecordInfo> records;

    public MRecordAdapter(Context context, List<CloudRecordInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        return new RecordViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CloudRecordInfo session = records.get(position);

        if (holder instanceof RecordViewHolder) {
            ((RecordViewHolder) holder).time.setText(DateTimeUtil.getTimeString(session.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
            // The length is treated as milliseconds: 3725000 gives hour 1, minute 2 and seconds 5,
            // shown as "1:2:5", and 125000 gives "2:5". No part is zero-padded.
            int hour = (int) (session.getTimeLen() / 1000 / 60 / 60);
            int minute = (int) (session.getTimeLen() / 1000 / 60 % 60);
            int seconds = (int) (session.getTimeLen() / 1000 % 60);
            if (hour > 0) {
                ((RecordViewHolder) holder).length.setText(hour + ":" + minute + ":" + seconds);
            } else {
                ((RecordViewHolder) holder).length.setText(minute + ":" + seconds);
            }
            // A null record type leaves the length color as it was, which on a recycled row is the
            // color from its previous binding.
            if (session.getRecordType() != null) {
                int type = session.getRecordType().getValue();
                // Plan recordings and alert recordings each get their own color, and any other
                // type gets R.color.black_99.
                if (type == RecordType.PLAN_RECORD.getValue()) {
                    ((RecordViewHolder) holder).length.setTextColor(context.getResources().getColor(R.color.camera_bg_top));
                } else if (type == RecordType.ALERT_RECORD.getValue()) {
                    ((RecordViewHolder) holder).length.setTextColor(context.getResources().getColor(R.color.camera_color_alert));
                } else {
                    ((RecordViewHolder) holder).length.setTextColor(context.getResources().getColor(R.color.black_99));
                }

            }

            ((RecordViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so rows bound before a listener was
                    // set still report clicks, with the position captured when the row was bound.
                    if (listener != null)
                        listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return records != null ? records.size() : 0;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_start_time)
        TextView time;
        @BindView(R.id.tv_time_length)
        TextView length;
        @BindView(R.id.layout)
        LinearLayout layout;

        public RecordViewHolder(View view) {
            super(view);
            // Binding here fills the three @BindView fields through the RecordViewHolder binding
            // class, before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }

    }
}
