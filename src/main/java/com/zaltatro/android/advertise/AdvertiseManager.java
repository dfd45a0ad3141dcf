package com.zaltatro.android.advertise;

/**
 * Stand-in for the app's ad manager: ad services are not rebuilt here, so there are no ads to
 * load ahead.
 */
public class AdvertiseManager {

    private static final AdvertiseManager INSTANCE = new AdvertiseManager();

    public static AdvertiseManager getInstance() {
        return INSTANCE;
    }

    public void preload() {
    }
}
