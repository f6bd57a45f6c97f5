/*
 * Keeps a set of Scene objects keyed by name, tracks which one is current, and owns the Renderer
 * whose viewport they draw into. init releases the old scenes and renderer, builds a new renderer
 * and four scenes, then marks the controller ready; before that, selectScene only records a name.
 * Show and hide requests go through a Handler as delayed messages, and a new request of one kind
 * cancels pending requests of the other kind. Transition animators interpolate coordinate,
 * rotation and scale from one scene toward another on each frame, and some of them switch the
 * current scene when they end. Yaw and pitch limits come from the ratio of renderer size to scene
 * size and from the projection type.
 */
package com.galvotra.fisheye.c;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;

import com.galvotra.fisheye.a.Coordinate;
import com.galvotra.fisheye.a.Renderer;
import com.galvotra.fisheye.a.Rotation;
import com.galvotra.fisheye.a.Scale;
import com.galvotra.fisheye.g.LensType.ProjectionType;
import com.galvotra.fisheye.h.DomeMode;
import com.galvotra.fisheye.h.DomeScene;
import com.galvotra.fisheye.h.FlatScene;
import com.galvotra.fisheye.h.HorizontalScene;
import com.galvotra.fisheye.h.PanoramaScene;
import com.galvotra.fisheye.h.Scene;
import com.galvotra.fisheye.util.AnimatorEndListener;

import java.util.Timer;

public class SceneController {

    /**
     * Keyed by Scene.getName(), so a scene put under a name already in the map replaces the
     * earlier one; clearScenes releases every value before emptying the map.
     */
    private ArrayMap<String, Scene> scenes = new ArrayMap<>();

    /**
     * May name a scene that does not exist yet, because selectScene before init only stores the
     * name; init keeps it only if a rebuilt scene has that name.
     */
    private String sceneName;

    private Renderer renderer;

    public float sceneWidth = 0.0f;
    public float sceneHeight = 0.0f;

    private volatile boolean active = true;
    private Timer timer = new Timer();

    /**
     * Message codes for the handler below; each message's obj carries the target scene name.
     */
    private static final int MSG_SHOW = 8888;
    private static final int MSG_HIDE = 6666;

    /**
     * createSceneReturnAnimator waits SHORT_DELAY_MS * 12, which is 6000 ms, before showing SCENE1
     * again.
     */
    public static final long SHORT_DELAY_MS = 500;
    public static final long SCENE_HOLD_MS = 6000;

    private DomeMode domeMode = DomeMode.DOME1;
    private ProjectionType projectionType = ProjectionType.TYPE_AUTO;

    /**
     * The LOW_OFFSET pair bounds pitch and the WIDE pair bounds yaw, in both cases only for the
     * TYPE_100W projection.
     */
    private static final float LOW_OFFSET_MIN = -0.3F;
    private static final float LOW_OFFSET_MAX = 0.3f;
    private static final float WIDE_MIN = -1.8F;
    private static final float WIDE_MAX = 1.8f;
    private static final float TALL_MIN = -1.4f;
    private static final float TALL_MAX = 1.4f;

    private boolean ready = false;

    private int startX = 0;
    private int startY = 0;

