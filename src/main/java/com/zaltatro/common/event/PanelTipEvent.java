package com.zaltatro.common.event;

/**
 * Asks the main screen's side panel to show its notice tip.
 */
public class PanelTipEvent {
}
