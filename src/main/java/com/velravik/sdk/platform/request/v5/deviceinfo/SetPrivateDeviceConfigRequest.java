package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "SetPrivateDeviceConfig", sent by
 * DeviceInfoInterface.setPrivateDeviceConfig (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetPrivateDeviceConfigRequest extends BaseRequest {
    private Body body;

    public SetPrivateDeviceConfigRequest(int requestId, String deviceId, List<Config> configs) {
        super("SetPrivateDeviceConfig", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.configs = configs;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String device_id;
        public List<Config> configs;
    }

    public static class Config {
        public String key;
        public String value;

        public Config() {
        }

        public Config(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
