/*
 * Declares an empty public class with no members.
 */
package com.briririo.util;

public class LogUtil {
}
