/*
 * Bundles a list of video items with type, index, page size and source values, all as public
 * fields with no logic.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.ArrayList;

public class VideoListWebEntry implements BaseEntity {
    public int type;
    public ArrayList<OpusInfo> lists;
    public int index;
    public int pagesize;
    public String source;
}
