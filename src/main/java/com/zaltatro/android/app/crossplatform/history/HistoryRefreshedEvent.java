package com.zaltatro.android.app.crossplatform.history;

/**
 * The history of connected devices was loaded again.
 */
public class HistoryRefreshedEvent {
}
