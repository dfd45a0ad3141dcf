package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import com.zaltatro.android.app.msgchat.image.bean.ImageEntity;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A music circle dynamic of the flow: the dynamic, its pictures, and the song or the playlist
 * (name, picture, special tag) it shares.
 */
public class MusicCircleBean extends BaseFlowBean {
    public DynamicEntity entity;
    public List<ImageEntity> pictures = new ArrayList<>();
    public KGMusic music;
    public String specialName;
    public String imageUrl;
    public int specialTag;

    public int getSpecial_tag() {
        return specialTag;
    }
}
