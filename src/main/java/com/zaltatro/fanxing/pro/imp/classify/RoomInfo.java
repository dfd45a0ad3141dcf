package com.zaltatro.fanxing.pro.imp.classify;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.watch.category.entity.FAMusicTagEntity;
import com.zaltatro.fanxing.pro.imp.SingerExtEntity;

import java.util.List;

/** A live room in a classify list, as the live server lists it. */
public class RoomInfo {

    public int roomId;
    public String imgPath;
    public String nickName;
    /** 1 live, 0 not live (then lastOnlineTime, seconds, says when it was). */
    public int status;
    public long lastOnlineTime;
    public List<FAMusicTagEntity> tags;
    public String activityPic;
    /** Days since the anchor was last live (1 to 7 show on the card). */
    public int liveRecent;
    public int isOfficialSinger;
    public SingerExtEntity singerExt;
    /** The room's label, shown as the card's title with the anchor's name beneath. */
    public String label;
    /** The room's distance in km; negative when unknown. */
    public double distance = -1;
    public String cityName;

    public int getRoomId() {
        return roomId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean canShowNewLabel() {
        return tags != null && !tags.isEmpty();
    }

    public boolean canShowNewLabelString() {
        return !TextUtils.isEmpty(label);
    }
}
