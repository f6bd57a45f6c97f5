/*
 * Shared result codes, the reply text that marks a failed request, endpoint paths appended to the
 * server base URL, and global switches.
 */
package com.dh.bluelock.net;

public class ApiConstants {
	public static final int RESULT_FAILURE = -1;
	public static final int RESULT_NO_TOKEN = -2;
	public static final String FAILED_TAG = "failed";
	public static final int RESULT_SUCCESS = 0;
	public static final String LOGIN_PATH = "/dms/app/appLogin";
	public static final String DEVICE_LIST_PATH = "/dms/app/devicesList";
	public static final int SCAN_TIMEOUT = 12;
	public static boolean ENABLED = true;
	public static boolean ENABLE_CACHE = true;
}
