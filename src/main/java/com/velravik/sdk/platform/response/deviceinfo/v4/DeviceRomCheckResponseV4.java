/*
 * Turns the JSON reply into a Body whose rom_list holds RomInfo records; getRelateRequestClass
 * links it to DeviceRomCheckRequestV4.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;

import java.util.List;

/**
 * Answer to {@link DeviceRomCheckRequestV4}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class DeviceRomCheckResponseV4 extends BaseResponse {
    /**
     * Null if the reply has no body key.
     */
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DeviceRomCheckRequestV4.class;
    }

    public static class Body {
        public List<RomInfo> rom_list;
    }

    /**
     * gson fills these by matching field names to JSON keys; omitted keys give null Strings and 0
     * for has_new, rom_size and force_upgrade.
     */
    public static class RomInfo {
        public String device_id;
        public int has_new;
        public String rom_version;
        public String api_version;
        public String rom_url;
        public String rom_md5;
        public long rom_size;
        public String description;
        public int force_upgrade;
    }
}
