/*
 * Keeps the device's scenes in two views, an ordered list and a map by rid, and indexes two kinds
 * of bindings (trigger id and voice text), each to the set of rids using it. setSceneList replaces
 * the list and rebuilds the trigger index from each scene's triggers, while the binding methods
 * edit one key at a time. saveScene and deleteScene only build and send the request, with a
 * callback holding this store, the scene and the caller's callback.
 */
package com.qualerix.mobile.lib.xbase.scene.legacy;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.scene.bean.SceneBean;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacyDeleteSceneCallback;
import com.qualerix.mobile.lib.xbase.scene.legacy.callback.ILegacySaveSceneCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The scenes of the current device as the server last sent them, with the trigger and voice
 * bindings; saves and deletes go to the server and are applied here when it confirms.
 */
public final class LegacySceneStore {

    private static final LegacySceneStore INSTANCE = new LegacySceneStore();

    /**
     * Package-private and concurrent, so these two need no lock; the two binding maps below are
     * only touched under this object's monitor.
     */
    final Map<String, SceneBean> sceneMap = new ConcurrentHashMap<>();
    final List<SceneBean> scenes = new CopyOnWriteArrayList<>();
    /**
     * Maps a key to the set of rids bound to it. A key is dropped once its set empties, so
     * containsKey means at least one binding.
     */
    private final Map<String, Set<String>> triggerScenes = new HashMap<>();
    private final Map<String, Set<String>> voiceScenes = new HashMap<>();

    private LegacySceneStore() {
    }

    public static LegacySceneStore getInstance() {
        return INSTANCE;
    }

    public void setSceneList(List<SceneBean> list) {
        // The trigger index is rebuilt from scratch; voiceScenes is left as it was.
        scenes.clear();
        sceneMap.clear();
        synchronized (this) {
            triggerScenes.clear();
        }
        if (list == null) {
            return;
        }
        for (SceneBean scene : list) {
            scenes.add(scene);
            // A scene without a rid stays in the list but gets neither a map entry nor trigger
            // bindings.
            if (scene.getRid() != null) {
                sceneMap.put(scene.getRid(), scene);
                if (scene.getTriggers() != null) {
                    for (String trigger : scene.getTriggers()) {
                        addTriggerScene(trigger, scene.getRid());
                    }
                }
            }
        }
    }

    /**
     * Returns a copy, so callers can change it without touching the store.
     */
    public List<SceneBean> getScenes() {
        return new ArrayList<>(scenes);
    }

    /**
     * Sends the current device's rokiId, the batch flag as "true" or "false" and the scene as JSON
     * under the saveRecipe api, version 1.0.
     */
    public void saveScene(SceneBean scene, boolean batch, ILegacySaveSceneCallback callback) {
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.saveRecipe")
                .setAPIVersion("1.0")
                .addStringParams("rokiId", DeviceManager2.getInstance().getCurrentDevice().getRokiId())
                .addStringParams("batch", String.valueOf(batch))
                .addStringParams("recipe", JsonUtils.toJson(scene))
                .build();
        RKRapiClient.getInstance().send(request, new SaveSceneCallback(this, scene, callback));
    }

    public void deleteScene(SceneBean scene, ILegacyDeleteSceneCallback callback) {
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.deleteRecipe")
                .setAPIVersion("1.0")
                .addStringParams("rokiId", DeviceManager2.getInstance().getCurrentDevice().getRokiId())
                .addStringParams("rid", scene.getRid())
                .build();
        // Only the rid identifies the scene to delete; this method itself leaves the store
        // unchanged.
        RKRapiClient.getInstance().send(request, new DeleteSceneCallback(this, scene, callback));
    }

    public synchronized boolean hasTriggerScene(String id) {
        return triggerScenes.containsKey(id);
    }

    public synchronized boolean hasVoiceScene(String voice) {
        return voiceScenes.containsKey(voice);
    }

    public boolean hasScene(String rid) {
        return sceneMap.containsKey(rid);
    }

    public synchronized void addTriggerScene(String id, String rid) {
        add(triggerScenes, id, rid);
    }

    public synchronized void addVoiceScene(String voice, String rid) {
        add(voiceScenes, voice, rid);
    }

    /**
     * Replaces every rid bound to the key with this one rid; for example, a key bound to r1 and r2
     * ends up bound to r3 alone.
     */
    public synchronized void updateTriggerScene(String id, String rid) {
        triggerScenes.remove(id);
        add(triggerScenes, id, rid);
    }

    public synchronized void updateVoiceScene(String voice, String rid) {
        voiceScenes.remove(voice);
        add(voiceScenes, voice, rid);
    }

    public synchronized void removeTriggerScene(String id, String rid) {
        remove(triggerScenes, id, rid);
    }

    public synchronized void removeVoiceScene(String voice, String rid) {
        remove(voiceScenes, voice, rid);
    }

    /**
     * Uses one key for both indexes, so a trigger id and a voice text that are equal lose this
     * rid's binding together.
     */
    public synchronized void removeSceneBinding(String id, String rid) {
        remove(triggerScenes, id, rid);
        remove(voiceScenes, id, rid);
    }

    /**
     * Same removal as removeTriggerScene, with package visibility.
     */
    synchronized void removeTrigger(String trigger, String rid) {
        remove(triggerScenes, trigger, rid);
    }

    /**
     * Null keys or rids are ignored, and the set is a HashSet, so binding a rid twice keeps a
     * single entry.
     */
    private static void add(Map<String, Set<String>> map, String key, String rid) {
        if (key == null || rid == null) {
            return;
        }
        Set<String> rids = map.get(key);
        if (rids == null) {
            rids = new HashSet<>();
            map.put(key, rids);
        }
        rids.add(rid);
    }

    /**
     * Removing an absent key or rid changes nothing but is still logged.
     */
    private static void remove(Map<String, Set<String>> map, String key, String rid) {
        Set<String> rids = map.get(key);
        if (rids != null) {
            rids.remove(rid);
            if (rids.isEmpty()) {
                map.remove(key);
            }
        }
        Logger.d("Scene binding removed: ", key, " -> ", rid);
    }
}
