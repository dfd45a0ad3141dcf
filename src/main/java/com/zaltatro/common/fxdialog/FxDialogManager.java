package com.zaltatro.common.fxdialog;

public class FxDialogManager {
    public void dismissAll() {
    }

    public static FxDialogManager getInstance() { return null;
    }

    public void show(Object p0) {
    }
}
