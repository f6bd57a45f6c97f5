/*
 * Builds an AlertDialog for one device. Its title is the device's alias, id and online type on
 * three lines, and its four items open the live view, message, settings or share screen of that
 * device by its id. The clicked position is matched against the OPTION_ constants. With a null
 * device the title is empty and every item does nothing; Cancel only closes the dialog.
 */
package com.velravik.video.tip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.DeviceActivity;
import com.velravik.video.message.DeviceMsgActivity;
import com.velravik.video.setting.SettingActivity;
import com.velravik.video.share.AddShareActivity;

/**
 * The options of a device in the device list: its alias, id and online state as the title, then
 * the screens of that device (live view, its messages, its settings, sharing it).
 */
public class InfoDialog {
    /** The options in the order they are listed. */
    static final int OPTION_DEVICE = 0;
    static final int OPTION_MESSAGES = 1;
    static final int OPTION_SETTINGS = 2;
    static final int OPTION_SHARE = 3;

    /**
     * Built once in create; show and dismiss only forward to it.
     */
    private final AlertDialog dialog;

    /**
     * Private: instances come only from create.
     */
    private InfoDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static InfoDialog create(final Context context, final Device device) {
        StringBuilder info = new StringBuilder();
        if (device != null) {
            info.append(device.getAlias()).append('\n')
                    .append(device.getDeviceId()).append('\n')
                    .append(device.getOnlineType());
        }
        // Positions 0 to 3 must line up with OPTION_DEVICE through OPTION_SHARE; reordering one
        // without the other sends clicks to the wrong screen.
        String[] options = {
                context.getString(R.string.device_option_live),
                context.getString(R.string.device_msg),
                context.getString(R.string.setting),
                context.getString(R.string.device_option_share)};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(info.toString())
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (device == null) {
                            return;
                        }
                        // The device captured when the dialog was built supplies the id for every
                        // screen.
                        String deviceId = device.getDeviceId();
                        // A position outside 0 to 3 matches no case and does nothing.
                        switch (which) {
                            case OPTION_DEVICE:
                                DeviceActivity.startActivity(context, deviceId);
                                break;
                            case OPTION_MESSAGES:
                                DeviceMsgActivity.startActivity(context, deviceId);
                                break;
                            case OPTION_SETTINGS:
                                SettingActivity.startActivity(context, deviceId);
                                break;
                            case OPTION_SHARE:
                                AddShareActivity.startActivity(context, deviceId, null);
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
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
