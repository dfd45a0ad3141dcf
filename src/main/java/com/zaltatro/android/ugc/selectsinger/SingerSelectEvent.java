package com.zaltatro.android.ugc.selectsinger;

/** The singers saved on the select page, joined with "、", for the upload page. */
public class SingerSelectEvent {

    public final String singerName;

    public SingerSelectEvent(String singerName) {
        this.singerName = singerName;
    }
}
