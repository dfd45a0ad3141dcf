package com.zaltatro.android.netmusic.discovery.flow.event;

/** An article's counts as its web page reports them; -1 where the page sent none. */
public class ArticleStatEvent {

    public final long artId;
    public int commentNum = -1;
    public int readNum = -1;
    public int likeNum = -1;
    public int shareNum = -1;
    public int isLike = -1;
    public long userId = -1L;

    public ArticleStatEvent(long artId) {
        this.artId = artId;
    }
}
