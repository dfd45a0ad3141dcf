package com.zaltatro.common.useraccount.entity;

/**
 * What a phone login sends besides the number and code: for a one-key (carrier) login, the carrier's access
 * id, key, operator and token, its token parameters and the profile it brought; the user id to sign in as.
 */
public class MobileLoginInfo {

    /** The profile a one-key login brought along. */
    public static class Profile {
        public String nickname;
        public String description;
        public String photo;
    }

    protected boolean oneKeyLogin;
    protected String userId;
    protected String verifyUserId;
    protected String accessId;
    protected String accessKey;
    protected String commOper;
    protected String accessToken;
    protected Profile profile;
    protected LoginTokenInfo.TeleSecurityParam tokenParams;

    public boolean isOneKeyLogin() {
        return oneKeyLogin;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerifyUserId() {
        return verifyUserId;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getCommOper() {
        return commOper;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Profile getProfile() {
        return profile;
    }

    public LoginTokenInfo.TeleSecurityParam getTokenParams() {
        return tokenParams;
    }
}
