/*
 * Turns the JSON reply into a Body whose device_list holds AddedOnlineInfo records;
 * getRelateRequestClass links it to DeviceAddedOnlineRequestV4.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;

import java.util.List;

/**
 * Answer to {@link DeviceAddedOnlineRequestV4}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class DeviceAddedOnlineResponseV4 extends BaseResponse {
    /**
     * Null if the reply has no body key, so check before use.
     */
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DeviceAddedOnlineRequestV4.class;
    }

    public static class Body {
        public List<AddedOnlineInfo> device_list;
    }

    /**
     * Field names are the JSON keys gson matches; keys the server leaves out give 0 for int and
     * long fields and null for Strings.
     */
    public static class AddedOnlineInfo {
        public String device_id;
        public int existed;
        public int added;
        public String owner_name;
        public String owner_like_name;
        public long add_time;
        public int get_type;
        public int online;
        public String class_code;
        public String product_mode;
        public String photo_path;
        public String factory_name;
    }
}
