/*
 * Holds one account record that Gson fills field by field, using the names in the SerializedName
 * annotations, both from the server's reply and when UserDataJsonParser reads a saved copy back. A
 * key missing from the JSON leaves its field at the Java default: 0 for numbers, null for strings
 * and for the array. Most members are plain accessors, and several of them read or write the same
 * field under other names, so a change made through one shows through the others. Gson never reads
 * or writes the three transient fields, so the login code sets them after parsing.
 */
package com.zaltatro.common.useraccount.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's account as the account server returns it (its "data" object): identity, profile,
 * VIP and music-package state, and the login outcome (status, error code, verify token, jump url).
 */
public class UserData {

    /**
     * Kept as a long; getUseridInt32 gives a narrowed copy for callers that need an int.
     */
    @SerializedName("userid")
    private long userid;
    @SerializedName("username")
    private String userName;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("truename")
    private String trueName;
    @SerializedName("token")
    private String token;
    @SerializedName("sex")
    private int sex;
    @SerializedName("pic")
    private String imageUrl;
    @SerializedName("score")
    private int score;
    @SerializedName("vip_type")
    private int vipType;
    @SerializedName("year_type")
    private int yearVipType;
    @SerializedName("vip_begin_time")
    private String vipBeginTime;
    /**
     * A long, unlike the string vipBeginTime. Gson accepts a number or a numeric string here, but
     * any other value fails the whole read, and UserDataJsonParser then returns an empty user
     * instead. The same holds for the other long and int fields.
     */
    @SerializedName("vip_end_time")
    private long vipEndTime;
    @SerializedName("vip_clearday")
    private String vipClearDay;
    @SerializedName("reg_time")
    private String regTime;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("memo")
    private String memo;
    @SerializedName("signature")
    private String signature;
    @SerializedName("tags")
    private String tags;
    @SerializedName("last_login_time")
    private String lastLoginTime;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("security_email")
    private String securityEmail;
    @SerializedName("bind_mail")
    private String bindMail;
    @SerializedName("bind_phone")
    private String bindPhone;
    @SerializedName("question_id")
    private int questionId;
    @SerializedName("servertime")
    private String serverTime;
    @SerializedName("m_type")
    private int musicType;
    @SerializedName("m_is_old")
    private int mIsOld;
    @SerializedName("m_begin_time")
    private String musicBeginTime;
    @SerializedName("m_end_time")
    private long musicEndTime;
    @SerializedName("m_reset_time")
    private String musicResetTime;
    @SerializedName("roam_type")
    private int roamType;
    @SerializedName("roam_begin_time")
    private String roamBeginTime;
    @SerializedName("roam_end_time")
    private String roamEndTime;
    @SerializedName("child_is_vip")
    private int childIsVip;
    @SerializedName("child_vip_end_time")
    private long childVipEndTime;
    @SerializedName("login_time")
    private long loginTime;
    @SerializedName("lovesign")
    private String loveSign;
    @SerializedName("verify_token")
    private String verifyToken;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * Like errorCode, this int is 0 when the reply has no status key, so a 0 can come either from
     * an absent key or from a status the server sent as 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("reg_state")
    private int registerState;
    @SerializedName("account")
    private String account;
    @SerializedName("kubi")
    private int kubi;
    @SerializedName("email")
    private String email;
    @SerializedName("sign")
    private String sign;
    /**
     * Null when the reply has no busi_vip key; getBusi_vip hands this array out as it is.
     */
    @SerializedName("busi_vip")
    private BusiVip[] busiVip;
    /** The version of the user's cloud playlists the server last saw, so a login syncs only what changed. */
    @SerializedName("cloudlist_ver")
    private int cloudListVersion;

    /** The native player's session token that a login hands back. */
    @SerializedName("t1")
    private String nativeToken;
    @SerializedName("login_extra")
    private String loginExtra;
    @SerializedName("login_ext")
    private String loginExtension;
    /** 1: the server lets this device sign in by itself next time. */
    @SerializedName("auto_login")
    private int loginFlag;
    /** What the login learnt beside the reply: real-name verification, the third party and the login mode. */
    private transient boolean realNameVerified;
    /**
     * partnerId and loginType are transient like realNameVerified, so a user restored from saved
     * JSON has 0 in both until setPartnerId and setLoginType run again.
     */
    private transient int partnerId;
    private transient int loginType;

