/*
 * Stand-in for the short video banner ad request (ads are not rebuilt): there is no ad service,
 * so a video's banner is the one its caller cached for it, else one with no ads.
 */
package com.zaltatro.android.app.player.shortvideo.protocol;

import com.zaltatro.android.app.player.shortvideo.entity.ShortVideoBanner;

import java.util.concurrent.Callable;

import rx.Observable;

public class BannerProtocol {

    /** The caller's cache of one video's banner, and whether it holds banners back now. */
    public interface BannerProtocolCallback {
        boolean shouldBlock();

        ShortVideoBanner loadCache(String videoId);

        void saveCache(ShortVideoBanner banner, String videoId);
    }

    public Observable<ShortVideoBanner> request(final BannerProtocolCallback callback, final String videoId) {
        return Observable.fromCallable(new Callable<ShortVideoBanner>() {
            @Override
            public ShortVideoBanner call() {
                ShortVideoBanner cached = callback.loadCache(videoId);
                return cached != null ? cached : new ShortVideoBanner();
            }
        });
    }
}
