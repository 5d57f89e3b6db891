/*
 * Sends a debug message with its throwable to the Android log under one fixed tag.
 */
package log;

import android.util.Log;

/** 日志 */
public class Logger {
	private static final String TAG = "Logger";

	public static void d(String msg, Throwable error) {
		Log.d(TAG, msg, error);
	}

}
