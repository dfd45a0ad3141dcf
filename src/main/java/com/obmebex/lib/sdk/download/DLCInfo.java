/*
 * Holds the mutable install state of one module, written and read in place by DLCManager.
 */
package com.obmebex.lib.sdk.download;

import com.obmebex.lib.sdk.module.YangYangModuleInfo;

public class DLCInfo {

    public YangYangModuleInfo moduleInfo;

    public boolean isDownloading;

    public boolean isUnzipping;

    public boolean isPreparingUnzip;

    public long downloadTask;

    public int progressDownload;

    public int progressUnzip;

}
