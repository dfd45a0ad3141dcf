package com.zaltatro.framework.trace.helper;

import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Reports taps on the player menu's items, with the page they were made on where given. */
public class MenuTracker {

    public void track(EasyTraceIds item) {
        BackgroundServiceUtil.trace(item);
    }

    public void trackWithSource(EasyTraceIds item, String source) {
        BackgroundServiceUtil.trace(item, source);
    }
}
