package com.zaltatro.framework.database.contact;

/** ContactInfo: the values its callers read and set. */
public class ContactInfo {
    private long playerId;
    private String name;

    public long getPlayerId() {
        return playerId;
    }

    public String getName() {
        return name;
    }
}
