/*
 * Holds an advert switch as an int and the advert position order as a string.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class KGChildConfig implements BaseEntity {

    public int is_open_advert;          //  广告开关
    public String advert_position_order;       //  广告位顺序
}
