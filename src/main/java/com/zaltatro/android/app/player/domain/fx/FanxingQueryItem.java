package com.zaltatro.android.app.player.domain.fx;

/** A live room that a bubble offers for the song playing: the room, its anchor and where the offer came from. */
public class FanxingQueryItem {
    public long roomId;
    /** 1 a PC room, else a mobile one. */
    public int liveType;
    public long kugouId;
    public long userId;
    /** See FxSourceTypeUtil: 1 offered for the song (music), else for the room. */
    public int sourceType;
    public long audioId;
    public int roomType;
    public boolean officialChannel;
    /** The anchor's picture and name. */
    public String imageUrl;
    public String singerName;

    public boolean isOfficialChannel() {
        return officialChannel;
    }
}
