/*
 * Signals that the platform answered with a non-zero code and carries that code.
 * getPlatformErrorCode and getCode return the same value. getErrorDescription turns the codes it
 * knows into English text and shares the token-expired and session-expired codes with those
 * utility classes.
 */
package com.velravik.sdk.throwable;

import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.tokenexpired.TokenExpiredUtil;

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

    /**
     * Any code that is not listed falls through to the default; for example, 12345 gives "platform
     * error 12345".
     */
    public String getErrorDescription() {
        switch (mCode) {
            case 1002:
                return "account does not exist";
            case 1004:
                return "wrong password";
            case 1100:
                return "password too short";
            case 2102:
                return "wrong phone number";
            case 2104:
                return "sending the code by SMS failed";
            case 2105:
                return "account can be used";
            case 2150:
                return "wrong verification code";
            case 2152:
                return "account already registered";
            case 2200:
                return "user does not exist";
            case 2251:
                return "verification code expired";
            case 2350:
                return "no such account";
            case 2352:
                return "wrong account or password";
            // Both constants must stay compile-time constants to be used as case labels, and no
            // two cases may have the same value, or the switch will not compile.
            case TokenExpiredUtil.CODE_TOKEN_EXPIRED:
                return "login token expired";
            case ForceLogoutUtil.CODE_SESSION_EXPIRED:
                return "login session expired";
            case 80022:
                return "user name and password do not match";
            default:
                return "platform error " + mCode;
        }
    }
}
