package com.briririo.cameramodule.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a camera picture is shown in.
 */
public class BaseScreenView extends FrameLayout {
    public BaseScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
