package com.zaltatro.common.popup;

public class PopupManager {
    public static PopupManager getInstance() { return null;
    }

    public void onPopupShown() {
    }
}
