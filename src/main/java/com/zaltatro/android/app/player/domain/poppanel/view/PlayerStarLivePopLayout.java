/*
 * A star-live entry pop-up that inflates layout pa and exposes its icon, panel, text, close and
 * bottom-icon views through public fields and getters. It starts hidden, and callers fill its
 * content and toggle its visibility through the setters.
 */
package com.zaltatro.android.app.player.domain.poppanel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.KGLog;

/**
 * 播放页面明星直播入口弹层视图
 */
public class PlayerStarLivePopLayout extends FrameLayout {

    public ImageView entryIcon;
    public View entryPanel;
    public TextView contentText;
    public ImageView closeView;
    public ImageView bottomIcon;

    public PlayerStarLivePopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerStarLivePopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Times the inflate call and logs the cost only when KGLog.isDebug is set.
        long start = System.currentTimeMillis();
        LayoutInflater.from(getContext()).inflate(R.layout.pa, this, true);
        if (KGLog.isDebug)
            KGLog.f("jdoe-log-starlive", "starlive cost:" + (System.currentTimeMillis() - start));
        initViews();
    }

    private void initViews() {
        entryPanel = findViewById(R.id.fm3);
        entryIcon = (ImageView) findViewById(R.id.fm1);
        bottomIcon = (ImageView) findViewById(R.id.fm2);
        closeView = (ImageView) findViewById(R.id.fm5);
        contentText = (TextView) findViewById(R.id.fm4);
        // The view starts as GONE, so the entry appears only after a caller makes it visible, for
        // example through setFxStarLiveEntryPopVisibility.
        setVisibility(View.GONE);
    }

    public ImageView getmStarLiveCloseView() {
        return closeView;
    }

    public View getmFanxingStarLiveEntryPanel() {
        return entryPanel;
    }

    public void setIconDrawable(Drawable drawable) {
        entryIcon.setImageDrawable(drawable);
    }

    public ImageView getmFanxingStarLiveEntryIcon() {
        return entryIcon;
    }

    public void setStarLiveContent(SpannableString content) {
        contentText.setText(content);
    }

    public void setStarLiveBottomIconVisibility(boolean show) {
        bottomIcon.setVisibility(show ? VISIBLE : GONE);
    }


    /**
     * Plain-text overload of the SpannableString setter above; both replace the whole text.
     */
    public void setStarLiveContent(String content) {
        contentText.setText(content);
    }

    public void setFxStarLiveEntryPopVisibility(int visibility) {
        setVisibility(visibility);
    }


    /**
     * True only when this view and all its ancestors are visible and the view is attached to a
     * window, not just when its own visibility is VISIBLE.
     */
    public boolean isVisibleOnScreen() {
        return isShown();
    }


}
