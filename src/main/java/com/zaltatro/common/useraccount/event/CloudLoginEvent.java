package com.zaltatro.common.useraccount.event;

import com.zaltatro.common.useraccount.entity.TokenEntity;

/** The cloud login page's result: {@code result} 1 logged in (with its token), 2 failed. */
public class CloudLoginEvent {

    public final int result;
    public final int type;
    public final TokenEntity token;

    public CloudLoginEvent(int result, int type, TokenEntity token) {
        this.result = result;
        this.type = type;
        this.token = token;
    }
}
