package com.zaltatro.common.popup;

public class PopupManager {
    private static volatile PopupManager sInstance;

    public static PopupManager getInstance() {
        if (sInstance == null) {
            synchronized (PopupManager.class) {
                if (sInstance == null) {
                    sInstance = new PopupManager();
                }
            }
        }
        return sInstance;
    }

    public void onPopupShown() {
    }
}
