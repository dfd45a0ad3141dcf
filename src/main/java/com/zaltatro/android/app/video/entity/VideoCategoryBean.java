/*
 * Flat record of one video category's display and count values, held in public fields with no
 * logic or defaults.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class VideoCategoryBean implements BaseEntity {
    public String bg_color;
    public int cid;
    public String class_name;
    public String pic_url;
    public int q_count;
    public int a_count;
    public String name;
    public int priority;
    public int sid;
    public int second_count;
    public String txt_color;
    public int count;
    public String icon;
    public String source;
}
