/*
 * Converts the system message list response into SDK message objects. An entry whose type maps to
 * SHARE becomes a share message, and every other type becomes a pay message. Type-specific fields
 * are filled first, then the fields common to both kinds, and the output keeps the response's
 * order. A missing body or list gives an empty list.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;

import java.util.ArrayList;
import java.util.List;

public class GetSysMsgListResultV5 extends PlatformApiResult<GetSysMsgListResponseV5> {

    public GetSysMsgListResultV5(GetSysMsgListResponseV5 response) {
        super(response);
    }

    /** Trial time units by number (1 day, 2 month). */
    private static String trialUnit(int unit) {
        // Any unit other than 2 falls back to "day", including 0 and unknown numbers; for example,
        // 2 gives "month" and 3 gives "day".
        return unit == 2 ? "month" : "day";
    }

    public List<SdkBaseSysMsg> messages() {
        List<SdkBaseSysMsg> list = new ArrayList<>();
        if (response.getBody() == null || response.getBody().msg_list == null) {
            return list;
        }
        for (GetSysMsgListResponseV5.SysMsg item : response.getBody().msg_list) {
            SdkSysMsgType type = SdkSysMsgType.getSysMsgType(item.msg_type);
            SdkBaseSysMsg msg;
            if (type == SdkSysMsgType.SHARE) {
                SdkShareSysMsg share = new SdkShareSysMsg();
                share.deviceName = item.device_name;
                share.senderName = item.sender_name;
                share.receiverName = item.receiver_name;
                share.shareType = ShareActionType.getShareActionType(item.share_type);
                share.status = SdkShareSysMsg.Status.getStatus(item.status);
                msg = share;
            } else {
                SdkPaySysMsg pay = new SdkPaySysMsg();
                pay.deviceName = item.device_name;
                pay.serviceName = item.service_name;
                pay.money = item.money;
                pay.payDay = item.pay_day;
                pay.trailTimeSize = item.trail_time_size;
                pay.trailTimeUnit = trialUnit(item.trail_time_unit);
                msg = pay;
            }
            msg.msgId = item.msg_id;
            msg.createTime = item.create_time;
            msg.msgType = type;
            // Only is_read equal to 1 marks the message read; any other number leaves it unread.
            msg.read = item.is_read == 1;
            msg.deviceId = item.device_id;
            list.add(msg);
        }
        return list;
    }
}
