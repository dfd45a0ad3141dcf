/*
 * Loads local music added since startTime from LocalMusicDao and turns each item into an
 * FmSongEntry of type 2, keeping the DAO's order and stopping at FmFeedbackConfig.MAX_LOCAL_SONGS.
 * Any other exception ends the loop, is reported, and the entries built so far are returned.
 */
package com.zaltatro.android.app.personalfm.fmsongs;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.mymusic.TrackTypeUtils;
import com.zaltatro.android.mymusic.config.FmFeedbackConfig;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.crash.CrashReporter;
import com.zaltatro.framework.database.LocalMusicDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LocalMusicLoader {
    private final String tag = this.getClass().getSimpleName();
    private long startTime = 0;

    public LocalMusicLoader(long startTime) {
        this.startTime = startTime;
    }

    public Collection<FmSongEntry> loadEntries() {
        List<FmSongEntry> entries = new ArrayList<FmSongEntry>();
        try {
            List<LocalMusic> list = LocalMusicDao.getMusicAddedSince(this.startTime);
            if (list != null && list.size() > 0) {
                for (int i = 0, size = list.size(); i < size; ++i) {
                    LocalMusic music = list.get(i);
                    FmSongEntry entry = new FmSongEntry();
                    entry.setHash(music.getSongHash());
                    entry.setMixId(music.getMixId());
                    // When the file relation is missing or its add time fails to parse, the entry
                    // is still added but keeps type 0, track type 0 and lastPlayTime 0.
                    try {
                        if (music.getFileHashRelate() != null) {
                            // An empty add time becomes 0 instead of failing the parse.
                            long time = Long.valueOf(TextUtils.isEmpty(music.getFileHashRelate().getAddTime()) ? "0" : music.getFileHashRelate().getAddTime());
                            entry.updateLastPlayTime(time);
                            entry.setTrackType(TrackTypeUtils.fromTime(time));
                            entry.setType(2);
                        }
                    } catch (NumberFormatException e) {
                        KGLog.e(e);
                    }
                    entries.add(entry);
                    // The cap counts every added entry, including those left without a type.
                    if (entries.size() >= FmFeedbackConfig.MAX_LOCAL_SONGS) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.report(e);
            KGLog.e(e);
        }
        return entries;
    }
}
