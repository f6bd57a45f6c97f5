package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserRegCheck", sent by
 * AccountServiceInterface.checkUserReg (/v5/user?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserRegCheckRequest extends BaseRequest {
    private Body body;

    public UserRegCheckRequest(int requestId, String username, String verifyCode, String countryCode, String password, String likeName, String agreementVer, boolean acceptAgreement) {
        super("UserRegCheck", requestId);
        body = new Body();
        body.username = username;
        body.verify_code = verifyCode;
        body.country_code = countryCode;
        body.password = password;
        body.like_name = likeName;
        body.agreement_ver = agreementVer;
        body.accept_agreement = acceptAgreement;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when username or verify_code or password are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.username)
                && notEmpty(body.verify_code)
                && notEmpty(body.password);
    }

    public static class Body {
        public String username;
        public String verify_code;
        public String country_code;
        public String password;
        public String like_name;
        public String agreement_ver;
        public boolean accept_agreement;
    }
}
