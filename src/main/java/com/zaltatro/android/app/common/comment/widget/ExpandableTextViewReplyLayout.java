package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;

import java.util.ArrayList;

/**
 * A reply's text that folds as ExpandableTextViewLayout does, followed by the reply's pictures:
 * each picture of the comment shows as a "[图片]" link that hands the picture to the listener, and
 * a picture drawn into the text (the reply's extra image) follows the words.
 */
public class ExpandableTextViewReplyLayout extends ExpandableTextViewLayout {

    public interface OnImageClickListener {
        void onImageClick(CommentContentEntity.ImagesBean bean);
    }

    public ExpandableTextViewReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getContentView().setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The whole reply, unfolded, with its pictures. */
    public void setReplyText(CharSequence content, String replyPrefix, CommentEntity entity, OnImageClickListener listener) {
        setNormalText(withImages(content, null, entity, listener));
    }

    /** The reply folded or not as the row at position last was; image: a picture drawn after the words, or null. */
    public void setExpandReplyText(CharSequence content, SparseBooleanArray states, int position, String replyPrefix,
                                   CharSequence image, CommentEntity entity, OnImageClickListener listener) {
        setExpandText(withImages(content, image, entity, listener), states, position);
    }

    private static CharSequence withImages(CharSequence content, CharSequence image, CommentEntity entity,
                                           final OnImageClickListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        if (!TextUtils.isEmpty(image)) {
            text.append(image);
        }
        ArrayList<CommentContentEntity.ImagesBean> images = entity == null ? null : entity.getCmtImageEntities();
        if (images != null) {
            for (final CommentContentEntity.ImagesBean bean : images) {
                int start = text.length();
                text.append(" [图片]");
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onImageClick(bean);
                        }
                    }
                }, start + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
