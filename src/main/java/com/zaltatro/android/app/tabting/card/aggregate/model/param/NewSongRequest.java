package com.zaltatro.android.app.tabting.card.aggregate.model.param;

/**
 * What the new-songs module of the listen tab's aggregate request asks: the user, the channel
 * (0 logged in, 1 logged out), how many songs (limit) and since when (timestamp, 0: the latest).
 */
public class NewSongRequest {
    private int version;
    private int source;
    private String userId;
    private String token;
    private int channel;
    private int limit;
    private int type;
    private long timestamp;
    private int flag;
    private int tabType;
    private int size;

    public NewSongRequest setVersion(int version) {
        this.version = version;
        return this;
    }

    public NewSongRequest setSource(int source) {
        this.source = source;
        return this;
    }

    public NewSongRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public NewSongRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public NewSongRequest setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public NewSongRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    /** The tab type that asked (its strategy) and how many tabs it shows: 0 unless set. */
    public int getTabType() {
        return tabType;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLimit() {
        return limit;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getFlag() {
        return flag;
    }
}
