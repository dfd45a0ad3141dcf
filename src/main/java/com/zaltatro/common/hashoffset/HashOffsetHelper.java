/*
 * onOutOfRange takes a song, a fees delegate and two positions, but does nothing with them.
 */
package com.zaltatro.common.hashoffset;

public class HashOffsetHelper {
    public static void onOutOfRange(com.zaltatro.framework.service.entity.KGMusicWrapper wrapper, com.zaltatro.framework.musicfees.ui.MusicFeesDelegate feesDelegate, int position, long lastPosition) {
    }
}
