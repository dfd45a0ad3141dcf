/*
 * The heart's look depends on two fields, fav and drawableAlpha. Each setter stores its value and
 * then calls refresh, which picks the on or off drawable and its image alpha, so the image follows
 * the last values set.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A song row's "like" heart: filled while the song is liked, faded to the set alpha otherwise. */
public class FavButton extends ImageView {
    private boolean fav;
    private float drawableAlpha = 1f;

    public FavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
        refresh();
    }

    public void setDrawableAlpha(float alpha) {
        drawableAlpha = alpha;
        refresh();
    }

    private void refresh() {
        setImageResource(fav ? com.zaltatro.android.child.R.drawable.fav_button_on : com.zaltatro.android.child.R.drawable.fav_button_off);
        // A liked heart stays fully opaque; only an unliked one is faded. For example,
        // drawableAlpha 0.4 gives (int)(255 * 0.4) = 102.
        setImageAlpha(fav ? 255 : (int) (255 * drawableAlpha));
    }
}
