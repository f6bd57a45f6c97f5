/*
 * Multi-choice list adapter for weekday names. Each row shows a label, plus a check icon when its
 * position is in selectedPositions. Tapping a label toggles that position, while selectPosition
 * only adds. The selection list is the one passed to the constructor, so the owner and the adapter
 * share it, and getSelectedPositions returns it live.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<String> weekNames;
    /**
     * Row positions in the order they were ticked. Each is held at most once, because every add is
     * guarded by contains.
     */
    private List<Integer> selectedPositions;

    public WeekSelectAdapter(Context context, List<String> weekNames, List<Integer> defaultPositions) {
        this.context = context;
        this.selectedPositions = defaultPositions;
        this.weekNames = weekNames;
    }

    public int getCount() {
        return weekNames.size();
    }

    public Object getItem(int position) {
        return weekNames.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Row views are inflated once and then reused. The position tag on the label is refreshed on
     * every call, so a recycled row reports its current position to onClick.
     */
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.time_zone_list, null);
            WeekViewHolder viewHolder = new WeekViewHolder(view);
            bindItemView(viewHolder, position);
            view.setTag(viewHolder);
        }

        final WeekViewHolder viewHolder = (WeekViewHolder) view.getTag();
        viewHolder.label.setText(weekNames.get(position));

        if (selectedPositions.contains(position)) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        viewHolder.label.setTag(position);

        return view;
    }

    private void bindItemView(WeekViewHolder viewHolder, int position) {
        viewHolder.label.setOnClickListener(this);
        viewHolder.label.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Reads the position from the tag that getView set on the label.
        int position = ((Integer) view.getTag()).intValue();
        if (!selectedPositions.contains(Integer.valueOf(position))) {
            selectedPositions.add(position);
        } else {
            // Matches by value after unboxing and removes by index. Since each position is stored
            // once, one entry goes.
            for (int i = 0; i < selectedPositions.size(); ++i) {
                if (selectedPositions.get(i) == position) {
                    selectedPositions.remove(i);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Adds without toggling, to restore an earlier selection. A position already present changes
     * nothing except the redraw.
     */
    public void selectPosition(int position) {
        if (!selectedPositions.contains(Integer.valueOf(position))) {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Maps the selected positions to labels in tick order; for example, selection [4, 0] yields
     * the names of rows 4 and then 0. A null or empty selection gives an empty list.
     */
    public List<String> getSelectedNames() {
        List<String> selectedNames = new ArrayList<>();
        if (selectedPositions != null && !selectedPositions.isEmpty()) {
            for (int i : selectedPositions) {
                selectedNames.add(weekNames.get(i));
            }
        }

        return selectedNames;
    }

    class WeekViewHolder {
        TextView label;
        ImageView checkIcon;

        public WeekViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.time_zone_list_tv);
            checkIcon = (ImageView) view.findViewById(R.id.time_zone_list_iv);
        }
    }
}
