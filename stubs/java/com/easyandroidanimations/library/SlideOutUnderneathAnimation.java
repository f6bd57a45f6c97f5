// Stand-in for EasyAndroidAnimations (2359media), com.easyandroidanimations.library.SlideOutUnderneathAnimation: slides a view out to one side and hides it.
package com.easyandroidanimations.library;

import android.view.View;

public class SlideOutUnderneathAnimation {

    private final View view;
    private int direction = 1;
    private long duration = 500;

    public SlideOutUnderneathAnimation(View view) {
        this.view = view;
    }

    /** 1 left, 2 right, 3 up, 4 down: the side the view leaves by. */
    public SlideOutUnderneathAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideOutUnderneathAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void animate() {
        float dx = direction == 1 ? -view.getWidth() : direction == 2 ? view.getWidth() : 0;
        float dy = direction == 3 ? -view.getHeight() : direction == 4 ? view.getHeight() : 0;
        view.animate().translationX(dx).translationY(dy).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                view.setTranslationX(0);
                view.setTranslationY(0);
            }
        }).start();
    }
}
