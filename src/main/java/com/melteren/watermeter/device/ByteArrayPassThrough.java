/*
 * Returns the given array itself, not a copy; noOp does nothing.
 */
package com.melteren.watermeter.device;

public class ByteArrayPassThrough {

    public static byte[] passThrough(byte[] data){

        return data;

    }

    public static void noOp(){}
}
