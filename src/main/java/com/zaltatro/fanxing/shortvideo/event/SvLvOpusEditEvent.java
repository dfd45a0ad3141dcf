package com.zaltatro.fanxing.shortvideo.event;

/** Posted when the user published, changed or deleted one of their short-video works. */
public class SvLvOpusEditEvent {
}
