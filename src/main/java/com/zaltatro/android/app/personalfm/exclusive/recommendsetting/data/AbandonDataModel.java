/*
 * Keeps the not-recommended singer names as one string set in a private preferences file.
 * addSinger reads the set, copies it, adds the name and writes it back. getAbandonItems turns the
 * stored names into list rows.
 */
package com.zaltatro.android.app.personalfm.exclusive.recommendsetting.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.RecommendSettingCallbacks;
import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.adapter.model.ItemContracts;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** The singers the user asked the personal FM not to recommend, kept on this device. */
public class AbandonDataModel {
    static final String PREFS = "personal_fm_abandon";
    static final String KEY_SINGERS = "singers";

    private final RecommendSettingCallbacks.Listener listener;

    public AbandonDataModel(RecommendSettingCallbacks.Listener listener) {
        this.listener = listener;
    }

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps a singer as not to be recommended. */
    public static void addSinger(String name) {
        // Works on a copy, since the set that getStringSet returns must not be changed in place.
        Set<String> singers = new LinkedHashSet<>(prefs().getStringSet(KEY_SINGERS, new LinkedHashSet<String>()));
        // A name already present leaves the set as it was.
        singers.add(name);
        // apply updates the in-memory preferences at once and writes to disk later, so
        // getAbandonItems sees the name straight away.
        prefs().edit().putStringSet(KEY_SINGERS, singers).apply();
    }

    public ArrayList<ItemContracts.RecommendSettingAbandonCommonItem> getAbandonItems() {
        ArrayList<ItemContracts.RecommendSettingAbandonCommonItem> items = new ArrayList<>();
        for (String name : prefs().getStringSet(KEY_SINGERS, new LinkedHashSet<String>())) {
            items.add(new ItemContracts.RecommendSettingAbandonCommonItem(name));
        }
        return items;
    }
}
