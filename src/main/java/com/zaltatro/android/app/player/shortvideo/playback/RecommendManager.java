/*
 * Looks up the recommendation shown for a short video's partner id. It tries a fresh in-memory
 * entry first, then a JSON entry in a disk cache, then a blocking GET request. updateRecommend
 * answers a memory hit at once. On a miss it records the caller in a per-id waiting list and runs
 * the disk and network lookup on the RxJava io scheduler, then hands the result to showRecommend
 * on the main thread. showRecommend stores a valid result in memory and notifies every live
 * waiting callback, so overlapping requests for one id share one lookup.
 */
package com.zaltatro.android.app.player.shortvideo.playback;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.zaltatro.android.app.player.shortvideo.entity.SvRecommendEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.network.RequestParams;
import com.zaltatro.common.utils.DiskCache;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.audioad.request.SimpleRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 管理播放视频对应的推荐信息
 */
public class RecommendManager {

    /**
     * Freshness window for both caches: 7 days in milliseconds, which is 604800000.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(7);

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile RecommendManager instance;

    /**
     * Callbacks waiting on an in-flight lookup, keyed by partner id; a list existing for an id
     * means a lookup for it is already running. Callbacks are held weakly, so a caller must keep
     * its own strong reference or the callback may be collected and skipped.
     */
    private SparseArray<ArrayList<WeakReference<RecommendCallback>>> listeners = new SparseArray<>();
    /**
     * Results that passed isValidEntity, keyed by partner id; stale entries are removed only when
     * they are read.
     */
    private SparseArray<SvRecommendEntity> memoryCache = new SparseArray<>();

    private DiskCache fileCache;

    public static RecommendManager getInstance() {
        if (instance == null) {
            synchronized (RecommendManager.class) {
                if (instance == null) {
                    instance = new RecommendManager();
                }
            }
        }
        return instance;
    }

    private RecommendManager() {
        // The disk cache lives under the app's private files directory; its keys come from
        // buildCacheKey.
        fileCache = DiskCache.open(KGCommonApplication.getContext().getFilesDir());
    }

    /**
     * Runs on the main thread with the result of getRecommendEntity, which is never null because
     * that method substitutes a placeholder carrying only the partner id.
     */
    private void showRecommend(final SvRecommendEntity svRecommendEntity) {
        if (isValidEntity(svRecommendEntity)) {
            if (KGLog.DEBUG) {
                KGLog.i("SvRecommendManager", "showRecommendView:" + svRecommendEntity.toString());
            }
            // Only valid entities reach the memory cache, so an invalid result leads to a new
            // lookup on the next updateRecommend for this id.
            memoryCache.put(svRecommendEntity.getParter_id(), svRecommendEntity);
            ArrayList<WeakReference<RecommendCallback>> list = listeners.get(svRecommendEntity.getParter_id());
            if (list != null) {
                if (KGLog.DEBUG) {
                    KGLog.i("SvRecommendManager", "showRecommendView:size" + list.size());
                }
                for (WeakReference<RecommendCallback> refer : list) {
                    RecommendCallback callback = refer.get();
                    if (callback != null) {
                        callback.onRecommend(svRecommendEntity);
                    }
                }
                listeners.remove(svRecommendEntity.getParter_id());
            }
        } else if (KGLog.DEBUG) {
            KGLog.i("SvRecommendManager", "showRecommendView svRecommendEntity get fail");
        }
        // Runs in both branches: on an invalid result the waiting callbacks are dropped without
        // being called, and the id is freed so a later request starts a new lookup.
        listeners.remove(svRecommendEntity.getParter_id());
    }

    /**
     * Returns the entry only while isFresh holds; a stale entry is evicted so the next request
     * goes to disk or network.
     */
    private SvRecommendEntity getFromMemoryCache(int parterId) {
        if (KGLog.DEBUG) {
            KGLog.i("SvRecommendManager", "fromMemoryCache parter_id:" + parterId);
        }
        SvRecommendEntity entity = memoryCache.get(parterId);
        if (entity != null) {
            if (isFresh(entity)) {
                if (KGLog.DEBUG) {
                    KGLog.i("SvRecommendManager", "fromMemoryCache valid");
                }
                return entity;
            } else {
                if (KGLog.DEBUG) {
                    KGLog.i("SvRecommendManager", "fromMemoryCache not valid");
                }
                memoryCache.remove(parterId);
                return null;
            }
        } else {
            if (KGLog.DEBUG) {
                KGLog.i("SvRecommendManager", "fromMemoryCache no found");
            }
        }
        return null;
    }


