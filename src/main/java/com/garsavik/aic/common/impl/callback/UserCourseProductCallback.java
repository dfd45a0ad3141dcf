/*
 * Delivers user data on success; failures use the inherited code and message.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.UserData;

public interface UserCourseProductCallback extends BasicsCallback {

    void onSuccess(UserData userData);
}
