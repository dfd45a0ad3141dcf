package com.zaltatro.android.aiRead.player;

import android.util.SparseArray;

import com.zaltatro.android.aiRead.player.comment.AIReadCommentList;

/** The AI-read player's service: the comment list of each opus page, by the page's index, while the page stands. */
public class AIReadPlayerService {
    private final SparseArray<AIReadCommentList> commentLists = new SparseArray<>();

    public void register(int index, AIReadCommentList list) {
        commentLists.put(index, list);
    }

    public void unregister(int index) {
        commentLists.remove(index);
    }
}
