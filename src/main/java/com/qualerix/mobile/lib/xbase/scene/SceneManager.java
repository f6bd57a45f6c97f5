/*
 * Singleton that fetches the current device's scene list from the server with an RKRapi request,
 * and forwards saving and deleting a scene to LegacySceneStore through adapter callbacks. It
 * caches sceneList and sampleList, and lock guards each swap of these references. Scene samples
 * are loaded lazily from SceneSampleStore on the first lookup or after release. The static helpers
 * delegate trigger and voice bindings straight to the LegacySceneStore singleton.
 */
package com.qualerix.mobile.lib.xbase.scene;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.store.SceneSampleStore;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.scene.bean.ExecutionsBean;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneSampleBean;
import com.qualerix.mobile.lib.xbase.scene.callback.IDeleteSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.callback.ISaveSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.callback.ISceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.LegacySceneStore;

import java.util.ArrayList;
import java.util.List;

public class SceneManager {


    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    private static volatile SceneManager instance;

    /**
     * Guards reads and writes of the sceneList and sampleList references and the lazy load in
     * findSceneSample; creating the singleton uses the class monitor instead.
     */
    private final Object lock = new Object();

    /**
     * 保存从服务端获取的场景信息
     */
    private List<SceneBean> sceneList = new ArrayList<>();

    /**
     * 场景片段数据. [用户保存设备可用的场景片段]
     */
    private List<SceneSampleBean> sampleList;

    private SceneManager() {
    }

