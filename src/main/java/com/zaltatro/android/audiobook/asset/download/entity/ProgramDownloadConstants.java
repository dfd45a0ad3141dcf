package com.zaltatro.android.audiobook.asset.download.entity;

/** The programs' downloads: their file manager category, and their type in the task table. */
public class ProgramDownloadConstants {
    public static final String CATEGORY = "audio_book";
    public static final int TASK_TYPE = 2;
}
