package com.velravik.sdk.platform.response.romupdate;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;

import java.util.List;

/**
 * Answer to {@link CheckDeviceRomRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class CheckDeviceRomResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return CheckDeviceRomRequest.class;
    }

    public static class Body {
        public List<RomInfo> rom_list;
    }

    public static class RomInfo {
        public String device_id;
        public int has_new;
        public String rom_version;
        public String rom_url;
        public String rom_md5;
        public String description;
    }
}
