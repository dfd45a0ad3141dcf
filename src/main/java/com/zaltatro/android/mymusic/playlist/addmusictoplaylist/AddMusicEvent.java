package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import com.zaltatro.android.ugc.tag.event.TagBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted when the playlist topic dialog is confirmed: code 2 with the tags chosen (per classify, and
 * their names), or 1 for the default recommendation when none is chosen.
 */
public class AddMusicEvent {
    public final int code;
    public final HashMap<String, ArrayList<TagBean>> selectedTags;
    public final ArrayList<String> selectedTagNames;

    public AddMusicEvent(int code, HashMap<String, ArrayList<TagBean>> selectedTags, ArrayList<String> selectedTagNames) {
        this.code = code;
        this.selectedTags = selectedTags;
        this.selectedTagNames = selectedTagNames;
    }
}
