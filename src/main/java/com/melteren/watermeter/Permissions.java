/*
 * Permission names for the JPush message and C2D message permissions declared under the beam
 * package.
 */
package com.melteren.watermeter;

public final class Permissions {

    public static final class PushPermissions {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.meeerun.beam.permission.JPUSH_MESSAGE";
        public static final String C2D_MESSAGE_PERMISSION = "com.meeerun.beam.permission.C2D_MESSAGE";
    }
}
