/*
 * Provides static helpers over IpcPathProvider for picking a usable storage path, plus helpers
 * that join a relative path onto each storage root the provider reports. Path lookups, the flagged
 * check and callback registration pass straight through to the provider. getStorageRoot falls back
 * to KugouPaths.externalStorageRoot when the provider gives no root, and getExternalPath falls
 * back to the provider when the app's external files directory is missing.
 */
package com.zaltatro.common.constant;

import android.text.TextUtils;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.sdcard.IpcPathProvider;
import com.zaltatro.framework.service.ipc.sdcard.SDCardListener;

import java.util.ArrayList;
import java.util.List;

public class IpcPathHelper {

    /**
     * 返回可用的文件路径
     *
     * @param context 原路径
     * @return 可用的文件路径
     */
    public static String resolvePath(String context) {
        return IpcPathProvider.resolvePath(context);
    }

    public static String getPath(String context) {
        return resolvePath(context);
    }

    /**
     * 获取当前可用的根目录
     */
    public static String getStorageRoot() {
        String storageRoot = IpcPathProvider.getStorageRoot();
        // A null or empty root from the provider falls back to the public external storage root.
        return TextUtils.isEmpty(storageRoot) ? KugouPaths.externalStorageRoot : storageRoot;
    }


    public static ArrayList<String> getIpcPathList() {
        List<String> ipcPathList = IpcPathProvider.getIpcPathList();
        // The provider's list is copied into a new ArrayList, so callers can change the result
        // without touching the provider's list; a null list is returned as null.
        return ipcPathList != null ? new ArrayList<>(ipcPathList) : null;
    }

    /**
     * 找到一个可用的目录
     */
    public static boolean resolvePathFlagged(String context, boolean nullRet) {
        return IpcPathProvider.resolvePathFlagged(context, nullRet);
    }


    public static void registerCallback(SDCardListener callback) {
        IpcPathProvider.registerCallback(callback);
    }

    /**
     * 依次加入所有可用根目录拼接后的文件名
     *
     * @param originPath 相对路径
     * @return 拼接后的路径列表
     */
    public static List<String> joinWithAllPaths(String originPath) {
        List<String> paths = new ArrayList<>();
        if (!TextUtils.isEmpty(originPath)) {
            ArrayList<String> rootPaths = getIpcPathList();
            // With no roots the result is an empty list, never null.
            if (rootPaths == null) {
                return paths;
            }
            for (String rootPath : rootPaths) {
                String temp_path = joinPath(rootPath, originPath);
                // joinPath returns null for an empty root, so such roots are skipped.
                if (temp_path != null) {
                    paths.add(temp_path);
                }
            }
        }
        return paths;
    }

    public static String joinPath(String context, String originPath) {
        if (!TextUtils.isEmpty(context) && !TextUtils.isEmpty(originPath)) {
            // The two parts are concatenated with no separator added, so the relative part must
            // begin with one: "/sd" + "/kugou/x" gives "/sd/kugou/x".
            return context + originPath;
        }
        return null;
    }


    /**
     * 外部私有目录不可用时回退到可用的文件路径
     */
    public static String getExternalPath(String context) {
        if (KugouPaths.externalFilesDir == null) {
            if (KGLog.isDebug) {
                KGLog.d("StoragePath", "GlobalEnv.EXTERNAL_DIR is null ！！！");
            }
            return resolvePath(context);
        }
        return KugouPaths.externalFilesDir.getPath() + context;
    }
}
