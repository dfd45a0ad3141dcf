package com.zaltatro.common.fxdialog.constant;

/** The places where a live operations popup may show. */
public enum FxDialogScene {
    LIVE_HALL
}
