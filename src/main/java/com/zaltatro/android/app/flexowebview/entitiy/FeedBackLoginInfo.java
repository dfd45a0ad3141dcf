/*
 * Holds the values with no checks and no defaults beyond Java's own, so unset numbers read 0 and
 * unset strings null; an instance nobody filled in therefore reports status 0, the not-logged-in
 * value.
 */
package com.zaltatro.android.app.flexowebview.entitiy;

/** The logged-in user as a web page's getUserInfo call is told: status 1 logged in, 0 not. */
public class FeedBackLoginInfo {

    /**
     * Only 1 and 0 carry a meaning, but setStatus stores any int it is given.
     */
    private int status;
    /**
     * A long, so an id beyond the int range is kept whole; unset, it reads 0.
     */
    private long userId;
    private String userName;
    private String nickName;
    private String key;
    private String mail;
    private String phone;
    private String photo;
    /**
     * An int, not a boolean: setIsVIP stores whatever int it receives, and unset it reads 0.
     */
    private int isVIP;
    private String wechat;
    private String userLabel;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getUserLabel() {
        return userLabel;
    }

    /**
     * Like every setter here, it stores the value as given, null included.
     */
    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }
}