    public static SceneManager getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // keeps two racing threads from each creating one.
        if (instance == null) {
            synchronized (SceneManager.class) {
                if (instance == null) {
                    instance = new SceneManager();
                }
            }
        }
        return instance;
    }

    public final void release() {
        Logger.i("Start to release the scene manager.");
        // Both lists become new empty lists rather than null, so sampleList counts as empty and
        // findSceneSample reloads it from SceneSampleStore on its next call.
        synchronized (lock) {
            sceneList = new ArrayList<>();
            sampleList = new ArrayList<>();
        }
    }

    /**
     * get scene list from server
     */
    public void loadScenes(ISceneCallback callback) {
        /**
         * initialized scene list
         */
        if (getSceneList() == null) {
            List<SceneBean> scenes = new ArrayList<>();
            synchronized (lock) {
                sceneList = scenes;
            }
        }

        /**
         * make sure scene list is empty before next step
         */
        getSceneList().clear();

        /**
         * get current device rokiId
         */
        String rokiId = DeviceManager2.getInstance().getCurrentDevice().getRokiId();

        // Fails on a null or empty rokiId before any request is sent; the cached scene list has
        // already been cleared at this point.
        if (TextUtils.isEmpty(rokiId)) {
            callback.onFailed("-1", "QualerixId can't be null.");
            return;
        }

        /**
         * create RKRapi request
         */
        //@formatter:off
        RKRapiRequest request = new RKRapiRequest.Builder()
                                    .setAPI("com.qualerix.service.phone.sltRecipes")
                                    .setAPIVersion("1.0")
                                    .addStringParams("lng", "zh")
                                    .addStringParams("rokiId", rokiId)
                                    .build();
        //@formatter:on

        RKRapiClient.getInstance().send(request, new SceneListCallback(this, callback));
    }

    /**
     * get scene from local scene list at special position
     */
    private SceneBean getSceneAt(int index) {
        // Returns null when the cache is null or empty or the index is outside [0, size); for
        // example, with 3 scenes, index 3 logs and returns null.
        SceneBean scene = null;
        if (getSceneList() == null || getSceneList().isEmpty()) {
            Logger.i("local cached scene list is empty");
        } else {
            if (index < 0 || index >= getSceneList().size()) {
                Logger.i("index out of bounds - index: " + index + ", scene list size: " + getSceneList().size());
            } else {
                scene = getSceneList().get(index);
            }
        }
        return scene;
    }

    /**
     * set scene list
     */
    private void setSceneList(List<SceneBean> sceneList) {
        // Only the reference assignment is under the lock; changes made to the list itself are
        // not.
        synchronized (lock) {
            this.sceneList = sceneList;
        }
    }

    /**
     * get scene list
     */
    private List<SceneBean> getSceneList() {
        // Returns the shared list itself, so callers such as loadScenes operate on the cached list
        // outside the lock.
        synchronized (lock) {
            return this.sceneList;
        }
    }

    /**
     * This and the following static helpers, down to updateTriggerScene, each forward their
     * arguments unchanged to the LegacySceneStore singleton.
     */
    private static boolean hasTriggerScene(String id) {
        return LegacySceneStore.getInstance().hasTriggerScene(id);
    }

    private static boolean hasVoiceScene(String voice) {
        return LegacySceneStore.getInstance().hasVoiceScene(voice);
    }

    private static void addTriggerScene(String id, String toAdd) {
        LegacySceneStore.getInstance().addTriggerScene(id, toAdd);
    }

    private static void addVoiceScene(String voice, String toAdd) {
        LegacySceneStore.getInstance().addVoiceScene(voice, toAdd);
    }

    private static void removeTriggerScene(String id, String toRemove) {
        LegacySceneStore.getInstance().removeTriggerScene(id, toRemove);
    }

    private static void removeVoiceScene(String voice, String toRemove) {
        LegacySceneStore.getInstance().removeVoiceScene(voice, toRemove);
    }

    private static void removeSceneBinding(String id, String rid) {
        LegacySceneStore.getInstance().removeSceneBinding(id, rid);
    }

    private static boolean hasScene(String rid) {
        return LegacySceneStore.getInstance().hasScene(rid);
    }

    private static void updateVoiceScene(String voice, String toAdd) {
        LegacySceneStore.getInstance().updateVoiceScene(voice, toAdd);
    }

    private static void updateTriggerScene(String id, String toAdd) {
        LegacySceneStore.getInstance().updateTriggerScene(id, toAdd);
    }

    /**
     * The scene is logged as JSON and the batch flag is passed through; the result comes back
     * through SceneSaveCallbackAdapter.
     */
    public void saveScene(SceneBean sb, boolean batch, ISaveSceneCallback callback) {
        Logger.i("scene info to save: " + JsonUtils.toJson(sb));
        LegacySceneStore.getInstance().saveScene(sb, batch, new SceneSaveCallbackAdapter(this, callback));
    }

    public void deleteScene(SceneBean sb, IDeleteSceneCallback callback) {
        // The result of the delete comes back through SceneDeleteCallbackAdapter, which forwards
        // it to the given callback.
        LegacySceneStore.getInstance().deleteScene(sb, new SceneDeleteCallbackAdapter(this, callback));
    }

    private static void unbindScene(SceneBean sb) {
        // Nothing is unbound without a non-empty rid, because rid is the value removed from each
        // binding.
        if (sb == null || TextUtils.isEmpty(sb.getRid())) {
            Logger.i("sample scene data is invalid");
            return;
        }

        String rid = sb.getRid();

        List<String> triggers = sb.getTriggers();
        if (triggers != null) {
            // Empty or null trigger ids are skipped; for example, triggers ["t1", "", null] check
            // only "t1".
            for (String id : triggers) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                // Removal is attempted only for trigger ids the store already knows.
                if (LegacySceneStore.getInstance().hasTriggerScene(id)) {
                    LegacySceneStore.getInstance().removeTriggerScene(id, rid);
                }
            }
        }

        List<ExecutionsBean> executions = sb.getExecutions();
        if (executions != null) {
            for (ExecutionsBean execution : executions) {
                // Null executions and executions without a voice string are skipped.
                if (execution == null || TextUtils.isEmpty(execution.getVoice())) {
                    continue;
                }
                String voice = execution.getVoice();
                // As with triggers, removal runs only for voices the store already has.
                if (LegacySceneStore.getInstance().hasVoiceScene(voice)) {
                    LegacySceneStore.getInstance().removeVoiceScene(voice, rid);
                }
            }
        }
    }

    /**
     * 根据类型, 找到对应的Scene Sample.
     *
     * @param sceneSampleType 场景类型片段
     * @return 场景片段
     */
    private SceneSampleBean findSceneSample(@NonNull String sceneSampleType) {
        // The whole lazy load and scan run under lock, so a concurrent release cannot swap
        // sampleList mid-lookup.
        synchronized (lock) {

            Logger.d("Get the Scene sample. type: " + sceneSampleType);

            // Reloads when sampleList is null or empty, which includes the state right after
            // release.
            if (CollectionUtils.isEmpty(sampleList)) {
                String samples = SceneSampleStore.getInstance().getSavedSamples();
                // If nothing is saved, sampleList keeps its current value, either null or empty.
                if (!TextUtils.isEmpty(samples)) {
                    Logger.d("Get to saved scene sample.");
                    sampleList = JsonUtils.parseList(samples, SceneSampleBean.class);
                }
            }

            if (sampleList == null) {
                return null;
            }

            for (int i = 0; i < sampleList.size(); i++) {
                // Returns the first sample whose scene type matches; calling equals on the
                // non-null argument tolerates samples with a null type.
                if (sceneSampleType.equals(sampleList.get(i).getSceneType())) {
                    return sampleList.get(i);
                }
            }
            return null;
        }
    }
}
