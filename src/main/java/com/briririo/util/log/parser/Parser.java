package com.briririo.util.log.parser;

/**
 * Turns an object of one class into log text; added to the log config with addParserClass.
 */
public interface Parser<T> {
    Class<T> parseClassType();

    String parseString(T t);
}
