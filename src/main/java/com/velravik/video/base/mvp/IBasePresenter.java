package com.velravik.video.base.mvp;

/**
 * Marker of the module's MVP presenters.
 */
public interface IBasePresenter {
}
