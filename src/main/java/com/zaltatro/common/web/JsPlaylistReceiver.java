package com.zaltatro.common.web;

import com.zaltatro.android.common.entity.KGMusic;

import java.util.List;

/** A web page's host that wants the songs a page's script has just sent to play. */
public interface JsPlaylistReceiver {

    void onPlaylistReceived(List<KGMusic> songs);
}
