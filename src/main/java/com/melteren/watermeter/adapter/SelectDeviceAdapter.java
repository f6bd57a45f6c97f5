/*
 * Lists addable device types in a multitype RecyclerView list, each row showing the type's logo
 * and name. Tapping a row maps the type number through WaterMeterTypes.normalizeMeterType and
 * opens the add or setup flow for that family. Cases cover Bluetooth remotes, locks, two camera
 * kinds, gateways, generic scan and manual entry. The gateway id given at construction is passed
 * only to the scan screens, and normalized values not listed in the switch do nothing.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.family.Intelligence.draghelper.DragStateListener;
import com.melteren.watermeter.family.device.activity.DeviceScanActivity;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockDiscoverAndAddActivity;
import com.melteren.watermeter.family.device.activity.product.camera.account.CameraConfigManager;
import com.melteren.watermeter.family.device.activity.product.camera.addDevice.MInputVerifyCodeActivity;
import com.melteren.watermeter.family.device.activity.product.camera.addDevice.MSmartAddCameraDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.camera_boguan.MSmartAddCameraDeviceBomanActivity;
import com.melteren.watermeter.family.device.activity.product.multi_gatway.MultifuncationGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCConfigNetworkByBluetoothActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSearchActivity;
import com.melteren.watermeter.personal.activity.UserAddDeviceActivity;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.util.ImageLoader;

public class SelectDeviceAdapter extends me.drakeet.multitype.ItemViewBinder<DeviceType, SelectDeviceAdapter.DeviceTypeViewHolder> {
    private Context context;
    /**
     * The constructor always overwrites this -1 default, and the value is passed as gateway_id
     * only in the 3000 and 4000 cases.
     */
    private long gatewayId = -1L;

    public SelectDeviceAdapter(Context context, long gatewayId) {
        super();
        this.context = context;
        this.gatewayId = gatewayId;
    }

    @NonNull
    @Override
    protected DeviceTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.select_device_item, parent, false);
        return new DeviceTypeViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceTypeViewHolder holder, @NonNull DeviceType item) {
        holder.bindDeviceType(item);
    }

    class DeviceTypeViewHolder extends RecyclerView.ViewHolder implements DragStateListener{
        ImageView logoView;
        TextView nameView;
        private DeviceType deviceType;
        private View rootView;

        @Override
        public void onDragStart() {
            this.itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onDragEnd() {
            this.itemView.setBackgroundResource(R.color.white);
        }

        public DeviceTypeViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.getRootView();
            logoView = (ImageView) itemView.findViewById(R.id.imgDevice);
            nameView = (TextView) itemView.findViewById(R.id.tvDeviceName);
        }

        public void bindDeviceType(DeviceType type) {
            deviceType = type;
            // A null type skips binding, so a recycled holder keeps its previous logo, name and
            // listener.
            if (deviceType != null) {
                ImageLoader.loadImageWithPlaceholder(context, type.getTypeLogoURL(), R.mipmap.my_normall_photo, logoView);
                nameView.setText(type.getTypeName());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's current deviceType field is read when the row is tapped.
                        // This local shadows the field's name and holds the raw type number, not
                        // the normalized one.
                        final int deviceType = DeviceTypeViewHolder.this.deviceType.getDeviceType();
                        // The switch uses the normalized value, but the 21/122, 3000 and 2000
                        // branches pass the raw number to the next screen.
                        switch (WaterMeterTypes.normalizeMeterType(deviceType)) {
                            case 50:
                                // Opens Bluetooth network setup for the remote with arguments 1,
                                // 0L and an empty string.
                                RCConfigNetworkByBluetoothActivity.start(context, 1, 0L, "");
                                break;
                            case 38:
                                Intent intent = new Intent(context, BluetoothLockDiscoverAndAddActivity.class);
                                // Both lock cases open the same discovery screen, and lock_type
                                // tells it which of the two, 38 or 53, to look for.
                                intent.putExtra("lock_type", 38);
                                context.startActivity(intent);
                                break;
                            case 53:
                                Intent intent1 = new Intent(context, BluetoothLockDiscoverAndAddActivity.class);
                                intent1.putExtra("lock_type", 53);
                                context.startActivity(intent1);
                                break;
                            case 45:
                                MeterLog.logDebug("Constant.WIFI_CAMERA====1==");
                                // The camera flow has three paths. A registered camera config goes
                                // straight to adding a camera, and an available account only calls
                                // login() with no screen opened here. Otherwise the
                                // verification-code screen opens.
                                if (CameraConfigManager.getInstance(context).isRegistered()) {
                                    MeterLog.logDebug("Constant.WIFI_CAMERA====2==");
                                    intent = new Intent(context, MSmartAddCameraDeviceActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    MeterLog.logDebug("Constant.WIFI_CAMERA====3==");
                                    if (CameraConfigManager.getInstance(context).isAccountAvailable()) {
                                        MeterLog.logDebug("Constant.WIFI_CAMERA====4==");
                                        CameraConfigManager.getInstance(context).login();
                                    } else {
                                        MeterLog.logDebug("Constant.WIFI_CAMERA====5==");
                                        intent = new Intent(context, MInputVerifyCodeActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                                break;
                            case 123:
                                MSmartAddCameraDeviceBomanActivity.launch(context);
                                break;
                            case 48:
                                QualerixSearchActivity.start(context);
                                break;
                            case 51:
                                OnuGatwayNetworkSettingActivity.start(context);
                                break;
                            case 21:
                            case 122:
                                // Both gateway values share one setup screen, which gets the raw
                                // type to tell them apart.
                                MultifuncationGatwayNetworkSettingActivity.launch(context, deviceType);
                                break;
                            case 49:
                                TYNetworkSettingActivity.start(context);
                                break;
                            case 3000:
                                // For 3000, the generic scan gets the raw type number, the gateway
                                // id, the bind statement and the access mode as separate extras.
                                intent = new Intent(context, DeviceScanActivity.class);
                                MeterLog.logInfo("其他设备类型：" + deviceType);
                                intent.putExtra("deviceType", deviceType);
                                intent.putExtra("gateway_id", gatewayId);
                                intent.putExtra("tips_message", type.getBindStatement());
                                intent.putExtra("accessMode", type.getAccessMode());
                                context.startActivity(intent);
                                break;
                            case 4000:
                                intent = new Intent(context, DeviceScanActivity.class);
                                // For 4000, the whole DeviceType object is passed instead of the
                                // number, and no accessMode extra is sent.
                                intent.putExtra("object", DeviceTypeViewHolder.this.deviceType);
                                intent.putExtra("gateway_id", gatewayId);
                                intent.putExtra("tips_message", type.getBindStatement());
                                context.startActivity(intent);
                                break;
                            case 2000:
                                // For 2000, manual entry gets the raw type and the bind statement
                                // but no gateway id.
                                intent = new Intent(context, UserAddDeviceActivity.class);
                                intent.putExtra("deviceType", deviceType);
                                intent.putExtra("tips_message", type.getBindStatement());
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }
    }
}
