/*
 * Handles the server's reply to a scene save request. A successful response writes the saved scene
 * into the shared LegacySceneStore in two places before onSaveSceneSucceed is called: as the
 * sceneMap value for its rid, and as the replacement for the matching entry in the scenes list. A
 * null or unsuccessful response, or a transport failure, reports onSaveSceneFailed instead.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacySaveSceneCallback;

import java.util.Iterator;

final class SaveSceneCallback implements RKRapiResponseCallback {
    final SceneBean scene;
    final ILegacySaveSceneCallback callback;
    final LegacySceneStore repository;
    
    SaveSceneCallback(LegacySceneStore repository, SceneBean scene, ILegacySaveSceneCallback callback) {
        this.repository = repository;
        this.scene = scene;
        this.callback = callback;
    }
    
    @Override
    public final void onSucceed(RKRapiResponse response) {
        if (response != null && response.isSuccess()) {
            String result = response.getStringResult();
            Logger.i(("update scene: " + scene.getRid() + " successfully with result: " + result) + ", resultType: " + response.getResultType());
            if (repository.sceneMap != null) {
                // put either adds the rid or replaces the older scene stored under it.
                repository.sceneMap.put(scene.getRid(), scene);
            }
            // The matching entry is removed and the new scene appended, so it moves to the end of
            // the list; if no entry has the same rid the list is left unchanged while sceneMap
            // still gets the scene.
            Iterator it = repository.scenes.iterator();
            while (it.hasNext()) {
                SceneBean sceneBean = (SceneBean) it.next();
                if (sceneBean.getRid().equals(scene.getRid())) {
                    repository.scenes.remove(sceneBean);
                    repository.scenes.add(scene);
                    break;
                }
            }
            if (callback != null) {
                callback.onSaveSceneSucceed(scene.getRid());
            }
            return;
        }
        // On a null or unsuccessful response a log line is written and the callback gets a failure.
        Logger.i("update scene: " + scene.getRid() + " failed with invalid response");
        if (callback != null) {
            callback.onSaveSceneFailed("-1", "invalid response");
        }
    }
    
    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e(("update scene: " + scene.getRid() + " failed for errorCode: ") + errorCode + ", errorMsg: " + errorMsg);
        if (callback != null) {
            callback.onSaveSceneFailed(errorCode, errorMsg);
        }
    }
}
