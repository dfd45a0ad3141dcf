package com.zaltatro.android.app.common.comment.helper;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.widget.CommentSupportIcon;
import com.zaltatro.android.app.common.comment.widget.CommentSupportText;

/** Binds the parts of a comment row that every row kind shares: its text and its like state. */
public class CommentStarUtils {

    /** The like icon and count show the comment's like state and say so to accessibility. */
    public static void bindSupport(CommentEntity entity, CommentSupportIcon likeIcon, CommentSupportText supportText) {
        boolean liked = entity.likeInfo != null && entity.likeInfo.liked;
        resetIcon(likeIcon);
        likeIcon.setSelected(liked);
        likeIcon.setContentDescription(liked ? "取消点赞" : "点赞");
        supportText.setSelected(liked);
    }

    /** Clears what a reused row's icon kept of its last comment. */
    public static void resetIcon(CommentSupportIcon icon) {
        icon.setSelected(false);
        icon.setTag(null);
        icon.setOnClickListener(null);
    }

    /** Clears what a reused row's text kept of its last comment. */
    public static void resetTextView(TextView textView) {
        textView.setText(null);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setMaxLines(Integer.MAX_VALUE);
    }

    public static void setFormattedText(TextView textView, CharSequence text) {
        textView.setText(text);
    }

    /** The star label on an avatar: shown for a star type above 0 (the label picture is not drawn here). */
    public static void showStarLabel(com.zaltatro.android.common.widget.KGCircularImageViewWithLabel avatar, String labelPic, int starType) {
        avatar.setIsShowLabel(starType > 0);
    }

    /** A tapped piece of a comment's text: a topic (#...#) opens its topic page, a name is searched. */
    public static void openSpanLink(com.zaltatro.android.common.delegate.DelegateFragment fragment, String text) {
        if (text == null) {
            return;
        }
        String key = text.replace("#", "").replace("@", "").trim();
        if (text.startsWith("#")) {
            com.zaltatro.android.app.NavigationUtils.startTopicFragment(fragment, "评论", key, "", "", "", "", "", "");
        } else {
            com.zaltatro.android.app.NavigationUtils.startSearch(fragment, "评论", key, null, null, null, "评论");
        }
    }

    /** A commenter with a fan tag has their name in bold. */
    public static void bindStar(CommentEntity entity, android.view.View row, TextView nameView) {
        if (nameView != null) {
            boolean star = entity != null && entity.getSpecialInfoEntity() != null
                    && !android.text.TextUtils.isEmpty(entity.getSpecialInfoEntity().getFanTagName());
            nameView.setTypeface(null, star ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** The extras of a comment row (view type 0); other rows have none. */
    public static void bindItemExtras(int viewType, int position, android.view.View row,
                                      com.zaltatro.android.app.common.comment.CommentListAdapter adapter) {
        if (viewType == 0) {
            adapter.bindRowExtras(row, position);
        }
    }

    /** The pendant's label shows for a commenter with a fan tag. */
    public static void setSpecialInfo(com.zaltatro.android.denpant.widget.AvatorPendantLayout layout,
                                      CommentEntity.SpecialInfo info, int labelSize) {
        layout.setIsShowLabel(info != null && !android.text.TextUtils.isEmpty(info.getFanTagName()));
    }

    /** Copies a piece of a comment's text and says so. */
    public static void copyToClipboard(com.zaltatro.android.common.delegate.DelegateFragment fragment, String text) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                fragment.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("comment", text));
        android.widget.Toast.makeText(fragment.getContext(), "已复制", android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The row's user tags (name, identity), as the common rows show them. */
    public static void bindCommentItem(android.view.View row, CommentEntity entity, TextView nameView, TextView identity,
                                       com.zaltatro.android.app.common.comment.utils.CommentTopic topic) {
        com.zaltatro.android.app.common.comment.utils.CommentStarUtils.bindUserTag(row, entity, nameView, identity, topic);
    }

    /** A page's keyword, "" when it has none. */
    public static String normalizeKeyword(String keyword) {
        return keyword == null ? "" : keyword;
    }
    /** Told of a tap on a writer's follow button. */
    public interface OnFollowListener {
        void onFollow(android.view.View v, CommentEntity entity);
    }

    /**
     * Binds the follow button (fk9) in view to the entity's writer: hidden for the signed-in user's own entries, and
     * once followed when hideWhenFollowed; otherwise it says whether the user follows the writer (by host), and a tap
     * tells listener. code: the comment module.
     */
    public static void bindFollowView(final CommentEntity entity, android.view.View view, String code, CommentHost host,
                                      final OnFollowListener listener, boolean hideWhenFollowed) {
        TextView followView = view == null ? null : (TextView) view.findViewById(com.zaltatro.android.child.R.id.fk9);
        if (followView == null || entity == null) {
            return;
        }
        boolean followed = host != null && host.getFollowState(entity.userId) == CommentHost.FOLLOW_ADDED;
        boolean self = String.valueOf(com.zaltatro.common.environment.UserEnvironment.getUserId()).equals(entity.userId);
        followView.setVisibility(self || followed && hideWhenFollowed ? android.view.View.GONE : android.view.View.VISIBLE);
        followView.setText(followed ? "已关注" : "关注");
        followView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onFollow(v, entity);
                }
            }
        });
    }
}
