package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CmtKtvOpusEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The box under a comment that shows the karaoke opus it carries ("opus - singer"); a tap on the
 * box tells the list's callback which comment's opus was tapped.
 */
public class CmtKtvOpusBoxView extends LinearLayout {

    /** What a comment page does with its opus box: play the opus, open it, or show its menu. */
    public interface OnOpusClickListener {
        void onPlayClick(View view, CommentEntity entity);

        void onOpusClick(View view, CommentEntity entity);

        void onMoreClick(View view, CommentEntity entity);
    }

    /** Told of a tap on the box, with the comment whose opus it shows. */
    public interface BoxItemClickCallBack {
        void onBoxItemClick(View view, CommentEntity entity);
    }

    private final TextView titleView;
    private DelegateFragment fragment;
    private CommentEntity entity;
    private boolean feed;
    private BoxItemClickCallBack callBack;

    public CmtKtvOpusBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null && entity != null) {
                    callBack.onBoxItemClick(v, entity);
                }
            }
        });
    }

    public void setDelegateFragment(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows the comment's opus; isFeed marks a comment shown in a feed rather than on its own page. */
    public void setData(CommentEntity entity, boolean isFeed) {
        this.entity = entity;
        this.feed = isFeed;
        CmtKtvOpusEntity opus = entity == null ? null : entity.getCmtKtvOpusEntity();
        if (opus == null) {
            titleView.setText(null);
            return;
        }
        titleView.setText(TextUtils.isEmpty(opus.getSingerName()) ? opus.getOpusName()
                : opus.getOpusName() + " - " + opus.getSingerName());
    }

    public void setBoxItemClickCallBack(BoxItemClickCallBack callBack) {
        this.callBack = callBack;
    }
}
