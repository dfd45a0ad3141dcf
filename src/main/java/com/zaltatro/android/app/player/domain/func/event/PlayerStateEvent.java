package com.zaltatro.android.app.player.domain.func.event;

/**
 * The player page's short-video mode tells its state: 2 the videos are synced to the song's slice (value: the sync
 * state flags; isFromPlayTrackMV: the MV in play came from the play track), 3 its data was loaded again, 6 its
 * pager shows (value: true) or not.
 */
public class PlayerStateEvent {
    public final short type;
    public final Object value;
    public final boolean isFromPlayTrackMV;

    public PlayerStateEvent(short type) {
        this(type, null);
    }

    public PlayerStateEvent(short type, Object value) {
        this(type, value, false);
    }

    public PlayerStateEvent(short type, Object value, boolean isFromPlayTrackMV) {
        this.type = type;
        this.value = value;
        this.isFromPlayTrackMV = isFromPlayTrackMV;
    }
}
