package com.zaltatro.android.netmusic.discovery.advertise.model;

import java.util.ArrayList;
import java.util.List;

/** The ads of a page: those at the foot of its list and its banners. */
public class AdResponse {
    private final List<BottomAdItem> bottomAds = new ArrayList<>();
    private final List<BannerAdItem> bannerAds = new ArrayList<>();

    public List<BottomAdItem> getBottomAds() {
        return bottomAds;
    }

    public List<BannerAdItem> getBannerAds() {
        return bannerAds;
    }
}
