/*
 * Adapts the legacy delete-scene callback to IDeleteSceneCallback, forwarding the rid, or the code
 * and error, unchanged.
 */
package com.qualerix.mobile.lib.xbase.scene;

import com.qualerix.mobile.lib.xbase.scene.callback.IDeleteSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacyDeleteSceneCallback;

final class SceneDeleteCallbackAdapter implements ILegacyDeleteSceneCallback {

    final SceneManager manager;
    final IDeleteSceneCallback callback;

    SceneDeleteCallbackAdapter(SceneManager manager, IDeleteSceneCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onDeleteSceneSucceed(String rid) {
        // Lets callers pass a null callback; the result is then dropped in both methods.
        if (callback != null) {
            callback.onDeleteSceneSucceed(rid);
        }
    }

    @Override
    public final void onDeleteSceneFailed(String code, String error) {
        if (callback != null) {
            callback.onDeleteSceneFailed(code, error);
        }
    }
}
