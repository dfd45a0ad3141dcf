/*
 * One page of video items, with a count and a flag telling whether more pages follow.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class VideoListDataBean implements BaseEntity {
    public List<OpusInfo> list;
    public boolean hasNext;
    public int count;
}
