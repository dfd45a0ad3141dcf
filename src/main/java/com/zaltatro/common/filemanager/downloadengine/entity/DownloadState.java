package com.zaltatro.common.filemanager.downloadengine.entity;

/**
 * The download states under the name that some pages use; see {@link FileDownloadState}.
 */
public class DownloadState extends FileDownloadState {
}
