package com.zaltatro.android.netmusic.discovery.advertise.protocol;

import android.content.Context;

import com.zaltatro.android.netmusic.discovery.advertise.model.AdResponse;

/**
 * Asks for the ads of a playlist page. Stand-in: the ad service is not rebuilt, so the answer
 * holds no ads.
 */
public class SpecialAdProtocol {

    public SpecialAdProtocol(Context context) {
    }

    public AdResponse request(String specialName, int specialId) {
        return new AdResponse();
    }
}
