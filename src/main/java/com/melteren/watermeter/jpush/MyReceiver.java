/*
 * Receives broadcasts from the JPush SDK and routes each one by its intent action, mostly to
 * logging. Custom messages are then routed by their message text. Device status updates go to
 * EventBus. Camera-live requests open the video screen, or the login screen when no token is
 * stored. Forced logout and join-home results show a tip dialog. Join-home applications are saved
 * into a preference map before their dialog opens. Any other text is parsed as a gateway result
 * and re-sent as a local broadcast. Static flags on ControllerMainActivity and MessageActivity
 * decide whether the screen is updated through events or a broadcast is sent at all.
 */
package com.melteren.watermeter.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.CameraLivePushBean;
import com.melteren.watermeter.bean.ControllerPushMessage;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.JoinHomeResultPushBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.CommonTipsDialogActivity;
import com.melteren.watermeter.family.device.activity.product.GatewayDeviceListActivity;
import com.melteren.watermeter.family.device.activity.product.JoinHomeDialogActivity;
import com.melteren.watermeter.family.device.activity.product.bean.AlarmPushMsg;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bean.JoinHomePushBean;
import com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.magnet.MagnetSensorActivity;
import com.melteren.watermeter.family.device.activity.product.motion.HumanBodySensorActivity;
import com.melteren.watermeter.family.device.activity.product.natGas.NatGasSensorActivity;
import com.melteren.watermeter.family.device.activity.product.smoke.SmokeSensorActivity;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.TempHumidityActivity;
import com.melteren.watermeter.family.device.activity.product.waterSensor.WaterSensorActivity;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.melteren.watermeter.user.activity.LoginActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag shared by the tagged log calls in onReceive and bundleToString, so all push traffic can
     * be filtered together.
     */
    private static final String LOG_TAG = "PUSH_MESSAGE";
    /**
     * Action of the local broadcast sent by broadcastGatewayResult; a listener must register with
     * LocalBroadcastManager for this exact string to receive the gateway result.
     */
    public static final String ADD_GATEWAY_ACTION = "com.melteren.watermeter.ADD_GATEWAY_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in the dispatch below, including a null bundle reaching getString, lands
        // in the empty outer catch, so a bad push is dropped silently.
        try {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                MeterLog.logInfoTagged(LOG_TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String extrasContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String msg_content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                MeterLog.logInfoTagged(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + extrasContent + ",msg_content:" + msg_content);

                // The message text is used as a command name, and the extras string carries that
                // command's JSON payload.
                if ("smartDeviceStatusUpdate".equals(msg_content)) {
                    handleDeviceStatusUpdate(context, extrasContent);
                } else if ("startCameraLiveVideo".equals(msg_content)) {

                    handleCameraLive(context, extrasContent);
                } else if ("forceLogout".equals(msg_content)) {
                    // The third argument is 1 here, while the other tip dialogs in this class pass
                    // -1.
                    CommonTipsDialogActivity.start(context, context.getResources().getString(R.string.logout_tips), 1);
                } else if ("joinHomeApply".equals(msg_content)) {
                    //加入家庭申请
                    if (!TextUtils.isEmpty(extrasContent)) {
                        JoinHomePushBean bean = new Gson().fromJson(extrasContent, JoinHomePushBean.class);
                        if (bean != null) {
                            Map<String, JoinHomePushBean> maps = PreferenceUtils.getMap(context, "map_key_join_home");
                            if (maps == null) {
                                maps = new HashMap<>();
                            }
                            UserInfo userInfo = MyApp.getInstance().getUserInfo();
                            // With no logged-in user the id stays 0, so the key is still built.
                            int usedId = 0;
                            if (userInfo != null) {
                                usedId = userInfo.getUserId();
                            }
                            // If all three ids are numeric, + adds them before String.valueOf;
                            // user 5, home 10 and applicant 3 give key "18". If any id is a
                            // String, the parts are concatenated instead. An equal key replaces
                            // the earlier stored application.
                            maps.put(String.valueOf(usedId + bean.getHomeId() + bean.getApplyUserId()), bean);
                            PreferenceUtils.saveMap(context, "map_key_join_home", maps);
                            JoinHomeDialogActivity.start(context, bean);
                        }
                    }
                } else if ("joinHomeResultMessage".equals(msg_content)) {
                    //加入家庭的审批结果通知
                    if (!TextUtils.isEmpty(extrasContent)) {
                        JoinHomeResultPushBean bean = new Gson().fromJson(extrasContent, JoinHomeResultPushBean.class);

                        if (bean != null) {
                            StringBuffer stringBuffer = new StringBuffer()
                                    .append(bean.getApproveUserName())
                                    .append(bean.getApproveUserId() == 0 ? context.getString(R.string.common_agree) : context.getString(R.string.common_reject))
                                    .append(context.getString(R.string.join_home));
                            CommonTipsDialogActivity.start(context, stringBuffer.toString(), -1);
                        }
                    }
                } else {
                    // Every unrecognised message text falls through here, so its extras are always
                    // tried as a gateway result; malformed JSON is only logged.
                    try {
                        GatewayPushResult result = new Gson().fromJson(extrasContent, GatewayPushResult.class);
                        broadcastGatewayResult(context, result);
                    } catch (Exception e) {
                        MeterLog.logInfo("推送消息解析出错。。。");
                    }
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                MeterLog.logInfoTagged(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");

                if (null != bundle) {
                    String extraContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    try {
                        // The parsed object is not read afterwards, but malformed JSON still
                        // throws here and skips the event post.
                        ControllerPushMessage object = new Gson().fromJson(extraContent, ControllerPushMessage.class);
                        // The static isActive flag restricts the refresh event to when the
                        // controller screen reports itself active; otherwise the notification
                        // causes no screen update.
                        if (ControllerMainActivity.isActive) {
                            EventBus.getDefault().post(new UpdateEvent(800));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                MeterLog.logInfoTagged(LOG_TAG, "[MyReceiver] 用户点击打开了通知");

                if (null != bundle) {
                    String extraContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    MeterLog.logInfo("用户点开了通知栏 content = " + extraContent);
                    if (!TextUtils.isEmpty(extraContent)) {
                    }
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                MeterLog.logInfoTagged(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the SDK omits the connection extra.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                MeterLog.logInfoTagged(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                MeterLog.logInfoTagged(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }
    }


    private void handleAlarmPush(Context context, String extraContent) {
        try {
            // A null result from Gson makes getDeviceId throw, and the catch below logs it instead
            // of crashing.
            AlarmPushMsg msgBean = new Gson().fromJson(extraContent, AlarmPushMsg.class);
            long deviceId = msgBean.getDeviceId();
            int deviceType = msgBean.getDeviceType();//设备类型
            Intent intent = null;

            // Device type picks the target screen: 21 and 37 share the gateway list, and any
            // unlisted type opens MainActivity. For example, type 28 opens WaterSensorActivity.
            switch (deviceType) {
                case 21:
                case 37:
                    intent = new Intent(context, GatewayDeviceListActivity.class);
                    break;

                case 22:
                    intent = new Intent(context, MagnetSensorActivity.class);
                    break;

                case 23:
                    intent = new Intent(context, HumanBodySensorActivity.class);
                    break;

                case 25:
                    intent = new Intent(context, TempHumidityActivity.class);
                    break;

                case 28:
                    intent = new Intent(context, WaterSensorActivity.class);
                    break;

                case 29:
                    intent = new Intent(context, NatGasSensorActivity.class);
                    break;

                case 27:
                    intent = new Intent(context, SmokeSensorActivity.class);
                    break;

                default:
                    intent = new Intent(context, MainActivity.class);
                    break;
            }
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("deviceType", deviceType);
            // NEW_TASK is required to start an activity from a receiver's non-activity context;
            // CLEAR_TOP removes activities above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MeterLog.logInfo("解析出错。。。");
        }
    }

    private void openControllerPage(Context context, ControllerPushMessage object) {
        // When the controller screen is already showing, it is refreshed through an event instead
        // of being restarted.
        if (ControllerMainActivity.isActive) {
            EventBus.getDefault().post(new UpdateEvent(800));
        } else {
            Intent intent = new Intent(context, ControllerMainActivity.class);
            intent.putExtra("deviceId", object.getDeviceId());
            intent.putExtra("deviceType", object.getType());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private void broadcastGatewayResult(Context context, GatewayPushResult result) {
        Intent inetnt = new Intent(ADD_GATEWAY_ACTION);
        inetnt.putExtra("object", result);
        // Local broadcasts reach only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(inetnt);
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are not strings, so they are read with their
            // typed getters.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra is logged and produces no output line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    MeterLog.logInfoTagged(LOG_TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // Each JSON key of the extra becomes its own line; extra {"a":"1","b":"2"}
                    // yields "value: [a - 1]" and "value: [b - 2]".
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    MeterLog.logErrorTagged(LOG_TAG, "Get message extra JSON error!");
                }

            } else {
                // Every other key is read as a string.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MessageActivity
    private void broadcastMessageReceived(Context context, Bundle bundle) {
        // Nothing is sent unless MessageActivity's static flag reports it in the foreground.
        if (MessageActivity.isForeground) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("com.melteren.watermeter.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    // Extras are attached only when they parse as a non-empty JSON object. "{}"
                    // and invalid JSON are left out, but the message itself is still broadcast.
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

    private void handleDeviceStatusUpdate(Context context, String extrasContent) {
        if (!TextUtils.isEmpty(extrasContent)) {
            try {
                DeviceStatusUpdateModel updateModel = new Gson().fromJson(extrasContent, DeviceStatusUpdateModel.class);
                if (updateModel != null) {
                    //判断是否报警事件
                    if (updateModel.getAlarmFlag() == 1 && !TextUtils.isEmpty(updateModel.getAlarmContent())) {
                        CommonTipsDialogActivity.start(context, updateModel.getAlarmContent(), -1);
                    }

                    // The model is posted whether or not it was an alarm, so EventBus subscribers
                    // to DeviceStatusUpdateModel see every status change.
                    EventBus.getDefault().post(updateModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleCameraLive(Context context, String extraContent) {
        // An empty stored token means no logged-in session, so the user is sent to login and the
        // video is not opened.
        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "token"))) {
            LoginActivity.start(context);
        } else if (!TextUtils.isEmpty(extraContent)) {
            // This parse has no local catch, so malformed JSON propagates to onReceive's outer
            // catch.
            CameraLivePushBean bean = new Gson().fromJson(extraContent, CameraLivePushBean.class);
            if (bean != null) {
                String deviceName = bean.getRoomName();
                if (TextUtils.isEmpty(deviceName)) {
                    // A missing room name falls back to the default room string before it is
                    // passed as the device name.
                    deviceName = context.getResources().getString(R.string.common_default_room);
                }
                MVideoActivity.startInNewTask(context, bean.getHardwareId(), deviceName);
            }
        }
    }


}
