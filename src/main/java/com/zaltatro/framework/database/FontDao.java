package com.zaltatro.framework.database;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.font.FontInfo;

/** The lyric font the user chose (its FontInfo as JSON in the preferences); none means the default font. */
public class FontDao {

    public static FontInfo getCurrentFont() {
        String json = KGCommonApplication.getContext().getSharedPreferences("font", 0).getString("current", null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, FontInfo.class);
    }
}
