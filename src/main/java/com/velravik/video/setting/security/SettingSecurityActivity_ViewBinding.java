/*
 * Connects SettingSecurityActivity's annotated fields and click handlers to its layout views and
 * later disconnects them. The constructor looks up four views into the activity's fields and
 * attaches debouncing click listeners on the back, motion and sound views that forward to
 * onClickBack, onClickMotion and onClickSound. unbind clears those fields and listeners and can
 * run only once.
 */
package com.velravik.video.setting.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SettingSecurityActivity_ViewBinding implements Unbinder {
    private SettingSecurityActivity target;

    /**
     * Views holding click listeners, kept so unbind can remove them.
     */
    private View view2131624116;
    private View view2131624266;
    private View view2131624268;

    @UiThread
    public SettingSecurityActivity_ViewBinding(SettingSecurityActivity target) {
        // Without a given root, the activity's window decor view is searched, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingSecurityActivity_ViewBinding(final SettingSecurityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description when the id is missing or the
        // view has another type.
        target.motionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_motion_tv, "field 'motionTv'", TextView.class);
        target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_channel_rl, "field 'channelRl'", RelativeLayout.class);
        target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.security_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
        target.soundTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_sound_tv, "field 'soundTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
        view2131624116 = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_security_motion_rl, "method 'onClickMotion'");
        view2131624266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMotion();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_security_sound_rl, "method 'onClickSound'");
        view2131624268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSound();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingSecurityActivity target = this.target;
        // A second unbind throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.motionTv = null;
        target.channelRl = null;
        target.mChannnelSelectedTv = null;
        target.soundTv = null;

        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        view2131624116.setOnClickListener(null);
        view2131624116 = null;
        view2131624266.setOnClickListener(null);
        view2131624266 = null;
        view2131624268.setOnClickListener(null);
        view2131624268 = null;
    }
}
