package com.zaltatro.android.mv.favorite;

import com.zaltatro.android.common.entity.MV;

import java.util.ArrayList;

/** The answer of a favourite MV sync: code 1 for success, and the favourites the cloud holds. */
public class MvSyncResult {

    private final int code;
    private final ArrayList<MV> list;

    public MvSyncResult(int code, ArrayList<MV> list) {
        this.code = code;
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<MV> getList() {
        return list;
    }
}
