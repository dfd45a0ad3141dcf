package com.zaltatro.common.useraccount.entity;

/**
 * A third-party (open platform) account a login uses: the partner, the user's open id there and its access
 * token.
 */
public class OpenPlatformInfo {

    private final int partnerId;
    private final String openId;
    private final String accessToken;

    public OpenPlatformInfo(int partnerId, String openId, String accessToken) {
        this.partnerId = partnerId;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
