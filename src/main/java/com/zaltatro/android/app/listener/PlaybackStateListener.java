package com.zaltatro.android.app.listener;

import com.zaltatro.framework.service.util.PlayStateListener;

/** The main screen's listener of the playback state, registered with the playback service helper. */
public abstract class PlaybackStateListener extends PlayStateListener {
}
