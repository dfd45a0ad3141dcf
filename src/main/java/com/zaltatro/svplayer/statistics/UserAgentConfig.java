package com.zaltatro.svplayer.statistics;

/** The user agent that the video cache sends with its requests, naming the signed-in user. */
public class UserAgentConfig {

    private static final UserAgentConfig INSTANCE = new UserAgentConfig();

    private String userId = "";

    public static UserAgentConfig getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAgent() {
        return "svplayer/1.0 (uid " + userId + ")";
    }
}
