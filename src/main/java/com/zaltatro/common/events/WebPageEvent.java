package com.zaltatro.common.events;

/**
 * Asks the web page to refresh the teacher's view, or hands it content from the client.
 */
public class WebPageEvent {

    public final boolean teacherRefresh;
    public final String content;

    public WebPageEvent(boolean teacherRefresh, String content) {
        this.teacherRefresh = teacherRefresh;
        this.content = content;
    }
}
