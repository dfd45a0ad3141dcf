/*
 * Models a JSON reply that Gson builds: each @SerializedName binds a private field to the JSON key
 * shown, so a field can be renamed freely but its key string cannot. The outer object carries the
 * reply's status, error text and errcode, and the nested BabyInfo carries the profile under the
 * data key. Gson writes private fields directly, so fields that have only a getter are still
 * filled from the JSON. The setters let code patch a parsed copy in place. A key missing from the
 * JSON leaves its field at 0 or null.
 */
package com.zaltatro.android.child.api;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.common.base.INoProguard;

public class BabyInfoResponse implements INoProguard {

    /**
     * status and errcode are separate ints. A missing key leaves either one at 0, so a 0 cannot
     * tell an absent key from an explicit 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    /**
     * Stays null when the data key is absent or JSON null, so callers must null-check getData()
     * before reading the profile.
     */
    @SerializedName("data")
    private BabyInfo data;
    @SerializedName("errcode")
    private int errcode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public BabyInfo getData() {
        return data;
    }

    public void setData(BabyInfo data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    /**
     * Static, so Gson can create it without an outer BabyInfoResponse instance; unlike the outer
     * class, it implements no interface.
     */
    public static class BabyInfo {

        /**
         * An int, so a JSON number above 2147483647 does not fit and fails to parse rather than
         * wrapping.
         */
        @SerializedName("id")
        private int id;
        /**
         * Held as a long, so ids past the int range parse without loss; this class offers a setter
         * for it and no getter.
         */
        @SerializedName("userid")
        private long userId;
        @SerializedName("kid_school_name")
        private String kidSchoolName;
        @SerializedName("class_name")
        private String className;
        /**
         * isCorporate and isTeacher are ints, not booleans, so they hold whatever number the JSON
         * sends; comparing them against 0 or 1 is left to callers.
         */
        @SerializedName("is_corporate")
        private int isCorporate;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("sex")
        private int sex;
        @SerializedName("class_code")
        private String classCode;
        /**
         * avatar, new_avatar and default_avatar arrive as three separate strings, and this class
         * returns each one as sent without choosing between them.
         */
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("new_avatar")
        private String newAvatar;
        @SerializedName("school_name")
        private String schoolName;
        @SerializedName("is_teacher")
        private int isTeacher;
        @SerializedName("avatar_check_status")
        private int avatarCheckStatus;
        /**
         * age_group and age below are stored independently: nothing here derives one from the
         * other, and only ageGroup has a setter.
         */
        @SerializedName("age_group")
        private int ageGroup;
        /** 0 while the baby keeps the default avatar, which is then sent instead of avatar. */
        @SerializedName("avatar_type")
        private int avatarType;
        @SerializedName("default_avatar")
        private String defaultAvatar;
        /**
         * An absent age or level key leaves 0, which reads the same as an explicit 0.
         */
        @SerializedName("age")
        private int age;
        @SerializedName("level")
        private int level;
        /** 0 while the baby keeps the default name, which is then shown instead of name. */
        @SerializedName("name_type")
        private int nameType;
        @SerializedName("name")
        private String name;
        @SerializedName("default_name")
        private String defaultName;
        /**
         * Kept as the raw string from the JSON; no date parsing or format check happens here.
         */
        @SerializedName("birthday")
        private String birthday;
        /** 0 while the server holds no baby info for the user yet. */
        @SerializedName("info_status")
        private int infoStatus;
        /**
         * A long copied from update_time; its unit is neither checked nor converted here.
         */
        @SerializedName("update_time")
        private long updateTime;
        @SerializedName("username")
        private String userName;
        /** 1 while the baby's VIP is on. */
        @SerializedName("vip_status")
        private int vipStatus;
        /** 1 while the baby is linked to a parent's account. */
        @SerializedName("link_status")
        private int linkStatus;
        /**
         * description, default_description and extra_description are returned as sent, with no
         * fallback from one to another when a value is null.
         */
        @SerializedName("description")
        private String description;
        @SerializedName("default_description")
        private String defaultDescription;
        @SerializedName("extra_description")
        private String extraDescription;

        public int getVipStatus() {
            return vipStatus;
        }

        public int getLinkStatus() {
            return linkStatus;
        }

        public String getDescription() {
            return description;
        }

        public String getDefaultDescription() {
            return defaultDescription;
        }

        public String getExtraDescription() {
            return extraDescription;
        }

        public int getAge() {
            return age;
        }

        public int getLevel() {
            return level;
        }

        public int getNameType() {
            return nameType;
        }

        public String getName() {
            return name;
        }

        public String getDefaultName() {
            return defaultName;
        }

        public int getAvatarType() {
            return avatarType;
        }

        public String getDefaultAvatar() {
            return defaultAvatar;
        }

        public int getId() {
            return id;
        }

        public String getKidSchoolName() {
            return kidSchoolName;
        }

        public String getClassName() {
            return className;
        }

        public int getIsCorporate() {
            return isCorporate;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Setters change only this in-memory copy; nothing in this class sends the change
         * anywhere.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getClassCode() {
            return classCode;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getIsTeacher() {
            return isTeacher;
        }

        public int getAvatarCheckStatus() {
            return avatarCheckStatus;
        }

        public void setAvatarCheckStatus(int avatarCheckStatus) {
            this.avatarCheckStatus = avatarCheckStatus;
        }

        public int getAgeGroup() {
            return ageGroup;
        }

        public void setAgeGroup(int ageGroup) {
            this.ageGroup = ageGroup;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNewAvatar() {
            return newAvatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getInfoStatus() {
            return infoStatus;
        }

        public void setInfoStatus(int infoStatus) {
            this.infoStatus = infoStatus;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
