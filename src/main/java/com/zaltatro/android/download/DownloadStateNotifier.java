package com.zaltatro.android.download;

import com.zaltatro.android.download.event.DownloadCountEvent;
import com.zaltatro.framework.database.DownloadTaskDao;

import de.greenrobot.event.EventBus;

/** Tells the download manager page the count of one of its tabs (the task type is the tab's index), read again from the task table. */
public class DownloadStateNotifier {

    public static void notifyCount(int type) {
        EventBus.getDefault().post(new DownloadCountEvent(type, DownloadTaskDao.getDownloadedMusicCount(type)));
    }
}
