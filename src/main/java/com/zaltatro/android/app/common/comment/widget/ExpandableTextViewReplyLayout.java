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
import android.widget.TextView;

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

    private com.zaltatro.android.app.common.comment.utils.CommentStarUtils cmtCommonUtils;
    private com.zaltatro.android.denpant.helper.PendantHelper pendantHelper;
    private int replyTargetColor;
    private CommentExpandableTextView.OnContentClickListener contentClickListener;
    private ArrayList<CommentContentEntity.ImagesBean> images;
    private com.zaltatro.android.app.common.comment.widget.OnImageClickListener imageClickListener;
    /** 1: unfolded, 2: folded. */
    private int state = 2;

    public void setCmtCommonUtils(com.zaltatro.android.app.common.comment.utils.CommentStarUtils utils) {
        this.cmtCommonUtils = utils;
    }

    public void setPendantLifeCycleMgr(com.zaltatro.android.denpant.helper.PendantHelper helper) {
        this.pendantHelper = helper;
    }

    public void setReplyTargetColor(int color) {
        this.replyTargetColor = color;
    }

    public TextView getTvContent() {
        return getContentView();
    }

    /** 1 unfolds the text, 2 folds it to MAX_COLLAPSED_LINES. */
    public void setState(int state) {
        this.state = state;
        getContentView().setMaxLines(state == 1 ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
    }

    /** The row's state; forced: the net asked for it unfolded, which wins. */
    public void setExpandState(int state, boolean forced) {
        setState(forced ? 1 : state);
    }

    public void setOnContentClickListener(CommentExpandableTextView.OnContentClickListener listener) {
        this.contentClickListener = listener;
        getContentView().setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentClickListener.onClick(v);
            }
        });
        getContentView().setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                contentClickListener.onContentLongClick(v);
                return true;
            }
        });
    }

    /** The comment's pictures, each a "[图片]" link that hands all of them and its index to the listener. */
    public void setImages(ArrayList<CommentContentEntity.ImagesBean> images,
                          com.zaltatro.android.app.common.comment.widget.OnImageClickListener listener) {
        this.images = images;
        this.imageClickListener = listener;
    }

    /**
     * Shows the comment's text (tagged with the entity, as the row's taps read it); a tap on the
     * text goes to contentClick, on a reply to replyClick.
     */
    public void bindComment(CommentEntity entity, boolean expandable, boolean showReply, OnClickListener contentClick,
                            OnClickListener replyClick, Object extra, Object extra2, boolean isDetail, boolean isHost,
                            boolean isItem, boolean canReply) {
        final ArrayList<CommentContentEntity.ImagesBean> shown = entity == null ? null : entity.getCmtImageEntities();
        setNormalText(withImages(entity == null ? null : entity.getContentStr(), null, entity, new OnImageClickListener() {
            @Override
            public void onImageClick(CommentContentEntity.ImagesBean bean) {
                if (imageClickListener != null && shown != null) {
                    imageClickListener.onImageClick(shown, Math.max(0, shown.indexOf(bean)));
                }
            }
        }));
        getContentView().setTag(entity);
        if (expandable) {
            setState(state);
        }
        if (contentClickListener == null && contentClick != null) {
            getContentView().setOnClickListener(contentClick);
        }
    }

    private boolean canShowReply = true;
    private boolean detail;
    private boolean detailHost;
    private boolean commentItem = true;

    /** Whether a tap on the text may answer the comment. */
    public void setCanShowRely(boolean canShowReply) {
        this.canShowReply = canShowReply;
    }

    /** The layout stands on a comment's detail page; detailHost: it is that page's head comment. */
    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public void setDetailHost(boolean detailHost) {
        this.detailHost = detailHost;
    }

    /** The layout is a row of a comment list (not a detail page's). */
    public void setCommentItem(boolean commentItem) {
        this.commentItem = commentItem;
    }
}
