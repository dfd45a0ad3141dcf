package com.zaltatro.android.app.additionalui.panel;

/** The panel over the playing bar as the main screen refreshes it: its content and its layout. */
public interface PanelController {

    void refresh();

    void updateLayout();
}
