package com.zaltatro.fanxing.event;

/** Posted when the main screen's menu panel opens (collapsed false) or closes (collapsed true). */
public class MenuPanelStateEvent {
    public final boolean collapsed;

    public MenuPanelStateEvent(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
