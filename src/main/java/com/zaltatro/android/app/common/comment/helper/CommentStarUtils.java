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
}
