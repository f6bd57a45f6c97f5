/*
 * Single-choice list adapter that tracks one selectedIndex and shows the check icon only on that
 * row. On a label tap it updates the index, reports the tap to its OnSingleCheckSelectCallback and
 * redraws. The repeat plan screens use it for their plan list: they receive taps through onSelect
 * and move the check with setSelectedIndex after a custom week returns.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.timezone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.melteren.watermeter.R;

import java.util.List;

public class TimeZoneAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<String> items;
    /**
     * May hold a value with no matching row, such as -1 or one past the last item, in which case
     * no row shows a check.
     */
    private int selectedIndex;
    private final OnSingleCheckSelectCallback listener;

    public TimeZoneAdapter(Context context, List<String> items, int initSelectedIndex, OnSingleCheckSelectCallback callback) {
        this.context = context;
        this.selectedIndex = initSelectedIndex;
        this.items = items;
        this.listener = callback;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Same reuse scheme as the weekday adapter: the label's position tag is rewritten on each
     * bind, so taps on recycled rows report the right item.
     */
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.time_zone_list, null);
            TimeZoneViewHolder viewHolder = new TimeZoneViewHolder(view);
            bindItemView(viewHolder, position);
            view.setTag(viewHolder);
        }

        final TimeZoneViewHolder viewHolder = (TimeZoneViewHolder) view.getTag();
        viewHolder.label.setText(items.get(position));

        if (selectedIndex == position) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        viewHolder.label.setTag(position);

        return view;
    }

    private void bindItemView(TimeZoneViewHolder viewHolder, int position) {
        viewHolder.label.setOnClickListener(this);
        viewHolder.label.setTag(position);
    }

    /**
     * Stores the index, notifies the listener and then redraws. If the listener changes the index
     * through setSelectedIndex, the row it leaves checked is the one shown.
     */
    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        selectedIndex = position;
        if (listener != null) {
            listener.onSelect(view, items.get(position), position);
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the check from code without calling the listener.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    class TimeZoneViewHolder {
        TextView label;
        ImageView checkIcon;

        public TimeZoneViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.time_zone_list_tv);
            checkIcon = (ImageView) view.findViewById(R.id.time_zone_list_iv);
        }
    }
}
