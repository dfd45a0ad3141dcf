package com.zaltatro.fanxing.enter;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;

/**
 * The live module's room entry under the lock screen's names: the room, its host's id, whether it is an
 * official channel, and the song that led there.
 */
public class LiveEnterBuilder extends com.zaltatro.fanxing.liveenter.LiveEnterBuilder {

    public static LiveEnterBuilder create() {
        return new LiveEnterBuilder();
    }

    public LiveEnterBuilder roomId(long roomId) {
        setRoomId(roomId);
        return this;
    }

    public LiveEnterBuilder kugouId(long kugouId) {
        setKugouId(kugouId);
        return this;
    }

    public LiveEnterBuilder roomType(LiveRoomType roomType) {
        setRoomType(roomType);
        return this;
    }

    public LiveEnterBuilder source(Source source) {
        setSource(source);
        return this;
    }

    public LiveEnterBuilder officialChannel(boolean officialChannel) {
        setOfficialChannel(officialChannel);
        return this;
    }

    /** The singer, song name, song id and hash of the song whose bubble led to the room. */
    public LiveEnterBuilder diversionInfo(long userId, String songName, String audioId, String hash) {
        setDiversion(userId, songName, audioId, hash);
        return this;
    }
}
