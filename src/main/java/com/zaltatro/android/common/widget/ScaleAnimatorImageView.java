package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The heart button of a song: it shows whether the song is a favourite (its selected state picks
 * the drawable) and pops with a short scale when the song becomes one.
 */
public class ScaleAnimatorImageView extends ImageView {

    /** Whether the heart shows the song as a favourite. */
    public boolean checked;

    public ScaleAnimatorImageView(Context context) {
        super(context);
    }

    public ScaleAnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleAnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHasFav(boolean hasFav) {
        boolean becameFav = hasFav && !this.checked;
        this.checked = hasFav;
        setSelected(hasFav);
        if (becameFav && isAttachedToWindow()) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
