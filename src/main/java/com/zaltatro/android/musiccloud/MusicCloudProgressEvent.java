package com.zaltatro.android.musiccloud;

/** An upload to the music cloud made progress. */
public class MusicCloudProgressEvent {
}
