/*
 * Stores each DailyBillData as a Gson JSON file, named by its date key, in the daily-bill folder
 * and reads it back. The file methods are synchronized on the class, so a read, a write and a
 * folder scan never overlap. getDateKey gives the eight-digit file key for a time, and getDayStamp
 * gives a local day number.
 */
package com.zaltatro.android.netmusic.discovery.dailybills;

import com.google.gson.Gson;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.utils.KGLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The daily lists kept on the device, one file a day (named by its yyyyMMdd key) in the daily-bill folder. */
public class DailyBillManager {
    private static final Gson GSON = new Gson();

    public static String getDateKey(long millis) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. It uses the
        // default time zone and always gives eight digits, which getLatestKey relies on.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    /** The local day number of the time (days since the epoch in this time zone). */
    public static long getDayStamp(long millis) {
        // The zone offset is added so days break at local midnight. In UTC+8, a time of 20:00 UTC
        // already counts as the next day. 24L * 3600 * 1000 = 86,400,000 ms in a day.
        return (millis + TimeZone.getDefault().getOffset(millis)) / (24L * 3600 * 1000);
    }

    private static File fileOf(String key) {
        return new File(KugouPaths.dailyBillDir, key);
    }

    public static synchronized DailyBillData getData(String key) {
        File file = key == null ? null : fileOf(key);
        // A null key, a missing file and an unreadable file (below) all give null, so a caller
        // cannot tell them apart.
        if (key == null || !file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return GSON.fromJson(reader, DailyBillData.class);
        } catch (Exception e) {
            KGLog.e("dailybill", "read " + key + ": " + e);
            return null;
        }
    }

    public static synchronized void saveData(DailyBillData data) {
        if (data == null || data.getDateKey() == null) {
            return;
        }
        File file = fileOf(data.getDateKey());
        // Creates the folder on the first save.
        file.getParentFile().mkdirs();
        // FileOutputStream truncates the file, so the whole bill is rewritten each time.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(data, writer);
        } catch (Exception e) {
            KGLog.e("dailybill", "save " + data.getDateKey() + ": " + e);
        }
    }

    /** The key of the newest list kept, or null. */
    public static synchronized String getLatestKey() {
        String[] names = new File(KugouPaths.dailyBillDir).list();
        String latest = null;
        for (int i = 0; names != null && i < names.length; i++) {
            // Only eight-digit names count. Because yyyyMMdd keys have a fixed width, string order
            // is date order, so the largest name is the newest day.
            if (names[i].matches("\\d{8}") && (latest == null || names[i].compareTo(latest) > 0)) {
                latest = names[i];
            }
        }
        return latest;
    }
}
