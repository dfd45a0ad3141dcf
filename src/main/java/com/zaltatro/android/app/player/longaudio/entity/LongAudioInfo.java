package com.zaltatro.android.app.player.longaudio.entity;

import android.text.TextUtils;

import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

/**
 * The album of the long audio (story, audiobook) in play as the player's album bar shows it: the
 * album, the song (hash) it was read for, its fee type, and whether the user subscribed to or
 * collected it. A button text, when the album gives one, shows as a plain button instead of the
 * subscribe icon and text.
 */
public class LongAudioInfo {
    public SingerAlbum album;
    public String hash;
    public int feeType;
    public boolean subscribed;
    public boolean collected;
    public String buttonText;

    public long getAlbumId() {
        return album == null ? 0 : album.getAlbumId();
    }

    public int getFeeType() {
        return feeType;
    }

    /** A book is sold (a paid fee type); a programme is free and followed. */
    public boolean isAudioBook() {
        return com.zaltatro.framework.musicfees.MusicFeeUtils.isPaidSong(feeType);
    }

    public boolean useButtonStyle() {
        return !TextUtils.isEmpty(buttonText);
    }

    public String getButtonText() {
        return buttonText;
    }
}
