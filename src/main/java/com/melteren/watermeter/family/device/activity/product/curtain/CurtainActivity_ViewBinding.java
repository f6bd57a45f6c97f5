/*
 * Looks up the activity's views by id, assigns them to its fields, and routes clicks on four views
 * to onClick through debouncing listeners. unbind reverses all of this and may be called only
 * once.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.curtain.foldview.FoldingLayout;

public class CurtainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as its guard against a second call.
     */
    private CurtainActivity target;

    private View viewImgRight;



    private View viewIvOpen;

    private View viewIvStop;

    private View viewIvClose;

    @UiThread
    public CurtainActivity_ViewBinding(CurtainActivity target){
        // The window's decor view is the root, so ids are searched across the whole window.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CurtainActivity_ViewBinding(final CurtainActivity target,View source){
        this.target = target;
        View view;

        // Throws with the given description if the id is missing. imgRight is both a bound field
        // and a click target.
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        viewImgRight = view;
        // All four listeners forward to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
        target.mFoldLayoutLeft = Utils.findRequiredViewAsType(source, R.id.foldview_left, "field 'mFoldLayoutLeft'", FoldingLayout.class);
        target.mFoldLayoutRight = Utils.findRequiredViewAsType(source, R.id.foldview_right, "field 'mFoldLayoutRight'", FoldingLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_open, "method 'onClick'");
        viewIvOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_stop, "method 'onClick'");
        viewIvStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind(){
        // A second call throws. Fields are nulled and click listeners removed so the views stop
        // calling back into the activity.
        CurtainActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgRight = null;
        target.mSeekBar = null;
        target.mFoldLayoutLeft = null;
        target.mFoldLayoutRight = null;

        viewImgRight.setOnClickListener(null);
        viewImgRight = null;

        viewIvOpen.setOnClickListener(null);
        viewIvOpen = null;
        viewIvStop.setOnClickListener(null);
        viewIvStop = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
