/*
 * Tells the host when a user logs in, with the user id, and when they log out, with a long
 * interval.
 */
package com.garsavik.aic.common.impl.listener;

public interface UserDataListener {
    void userLogin(String userId);

    void userlogout(long interval);
}
