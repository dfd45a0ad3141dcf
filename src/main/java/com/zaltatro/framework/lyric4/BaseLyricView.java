/*
 * Lyric view for the player pages, built on FullScreenLyricView. Its setters write the inherited
 * drawing fields and redraw. A GestureDetector made in the constructor turns touches into calls on
 * the page's listeners. A tap first asks the intercept listener. It then goes to the blank-area
 * listener when no lyric is set, or else to the click listener. A long press reports the current
 * row. setLyricData wraps the parent's version with a callback before the data goes in and a load
 * notice after.
 */
package com.zaltatro.framework.lyric4;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zaltatro.framework.lyric.FullScreenLyricView;
import com.zaltatro.framework.lyric.LyricData;

/**
 * The player pages' lyric view: the rows of the song's lyric around the one being sung, styled by
 * the page (colours, sizes, margins, stroke, typeface, language), with taps, long presses and
 * blank-area taps handed to the page's listeners.
 */
public class BaseLyricView extends FullScreenLyricView {
    /**
     * Both methods have defaults. The view calls onLyricDataLoaded, which by default forwards to
     * onLyricDataLoad, so an implementer can override either one.
     */
    public interface OnLyricDataLoadListener {
        default void onLyricDataLoad(LyricData lyricData) {
        }

        default void onLyricDataLoaded(LyricData lyricData) {
            onLyricDataLoad(lyricData);
        }
    }

    public interface PreSetDataCallback {
        void onPreSetData(BaseLyricView view);
    }

    /**
     * onClick forwards to onLyricClick by default, so the listener also works as a plain
     * OnClickListener. onTap is heard on every tap; onClick only while cellClickEnable is set.
     */
    public interface OnLyricViewClickListener extends View.OnClickListener {
        void onLyricClick(View view);

        default void onTap() {
        }

        @Override
        default void onClick(View view) {
            onLyricClick(view);
        }
    }

    public interface OnBlankAreaClickListener {
        void onBlankAreaClick();
    }

    /**
     * Returning true swallows the tap before either click listener hears it. Long presses don't
     * ask this listener.
     */
    public interface OnClickInterceptListener {
        boolean shouldIntercept();
    }

    /** A long press on a row (view null when it is not on a row): its index and the press's offset in it. */
    public interface OnCellLongClickListener {
        void onCellLongClick(View cell, int index, float offset);
    }

    /** The long-press listener under the name the player page uses. */
    public interface CellLongClickCallBack extends OnCellLongClickListener {
    }

    protected int pressColor;
    protected float breakFactor = 1f;
    protected float subLyricMarginTop;
    protected boolean canSlide;
    protected boolean cellClickEnable = true;
    protected boolean cellLongClickEnable;
    protected boolean disableTouchEvent;
    protected boolean scaleHighLightWord;
    protected boolean singleLine;
    /**
     * The value maxRows had before single-line mode began; it is restored when the mode ends.
     */
    private int rowsBeforeSingleLine;
    protected boolean stroke;
    protected int strokeColor;
    protected float strokePenSize;
    /**
     * The name of the chosen language constant; see setLanguage.
     */
    protected String language = "Origin";
    private OnLyricDataLoadListener lyricDataLoadListener;
    private PreSetDataCallback preSetDataCallback;
    private OnLyricViewClickListener lyricViewClickListener;
    private OnBlankAreaClickListener blankAreaClickListener;
    private OnClickInterceptListener clickInterceptListener;
    private OnCellLongClickListener cellLongClickListener;
    private final GestureDetector gestures;

