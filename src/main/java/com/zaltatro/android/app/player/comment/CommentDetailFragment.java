package com.zaltatro.android.app.player.comment;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.app.common.comment.KtvCallback;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * A comment's detail page: the replies to a comment (its "request_comment_id"), where the user
 * replies to it; the comments it belongs to are named as on the comments page.
 */
public class CommentDetailFragment extends CommentsFragment {

    /**
     * Opens the detail of comment, one of the comments (moduleCode) of the resource name (hash,
     * childrenId unless extra names it); fromType: where it is opened from; extra: more arguments
     * (cover, the page's source); animate: the page slides in.
     */
    public static void openDetail(String moduleCode, AbsFrameworkFragment from, CommentEntity comment, int fromType,
                                  String hash, String name, String childrenId, Bundle extra, boolean animate) {
        if (from == null || comment == null) {
            return;
        }
        Bundle args = extra == null ? new Bundle() : new Bundle(extra);
        args.putString("cmt_code_generator", moduleCode);
        args.putString("request_hash", hash);
        args.putString("request_children_name", name);
        if (TextUtils.isEmpty(args.getString("request_children_id"))) {
            args.putString("request_children_id", childrenId);
        }
        args.putString("request_comment_id", comment.id);
        // the page's list is the replies to the comment
        args.putString("get_all_comment_params", "tid=" + comment.id);
        args.putInt("from_type", fromType);
        from.startFragment(CommentDetailFragment.class, args, animate);
    }

    /** Opened to reply ("cmt_reply_now"): the input shows at once. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && getArguments().getBoolean("cmt_reply_now")) {
            setInputMode(1);
        }
    }

    @Override
    protected KtvCallback createPresenter(CommentsFragment fragment, String requestHash, String childrenId,
                                          String childrenName) {
        return new KtvCallback(fragment, requestHash, childrenId, childrenName);
    }
}
