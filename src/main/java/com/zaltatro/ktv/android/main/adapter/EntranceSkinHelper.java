package com.zaltatro.ktv.android.main.adapter;

import com.zaltatro.ktv.android.main.home.EntranceIconLoader;

/** Keeps the entrance icons in step with the skin: a skin change drops the decoded icons so the next bind loads them anew. */
public class EntranceSkinHelper {
    private static final EntranceSkinHelper INSTANCE = new EntranceSkinHelper();

    public static EntranceSkinHelper getInstance() {
        return INSTANCE;
    }

    public void onSkinChanged() {
        EntranceIconLoader.getInstance().clear();
    }
}
