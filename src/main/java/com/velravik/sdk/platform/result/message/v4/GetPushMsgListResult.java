/*
 * Converts each msg_list entry of a push-message response into a PushMsg. It copies ids, channel,
 * title, body, timestamps, attachment and record paths, and the reporter name. Message type,
 * doorbell action and alarm level are translated through their constant lookups, and is_read
 * becomes a boolean. Each call builds a new list.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPushMsgListResult extends PlatformApiResult<GetPushMsgListResponse> {

    public GetPushMsgListResult(GetPushMsgListResponse response) {
        super(response);
    }

    /**
     * The messages of this page, in the platform's order.
     */
    public List<PushMsg> getMsgs() {
        List<PushMsg> msgs = new ArrayList<>();
        // A missing body or msg_list returns an empty list rather than null.
        if (response.getBody() == null || response.getBody().msg_list == null) {
            return msgs;
        }
        for (GetPushMsgListResponse.PushMsgInfo info : response.getBody().msg_list) {
            PushMsg msg = new PushMsg();
            msg.setPushId(info.push_id);
            msg.setDeviceId(info.device_id);
            msg.setAlarmDeviceId(info.alarm_device_id);
            // msg_type is turned into a PushMsgType by PushMsgType.getMsgType instead of being
            // kept as a number.
            msg.setMsgType(PushMsgType.getMsgType(info.msg_type));
            msg.setChannel(info.chan_no);
            msg.setTitle(info.title);
            msg.setMsgBody(info.msg_body);
            msg.setCreateTime(info.create_time);
            msg.setAttPath(info.att_path);
            msg.setRecordPath(info.record_path);
            // The record start time and length are copied as the platform sends them, with no unit
            // conversion.
            msg.setRecordStartTime(info.record_start_time);
            msg.setRecordTimeLen(info.record_time_len);
            // doorbell_action and alarm_level are mapped by their own lookups in the same way.
            msg.setDoorBellAction(DoorbellAction.getDoorbellAction(info.doorbell_action));
            msg.setReporterAccLikeName(info.reporter_like_name);
            msg.setAlarmLevel(AlarmLevel.getAlarmLevel(info.alarm_level));
            // Only is_read equal to 1 marks the message as read; any other value leaves it unread.
            msg.setRead(info.is_read == 1);
            msgs.add(msg);
        }
        return msgs;
    }
}
