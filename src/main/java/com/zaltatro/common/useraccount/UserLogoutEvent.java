package com.zaltatro.common.useraccount;

/**
 * Posted when the user has logged out.
 */
public class UserLogoutEvent {
}
