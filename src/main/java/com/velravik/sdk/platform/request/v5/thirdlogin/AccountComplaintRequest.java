package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AccountComplaint", sent by
 * TestInterface.accComplaint (/v5/client?client_id=%1s&token=0.notoken),
 * ThirdAccInterface.accComplaint (/v5/client?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class AccountComplaintRequest extends BaseRequest {
    private Body body;

    public AccountComplaintRequest(int requestId, String account, String content) {
        super("AccountComplaint", requestId);
        body = new Body();
        body.account = account;
        body.content = content;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String account;
        public String content;
    }
}