    /**
     * Written by setZoomAndOffsets as truncated ints; the offsets reach HorizontalScene only
     * through init, so they take effect on the next init.
     */
    private int baseZoom = 0;
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Read only in init, where it picks the two trailing boolean flags passed to
     * HorizontalScene.create.
     */
    private boolean horizontalMode = false;

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the controller. A
     * message changes visibility only if its named scene is still current when it is delivered, so
     * a request queued before a scene switch is dropped.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW) {
                Object is = msg.obj;
                // A null or non-String obj is ignored.
                if (is != null && is instanceof String) {
                    String name = (String) is;

                    if (getCurrentScene() != null && getCurrentScene().getName().equals(name)) {
                        getCurrentScene().setVisible(true);
                    }
                }
            } else if (msg.what == MSG_HIDE) {
                Object is = msg.obj;
                if (is != null && is instanceof String) {
                    String name = (String) is;

                    if (getCurrentScene() != null && getCurrentScene().getName().equals(name)) {
                        getCurrentScene().setVisible(false);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    protected SceneController() {
    }

    public static SceneController create() {
        return new SceneController();
    }

    /**
     * Even with no delay, the change is posted, so visibility changes on a later pass of the
     * message loop, not inside this call.
     */
    public void showScene(String s) {
        showSceneAfter(0, s);
    }

    public void hideScene(String s) {
        hideSceneAfter(0, s);
    }

    public void showSceneAfter(long delay, String s) {
        // Removes every pending hide, whatever scene it names, so the latest request wins:
        // showSceneAfter(0, name) cancels an earlier hideSceneAfter(6000, name).
        messageHandler.removeMessages(MSG_HIDE);

        Message msg2 = messageHandler.obtainMessage(MSG_SHOW, s);
        messageHandler.sendMessageDelayed(msg2, delay);
    }

    public void hideSceneAfter(long delay, String s) {
        messageHandler.removeMessages(MSG_SHOW);

        Message msg2 = messageHandler.obtainMessage(MSG_HIDE, s);
        messageHandler.sendMessageDelayed(msg2, delay);
    }

    public void releaseRenderer() {
        if (renderer != null) {
            renderer.release();
        }
    }

    /**
     * sceneWidth and sceneHeight keep the full size as the baseline that applyBlend scales from
     * and that the yaw and pitch limits divide by.
     */
    public void initRenderer(int padding, int paddingBottom, int width, int height) {
        renderer = new Renderer(padding, paddingBottom, width, height);
        sceneWidth = width;
        sceneHeight = height;
    }

    /**
     * Does nothing before init has set ready, or after reset has cleared it.
     */
    public void startRenderer() {
        if (renderer == null) {
            return;
        }
        if (ready) {
            renderer.refresh();
        }
    }

    public Renderer getRenderer() {
        return renderer;
    }

    /**
     * The old scenes are released first and the old renderer next, and then a new renderer is
     * built before any scene is created. ready is set only after every scene is in the map.
     */
    public void init(Context context, int width, int height) {

        clearScenes();

        releaseRenderer();
        initRenderer(0, 0, width, height);

        DomeScene scene3 = DomeScene.create(this, context, width, height);
        scene3.init();
        scenes.put(scene3.getName(), scene3);

        HorizontalScene sceneHorizontal = null;
        // The two flags are both false in horizontal mode and both true otherwise, with the same
        // offsets in either case.
        if (isHorizontalMode()) {
            sceneHorizontal = HorizontalScene.create(this, context, width, height, -132.0F, offsetX, offsetY, false, false);
        } else {
            sceneHorizontal = HorizontalScene.create(this, context, width, height, -132.0F, offsetX, offsetY, true, true);
        }
        sceneHorizontal.init();
        scenes.put(sceneHorizontal.getName(), sceneHorizontal);


        PanoramaScene scene4 = PanoramaScene.create(this, context, width, height);
        scene4.init();
        scenes.put(scene4.getName(), scene4);

        FlatScene scene2 = FlatScene.create(this, context, width, height);
        scene2.init();
        scenes.put(scene2.getName(), scene2);


        // For example, if "SCENE2" was selected before init and one of the new scenes has that
        // name, it stays current; otherwise the dome scene becomes current.
        if (TextUtils.isEmpty(sceneName) || !scenes.containsKey(sceneName)) {
            sceneName = scene3.getName();
        }

        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns null when either name is missing. The copies freeze both end states, so later writes
     * to the live scene do not move the blend's endpoints. The target copy takes the source's
     * coordinate value, so both ends share it.
     */
    public ValueAnimator createSceneTransition(final String nameFrom, final String nameTo) {
        Scene fromScene = getScene(nameFrom);
        Scene toScene = getScene(nameTo);
        if (fromScene == null || toScene == null) {
            return null;
        }

        final Scene from = getScene(nameFrom).copy();
        final Scene to = getScene(nameTo).copy();

        to.getCoordinate().value = from.getCoordinate().value;


        if (from == null || to == null) {
            return null;
        }

        // 创建动画
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000l);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // On each frame the live source scene gets the interpolated state, and the renderer is
            // resized between the two copies' zoom values. This animator has no end listener, so
            // it never changes the current scene.
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue(); // 获取当前动画插值
                Scene scene = getScene(nameFrom);
                if (scene != null) {
                    blendScenes(scene, from, to, value);
                    applyBlend(from.getZoom(), to.getZoom(), value);
                    scenes.put(nameFrom, scene);
                }
            }
        });

        return animator;
    }

    /**
     * Same snapshot blend from SCENE1 toward SCENE2, but without resizing the renderer. When it
     * ends, SCENE2 becomes current.
     */
    public ValueAnimator createScene1To2Transition() {
        Scene fromScene = getScene("SCENE1");
        Scene toScene = getScene("SCENE2");
        if (fromScene == null || toScene == null) {
            return null;
        }

        final Scene from = getScene("SCENE1").copy();
        final Scene to = getScene("SCENE2").copy();

        to.getCoordinate().value = from.getCoordinate().value;


        if (from == null || to == null) {
            return null;
        }

        // 创建动画
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000l);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue(); // 获取当前动画插值
                Scene scene = getScene("SCENE1");
                if (scene != null) {
                    blendScenes(scene, from, to, value);
                    scenes.put(from.getName(), scene);
                }
            }
        });

        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the controller is ready, selecting SCENE2 also sets the dome mode to DOME2.
                selectScene("SCENE2");

                Scene scene2 = getScene("SCENE2");
                Scene scene1 = getScene("SCENE1");

                if (scene2 == null || scene1 == null) {
                    return;
                }

                // The value is read before reset, then written back into SCENE1 and copied into
                // SCENE2, so the new current scene starts at the coordinate value the blend
                // reached.
                float s2 = scene1.getCoordinate().value;

                scene1.reset();

                scene1.getCoordinate().value = s2;
                scene2.getCoordinate().value = s2;

                // Posted with no delay, and it cancels any pending hide.
                showScene("SCENE2");
            }
        });

        return animator;
    }

    /**
     * Same pattern for the horizontal dome pair, with the renderer resized on each frame as in the
     * generic transition. Selecting the second scene at the end sets DOME_HOR_NORMAL.
     */
    public ValueAnimator createDomeHorizontalTransition() {
        Scene fromScene = getScene("DomeSceneHorizontal1");
        Scene toScene = getScene("DomeSceneHorizontal2");
        if (fromScene == null || toScene == null) {
            return null;
        }

        final Scene from = getScene("DomeSceneHorizontal1").copy();
        final Scene to = getScene("DomeSceneHorizontal2").copy();

        to.getCoordinate().value = from.getCoordinate().value;


        if (from == null || to == null) {
            return null;
        }

        // 创建动画
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000l);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue(); // 获取当前动画插值
                Scene scene = getScene("DomeSceneHorizontal1");
                if (scene != null) {
                    blendScenes(scene, from, to, value);
                    applyBlend(from.getZoom(), to.getZoom(), value);
                    scenes.put(from.getName(), scene);
                }
            }
        });

        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                selectScene("DomeSceneHorizontal2");

                Scene scene2 = getScene("DomeSceneHorizontal2");
                Scene scene1 = getScene("DomeSceneHorizontal1");

                if (scene2 == null || scene1 == null) {
                    return;
                }

                float s2 = scene1.getCoordinate().value;

                scene1.reset();

                scene1.getCoordinate().value = s2;
                scene2.getCoordinate().value = s2;

                showScene("DomeSceneHorizontal2");
            }
        });

        return animator;
    }

    /**
     * Works on the live scenes, not on copies: SCENE1 first takes SCENE2's coordinate value, and
     * then SCENE2 is moved toward SCENE1 over 800 ms with an accelerating curve.
     */
    public ValueAnimator createSceneReturnAnimator() {
        final Scene scene2 = getScene("SCENE2");
        final Scene scene1 = getScene("SCENE1");

        if (scene2 == null || scene1 == null) {
            return null;
        }

        scene1.getCoordinate().value = scene2.getCoordinate().value;

        // 创建动画
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // SCENE2 is both the target and the start point here, so each frame starts from
                // the state written on the previous frame and moves a further fraction of the
                // remaining distance toward SCENE1.
                Scene beenblendScene = blendScenes(scene2, scene2, scene1, value);
                scenes.put(scene2.getName(), beenblendScene);
            }
        });

        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Captured before reset so that the same coordinate value can be restored to
                // SCENE2 and copied into SCENE1.
                float s2 = scene2.getCoordinate().value;


                selectScene("SCENE1");

                scene2.reset();

                scene2.getCoordinate().value = s2;
                scene1.getCoordinate().value = s2;

                // A hide request made during the 6000 ms wait cancels this show.
                showSceneAfter(SHORT_DELAY_MS * 12, "SCENE1");
            }
        });
        return animator;
    }

    /**
     * Writes into the first argument the interpolation between the second and third arguments at
     * fraction value, and returns that same first argument.
     */
    private Scene blendScenes(Scene to, Scene from, Scene scene, float value) {
        to.setCoordinate(blendCoordinates(from.getCoordinate(), scene.getCoordinate(), value));
        to.setRotation(blendRotations(from.getRotation(), scene.getRotation(), value));
        to.setScale(blendScales(from.getScale(), scene.getScale(), value));

        return to;
    }

    private Coordinate blendCoordinates(Coordinate x, Coordinate y, float value) {
        return Coordinate.interpolate(x, y, value);
    }

    private Rotation blendRotations(Rotation x, Rotation y, float value) {
        return Rotation.interpolate(x, y, value);
    }

    private Scale blendScales(Scale x, Scale y, float value) {
        return Scale.interpolate(x, y, value);
    }

    /**
     * Before ready, the name is stored without checking it and without changing the dome mode.
     * After ready, an unknown name is ignored. Only SCENE1, SCENE2 and DomeSceneHorizontal2 change
     * the dome mode; any other name keeps the previous mode.
     */
    public void selectScene(String l) {
        if (!ready) {
            sceneName = l;
            return;
        }

        if (!scenes.containsKey(l)) {
            return;
        }
        sceneName = l;

        if(l.equals("SCENE1")){
            setDomeMode(DomeMode.DOME1);
        } else if(l.equals("SCENE2")){
            setDomeMode(DomeMode.DOME2);
        } else if(l.equals("DomeSceneHorizontal2")){
            setDomeMode(DomeMode.DOME_HOR_NORMAL);
        }
    }

    public Scene getCurrentScene() {
        return getScene(sceneName);
    }

    /**
     * Returns 0 when no scene is current, for example before init or after reset.
     */
    public float getCurrentValue() {
        Scene scene = getCurrentScene();
        return scene != null ? scene.getCoordinate().value : 0.0f;
    }

    public Scene getScene(String name) {
        // Returns null for a name that is not in the map, and callers check for that before they
        // use the result.
        return scenes != null ? scenes.get(name) : null;
    }

    public void deactivate() {
        active = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isCurrentSceneReady() {
        Scene scene = getCurrentScene();
        return scene != null && scene.isReady();
    }

    public void setHorizontalMode(boolean horizontalMode) {
        this.horizontalMode = horizontalMode;
    }

    public boolean isHorizontalMode() {
        return horizontalMode;
    }

    /**
     * Scenes are released, but the renderer is kept and refreshed. Clearing ready and sceneName
     * means selectScene only records names until the next init, and that init falls back to the
     * dome scene.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
        }

        clearScenes();

        if (renderer != null) {
            renderer.refresh();
        }

        ready = false;
        sceneName = null;
    }

    public float getSceneWidth() {
        return sceneWidth;
    }

    public float getSceneHeight() {
        return sceneHeight;
    }

    public DomeMode getDomeMode() {
        return domeMode;
    }

    public void setDomeMode(DomeMode domeMode) {
        this.domeMode = domeMode;
    }

    public void setProjectionType(ProjectionType projectionType) {
        this.projectionType = projectionType;
    }

    /**
     * Needs a renderer from init or initRenderer. The view is treated as non-square when either
     * side is more than 1.2 times the other. With r = renderer width / scene width, a 1920x1080
     * scene at r = 1 gives 2.2 outside TYPE_100W and 1 * (1.8 + 0.15) = 1.95 for TYPE_100W; after
     * applyBlend widens the renderer to r = 1.5, TYPE_100W gives 1.5 * (1.8 + 0.225) = 3.0375.
     */
    public float computeMaxYaw() {
        float yaw = 0F;
        if (projectionType == ProjectionType.TYPE_100W) {
            if (sceneWidth / (sceneHeight * 1.0F) > 1.2 || sceneHeight / (sceneWidth * 1.0F) > 1.2) {
                yaw = getRenderer().width / (sceneWidth * 1.0F) * (WIDE_MAX + getRenderer().width / (sceneWidth * 1.0F) * 0.15F);
            } else {
                yaw = getRenderer().width / (sceneWidth * 1.0F) * (3.4199998F + getRenderer().width / (sceneWidth * 1.0F) * 0.15F);
            }
        } else {
            if (sceneWidth / (sceneHeight * 1.0F) > 1.2 || sceneHeight / (sceneWidth * 1.0F) > 1.2) {
                yaw = getRenderer().width / sceneWidth * 2.2F;
            } else {
                yaw = getRenderer().width / (sceneWidth * 1.0F) * 3.3f;
            }
        }
        return yaw;
    }

    /**
     * The TYPE_100W widening term uses the height ratio, not the width ratio, so the limits are
     * not mirror images: a non-square view at ratio 1 gives a minimum of 1 * (-1.8 - 0.2) = -2.0
     * against a maximum of 1.95.
     */
    public float computeMinYaw() {
        float yaw;
        if (projectionType == ProjectionType.TYPE_100W) {
            if (sceneWidth / (sceneHeight * 1.0F) > 1.2 || sceneHeight / (sceneWidth * 1.0F) > 1.2) {
                float cwide = WIDE_MIN - getRenderer().height / (sceneHeight * 1.0F) * 0.2F;
                yaw = getRenderer().width / (sceneWidth * 1.0F) * cwide;
            } else {
                float cwide = -3.4199998F - getRenderer().height / (sceneHeight * 1.0F) * 0.15F;
                yaw = getRenderer().width / (sceneWidth * 1.0F) * cwide;
            }
        } else {
            if (sceneWidth / (sceneHeight * 1.0F) > 1.2 || sceneHeight / (sceneWidth * 1.0F) > 1.2) {
                yaw = getRenderer().width / (sceneWidth * 1.0F) * -2.2F;
            } else {
                yaw = getRenderer().width / (sceneWidth * 1.0F) * -3.3f;
            }
        }
        return yaw;
    }

    /**
     * With h = renderer height / scene height, TYPE_100W gives h * (0.3 + 0.3h), which is 0.6 at h
     * = 1; other projections give 3.6h.
     */
    public float computeMaxPitch() {
        float pitch = 0F;
        if (projectionType == ProjectionType.TYPE_100W) {
            float cwide = LOW_OFFSET_MAX + getRenderer().height / (sceneHeight * 1.0F) * LOW_OFFSET_MAX;
            pitch = getRenderer().height / (sceneHeight * 1.0F) * cwide;
        } else {
            pitch = getRenderer().height / (sceneHeight * 1.0F) * 3.6F;
        }
        return pitch;
    }

    /**
     * Mirrors the maximum: TYPE_100W gives h * (-0.3 - 0.3h), which is -0.6 at h = 1, and other
     * projections give -3.6h.
     */
    public float computeMinPitch() {
        float pitch = 0F;
        if (projectionType == ProjectionType.TYPE_100W) {
            float cwide = LOW_OFFSET_MIN - getRenderer().height / (sceneHeight * 1.0F) * LOW_OFFSET_MAX;
            pitch = getRenderer().height / (sceneHeight * 1.0F) * cwide;
        } else {
            pitch = getRenderer().height / (sceneHeight * 1.0F) * -3.6F;
        }
        return pitch;
    }

    /**
     * The factor f = from + (to - from) * alpha scales the renderer size, and the box stays
     * centered on the scene. For example, a 1000x800 scene with from 1, to 1.5 and alpha 0.5 gives
     * f 1.25, a size of 1250x1000, left -125 and top -100. The int casts truncate toward zero.
     */
    public void applyBlend(float from, float to, float alpha) {
        int w = (int) (sceneWidth * (from + (to - from) * alpha));
        int h = (int) (sceneHeight * (from + (to - from) * alpha));
        int left = (int) ((w - sceneWidth) / 2f * -1.0f);
        int top = (int) ((h - sceneHeight) / 2f * -1.0f);

        getRenderer().left = left;
        getRenderer().top = top;
        getRenderer().width = w;
        getRenderer().height = h;
    }

    /**
     * Each scene is released before the map is cleared, so callers must not keep using the Scene
     * references they got earlier.
     */
    public void clearScenes() {
        if (scenes != null) {
            for (int i = 0; i < scenes.size(); i++) {
                Scene scene = scenes.valueAt(i);
                scene.release();
            }
            scenes.clear();
        }
    }

    /**
     * The stored values are truncated, so a zoom of 1.7 is stored as 1, but SCENE2's coordinate
     * value takes the unrounded offsetx at once.
     */
    public void setZoomAndOffsets(float zoom, float offsetx, float offsety) {
        this.baseZoom = (int) zoom;
        this.offsetX = (int) offsetx;
        this.offsetY = (int) offsety;

        if (scenes != null) {
            Scene s2 = getScene("SCENE2");
            if (s2 != null) {
                s2.getCoordinate().value = offsetx;
            }
        }
    }
}
