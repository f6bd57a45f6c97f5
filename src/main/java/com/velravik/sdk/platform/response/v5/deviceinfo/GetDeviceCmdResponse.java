package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;

import java.util.List;

/**
 * Answer to {@link GetDeviceCmdRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDeviceCmdResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDeviceCmdRequest.class;
    }

    public static class Body {
        public String device_id;
        public List<CmdInfo> cmd_list;
    }

    public static class CmdInfo {
        public String cmd_name;
        public int cmd_type;
        public String min;
        public String max;
        public String values;
    }
}
