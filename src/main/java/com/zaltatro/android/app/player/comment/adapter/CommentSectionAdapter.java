package com.zaltatro.android.app.player.comment.adapter;

import android.widget.ListView;

import com.zaltatro.android.app.common.comment.CommentListAdapter;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** A comment list in sections (its pinned, hot and latest comments, each under its title). */
public class CommentSectionAdapter extends CommentListAdapter {

    /** Told when the "more" of a karaoke opus box is tapped, with the section of its row. */
    public interface OnOpusMoreListener {
        void onMoreClick(CommentEntity entity, int section);
    }

    public OnOpusMoreListener opusMoreListener;

    public CommentSectionAdapter(DelegateFragment fragment, ListView listView, AdapterMenuListener listener) {
        super(fragment, listView, listener);
    }
}
