package com.zaltatro.fanxing.pro.imp;

import com.zaltatro.android.app.fanxing.classify.entity.Room;

import java.util.List;

/** A page of the red-packet square: the rooms that show red packets, the page, whether more follow and the server's time. */
public class SRoomRedSquareList {
    public int page;
    public long time;
    public boolean hasNext;
    public List<Room> list;
}
