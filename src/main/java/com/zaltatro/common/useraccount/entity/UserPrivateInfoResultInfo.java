/*
 * Holds a user's private profile, filled one field at a time through setters and read back through
 * getters. No method checks or converts a value, so each getter returns exactly what the matching
 * setter stored. Several accessors share a field under another name: getJob and setJob use
 * occupation, getAvatarUrl and setAvatarUrl use pic, setLocation writes city, setMobile writes
 * loginMobile and getAccount reads username. Many fields, such as wechat, qq, school and the ids,
 * can only be set, because this class has no getter for them.
 */
package com.zaltatro.common.useraccount.entity;

import java.util.List;

/**
 * A user's private profile as the user info server returns it, with the third-party accounts bound to it.
 */
public class UserPrivateInfoResultInfo {

    /**
     * False by default, so a result that was never filled reports failure through isSuccess.
     */
    private boolean success;
    private String userId;
    private String nickname;
    private int sex;
    private String pic;
    private String serverTime;
    private String birthday;
    private String city;
    private String lastLoginTime;
    private String loginEmail;
    private String loginMobile;
    private String province;
    private String regTime;
    private String securityEmail;
    private String signature;
    private String tags;
    private String occupation;
    private String username;
    /**
     * An int here, while UpdateUserInfo carries constellation as a string.
     */
    private int constellation;
    private String wechat;
    private String qq;
    private String hobby;
    private String company;
    private String school;
    private String oftenAppear;
    private int maritalStatus;
    private int cityId;
    private int provinceId;
    private int contactStatus;
    private int risk;
    private int studentStatus;
    private String studentExpireTime;
    private String studentSchool;
    private int vipType;
    private int mType;
    private int yType;
    private int finishPercent;
    private int mobileUserCount;
    /**
     * A string, unlike UserData's int error code; it stays null until setErrorCode runs.
     */
    private String errorCode;
    /**
     * Public and null until something assigns a list; no setter or getter wraps it.
     */
    public List<ThirdPartyAccount> thirdPartyAccounts;

    /** A third-party account (by its type) bound to the user: its nickname, picture and whether it is the main one. */
    public class ThirdPartyAccount {
        /**
         * ThirdPartyAccount is an inner class, not a static one, so each instance holds a
         * reference to an outer object and must be made as outer.new ThirdPartyAccount(). Its four
         * fields start at 0, null, null and false.
         */
        public int type;
        public String nickname;
        public String pic;
        public boolean main;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginEmail(String loginEmail) {
        this.loginEmail = loginEmail;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSecurityEmail(String securityEmail) {
        this.securityEmail = securityEmail;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setOftenAppear(String oftenAppear) {
        this.oftenAppear = oftenAppear;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setContactStatus(int contactStatus) {
        this.contactStatus = contactStatus;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public void setStudentStatus(int studentStatus) {
        this.studentStatus = studentStatus;
    }

    public void setStudentExpireTime(String studentExpireTime) {
        this.studentExpireTime = studentExpireTime;
    }

    public void setStudentSchool(String studentSchool) {
        this.studentSchool = studentSchool;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /**
     * mType and yType can be set, but no getter here returns them.
     */
    public void setMType(int mType) {
        this.mType = mType;
    }

    public void setYType(int yType) {
        this.yType = yType;
    }

    public void setFinishPercent(int finishPercent) {
        this.finishPercent = finishPercent;
    }

    public void setMobileUserCount(int mobileUserCount) {
        this.mobileUserCount = mobileUserCount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getFinishPercent() {
        return finishPercent;
    }

    /** When the user registered, as the server wrote it. */
    public String getRegisterTime() {
        return regTime;
    }

    /** The server's time when it answered. */
    public String getCurrentTime() {
        return serverTime;
    }

    public String getNickName() {
        return nickname;
    }

    /** The user's hobbies, as one string the server separates with commas or semicolons. */
    public String getHobbies() {
        return hobby;
    }

    /**
     * These four start at null, false, 0 and false. uploading has no setter, so isUploading
     * returns false on every object of this class, and editable can be set but has no getter.
     */
    private String intro;
    private boolean uploading;
    private int progress;
    private boolean editable;

    /** The account's name (its user name). */
    public String getAccount() {
        return username;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    /** The place the user set; it is kept as the city. */
    public void setLocation(String location) {
        // Overwrites city and leaves province alone. For example, setLocation("Paris") followed by
        // getCity() gives "Paris".
        this.city = location;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTags() {
        return tags;
    }

    /** The user's job (occupation). */
    public String getJob() {
        // getJob and setJob work on occupation, the same field that setOccupation writes.
        return occupation;
    }

    public void setJob(String job) {
        this.occupation = job;
    }

    public void setMobile(String mobile) {
        // Writes loginMobile, the same field that setLoginMobile writes; this class has no getter
        // for it.
        this.loginMobile = mobile;
    }

    public String getAvatarUrl() {
        // getAvatarUrl and setAvatarUrl read and write pic, the field that setPic also fills.
        return pic;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.pic = avatarUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /** Whether a new avatar is being uploaded, and how far (0 to 100). */
    public boolean isUploading() {
        return uploading;
    }

    /**
     * setProgress stores its value unchanged, so keeping it within 0 to 100 is up to the caller; a
     * 150 passed in comes back as 150.
     */
    public int getProgress() {
        return progress;
    }

    /** Whether the user may edit the profile on the page that shows it. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
