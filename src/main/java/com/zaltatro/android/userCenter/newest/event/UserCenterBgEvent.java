/*
 * Carries the new background's entity to event-bus subscribers; BgPresenter posts one after saving
 * the image path.
 */
package com.zaltatro.android.userCenter.newest.event;

import com.zaltatro.android.userCenter.newest.entity.UserCenterBgEntity;

/** The user centre's background was changed. */
public class UserCenterBgEvent {

    public final UserCenterBgEntity entity;

    public UserCenterBgEvent(UserCenterBgEntity entity) {
        this.entity = entity;
    }
}
