package com.zaltatro.common.player.mode;

/**
 * The play modes under the name that some pages use; the same values as
 * {@link com.zaltatro.common.player.listener.PlayMode}.
 */
public final class PlayMode {

    public static final com.zaltatro.common.player.listener.PlayMode REPEAT_SINGLE =
            com.zaltatro.common.player.listener.PlayMode.REPEAT_SINGLE;
    public static final com.zaltatro.common.player.listener.PlayMode REPEAT_ALL =
            com.zaltatro.common.player.listener.PlayMode.REPEAT_ALL;
    public static final com.zaltatro.common.player.listener.PlayMode RANDOM =
            com.zaltatro.common.player.listener.PlayMode.RANDOM;

    private PlayMode() {
    }
}
