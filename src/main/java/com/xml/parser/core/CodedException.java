/*
 * A checked exception that carries a short numeric code alongside its message, with three
 * predefined code constants.
 */
package com.xml.parser.core;

public class CodedException extends Exception {
 
    public static final short CODE_2 =  2;
    public static final short CODE_3 =  3;
    public static final short CODE_8 =  8;

    public short code;

    public CodedException(short erroCode, String message) {
        super( message );
        this.code = erroCode;
    }

}
