package com.garsavik.aic.common.bean;

import java.io.Serializable;

/**
 * The audio engine's token and its expiry time (milliseconds, as text).
 */
public class WarrantEntity implements Serializable {

    private String token;
    private String expireTime;

    public String getToken() {
        return token;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
