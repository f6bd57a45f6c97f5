package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SwapUserServicesPrice", sent by
 * CloudServiceInterface.swapUserServicesPrice (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SwapUserServicesPriceRequest extends BaseRequest {
    private Body body;

    public SwapUserServicesPriceRequest(int requestId, String orderId, String deviceId, int chanNo) {
        super("SwapUserServicesPrice", requestId);
        body = new Body();
        body.order_id = orderId;
        body.device_id = deviceId;
        body.chan_no = chanNo;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when order_id or device_id are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.order_id)
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String order_id;
        public String device_id;
        public int chan_no;
    }
}
