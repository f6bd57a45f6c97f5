/*
 * Fluent logging configuration contract. Every method returns a LogConfig, so tag format, prefix,
 * enablement, level, borders and parser classes can be set in one chain.
 */
package com.briririo.util.log.config;

import com.briririo.util.log.parser.Parser;

public interface LogConfig {
    LogConfig configFormatTag(String formatter);

    LogConfig configTagPrefix(String prefix);

    LogConfig configAllowLog(boolean allow);

    LogConfig configLevel(int level);

    LogConfig configShowBorders(boolean showBorders);

    LogConfig addParserClass(Class<? extends Parser>... parserClass);
}
