// Stand-in for EasyAndroidAnimations (2359media), com.easyandroidanimations.library.SlideInUnderneathAnimation: slides a view in from one side.
package com.easyandroidanimations.library;

import android.view.View;

public class SlideInUnderneathAnimation {

    private final View view;
    private int direction = 1;
    private long duration = 500;

    public SlideInUnderneathAnimation(View view) {
        this.view = view;
    }

    /** 1 left, 2 right, 3 up, 4 down: the side the view comes from. */
    public SlideInUnderneathAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public void animate() {
        float dx = direction == 1 ? -view.getWidth() : direction == 2 ? view.getWidth() : 0;
        float dy = direction == 3 ? -view.getHeight() : direction == 4 ? view.getHeight() : 0;
        view.setTranslationX(dx);
        view.setTranslationY(dy);
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(0).translationY(0).setDuration(duration).start();
    }
}
