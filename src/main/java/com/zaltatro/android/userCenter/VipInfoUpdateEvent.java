package com.zaltatro.android.userCenter;

/**
 * Posted after the user's VIP data were fetched and stored.
 */
public class VipInfoUpdateEvent {
}
