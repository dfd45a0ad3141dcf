package com.zaltatro.common.player.listener;

/** The playback service's play state listener under the name that the service's contract uses. */
public interface PlayerListener extends PlayStateListener {
}
