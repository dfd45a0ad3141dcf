package com.zaltatro.common.userCenter;

import java.io.Serializable;

/**
 * A user's profile as a guest page shows it: status 1 when the user was found, the user's names and
 * pictures in the app and in the live and karaoke parts, the signature, VIP type, whether the signed-in
 * user follows the user, and the user's two label pictures.
 */
public class PersonalInfo implements Serializable {
    private long userId;
    private int status;
    private String nickName;
    private String avatarUrl;
    private String signature;
    private int vipType;
    private int followStatus;
    private String fanxingNickName;
    private String fanxingAvatarUrl;
    private String ktvNickName;
    private String ktvAvatarUrl;
    private int ktvStatus = -1;
    private String firstLabel;
    private String secondLabel;
    private int labelType;

    public PersonalInfo(long userId, int status) {
        this.userId = userId;
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getFanxingNickName() {
        return fanxingNickName;
    }

    public String getFanxingAvatarUrl() {
        return fanxingAvatarUrl;
    }

    public String getKtvNickName() {
        return ktvNickName;
    }

    public String getKtvAvatarUrl() {
        return ktvAvatarUrl;
    }

    public int getKtvStatus() {
        return ktvStatus;
    }

    public String getFirstLabel() {
        return firstLabel;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    public int getLabelType() {
        return labelType;
    }
}
