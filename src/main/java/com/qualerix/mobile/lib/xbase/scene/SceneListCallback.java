/*
 * Handles the server's answer to a scene-list request. A successful response's string result is
 * parsed into SceneBean objects, given to the caller's callback, and then stored in
 * LegacySceneStore. A failed response and a transport failure both go to the callback's onFailed.
 */
package com.qualerix.mobile.lib.xbase.scene;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.callback.ISceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.LegacySceneStore;

import java.util.List;

final class SceneListCallback implements RKRapiResponseCallback {

    final SceneManager manager;
    final ISceneCallback callback;

    SceneListCallback(SceneManager manager, ISceneCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // A response that is not successful is reported with the fixed code "-1", not a code taken
        // from the response.
        if (!response.isSuccess()) {
            callback.onFailed("-1", "can't find data");
            return;
        }

        Logger.i("get scene list response: " + response.getStringResult());

        // The same string result that was logged above is parsed into a list of SceneBean.
        List<SceneBean> list = JsonUtils.parseList(response.getStringResult(), SceneBean.class);

        Logger.i("parse scene list: " + JsonUtils.toJson(list));

        // The caller is notified before LegacySceneStore receives the list, so during onSucceed
        // the store still holds the previous list.
        callback.onSucceed(list);
        LegacySceneStore.getInstance().setSceneList(list);
    }

    @Override
    public final void onFailed(String code, String error) {
        callback.onFailed(code, error);
    }
}
