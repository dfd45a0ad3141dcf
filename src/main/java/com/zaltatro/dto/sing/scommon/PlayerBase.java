package com.zaltatro.dto.sing.scommon;

/**
 * A karaoke player as other pages name them: id, nickname and head image.
 */
public class PlayerBase {

    private long playerId;
    private String nickname;
    private String headImg;

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
