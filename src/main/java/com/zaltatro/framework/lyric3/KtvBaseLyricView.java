package com.zaltatro.framework.lyric3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zaltatro.framework.lyric4.BaseLyricView;

/**
 * The karaoke pages' lyric: the row being sung in the play colour, the others in the not-played
 * colour, aligned by gravity, inside the page's margins.
 */
public class KtvBaseLyricView extends BaseLyricView {
    protected boolean fadeMode;
    protected boolean showDynamicLyricFirstRow;
    protected boolean needRenderInTouch;
    private Integer playFrontColor;
    private Integer highLightPlayColor;
    private boolean showHighLightPlayColor;

    public KtvBaseLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KtvBaseLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlayFrontColor(int color) {
        playFrontColor = color;
        applyPlayColor();
    }

    public void setNotPlayColor(int color) {
        setTextColor(color);
    }

    /** The colour of the row being sung when it stands out; see setShowHighLightPlayColor. */
    public void setHighLightPlayColor(int color) {
        highLightPlayColor = color;
        applyPlayColor();
    }

    public void setShowHighLightPlayColor(boolean show) {
        showHighLightPlayColor = show;
        setHightLight(show);
        applyPlayColor();
    }

    private void applyPlayColor() {
        Integer color = showHighLightPlayColor && highLightPlayColor != null ? highLightPlayColor : playFrontColor;
        if (color != null) {
            setTextHighLightColor(color);
        }
    }

    public void setGravity(int gravity) {
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        setCellAlignMode(horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? 2 : 1);
    }

    public void setCellMargin(float margin) {
        setCellRowMargin(margin);
    }

    /** The space left and right of the rows. */
    public void setLyricMargins(float left, float right) {
        textPaddingLeft = left;
        textPaddingRight = right;
        invalidate();
    }

    public void setFadeMode(boolean fadeMode) {
        this.fadeMode = fadeMode;
    }

    public void setIsShowDynamicLyricFirstRow(boolean show) {
        showDynamicLyricFirstRow = show;
    }

    public void setNeedRenderInTouch(boolean render) {
        needRenderInTouch = render;
    }
}
