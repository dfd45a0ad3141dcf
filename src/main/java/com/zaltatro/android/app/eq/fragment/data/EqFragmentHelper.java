package com.zaltatro.android.app.eq.fragment.data;

import com.google.gson.Gson;
import com.zaltatro.android.app.eq.entity.ViperCurrEntity;
import com.zaltatro.common.app.KGCommonApplication;

/** Keeps what the effects pages chose, in the preferences. */
public class EqFragmentHelper {

    /** Keeps the sound field effect in use (as JSON), in place of the one before. */
    public static void saveViperCurr(ViperCurrEntity entity) {
        KGCommonApplication.getContext().getSharedPreferences("eq_viper", 0).edit()
                .putString("viper_curr", new Gson().toJson(entity)).apply();
    }

    /** Keeps the AR room effect's scene in use. */
    public static void saveArRoomScene(String sceneId) {
        KGCommonApplication.getContext().getSharedPreferences("eq_viper", 0).edit()
                .putString("ar_room_scene", sceneId).apply();
    }
}
