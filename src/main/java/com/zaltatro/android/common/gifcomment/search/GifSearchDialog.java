package com.zaltatro.android.common.gifcomment.search;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;

/**
 * A comment's animated picture, shown large over the page: it plays there until a tap closes it. The page hears the
 * dialog through its listener.
 */
public class GifSearchDialog extends Dialog {

    /** Hears the dialog of a comment list (set by the list's page). */
    public interface Listener {
    }

    private final GifCommenRoundImageView gifView;
    private Listener listener;

    public GifSearchDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        gifView = new GifCommenRoundImageView(context);
        setContentView(gifView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Plays the picture (its animated address, else its still one) and shows the dialog. */
    public void showPreview(Context context, CommentContentEntity.ImagesBean image) {
        if (image == null) {
            return;
        }
        String url = TextUtils.isEmpty(image.getUrlDynamic()) ? image.getUrl() : image.getUrlDynamic();
        GifViewUtils.resetGif(gifView);
        GifViewUtils.loadGif(context, gifView, url);
        show();
    }
}
