/*
 * Keeps one cached copy of the latest media playback state reported by the current device and
 * republishes it on EventBus whenever it changes. The single instance registers itself with
 * EventBus on creation, so its handlers only start receiving events after the first getInstance
 * call. Incoming EventMediaV3 messages pass through onMediaEvent, which routes state events
 * (PLAYING, PAUSED, STOPPED) to handleStateEvent and like or loop events to
 * handleLikeAndLoopEvent; each of these updates currentStateEvent and the app id in
 * MediaAppIdHolder, then posts the cache. Device, channel and login events either clear the cache
 * and countdown or call requestPlayInfo, which repeats the cache or asks the device for fresh
 * state with a five second timeout. MediaPositionHelper is started, stopped or seeked as the play
 * state changes.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.entity.event.EventUserLogout;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelConnect;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelDisconnect;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceStatus;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.media.MediaAppIdHolder;
import com.qualerix.mobile.lib.xbase.media.MediaEventValidator;
import com.qualerix.mobile.lib.xbase.util.ChannelMsgUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 3.0协议相关帮助类
 */

public class MediaEventHelper {

    /**
     * 暂定为5秒
     */
    private static final int REQUEST_TIMEOUT_MS = 5 * 1000;
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance from
     * another thread.
     */
    private static volatile MediaEventHelper instance;
    /**
     * 当前从设备接收的最新的一条状态消息，重置为null的方法有
     * 1.当前设备掉线的时候 设置为null
     * 2.退出登录的时候 设置为null
     * 3.用户信息校验没有通过的时候 设置为null
     * 4.初始状态为null
     */
    MediaEventTemplate currentStateEvent;
    /**
     * Only set through setOffsetChangeListener and cleared by clearOffsetChangeListener;
     * notifyOffsetChange forwards to it only when it is non-null.
     */
    OffsetChangeListener offsetChangeListener;
    /**
     * 请求是否超时task
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main looper by requestPlayInfo and removed by onMediaEvent, so it stays queued
     * only when no media event arrives within REQUEST_TIMEOUT_MS (5000 ms).
     */
    private Runnable requestTimeoutTask = new RequestTimeoutTask(this);
    /**
     * 标记当前是否正在请求播放信息，有http和rc两种来源
     */
    static AtomicBoolean requestingPlayInfo = new AtomicBoolean(false);
    /**
     * 用于计算剩余时间
     */
    private MediaPositionHelper mediaPositionHelper;

    /**
     * Private so the only way to build the helper is getInstance, which keeps a single EventBus
     * subscriber and a single position countdown.
     */
    private MediaEventHelper() {
        Logger.d("MediaEventHelper constructor is called ");
        // Registering inside the constructor means no subscriber method below runs until some
        // caller has triggered getInstance.
        EventBus.getDefault().register(this);
        mediaPositionHelper = new MediaPositionHelper();
        // The position helper is created here and never replaced, so later null checks on it, as
        // in seekTo, can only fail if this constructor did not finish.
        mediaPositionHelper.setPositionListener(new PositionListener(this));
    }

    /**
     * Stores a single listener; a second call replaces the first rather than adding to it.
     */
    private void setOffsetChangeListener(OffsetChangeListener offsetChangeListener) {
        this.offsetChangeListener = offsetChangeListener;
    }

    private void clearOffsetChangeListener() {
        this.offsetChangeListener = null;
    }

