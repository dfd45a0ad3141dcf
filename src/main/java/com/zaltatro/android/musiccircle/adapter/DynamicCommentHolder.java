/*
 * Builds one comment row for dynamic (feed) entries on top of the text-like comment delegate. Each
 * row gets a DynamicActionHolder that is stored on the row view under tag R.id.hjh. initHolder
 * creates and tags that holder before the superclass builds its own holder. bindComment reads the
 * tagged holder back for DynamicEntity data only.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.player.comment.delegate.CommentHolderBase;
import com.zaltatro.android.app.player.comment.delegate.CommentViewHolder;
import com.zaltatro.android.app.player.comment.delegate.TextLikeHelperDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;

public class DynamicCommentHolder extends TextLikeHelperDelegate {
   
    /**
     * Holder creation goes through initHolder, so every newly created row view carries its action
     * holder in the tag before it is bound.
     */
    @Override
    protected CommentHolderBase createHolder(View view) {
        return initHolder(view);
    }

    public DynamicCommentHolder(CommentHost commentHost, DelegateFragment delegateFragment) {
        super(commentHost, delegateFragment);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.xh, null);
    }

    /**
     * Points at the most recently created holder; bindComment re-reads it from the bound row's
     * tag, because with recycled views the last-created holder may belong to another row.
     */
    private DynamicActionHolder binder;

    @Override
    protected CommentViewHolder initHolder(View convertView) {
        binder = new DynamicActionHolder();
        binder.bindViews(fragment.getContext(), convertView);
        convertView.setTag(R.id.hjh, binder);

        return super.initHolder(convertView);
    }


    @Override
    protected void bindComment(CommentEntity data, int position) {
        super.bindComment(data, position);
        // Data that is not a DynamicEntity gets only the superclass comment binding. The binder
        // null check only passes once initHolder has run at least once.
        if (binder != null && data instanceof DynamicEntity) {
            binder = (DynamicActionHolder) holder.view.getTag(R.id.hjh);
            binder.setListener(ktvListener);
            binder.bindEntity((DynamicEntity) data);
        }
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
