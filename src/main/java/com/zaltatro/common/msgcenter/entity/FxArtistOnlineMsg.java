package com.zaltatro.common.msgcenter.entity;

/** A push that an artist has gone live: its text, message id and the push channel it came by. */
public class FxArtistOnlineMsg extends MsgEntity {
    public String source;

    public FxArtistOnlineMsg(String message, long msgid, String source) {
        this.message = message;
        this.msgid = msgid;
        this.source = source;
    }
}
