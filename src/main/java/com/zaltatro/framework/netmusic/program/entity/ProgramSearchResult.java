package com.zaltatro.framework.netmusic.program.entity;

import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

import java.util.ArrayList;
import java.util.List;

/** A page of a program search as the audiobook service answers it: status 1, the albums found and their total. */
public class ProgramSearchResult {
    private int status;
    private int total;
    private List<SingerAlbum> albums;

    public boolean isSuccess() {
        return status == 1;
    }

    public int getTotal() {
        return total;
    }

    public List<SingerAlbum> getAlbums() {
        return albums == null ? new ArrayList<SingerAlbum>() : albums;
    }
}
