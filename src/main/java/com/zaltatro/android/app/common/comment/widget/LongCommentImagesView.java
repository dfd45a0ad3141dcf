/*
 * Rebuilds a row of square pictures on each setImages call. Playback on the old views stops, they
 * are removed, and up to MAX_IMAGES new views are added. Each one loads through Glide, tied to the
 * given fragment, and the gif player starts it when it is animated.
 */
package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.player.comment.delegate.CommentGifPlayer;
import com.zaltatro.android.common.delegate.DelegateFragment;

import java.util.List;

/** The pictures of a comment in one row (at most three); an animated one plays through the gif player. */
public class LongCommentImagesView extends LinearLayout {

    public static final int MAX_IMAGES = 3;

    public LongCommentImagesView(Context context) {
        super(context);
    }

    public LongCommentImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(List<CommentContentEntity.ImagesBean> images, DelegateFragment fragment, CommentGifPlayer gifPlayer) {
        // Stops playback on every current child before the views are dropped; the cast expects
        // each child to be an ImageView.
        for (int i = 0; i < getChildCount(); i++) {
            gifPlayer.stop((ImageView) getChildAt(i));
        }
        removeAllViews();
        if (images == null) {
            setVisibility(GONE);
            return;
        }
        // An empty list also hides the row, once the old views are gone.
        setVisibility(images.isEmpty() ? GONE : VISIBLE);
        // A side of 96 dp, with a gap of a sixteenth of it: at density 3, that is 288 px and 18
        // px.
        int size = (int) (getResources().getDisplayMetrics().density * 96);
        for (int i = 0; i < images.size() && i < MAX_IMAGES; i++) {
            CommentContentEntity.ImagesBean image = images.get(i);
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 16;
            addView(view, params);
            // Animated needs mark 2 and a dynamic URL; otherwise the still URL loads and no
            // playback starts.
            boolean animated = image.getMark() == 2 && image.getUrlDynamic() != null;
            Glide.with(fragment).load(animated ? image.getUrlDynamic() : image.getUrl()).into(view);
            if (animated) {
                gifPlayer.start(view);
            }
        }
    }
}
