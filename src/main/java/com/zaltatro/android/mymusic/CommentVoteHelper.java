package com.zaltatro.android.mymusic;

import com.zaltatro.framework.database.KGPlayListDao;

import java.util.List;

/** The user's local playlists as the local music pages read them. */
public class CommentVoteHelper {

    public static final CommentVoteHelper instance = new CommentVoteHelper();

    /** The local playlists (type 1), in their sort order. */
    public List getPlaylists() {
        return KGPlayListDao.getPlaylists(1);
    }
}
