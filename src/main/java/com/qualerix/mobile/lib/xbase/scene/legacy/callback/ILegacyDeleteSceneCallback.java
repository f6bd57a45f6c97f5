package com.qualerix.mobile.lib.xbase.scene.legacy.callback;

/**
 * Outcome of a scene delete in the legacy store.
 */
public interface ILegacyDeleteSceneCallback {

    void onDeleteSceneSucceed(String rid);

    void onDeleteSceneFailed(String errorCode, String errorMsg);
}
