package com.zaltatro.android.app.personalfm.exclusive.recommendsetting.adapter.model;

/** The rows of the recommend settings' lists. */
public class ItemContracts {

    /** One entry the personal FM no longer recommends: a singer (or song) by its name. */
    public static class RecommendSettingAbandonCommonItem {
        public final String name;

        public RecommendSettingAbandonCommonItem(String name) {
            this.name = name;
        }
    }
}
