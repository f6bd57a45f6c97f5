/*
 * Handles the server's reply to a scene delete request. On a successful response it removes the
 * scene from the shared LegacySceneStore in three steps: first its link from each trigger, then
 * its sceneMap entry, then its entry in the scenes list. Only after that does it tell the caller's
 * callback. A null or unsuccessful response, or a transport failure, ends in onDeleteSceneFailed
 * instead. The store's fields are changed directly, so the removal works on whatever the store
 * holds when the reply arrives.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacyDeleteSceneCallback;

import java.util.Iterator;
import java.util.List;

final class DeleteSceneCallback implements RKRapiResponseCallback {
    final SceneBean scene;
    final ILegacyDeleteSceneCallback callback;
    final LegacySceneStore repository;
    
    DeleteSceneCallback(LegacySceneStore repository, SceneBean scene, ILegacyDeleteSceneCallback callback) {
        this.repository = repository;
        this.scene = scene;
        this.callback = callback;
    }
    
    @Override
    public final void onSucceed(RKRapiResponse response) {
        if (response != null && response.isSuccess()) {
            response.getStringResult();
            Logger.i("delete recipe: " + scene.getRid() + " successfully");
            List<String> triggers = scene.getTriggers();
            if (triggers != null) {
                for (String trigger : triggers) {
                    // Each trigger of the scene is unlinked from this scene's rid; a null trigger
                    // list skips this step.
                    repository.removeTrigger(trigger, scene.getRid());
                }
            }
            // The map entry is removed only when sceneMap exists and holds the rid.
            if (!(repository.sceneMap == null || !repository.sceneMap.containsKey(scene.getRid()) || repository.sceneMap == null)) {
                repository.sceneMap.remove(scene.getRid());
            }
            // Only the first list entry whose rid matches is removed, and the loop breaks right
            // after, so the iterator is never advanced over the changed list.
            Iterator it = repository.scenes.iterator();
            while (it.hasNext()) {
                SceneBean sceneBean = (SceneBean) it.next();
                if (sceneBean.getRid().equals(scene.getRid())) {
                    repository.scenes.remove(sceneBean);
                    break;
                }
            }
            if (callback != null) {
                callback.onDeleteSceneSucceed(scene.getRid());
            }
            return;
        }
        // A null or unsuccessful response is logged and reported to the callback as a failure.
        Logger.e("delete recipe: " + scene.getRid() + " onSuccess with invalid response");
        if (callback != null) {
            callback.onDeleteSceneFailed("-1", "invalid response");
        }
    }
    
    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e(("delete recipe: " + scene.getRid() + " onFailed with errorCode: ") + errorCode + ", errorMsg: " + errorMsg);
        if (callback != null) {
            callback.onDeleteSceneFailed(errorCode, errorMsg);
        }
    }
}
