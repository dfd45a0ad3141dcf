package com.zaltatro.framework.lyric4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricProvider;
import com.zaltatro.framework.lyric.data.model.LyricMultiType;

import java.util.Collections;
import java.util.List;

/**
 * The full lyric of the player page: many rows, a header and a footer text, and, when the page
 * lets it, sliding through the rows (the slide listener hears the time of the row slid to).
 * A play range (ms) limits the rows to a part of the song.
 */
public class MultipleLineLyricView extends BaseLyricView implements LyricProvider {
    public interface OnLyricSlideListener {
        void onSlideStart();

        void onSliding(long time);

        void onSlideEnd();
    }

    /** The slide listener under the name the player page uses. */
    public interface SlidingListener extends OnLyricSlideListener {
    }

    public interface OnHeaderItemClickListener {
        void onHeaderItemClick(int index);
    }

    private String headerText;
    private String footerText;
    private boolean headerVisible;
    private boolean hideHalfLine;
    private boolean autoScrollBack = true;
    private boolean txtLyricNotAutoScroll;
    private long playRangeStart = -1;
    private long playRangeEnd = -1;
    private long syncTime = -1;
    private int normalLineColor;
    private float translationTextSize;
    private int translationColor;
    private float transliterationTextSize;
    private int transliterationColor;
    private OnLyricSlideListener slideListener;
    private OnHeaderItemClickListener headerItemClickListener;
    private float slideStartY;
    private int slideStartRow;
    private boolean sliding;

    public MultipleLineLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleLineLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The languages this lyric can show; a timed text has its original rows only. */
    public List<LyricMultiType> getCanUseType() {
        return getLyricData() == null ? Collections.<LyricMultiType>emptyList()
                : Collections.singletonList(LyricMultiType.Origin);
    }

    public void scrollToCurrentLine() {
        sliding = false;
        invalidate();
    }

    public void setHeaderText(String text) {
        headerText = text;
    }

    public void setFooterText(String text) {
        footerText = text;
    }

    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    public void setHideHalfLine(boolean hide) {
        hideHalfLine = hide;
    }

    public void setIsAutoScrollBackToCurrentPosition(boolean autoScrollBack) {
        this.autoScrollBack = autoScrollBack;
    }

    public void setTxtLyricNotAutoScroll(boolean notAutoScroll) {
        txtLyricNotAutoScroll = notAutoScroll;
    }

    public void setNormalLineStyle(int color, float size) {
        normalLineColor = color;
        setTextColor(color);
        setTextSize(size);
    }

    public void setTranslationStyle(int color, float size) {
        translationColor = color;
        translationTextSize = size;
    }

    public void setTranslationTextSize(float size) {
        translationTextSize = size;
    }

    public void setTransliterationStyle(int color, float size) {
        transliterationColor = color;
        transliterationTextSize = size;
    }

    public void setTransliterationTextSize(float size) {
        transliterationTextSize = size;
    }

    public void syncPlayTime(long time) {
        setSyncTime(time);
    }

    /** The play time (ms) the lyric is at before playback starts. */
    public void setSyncTime(long time) {
        syncTime = time;
        setPlayTime(time);
    }

    /** Limits the lyric to the rows within start..end (ms); -1, -1 shows it all. */
    public void setPlayRange(long start, long end) {
        playRangeStart = start;
        playRangeEnd = end;
        invalidate();
    }

    public void setOnLyricSlideListener(OnLyricSlideListener listener) {
        slideListener = listener;
    }

    public void setOnHeaderItemClickListener(OnHeaderItemClickListener listener) {
        headerItemClickListener = listener;
    }

    /** Sliding moves a row per row height; the listener hears the start, each row's time and the end. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LyricData data = getLyricData();
        if (!canSlide || disableTouchEvent || data == null || data.getLines().length == 0) {
            return super.onTouchEvent(event);
        }
        float rowHeight = getPen().getFontSpacing() + lineSpacing;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                slideStartY = event.getY();
                slideStartRow = Math.max(getCurrentRow(), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                int row = slideStartRow + Math.round((slideStartY - event.getY()) / rowHeight);
                row = Math.max(0, Math.min(row, data.getLines().length - 1));
                if (!sliding && row != slideStartRow) {
                    sliding = true;
                    if (slideListener != null) {
                        slideListener.onSlideStart();
                    }
                }
                if (sliding && slideListener != null) {
                    slideListener.onSliding(data.getRowBeginTimes()[row]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    if (slideListener != null) {
                        slideListener.onSlideEnd();
                    }
                    if (autoScrollBack) {
                        scrollToCurrentLine();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
