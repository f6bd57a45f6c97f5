package com.velravik.video.base.mvp;

/**
 * Marker of the module's MVP models.
 */
public interface IBaseModel {
}
