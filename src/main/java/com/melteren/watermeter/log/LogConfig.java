/*
 * Holds the process-wide log settings in static fields. setLogDir replaces the file writer, and
 * write passes a message to that writer when its level is high enough.
 */
package com.melteren.watermeter.log;

/**
 * 日志配置: 日志文件目录与输出级别
 */
public class LogConfig {

    public enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    private static String logDir;
    /**
     * Until setLevel is called, only ERROR messages are written.
     */
    private static Level level = Level.ERROR;
    private static RollingLogWriter writer;

    public static synchronized void setLogDir(String dir) {
        logDir = dir;
        // A null directory switches file logging off, and write then drops every message.
        writer = dir == null ? null : new RollingLogWriter(dir);
    }

    public static String getLogDir() {
        return logDir;
    }

    public static void setLevel(Level newLevel) {
        level = newLevel;
    }

    public static Level getLevel() {
        return level;
    }

    /**
     * 级别不低于当前设置时写入日志文件
     */
    public static synchronized void write(Level msgLevel, String message) {
        // The comparison uses the enum's declared order: with the level set to WARN, WARN and
        // ERROR are written and INFO is dropped.
        if (writer != null && msgLevel.ordinal() >= level.ordinal()) {
            writer.write(message);
        }
    }
}
