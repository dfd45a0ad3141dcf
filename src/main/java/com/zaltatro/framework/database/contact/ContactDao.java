/*
 * Reads a user's contacts, stored as one JSON array in the contacts preferences under the user id
 * as key, and decodes it with Gson into ContactInfo objects.
 */
package com.zaltatro.framework.database.contact;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.ArrayList;
import java.util.List;

/** The user's contacts who use the app (their player id and name), kept per user. */
public class ContactDao {

    public static List<ContactInfo> getContacts(long userId) {
        String json = KGCommonApplication.getContext().getSharedPreferences("contacts", Context.MODE_PRIVATE)
                .getString(String.valueOf(userId), null);
        // A missing value and a JSON null both give a new empty list, so callers never get null;
        // malformed JSON makes Gson throw to the caller.
        if (json == null) {
            return new ArrayList<>();
        }
        List<ContactInfo> contacts = new Gson().fromJson(json, new TypeToken<List<ContactInfo>>() {
        }.getType());
        return contacts == null ? new ArrayList<ContactInfo>() : contacts;
    }
}
