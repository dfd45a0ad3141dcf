package com.zaltatro.android.app.player.domain.live;

/**
 * A live room that the live bubble offers for the song playing: the room, its host, its type (liveMode 1 a PC
 * room, else a mobile one) and, with diversionFlag 1, the song that leads there (diversionExtra, its id).
 */
public class FxLiveRoomInfo {
    public long roomId;
    public long kugouId;
    public long userId;
    public int liveMode;
    public int roomType;
    public int diversionFlag;
    public long diversionExtra;
    public boolean officialChannel;

    public boolean isOfficialChannel() {
        return officialChannel;
    }
}
