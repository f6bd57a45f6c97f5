package com.velravik.sdk.throwable;

/**
 * The platform answered with a non-zero code.
 */
public class PlatformApiError extends RuntimeException {

    private final int mCode;

    public PlatformApiError(int code) {
        super("platform api error, code = " + code);
        mCode = code;
    }

    public int getPlatformErrorCode() {
        return mCode;
    }

    public int getCode() {
        return mCode;
    }

    public String getErrorDescription() {
        switch (mCode) {
            case 1002:
                return "account does not exist";
            case 1004:
                return "wrong password";
            case 80020:
                return "login token expired";
            case 80021:
                return "login session expired";
            case 80022:
                return "user name and password do not match";
            default:
                return "platform error " + mCode;
        }
    }
}
