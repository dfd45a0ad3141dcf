package com.zaltatro.android.ugc.history;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.ugc.SelectedSongManager;

import java.util.ArrayList;
import java.util.List;

/** What the user uploaded before: a song already in the user's music cloud, and the upload form's song choice. */
public class UgcHistoryHelper {

    /** A song the user already uploaded: it stands in the user's music cloud. */
    public static boolean isUploadedSong(KGSong song) {
        return song != null && song.getAudioId() > 0
                && MusicCloudManager.getInstance().getFileByAudioId(song.getAudioId()) != null;
    }

    /** Whether the form's chosen catalogue songs are still the ones (by key) chosen when it opened. */
    public static boolean isSelectionUnchanged(List<String> songIds) {
        List<String> now = new ArrayList<>(SelectedSongManager.getInstance().getSongs("total_song").keySet());
        return now.equals(songIds);
    }
}
