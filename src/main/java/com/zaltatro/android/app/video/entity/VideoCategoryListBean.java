/*
 * Pairs a list of video categories with the topic banners shown alongside them.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class VideoCategoryListBean implements BaseEntity {
    public List<VideoCategoryBean> list;
    public List<TopicBannerEntity> banner;
}
