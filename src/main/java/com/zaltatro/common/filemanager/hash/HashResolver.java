package com.zaltatro.common.filemanager.hash;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.database.KGMusicDao;

import java.util.HashMap;
import java.util.List;

/** Finds, for each song hash, the hash of the audio track stored for it; hashes with no stored track are left out. */
public class HashResolver {

    public static HashMap<String, String> resolveHashes(List<String> hashes) {
        HashMap<String, String> map = new HashMap<>();
        for (String hash : hashes) {
            KGMusic music = TextUtils.isEmpty(hash) ? null : KGMusicDao.getMusic(0, hash);
            if (music != null) {
                map.put(hash, !TextUtils.isEmpty(music.getHashValue()) ? music.getHashValue() : music.getHash());
            }
        }
        return map;
    }
}
