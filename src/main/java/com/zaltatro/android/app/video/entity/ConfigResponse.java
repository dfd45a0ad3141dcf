/*
 * Holds a profile string, a need_next_time flag and a cursor_id.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class ConfigResponse implements BaseEntity {

    public String profile;
    public boolean need_next_time;
    public int cursor_id;

}
