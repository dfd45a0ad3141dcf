package com.zaltatro.android.app.event;

/**
 * The app-store rating guide may be shown now.
 */
public class MarketGuideEvent {
}
