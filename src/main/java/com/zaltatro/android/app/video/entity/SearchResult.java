/*
 * Wraps search output as a single VideoListDataBean in video_data.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class SearchResult implements BaseEntity {

    public VideoListDataBean video_data;
}
