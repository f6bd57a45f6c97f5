/*
 * Holds the string used as the user scene scope.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy.constant;

public final class SceneScope {
    public static final String USER = "user";
}
