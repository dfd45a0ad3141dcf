package com.zaltatro.android.userCenter;

/**
 * Posted when the user centre's data (VIP state included) changed.
 */
public class UserCenterEvent {
}
