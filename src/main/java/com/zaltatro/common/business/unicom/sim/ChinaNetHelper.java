package com.zaltatro.common.business.unicom.sim;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.business.chinanet.entity.ChinaNetStatusEntity;

/** Saves the second carrier's free-data status of a SIM, by its number. */
public class ChinaNetHelper {

    static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("chinanet_settings", Context.MODE_PRIVATE);
    }

    /** Saves {@code status} for {@code simno}; {@code current} also makes it the SIM in use. */
    public static void saveStatus(String simno, ChinaNetStatusEntity status, boolean current) {
        if (simno == null || status == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit()
                .putInt(simno + "_status", status.getStatus())
                .putString(simno + "_phone", status.getPhone())
                .putString(simno + "_code", status.getCode());
        if (current) {
            editor.putString("current_simno", simno);
        }
        editor.apply();
    }
}
