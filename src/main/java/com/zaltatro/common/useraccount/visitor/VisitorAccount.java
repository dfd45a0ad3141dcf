/*
 * Keeps one visitor id in memory and in the "visitor" preferences: init takes the given id, else
 * the stored one, else a new random UUID, and writes back what it chose, so a later init without
 * an id reuses it. getVisitorId is null until init runs.
 */
package com.zaltatro.common.useraccount.visitor;

import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.UUID;

/** The visitor id used before sign-in: the given one, or one made once and kept. */
public class VisitorAccount {

    private static String visitorId;

    public static synchronized void init(String id) {
        android.content.SharedPreferences p = KGCommonApplication.getContext().getSharedPreferences("visitor", 0);
        if (TextUtils.isEmpty(id)) {
            id = p.getString("id", null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
        }
        p.edit().putString("id", id).apply();
        visitorId = id;
    }

    public static synchronized String getVisitorId() {
        return visitorId;
    }
}
