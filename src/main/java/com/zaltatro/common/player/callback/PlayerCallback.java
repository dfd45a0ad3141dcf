package com.zaltatro.common.player.callback;

/**
 * The pages' play state listener under the name that some pages use; see
 * {@link com.zaltatro.common.player.listener.PlaybackCallback}.
 */
public class PlayerCallback extends com.zaltatro.common.player.listener.PlaybackCallback {
}
