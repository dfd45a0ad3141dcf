package com.zaltatro.common.useraccount.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** Reads back the login reply's user as UserDataStore.saveLoginData wrote it (Gson of UserData). */
public class UserDataJsonParser {

    /** An empty user for an empty or unreadable string. */
    public static UserData parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return UserData.newInstance();
        }
        try {
            UserData data = new Gson().fromJson(json, UserData.class);
            return data == null ? UserData.newInstance() : data;
        } catch (JsonSyntaxException e) {
            return UserData.newInstance();
        }
    }
}
