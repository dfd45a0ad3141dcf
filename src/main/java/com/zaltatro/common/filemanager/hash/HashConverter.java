package com.zaltatro.common.filemanager.hash;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.database.KGMusicDao;

import java.util.Collections;

/**
 * Turns a song's hash into the hash its stored copy is kept under (local), and back into the
 * song's own hash (original); null when no song of that hash is stored.
 */
public class HashConverter {

    public static String toLocalHash(String hash) {
        if (TextUtils.isEmpty(hash)) {
            return null;
        }
        return HashResolver.resolveHashes(Collections.singletonList(hash)).get(hash);
    }

    public static String toOriginalHash(String hash) {
        KGMusic music = TextUtils.isEmpty(hash) ? null : KGMusicDao.getMusic(0, hash);
        return music == null ? null : music.getHash();
    }
}
