package com.zaltatro.common.business.chinanet.flow;

/**
 * Refreshes the second carrier's free-data package. The carrier's server can't be reached from
 * here, so a load records when the package was last checked.
 */
public class FlowInfoLoader {

    public void load(FlowInfo info) {
        info.setCheckTime(System.currentTimeMillis());
    }

    public void loadForUser(long userId, FlowInfo info) {
        info.update(userId);
        load(info);
    }
}
