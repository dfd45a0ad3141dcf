package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.helper.CommentSpanUtil;
import com.zaltatro.android.app.common.comment.utils.CommentExpandableTextListener;

/**
 * A comment's text that folds: collapsed (state 2) it shows its max lines, expanded (state 1) all
 * of them. A tap on folded text expands it, on expanded text it tells the listener's onClick.
 */
public class CommentExpandableTextView extends TextView {

    public interface OnContentClickListener {
        void onExpand();

        void onCollapse();

        void onClick(View view);

        void onSpanClick(CommentExpandableTextListener.CommentSpanInfo spanInfo);

        void onContentLongClick(View view);

        /** A topic (#...#) in the text. */
        default void onTopicClick(View span, String text) {
        }

        /** A web address in the text. */
        default void onUrlClick(View view, String url) {
        }
    }

    /** As OnContentClickListener, with a tapped piece of text as a CommentSpanHelper.CommentSpanInfo. */
    public interface ContentClickListener extends OnContentClickListener {
        void onSpanClick(com.zaltatro.android.app.common.comment.helper.CommentSpanHelper.CommentSpanInfo spanInfo);

        void onLongContentClick(View view);

        @Override
        default void onSpanClick(CommentExpandableTextListener.CommentSpanInfo spanInfo) {
            onSpanClick(new com.zaltatro.android.app.common.comment.helper.CommentSpanHelper.CommentSpanInfo(spanInfo.getSpan()));
        }

        @Override
        default void onContentLongClick(View view) {
            onLongContentClick(view);
        }
    }

    /** What a tap on the text, a piece of it or a link in it does. */
    public interface ContentListener extends View.OnClickListener {
        void onSpanClick(CommentSpanUtil.CommentSpanInfo span);

        void onLinkClick(View view, String link);

        void onLongClick(View v);

        void onExpand();

        void onCollapse();
    }

    private int collapsedLines = Integer.MAX_VALUE;
    private int state = 2;
    private ContentListener contentListener;

    public CommentExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutMaxLines = getMaxLines();
        collapsedLines = layoutMaxLines >= 0 ? layoutMaxLines : Integer.MAX_VALUE;
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentListener == null) {
                    return;
                }
                if (state == 2 && getLayout() != null && getLayout().getEllipsisCount(getLineCount() - 1) > 0) {
                    contentListener.onExpand();
                } else {
                    contentListener.onClick(v);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (contentListener != null) {
                    contentListener.onLongClick(v);
                }
                return contentListener != null;
            }
        });
    }

    /** The text view that holds the content: this view itself. */
    public TextView getContentView() {
        return this;
    }

    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        super.setMaxLines(state == 1 ? Integer.MAX_VALUE : maxLines);
    }

    public void setContent(CharSequence content) {
        setText(content);
    }

    /** 1 expanded, 2 collapsed. */
    public void setState(int state) {
        this.state = state;
        super.setMaxLines(state == 1 ? Integer.MAX_VALUE : collapsedLines);
    }

    public int getState() {
        return state;
    }

    public void setOnContentClickListener(ContentListener listener) {
        this.contentListener = listener;
    }
}
