package com.velravik.video.tip;

import android.app.AlertDialog;
import android.content.Context;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Shows a device's alias, id and online state.
 */
public class InfoDialog {
    private final AlertDialog dialog;

    private InfoDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static InfoDialog create(Context context, Device device) {
        StringBuilder info = new StringBuilder();
        if (device != null) {
            info.append(device.getAlias()).append('\n')
                    .append(device.getDeviceId()).append('\n')
                    .append(device.getOnlineType());
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(info.toString())
                .setPositiveButton(R.string.confirm, null)
                .create();
        return new InfoDialog(dialog);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
