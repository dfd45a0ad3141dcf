package com.zaltatro.common.fxdialog;

public class FxDialogManager {
    public static FxDialogManager getInstance() { return null;
    }
}
