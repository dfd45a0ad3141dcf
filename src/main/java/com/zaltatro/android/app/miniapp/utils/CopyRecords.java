package com.zaltatro.android.app.miniapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.zaltatro.android.app.miniapp.api.media.CollectApi;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.ToastUtil;

import java.io.File;

/**
 * The host's rules for what mini-apps may do.
 */
public class CopyRecords {

    /**
     * Hands the host's reply to a music library call (code) on: what 1 carries the answer in
     * "response_data", anything else is a failure.
     */
    public static void handleResponse(int code, Message reply, CollectApi.ResultCallback callback) {
        if (reply != null && reply.what == 1) {
            callback.onSuccess(reply.getData().getString("response_data"));
        } else {
            callback.onFailure();
        }
    }

    /** A mini-app may send requests over http and https only. */
    public static boolean isUrlAllowed(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** The mini-app SDK version that this host runs; a package that asks for a newer one cannot run here. */
    public static final String HOST_SDK_VERSION = "1.0.0";

    private static SharedPreferences records() {
        return KGCommonApplication.getContext().getSharedPreferences("miniapp_records", Context.MODE_PRIVATE);
    }

    /** Keeps the state a mini-app opened with (a game's invite mode), read back by getRecordState. */
    public static void saveRecord(String pid, int state) {
        records().edit().putInt(pid, state).apply();
    }

    /** Whether the mini-app pid's song copy was once confirmed (its dialog then asks again after 15 copies). */
    public static boolean isRecorded(String pid) {
        return records().getBoolean("copy_recorded_" + pid, false);
    }

    public static void setRecorded(String pid, boolean recorded) {
        records().edit().putBoolean("copy_recorded_" + pid, recorded).apply();
    }

    /** The songs the mini-app pid copied since its copy was last confirmed. */
    public static int getCount(String pid) {
        return records().getInt("copy_count_" + pid, 0);
    }

    public static void setCount(String pid, int count) {
        records().edit().putInt("copy_count_" + pid, count).apply();
    }

    /** The state saved for pid, 0 when none was saved. */
    public static int getRecordState(String pid) {
        return TextUtils.isEmpty(pid) ? 0 : records().getInt(pid, 0);
    }

    /** The tip for a package the server refuses (errcode 40101 or 40102: the mini-app is off the shelf). */
    public static void showErrcodeTip(Context context, int errcode) {
        ToastUtil.show(context, "很抱歉，小程序已下架");
    }

    /** Whether this host runs a package that asks for the SDK version given (none asked runs). */
    public static boolean isSdkSupported(String sdkVersion) {
        return TextUtils.isEmpty(sdkVersion) || !VersionUtils.isOlder(HOST_SDK_VERSION, sdkVersion);
    }

    /** Drops the packages kept from earlier versions: the background-update copies and the downloaded zips. */
    public static void clearOldVersions() {
        File root = new File(KGCommonApplication.getContext().getFilesDir(), "miniapp");
        FileHelper.delete(new File(root, "silence").getAbsolutePath());
        FileHelper.delete(new File(root, "zip").getAbsolutePath());
    }
}
