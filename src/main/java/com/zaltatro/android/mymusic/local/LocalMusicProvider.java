package com.zaltatro.android.mymusic.local;

import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.framework.database.LocalMusicDao;

import java.util.List;

/** The songs on this device, as the pages that list or search them read them. */
public class LocalMusicProvider {

    public static List<LocalMusic> getLocalMusics() {
        return LocalMusicDao.queryAll();
    }
}
