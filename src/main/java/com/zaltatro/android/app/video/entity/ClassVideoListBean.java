/*
 * Carries a paged list of OpusInfo items, marked by hasNext, along with coin, finished and
 * unfinished counts and q_count and a_count.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class ClassVideoListBean implements BaseEntity {

    public int count;
    public int coin_count;
    public int finish_count;
    public int q_count;
    public int a_count;
    public int unfinish_count;
    public boolean hasNext;
    public List<OpusInfo> list;
}
