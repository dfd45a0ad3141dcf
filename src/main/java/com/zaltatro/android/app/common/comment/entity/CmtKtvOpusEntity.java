package com.zaltatro.android.app.common.comment.entity;

/** The karaoke opus a comment carries: which opus, its name and singer, the song it sings and its player. */
public class CmtKtvOpusEntity {
    private String opusId;
    private String opusName;
    private String opusHash;
    private String singerName;
    private long playerId;
    private long songId;

    public String getOpusId() {
        return opusId;
    }

    public String getOpusName() {
        return opusName;
    }

    public String getOpusHash() {
        return opusHash;
    }

    public String getSingerName() {
        return singerName;
    }

    public long getPlayerId() {
        return playerId;
    }

    public long getSongId() {
        return songId;
    }

    /** The opus as the karaoke player plays it (by its id; 0 when the id is no number). */
    public com.zaltatro.ktv.android.song.entity.KtvGenericOpus convertToGenericOpus() {
        return new com.zaltatro.ktv.android.song.entity.KtvGenericOpus(com.zaltatro.common.utils.IdUtil.parseLong(getOpusId()));
    }
}
