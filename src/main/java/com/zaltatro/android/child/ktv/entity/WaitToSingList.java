/*
 * Holds a list of entries, each wrapping one ChildSongInfo, as public fields.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class WaitToSingList implements BaseEntity {
    public List<WaitToSing> list;

    public static class WaitToSing implements BaseEntity  {
        public ChildSongInfo song_info;
    }
}