    /**
     * Offset and total time are passed through unchanged as integers; with no listener set the
     * call does nothing.
     */
    private void notifyOffsetChange(int offset, int allTime) {
        if (offsetChangeListener != null) {
            offsetChangeListener.offsetChange(offset, allTime);
        }
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check under the
     * class lock stops two threads that both saw null from building two instances.
     */
    public static MediaEventHelper getInstance() {
        if (instance == null) {
            synchronized (MediaEventHelper.class) {
                // Without this second check a thread that waited on the lock would build another
                // instance and register a second EventBus subscriber.
                if (instance == null) {
                    instance = new MediaEventHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Exists only for its side effect of creating the instance, and with it the EventBus
     * registration.
     */
    private static void ensureInstance() {
        getInstance();
    }

    /**
     * 向从端发起请求,从端不一定为在线状态，这点要处理
     */
    private synchronized void requestPlayInfo() {
        // With a cached state there is nothing to fetch, so the cache is simply reposted; only an
        // empty cache leads to a device request.
        if (currentStateEvent == null) { //有以下可能为空
            //1.退出登陆
            //2.session invalid
            //3.当前设备切换
            //4.app杀死重启
            //5.当前设备下线
            RKDevice currentDevice = DeviceManager2.getInstance().getCurrentDevice();
            // A missing or offline current device means no request is sent and no timeout is
            // armed, so requestingPlayInfo stays as it was.
            if (currentDevice == null || !currentDevice.isOnline()) {
                Logger.w("MediaEventHelper requestPlayInfo but currentDevice offline do nothing");
                return;
            }
            // getAndSet makes the check and the mark one atomic step: if a request is already
            // outstanding, for example false then true on the first call and true on the second,
            // the second call sends nothing. The flag is static, so it is shared by every caller
            // of the class.
            if (!requestingPlayInfo.getAndSet(true)) {
                Logger.d("MediaEventHelper requestPlayInfo for http or rc is called ");
                // The timeout is armed before the request is sent so that a reply arriving very
                // quickly can still remove it in onMediaEvent.
                mainHandler.postDelayed(requestTimeoutTask, REQUEST_TIMEOUT_MS);
                MediaAppIdHolder.getPlayInfoRequester().requestPlayInfo();
            }
        } else {
            // Reposting the cache lets new subscribers receive the current state without waiting
            // for the device.
            pushEvent();
        }
    }

    /**
     * Runs on an EventBus background thread and holds this object's lock, so it cannot interleave
     * with requestPlayInfo, clearCacheEvent or the device status handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onMediaEvent(EventMediaV3 event) {
        //收到媒体相关的消息
        mainHandler.removeCallbacks(requestTimeoutTask);
        // The pending request is ended for any media event, even one from another device or one
        // that fails validation below, so a later requestPlayInfo can send again.
        requestingPlayInfo.set(false);
        // Messages from devices other than the current one are dropped before they can touch the
        // cache or the app id.
        if (!ChannelMsgUtil.isCurrentDeviceMsg(event.getFrom())) {
            //不是当前设备发过来的不处理
            Logger.w("MediaEventHelper received  onMediaEvent is not currentDevice ignore");
            return;
        }
        // Invalid events are dropped here, before settingType is read, so neither branch below
        // sees them.
        if (!MediaEventValidator.isValidEvent(event)) {
            return;
        }
        //状态变化的消息（PLAYING PAUSED STOPPED）
        //当前播放状态变更 播放一首新的歌，暂停播放，继续播放，停止播放。
        String settingType = event.getEvent();
        // A single event can reach at most one of the two branches here, since the like and loop
        // names are checked by exact string match.
        if (MediaEventValidator.isStateEvent(settingType)) {
            handleStateEvent(event);
        }

        //喜欢与循环相关的
        //喜欢 不喜欢 取消喜欢
        //循环 取消循环
        if ("ON_LIKED".equals(settingType) || "ON_DISLIKED".equals(settingType)
                || "ON_LIKE_CANCELED".equals(settingType) || "ON_LOOP".equals(settingType)
                || "ON_LOOP_CANCELED".equals(settingType)) {
            // Like, dislike, cancel like, loop and cancel loop all go through one handler that
            // checks the app id and item before changing the cache.
            handleLikeAndLoopEvent(event);
        }
    }

    /**
     * Applies a PLAYING, PAUSED or STOPPED event to the cache; each case ends with pushEvent
     * unless the event is ignored first.
     */
    private void handleStateEvent(EventMediaV3 eventMediaV3) {
        // prepareEvent runs before the template and its control info are read, so the state read
        // below comes from the prepared event.
        MediaEventValidator.prepareEvent(eventMediaV3);
        String playState = eventMediaV3.getTemplateBean().getControlInfo().getState();
        Logger.i("MediaEventHelper received " + playState + " State" + " from=" + eventMediaV3.getAppid());
        // The cases match exact upper-case state strings; any other value only logs in the default
        // branch and leaves the cache, app id and countdown untouched.
        switch (playState) {
            case "PLAYING":
                if (!MediaEventValidator.isValidItem(eventMediaV3.getTemplateBean().getItem())) {
                    Logger.e("MediaEventHelper handleStateEvent not Conform to the playing event ignore event");
                    return;
                }
                // PLAYING always replaces the whole cache with the new template, after the item
                // check passes, and takes over the app id when it is non-empty.
                setCurrentAppId(eventMediaV3.getAppid());
                // The countdown is started after the cache is replaced because startPositionTask
                // reads the item from currentStateEvent.
                currentStateEvent = eventMediaV3.getTemplateBean();
                startPositionTask();//倒计时
                pushEvent();
                break;
            case "PAUSED":
                //暂停的时候只需要修改暂停的状态
                //1.currentStateEvent是playing的状态就处理一下 if(PAUSED && PLAYING) 则处理
                //2.缓存中没有数据的时候直接替换 可能app第一次进来电视播放的是暂停状态
                //3.处理Item的问题 直接将item整个替换 或者只是替换当前的offset？
                String curPlayState = getCurrentPlayState();
                // A PAUSED from another app is ignored only while the cache says PLAYING: cache
                // PLAYING from app A and PAUSED from app B returns here, while cache PAUSED from A
                // and PAUSED from B continues.
                if (!TextUtils.isEmpty(curPlayState) && "PLAYING".equals(curPlayState)) {
                    //是该播放状态
                    String appId = eventMediaV3.getAppid();
                    if (appId.equals(MediaAppIdHolder.getInstance().getCurrentAppId())) {
                        //1.正常应该是播放状态切换过来的
                    } else {
                        //2.播放状态下切换第三方的其余播放应用，第三方应用则会先发送暂停状态
                        //这里判断收到暂停消息的AppId跟cur的cache AppId是否一致,如果一致说明的为第一种情况
                        //如果不一致则选择无视，通过收到stopped状态数据，或者新的playing事件进行处理
                        Logger.w(
                                "MediaEventHelper received PAUSED but " + " currentPlayState is " + curPlayState
                                        + " so ignore");
                        return;
                    }
                }
                // Item may be null; it is used for the offset and for isValidItem checks below.
                MediaItem item = eventMediaV3.getTemplateBean().getItem();
                //判断当前的appId跟缓存的appId是否一致，不一致则直接替换
                if (eventMediaV3.getAppid().equals(MediaAppIdHolder.getInstance().getCurrentAppId())) {
                    //一致则判断当前的状态
                    //更新PlayState
                    if (currentStateEvent != null) { //应该不为null,为null还是打个Bug，为null的可能为极端情况
                        // Same app pausing keeps the cached item and only copies over the new
                        // state and, when present, the new offset, so the title and duration
                        // already cached stay as they were.
                        String playState2 = eventMediaV3.getTemplateBean().getControlInfo().getState();
                        currentStateEvent.getControlInfo().setState(playState2);
                        //当前可以播放的也直接替换
                        String offset = "";
                        if (item != null) {
                            offset = item.getOffset();
                        }
                        // An empty offset in the event keeps the cached offset, so a PAUSED
                        // without an offset does not reset the position.
                        if (currentStateEvent.getItem() != null && !TextUtils.isEmpty(offset)) {
                            Logger.d("MediaEventHelper doPauseState replace mediaItem offset=" + offset);
                            currentStateEvent.getItem().setOffset(offset);
                        }
                    }
                } else {
                    // A different app replaces the whole cache only when its item passes
                    // validation; otherwise the old cache stays while the app id still switches
                    // below.
                    if (MediaEventValidator.isValidItem(item)) {
                        Logger.d("MediaEventHelper doPauseState different appId replace all info");
                        currentStateEvent = eventMediaV3.getTemplateBean();
                    }
                }
                //缓存cacheAppId
                setCurrentAppId(eventMediaV3.getAppid());
                //currentStateEvent为null的另一种情况（第一次进app就是paused状态的,第一次发送最新的第三方传过来的事件）
                if (currentStateEvent == null) {
                    //这种情况直接替换
                    if (MediaEventValidator.isValidItem(item)) {
                        // Covers a first event that is already PAUSED, for example after a
                        // restart: with no cache at all, a valid item becomes the cache.
                        currentStateEvent = eventMediaV3.getTemplateBean();
                    }
                }
                //停止倒计时
                mediaPositionHelper.stop();
                //发送状态变更
                pushEvent();
                break;
            // STOPPED clears the app id, stops the countdown and replaces the cache with the stop
            // template, unless it is ignored by the check below.
            case "STOPPED":
                //停止播放的时候要清空appId
                //1.mediaPositionHelper停止倒计时 release相关资源
                //2.发送pushEvent 处理成为empty问题
                String curPlayState2 = getCurrentPlayState();
                // A STOPPED from another app is ignored only while the cache is PLAYING or PAUSED:
                // cache PLAYING from app A and STOPPED from app B returns, while an empty cache or
                // one already STOPPED is overwritten.
                if (!TextUtils.isEmpty(curPlayState2)) {
                    String appId2 = eventMediaV3.getAppid();
                    //判断收到停止播放AppId跟缓存的是否相同，不相同则ignore
                    if (!appId2.equals(MediaAppIdHolder.getInstance().getCurrentAppId())) {
                        //当前为播放或暂停状态时忽略
                        if ("PLAYING".equals(curPlayState2) || "PAUSED".equals(curPlayState2)) {
                            Logger.w("MediaEventHelper received STOPPED but currentPlayState is " + curPlayState2
                                    + " so ignore");
                            return;
                        }
                    }
                }
                //curPlayState2为空的情况为 第一种为第一次就是停止状态的消息过来了
                //另一种为断开连接后缓存被置空
                //这种情况下直接覆盖
                Logger.d("MediaEventHelper received STOPPED clean appId");
                // Clearing the app id means the next PAUSED or like and loop event from any app
                // will not match the held id.
                MediaAppIdHolder.getInstance().setCurrentAppId("");
                mediaPositionHelper.stop();
                // Unlike PLAYING and PAUSED, the stop template is cached without an item check, so
                // getCurrentItem may return null or the stopped item afterwards.
                currentStateEvent = eventMediaV3.getTemplateBean();
                pushEvent();
                break;
            default:
                Logger.e("MediaEventHelper handleStateEvent playState no such ");
                break;
        }
    }

    /**
     * Updates like and loop flags on the cached control info in place and then posts the cache
     * directly rather than through pushEvent.
     */
    private void handleLikeAndLoopEvent(EventMediaV3 eventMediaV3) {
        //更新本地的缓存喜欢与列表循环模式状态
        //1.首先判断当前是否有缓存
        //2.有缓存的时候，首先判断AppId,循环事件直接更新
        //3.喜欢事件则判断模板构造的mediaItem是否同一首，若为一首则修改，不是一首则无视
        //4.发送缓存的事件
        MediaEventValidator.prepareEvent(eventMediaV3);
        Logger.i("MediaEventHelper received " + eventMediaV3.getEvent() + " from=" + eventMediaV3.getAppid());
        // Like is changed only when isLikeEvent confirms the same app id and the same item id as
        // the cache.
        if (currentStateEvent != null) {
            boolean isLike = isLikeEvent(eventMediaV3);
            if (isLike) {
                Logger.d("MediaEventHelper received event=" + eventMediaV3.getEvent() + " update Like");
                currentStateEvent.getControlInfo().setLike(eventMediaV3.getTemplateBean().getControlInfo().isLike());
            }
        }
        //loop事件判断
        if (currentStateEvent != null) {
            // Loop is checked separately and needs only a matching app id, so a loop event changes
            // the cache even when the item differs.
            boolean isLoop = isLoopEvent(eventMediaV3);
            if (isLoop) {
                Logger.d("MediaEventHelper received event=" + eventMediaV3.getEvent() + " update loop");
                currentStateEvent.getControlInfo().setLoop(eventMediaV3.getTemplateBean().getControlInfo().isLoop());
            }
        }
        //最后一种情况，没有收到sate的状态播放事件，则来了一首新的播放通目前只有媒体2.0有可能，3.0不会出现
        if (currentStateEvent == null) {
            // With no cache, a like or loop event carrying a valid item becomes the cache, but the
            // app id is not updated, unlike in the PLAYING path.
            if (MediaEventValidator.isValidItem(eventMediaV3.getTemplateBean().getItem())) {
                Logger.d("MediaEventHelper cache event is null media version is 2.0 cache Event");
                currentStateEvent = eventMediaV3.getTemplateBean();
            }
        }
        // Nothing is posted when the cache is still empty, so an event without a valid item and
        // without a cache produces no output.
        if (currentStateEvent != null) {
            EventBus.getDefault().post(currentStateEvent);
        }
    }

    /**
     * Static because it reads only the event and MediaAppIdHolder; it returns true only for
     * ON_LOOP or ON_LOOP_CANCELED coming from the app that currently holds the id.
     */
    private static boolean isLoopEvent(EventMediaV3 eventMediaV3) {
        boolean isLoop = false;
        if (!MediaEventValidator.isValidEvent(eventMediaV3)) {
            return isLoop;
        }
        String appId = eventMediaV3.getAppid();
        // While the held id is cleared after STOPPED, an app id that is not empty fails this
        // comparison, so loop events are not applied.
        if (!appId.equals(MediaAppIdHolder.getInstance().getCurrentAppId())) {
            Logger.i("MediaEventHelper checkLoop AppId is different ");
            return false;
        } else {
            //播放模式只需要判断AppId就可以
            String settingType = eventMediaV3.getEvent();
            if ("ON_LOOP".equals(settingType) || "ON_LOOP_CANCELED".equals(settingType)) {
                isLoop = true;
            }
        }
        return isLoop;
    }

    /**
     * Returns true only when the event is valid, comes from the app holding the id, both items
     * exist, their ids are equal and the type is one of the three like types.
     */
    private boolean isLikeEvent(EventMediaV3 eventMediaV3) {
        boolean isLike = false;
        if (!MediaEventValidator.isValidEvent(eventMediaV3)) {
            return isLike;
        }
        String appId = eventMediaV3.getAppid();
        if (!appId.equals(MediaAppIdHolder.getInstance().getCurrentAppId())) {
            Logger.i("MediaEventHelper checkLike AppId is different ");
            return false;
        } else {
            MediaItem mediaItem = eventMediaV3.getTemplateBean().getItem();
            MediaItem currentItem = getCurrentItem();
            if (mediaItem == null || currentItem == null) {
                Logger.i("MediaEventHelper checkLike mediaItem or currentItem is null");
                return false;
            }
            // Items are matched by id alone, so a like for a different song from the same app
            // leaves the cached flag unchanged.
            if (!currentItem.getId().equals(mediaItem.getId())) {
                Logger.i("MediaEventHelper checkLike mediaItem is not same");
                return false;
            } else {
                String settingType = eventMediaV3.getEvent();
                if ("ON_LIKED".equals(settingType)
                        || "ON_DISLIKED".equals(settingType)
                        || "ON_LIKE_CANCELED".equals(settingType)) {
                    isLike = true;
                }
            }
        }
        return isLike;
    }

    /**
     * Same steps as the PLAYING case in handleStateEvent: validate the item, take the app id,
     * replace the cache, start the countdown, then post.
     */
    private void handlePlayingEvent(EventMediaV3 eventMediaV3) {
        if (!MediaEventValidator.isValidItem(eventMediaV3.getTemplateBean().getItem())) {
            Logger.e("MediaEventHelper handleStateEvent not Conform to the playing event ignore event");
            return;
        }
        setCurrentAppId(eventMediaV3.getAppid());
        currentStateEvent = eventMediaV3.getTemplateBean();
        startPositionTask();//倒计时
        pushEvent();
    }

    /**
     * Same rules as the PAUSED case in handleStateEvent, including ignoring another app's pause
     * while the cache says PLAYING and keeping the cached offset when the event offset is empty.
     */
    private void handlePausedEvent(EventMediaV3 eventMediaV3) {
        //暂停的时候只需要修改暂停的状态
        //1.currentStateEvent是playing的状态就处理一下 if(PAUSED && PLAYING) 则处理
        //2.缓存中没有数据的时候直接替换 可能app第一次进来电视播放的是暂停状态
        //3.处理Item的问题 直接将item整个替换 或者只是替换当前的offset？
        String curPlayState = getCurrentPlayState();
        // Other states, or an empty cache, fall through to the update logic below even when the
        // app id differs.
        if (!TextUtils.isEmpty(curPlayState) && "PLAYING".equals(curPlayState)) {
            //是该播放状态
            String appId = eventMediaV3.getAppid();
            if (appId.equals(MediaAppIdHolder.getInstance().getCurrentAppId())) {
                //1.正常应该是播放状态切换过来的
            } else {
                //2.播放状态下切换第三方的其余播放应用，第三方应用则会先发送暂停状态
                //这里判断收到暂停消息的AppId跟cur的cache AppId是否一致,如果一致说明的为第一种情况
                //如果不一致则选择无视，通过收到stopped状态数据，或者新的playing事件进行处理
                Logger.w(
                        "MediaEventHelper received PAUSED but " + " currentPlayState is " + curPlayState
                                + " so ignore");
                return;
            }
        }
        // The item from the event decides both the new offset and whether a whole-cache
        // replacement is allowed.
        MediaItem item = eventMediaV3.getTemplateBean().getItem();
        //判断当前的appId跟缓存的appId是否一致，不一致则直接替换
        if (eventMediaV3.getAppid().equals(MediaAppIdHolder.getInstance().getCurrentAppId())) {
            //一致则判断当前的状态
            //更新PlayState
            if (currentStateEvent != null) { //应该不为null,为null还是打个Bug，为null的可能为极端情况
                String playState = eventMediaV3.getTemplateBean().getControlInfo().getState();
                currentStateEvent.getControlInfo().setState(playState);
                //当前可以播放的也直接替换
                String offset = "";
                if (item != null) {
                    offset = item.getOffset();
                }
                if (currentStateEvent.getItem() != null && !TextUtils.isEmpty(offset)) {
                    Logger.d("MediaEventHelper doPauseState replace mediaItem offset=" + offset);
                    currentStateEvent.getItem().setOffset(offset);
                }
            }
        } else {
            // A different app's pause only overwrites the cache when its item is valid; the app id
            // is switched either way.
            if (MediaEventValidator.isValidItem(item)) {
                Logger.d("MediaEventHelper doPauseState different appId replace all info");
                currentStateEvent = eventMediaV3.getTemplateBean();
            }
        }
        //缓存cacheAppId
        setCurrentAppId(eventMediaV3.getAppid());
        //currentStateEvent为null的另一种情况（第一次进app就是paused状态的,第一次发送最新的第三方传过来的事件）
        if (currentStateEvent == null) {
            //这种情况直接替换
            if (MediaEventValidator.isValidItem(item)) {
                currentStateEvent = eventMediaV3.getTemplateBean();
            }
        }
        //停止倒计时
        mediaPositionHelper.stop();
        //发送状态变更
        pushEvent();
    }

    /**
     * Same rules as the STOPPED case in handleStateEvent: another app's stop is ignored while the
     * cache is PLAYING or PAUSED, otherwise the app id is cleared and the stop template cached.
     */
    private void handleStoppedEvent(EventMediaV3 eventMediaV3) {
        //停止播放的时候要清空appId
        //1.mediaPositionHelper停止倒计时 release相关资源
        //2.发送pushEvent 处理成为empty问题
        String curPlayState = getCurrentPlayState();
        // An empty cached state skips the app id comparison, so a first STOPPED, or one after a
        // disconnect cleared the cache, is always taken.
        if (!TextUtils.isEmpty(curPlayState)) {
            String appId = eventMediaV3.getAppid();
            //判断收到停止播放AppId跟缓存的是否相同，不相同则ignore
            if (!appId.equals(MediaAppIdHolder.getInstance().getCurrentAppId())) {
                //当前为播放或暂停状态时忽略
                if ("PLAYING".equals(curPlayState) || "PAUSED".equals(curPlayState)) {
                    Logger.w(
                            "MediaEventHelper received STOPPED but " + "currentPlayState is " + curPlayState
                                    + " so ignore");
                    return;
                }
            }
        }
        //curPlayState为空的情况为 第一种为第一次就是停止状态的消息过来了
        //另一种为断开连接后缓存被置空
        //这种情况下直接覆盖
        Logger.d("MediaEventHelper received STOPPED clean appId");
        // The id is cleared before the cache is replaced, so handlers that later compare against
        // it see no current app.
        MediaAppIdHolder.getInstance().setCurrentAppId("");
        mediaPositionHelper.stop();
        currentStateEvent = eventMediaV3.getTemplateBean();
        pushEvent();
    }

    /**
     * Empty or null ids are skipped, so a message without an app id never erases the held one;
     * only STOPPED and onDeviceChange clear it directly.
     */
    private static void setCurrentAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            MediaAppIdHolder.getInstance().setCurrentAppId(appId);
        }
    }

    /**
     * Returns an empty string when there is no cache or no control info, which the PAUSED and
     * STOPPED checks treat as "nothing cached".
     */
    private String getCurrentPlayState() {
        if (currentStateEvent == null) {
            return "";
        }
        MediaPlayControlInfo mediaControlInfo = currentStateEvent.getControlInfo();
        // A control info with a null state also yields null here; callers use TextUtils.isEmpty,
        // which covers both.
        return mediaControlInfo == null ? "" : mediaControlInfo.getState();
    }

    /**
     * Synchronized so that clearing from the background handlers cannot interleave with
     * onMediaEvent updating the same field; the countdown is stopped with it so no stale position
     * keeps running.
     */
    private synchronized void clearCacheEvent() {
        Logger.i("MediaEventHelper clearCacheEvent is called ");
        currentStateEvent = null;
        mediaPositionHelper.stop();
    }

    /**
     * Posts the cached template object itself, so subscribers receive the same instance that later
     * PAUSED and like or loop updates change in place.
     */
    private void pushEvent() {
        if (currentStateEvent != null) {
            Logger.d("MediaEventHelper post Event=" + currentStateEvent.toString());
            EventBus.getDefault().post(currentStateEvent);
        } else {
            Logger.e("MediaEventHelper pushEvent but event is null push failed ");
        }
    }

    /**
     * 根据offset + duration 开启一个倒计时
     */
    final void startPositionTask() {
        // Reads the item from the cache, so callers must set currentStateEvent before calling
        // this, as the PLAYING path does.
        Logger.i("MediaEventHelper startPositionTask is called ");
        MediaItem mediaItem = getCurrentItem();
        if (mediaItem == null) {
            Logger.e("MediaEventHelper mediaItem is null do nothing ");
            return;
        }
        // A new PositionTask is built for each start, bound to this helper and the current item.
        mediaPositionHelper.startTask(new PositionTask(this, mediaItem));
    }

    /**
     * Writes the offset string into the cached item in place, so the next pushEvent or
     * getCurrentOffset sees it; with no cached item the call does nothing.
     */
    public final void updateCurrentItemOffset(String offset) {
        MediaItem mediaItem = getCurrentItem();
        if (mediaItem != null) {
            mediaItem.setOffset(offset);
            Logger.d("updateCurrentItemOffset=" + offset);
        }
    }

    /**
     * Stopping first keeps the old countdown from running alongside the one started at the new
     * offset.
     */
    private void seekTo(String offset) {
        if (mediaPositionHelper == null) {
            Logger.e("seekTo is called  but MediaEventHelper mediaPositionHelper is null");
            return;
        }
        //先停止倒计时，再从新的位置开始
        mediaPositionHelper.stop();
        mediaPositionHelper.seekTo(offset);
    }

    /**
     * Restarts the countdown only when the cached state is PLAYING; PAUSED or STOPPED leave it
     * stopped.
     */
    private void resumePositionTask() {
        if (currentStateEvent == null) {
            Logger.e("resumePositionTask bug currentStateEvent is null");
        } else if ("PLAYING".equals(currentStateEvent.getControlInfo().getState())) {
            Logger.d("resumePositionTask is called ");
            startPositionTask();
        }
    }

    /**
     * Returns the live cached item, not a copy, so changes through its setters change the cache.
     */
    public final MediaItem getCurrentItem() {
        return currentStateEvent == null ? null : currentStateEvent.getItem();
    }

    /**
     * Falls back to 0 when there is no item or the offset is not a plain integer: "90" gives 90,
     * while "90s" or null throws NumberFormatException and leaves 0.
     */
    public final int getCurrentOffset() {
        int offset = 0;
        MediaItem mediaItem = getCurrentItem();
        if (mediaItem != null) {
            try {
                // Integer.valueOf returns an Integer that is unboxed into the int here.
                offset = Integer.valueOf(mediaItem.getOffset());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return offset;
    }

    /**
     * Same fallback as getCurrentOffset: a missing item or a non-numeric duration yields 0.
     */
    public final int getCurrentDuration() {
        int duration = 0;
        MediaItem mediaItem = getCurrentItem();
        if (mediaItem != null) {
            try {
                // A duration string such as "240" parses to 240; a missing or non-numeric value
                // falls into the catch.
                duration = Integer.valueOf(mediaItem.getDuration());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Runs on the main thread, while the other handlers run on background threads; all of them
     * touch the same fields under this object's lock. Offline clears the cache; online asks again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void currentDeviceStatusChange(EventCurrentDeviceStatus eventCurrentDeviceStatus) {
        // requestPlayInfo is synchronized on this same object, and the lock is reentrant, so
        // calling it while holding the lock here does not block.
        Logger.i(
                "MediaEventHelper received currentDeviceStatusChange to=" + eventCurrentDeviceStatus.getDeviceId()
                        + " online=" + eventCurrentDeviceStatus.isOnline());
        // Going offline drops the cache and stops the countdown; coming online either reposts an
        // existing cache or asks the device for state.
        if (!eventCurrentDeviceStatus.isOnline()) {
            clearCacheEvent();
        } else {
            requestPlayInfo();
        }
    }

    /**
     * Switching devices clears the cache and the app id before asking again, so state from the old
     * device cannot be reposted for the new one.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeviceChange(EventCurrentDeviceChange deviceChange) {
        Logger.d("MediaEventHelper received cuurentDeviceChange event ");
        //需要重置所有状态
        clearCacheEvent();
        //当前设备消息，当前正在播放的appId
        MediaAppIdHolder.getInstance().setCurrentAppId("");
        //从端获取状态
        requestPlayInfo();
    }

    /**
     * A new channel connection triggers a request, which reposts the cache when present, so
     * subscribers get state after a reconnect.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onChannelConnect(EventChannelConnect connect) {
        Logger.d("MediaEventHelper Received the connect event.");
        requestPlayInfo();
    }

    /**
     * A disconnect clears the cache but not the app id, so STOPPED checks afterwards see an empty
     * state and accept the next stop.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onChannelDisconnect(EventChannelDisconnect disconnected) {
        Logger.w("MediaEventHelper Received the ChannelDisconnect event.");
        clearCacheEvent();
    }

    /**
     * Logout clears the cache and countdown; the app id held in MediaAppIdHolder is left as it
     * was.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLogOut(EventUserLogout eventUserLogout) {
        Logger.d("MediaEventHelper received EventUserLogout ");
        clearCacheEvent();
    }

    /**
     * An invalid login is handled the same way as logout: cache and countdown are cleared.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserLoginInvalid(EventUserLoginInvalid eventUserLoginInvalid) {
        Logger.d("MediaEventHelper received EventSessionInvalid ");
        clearCacheEvent();
    }

    /**
     * Callback receiving the offset and the total time as integers through notifyOffsetChange.
     */
    public interface OffsetChangeListener {
        void offsetChange(int offset, int allTime);
    }
}
