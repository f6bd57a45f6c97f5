package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetProductConfig", sent by
 * DeviceInfoInterface.getProductConfig (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetProductConfigRequest extends BaseRequest {
    private Body body;

    public GetProductConfigRequest(int requestId, String deviceId, String productCode) {
        super("GetProductConfig", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.product_code = productCode;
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
        public String product_code;
    }
}
