/*
 * Holds the logging settings that the log trees read before each message: whether logging is on,
 * the lowest level written, the tag, and the parsers that turn objects into text. Every configure
 * method returns this, so calls can be chained.
 */
package com.briririo.util.log.config;

import android.util.Log;

import com.briririo.util.log.parser.Parser;

import java.util.ArrayList;
import java.util.List;

/**
 * The one log config ViseLog hands out; logging is off until configAllowLog(true).
 */
public class LogConfigImpl implements LogConfig {
    private boolean enable = false;
    private String tagPrefix;
    private String formatTag;
    private boolean showBorder = true;
    /**
     * Tree drops messages whose priority is below this value. Log.VERBOSE is the lowest Android
     * level, so by default every level passes.
     */
    private int logLevel = Log.VERBOSE;
    private final List<Parser> parseList = new ArrayList<>();

    @Override
    public LogConfig configFormatTag(String formatter) {
        this.formatTag = formatter;
        return this;
    }

    @Override
    public LogConfig configTagPrefix(String prefix) {
        this.tagPrefix = prefix;
        return this;
    }

    @Override
    public LogConfig configAllowLog(boolean allow) {
        this.enable = allow;
        return this;
    }

    @Override
    public LogConfig configLevel(int level) {
        this.logLevel = level;
        return this;
    }

    @Override
    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorder = showBorders;
        return this;
    }

    @Override
    public LogConfig addParserClass(Class<? extends Parser>... parserClass) {
        for (Class<? extends Parser> cls : parserClass) {
            try {
                // Each new parser goes to the front of the list, so a parser added later wins over
                // an earlier one for the same class. A class that cannot be instantiated only
                // prints its stack trace.
                parseList.add(0, cls.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public String getTag() {
        // A null or empty prefix falls back to ViseLog. For example, a null prefix with formatTag
        // "-x" gives "ViseLog-x".
        String tag = tagPrefix == null || tagPrefix.isEmpty() ? "ViseLog" : tagPrefix;
        return formatTag == null ? tag : tag + formatTag;
    }

    @SuppressWarnings("unchecked")
    public String parse(Object object) {
        for (Parser parser : parseList) {
            // The first parser whose type is the object's class or a supertype of it wins. With no
            // match, String.valueOf is used.
            if (parser.parseClassType().isAssignableFrom(object.getClass())) {
                return parser.parseString(object);
            }
        }
        return String.valueOf(object);
    }
}
