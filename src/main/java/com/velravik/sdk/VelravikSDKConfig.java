package com.velravik.sdk;

/**
 * Build state of the SDK; the HTTP log level follows it.
 */
public class VelravikSDKConfig {

    public enum SdkState {
        DEBUG, RELEASE, TEST
    }

    public static SdkState SDK_STATE = SdkState.RELEASE;
}
