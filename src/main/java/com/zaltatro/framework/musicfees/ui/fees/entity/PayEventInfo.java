package com.zaltatro.framework.musicfees.ui.fees.entity;

/** PayEventInfo: the values its callers read and set. */
public class PayEventInfo {
    public int vipSongCount;


}
