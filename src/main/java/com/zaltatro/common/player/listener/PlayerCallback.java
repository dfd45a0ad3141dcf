package com.zaltatro.common.player.listener;

/** The pages' play state listener under the name that the service's contract uses; see {@link PlaybackCallback}. */
public class PlayerCallback extends PlaybackCallback {
}
