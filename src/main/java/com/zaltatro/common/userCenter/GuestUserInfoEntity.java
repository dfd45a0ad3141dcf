/*
 * Holds one user's profile as the server's JSON gives it, filled by Gson straight into the private
 * fields, so each field name must match its JSON key. Most fields only have getters; setters exist
 * for the counts, the name and avatar sources and a few states that pages change in place.
 * prepare() only touches the name, avatar and background fields; until it runs, those may be null.
 * Between pages the whole object travels as one JSON string in the Parcel, produced and read by
 * Gson in the same form as the server's data.
 */
package com.zaltatro.common.userCenter;

/**
 * A user as the user centre shows them (the signed-in user or a guest): names and avatars from up
 * to three sources, background, counts, VIP and talent marks, singer and student details. Read
 * from the server's JSON (Gson) and from the cached copy; prepare() fills the names and pictures
 * that the server left empty from the next source.
 */
public class GuestUserInfoEntity implements android.os.Parcelable {
    /**
     * Every field is filled by Gson from the JSON key of the same name; a key that is absent
     * leaves the Java default (0, false or null), so an int of 0 can mean either zero or not sent.
     */
    private int accountAuthType;
    private String accountNumber;
    private int accountType;
    private int anchorLevel;
    private String area;
    private int artistType;
    /**
     * The avatar's three sources, tried in this order by prepare(); avatarUrl becomes the first
     * non-empty one.
     */
    private String avatarUrl;
    private String avatarUrlSource2;
    private String avatarUrlSource3;
    private String backgroundUrl;
    /**
     * backgroundUrlAlt and backgroundUrlCompact fall back to backgroundUrl, which itself falls
     * back to the resolved avatarUrl.
     */
    private String backgroundUrlAlt;
    private String backgroundUrlCompact;
    private String badgeUrl;
    private String bio;
    private int fansCount;
    private int followingCount;
    private int friendCount;
    private int gender;
    private String guestKey;
    private int kidsSingerFlag;
    private long kugouId;
    private long lastSeenTime;
    private int level;
    private int likeCount;
    /**
     * likeState is written through setIsLike, not through a setter of its own name; likeCount is a
     * separate field and is not changed with it.
     */
    private int likeState;
    private long listenMinutes;
    private int musicPackType;
    /**
     * nickName falls back to the two source names and then to userNameDefault, in that order,
     * inside prepare().
     */
    private String nickName;
    private String nickNameSource2;
    private String nickNameSource3;
    private int privilege;
    private int relationState;
    private String registerTime;
    private int residentSingerFlag;
    private String schoolName;
    private String signature;
    private long singerId;
    private String singerName;
    private String singerTitle;
    private int singerType;
    private int studentAuthStatus;
    private int studentState;
    private int superVipType;
    private int talentLevel;
    private String talentTitle;
    private int talentType;
    private String tarentoTitle;
    private long userId;
    /**
     * userNameAlt and userNameCompact fall back to userNameDefault, which in turn falls back to
     * the resolved nickName.
     */
    private String userNameAlt;
    private String userNameCompact;
    private String userNameDefault;
    private int userType;
    private int vipLevel;
    private int vipType;
    private int visitCount;
    /**
     * These flags are read as sent; nothing in this class derives them from the type or level ints
     * above.
     */
    private boolean artist;
    private boolean expert;
    private boolean musician;
    private boolean profileVisible;
    private boolean showDetail;
    private boolean singer;
    private boolean talent;
    private boolean tarento;
    private boolean verified;
    private boolean vipA;
    private boolean vipB;
    private boolean vipC;

