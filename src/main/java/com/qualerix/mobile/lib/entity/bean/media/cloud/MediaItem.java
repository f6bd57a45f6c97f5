/*
 * Carries one media entry's id, title, subtitle, URL, offset and duration, all as strings. Only
 * offset has a setter, so it is the one field callers can change after the item is filled.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

/**
 * One item of a media list (song, story, programme).
 */
public class MediaItem {

    private String id;
    private String title;
    private String subtitle;
    private String url;
    private String offset;
    private String duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getOffset() {
        return offset;
    }

    /**
     * The offset stays text; nothing here parses it or checks its range.
     */
    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getDuration() {
        return duration;
    }
}
