/*
 * Base failure hook that every result callback here extends: an error code plus a message.
 */
package com.garsavik.aic.common.impl.callback;

public interface BasicsCallback {

    void onFailed(int errCode, String msg);
}
