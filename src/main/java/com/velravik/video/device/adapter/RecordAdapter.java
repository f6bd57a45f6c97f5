/*
 * Binds each CloudRecordInfo of the given list to a row with its formatted start time and its
 * length split into hours, minutes and seconds, and passes row taps to an optional listener. The
 * list is held by reference, so the caller changes it and must notify the adapter itself.
 */
package com.velravik.video.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.util.DateTimeUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

/**
 * Recordings of one day: start time and length (h:m:s, hours only from one hour on). A tap reports
 * the row's position.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<CloudRecordInfo> records;
    private OnItemClickListener onItemClickListener;

    public RecordAdapter(Context context, List<CloudRecordInfo> records) {
        this.context = context;
        this.records = records;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_velravik_record, parent, false);
        return new RecordViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        CloudRecordInfo record = records.get(position);
        // Formats the millisecond start time with the given date-time pattern.
        holder.startTime.setText(DateTimeUtil.getTimeString(record.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        // The length is in milliseconds; e.g. 3725000 ms is 3725 s, giving hour 1, minute 2,
        // seconds 5.
        int hour = (int) (record.getTimeLen() / 1000 / 60 / 60);
        int minute = (int) (record.getTimeLen() / 1000 / 60 % 60);
        int seconds = (int) (record.getTimeLen() / 1000 % 60);
        // Under an hour only minutes and seconds show, without zero padding: 3725000 ms shows
        // 1:2:5, while 90500 ms shows 1:30.
        if (hour > 0) {
            holder.length.setText(hour + ":" + minute + ":" + seconds);
        } else {
            holder.length.setText(minute + ":" + seconds);
        }
        // A new listener is set on every bind because holders are reused for other rows; the
        // position reported is the one at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return records == null ? 0 : records.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        final TextView startTime;
        final TextView length;

        RecordViewHolder(View itemView) {
            super(itemView);
            startTime = (TextView) itemView.findViewById(R.id.velravik_record_start_time);
            length = (TextView) itemView.findViewById(R.id.velravik_record_length);
        }
    }
}
