/*
 * Reads and writes one string in a private preferences file that is opened anew on each call;
 * saving goes through apply, so the write finishes asynchronously.
 */
package com.zaltatro.android.audiobook.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

import org.json.JSONArray;

/** The audiobook pages' settings file: the records of the ad dialogs shown (a JSON array). */
public class AudioBookPreferences {
    private static final String NAME = "audiobook";
    private static final String KEY_SHOWN_AD_RECORDS = "shown_ad_records";

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getShownAdRecords() {
        // Empty when nothing was saved yet; callers parse the string themselves.
        return prefs().getString(KEY_SHOWN_AD_RECORDS, "");
    }

    public void saveShownAdRecords(JSONArray records) {
        // A null array is saved as an empty string, the same value a first read returns.
        prefs().edit().putString(KEY_SHOWN_AD_RECORDS, records == null ? "" : records.toString()).apply();
    }
}
