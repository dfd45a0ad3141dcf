package com.zaltatro.android.musiccloud;

/** The upload page's tip (AppSettings.isMusicCloudUploadingTips) changed. */
public class MusicCloudTipsEvent {
}
