package com.zaltatro.ktv.event;

/** Asks the web page hosting a karaoke page to go full screen. */
public class KtvFullScreenEvent {
}
