package com.zaltatro.android.common.consts;

/** The source names that a page stamps on the songs and files it plays or downloads, for the statistics. */
public class SourceConstants {

    /** The download manager page. */
    public static final String DOWNLOAD_MANAGER = "下载管理";
}
