/*
 * Expands recommendation records since startTime into FmSongEntry items, where each record carries
 * parallel comma-separated lists of degrees, datelines and states and each position is one
 * occurrence. Occurrences are merged by hash, preferred/normal type and track type, then the list
 * is sorted newest first and cut to FmFeedbackConfig.MAX_RECOMMEND_SONGS. Only the first
 * MAX_RECOMMEND_SONGS records are examined.
 */
package com.zaltatro.android.app.personalfm.fmsongs;

import com.zaltatro.android.app.personalfm.data.RecommendSongDao;
import com.zaltatro.android.app.personalfm.data.RecommendSongs;
import com.zaltatro.android.mymusic.TrackTypeUtils;
import com.zaltatro.android.mymusic.config.FmFeedbackConfig;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.crash.CrashReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendSongLoader {
    private long startTime = 0;
    /**
     * When true, occurrences that rate only as the normal type are dropped; it must be set before
     * loadEntries.
     */
    private boolean skipLowRated = false;

    public RecommendSongLoader(long startTime) {
        this.startTime = startTime;
    }

    public void setSkipLowRated(boolean b) {
        skipLowRated = b;
    }
    
    public Collection<FmSongEntry> loadEntries() {
        List<FmSongEntry> entries = new ArrayList<FmSongEntry>();

        try {
            Map<String, FmSongEntry> map = new HashMap<String, FmSongEntry>();
            List<RecommendSongs.SongRecord> songs = RecommendSongDao.getSongsSince(startTime);
            if (songs == null || songs.size() <= 0) {
                return entries;
            }

            // top bounds how many records are read.
            int top = songs.size() > FmFeedbackConfig.MAX_RECOMMEND_SONGS ? FmFeedbackConfig.MAX_RECOMMEND_SONGS : songs.size();
            // limit caps new keys per record, taken from ExpandLimit in the expand config and
            // falling back to 10 when the key is absent or the text is not valid JSON.
            int limit = 10;
            try {
                String s = ConfigManager.getInstance().getString(ConfigKeys.PERSONAL_FM_EXPAND_CONFIG);
                JSONObject json = new JSONObject(s);
                limit = json.optInt("ExpandLimit", 10);
            } catch (JSONException e) {
                // 配置无效时使用默认值
            }
            
            for (int i = 0; i < top; ++i) {
                RecommendSongs.SongRecord song = songs.get(i);
                String[] degrees = song.getDegrees().split(",");
                String[] datelines = song.getDatelines().split(",");
                String[] states = song.getStates().split(",");

                String hash = song.getHash();
                long mixId = song.getMixId();

                // Walks backward from the last index the degree and dateline lists share; the
                // states list may be shorter and is bounds-checked below.
                int start = Math.min(degrees.length, datelines.length) - 1;
                int count = 0;
                // count rises only when a new key is made, so merged duplicates do not use up a
                // record's limit.
                for (int c = start; c >= 0 && count < limit; --c) {
                    long datelineL = 0;
                    double degreed = 0;
                    try {
                        // Degrees are stored in thousandths, so "2500" becomes 2.5; a parse
                        // failure leaves the degree at 0 (normal type) and may leave the dateline
                        // at 0.
                        long degreeL = Long.valueOf(degrees[c]);
                        degreed = degreeL / 1000.0;
                        datelineL = Long.valueOf(datelines[c]);
                    } catch (NumberFormatException e) {
                        KGLog.e(e);
                    }
                    int type = FmSongEntry.TYPE_RECOMMEND_NORMAL;
                    // Strictly greater than the threshold makes the occurrence preferred; equal
                    // stays normal.
                    if (degreed > FmFeedbackConfig.PREFERRED_DEGREE) type = FmSongEntry.TYPE_RECOMMEND_PREFERRED;
                    if (skipLowRated && type == FmSongEntry.TYPE_RECOMMEND_NORMAL) {
                        // 不要喜欢分低的
                        continue;
                    }
                    
                    int trackType = TrackTypeUtils.fromTime(datelineL);
                    int state = 0;
                    if (states != null && c < states.length) {
                        try {
                            // An unparsable or missing state leaves 0, which adds no bits.
                            state = Integer.valueOf(states[c]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // A hash "h1" with type 3 and track type 2 yields "h1|3|2", so preferred and
                    // normal occurrences of one song stay separate.
                    String mapKey = hash + "|" + type + "|" + trackType;
                    // Occurrences at or before startTime are dropped, so a dateline that failed to
                    // parse as 0 is dropped whenever startTime is not negative.
                    if (datelineL > startTime) {
                        if (map.containsKey(mapKey)) {
                            // The map is shared across records, so a key made by an earlier record
                            // is merged here too.
                            FmSongEntry entry = map.get(mapKey);
                            entry.count++;
                            entry.updateLastPlayTime(datelineL);
                            entry.addState(state);
                        } else {
                            FmSongEntry entry = new FmSongEntry();
                            entry.setHash(hash);
                            entry.setMixId(mixId);
                            entry.setType(type);
                            entry.setTrackType(trackType);
                            // Sets bit 1 for friend recommendations; otherwise OR-ing 0 leaves the
                            // flags unchanged.
                            entry.addFlags(song.getFriendRecommendId() > 0 ? 1 : 0);
                            entry.updateLastPlayTime(datelineL);
                            entry.addState(state);
                            map.put(mapKey, entry);

                            ++count;
                        }
                    }
                }
            }
            entries.addAll(map.values());
            // Sorted newest first so the cut below keeps the most recent entries.
            Collections.sort(entries, FmSongEntry.byLastPlayDesc());
        } catch (Exception e) {
            CrashReporter.report(e);
            KGLog.e(e);
        }

        // Runs after the catch, so a partial list is capped too; subList returns a view backed by
        // the sorted list.
        if (entries.size() > FmFeedbackConfig.MAX_RECOMMEND_SONGS) {
            entries = entries.subList(0, FmFeedbackConfig.MAX_RECOMMEND_SONGS);
        }
        return entries;
    }

}
