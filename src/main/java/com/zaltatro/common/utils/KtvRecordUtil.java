/*
 * startRecord takes a track's singer, name, hash, source and mix id, but its body is empty, so
 * calls do nothing.
 */
package com.zaltatro.common.utils;

import android.support.v4.app.FragmentActivity;

public class KtvRecordUtil {
    public static void startRecord(String singerName, String trackName, String hashValue, FragmentActivity activity, String source, String sourcePath, long mixId, String extra) {
    }
}
