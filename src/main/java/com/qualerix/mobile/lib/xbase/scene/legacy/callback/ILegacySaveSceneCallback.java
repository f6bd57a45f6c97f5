package com.qualerix.mobile.lib.xbase.scene.legacy.callback;

/**
 * Outcome of a scene save in the legacy store.
 */
public interface ILegacySaveSceneCallback {

    void onSaveSceneSucceed(String rid);

    void onSaveSceneFailed(String errorCode, String errorMsg);
}
