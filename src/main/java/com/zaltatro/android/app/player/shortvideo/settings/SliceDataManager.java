/*
 * Process-wide singleton holding short-video state for the current song. It forwards video-info
 * calls to a SliceSvDataDelegate and slice-list calls to a SliceDataDelegate. It keeps its own
 * state too: the chosen theme, per-line play start times, a set of cache keys, and video lists
 * cached per location and id. Each piece of that state has its own lock (themeLock, listLock, the
 * startPlayTimes map, the class object for cachedIds), so calls on different pieces do not block
 * each other. updateSlices feeds both delegates, and resetData clears the delegates, the caches,
 * the theme, SliceFilter and VideoInteractionCache.
 */
package com.zaltatro.android.app.player.shortvideo.settings;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.playback.SliceDataDelegate;
import com.zaltatro.android.app.player.shortvideo.playback.SliceFilter;
import com.zaltatro.android.app.player.shortvideo.playback.VideoInteractionCache;
import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SliceDataManager {

    /**
     * volatile so the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile SliceDataManager instance;
    /**
     * Joins the two parts of every map key; for example, location 3 and id "abc" become "3-abc".
     */
    private final String keySeparator="-";
    /**
     * Zero-length arrays used only as lock objects: themeLock guards currentTheme and listLock
     * guards sliceListCache.
     */
    private final Byte[] themeLock=new Byte[0];
    private final Byte[] listLock=new Byte[0];
    private SliceSvDataDelegate svDataStore;
    private SliceDataDelegate sliceStore;

    public static  SliceDataManager getInstance() {
        if (instance == null) {
            synchronized (SliceDataManager.class) {
                if (instance == null) {
                    instance = new SliceDataManager();
                }
            }
        }
        return instance;
    }

    private SliceDataManager() {
        svDataStore=new SliceSvDataDelegate();
        sliceStore=new SliceDataDelegate();
    }
    /**
     * Returns a copy taken under the class lock, so callers can iterate without holding it; it is
     * null until the first addCachedId and again after resetData.
     */
    HashSet<String> getCachedIds() {
        synchronized (SliceDataManager.class) {
            return cachedIds == null ? null : new HashSet<>(cachedIds);
        }
    }
    /**
     * The set is created lazily, and adding a key that is already present changes nothing.
     */
    public void addCachedId(String cacheKey) {
        synchronized (SliceDataManager.class) {
            if (cachedIds==null) {
                cachedIds=new HashSet<>();
            }
            cachedIds.add(cacheKey);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////SVDataStore 属性方法////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    public void start(long bottomViewHeight) {
        svDataStore.start(bottomViewHeight);
    }

    public void recordPlay(SliceVideoParam sliceVideoParm) {
        svDataStore.recordPlay(sliceVideoParm);
    }

    public SvVideoInfoEntity getSvVideoInfo(boolean delete, SliceVideoParam sliceVideoParm) {
        return svDataStore.getSvVideoInfo(delete,sliceVideoParm);
    }

    public ArrayList<String> getVideoIds() {
        return svDataStore.getVideoIds();
    }

    public void loadDelayed(SliceVideoParam sliceVideoParm){
        svDataStore.loadDelayed(sliceVideoParm);
    }

    public boolean hasPlayedType(String targetId, int ktype,int kmodetype) {
        return svDataStore.hasPlayedType(targetId,ktype,kmodetype);
    }

    public boolean hasOfflineType(String targetId, int ktype,int kmodetype) {
        return svDataStore.hasOfflineType(targetId,ktype,kmodetype);
    }

    /** The song's slice still holds a video ad to place. */
    public boolean hasVideoAd(long mixId, String sliceId) {
        return svDataStore.hasVideoAd(mixId, sliceId);
    }

    public void removePlayedAd(long mixId, String sliceId) {
        svDataStore.removePlayedAd(mixId, sliceId);
    }

    // 本次进程是否已经上报过此视频
    public boolean hasPlayTrace(long sliceId, String videoId) {
        return svDataStore.hasPlayTrace(sliceId, videoId);
    }

    public void recordPlayTrace(long sliceId, String videoId) {
        svDataStore.recordPlayTrace(sliceId,videoId);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////Theme 属性方法////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    private SvThemeEntity.DataBean currentTheme;
    /**
     * Returns true only when the stored theme changes, comparing with the bean's equals. Passing
     * null while a theme is set replaces it with null and returns true.
     */
    public boolean updateTheme(SvThemeEntity.DataBean dataBean) {
        synchronized (themeLock){
            if (currentTheme!=null&&currentTheme.equals(dataBean)) {
                return false;
            }
            currentTheme=dataBean;
            return true;
        }
    }

    /** The theme the song's slices list first is taken while none is chosen. */
    public void setDefaultTheme(SvThemeEntity.DataBean dataBean) {
        synchronized (themeLock) {
            // Only fills an empty slot, so a theme set through updateTheme is never overridden
            // here.
            if (currentTheme == null) {
                currentTheme = dataBean;
            }
        }
    }

    public int getThemeId() {
        synchronized (themeLock) {
            // 0 stands for no theme chosen.
            return currentTheme==null?0:currentTheme.theme_id;
        }
    }

    /** When the video of a theme's line started playing (ms), keyed theme + "-" + line; let go when the song changes. */
    private final HashMap<String, Long> startPlayTimes = new HashMap<>();
    /**
     * Song the start times belong to; it starts at 0, so a first setMixId(0) keeps any times
     * already stored.
     */
    private long mixId;

    public long getStartPlayTime(int themeId, int lineNumber) {
        synchronized (startPlayTimes) {
            Long time = startPlayTimes.get(themeId + keySeparator + lineNumber);
            return time == null ? 0 : time;
        }
    }

    public void setStartPlayTime(int themeId, int lineNumber, long time) {
        synchronized (startPlayTimes) {
            startPlayTimes.put(themeId + keySeparator + lineNumber, time);
        }
    }

    /** The song whose slices are asked for: the start times of another song's lines are let go. */
    public void setMixId(long mixId) {
        // Times are cleared only when the song really changes, so repeated calls for the same song
        // keep them; resetData does not touch them.
        synchronized (startPlayTimes) {
            if (this.mixId != mixId) {
                startPlayTimes.clear();
            }
            this.mixId = mixId;
        }
    }

    /** The slice type the song's video requests carry (the pages' requests set none, so 0). */
    public int getSliceType() {
        return 0;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////Slice 属性方法////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    public void updateSlices(SliceListEntity sliceListEntity) {
        // The slice store is updated before the video-info store, and both get the same entity.
        sliceStore.setSliceData(sliceListEntity);
        svDataStore.updateSlices(sliceListEntity);
    }

    public float getSliceRatio() {
        return sliceStore.getSliceRatio();
    }

    public int getSliceCount() {
        return sliceStore.getSliceCount();
    }

    public String getCurrentSliceId() {
        return sliceStore.getCurrentSliceId();
    }

    public SliceListEntity.DataBean getSliceAt(int pos) {
        return sliceStore.getSliceAt(pos);
    }

    public String getCurrentSliceName() {
        return sliceStore.getCurrentSliceName();
    }

    public SliceListEntity.DataBean getFirstSlice() {
        return sliceStore.getFirstSlice();
    }

    public SliceListEntity.DataBean getLastSlice() {
        return sliceStore.getLastSlice();
    }

    public int getCurrentIndex() {
        return sliceStore.getCurIndex();
    }

    public boolean hasSliceData() {
        return sliceStore.hasCurrentSlice();
    }

    public void setCurrentIndex(int pos) {
        sliceStore.setCurIndex(pos);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////li 属性方法////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    public float getSliceProgress(String ki) {
        // Returns sliceStore's getSliceDuration for the given key, unchanged.
        return sliceStore.getSliceDuration(ki);
    }
    /**
     * This and the next two methods pass sliceStore's results through unchanged, under different
     * names from the delegate's (getSliceTimes, getSeekTime, getRowAndSeekTime).
     */
    public int[] getSliceRange(long slice_id,int kfrom,String sliceKey) {
        return sliceStore.getSliceTimes(slice_id, kfrom, sliceKey);
    }
    public long getSliceStartTime(int slicePosition, String sliceId) {
        return sliceStore.getSeekTime(slicePosition, sliceId);
    }
    public long[] getSliceTimes(long slice_id,String key,long startMemory) {
        return sliceStore.getRowAndSeekTime(slice_id, key, startMemory);
    }

    public void cacheSliceVideos(final int location,final String cacheId,final List<SvVideoInfoEntity.DataBean> svVideoInfoEntities) {
        synchronized (listLock) {
            // Null or empty lists are ignored, so no empty entry is created by this method.
            if (svVideoInfoEntities != null && svVideoInfoEntities.size() != 0) {
                if (sliceListCache == null) {
                    // A LinkedHashMap keeps keys in the order first cached, which is the order
                    // updateLikeAndTreadByVideoId walks them.
                    sliceListCache = new LinkedHashMap<>();
                }
                List<SvVideoInfoEntity.DataBean> currentSliceData = sliceListCache.get(location + keySeparator + cacheId);
                if (currentSliceData == null) {
                    // The caller's list is copied, so later changes to it do not reach the cache.
                    currentSliceData = new ArrayList<>(svVideoInfoEntities);
                } else {
                    // Merging appends, in order, each incoming item not already in the cached list
                    // by equals; for example, cached [A,B] plus incoming [B,C] gives [A,B,C].
                    List<SvVideoInfoEntity.DataBean> hasnoList = new ArrayList<>();
                    for (int i = 0; i < svVideoInfoEntities.size(); i++) {
                        SvVideoInfoEntity.DataBean dataBean = svVideoInfoEntities.get(i);
                        if (!currentSliceData.contains(dataBean)) {
                            hasnoList.add(dataBean);
                        }
                    }
                    currentSliceData.addAll(hasnoList);

                }
                // Stores the newly made list; in the merge case it puts back the same list object.
                sliceListCache.put(location + keySeparator + cacheId, currentSliceData);
            }
        }
    }



    /**
     * Video lists keyed location + "-" + cacheId; their beans are edited in place by
     * updateLiveInfo and updateLikeAndTreadByVideoId.
     */
    private HashMap<String,List<SvVideoInfoEntity.DataBean>> sliceListCache;
    /**
     * Guarded by the class lock, not listLock; resetData sets it back to null.
     */
    private HashSet<String> cachedIds;
    private  List<SvVideoInfoEntity.DataBean> getCachedSliceVideos(int location,String cacheId){
        synchronized (listLock) {
            if (sliceListCache == null) {
                return null;
            }
            return sliceListCache.get(location + keySeparator + cacheId);
        }
    }
    public void updateLiveInfo(int location, String cacheId, long userId, int roomId, int liveType) {
        synchronized (listLock) {
        // Taking listLock again inside getCachedSliceVideos is allowed because Java monitors are
        // reentrant.
        List<SvVideoInfoEntity.DataBean> dataBeans = getCachedSliceVideos(location, cacheId);
        if (dataBeans!=null) {
            for (SvVideoInfoEntity.DataBean dataBean:dataBeans) {
                // Every video by that user in this list gets the room id and live type, not just
                // the first.
                if (dataBean!=null&&dataBean.userid==userId) {
                    dataBean.room_id=roomId;
                    dataBean.live_type=liveType;
                }
            }
        }
        }
    }


    public  void updateLikeAndTreadByVideoId(int location, SvVideoInfoEntity.DataBean dataBean){
        synchronized (listLock) {
        if(sliceListCache!=null){
            for (Map.Entry<String,List<SvVideoInfoEntity.DataBean>> entry:sliceListCache.entrySet()) {
                // Skips the list keyed by this location and the bean's own slice_id, and updates
                // matching copies in every other list, including lists cached under other
                // locations.
                if(entry!=null&&!entry.getKey().equals(location + keySeparator + dataBean.slice_id)){
                    List<SvVideoInfoEntity.DataBean> dataBeans = entry.getValue();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        SvVideoInfoEntity.DataBean tempData = dataBeans.get(i);
                        if (tempData != null && tempData.video_id.equals(dataBean.video_id)) {
                            // Likes, treads and both flags are copied from the given bean's values
                            // in VideoInteractionCache onto this copy's entries.
                            VideoInteractionCache.getInstance().setLikes(tempData, VideoInteractionCache.getInstance().getLikes(dataBean));
                            VideoInteractionCache.getInstance().setTreads(tempData, VideoInteractionCache.getInstance().getTreads(dataBean));
                            VideoInteractionCache.getInstance().setIsLikes(tempData, VideoInteractionCache.getInstance().getIsLikes(dataBean));
                            VideoInteractionCache.getInstance().setIsTread(tempData, VideoInteractionCache.getInstance().getIsTread(dataBean));
                            if (isDebugLogEnabled() && KGLog.DEBUG) {
                                KGLog.debug(TAG, "updateLikeAndTreadByVideoId: videoId=" + dataBean.video_id + " likes=" + VideoInteractionCache.getInstance().getLikes(dataBean) + " is_likes=" + VideoInteractionCache.getInstance().getIsLikes(dataBean) + " treads=" + VideoInteractionCache.getInstance().getTreads(dataBean) + " is_tread=" + VideoInteractionCache.getInstance().getIsTread(dataBean));
                                KGLog.info(TAG, "updateLikeAndTreadByVideoId: ");
                            }
                            // Stops at the first match in each list, so later repeats of the same
                            // video in that list keep their old values.
                            break;
                        }
                    }
                }
            }

        }
        }
    }


    public void resetData(){
        if (KGLog.DEBUG) {
            KGLog.debug("SliceSvDataManager","resetData: sv");
        }
        // Each part is cleared under its own lock, one after another, rather than as one step; the
        // start times and mixId are not cleared here.
        svDataStore.reset();
        sliceStore.resetData();
        synchronized (listLock) {
            if (sliceListCache != null) {
                sliceListCache.clear();
            }
        }
        synchronized (themeLock) {
            currentTheme = null;
        }
        synchronized (SliceDataManager.class) {
            if (cachedIds != null) {
                cachedIds.clear();
            }
            // Set to null rather than left empty, so getCachedIds returns null afterwards.
            cachedIds = null;
        }
        SliceFilter.getInstance().clear();
        VideoInteractionCache.getInstance().clear();
    }



    // always off: keeps the detailed like/tread log silent
    private boolean isDebugLogEnabled() {
        return false;
    }

    private static final String TAG="SliceSvDataManager";
}
