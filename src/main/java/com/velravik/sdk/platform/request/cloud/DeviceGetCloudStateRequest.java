package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "DeviceGetCloudState", sent by
 * CloudServiceInterface.getCloudState (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DeviceGetCloudStateRequest extends BaseRequest {
    private Body body;

    public DeviceGetCloudStateRequest(int requestId, List<DeviceChannel> deviceChannels) {
        super("DeviceGetCloudState", requestId);
        body = new Body();
        body.device_channels = deviceChannels;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_channels is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && body.device_channels != null && !body.device_channels.isEmpty();
    }

    public static class Body {
        public List<DeviceChannel> device_channels;
    }

    public static class DeviceChannel {
        public String device_id;
        public int chan_no;

        public DeviceChannel() {
        }

        public DeviceChannel(String deviceId, int chanNo) {
            this.device_id = deviceId;
            this.chan_no = chanNo;
        }
    }
}
