/*
 * Tracks install state per module in a HashMap keyed by module name, each value a DLCInfo that the
 * methods change in place. The expected order is startInstall or startDownload, then repeated
 * onDownload calls, then finishDownload, startUnzip and repeated onUnzip calls, and finally
 * finishInstall or cancelInstall, which both drop the entry. Query methods return false, 0 or -1L
 * for a name with no entry. getModuleInfo and onDownload instead require the entry to exist
 * already. The class adds no synchronization around the map.
 */
package com.obmebex.lib.sdk.download;

import com.obmebex.lib.sdk.module.YangYangModuleInfo;

import java.util.HashMap;
import java.util.Map;

public class DLCManager {

    /**
     * One entry per module name. Its presence is what isInstalling reports, so an entry lives from
     * the first start call until finishInstall or cancelInstall.
     */
    private Map<String, DLCInfo> dlcs = new HashMap<>();

    public boolean isInstalling(String moduleName) {
        return dlcs.containsKey(moduleName);
    }

    /**
     * Requires an entry for moduleName, created by startInstall, startDownload or startUnzip. It
     * returns null when the entry exists but no module info has been set yet.
     */
    public YangYangModuleInfo getModuleInfo(String moduleName) {
        return dlcs.get(moduleName).moduleInfo;
    }

    /**
     * An existing entry is reused, so download flags, task id and progress survive a repeated
     * call; only moduleInfo is overwritten.
     */
    public void startInstall(String moduleName, YangYangModuleInfo moduleInfo) {
        if (!dlcs.containsKey(moduleName)) {
            dlcs.put(moduleName, new DLCInfo());
        }
        dlcs.get(moduleName).moduleInfo = moduleInfo;
    }

    public boolean isDownloading(String moduleName) {
        boolean isDownloading = false;
        if (dlcs.containsKey(moduleName)) {
            DLCInfo dlcInfo = dlcs.get(moduleName);
            if (dlcInfo != null) {
                isDownloading = dlcInfo.isDownloading;
            }
        }
        return isDownloading;
    }

    public boolean isPreparingUnzip(String moduleName) {
        boolean isPreparingUnzip = false;
        if (dlcs.containsKey(moduleName)) {
            DLCInfo dlcInfo = dlcs.get(moduleName);
            if (dlcInfo != null) {
                isPreparingUnzip = dlcInfo.isPreparingUnzip;
            }
        }
        return isPreparingUnzip;
    }

    /**
     * Creates the entry if needed, so a download can be recorded before startInstall. Calling it
     * again replaces the stored task id.
     */
    public void startDownload(String moduleName, long downloadTask) {
        if (!dlcs.containsKey(moduleName)) {
            dlcs.put(moduleName, new DLCInfo());
        }
        DLCInfo dlcInfo = dlcs.get(moduleName);
        dlcInfo.isDownloading = true;
        dlcInfo.downloadTask = downloadTask;
    }

    public int getDownloadProgress(String moduleName) {
        int progress = 0;
        if (dlcs.containsKey(moduleName)) {
            DLCInfo dlcInfo = dlcs.get(moduleName);
            if (dlcInfo != null) {
                progress = dlcInfo.progressDownload;
            }
        }
        return progress;
    }

    /**
     * Requires an entry for moduleName. The value is stored as given, with no range check.
     */
    public void onDownload(String moduleName, int progressDownload) {
        dlcs.get(moduleName).progressDownload = progressDownload;
    }

    /**
     * -1L marks "no entry". An entry whose task was never set returns 0, the field default.
     */
    public long getDownloadTask(String moduleName) {
        if (dlcs.containsKey(moduleName)) {
            return dlcs.get(moduleName).downloadTask;
        } else {
            return -1L;
        }
    }

    /**
     * Moves the module from downloading to preparing-unzip in one step. It does nothing for an
     * unknown name.
     */
    public void finishDownload(String moduleName) {
        if (dlcs.containsKey(moduleName)) {
            DLCInfo dlcInfo = dlcs.get(moduleName);
            if (dlcInfo != null) {
                dlcInfo.isDownloading = false;
                dlcInfo.isPreparingUnzip = true;
            }
        }
    }

    public boolean isUnzipping(String moduleName) {
        boolean isUnzipping = false;
        if (dlcs.containsKey(moduleName)) {
            DLCInfo dlcInfo = dlcs.get(moduleName);
            if (dlcInfo != null) {
                isUnzipping = dlcInfo.isUnzipping;
            }
        }
        return isUnzipping;
    }

    public int getUnzipProgress(String moduleName) {
        int progress = 0;
        if (dlcs.containsKey(moduleName)) {
            DLCInfo dlcInfo = dlcs.get(moduleName);
            if (dlcInfo != null) {
                progress = dlcInfo.progressUnzip;
            }
        }
        return progress;
    }

    /**
     * Clears preparing-unzip as unzipping begins. isDownloading is left untouched, so it stays
     * false only if finishDownload ran first.
     */
    public void startUnzip(String moduleName) {
        if (!dlcs.containsKey(moduleName)) {
            dlcs.put(moduleName, new DLCInfo());
        }
        DLCInfo dlcInfo = dlcs.get(moduleName);
        dlcInfo.isUnzipping = true;
        dlcInfo.isPreparingUnzip = false;
    }

    /**
     * Unlike onDownload, an unknown name is silently ignored here.
     */
    public void onUnzip(String moduleName, int progress) {
        DLCInfo dlcInfo = dlcs.get(moduleName);
        if (dlcInfo != null) {
            dlcInfo.progressUnzip = progress;
        }
    }

    /**
     * Removing the entry resets every query for this name to its default. A later start call
     * begins from a fresh DLCInfo.
     */
    public void finishInstall(String moduleName) {
        if (dlcs.containsKey(moduleName)) {
            dlcs.remove(moduleName);
        }
    }

    /**
     * Same effect as finishInstall: both simply forget the module's state.
     */
    public void cancelInstall(String moduleName) {
        if (dlcs.containsKey(moduleName)) {
            dlcs.remove(moduleName);
        }
    }

}
