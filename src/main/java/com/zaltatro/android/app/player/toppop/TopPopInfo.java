package com.zaltatro.android.app.player.toppop;

/** A live room that a top pop offers: the room, and the search (session, keyword) and place it comes from. */
public class TopPopInfo {
    private String sessionId;
    private String from;
    private String keyword;
    private long roomId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "room " + roomId + " from " + from + " (" + keyword + ", " + sessionId + ")";
    }
}
