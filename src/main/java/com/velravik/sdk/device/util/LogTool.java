/*
 * Gates Android logging behind static switches shared by every caller: command messages and errors
 * are on by default, while data and byte-array dumps are off.
 */
package com.velravik.sdk.device.util;

import android.util.Log;

public class LogTool {
  private static final String LOG_CMD = "Velravik-JNI-CMD";
  private static final String LOG_DATA = "Velravik-JNI-DATA";
  private static boolean debug_cmd = true;
  private static boolean debug_data = false;
  private static boolean debug_array = false;

  public static final void setDebugCmd(boolean debug_cmd) {
    LogTool.debug_cmd = debug_cmd;
  }

  public static final void setDebugData(boolean debug_data) {
    LogTool.debug_data = debug_data;
  }

  public static final void logCmd(String msg) {
    if (debug_cmd) {
      Log.i(LOG_CMD, msg);
    }
  }

  public static final void logData(String msg) {
    if (debug_data) {
      Log.e(LOG_DATA, msg);
    }
  }

  /**
   * Uses the command switch, so errors stay silent whenever command logging is turned off.
   */
  public static void logError(String msg) {
    if (debug_cmd) {
      Log.e(LOG_CMD,msg);
    }
  }

  /**
   * Prints bytes as space-separated decimals and flushes a line once the buffer reaches 100
   * characters, so no single entry grows long; the final call logs the remainder, which is empty
   * for an empty array.
   */
  public static void logArray(byte[] array) {
    if (debug_array) {
      StringBuilder debugString = new StringBuilder();
      for (int i = 0; i < array.length; i++) {
        debugString.append(array[i] + " ");
        if (debugString.length() >= 100) {
          Log.d(LOG_DATA, debugString.toString());
          debugString = new StringBuilder();
        }
      }
      Log.d(LOG_DATA, debugString.toString());
    }
  }
}
