package com.velravik.sdk.platform.base;

/**
 * Request of the CMS V3 api (/apiv3/user and the DNS service). V3 puts no token in the url and
 * adds no header, so a call made for a logged-in user carries the user's token in the body: the
 * service sets it before the call.
 */
public abstract class V3BaseRequest extends BaseRequest {
    protected String user_token;

    protected V3BaseRequest(String cmd, int requestId) {
        super(cmd, requestId);
    }

    public String getUserToken() {
        return user_token;
    }

    public void setUserToken(String userToken) {
        this.user_token = userToken;
    }
}
