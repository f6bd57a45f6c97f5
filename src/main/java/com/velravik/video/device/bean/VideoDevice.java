/*
 * Base of SingleDevice and MultiDevice, whose builders fill the protected fields directly.
 * Per-channel media states sit in four maps keyed by channel number, and every getter falls back
 * to IDLE for a channel never set, so callers need no null checks.
 */
package com.velravik.video.device.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A device as a video screen plays it: its id, kinds, online state, the channel in use and the
 * video, audio, talk and record state of each channel (IDLE until set).
 */
public abstract class VideoDevice {
    protected String device_id;
    protected List<ProductType> deviceType;
    protected OnlineType onlineType;
    /**
     * The channel in use; the state getters take a channel of their own, so any channel can be
     * queried, not only this one.
     */
    protected int chan_num;
    /**
     * One plain HashMap per kind of state; a channel appears only after its first set call.
     */
    private final Map<Integer, MediaState> videoStates = new HashMap<>();
    private final Map<Integer, MediaState> audioStates = new HashMap<>();
    private final Map<Integer, MediaState> talkStates = new HashMap<>();
    private final Map<Integer, MediaState> recordStates = new HashMap<>();

    public String getDevice_id() {
        return device_id;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public int getChan_num() {
        return chan_num;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    /**
     * Shared lookup of the four getters: a missing channel and a channel stored with a null state
     * both read as IDLE.
     */
    private static MediaState get(Map<Integer, MediaState> states, int channel) {
        MediaState state = states.get(channel);
        return state == null ? MediaState.IDLE : state;
    }

    public MediaState getVideoState(int channel) {
        return get(videoStates, channel);
    }

    /**
     * Overwrites any earlier state of the channel; storing null reads back as IDLE.
     */
    public void setVideoState(int channel, MediaState state) {
        videoStates.put(channel, state);
    }

    public MediaState getAudioState(int channel) {
        return get(audioStates, channel);
    }

    public void setAudioState(int channel, MediaState state) {
        audioStates.put(channel, state);
    }

    public MediaState getTalkState(int channel) {
        return get(talkStates, channel);
    }

    public void setTalkState(int channel, MediaState state) {
        talkStates.put(channel, state);
    }

    public MediaState getRecordState(int channel) {
        return get(recordStates, channel);
    }

    public void setRecordState(int channel, MediaState state) {
        recordStates.put(channel, state);
    }
}
