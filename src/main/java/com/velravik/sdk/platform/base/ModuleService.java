package com.velravik.sdk.platform.base;

/**
 * Base of the SDK's module services (cloud, device, message...): each is a singleton that builds
 * the retrofit service of its platform api and wraps the calls into results.
 */
public abstract class ModuleService {
}
