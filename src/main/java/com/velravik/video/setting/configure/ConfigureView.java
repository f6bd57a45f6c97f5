/*
 * Marker view interface that adds nothing to IBaseView.
 */
package com.velravik.video.setting.configure;

import com.velravik.video.base.mvp.IBaseView;

public interface ConfigureView extends IBaseView {
}
