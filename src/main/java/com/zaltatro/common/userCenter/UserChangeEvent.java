package com.zaltatro.common.userCenter;

/** Posted when the signed-in user changes (log in, log out, switch): pages bound to a user's state rebind. */
public class UserChangeEvent {
}
