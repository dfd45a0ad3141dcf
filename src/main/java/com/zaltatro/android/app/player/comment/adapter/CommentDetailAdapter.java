package com.zaltatro.android.app.player.comment.adapter;

import android.widget.ListView;

import com.zaltatro.android.app.common.comment.CommentListAdapter;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The list of a comment's detail page: the comment on top, then its replies. */
public class CommentDetailAdapter extends CommentListAdapter {

    /** Told when the "more" of a karaoke opus box in the list is tapped. */
    public interface OnOpusMoreListener {
        void onMoreClick(CommentEntity entity);
    }

    public OnOpusMoreListener opusMoreListener;

    public CommentDetailAdapter(DelegateFragment fragment, ListView listView, AdapterMenuListener listener) {
        super(fragment, listView, listener);
    }
}
