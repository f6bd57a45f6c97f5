package com.qualerix.mobile.lib.xbase.media.helper;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * The speaker did not answer a play-info request in time: a later request may go out.
 */
final class RequestTimeoutTask implements Runnable {

    final MediaEventHelper helper;

    RequestTimeoutTask(MediaEventHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        Logger.w("MediaEventHelper requestPlayInfo timed out");
        MediaEventHelper.requestingPlayInfo.set(false);
    }
}