    public BaseLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector go on receiving the gesture, so taps
                // and long presses can be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickInterceptListener != null && clickInterceptListener.shouldIntercept()) {
                    return true;
                }
                // With no lyric and no blank-area listener, the tap falls through to the click
                // listener instead.
                if (getLyricData() == null && blankAreaClickListener != null) {
                    blankAreaClickListener.onBlankAreaClick();
                } else if (lyricViewClickListener != null) {
                    lyricViewClickListener.onTap();
                    if (cellClickEnable) {
                        lyricViewClickListener.onClick(BaseLyricView.this);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                LyricData data = getLyricData();
                int row = getCurrentRow();
                // A long press is dropped while no lyric is set or no row is current (a negative
                // row). The offset passed is the press's x within this view.
                if (cellLongClickEnable && cellLongClickListener != null && data != null && row >= 0) {
                    cellLongClickListener.onCellLongClick(BaseLyricView.this, row, e.getX());
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While touch is disabled no event reaches the detector and false is returned. The down
        // event is therefore not claimed, and the view hears no more of that gesture.
        return !disableTouchEvent && gestures.onTouchEvent(event);
    }

    /** Shows the lyric; the page may adjust the view first, and hears when it is in. */
    @Override
    public void setLyricData(LyricData data) {
        // The callback runs before the data goes in, so the page can restyle the view first. The
        // load notice follows only for non-null data, so clearing the lyric notifies no one.
        if (preSetDataCallback != null) {
            preSetDataCallback.onPreSetData(this);
        }
        super.setLyricData(data);
        if (data != null && lyricDataLoadListener != null) {
            lyricDataLoadListener.onLyricDataLoaded(data);
        }
    }

    public boolean isLyricLoaded() {
        return getLyricData() != null;
    }

    public void reset() {
        resetLyric();
    }

    public void release() {
        resetLyric();
        // Only the load listener and the pre-set callback are dropped; the click, blank-area,
        // intercept and long-press listeners stay set.
        lyricDataLoadListener = null;
        preSetDataCallback = null;
    }

    public void setTextSize(float size) {
        textSize = size;
        applyStyle();
    }

    public void setTextColor(int color) {
        backgroundColor = color;
        applyStyle();
    }

    public void setTextHighLightColor(int color) {
        frontColor = color;
        invalidate();
    }

    public void setDefaultMessageStyle(int color) {
        defaultMessageColor = color;
        invalidate();
    }

    public void setPressColor(int color) {
        pressColor = color;
    }

    public void setTypeface(Typeface typeface) {
        getPen().setTypeface(typeface);
        invalidate();
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
        // A shadow of radius 1 in strokeColor draws the outline; radius 0 removes the shadow
        // layer.
        getPen().setShadowLayer(stroke ? 1 : 0, 0, 0, strokeColor);
        invalidate();
    }

    public void setStrokePenSize(float size) {
        strokePenSize = size;
    }

    public void setStrokeStyle(int color) {
        strokeColor = color;
        // Re-applying the current stroke state after storing the colour makes a new colour show at
        // once while the stroke is on.
        setStroke(stroke);
    }

    public void setMaxRows(int rows) {
        maxRows = rows;
        invalidate();
    }

    public void setCellRowMargin(float margin) {
        // This shares lineSpacing with setCellLineSpacing, so whichever is called last wins.
        lineSpacing = margin;
        invalidate();
    }

    public void setCellLineSpacing(float spacing) {
        lineSpacing = spacing;
        invalidate();
    }

    /** 0 left, 1 centre, 2 right (3, as the mini lyric asks, is centre too). */
    public void setCellAlignMode(int mode) {
        // Values other than 3 are stored as given.
        alignType = mode == 3 ? 1 : mode;
        invalidate();
    }

    public void setSubLyricMarginTop(float margin) {
        subLyricMarginTop = margin;
    }

    public void setBreakFactor(float factor) {
        breakFactor = factor;
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public void setCellClickEnable(boolean enable) {
        cellClickEnable = enable;
    }

    public void setCellLongClickEnable(boolean enable) {
        cellLongClickEnable = enable;
    }

    public void setDisableTouchEvent(boolean disable) {
        disableTouchEvent = disable;
    }

    /** Whether a lyric with rows is set. */
    public boolean hasLyric() {
        // False when the lyric has no lines array or an empty one.
        return getLyricData() != null && getLyricData().getLines() != null && getLyricData().getLines().length > 0;
    }

    public void setScaleHighLightWord(boolean scale) {
        scaleHighLightWord = scale;
    }

    public void setSingleLine(boolean singleLine) {
        // The row count is saved only on entering the mode, so a repeated setSingleLine(true)
        // keeps the first saved count.
        if (singleLine && !this.singleLine) {
            rowsBeforeSingleLine = maxRows;
        }
        // This is read before this.singleLine changes. With maxRows 5, true gives 1 and a later
        // false gives 5 again; false while already off leaves maxRows alone.
        maxRows = singleLine ? 1 : this.singleLine ? rowsBeforeSingleLine : maxRows;
        this.singleLine = singleLine;
        invalidate();
    }

    /** The lyric line shown (origin, translation, transliteration), of any of the callers' language types. */
    public void setLanguage(Enum<?> type) {
        // Only the constant's name is kept, so the several same-named LyricMultiType enums all map
        // alike; null means Origin.
        language = type == null ? "Origin" : type.name();
        invalidate();
    }

    public void setOnLyricDataLoadListener(OnLyricDataLoadListener listener) {
        lyricDataLoadListener = listener;
    }

    public void setPreSetDataCallback(PreSetDataCallback callback) {
        preSetDataCallback = callback;
    }

    public void setOnLyricViewClickListener(OnLyricViewClickListener listener) {
        lyricViewClickListener = listener;
    }

    public void setOnLyricViewBlankAreaClickListener(OnBlankAreaClickListener listener) {
        blankAreaClickListener = listener;
    }

    public void setOnClickInterceptListener(OnClickInterceptListener listener) {
        clickInterceptListener = listener;
    }

    public void setOnCellLongClickListener(OnCellLongClickListener listener) {
        cellLongClickListener = listener;
    }
}
