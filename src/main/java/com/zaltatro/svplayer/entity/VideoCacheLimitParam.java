package com.zaltatro.svplayer.entity;

/** The video cache's download speed limit. */
public class VideoCacheLimitParam {
}
