package com.zaltatro.android.denpant.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.android.denpant.model.AvatorPendantModel;
import com.zaltatro.common.app.KGCommonApplication;

/** The avatar pendants kept on this device, one a user: getPendantModel reads a user's kept pendant, null when none is kept. */
public class AvatorPendantHelper {

    private static final String PREFS = "avator_pendant_cache";

    public static AvatorPendantModel getPendantModel(long userId) {
        String json = KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(String.valueOf(userId), null);
        return json == null ? null : new Gson().fromJson(json, AvatorPendantModel.class);
    }
}
