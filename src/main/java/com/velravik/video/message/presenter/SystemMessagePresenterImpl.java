/*
 * Loads system messages from the platform SDK, converts each one into an app SystemMessage with
 * localized title and text, and reports results to a view held through a weak reference.
 * loadSystemMessage fetches a page, converts and sorts it, marks the first entry read through
 * setSysMsgRead, then hands the list to the view. handleSharedDevice sends an agree or refuse
 * answer for a device share and reports success or a failure message. The static sdkMsg2AppMsg
 * conversion is also reused by messageContent, which keeps only the text and yields an empty
 * string when a message cannot be converted.
 */
package com.velravik.video.message.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.model.SystemMessageType;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.example.administrator.danaleplusdemo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SystemMessagePresenterImpl implements SystemMessagePresenterInterface {

    private static final String TAG = "SysMsg";

    private Context mContext;
    /**
     * Held weakly so this presenter does not keep the view alive. Every callback re-reads get()
     * and skips the view call when it has been collected.
     */
    private WeakReference<SystemMessageViewInterface> mViewInterface;

    public SystemMessagePresenterImpl(Context ctx, SystemMessageViewInterface viewInterface) {
        mContext = ctx;
        mViewInterface = new WeakReference<SystemMessageViewInterface>(viewInterface);
    }

    @Override
    public void loadSystemMessage(long endTime, final int number) {
        // observeOn puts the map conversion and both subscriber callbacks on the Android main
        // thread, so the view is always called there, and the resource lookups in the conversion
        // run there as well.
        SystemMessageService.getService().getSysMsgListV5(20, endTime, number).observeOn(
                AndroidSchedulers.mainThread())
                .map(new Func1<GetSysMsgListResultV5, List<SystemMessage>>() {
                    @Override
                    public List<SystemMessage> call(GetSysMsgListResultV5 msgList) {
                        List<SystemMessage> localMsgList = new ArrayList<SystemMessage>();
                        // A null result or a null message list produces an empty list rather than
                        // an error, so the view still receives onLoadSystemMessage with no
                        // entries.
                        if (msgList != null && msgList.messages() != null) {
                            for (SdkBaseSysMsg bsm : msgList.messages()) {
                                SystemMessage appMsg = sdkMsg2AppMsg(bsm);
                                // Messages the converter does not handle come back null and are
                                // dropped, so the list can be shorter than the page the SDK
                                // returned.
                                if (appMsg != null) {
                                    localMsgList.add(appMsg);
                                }
                            }
                        }
                        // Order comes from SystemMessage's own compareTo, and whatever lands at
                        // index 0 is the entry marked read below.
                        Collections.sort(localMsgList);
                        return localMsgList;
                    }
                })
                .subscribe(new Action1<List<SystemMessage>>() {
                    @Override
                    public void call(List<SystemMessage> systemMessageList) {
                        if (systemMessageList != null && systemMessageList.size() > 0) {// 如果有系统消息，设置最新消息为已读
                            // Only the first element is marked read, and the request runs
                            // independently of the view update that follows.
                            setSysMsgRead(systemMessageList.get(0).getId());
                        }
                        if (mViewInterface.get() != null) {
                            mViewInterface.get().onLoadSystemMessage(systemMessageList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // String.valueOf turns a null throwable message into the text "null", so
                        // the log call always gets a string.
                        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
                        if (mViewInterface.get() != null) {
                            mViewInterface.get().onHandleFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Both callbacks are empty, so the outcome never reaches the view. Supplying an error action
     * still keeps a failed request from surfacing as an unhandled RxJava error.
     */
    public void setSysMsgRead(String msgId) {
        SystemMessageService.getService().setSysMsgReadV5(23, msgId).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Action1<SetSysMsgReadResultV5>() {
            @Override
            public void call(SetSysMsgReadResultV5 setSysMsgReadResult) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public void handleSharedDevice(String deviceId, String sendId, boolean isAgree) {
        // true maps to AGREE and false to REFUSE. The view is told only whether the request
        // completed, not which answer was sent.
        HandleShareType shareType = isAgree ? HandleShareType.AGREE : HandleShareType.REFUSE;

        MessageService.getService().handleDeviceShare(21, deviceId,
                sendId, shareType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HandleDeviceShareResult>() {
                    @Override
                    public void call(HandleDeviceShareResult handleDeviceShareResult) {
                        // Success is reported as soon as any result arrives, without inspecting
                        // its contents.
                        if (mViewInterface.get() != null) {
                            mViewInterface.get().onHandleSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a PlatformApiError carries a description to show. Any other failure
                        // passes its own message.
                        if (mViewInterface.get() != null) {
                            String result = throwable instanceof PlatformApiError
                                    ? ((PlatformApiError) throwable).getErrorDescription()
                                    : throwable.getMessage();
                            mViewInterface.get().onHandleFailed(result);
                        }
                    }
                });
    }

    /**
     * 转换sdk系统消息message对象到application的系统消息message对象
     *
     * @param sdkMsg sdk系统消息对象
     * @return app系统消息对象
     */
    public static SystemMessage sdkMsg2AppMsg(SdkBaseSysMsg sdkMsg) {
        // Resources come from the application context rather than a caller's Context, which is
        // what lets this method be static and callable without a presenter.
        Resources res = VelravikApplication.getContext().getResources();
        SystemMessage appMsg = new SystemMessage();
        // sdkMsg must be non-null, because its fields are read before any type check. Id and time
        // are set even on paths that later return null and discard the object.
        appMsg.setId(sdkMsg.msgId);
        appMsg.setUtcTime(sdkMsg.createTime);
        if (sdkMsg instanceof SdkShareSysMsg) {// 设备分享相关系统消息
            SdkShareSysMsg shareSysMsg = (SdkShareSysMsg) sdkMsg;
            appMsg.setDeviceId(shareSysMsg.deviceId);
            appMsg.setTitle(res.getString(R.string.system_message_device_sharing));
            String senderName = shareSysMsg.senderName;
            String receiverName = shareSysMsg.receiverName;
            String deviceName = shareSysMsg.deviceName;
            // For OWN_SHARE_DEVICE with a null status, content stays empty and the agree/reject
            // flag and state keep the SystemMessage defaults.
            String content = "";
            ShareActionType shareActionType = shareSysMsg.shareType;
            if (shareActionType == ShareActionType.OWN_SHARE_DEVICE) {// 别人给我的分享申请
                appMsg.setMessageType(SystemMessageType.OTHER_SHARE_DEVICE_TO_ME);
                if (shareSysMsg.status != null) {
                    switch (shareSysMsg.status) {
                        case UNHANDLED:
                            // Parts are joined by single spaces: sender S and device D give "S
                            // <share text> D <to-me text>". A null name appears as the literal
                            // "null" through string concatenation.
                            content = senderName + " " + res.getString(R.string.system_message_share) + " " +
                                    deviceName + " " + res.getString(R.string.system_message_to_me);
                            // This is the only place in the conversion that enables the
                            // agree/reject choice. Every other recognized case clears it and sets
                            // a state label instead.
                            appMsg.setShowAgreeReject(true);
                            break;
                        case AGREED:
                            content = res.getString(R.string.system_message_i_agree) + " " +
                                    senderName + " " + res.getString(R.string.system_message_shared) + " " +
                                    deviceName;
                            appMsg.setShowAgreeReject(false);
                            appMsg.setState(res.getString(R.string.system_message_accepted));
                            break;
                        case REFUSED:
                            content = res.getString(R.string.system_message_i_reject) + " " +
                                    senderName + " " + res.getString(R.string.system_message_shared) + " " +
                                    deviceName;
                            appMsg.setShowAgreeReject(false);
                            appMsg.setState(res.getString(R.string.system_message_rejected));
                            break;
                        case TIMEOUT:
                            // TIMEOUT reuses the UNHANDLED wording and appends the expired text,
                            // so it reads as the original offer followed by its expiry.
                            content = senderName + " " + res.getString(R.string.system_message_share) + " " +
                                    deviceName + " " + res.getString(R.string.system_message_to_me) + " " +
                                    res.getString(R.string.system_message_expired);
                            appMsg.setShowAgreeReject(false);
                            appMsg.setState(res.getString(R.string.system_message_invalid));
                            break;
                    }
                }
            } else if (shareActionType == ShareActionType.OWNER_CANNEL_SHARE) {// 别人取消给我的分享
                appMsg.setMessageType(SystemMessageType.OTHER_CANCEL_SHARE_TO_ME);
                // In each of the other share actions the sender name leads, followed by the action
                // text and the device name. The type, the state label and the content depend only
                // on the action.
                content = senderName + " " + res.getString(R.string.system_message_cancel_share) + " " +
                        deviceName + " " + res.getString(R.string.system_message_to_me);
                appMsg.setShowAgreeReject(false);
                appMsg.setState(res.getString(R.string.system_message_canceled));
            } else if (shareActionType == ShareActionType.RECIEVER_ACCEPT) {// 别人同意我的分享申请
                appMsg.setMessageType(SystemMessageType.OTHER_ACCEPT_MY_SHARE);
                content = senderName + " " + res.getString(R.string.system_message_agree_share) + " " +
                        deviceName;
                appMsg.setShowAgreeReject(false);
                appMsg.setState(res.getString(R.string.system_message_accepted));
            } else if (shareActionType == ShareActionType.RECIEVER_REFUSE) {// 别人拒绝我的分享申请
                appMsg.setMessageType(SystemMessageType.OTHER_REJECT_MY_SHARE);
                content = senderName + " " + res.getString(R.string.system_message_reject_share) + " " +
                        deviceName;
                appMsg.setShowAgreeReject(false);
                appMsg.setState(res.getString(R.string.system_message_rejected));
            } else if (shareActionType == ShareActionType.SHARER_CANNEL_SHARE) {// 别人取消我的分享
                appMsg.setMessageType(SystemMessageType.OTHER_ACCEPT_THEN_CANCEL);
                content = senderName + " " + res.getString(R.string.system_message_delete_share) + " " +
                        deviceName;
                appMsg.setShowAgreeReject(false);
                appMsg.setState(res.getString(R.string.system_message_canceled));
            } else {
                // An unrecognized share action yields null, so loadSystemMessage drops the message
                // and messageContent returns an empty string.
                appMsg = null;
                return appMsg;
            }
            // Each recognized share action reaches this point with its content built, including
            // the empty content of an unmatched status.
            appMsg.setContent(content);
        } else if (sdkMsg instanceof SdkPaySysMsg) {// 设备开服务相关系统消息
            SdkPaySysMsg paySysMsg = (SdkPaySysMsg) sdkMsg;
            // Pay messages never offer agree/reject and carry no state label. Their type is chosen
            // from msgType, not from a share action.
            appMsg.setShowAgreeReject(false);
            appMsg.setState(null);

            String content;
            if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_PAY_SUCCESS) {
                appMsg.setTitle(res.getString(R.string.system_message_pay_subscribe_complete_title));
                // A positive trial length selects the five-argument template with trial size, unit
                // and pay day. Zero or a negative value selects the three-argument template, for
                // example deviceName, serviceName and payDay only.
                if (paySysMsg.trailTimeSize > 0) {
                    content = res.getString(R.string.system_message_pay_subscribe_successfully_with_trial,
                            paySysMsg.deviceName, paySysMsg.serviceName, paySysMsg.trailTimeSize,
                            paySysMsg.trailTimeUnit, paySysMsg.payDay);
                } else {
                    content = res.getString(R.string.system_message_pay_subscribe_successfully_without_trial,
                            paySysMsg.deviceName, paySysMsg.serviceName, paySysMsg.payDay);
                }
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CANCEL_SUCCESS) {
                appMsg.setTitle(res.getString(R.string.system_message_pay_subscribe_cancel_title));
                // Cancel and arrears messages format only the device and service names, while the
                // charge message also adds the amount.
                content = res.getString(R.string.system_message_pay_subscribe_cancel_successfully,
                        paySysMsg.deviceName, paySysMsg.serviceName);
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_ARREARS) {
                appMsg.setTitle(res.getString(R.string.system_message_pay_subscribe_arrears_title));
                content = res.getString(R.string.system_message_pay_subscribe_arrears,
                        paySysMsg.deviceName, paySysMsg.serviceName);
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CHARGE_SUCCESS) {
                appMsg.setTitle(res.getString(R.string.system_message_pay_subscribe_charge_title));
                content = res.getString(R.string.system_message_pay_subscribe_charge_successfully,
                        paySysMsg.deviceName, paySysMsg.serviceName, paySysMsg.money);
            } else {
                // Pay messages with any other msgType are not converted and return null, with the
                // same effect as an unknown share action.
                appMsg = null;
                return appMsg;
            }
            appMsg.setContent(content);
        } else {
            // Only share and pay messages are converted. Any other SdkBaseSysMsg subtype returns
            // null before a title or content is set.
            return null;
        }
        return appMsg;
    }

    /**
     * Runs the full conversion, including resource lookups, and keeps only its text. A null
     * conversion gives an empty string, so callers can use the result as notification text
     * directly.
     */
    public static String messageContent(SdkBaseSysMsg sdkMsg) {
        String content;
        SystemMessage message = sdkMsg2AppMsg(sdkMsg);
        if (message != null) {
            content = message.getContent();
        } else {
            content = "";
        }
        return content;
    }
}
