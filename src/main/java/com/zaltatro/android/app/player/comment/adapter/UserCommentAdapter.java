/*
 * Wraps each posted comment row that the base adapter builds in a vertical layout with a source
 * bar under it, and passes every other row through unchanged. A wrapper and its bar are kept on
 * the wrapper's keyed tag, so when the list hands a wrapper back, the inner comment view goes back
 * to the base adapter to reuse and only the bar is bound again. Setting the playing hash and then
 * calling refreshPlayingState redraws the rows so the matching source turns blue.
 */
package com.zaltatro.android.app.player.comment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.CommentListAdapter;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntityCombiner;
import com.zaltatro.android.app.common.comment.entity.PostedCommentEntity;
import com.zaltatro.android.app.player.comment.CommentFragmentListener;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * The list of one user's comments: each comment row with, under it, the bar of what it comments
 * on (its name, marked while that song plays; a tap opens it), a way to that thing's comments and
 * the comment's replies. The page also hears each like with the comment's own module.
 */
public class UserCommentAdapter extends CommentListAdapter {

    /** Told when a row's source name is tapped. */
    public interface OnSourceClickListener {
        void onSourceClick(CommentEntity entity);
    }

    private OnSourceClickListener sourceClickListener;
    private String playingHash;

    /** userId: whose comments the list shows. */
    public UserCommentAdapter(DelegateFragment fragment, ListView listView, AdapterMenuListener menuListener,
                              long userId) {
        super(fragment, listView, menuListener);
        // Keeps the like listener the superclass set up before replacing it. The new listener
        // calls it first, so the base like handling still runs before the action is forwarded.
        final View.OnClickListener like = likeClickListener;
        likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like.onClick(v);
                Object tag = v.getTag();
                // The action is sent only when the tapped view's tag is a comment and the fragment
                // implements CommentFragmentListener; otherwise just the base handling runs.
                if (tag instanceof CommentEntity && delegateFragment instanceof CommentFragmentListener) {
                    CommentEntity entity = (CommentEntity) tag;
                    ((CommentFragmentListener) delegateFragment).sendCommentAction(entity, entity.moduleCode);
                }
            }
        };
    }

    public void setOnSourceClickListener(OnSourceClickListener listener) {
        this.sourceClickListener = listener;
    }

    /** The hash of the song that plays now; its rows' source shows marked. */
    public void setPlayingHash(String hash) {
        this.playingHash = hash;
    }

    /** Shows the rows again with the playing song marked. */
    public void refreshPlayingState() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        // Rows of other view types, and items that are not PostedCommentEntity, get no source bar.
        if (getItemViewType(position) != 0 || !(item instanceof PostedCommentEntity)) {
            return super.getView(position, convertView, parent);
        }
        // A recycled convertView here is the wrapper root, so its SourceRow is read from a keyed
        // tag. This leaves the view's plain tag free, and the inner comment view is what the base
        // adapter gets to reuse.
        SourceRow row = convertView != null && convertView.getTag(com.zaltatro.android.child.R.id.user_comment_row) instanceof SourceRow
                ? (SourceRow) convertView.getTag(com.zaltatro.android.child.R.id.user_comment_row) : null;
        View comment = super.getView(position, row == null ? null : row.comment, parent);
        // When the base adapter returned a different view than the one held, a new wrapper is
        // built around it; otherwise the whole wrapper is reused.
        if (row == null || row.comment != comment) {
            row = new SourceRow(parent, comment);
        }
        // Binding runs on every call, so the text, colour and tap targets follow the current item
        // even on a reused row.
        row.bind((PostedCommentEntity) item);
        return row.root;
    }

    /** A comment row's view with its source bar under it. */
    private class SourceRow {
        final LinearLayout root;
        final View comment;
        final TextView source;
        final TextView comments;
        final TextView replies;

        SourceRow(ViewGroup parent, View comment) {
            this.comment = comment;
            root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            // A view can have only one parent, so addView would throw if the comment were still
            // attached elsewhere.
            if (comment.getParent() instanceof ViewGroup) {
                ((ViewGroup) comment.getParent()).removeView(comment);
            }
            root.addView(comment);
            LinearLayout bar = new LinearLayout(parent.getContext());
            // Gives 10dp of side padding and half that top and bottom, for example about 20px and
            // 10px at density 2.
            int padding = DisplayUtils.dip2px(parent.getContext(), 10);
            bar.setPadding(padding, padding / 2, padding, padding / 2);
            source = new TextView(parent.getContext());
            comments = new TextView(parent.getContext());
            replies = new TextView(parent.getContext());
            // Width 0 with weight 1 lets the source name take the remaining width, which pushes
            // the two links to the right.
            bar.addView(source, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(comments);
            bar.addView(replies);
            replies.setPadding(padding, 0, 0, 0);
            comments.setText("去评论区");
            root.addView(bar);
            root.setTag(com.zaltatro.android.child.R.id.user_comment_row, this);
        }

        void bind(final PostedCommentEntity entity) {
            source.setText("来自：" + (TextUtils.isEmpty(entity.getResourceName()) ? "" : entity.getResourceName()));
            // The hash is compared ignoring case. An empty or null playing hash, or a null
            // resource hash, leaves the source grey.
            boolean playing = !TextUtils.isEmpty(playingHash) && playingHash.equalsIgnoreCase(entity.getResourceHash());
            source.setTextColor(playing ? Color.rgb(0x2b, 0x9c, 0xf2) : Color.GRAY);
            replies.setText("回复(" + entity.replyNum + ")");
            // New listeners are made on each bind because the row is reused for other comments.
            // sourceClickListener is read at tap time, so setting it later still takes effect.
            source.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sourceClickListener != null) {
                        sourceClickListener.onSourceClick(entity);
                    }
                }
            });
            comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a CommentFragmentListener fragment, this tap and the replies tap do
                    // nothing.
                    if (delegateFragment instanceof CommentFragmentListener) {
                        ((CommentFragmentListener) delegateFragment).openCommentSource(new CommentEntityCombiner(entity));
                    }
                }
            });
            replies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegateFragment instanceof CommentFragmentListener) {
                        ((CommentFragmentListener) delegateFragment).openCommentDetail(new CommentEntityCombiner(entity), true);
                    }
                }
            });
        }
    }
}
