/*
 * Writes debug and error messages to Android Log under a default tag, dropping empty messages.
 */
package com.zaltatro.task.sdk.tool;

import android.text.TextUtils;
import android.util.Log;

public class TLog {

	private final static String LOG_TAG = "TaskLog";
	/**
	 * The flag is private and never reassigned in this class, so every call passes the debug
	 * check.
	 */
	private static boolean isDebug = true;

	public static boolean isDebugMode() {
		return isDebug;
	}

	public static void d(String msg) {
		d(LOG_TAG, msg);
	}

	public static void e(String msg) {
		e(LOG_TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (!isDebugMode()) {
			return;
		}
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		// TextUtils.isEmpty also treats null as empty, so a null or empty tag falls back to
		// LOG_TAG; a null or empty message has already been dropped above.
		if (TextUtils.isEmpty(tag)) {
			tag = LOG_TAG;
		}
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (!isDebugMode()) {
			return;
		}
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		if (TextUtils.isEmpty(tag)) {
			tag = LOG_TAG;
		}
		Log.e(tag, msg);
	}

}
