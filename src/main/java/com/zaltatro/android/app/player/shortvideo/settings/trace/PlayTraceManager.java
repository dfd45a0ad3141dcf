package com.zaltatro.android.app.player.shortvideo.settings.trace;

import com.zaltatro.android.app.player.shortvideo.ad.SvAdDelegate;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;
import com.zaltatro.android.app.player.shortvideo.settings.SvRecentPlayManager;

import java.util.HashSet;

/**
 * What the short videos of the song playing have used up: the videos whose play was reported (per play), and the
 * slice ads, each placed once and then taken from the slice.
 */
public class PlayTraceManager {

    private final HashSet<String> traces = new HashSet<>();
    private final SvAdDelegate adDelegate = new SvAdDelegate();

    /** The slice's ad, taken so that the slice places it once; null while it loads or when the slice has none. */
    public SvVideoADEntity.DataBean pollAd(SliceVideoParam param) {
        SvVideoADEntity.DataBean ad = adDelegate.getAd(param);
        if (ad != null) {
            adDelegate.removeAd(param.mixId, param.sliceId);
        }
        return ad;
    }

    /** The slice still holds an ad to place. */
    public boolean hasAd(long mixId, String sliceId) {
        return adDelegate.hasAd(mixId, sliceId);
    }

    /** The slice's ad was played: it is not placed again. */
    public void removeAd(long mixId, String sliceId) {
        adDelegate.removeAd(mixId, sliceId);
    }

    public synchronized boolean hasTrace(long playId, String videoId) {
        return traces.contains(playId + "-" + videoId);
    }

    /** The video's play is reported for this play; it counts as played recently too. */
    public void recordTrace(long playId, String videoId) {
        synchronized (this) {
            traces.add(playId + "-" + videoId);
        }
        SvRecentPlayManager.getInstance().record(videoId);
    }

    public void reset() {
        synchronized (this) {
            traces.clear();
        }
        adDelegate.clear();
    }
}
