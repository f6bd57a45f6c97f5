/*
 * Lists smart rooms with their name and device count, each row having a tap area and a delete
 * button. The recycler view calls onCreateViewHolder and onBindViewHolder, which forward to
 * createHolder and bindHolder. Listeners given to setListeners are read at click time, so they may
 * be set after rows are bound. setRooms swaps the list and redraws every row.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList.SmartRoom;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;

import java.util.List;

public class RoomManagerAdapter extends RecyclerView.Adapter{

    /**
     * Rows are read from this list directly, and getItemCount takes its size, so it must not be
     * null.
     */
    private List<SmartRoom> rooms;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemDeleteListener;

    public RoomManagerAdapter(Context context, List<SmartRoom> rooms) {
        this.context = context;
        this.rooms = rooms;
        inflater = LayoutInflater.from(context);
    }

    public MyHolder createHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.room_manager_item2, parent, false);
        return new MyHolder(convertView);
    }

    public void bindHolder(final MyHolder holder, int position) {
        SmartRoom room = rooms.get(position);

        holder.tvRoomName.setText(room.getRoomName());
        // The count is joined to the count_device string; for example, 3 devices give "3" followed
        // by that suffix.
        holder.tvDeviceNumber.setText(room.getDeviceCount() + context.getString(R.string.count_device));

        holder.rlItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position is looked up at click time rather than captured at bind
                        // time, so a row that shifted after binding still reports its current
                        // index.
                        int positon = holder.getAdapterPosition();
                        itemClickListener.onItemClick(view, positon);
                    }
                }
        });

        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The delete tap is reported through the long-click listener interface, with
                    // the holder's current position.
                    int positon = holder.getAdapterPosition();
                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemLongClick(v, positon);
                    }
                }

        });
    }

    /**
     * Either listener may be null; taps for that action then do nothing.
     */
    public void setListeners(OnItemClickListener itemClickListener, OnItemLongClickListener itemDeleteListener) {
        this.itemClickListener = itemClickListener;
        this.itemDeleteListener = itemDeleteListener;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlItem)
        RelativeLayout rlItem;

        @BindView(R.id.tvRoomName)
        TextView tvRoomName;

        @BindView(R.id.tvDeviceNumber)
        TextView tvDeviceNumber;

        @BindView(R.id.tv_itemDelete)
        TextView tvItemDelete;

        public MyHolder(View inflate) {
            super(inflate);
            // ButterKnife fills the four @BindView fields from the row view; without this call
            // they stay null and bindHolder fails.
            ButterKnife.bind(this, inflate);
        }
    }

    public void setRooms(List<SmartRoom> rooms) {
        // The new list replaces the old one by reference, and the full refresh rebinds every
        // visible row from it.
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from createHolder, so the cast to MyHolder holds.
        bindHolder((MyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
