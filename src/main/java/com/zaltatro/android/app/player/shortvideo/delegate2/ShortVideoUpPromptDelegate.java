package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.babu.widget.VerticalViewPager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * The swipe-up prompt over the short videos: when a line's videos start and another video waits
 * below, it tells the user to swipe up, at most once a day (the period); a swipe, a drag of the
 * song or leaving the page takes it away.
 */
public class ShortVideoUpPromptDelegate {

    static final long PERIOD_MS = 24 * 60 * 60 * 1000L;
    private static final String KEY_SHOWN_AT = "sv_up_prompt_shown_at";

    private final View root;
    private final VerticalViewPager pager;
    private TextView tipView;
    private int lineNumber = -1;
    private int shownLine = -1;

    public ShortVideoUpPromptDelegate(View root, VerticalViewPager pager) {
        this.root = root;
        this.pager = pager;
    }

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("short_video_settings", 0);
    }

    /** Not shown within the period yet. */
    public static boolean canShow() {
        return System.currentTimeMillis() - prefs().getLong(KEY_SHOWN_AT, 0) >= PERIOD_MS;
    }

    public void updateLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    /** Shows the prompt once for the line, while a video waits below the one shown. */
    public void show() {
        if (!canShow() || shownLine == lineNumber || pager == null || pager.getAdapter() == null
                || pager.getCurrentItem() + 1 >= pager.getAdapter().getCount() || !(root instanceof ViewGroup)) {
            return;
        }
        if (tipView == null) {
            tipView = new TextView(root.getContext());
            tipView.setText(R.string.sv_up_prompt);
            tipView.setTextColor(Color.WHITE);
            tipView.setBackgroundColor(0x99000000);
            int padding = DisplayUtils.dipToPx(12);
            tipView.setPadding(padding, padding / 2, padding, padding / 2);
            ((ViewGroup) root).addView(tipView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }
        tipView.setVisibility(View.VISIBLE);
        shownLine = lineNumber;
        prefs().edit().putLong(KEY_SHOWN_AT, System.currentTimeMillis()).apply();
    }

    /** The user swiped: the prompt has done its work. */
    public void onPageSwitch() {
        dismiss();
    }

    public void dismiss() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    public void hideTips() {
        dismiss();
    }

    /** The song's videos start again: each line may prompt again (within the period's limit). */
    public void reset() {
        shownLine = -1;
        lineNumber = -1;
    }
}
