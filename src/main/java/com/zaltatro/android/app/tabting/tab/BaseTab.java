package com.zaltatro.android.app.tabting.tab;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * One module of the listen tab (playlists, bottom tags, ...): its request type and the title it
 * shows.
 */
public abstract class BaseTab extends TabItem {

    private int type;
    /** The module's place in the tab (see TabtingStatUtils) and its trace id, for the statistics. */
    private int position = -1;
    private String traceId;
    /** The extra values the statistics carry for the module's kind. */
    public String sh;
    public String songListExtra;
    public String playlistExtra;
    public int ivar1;
    public String ivarr2;
    /** The song a tap in the module was about, for the statistics. */
    public String hashValue;
    public long audioId;
    /** The id of what was last tapped in the module (a playlist's id). */
    public int clickId;

    /** The row's card type in the feed: its style plus 27 for each place its module's tabs come before it. */
    private int viewType;

    /** The feed page (1 up) that brought the row. */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTraceId() {
        return traceId;
    }

    public abstract String getTitle();
}
