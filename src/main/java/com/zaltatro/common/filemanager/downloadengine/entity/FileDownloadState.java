/*
 * Holds the download state codes as int constants numbered 1 to 5, which KGDownloadingInfo's state
 * field carries. DownloadState inherits them unchanged.
 */
package com.zaltatro.common.filemanager.downloadengine.entity;

/**
 * The states of a file's download.
 */
public class FileDownloadState {

    public static final int FILE_DOWNLOAD_STATE_WAITING = 1;
    public static final int FILE_DOWNLOAD_STATE_DOWNLOADING = 2;
    public static final int FILE_DOWNLOAD_STATE_STOP = 3;
    public static final int FILE_DOWNLOAD_STATE_SUCCEEDED = 4;
    public static final int FILE_DOWNLOAD_STATE_FAILED = 5;
}
