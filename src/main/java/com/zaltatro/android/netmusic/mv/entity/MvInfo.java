package com.zaltatro.android.netmusic.mv.entity;

/** A song's MV as the catalogue gives it: the MV's hash (its file id). */
public class MvInfo {

    public String hash;

    /** An MV that can be played: it has a file. */
    public boolean isValid() {
        return hash != null && !hash.isEmpty();
    }
}
