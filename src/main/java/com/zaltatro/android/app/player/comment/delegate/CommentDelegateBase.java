package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.player.comment.CommentFragmentListener;
import com.zaltatro.android.app.player.comment.CommentPageFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.adapter.DynamicActionListener;

/**
 * One kind of comment row: it inflates its layout once per row view (createHolder keeps the views
 * on the view's tag) and binds a comment to it on each getView. A row's taps go to the listener.
 */
public abstract class CommentDelegateBase {

    /** What a row's reply, like and oppose taps are handed to. */
    public interface OnCommentActionListener {
        void onReply(CommentEntity entity);

        void onLike(View view, CommentEntity entity);

        void onOppose(View view, CommentEntity entity);
    }

    protected CommentHost host;
    protected DelegateFragment fragment;
    protected CommentHolderBase holder;
    protected OnCommentActionListener listener;
    protected CommentPageFragment pageFragment;
    protected CommentFragmentListener fragmentListener;
    protected boolean replyVisible = true;
    /** Told of taps on a dynamic's actions, in the music circle's comment rows that show them. */
    protected DynamicActionListener ktvListener;
    protected CommentGifPlayer gifPlayer = new CommentGifPlayer();

    public CommentDelegateBase(CommentHost host, DelegateFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    public void setPageFragment(CommentPageFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    public void setFragmentListener(CommentFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setOnCommentActionListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    public void setKtvListener(DynamicActionListener ktvListener) {
        this.ktvListener = ktvListener;
    }

    public void setReplyVisible(boolean replyVisible) {
        this.replyVisible = replyVisible;
    }

    public int getViewType() {
        return 0;
    }

    protected abstract View inflateLayout(LayoutInflater inflater);

    protected abstract CommentHolderBase createHolder(View contentView);

    /** The row holder with its parts made; each kind looks up its own views. */
    protected CommentViewHolder initHolder(View contentView) {
        CommentViewHolder result = new CommentViewHolder(contentView);
        result.supportHolder = new SupportViewHolder();
        return result;
    }

    protected void bindComment(CommentEntity entity, int position) {
        holder.view.setTag(holder);
    }

    /** The row for the comment: convertView again when it is a row of this kind, else a new one. */
    public View getView(CommentEntity entity, int position, View convertView) {
        if (convertView != null && convertView.getTag() instanceof CommentHolderBase
                && convertView.getTag(R.id.comment_row_delegate) == this) {
            holder = (CommentHolderBase) convertView.getTag();
        } else {
            View view = inflateLayout(LayoutInflater.from(fragment.getContext()));
            holder = createHolder(view);
            view.setTag(R.id.comment_row_delegate, this);
        }
        bindComment(entity, position);
        return holder.view;
    }
}
