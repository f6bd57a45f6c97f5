package com.qualerix.mobile.lib.xbase.media.helper;

/**
 * Position ticks of the playing item: stored as its offset and passed to the offset listener.
 */
final class PositionListener {

    final MediaEventHelper helper;

    PositionListener(MediaEventHelper helper) {
        this.helper = helper;
    }

    void onPosition(int offset, int duration) {
        helper.updateCurrentItemOffset(String.valueOf(offset));
        MediaEventHelper.OffsetChangeListener listener = helper.offsetChangeListener;
        if (listener != null) {
            listener.offsetChange(offset, duration);
        }
    }
}
