/*
 * Shows a modal list of IPC video devices taken from the device cache, lets the caller mark which
 * of them are currently on screen, and reports the chosen device id through a callback. The
 * constructor builds everything at once: init fills itemBeans from the cache, inflates the layout,
 * wires the ListView to a DeviceAdapter over that same list, and then creates the AlertDialog.
 * updateData changes the shared ItemBean objects in place and refreshes the adapter, so the device
 * list itself is never reloaded after construction. Clicks go from the ListView to onItemClick,
 * which maps the row position back to itemBeans.
 */
package com.velravik.video.device.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog implements AdapterView.OnItemClickListener{

    private Context context;

    private AlertDialog alertDialog;

    private DeviceAdapter deviceAdapter;

    private OnItemClickListener onItemClickListener;

    /**
     * Row models built once in initData; the adapter holds this same list, so in-place changes to
     * its items appear after notifyDataSetChanged.
     */
    private ArrayList<ItemBean> itemBeans;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DeviceListDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * initData must run before initView because the adapter is constructed with itemBeans; if the
     * order were swapped the adapter would get null and show no rows.
     */
    private void init() {
        initData();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devices, null);
        initView(view);
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
    }

    private void initView(View view) {
        ListView deviceList = (ListView) view.findViewById(R.id.devices);
        deviceList.setOnItemClickListener(this);
        deviceAdapter = new DeviceAdapter(context, itemBeans);
        deviceList.setAdapter(deviceAdapter);
    }

    private void initData() {
        List<Device> devices = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false, true, true);
        // Rows appear in the order this sort leaves them; onItemClick relies on itemBeans indices
        // matching adapter positions.
        DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
        itemBeans = new ArrayList<>();
        for (Device device : devices) {
            ItemBean itemBean = new ItemBean();
            itemBean.setDeviceId(device.getDeviceId());
            itemBean.setDeviceAlias(device.getAlias());
            // Every row starts unmarked until updateData is called.
            itemBean.setInScreen(false);
            itemBeans.add(itemBean);
        }
    }

    /**
     * Marks the rows whose id is in deviceIds and clears all others. For example, ids [A, C] over
     * rows A, B, C turn A and C green and B black. Ids that match no row are ignored.
     */
    public void updateData(List<String> deviceIds) {
        for (ItemBean itemBean : itemBeans) {
            itemBean.setInScreen(deviceIds.contains(itemBean.getDeviceId()));
        }
        deviceAdapter.notifyDataSetChanged();
    }


    public void show() {
        if(null != alertDialog) {
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1.0f;
            window.setAttributes(layoutParams);
            // Replaces the window background with an empty ColorDrawable, which is transparent, so
            // the dialog's default frame is not drawn behind the inflated layout.
            window.setBackgroundDrawable(new ColorDrawable());
            alertDialog.show();
        }
    }


    public void cancel() {
        // Only cancels a dialog that is showing, so calling this before show or repeatedly does
        // nothing.
        if(null != alertDialog && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes itemBeans directly, which holds because the adapter is backed by the
        // same list. Without a listener, clicks are ignored.
        if (null != onItemClickListener)
            onItemClickListener.OnItemClick(itemBeans.get(position).getDeviceId());
    }

    class DeviceAdapter extends BaseAdapter {
        private Context context;

        private List<ItemBean> itemBeans;

        public DeviceAdapter(Context context, List<ItemBean> itemBeans) {
            this.context = context;
            this.itemBeans = itemBeans;
        }

        @Override
        public int getCount() {
            return itemBeans == null ? 0 : itemBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return itemBeans == null ? null : itemBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id argument in onItemClick carries nothing and
            // position is used instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its ViewHolder stored as the tag only when convertView is
            // null; recycled rows reuse the tag instead of calling findViewById again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_device, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ItemBean itemBean = itemBeans.get(position);
            holder.name.setText(itemBean.getDeviceAlias());
            // The color is set on every bind in both cases, because a recycled row may still carry
            // the color of a previous item.
            holder.name.setBackgroundColor(itemBean.isInScreen() ? Color.GREEN : Color.BLACK);
            return convertView;
        }
    }


    class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.device_name);
        }
    }


    class ItemBean {
        private String deviceId;
        private String deviceAlias;
        private boolean isInScreen;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceAlias() {
            return deviceAlias;
        }

        public void setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
        }

        public boolean isInScreen() {
            return isInScreen;
        }

        public void setInScreen(boolean inScreen) {
            isInScreen = inScreen;
        }
    }


    /**
     * Receives the device id of the clicked row.
     */
    public interface OnItemClickListener {
        void OnItemClick(String deviceId);
    }

}
