/*
 * Reads anchor records through AnchorRecordLoader, sorts them newest first, and turns each song
 * record timed at or after minTime into an exclusive-type FmSongEntry, stopping at
 * FmFeedbackConfig.MAX_EXCLUSIVE_SONGS. An exception ends the loop, is reported, and the entries
 * built so far are returned.
 */
package com.zaltatro.android.app.personalfm.fmsongs;

import com.zaltatro.android.app.personalfm.exclusive.entity.AnchorCollection;
import com.zaltatro.android.app.player.trashcan.AnchorRecordLoader;
import com.zaltatro.android.app.player.trashcan.entity.AnchorRecords;
import com.zaltatro.android.mymusic.TrackTypeUtils;
import com.zaltatro.android.mymusic.config.FmFeedbackConfig;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.crash.CrashReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExclusiveSongLoader {

    /**
     * Records whose time is below this bound are skipped; the default of 0 skips only negative
     * times.
     */
    private long minTime = 0;

    public ExclusiveSongLoader(long minTime) {
        this.minTime = minTime;
    }

    public Collection<FmSongEntry> loadEntries() {
        List<FmSongEntry> entries = new ArrayList<FmSongEntry>();
        
        try {
            AnchorRecords records = new AnchorRecordLoader().load();
            List<AnchorCollection.BaseEntry> anchorRecords = null;
            if (records != null) {
                anchorRecords = records.getEntries();
            }
            if (anchorRecords != null && anchorRecords.size() > 0) {
                // Sorting by descending time before the loop makes the cap keep the newest songs;
                // equal times keep no guaranteed relative order.
                Collections.sort(anchorRecords, new Comparator<AnchorCollection.BaseEntry>() {
                    public int compare(AnchorCollection.BaseEntry lhs, AnchorCollection.BaseEntry rhs) {
                        if (lhs.getTime() > rhs.getTime()) {
                            return -1;
                        } else if (lhs.getTime() < rhs.getTime()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
                
                for (int i = 0; i < anchorRecords.size(); i++) {
                    AnchorCollection.BaseEntry anchorRecord = anchorRecords.get(i);
                    FmSongEntry entry = new FmSongEntry();
                    // The skipped record does not count toward the cap, because the cap checks
                    // only added entries.
                    if (anchorRecord.getTime() < minTime) { // 过滤早于 minTime 的独家歌曲
                        continue;
                    }
                    // Only SongEntry records become entries; any other BaseEntry kind is passed
                    // over.
                    if (anchorRecord instanceof AnchorCollection.SongEntry) {
                        entry.setHash(((AnchorCollection.SongEntry) anchorRecord).getHash());
                        entry.setType(FmSongEntry.TYPE_AUDIO_EXCLUSIVE);
                        // The entry is fresh with lastPlayTime 0, so any positive record time is
                        // taken as is.
                        entry.updateLastPlayTime(anchorRecord.getTime());
                        entry.setTrackType(TrackTypeUtils.fromTime(anchorRecord.getTime()));
                        entries.add(entry);
                    }
                    // Checked after each record, so the list never grows beyond the configured
                    // maximum.
                    if (entries.size() >= FmFeedbackConfig.MAX_EXCLUSIVE_SONGS) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A failure in loading or sorting yields the partial or empty list rather than
            // propagating.
            CrashReporter.report(e);
            KGLog.e(e);
        }
        return entries;
    }

}
