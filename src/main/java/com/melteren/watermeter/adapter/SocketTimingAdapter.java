/*
 * Lists the plug timers of a socket as rows showing the start and end time, a repeat description
 * built from the week names, and an on/off switch. Taps on a row, its switch and its delete label
 * are reported to listeners set through setListeners, each with the row's position at tap time.
 * The adapter reads from the list it was given and replaces it only in setTimers, which also
 * redraws every row.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.bean.TimerList;
import com.melteren.watermeter.util.DateUtils;

import java.util.List;

public class SocketTimingAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * These are loaded once from R.array.week in the constructor and passed to
     * DateUtils.getRepeatText on every bind.
     */
    private String[] weekNames;
    private List<TimerList.PlugTimer> timers;

    private OnSwitchClickListener switchClickListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener deleteClickListener;

    public SocketTimingAdapter(Context context, List<TimerList.PlugTimer> timers) {
        this.context = context;
        this.timers = timers;
        weekNames = context.getResources().getStringArray(R.array.week);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the single socket_timing_item layout.
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyHolder) holder, position);
    }

    public MyHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.socket_timing_item, parent, false);
        return new MyHolder(view);
    }

    public void bindViewHolder(final MyHolder holder, int position) {
        final TimerList.PlugTimer timer = timers.get(position);
        // Start and end are joined with "-", so "08:00" and "18:00" show as "08:00-18:00".
        holder.tvTime.setText(timer.getStartTime() + "-" + timer.getEndTime());
        holder.tvWord.setText(DateUtils.getRepeatText(context, timer.getRepeat(), weekNames));
        // Only status 1 shows the switch as on; any other status shows it off.
        holder.swBtn.setChecked(timer.getStatus() == 1);
        // Listeners are set anew on each bind, replacing those from the holder's previous item.
        // Each reads the position through getAdapterPosition when tapped, so it reflects moves
        // made since binding.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });

        holder.swBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    switchClickListener.onSwitchClick(pos);
                }
            }
        });



        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete tap is reported through OnItemLongClickListener.onItemLongClick, not
                // onItemClick; with a null listener the tap does nothing.
                int pos = holder.getAdapterPosition();
                if(deleteClickListener != null) {
                    deleteClickListener.onItemLongClick(v, pos);
                }

            }
        });
    }


    /**
     * Any of the three may be null; each click handler checks its own listener before calling it.
     */
    public void setListeners(OnItemClickListener t, OnItemLongClickListener deleteClickListener, OnSwitchClickListener switchClickListener) {
        this.itemClickListener = t;
        this.deleteClickListener = deleteClickListener;
        this.switchClickListener = switchClickListener;
    }

    @Override
    public int getItemCount() {
        // timers must not be null, as its size is read directly.
        return timers.size();
    }

    public void setTimers(List<TimerList.PlugTimer> timers) {
        this.timers = timers;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvWord)
        TextView tvWord;
        @BindView(R.id.tv_itemDelete)
        TextView tvItemDelete;

        @BindView(R.id.swBtn)
        SwitchButton swBtn;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSwitchClickListener{
        void onSwitchClick(int position);
    }
}
