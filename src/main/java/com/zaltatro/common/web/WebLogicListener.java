package com.zaltatro.common.web;

/** Told when the meet-and-sing state changes, so that the page hears of it. */
public interface WebLogicListener {

    void notifyMeetStatus(boolean notify);
}
