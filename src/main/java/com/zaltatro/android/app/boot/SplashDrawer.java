package com.zaltatro.android.app.boot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.splash.data.model.SplashAdInfo;

/**
 * Draws the splash into its card: the app's own splash (its name on the splash colour), or a
 * splash ad's image with a skip button. It tells its listeners when the splash has reached the
 * screen, when a played splash ends or fails, and when the splash or its skip button is clicked.
 */
public class SplashDrawer {

    /** A played splash (video or animation) ended or could not be played. */
    public interface SplashDrawerListener {
        void onPlayFinish();

        void onPlayError();
    }

    private SplashCard card;
    private SplashCard.SplashFaceListener faceListener;
    private SplashDrawerListener playListener;
    private SplashCard.SplashClickListener clickListener;
    private Bitmap image;

    SplashDrawer(SplashCard card) {
        this.card = card;
    }

    public void setFaceListener(SplashCard.SplashFaceListener listener) {
        faceListener = listener;
    }

    public void setPlayListener(SplashDrawerListener listener) {
        playListener = listener;
    }

    public void setClickListener(SplashCard.SplashClickListener listener) {
        clickListener = listener;
    }

    /** The app's own splash. */
    public void showDefaultSplash() {
        if (card == null) {
            return;
        }
        card.removeAllViews();
        card.setBackgroundColor(card.getResources().getColor(R.color.splash_background));
        TextView name = new TextView(card.getContext());
        name.setText(R.string.app_name);
        name.setTextColor(Color.WHITE);
        name.setTextSize(28);
        card.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        faceWhenDrawn();
    }

    /**
     * A splash ad: its image is shown with a skip button; a video or an animation cannot be
     * played here, which ends the splash as a play error.
     */
    public void showSplash(SplashAdInfo splash) {
        if (card == null) {
            return;
        }
        image = splash.content.image == null ? null : BitmapFactory.decodeFile(splash.content.image);
        if (image == null) {
            showDefaultSplash();
            if (playListener != null && (splash.content.video != null || splash.content.animation != null)) {
                playListener.onPlayError();
            }
            return;
        }
        card.removeAllViews();
        ImageView view = new ImageView(card.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSplashClick();
                }
            }
        });
        card.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(card.getContext());
        skip.setText(R.string.splash_skip);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(card.getResources().getColor(R.color.splash_skip_background));
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSkipClick();
                }
            }
        });
        card.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        faceWhenDrawn();
    }

    /** The splash counts as faced once the card's next frame has run. */
    private void faceWhenDrawn() {
        card.post(new Runnable() {
            @Override
            public void run() {
                if (faceListener != null) {
                    faceListener.onFaced();
                }
            }
        });
    }

    public void release() {
        if (image != null) {
            image.recycle();
            image = null;
        }
        faceListener = null;
        playListener = null;
        clickListener = null;
        card = null;
    }
}
