package com.zaltatro.android.app.additionalui.queuepanel.queuelist;

/** Controls the play queue list of the queue panel; the web logic keeps one but drives the queue through the playback service. */
public class QueueListController {
}
