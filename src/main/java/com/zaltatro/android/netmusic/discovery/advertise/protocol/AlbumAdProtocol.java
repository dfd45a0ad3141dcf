package com.zaltatro.android.netmusic.discovery.advertise.protocol;

import android.content.Context;

import com.zaltatro.android.netmusic.discovery.advertise.entity.AlbumAdItem;

import java.util.ArrayList;

/**
 * The ads under an album's songs. Stand-in: the ad service is not rebuilt here, so an album has no
 * ads and the page shows none.
 */
public class AlbumAdProtocol {

    public AlbumAdProtocol(Context context) {
    }

    public ArrayList<AlbumAdItem> request(int albumId) {
        return new ArrayList<>();
    }
}
