package com.zaltatro.android.setting.storage;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

/** Tells the user that the device's storage is too full: a download failed, or space runs low. */
public class StorageTipHelper {

    /** A download of needBytes failed for lack of space. */
    public static void showDownloadFail(Activity activity, long needBytes) {
        toast(activity, "存储空间不足，下载失败");
    }

    /** Tells, when less than minMb of space is left; type says what was saved (3: an MV). */
    public static void showSpaceTip(Activity activity, long minMb, int type) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (stat.getAvailableBytes() < minMb * 1024 * 1024) {
            toast(activity, "存储空间不足，请清理");
        }
    }

    private static void toast(Activity activity, String text) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
