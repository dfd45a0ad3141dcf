/*
 * Read-only view of one grid cell: views, video id, type, line.
 */
package com.zaltatro.android.app.player.shortvideo.videodata;

public interface VideoCell {
    int getViews();

    String getVideo_id();

    int getType();

    String getLine();
}
