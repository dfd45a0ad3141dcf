/*
 * Carries a user's profile fields and counts as public fields, with two getters that read from
 * nested beans.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.android.child.content.entity.VirtualGoodsBean;
import com.zaltatro.android.child.content.tosing.AreaInfoBean;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class KGChildUserInfo implements BaseEntity {
    public AreaInfoBean area_info;
    public int dynamic_num;
    public int fans_num;
    public int favorite_num;
    public int follow_num;
    public boolean is_follow;
    public int is_new;
    public int is_teacher;
    public int is_vip;
    public int like_num;
    public String nick_name;
    public String school_name;
    public int sex;
    public String user_avatar;
    public int video_num;
    public VirtualGoodsBean virtual_goods;

    /**
     * Returns null when no area info is present.
     */
    public String getIPLocation() {
        if (this.area_info != null) {
            return this.area_info.getIPLocation();
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when no virtual goods are present, unlike
     * getIPLocation.
     */
    public String getPendant() {
        if (this.virtual_goods != null) {
            return this.virtual_goods.avatar_pendant;
        }
        return "";
    }
}
