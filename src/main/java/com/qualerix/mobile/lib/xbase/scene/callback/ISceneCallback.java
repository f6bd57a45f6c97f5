package com.qualerix.mobile.lib.xbase.scene.callback;

import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;

import java.util.List;

/**
 * Outcome of loading the scene list.
 */
public interface ISceneCallback {

    void onSucceed(List<SceneBean> scenes);

    void onFailed(String errorCode, String errorMsg);
}
