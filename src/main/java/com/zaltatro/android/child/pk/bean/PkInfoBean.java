package com.zaltatro.android.child.pk.bean;

import java.io.Serializable;

/**
 * The song a child picked for a PK match: what the match page plays and shows, with the climax
 * to sing (milliseconds).
 */
public class PkInfoBean implements Serializable {

    public String hash;
    public String songName;
    public String singerName;
    public String coverUrl;
    public long songId;
    public long climaxStartTime;
    public long climaxEndTime;
}
