/*
 * Handler that drops messages once deactivated or once its weakly held Context has been collected,
 * and wipes each message's fields after handling. A static flag chooses whether exceptions from
 * handling propagate or are swallowed.
 */
package com.tuya.smart.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 由于Handler可能由匿名内部类创建,如果Handler里面有delay的Message(s)待处理,则Handler持有的外部类的引用就会一直等到Message处理完毕,
 * 如果外部类是Activity的话,Activity就会一直无法被GC.
 * 本类使用弱引用,避免了类似的问题.
 *
 */
public class SafeHandler extends Handler {

    /**
     * When true, exceptions from message handling reach the looper; when false they are caught and
     * discarded.
     */
    static boolean globalDispatchEnabled = false;
    static Random random = new Random(System.currentTimeMillis());

    /**
     * Constructors without a context leave contextRef null, and such handlers dispatch every
     * message while active.
     */
    public SafeHandler() {
        super();
    }

    public SafeHandler(Callback callback) {
        super(callback);
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public static void setGlobalDispatchEnabled(boolean enabled) {
        globalDispatchEnabled = enabled;
    }

    public SafeHandler(Context context, Callback callback) {
        this(callback);
        contextRef = new WeakReference<Context>(context);
    }

    public SafeHandler(Activity activity, Looper looper, Callback callback) {
        this(looper, callback);
        contextRef = new WeakReference<Context>(activity);
    }

    public SafeHandler(Activity activity, Looper looper) {
        this(looper);
        contextRef = new WeakReference<Context>(activity);

    }

    // the lifetime of contextRef may be much shorter than handler's, so
    // don't dispatch message if contextRef.get() is null b/c it's gc'd.
    private WeakReference<Context> contextRef;
    private boolean active = true;

    /**
     * Handler's plain, delayed and post send methods route through here, so a deactivated handler
     * rejects them by returning false.
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {

        if (!active)
            return false;

        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (!active)
            return;

        if(globalDispatchEnabled) {
            if (contextRef != null) {
                if (contextRef.get() != null) {
                    super.dispatchMessage(msg);
                }
            } else {
                super.dispatchMessage(msg);
            }
        } else {
            try {
                if (contextRef != null) {
                    if (contextRef.get() != null) {
                        super.dispatchMessage(msg);
                    }
                } else {
                    super.dispatchMessage(msg);
                }
            } catch (Exception e) {
            }
        }
        // Runs after every dispatch attempt, including skipped ones, but is not reached when an
        // exception propagates from the enabled branch.
        clearMessage(msg);
    }

    /**
     * Resets the message's payload fields and detaches it from this handler.
     */
    public void clearMessage(Message msg) {
        msg.what = 0;
        msg.arg1 = 0;
        msg.arg2 = 0;
        msg.obj = null;
        msg.replyTo = null;
        msg.setTarget(null);
    }

    /**
     * Cannot be undone because nothing sets active back to true; messages already queued are
     * dropped when they come due.
     */
    public void deactivate() {
        active = false;
    }
}
