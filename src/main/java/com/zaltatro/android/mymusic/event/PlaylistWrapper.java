/*
 * A single public, mutable Playlist field that is null until assigned.
 */
package com.zaltatro.android.mymusic.event;

import com.zaltatro.android.common.entity.Playlist;

public class PlaylistWrapper {
    public Playlist playlist;
}
