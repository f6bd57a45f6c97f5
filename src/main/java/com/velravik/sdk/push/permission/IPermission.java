package com.velravik.sdk.push.permission;

/**
 * Whether the platform push may run for the current user.
 */
public interface IPermission {
    boolean isPushable();
}
