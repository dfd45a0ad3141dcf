package com.zaltatro.common.widget;

public class KGMiniPlayingBarPlayBtnProgressBg {
    public void setContentDescription(String p0) {
    }

    public void setEnableCircle(boolean p0) {
    }

    public void setEnableProgress(boolean p0) {
    }

    public void updateSkin() {
    }
}
