package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.video;

/** The video frame delegate a zone page is handed (KanMVFragment.setZoneDelegates); callers call no member of it. */
public class VideoFrameDelegate {
}
