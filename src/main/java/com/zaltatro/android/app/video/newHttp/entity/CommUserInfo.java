/*
 * User summary from the API whose getters substitute a generated nickname for an empty one and an
 * empty pendant for missing virtual goods.
 */
package com.zaltatro.android.app.video.newHttp.entity;

import android.text.TextUtils;

import com.zaltatro.android.child.content.entity.VirtualGoodsBean;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class CommUserInfo implements BaseEntity {
    public long userid;
    public String avatar;
    private String nickname;
    public int is_follow;
    public VirtualGoodsBean virtual_goods;
    public int is_vip;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        // The suffix is the id modulo 10000, with no padding: userid 1234567 gives 4567, and
        // userid 42 gives 42.
        return TextUtils.isEmpty(nickname) ? "儿歌用户" + (userid % 10000L) : nickname;
    }

    /**
     * Same fallback for callers that hold only a nickname and an id.
     */
    public static String getNickname(String nick, long userid) {
        if (TextUtils.isEmpty(nick)) {
            return "儿歌用户" + (userid % 10000L);
        } else {
            return nick;
        }
    }

    public long getUserid() {
        return userid;
    }

    public String getPendant() {
        return this.virtual_goods != null ? this.virtual_goods.avatar_pendant : "";
    }
}
