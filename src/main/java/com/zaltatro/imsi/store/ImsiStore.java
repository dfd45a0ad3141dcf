package com.zaltatro.imsi.store;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** The SIM's identity the app last read, kept across starts; ImsiCacheReset empties it. */
public class ImsiStore {

    private static final ImsiStore INSTANCE = new ImsiStore();

    public static ImsiStore getInstance() {
        return INSTANCE;
    }

    public void setValue(String value) {
        KGCommonApplication.getContext().getSharedPreferences("imsi_store", Context.MODE_PRIVATE).edit()
                .putString("imsi", value).apply();
    }
}
