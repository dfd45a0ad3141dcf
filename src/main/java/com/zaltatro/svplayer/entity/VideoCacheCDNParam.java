package com.zaltatro.svplayer.entity;

/** The CDN's advance-cache parameters of the video cache. */
public class VideoCacheCDNParam {
}
