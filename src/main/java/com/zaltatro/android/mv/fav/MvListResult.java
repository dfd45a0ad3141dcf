package com.zaltatro.android.mv.fav;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.favorite.MvSyncResult;

import java.util.ArrayList;

/** A favourites sync's answer (MvSyncResult) under the video page's names: its status (1 done) and MVs. */
public class MvListResult extends MvSyncResult {

    public MvListResult(int status, ArrayList<MV> mvs) {
        super(status, mvs);
    }

    public int getStatus() {
        return getCode();
    }

    public ArrayList<MV> getMvs() {
        return getList();
    }
}
