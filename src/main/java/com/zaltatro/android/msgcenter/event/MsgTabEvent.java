package com.zaltatro.android.msgcenter.event;

/** Selects a tab of the message centre (index) for a conversation tag. */
public class MsgTabEvent {
    public int tab;
    public String tag;

    public MsgTabEvent(int tab, String tag) {
        this.tab = tab;
        this.tag = tag;
    }
}
