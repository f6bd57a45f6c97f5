/*
 * Adapts the legacy save-scene callback to ISaveSceneCallback, passing the saved rid, or the
 * failure code and error, to onSaveSucceed and onSaveFailed.
 */
package com.qualerix.mobile.lib.xbase.scene;

import com.qualerix.mobile.lib.xbase.scene.callback.ISaveSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacySaveSceneCallback;

final class SceneSaveCallbackAdapter implements ILegacySaveSceneCallback {

    final SceneManager manager;
    final ISaveSceneCallback callback;

    SceneSaveCallbackAdapter(SceneManager manager, ISaveSceneCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSaveSceneSucceed(String rid) {
        // A null callback is allowed; the result is then ignored.
        if (callback != null) {
            callback.onSaveSucceed(rid);
        }
    }

    @Override
    public final void onSaveSceneFailed(String code, String error) {
        if (callback != null) {
            callback.onSaveFailed(code, error);
        }
    }
}
