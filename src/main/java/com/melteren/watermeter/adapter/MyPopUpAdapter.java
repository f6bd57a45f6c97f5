/*
 * Shows a single-choice list of names in pop_menu rows and marks the selected row with imgSelect.
 * bindHolder draws the mark from selectedPosition and sets a click handler that moves the
 * selection, reports the tap and redraws all rows. Tapping does nothing, not even selecting, until
 * setItemClickListener has set a listener.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;

import java.util.List;

public class MyPopUpAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> names;
    private LayoutInflater inflater;
    /**
     * This starts at 0, so the first row is marked before any tap; with an empty list, no row
     * shows the mark.
     */
    private int selectedPosition = 0;
    private OnItemClickListener itemClickListener;

    public MyPopUpAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MyHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pop_menu, parent, false);
        return new MyHolder(view);
    }

    public void bindHolder(final MyHolder holder, final int position) {
        holder.tvMeterName.setText(names.get(position));
        if (position == selectedPosition) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked rows lay
            // out alike.
            holder.imgSelect.setVisibility(View.INVISIBLE);
        }
        holder.popItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position used here is the one captured when this row was bound, not one
                    // read at tap time. For example, tapping row 2 sets selectedPosition to 2 and
                    // reports 2, and the full redraw then shows the mark on row 2 and hides it on
                    // the old row.
                    selectedPosition = position;
                    itemClickListener.onItemClick(v,position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user)
        CircleImageView imgUser;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.tv_meterName)
        TextView tvMeterName;
        @BindView(R.id.pop_item)
        RelativeLayout popItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
