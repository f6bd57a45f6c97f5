/*
 * Backs a BaseAdapter list of the user's devices, showing each device's logo and name with a check
 * mark on one selected row. The selection is kept as an index. The constructor first derives it
 * from a device id, and later calls change it either directly or by looking up an id in a
 * replacement list. getView compares each position with that index, and the setters that call
 * notifyDataSetChanged make the list redraw.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private List<DeviceListBean.HomeDeviceListBean> devices;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0 through the int default, so the first row is marked when no device id matches.
     */
    private int selectedPosition;


    public DeviceListAdapter(Context context, List<DeviceListBean.HomeDeviceListBean> devices, long modelId) {
        super();
        this.devices = devices;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // 根据设备Id找到选中位置
        for (int index = 0; index < devices.size(); ++index) {
            // Example: with device ids 5, 9 and 12 and modelId 9, the loop stops at index 1. With
            // modelId 7 nothing matches and index 0 stays selected. Only the first matching id
            // counts.
            if (devices.get(index).getDeviceId() == modelId) {
                this.selectedPosition = index;
                break;
            }
        }

    }

    @Override
    public int getCount() {
        return this.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return this.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceListViewHolder item = null;
        // Rows are recycled. A new row has its child views looked up once and kept in a holder
        // stored as the view's tag. A reused row takes that holder back from its tag, which is why
        // every field is set again below.
        if (convertView == null) {
            item = new DeviceListViewHolder();
            convertView = this.inflater.inflate(R.layout.pop_item, parent, false);
            item.logoView = (CircleImageView) convertView.findViewById(R.id.img_user);
            item.selectView = (ImageView) convertView.findViewById(R.id.img_select);
            item.nameView = (TextView) convertView.findViewById(R.id.tv_meterName);
            convertView.setTag(item);
        } else {
            item = (DeviceListViewHolder) convertView.getTag();
        }
        DeviceListBean.HomeDeviceListBean device = this.devices.get(position);
        ImageLoader.loadImageWithPlaceholder(context, device.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, item.logoView);
        item.nameView.setText(device.getDeviceName());
        if (position == selectedPosition) {
            item.selectView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the check mark takes, so the row's layout
            // does not change with selection.
            item.selectView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * 选择当前位置目标,调用此方法时刷新UI
     *
     * @param position 当前选择设备的位置
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 获取当前选择的设备位置
     *
     * @return 当前选择的设备位置
     */
    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * 只是设置当前选择的设备位置但是没有调用刷新UI的方法
     *
     * @param position 当前选择设备的位置
     */
    public void setSelectedPositionWithoutNotify(int position) {
        // The caller must trigger a redraw later; until then the check mark stays on the
        // previously drawn row.
        this.selectedPosition = position;
    }

    /**
     * 更新数据的同时传入此时最新的数据列表中选择的那个位置信息Id
     *
     * @param devices  新的设备列表
     * @param deviceId 选择的设备Id
     */
    public void setDevicesByDeviceId(List<DeviceListBean.HomeDeviceListBean> devices, long deviceId) {
        this.devices = devices;

        // 根据设备Id找到选中位置
        for (int index = 0; index < this.devices.size(); ++index) {
            // If no device in the new list has this id, selectedPosition keeps its previous index,
            // which now points at whatever device sits at that index in the new list.
            if (this.devices.get(index).getDeviceId() == deviceId) {
                this.selectedPosition = index;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the selected index together and redraws once.
     */
    public void setDevicesAndSelect(List<DeviceListBean.HomeDeviceListBean> devices, int selectPosition) {
        this.devices = devices;
        this.selectedPosition = selectPosition;
        notifyDataSetChanged();
    }

    static class DeviceListViewHolder {
        CircleImageView logoView;
        ImageView selectView;
        TextView nameView;
    }
}
