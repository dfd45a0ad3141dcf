package com.zaltatro.android.app.player.domain.queue;

import android.widget.BaseAdapter;

/** The radio channel's list in the queue panel, in place of the play queue's. */
public abstract class FmQueueAdapter extends BaseAdapter {
}
