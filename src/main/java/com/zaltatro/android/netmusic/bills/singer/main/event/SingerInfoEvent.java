/*
 * Holds a singer's id, a user id, a status code, the singer's name and a picture string as one
 * immutable message, all set once by the constructor.
 */
package com.zaltatro.android.netmusic.bills.singer.main.event;

/** A singer's page details as a web page reports them. */
public class SingerInfoEvent {

    public final int singerId;
    public final long userId;
    public final int status;
    public final String singerName;
    public final String img;

    public SingerInfoEvent(int singerId, long userId, int status, String singerName, String img) {
        this.singerId = singerId;
        this.userId = userId;
        this.status = status;
        this.singerName = singerName;
        this.img = img;
    }
}
