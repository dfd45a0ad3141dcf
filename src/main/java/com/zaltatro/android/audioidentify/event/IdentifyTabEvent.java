package com.zaltatro.android.audioidentify.event;

/** Asks the identify page to show one of its tabs (0 song, else humming or lyrics) when it comes back. */
public class IdentifyTabEvent {

    public final int tabType;

    public IdentifyTabEvent(int tabType) {
        this.tabType = tabType;
    }
}
