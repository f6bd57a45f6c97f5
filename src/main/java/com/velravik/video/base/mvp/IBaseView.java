package com.velravik.video.base.mvp;

/**
 * Marker of the module's MVP views.
 */
public interface IBaseView {
}
