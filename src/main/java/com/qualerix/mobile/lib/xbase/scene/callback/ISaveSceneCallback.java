package com.qualerix.mobile.lib.xbase.scene.callback;

/**
 * Outcome of saving a scene.
 */
public interface ISaveSceneCallback {

    void onSaveSucceed(String rid);

    void onSaveFailed(String errorCode, String errorMsg);
}
