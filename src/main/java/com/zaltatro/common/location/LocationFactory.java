package com.zaltatro.common.location;

import android.location.LocationManager;

/** Picks the location provider that a request uses (the network's), naming the caller for logs. */
public class LocationFactory {

    public static class Provider {
        public final String name;
        public final String tag;

        Provider(String name, String tag) {
            this.name = name;
            this.tag = tag;
        }
    }

    public static Provider create(String tag) {
        return new Provider(LocationManager.NETWORK_PROVIDER, tag);
    }
}