    public int getAccountAuthType() {
        return accountAuthType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getArea() {
        return area;
    }

    public int getArtistType() {
        return artistType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrlSource2() {
        return avatarUrlSource2;
    }

    public void setAvatarUrlSource2(String avatarUrlSource2) {
        this.avatarUrlSource2 = avatarUrlSource2;
    }

    public String getAvatarUrlSource3() {
        return avatarUrlSource3;
    }

    public void setAvatarUrlSource3(String avatarUrlSource3) {
        this.avatarUrlSource3 = avatarUrlSource3;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBackgroundUrlAlt() {
        return backgroundUrlAlt;
    }

    public String getBackgroundUrlCompact() {
        return backgroundUrlCompact;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getBio() {
        return bio;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getGender() {
        return gender;
    }

    public String getGuestKey() {
        return guestKey;
    }

    public int getKidsSingerFlag() {
        return kidsSingerFlag;
    }

    public long getKugouId() {
        return kugouId;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }

    public int getLevel() {
        return level;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeState() {
        return likeState;
    }

    public long getListenMinutes() {
        return listenMinutes;
    }

    public int getMusicPackType() {
        return musicPackType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickNameSource2() {
        return nickNameSource2;
    }

    public void setNickNameSource2(String nickNameSource2) {
        this.nickNameSource2 = nickNameSource2;
    }

    public String getNickNameSource3() {
        return nickNameSource3;
    }

    public void setNickNameSource3(String nickNameSource3) {
        this.nickNameSource3 = nickNameSource3;
    }

    /**
     * Returns the same field as getNickName; both spellings read nickName.
     */
    public String getNickname() {
        return nickName;
    }

    public int getPrivilege() {
        return privilege;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getResidentSingerFlag() {
        return residentSingerFlag;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSignature() {
        return signature;
    }

    public long getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSingerTitle() {
        return singerTitle;
    }

    public int getSingerType() {
        return singerType;
    }

    public int getStudentAuthStatus() {
        return studentAuthStatus;
    }

    public int getStudentState() {
        return studentState;
    }

    public int getSuperVipType() {
        return superVipType;
    }

    public int getTalentLevel() {
        return talentLevel;
    }

    public String getTalentTitle() {
        return talentTitle;
    }

    public int getTalentType() {
        return talentType;
    }

    public String getTarentoTitle() {
        return tarentoTitle;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNameAlt() {
        return userNameAlt;
    }

    public String getUserNameCompact() {
        return userNameCompact;
    }

    public String getUserNameDefault() {
        return userNameDefault;
    }

    public int getUserType() {
        return userType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipType() {
        return vipType;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public boolean isArtist() {
        return artist;
    }

    public boolean isExpert() {
        return expert;
    }

    public boolean isMusician() {
        return musician;
    }

    public boolean isProfileVisible() {
        return profileVisible;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public boolean isSinger() {
        return singer;
    }

    public boolean isTalent() {
        return talent;
    }

    public boolean isTarento() {
        return tarento;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isVipA() {
        return vipA;
    }

    public boolean isVipB() {
        return vipB;
    }

    public boolean isVipC() {
        return vipC;
    }

    /**
     * Stores the int as given into likeState, the value getLikeState returns.
     */
    public void setIsLike(int isLike) {
        this.likeState = isLike;
    }

    // The names the user centre's background preview calls (PreViewUserCenterBgFragment).

    /** A singer's, a musician's and an artist's accounts show their signature plainly and no VIP badge. */
    public boolean N() {
        // Returns the singer flag as sent by the server; M returns the musician flag and aa the
        // artist flag.
        return singer;
    }

    public boolean M() {
        return musician;
    }

    public boolean aa() {
        return artist;
    }

    /** The music pack type, the VIP type and the super VIP type, as the VIP badge reads them. */
    public int p() {
        // p, o and C return musicPackType, vipType and superVipType in that order, with no
        // mapping.
        return musicPackType;
    }

    public int o() {
        return vipType;
    }

    public int C() {
        return superVipType;
    }

    /** The relationship state (UserInfoFormatter). */
    public int getRelationState() {
        return relationState;
    }

    /**
     * Returns the first argument that is neither null nor empty, scanning left to right; with none
     * it returns the empty string, never null. For example firstOf(null, "", "Ann") gives "Ann"
     * and firstOf(null, "") gives "".
     */
    private static String firstOf(String... values) {
        for (String value : values) {
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return "";
    }

    /** Fills empty names, avatars and backgrounds from the other sources, so that none reads null. */
    public void prepare() {
        // The order of these steps matters: nickName is resolved before userNameDefault borrows
        // from it, and userNameDefault before the compact and alternate names borrow from it. With
        // every name null except userNameDefault "Bo", nickName becomes "Bo" and so do the compact
        // and alternate names; with every name empty, all become "".
        nickName = firstOf(nickName, nickNameSource2, nickNameSource3, userNameDefault);
        userNameDefault = firstOf(userNameDefault, nickName);
        userNameCompact = firstOf(userNameCompact, userNameDefault);
        userNameAlt = firstOf(userNameAlt, userNameDefault);
        // avatarUrl is resolved before backgroundUrl so that a missing background takes the
        // resolved avatar rather than a null or empty first source; the compact and alternate
        // backgrounds then copy the resolved background. Running prepare() again changes nothing,
        // since each field already holds its own first non-empty value, or is empty along with all
        // its sources.
        avatarUrl = firstOf(avatarUrl, avatarUrlSource2, avatarUrlSource3);
        backgroundUrl = firstOf(backgroundUrl, avatarUrl);
        backgroundUrlCompact = firstOf(backgroundUrlCompact, backgroundUrl);
        backgroundUrlAlt = firstOf(backgroundUrlAlt, backgroundUrl);
    }

    /** Handed between pages (the user info's editing) as its JSON, as the cached copy keeps it. */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes the whole object as one JSON string, so every field crosses the Parcel without a
        // matching list of reads; the reader must read exactly one string.
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<GuestUserInfoEntity> CREATOR = new Creator<GuestUserInfoEntity>() {
        @Override
        public GuestUserInfoEntity createFromParcel(android.os.Parcel in) {
            // Rebuilds the object from the single JSON string written by writeToParcel; fields
            // keep the values they had when written, so a prepared object arrives prepared.
            return new com.google.gson.Gson().fromJson(in.readString(), GuestUserInfoEntity.class);
        }

        @Override
        public GuestUserInfoEntity[] newArray(int size) {
            return new GuestUserInfoEntity[size];
        }
    };
}
