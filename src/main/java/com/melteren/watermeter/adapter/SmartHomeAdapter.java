/*
 * Feeds the user's smart homes to an AdapterView, using the family_pop_item layout with an avatar
 * and a name. Rows are recycled through a holder stored in each view's tag. A home whose id is
 * -1001 shows a bundled icon, and every other home loads its logo URL. A selected index is kept
 * for callers, with or without a refresh.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class SmartHomeAdapter extends BaseAdapter {
    /**
     * smart home list
     */
    private List<SmartHomeList.SmartHome> homes;
    private Context context;
    private LayoutInflater inflater;
    private int selectedIndex;

    /**
     * After construction selectedIndex has the int default 0, and the selectedId argument is not
     * stored.
     */
    public SmartHomeAdapter(Context context, List<SmartHomeList.SmartHome> homes, long selectedId) {
        super();
        this.homes = homes;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because getCount dereferences it directly.
        return homes.size();
    }

    @Override
    public Object getItem(int position) {
        return homes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever homes is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartHomeViewHolder holder;
        if (convertView == null) {
            holder = new SmartHomeViewHolder();
            convertView = inflater.inflate(R.layout.family_pop_item, parent, false);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_meterName);
            convertView.setTag(holder);
        } else {
            holder = (SmartHomeViewHolder) convertView.getTag();
        }
        SmartHomeList.SmartHome family = homes.get(position);
        // -1001 marks the family management entry
        if (family.getHomeId() == -1001) {
            // The management entry uses a bundled mipmap icon instead of loading a URL.
            holder.avatarView.setImageResource(R.mipmap.jiatingguanli);
        } else {
            // my_normall_photo_small shows while the logo loads.
            ImageLoader.loadImageWithPlaceholder(context, family.getHomeLogoURL(), R.mipmap.my_normall_photo_small, holder.avatarView);
        }
        // The name is set in both branches, so the management entry also shows its getHomeName()
        // text.
        holder.nameView.setText(family.getHomeName());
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
        // Does not notify, so rows already on screen are not redrawn.
        selectedIndex = index;
    }

    public void setHomes(List<SmartHomeList.SmartHome> homes) {
        // Keeps the caller's list reference and redraws all rows.
        this.homes = homes;
        notifyDataSetChanged();
    }

    static class SmartHomeViewHolder {
        CircleImageView avatarView;
        TextView nameView;
    }
}
