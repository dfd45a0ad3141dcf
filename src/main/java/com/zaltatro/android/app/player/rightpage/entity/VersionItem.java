package com.zaltatro.android.app.player.rightpage.entity;

import com.zaltatro.android.common.entity.KGMusic;

/** One other version of the song in play; a language version (kmr) shows its language label. */
public class VersionItem extends RelatedMusicEntity {

    public VersionItem(KGMusic music, boolean kmr) {
        this.music = music;
        this.showVersion = kmr;
    }
}
