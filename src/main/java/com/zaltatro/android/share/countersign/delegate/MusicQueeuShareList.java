package com.zaltatro.android.share.countersign.delegate;

import com.zaltatro.framework.share.entity.ShareList;

/** A shared play queue: the list, with the queue's songs that the share carries. */
public class MusicQueeuShareList extends ShareList {
    private Object queueData;

    public void setQueueData(Object queueData) {
        this.queueData = queueData;
    }

    public Object getQueueData() {
        return queueData;
    }
}
