/*
 * Holds one public String, avatar_pendant, and implements BaseEntity rather than INoProguard.
 */
package com.zaltatro.android.child.content.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class VirtualGoodsBean implements BaseEntity{

    public String avatar_pendant;
}
