package com.qualerix.mobile.lib.entity.bean.media.cloud;

/**
 * Play state of the speaker's media: "PLAYING", "PAUSED" or "STOPPED", with like and loop.
 */
public class MediaPlayControlInfo {

    private String state;
    private boolean like;
    private boolean loop;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
