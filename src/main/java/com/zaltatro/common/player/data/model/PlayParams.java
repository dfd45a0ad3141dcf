package com.zaltatro.common.player.data.model;

/** Where songs played from a tag page came from: the tag, its song tab's tag and the page's title, sent along with the song request. */
public class PlayParams {
    public int songTagId;
    public int tagId;
    public String title;
}