    /**
     * newInstance, create and getInstance are interchangeable: each builds a new object with every
     * field at its default, and none keeps a shared instance, so two calls never return the same
     * user.
     */
    public static UserData newInstance() {
        return new UserData();
    }

    public static UserData create() {
        return new UserData();
    }

    /** A new, empty user (the main screen fills it from its saved state and then publishes it). */
    public static UserData getInstance() {
        return new UserData();
    }

    /**
     * Has no setter, so only a JSON read fills it; on a user built by a factory it stays 0.
     */
    public int getCloudListVersion() {
        return cloudListVersion;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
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

    /**
     * Differs from setNickName only in case and just forwards to it, so both write the one
     * nickName field.
     */
    public void setNickname(String nickName) {
        setNickName(nickName);
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Writes the field that both getImageUrl and getPicture return.
     */
    public void setUserImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getScore() {
        return score;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /**
     * getYearType, getYearVipType and getYearVomType all return yearVipType, which no method here
     * sets; only a JSON read gives it a value.
     */
    public int getYearType() {
        return yearVipType;
    }

    public int getYearVipType() {
        return yearVipType;
    }

    public String getVipBeginTime() {
        return vipBeginTime;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public String getVipClearDay() {
        return vipClearDay;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMemo() {
        return memo;
    }

    public String getSignature() {
        return signature;
    }

    public String getTags() {
        return tags;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSecurityEmail() {
        return securityEmail;
    }

    public String getBindMail() {
        return bindMail;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getMusicType() {
        return musicType;
    }

    /**
     * Reads mIsOld, the field that setOldFlag writes.
     */
    public int getMIsOld() {
        return mIsOld;
    }

    public void setOldFlag(int isOld) {
        this.mIsOld = isOld;
    }

    public String getMusicBeginTime() {
        return musicBeginTime;
    }

    public long getMusicEndTime() {
        return musicEndTime;
    }

    public String getMusicResetTime() {
        return musicResetTime;
    }

    public int getRoamType() {
        return roamType;
    }

    public String getRoamBeginTime() {
        return roamBeginTime;
    }

    public String getRoamEndTime() {
        return roamEndTime;
    }

    public int getChildIsVip() {
        return childIsVip;
    }

    public long getChildVipEndTime() {
        return childVipEndTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getLoveSign() {
        return loveSign;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getStatus() {
        return status;
    }

    public int getRegisterState() {
        return registerState;
    }

    /**
     * account, kubi, email and sign can be set here, but this class has no getter for them; Gson
     * still writes them out when the object is serialized.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setKubi(int kubi) {
        this.kubi = kubi;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getYearVomType() {
        return yearVipType;
    }

    /**
     * Returns the same vipType as getVipType, so a value passed to setVipType shows here too.
     */
    public int getLocalVipType() {
        return vipType;
    }

    /**
     * Casts away the upper 32 bits of userid. For example, 42 stays 42, but 2147483648 becomes
     * -2147483648, so the result matches getUserid only for ids that fit in an int.
     */
    public int getUseridInt32() {
        return (int) userid;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this user;
     * setBusi_vip likewise keeps the caller's own array.
     */
    public BusiVip[] getBusi_vip() {
        return busiVip;
    }

    public void setBusi_vip(BusiVip[] busiVip) {
        this.busiVip = busiVip;
    }

    public String getNativeToken() {
        return nativeToken;
    }

    public String getPicture() {
        return imageUrl;
    }

    public String getLoginExtra() {
        return loginExtra;
    }

    public String getLoginExtension() {
        return loginExtension;
    }

    /**
     * True only when the reply's auto_login is exactly 1; a 0, any other number or a missing key
     * gives false.
     */
    public boolean getLoginFlag() {
        return loginFlag == 1;
    }

    public boolean isRealNameVerified() {
        return realNameVerified;
    }

    public void setRealNameVerified(boolean realNameVerified) {
        this.realNameVerified = realNameVerified;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
