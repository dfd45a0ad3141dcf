package com.zaltatro.android.app.player.longaudio;

import com.zaltatro.framework.musicfees.check.PayBlockChecker;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Whether the song in play is a long audio (a book or programme, sold with a trial part, by its fee flags). */
public class LongAudioHelper {

    public static boolean isLongAudio() {
        return PayBlockChecker.isLongAudio(PlaybackServiceUtil.getCurKGMusicWrapper());
    }

    public static boolean isLongAudioPlaying() {
        return isLongAudio() && PlaybackServiceUtil.isPlaying();
    }

    /** A book is a long audio too; the fee flags tell no book from a programme. */
    public static boolean isAudioBook() {
        return isLongAudio();
    }
}
