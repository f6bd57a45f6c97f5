/*
 * Holds the platform's answer to an IoT firmware check: a body with one RomInfo per device and
 * firmware type, giving the current and new version, change log, download address and checksum.
 * getRelateRequestClass ties this response to IoTRomCheckRequest.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class IoTRomCheckResponse extends BaseResponse {

    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return IoTRomCheckRequest.class;
    }

    public static class Body {
        public List<RomInfo> roms;
    }

    /** The firmware state of one device and firmware type. */
    public static class RomInfo {
        public String device_id;
        public int fw_type;
        public String cur_version;
        public String new_version;
        public String change_log;
        public String rom_url;
        public String rom_md5;
        public int need_upgrade;
    }
}
