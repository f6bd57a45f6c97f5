package com.qualerix.mobile.lib.xbase.scene.callback;

/**
 * Outcome of deleting a scene.
 */
public interface IDeleteSceneCallback {

    void onDeleteSceneSucceed(String rid);

    void onDeleteSceneFailed(String errorCode, String errorMsg);
}
