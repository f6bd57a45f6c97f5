/*
 * Binds a list of devices to list rows, filling each row with the device id, owner, product type,
 * alias, online state and, for devices that support a battery, a charge percentage. Rows are
 * inflated once and then reused, with a ViewHolder kept in each row's tag so the child views are
 * looked up only at inflation. Battery data arrives separately from the device list through
 * setBatteryStatuses and is matched to rows by device id each time a row is bound. A caller that
 * sets new statuses must call notifyDataSetChanged before the rows show them.
 */
package com.velravik.video.mainpage.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    Activity context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear on the next
     * redraw.
     */
    List<Device> deviceList;
    /**
     * Null until setBatteryStatuses is called; setData checks for null before reading it.
     */
    List<BatteryStatus> batteryStatuses;

    public DeviceAdapter(Activity context, List<Device> deviceList) {
        this.context=context;
        this.deviceList=deviceList;
    }

    public List<BatteryStatus> getBatteryStatuses() {
        return batteryStatuses;
    }

    public void setBatteryStatuses(List<BatteryStatus> batteryStatuses) {
        this.batteryStatuses = batteryStatuses;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular device.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse; the ViewHolder built
            // here stays attached to the row for all later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.device_list_item_layout, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A reused row still holds the previous device's values, so setData must overwrite every
        // field it uses.
        setData((ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        Device device=deviceList.get(position);
        holder.tvId.setText(device.getDeviceId());
        holder.tvOwner.setText(device.getOwnerAccount());
        // A device listing both IPC and HUB shows the single label IPC_HUB; any other device shows
        // only its first product type, so the types list must not be empty here.
        if(device.getProductTypes().contains(ProductType.IPC)&&device.getProductTypes().contains(ProductType.HUB)){
            holder.tvType.setText("IPC_HUB");
        }else{
            holder.tvType.setText(device.getProductTypes().get(0).toString());
        }
        if(DeviceFeatureHelper.isSupportBattery(device)){
            holder.powerRl.setVisibility(View.VISIBLE);
            // Cleared first so that a recycled row does not keep a percentage belonging to another
            // device.
            holder.tvPower.setText("");
            if(batteryStatuses!=null){
                // There is no early exit, so if several statuses share this id the last one wins.
                // With no match, tvPower stays empty.
                for(int index=0;index<batteryStatuses.size();index++){
                    if(batteryStatuses.get(index).getDeviceId().equals(device.getDeviceId())){
                        // A status with quality 80 for this device id shows as "80%".
                        holder.tvPower.setText(batteryStatuses.get(index).getQuality()+"%");
                    }
                }
            }
        }else{
            holder.powerRl.setVisibility(View.GONE);
        }
        holder.tvAlias.setText(device.getAlias());
        switch (device.getOnlineType()){
            case ONLINE:
                holder.tvOnline.setText(R.string.online);
                break;
            case OFFLINE:
                holder.tvOnline.setText(R.string.offline);
                break;
            case SUSPEND:
                holder.tvOnline.setText(R.string.sleep);
                break;
        }
    }

    /**
     * Caches the seven child views so binding a reused row needs no further findViewById calls.
     */
    class ViewHolder {

        public ViewHolder(View view) {
            tvId = (TextView) view.findViewById(R.id.tv_devid_value);
            tvOnline = (TextView) view.findViewById(R.id.tv_online_value);
            tvOwner = (TextView) view.findViewById(R.id.tv_owner_value);
            tvType = (TextView) view.findViewById(R.id.tv_type_value);
            tvAlias = (TextView) view.findViewById(R.id.tv_devalias_value);
            tvPower=(TextView)view.findViewById(R.id.tv_power_value);
            powerRl=(LinearLayout)view.findViewById(R.id.power_rl);
        }

        TextView tvId;
        TextView tvOnline;
        TextView tvOwner;
        TextView tvType;
        TextView tvAlias;
        TextView tvPower;
        LinearLayout powerRl;
    }
}
