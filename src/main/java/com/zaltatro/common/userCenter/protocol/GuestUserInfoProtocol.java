package com.zaltatro.common.userCenter.protocol;

import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.userCenter.PersonalInfo;

/** A guest page's profile of a user, from the user centre's info. Blocks; call it off the main thread. */
public class GuestUserInfoProtocol {

    /** The user's profile (status 1), one with status 0 when the user centre has none, null when unreachable. */
    public PersonalInfo request(long userId, int type, int source) {
        GuestUserInfoEntity entity = UserCenterApi.getUserInfo(userId);
        PersonalInfo info = new PersonalInfo(userId, entity == null ? 0 : 1);
        if (entity != null) {
            info.setNickName(entity.getNickName());
            info.setAvatarUrl(entity.getAvatarUrl());
            info.setSignature(entity.getSignature());
            info.setVipType(entity.getSuperVipType());
        }
        return info;
    }
}
