/*
 * Turns each level call into one prepareLog call, which checks the shared log config, builds the
 * text and passes priority, tag and text to the subclass's log(). String calls are formatted with
 * their arguments, and object calls go through the config's parsers. json and xml log their text
 * unchanged at debug level.
 */
package com.briririo.util.log.inner;

import android.util.Log;

import com.briririo.util.log.ViseLog;
import com.briririo.util.log.config.LogConfigImpl;

/**
 * Base of every log tree: formats the message (with its arguments, or the object through the
 * config's parsers) and hands it to log() when the config allows that level.
 */
public abstract class Tree implements ITree {

    private void prepareLog(int priority, Object object, String message, Object... args) {
        LogConfigImpl config = ViseLog.getLogConfig();
        // With logging off everything is dropped. With the level set to WARN, a d call (DEBUG) is
        // dropped while an e call passes.
        if (!config.isEnable() || priority < config.getLogLevel()) {
            return;
        }
        String msg;
        // The object overloads pass a null message, so an object always wins. A null message with
        // no object logs the text null.
        if (object != null) {
            msg = config.parse(object);
        } else if (message == null) {
            msg = "null";
        } else if (args != null && args.length > 0) {
            msg = String.format(message, args);
        } else {
            msg = message;
        }
        log(priority, config.getTag(), msg);
    }

    @Override
    public void d(String message, Object... args) {
        prepareLog(Log.DEBUG, null, message, args);
    }

    @Override
    public void d(Object object) {
        prepareLog(Log.DEBUG, object, null);
    }

    @Override
    public void e(String message, Object... args) {
        prepareLog(Log.ERROR, null, message, args);
    }

    @Override
    public void e(Object object) {
        prepareLog(Log.ERROR, object, null);
    }

    @Override
    public void w(String message, Object... args) {
        prepareLog(Log.WARN, null, message, args);
    }

    @Override
    public void w(Object object) {
        prepareLog(Log.WARN, object, null);
    }

    @Override
    public void i(String message, Object... args) {
        prepareLog(Log.INFO, null, message, args);
    }

    @Override
    public void i(Object object) {
        prepareLog(Log.INFO, object, null);
    }

    @Override
    public void v(String message, Object... args) {
        prepareLog(Log.VERBOSE, null, message, args);
    }

    @Override
    public void v(Object object) {
        prepareLog(Log.VERBOSE, object, null);
    }

    @Override
    public void wtf(String message, Object... args) {
        prepareLog(Log.ASSERT, null, message, args);
    }

    @Override
    public void wtf(Object object) {
        prepareLog(Log.ASSERT, object, null);
    }

    @Override
    public void json(String json) {
        prepareLog(Log.DEBUG, null, json);
    }

    @Override
    public void xml(String xml) {
        prepareLog(Log.DEBUG, null, xml);
    }

    /**
     * Receives text that has already been filtered and formatted. Subclasses decide where it is
     * written.
     */
    protected abstract void log(int priority, String tag, String log);
}
