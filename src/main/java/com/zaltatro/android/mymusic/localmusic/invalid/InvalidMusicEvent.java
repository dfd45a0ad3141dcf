package com.zaltatro.android.mymusic.localmusic.invalid;

import com.zaltatro.android.common.entity.LocalMusic;

import java.util.List;

/** The downloaded songs whose files are no longer valid, found when the download list loads. */
public class InvalidMusicEvent {
    private final List<LocalMusic> musics;

    public InvalidMusicEvent(List<LocalMusic> musics) {
        this.musics = musics;
    }

    public List<LocalMusic> getMusics() {
        return musics;
    }
}
