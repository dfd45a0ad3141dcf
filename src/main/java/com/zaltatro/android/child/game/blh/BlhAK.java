/*
 * Public user id, client id and token strings plus a long expiry value; the class implements
 * INoProguard.
 */
package com.zaltatro.android.child.game.blh;

import com.zaltatro.common.base.INoProguard;

/**
 * Description:步步乐活账号凭证
 */
public class BlhAK implements INoProguard {
    public String userId;
    public String clientId;
    public String userToken;
    public long expireTime;
}
