package com.qualerix.mobile.lib.entity.bean.media.cloud.template;

import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;

/**
 * What a media event of the speaker carries: the play state and the current item.
 */
public class MediaEventTemplate {

    private MediaPlayControlInfo controlInfo;
    private MediaItem item;

    public MediaPlayControlInfo getControlInfo() {
        return controlInfo;
    }

    public MediaItem getItem() {
        return item;
    }
}
