package com.zaltatro.android.netmusic.discovery.protocol.category;

/**
 * What one page of a category's playlists asks for: the category, the page and its size, the
 * order, whether only selected lists (isSelected above 0), their tags, their songs and the
 * recommended lists come along, for which user, and the kind of list the page shows.
 */
public class SpecialListParams {
    public int categoryId;
    public int page = 1;
    public int pageSize = 30;
    public int sort;
    public int isSelected;
    public boolean withTag;
    public boolean withSong;
    public int withRecommend;
    public long userId;
    public int listType;
}
