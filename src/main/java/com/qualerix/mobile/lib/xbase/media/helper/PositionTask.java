package com.qualerix.mobile.lib.xbase.media.helper;

import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;

/**
 * Counts the playing item's position up from its offset, one step a second, to its duration.
 */
final class PositionTask {

    final MediaEventHelper helper;
    final MediaItem item;

    PositionTask(MediaEventHelper helper, MediaItem item) {
        this.helper = helper;
        this.item = item;
    }

    int startOffset() {
        return parse(item.getOffset());
    }

    int duration() {
        return parse(item.getDuration());
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