    /**
     * 更新 视频推荐信息
     */
    public void updateRecommend(final SvVideoInfoEntity.DataBean dataBean,
                                RecommendCallback callback) {
        // Ids of zero or below are ignored, and the callback is not called for them.
        if (dataBean == null || dataBean.parter_id <= 0) {
            return;
        }
        // A fresh memory hit calls back synchronously on the caller's thread and starts no work.
        SvRecommendEntity memoryCache = getFromMemoryCache(dataBean.parter_id);
        if (memoryCache != null) {
            if (callback != null) {
                callback.onRecommend(memoryCache);
            }
            return;
        }

        // A non-null list means a lookup for this id is running; the callback joins it and is
        // notified later by showRecommend.
        ArrayList<WeakReference<RecommendCallback>> list = listeners.get(dataBean.parter_id);
        if (list != null) {
            if (KGLog.DEBUG) {
                KGLog.i("SvRecommendManager", "updateRecommendView updateing parter_id:" + dataBean.parter_id);
            }
            list.add(new WeakReference<>(callback));
            return;
        }

        if (KGLog.DEBUG) {
            KGLog.i("SvRecommendManager", "updateRecommendView start update parter_id:" + dataBean.parter_id);
        }
        list = new ArrayList<>();
        list.add(new WeakReference<>(callback));
        listeners.put(dataBean.parter_id, list);
        // Observable.just emits the id, observeOn(io) moves the blocking disk and network work off
        // the caller, and the second observeOn brings the result back to the main thread.
        Observable.just(dataBean.parter_id).observeOn(Schedulers.io())
                .map(new Func1<Integer, SvRecommendEntity>() {
                    @Override
                    public SvRecommendEntity call(Integer o) {
                        return getRecommendEntity(o);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvRecommendEntity>() {
                    @Override
                    public void call(SvRecommendEntity svRecommendEntity) {
                        showRecommend(svRecommendEntity);
                    }
                });
    }

    /**
     * Tries disk first, then network; when both miss, a bare entity with only the partner id set
     * is returned so showRecommend can still clear that id's waiting list.
     */
    private SvRecommendEntity getRecommendEntity(int parterId) {
        SvRecommendEntity entity = getFromFileCache(parterId);
        if (entity != null) {
            if (KGLog.DEBUG) {
                KGLog.i("SvRecommendManager", "getSvRecommendEntityCache ok entity:" + entity.toString());
            }
            return entity;
        } else {
            entity = fetchFromNet(parterId);
            if (entity == null) {
                entity = new SvRecommendEntity();
                entity.setParter_id(parterId);
            }
            return entity;
        }
    }

    /**
     * Parse data from cache file.
     *
     * @return null if invalid data.
     */
    private synchronized SvRecommendEntity getFromFileCache(int parterId) {
        // Synchronized with saveToFileCache on the same instance, so disk reads and writes for
        // recommendations do not interleave.
        SvRecommendEntity data = null;
        try {
            String json = fileCache.getString(buildCacheKey(parterId));
            if (!TextUtils.isEmpty(json)) {
                data = new Gson().fromJson(json, SvRecommendEntity.class);
                // A stale entry is overwritten with an empty string, which the isEmpty check
                // treats as absent on later reads.
                if (data != null && !isFresh(data)) {
                    // Cache invalid.
                    fileCache.put(buildCacheKey(parterId), "");
                    return null;
                }
            }
        } catch (Exception e) {
        }

        return data;
    }

    /**
     * A result counts only with status 1, non-null data and a non-empty title; anything else is
     * neither cached in memory nor passed to callbacks.
     */
    private boolean isValidEntity(SvRecommendEntity svRecommendEntity) {
        return svRecommendEntity != null
                && svRecommendEntity.getStatus() == 1
                && svRecommendEntity.getData() != null
                && !TextUtils.isEmpty(svRecommendEntity.getData().getTitle());
    }


    private boolean isFresh(SvRecommendEntity data) {
        // Uses the absolute difference, so a timestamp up to 7 days in the future also counts as
        // fresh. Example: stamped 3 days ago gives 259200000 ms, within 604800000, so it is fresh;
        // 8 days ago is stale.
        return data != null && Math.abs(System.currentTimeMillis() - data.getLastUpdateTime()) <= CACHE_DURATION;
    }

    /**
     * Get data from network.
     *
     * @return null if fetch failed.
     */
    private SvRecommendEntity fetchFromNet(int parterId) {
        // Blocking request through execute; updateRecommend runs it on the io thread.
        SvRecommendEntity svRecommendEntity = (SvRecommendEntity)
                new SimpleRequest<SvRecommendEntity>(SvRecommendEntity.class)
                        .urls(new String[]{"https://video.example/v1/video/parter"})
                        .tag("SvRecommend")
                        .method("GET")
                        .retry(false)
                        .params(RequestParams.create()
                                .appId(new String[]{"appid"})
                                .clientVer(new String[]{"clientver"})
                                .mid("mid")
                                .clientTime("clienttime")
                                .dfid("dfid")
                                .put("parter_id", String.valueOf(parterId))
                                .userId("userid")
                                .token(new String[]{"token"})
                                .build(""))
                        .execute();

        SvRecommendEntity data = null;

        if (isValidEntity(svRecommendEntity)) {
            if (KGLog.DEBUG) {
                KGLog.i("SvRecommendManager", "getSvRecommendEntityNet ok entity:" + svRecommendEntity.toString());
            }
            // This timestamp is what isFresh measures in both caches, and it is saved inside the
            // JSON so it survives restarts.
            svRecommendEntity.setLastUpdateTime(System.currentTimeMillis());
            // The requested partner id overrides whatever the response carried, so the entry
            // matches the key it is stored and looked up under.
            svRecommendEntity.setParter_id(parterId);
            saveToFileCache(parterId, svRecommendEntity);
            data = svRecommendEntity;
        }

        return data;
    }

    private String buildCacheKey(int parterId) {
        // For example, partner id 42 gives the key "parter_id#42".
        return "parter_id#" + parterId;
    }

    /**
     * Serialization and disk errors are swallowed; fetchFromNet still returns the entity, it is
     * just not persisted.
     */
    private synchronized void saveToFileCache(int parterId, SvRecommendEntity data) {
        try {
            String json = new Gson().toJson(data);
            fileCache.put(buildCacheKey(parterId), json);
        } catch (Exception e) {
        }
    }

    /**
     * Receives a valid entity, either synchronously from updateRecommend on a memory hit or on the
     * main thread after a lookup.
     */
    public interface RecommendCallback {
        void onRecommend(SvRecommendEntity entity);
    }


}
