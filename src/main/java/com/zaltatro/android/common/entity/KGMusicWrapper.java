package com.zaltatro.android.common.entity;

/**
 * A song of an online list made ready to queue: the playback wrapper, holding the song as the list
 * shows it, so that the page can complete its list fields before it is shown.
 */
public class KGMusicWrapper extends com.zaltatro.framework.service.entity.KGMusicWrapper {

    private final KGMusicForUI music;

    public KGMusicWrapper(KGMusicForUI music, String source) {
        super(music, source);
        this.music = music;
    }

    @Override
    public KGMusicForUI getMusic() {
        return music;
    }

    public String getHashKey() {
        return music.getHashKey();
    }

    public String getFileName() {
        return music.getFileName();
    }
}
