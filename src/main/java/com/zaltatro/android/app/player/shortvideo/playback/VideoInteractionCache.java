/*
 * Keeps one shared like and tread state per video id, so every view of the same video reads and
 * updates the same values. cacheBean snapshots a bean's counts the first time its id is seen. Each
 * getter and setter derives the id with SvVideoIdUtil and goes to that entry under a read or write
 * lock. A bean without an id bypasses the cache, and its own fields are used directly.
 */
package com.zaltatro.android.app.player.shortvideo.playback;

import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.util.SvVideoIdUtil;

import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 统一管理Video 状态缓存，每一个Video 不需要自己缓存状态
 */
public class VideoInteractionCache {

    private static volatile VideoInteractionCache instance;
    /**
     * Maps video id to its state. Reads happen under the read lock; writes and clear happen under
     * the write lock.
     */
    private HashMap<String, CachedState> entries = new HashMap<>();
    /**
     * The read-write lock lets getters run together, while any setter, cacheBean or clear excludes
     * all other access.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public static VideoInteractionCache getInstance() {
        if (instance == null) {
            synchronized (VideoInteractionCache.class) {
                if (instance == null) {
                    instance = new VideoInteractionCache();
                }
            }
        }
        return instance;
    }

    private VideoInteractionCache() {

    }

    /**
     * Drops every entry; later getters return "" or -1 for ids that have one until cacheBean runs
     * again.
     */
    public void clear() {
        try {
            getLock().writeLock().lock();
            entries.clear();
        } finally {
            getLock().writeLock().unlock();
        }
    }


    private ReadWriteLock getLock() {
        return lock;
    }

    /**
     * 缓存一个新的视频状态
     */
    public void cacheBean(SvVideoInfoEntity.DataBean bean) {
        // The first bean cached for an id wins. A later bean with the same id leaves the stored
        // values unchanged, so values written through the setters are kept.
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        try {
            getLock().writeLock().lock();
            if (entries.containsKey(videoId)) {
                return;
            }
            CachedState state = new CachedState(bean.likes, bean.is_likes, bean.treads, bean.is_tread);
            entries.put(videoId, state);
        } finally {
            getLock().writeLock().unlock();
        }
    }

    /**
     * With no id, the bean's own field is returned. With an id but no entry, the result is "", not
     * the bean's value, so cacheBean must run first.
     */
    public String getLikes(SvVideoInfoEntity.DataBean bean) {
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            return bean != null ? bean.likes : "";
        }
        try {
            getLock().readLock().lock();
            CachedState state = entries.get(videoId);
            return state == null ? "" : state.likes;
        } finally {
            getLock().readLock().unlock();
        }
    }


    /**
     * The bean is updated in both branches. The cache is updated only if cacheBean already created
     * an entry; no entry is added here.
     */
    public void setLikes(SvVideoInfoEntity.DataBean bean, String likes) {
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            if (bean != null) {
                bean.likes = likes;
            }
            return;
        }
        bean.likes = likes;
        try {
            getLock().writeLock().lock();
            CachedState state = entries.get(videoId);
            if (state == null) {
                return;
            }
            state.likes = likes;
        } finally {
            getLock().writeLock().unlock();
        }
    }

    /**
     * Returns -1 when neither the bean nor the cache has a value to give.
     */
    public int getIsLikes(SvVideoInfoEntity.DataBean bean) {
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            return bean != null ? bean.is_likes : -1;
        }
        try {
            getLock().readLock().lock();
            CachedState state = entries.get(videoId);
            return state == null ? -1 : state.isLikes;
        } finally {
            getLock().readLock().unlock();
        }
    }

    public void setIsLikes(SvVideoInfoEntity.DataBean bean, int isLikes) {
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            if (bean != null) {
                bean.is_likes = isLikes;
            }
            return;
        }
        bean.is_likes = isLikes;
        try {
            getLock().writeLock().lock();
            CachedState state = entries.get(videoId);
            if (state == null) {
                return;
            }
            state.isLikes = isLikes;
        } finally {
            getLock().writeLock().unlock();
        }
    }

    /**
     * Follows the same rules as getLikes, applied to the tread count.
     */
    public String getTreads(SvVideoInfoEntity.DataBean bean) {
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            return bean != null ? bean.treads : "";
        }
        try {
            getLock().readLock().lock();
            CachedState state = entries.get(videoId);
            return state == null ? "" : state.treads;
        } finally {
            getLock().readLock().unlock();
        }
    }

    public void setTreads(SvVideoInfoEntity.DataBean bean, String treads) {
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            if (bean != null) {
                bean.treads = treads;
            }
            return;
        }
        bean.treads = treads;
        try {
            getLock().writeLock().lock();
            CachedState state = entries.get(videoId);
            if (state == null) {
                return;
            }
            state.treads = treads;
        } finally {
            getLock().writeLock().unlock();
        }
    }

    public int getIsTread(SvVideoInfoEntity.DataBean bean) {
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            return bean != null ? bean.is_tread : -1;
        }
        try {
            getLock().readLock().lock();
            CachedState state = entries.get(videoId);
            return state == null ? -1 : state.isTread;
        } finally {
            getLock().readLock().unlock();
        }
    }

    /**
     * Follows the same rules as setIsLikes, applied to the tread flag.
     */
    public void setIsTread(SvVideoInfoEntity.DataBean bean, int isTread) {
        String videoId = SvVideoIdUtil.getVideoId(bean);
        if (TextUtils.isEmpty(videoId)) {
            if (bean != null) {
                bean.is_tread = isTread;
            }
            return;
        }
        bean.is_tread = isTread;
        try {
            getLock().writeLock().lock();
            CachedState state = entries.get(videoId);
            if (state == null) {
                return;
            }
            state.isTread = isTread;
        } finally {
            getLock().writeLock().unlock();
        }
    }

    /**
     * Mutable holder for one video's values; it is changed only while the outer write lock is
     * held.
     */
    private class CachedState {

        private String likes;
        private int isLikes;
        private String treads;
        private int isTread;

        public CachedState(String likes, int isLikes, String treads, int isTread) {
            this.likes = likes;
            this.isLikes = isLikes;
            this.treads = treads;
            this.isTread = isTread;
        }
    }
}
