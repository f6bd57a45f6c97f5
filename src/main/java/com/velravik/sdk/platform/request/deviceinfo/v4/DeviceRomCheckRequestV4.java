package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "DeviceRomCheck", sent by
 * DeviceInfoInterface.checkDeviceRom (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DeviceRomCheckRequestV4 extends BaseRequest {
    private Body body;

    public DeviceRomCheckRequestV4(int requestId, List<RomDevice> devices) {
        super("DeviceRomCheck", requestId);
        body = new Body();
        body.devices = devices;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when devices is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && body.devices != null && !body.devices.isEmpty();
    }

    public static class Body {
        public List<RomDevice> devices;
    }

    public static class RomDevice {
        public String device_id;
        public String rom_version;
        public String api_version;
        public String product_code;

        public RomDevice() {
        }

        public RomDevice(String deviceId, String romVersion, String apiVersion, String productCode) {
            this.device_id = deviceId;
            this.rom_version = romVersion;
            this.api_version = apiVersion;
            this.product_code = productCode;
        }
    }
}
