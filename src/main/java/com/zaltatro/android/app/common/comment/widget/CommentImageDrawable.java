package com.zaltatro.android.app.common.comment.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The picture a comment shows after its text, drawn in the text: the picture, with a "GIF" mark in its corner when
 * it is animated. A tap on it in the text goes to its listener.
 */
public class CommentImageDrawable extends BitmapDrawable {

    public interface OnImageClickListener {
        void onClick(View v);
    }

    private final boolean gif;
    private OnImageClickListener onClickListener;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommentImageDrawable(Bitmap bitmap, boolean gif) {
        super(KGCommonApplication.getContext().getResources(), bitmap);
        this.gif = gif;
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        markPaint.setColor(Color.WHITE);
        markPaint.setTextSize(Math.max(12, getIntrinsicHeight() / 6f));
    }

    public void setOnClickListener(OnImageClickListener listener) {
        this.onClickListener = listener;
    }

    public OnImageClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (gif) {
            canvas.drawText("GIF", getBounds().left + 4, getBounds().bottom - 4, markPaint);
        }
    }
}
