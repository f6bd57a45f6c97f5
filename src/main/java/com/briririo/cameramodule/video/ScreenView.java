/*
 * A view that adds nothing to BaseScreenView and passes its context and layout attributes straight
 * to it.
 */
package com.briririo.cameramodule.video;

import android.content.Context;
import android.util.AttributeSet;

public class ScreenView extends BaseScreenView{
    public ScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
