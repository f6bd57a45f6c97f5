/*
 * Feeds a list of family devices to an AdapterView, one name per row, using the family_pop_item
 * layout that has an avatar and a name. New rows are inflated once and keep a small holder in
 * their tag, so recycled rows skip the view lookups. A selected index is kept for callers:
 * setSelectedIndex refreshes the list, and selectIndexSilently only stores the value.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;

import java.util.List;

public class FamilyDeviceAdapter2 extends BaseAdapter {
    /**
     * device list.
     */
    private List<FamilyDeviceList.FamilyDevice> devices;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0.
     */
    private int selectedIndex;

    public FamilyDeviceAdapter2(Context context, List<FamilyDeviceList.FamilyDevice> devices) {
        super();
        this.devices = devices;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyDeviceViewHolder holder;
        // When convertView is null, a row is inflated and its holder is stored in the tag;
        // otherwise the holder is read back from the recycled row.
        if (convertView == null) {
            holder = new FamilyDeviceViewHolder();
            convertView = inflater.inflate(R.layout.family_pop_item, parent, false);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_meterName);
            convertView.setTag(holder);
        } else {
            holder = (FamilyDeviceViewHolder) convertView.getTag();
        }
        FamilyDeviceList.FamilyDevice family = devices.get(position);
        // The avatar is hidden on every bind, so rows show only the device name.
        holder.avatarView.setVisibility(View.GONE);
        holder.nameView.setText(family.getDeviceName());
        return convertView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectIndexSilently(int index) {
        // Does not call notifyDataSetChanged, so visible rows keep their current look until the
        // next redraw.
        selectedIndex = index;
    }

    public void setDevices(List<FamilyDeviceList.FamilyDevice> devices) {
        // Stores the caller's list reference and redraws; later changes to that list show only
        // after another notify.
        this.devices = devices;
        notifyDataSetChanged();
    }

    static class FamilyDeviceViewHolder {
        CircleImageView avatarView;
        TextView nameView;
    }
}
