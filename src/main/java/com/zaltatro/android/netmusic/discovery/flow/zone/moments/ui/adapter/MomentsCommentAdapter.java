package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.adapter;

import android.widget.ListView;

import com.zaltatro.android.app.common.comment.CommentListAdapter;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The comment list of a moment's detail page: the comment list, its rows in the moments' look (no music card). */
public class MomentsCommentAdapter extends CommentListAdapter {

    public MomentsCommentAdapter(DelegateFragment fragment, ListView listView, AdapterMenuListener listener) {
        super(fragment, listView, listener);
    }
}
