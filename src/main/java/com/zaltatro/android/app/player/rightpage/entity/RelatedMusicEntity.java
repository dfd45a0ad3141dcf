package com.zaltatro.android.app.player.rightpage.entity;

import com.zaltatro.android.common.entity.KGMusic;

/** A song related to the one in play, and whether its language version is labelled. */
public class RelatedMusicEntity {
    public KGMusic music;
    public boolean showVersion;
}
