package com.zaltatro.android.download;

/** A prepared start of downloads, handed from the list's preparing to its starting (on the main thread). */
public class DownloadRequest {
}
