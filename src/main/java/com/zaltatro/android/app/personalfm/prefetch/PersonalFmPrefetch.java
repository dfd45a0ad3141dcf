package com.zaltatro.android.app.personalfm.prefetch;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.service.entity.MusicConInfo;

import java.util.ArrayList;

/** The personal radio's next songs (and their play info), kept so the radio resumes without waiting. */
public class PersonalFmPrefetch {

    private static ArrayList<KGSong> songs = new ArrayList<>();
    private static ArrayList<MusicConInfo> conInfos = new ArrayList<>();

    public static synchronized void saveSongs(ArrayList<KGSong> list) {
        songs = new ArrayList<>(list);
    }

    public static synchronized void saveConInfos(ArrayList<MusicConInfo> list) {
        conInfos = new ArrayList<>(list);
    }

    public static synchronized ArrayList<KGSong> getSongs() {
        return new ArrayList<>(songs);
    }
}
