package com.zaltatro.android.advertise.task;

/** Stand-in for the ad service's config fetch: this build shows no ads, so there is nothing to load. */
public class AdConfigLoader {

    public static void load() {
    }
}
