package com.zaltatro.android.app.player.comment.delegate;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.NumberFormatUtils;

/**
 * The like line under a comment row's content: how many liked it. Type 2 rows (the dynamic's own
 * rows) name the count in a sentence; type 1 rows show the number; none shows while nobody liked it.
 */
public class LikeHelper {

    private final DelegateFragment fragment;
    private CommentHost host;
    private int type;
    private TextView likeText;

    public LikeHelper(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void setHost(CommentHost host) {
        this.host = host;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void init(View rowView) {
        likeText = (TextView) rowView.findViewById(R.id.comment_like_line);
    }

    public void bind(CommentEntity entity) {
        if (likeText == null) {
            return;
        }
        int count = entity.likeInfo == null ? 0 : entity.likeInfo.likeCount;
        if (count <= 0) {
            likeText.setVisibility(View.GONE);
            return;
        }
        String number = NumberFormatUtils.formatNumber(count);
        likeText.setText(type == 2 ? number + "人赞了" : number);
        likeText.setVisibility(View.VISIBLE);
    }
}
