package com.zaltatro.android.app.fanxing.live.util;

/** The live pages' Rx helpers ({@link RxUtils}) under the name the player's short-video mode imports. */
public class SubscriptionUtil extends RxUtils {
}
