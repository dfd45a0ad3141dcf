package com.zaltatro.android.app.common.comment;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * Base of the comment input panels: holds the page that shows the input and the root view that
 * holds its views, and names the listener that the controller tells of restored content.
 */
public abstract class CommentInputBase {
    protected final Activity activity;
    protected final Context context;
    protected final ViewGroup rootView;
    protected final DelegateFragment fragment;

    public CommentInputBase(Activity activity, ViewGroup rootView, DelegateFragment fragment) {
        this.activity = activity;
        this.context = activity;
        this.rootView = rootView;
        this.fragment = fragment;
    }

    /**
     * Told by CommentController.CommentControllerState.notifyContent of the content to put in
     * the input, with the entity it replies to and the position of that entity in its list.
     */
    public interface Listener {
        void onCommentContent(CommentEntity entity, CommentContentEntity content, int position);
    }
}
