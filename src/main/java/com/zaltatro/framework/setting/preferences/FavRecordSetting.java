/*
 * Records which playlists were collected, by global id, in the private "fav_record" store.
 * markCollected adds one id to a stored string set and ignores null or empty ids.
 */
package com.zaltatro.framework.setting.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.HashSet;
import java.util.Set;

/** The playlists (by global collection id) that the user collected on this device. */
public class FavRecordSetting {
    private static final FavRecordSetting INSTANCE = new FavRecordSetting();
    static final String PREFS = "fav_record";
    static final String KEY_COLLECTED = "collected_global_ids";

    public static FavRecordSetting getInstance() {
        return INSTANCE;
    }

    public void markCollected(String globalCollectionId) {
        if (TextUtils.isEmpty(globalCollectionId)) {
            return;
        }
        SharedPreferences prefs = KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The stored set is copied before the add because the set that getStringSet returns must
        // not be changed in place; writing a new set back is what makes the change persist.
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_COLLECTED, new HashSet<String>()));
        ids.add(globalCollectionId);
        prefs.edit().putStringSet(KEY_COLLECTED, ids).apply();
    }
}
