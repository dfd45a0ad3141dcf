/*
 * Caches ads per mix id, with each inner map keyed by slice id, and fetches them lazily. getAd
 * returns a cached entry. On the first miss for a mix id it starts one background request and
 * returns null, and the response is merged into the cache on an RxJava io thread. Every access to
 * the two collections synchronizes on the SvAdDelegate class object, so all instances share one
 * lock. clear() empties both the cache and the record of requested mix ids, so later misses
 * request again.
 */
package com.zaltatro.android.app.player.shortvideo.ad;

import android.util.Log;
import android.util.LongSparseArray;

import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;
import com.zaltatro.android.app.player.shortvideo.protocol.SvAdRequest;
import com.zaltatro.common.utils.KGLog;

import java.util.HashMap;
import java.util.HashSet;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SvAdDelegate {

    /**
     * The outer key is the mix id and the inner map goes from slice id to its ad. A mix id gets an
     * inner map as soon as its request returns any entity, even one with a failing status.
     */
    private LongSparseArray<HashMap<String, SvVideoADEntity.DataBean>> adCache = new LongSparseArray<>();
    /**
     * Mix ids already requested. An id stays here after a failed request, so it is not fetched
     * again until clear() runs.
     */
    private HashSet<Long> requestedMixIds = new HashSet<>();

    public SvVideoADEntity.DataBean getAd(SliceVideoParam param) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_SvAdDelegate", "getAd:" + param.toString());
        }
        synchronized (SvAdDelegate.class) {
            HashMap<String, SvVideoADEntity.DataBean> adDataMap = adCache.get(param.mixId);
            if (adDataMap == null) {
                // Only the first miss for a mix id triggers a request. Later misses return null
                // until the response fills adCache.
                if (!requestedMixIds.contains(param.mixId)) {
                    requestedMixIds.add(param.mixId);
                    requestAd(param);
                }
                return null;
            }
            return adDataMap.get(param.sliceId);
        }
    }

    private void requestAd(SliceVideoParam param) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_SvAdDelegate", "reqSvAD:" + param.toString());
        }
        // observeOn moves the blocking request and both subscriber actions onto an io thread, so
        // requestAd returns at once. A null entity from the request reaches the subscriber, while
        // a thrown exception goes to the error action.
        Observable.just(param).observeOn(Schedulers.io()).map(new Func1<SliceVideoParam, SvVideoADEntity>() {
            @Override
            public SvVideoADEntity call(SliceVideoParam param) {
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_SvAdDelegate", "reqSvAD execute");
                }
                SvVideoADEntity adEntity = new SvAdRequest(param).request();
                if (adEntity != null) {
                    adEntity.setMixID(param.mixId);
                }
                return adEntity;
            }
        }).subscribe(new Action1<SvVideoADEntity>() {
            @Override
            public void call(SvVideoADEntity adEntity) {

                synchronized (SvAdDelegate.class) {
                    if (adEntity != null) {
                        HashMap<String, SvVideoADEntity.DataBean> adDataMap = adCache
                                .get(adEntity.getMixID());
                        // The empty map is stored even when the status is not 1. Later getAd calls
                        // for this mix id then return null without requesting again.
                        if (adDataMap == null) {
                            adDataMap = new HashMap<>();
                            adCache.put(adEntity.getMixID(), adDataMap);
                        }
                        if (adEntity.getStatus() == 1 && adEntity.getData() != null) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_SvAdDelegate", "reqSvAD success");
                            }
                            for (SvVideoADEntity.DataBean dataBean : adEntity.getData()) {
                                // The line id is the bean's hash code behind a fixed prefix. A
                                // later bean with the same slice id replaces an earlier one in the
                                // map.
                                dataBean.setLine("kgcustom_" + dataBean.hashCode());
                                adDataMap.put(dataBean.getSlice_id(), dataBean);
                                if (KGLog.DEBUG) {
                                    KGLog.debug("xtc_SvAdDelegate", "reqSvAD dataBean:" + dataBean.toString());
                                }
                            }
                        } else {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_SvAdDelegate", "reqSvAD errorCode:" + adEntity.getErrcode());
                            }
                        }
                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_SvAdDelegate", "reqSvAD fail");
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_SvAdDelegate", "reqSvAD fail throwable:" + Log
                            .getStackTraceString(throwable));
                }
            }
        });
    }

    public void clear() {
        synchronized (SvAdDelegate.class) {
            adCache.clear();
            requestedMixIds.clear();
        }
    }

    public void removeAd(long mixId, String sliceId) {
        synchronized (SvAdDelegate.class) {
            HashMap<String, SvVideoADEntity.DataBean> adDataMap = adCache.get(mixId);
            if (adDataMap != null) {
                adDataMap.remove(sliceId);
            }
        }
    }

    public boolean hasAd(long mixId, String sliceId) {
        synchronized (SvAdDelegate.class) {
            // A key below zero means no response has been cached for this mix id yet.
            if (adCache.indexOfKey(mixId) < 0) {
                return false;
            }
            HashMap<String, SvVideoADEntity.DataBean> adDataMap = adCache.get(mixId);
            return adDataMap != null && adDataMap.containsKey(sliceId);
        }
    }
}
