package com.velravik.video.base.context;

import android.app.Application;

/**
 * Base of the video module's application class (app.VelravikApplication).
 */
public class BaseApplication extends Application {
}
