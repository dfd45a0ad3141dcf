/*
 * Builds a row of word buttons in code, then the short video switch, and keeps them in buttons so
 * that setTopFunClickListener, collapse and openPanel treat them together. One listener tells the
 * clicks apart by id. inRunning gates the switch: while it is true, setSVLayoutVisibility keeps
 * the switch GONE whatever it is asked, and setIsInRunning(true) hides it at once. hide and
 * showWithDelay toggle the whole bar.
 */
package com.zaltatro.android.app.player.domain.func.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.player.shortvideo.view.SVMarqueeAnimView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The player page's top function bar: the sound quality, the sound effect, the play mode, the MV
 * entry, share, the function panel and the short video mode's switch. Its buttons report their
 * clicks to one listener, which tells them apart by id.
 */
public class TopFuncView extends LinearLayout {
    private final TextView qualityView;
    private final TextView eqView;
    private final TextView modeView;
    private final TextView mvView;
    private final TextView shareView;
    private final TextView funcView;
    private final LinearLayout svLayout;
    private final SVMarqueeAnimView svModeView;
    /**
     * Both the switch's layout and its text view are here, so each takes the listener; the MV
     * button is not, so it gets no listener and collapse and openPanel leave it alone.
     */
    private final View[] buttons;
    private boolean inRunning;

    public TopFuncView(Context context) {
        this(context, null);
    }

    public TopFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        qualityView = addWord(R.id.csh, "标准");
        eqView = addWord(R.id.cnu, "音效");
        // It starts with no text until setImgModeText fills it.
        modeView = addWord(R.id.e8r, "");
        mvView = addWord(View.NO_ID, "MV");
        mvView.setVisibility(View.GONE);
        shareView = addWord(R.id.cq0, "分享");
        funcView = addWord(R.id.cq8, "功能");
        svLayout = new LinearLayout(context);
        svLayout.setId(R.id.k0x);
        svModeView = new SVMarqueeAnimView(context);
        svModeView.setId(R.id.k0y);
        svModeView.setText("视频模式");
        svLayout.addView(svModeView);
        addView(svLayout);
        buttons = new View[]{qualityView, eqView, modeView, shareView, funcView, svLayout, svModeView};
    }

    private TextView addWord(int id, String word) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(word);
        int padding = DisplayUtil.dip2px(getContext(), 6);
        button.setPadding(padding, padding, padding, padding);
        addView(button);
        return button;
    }

    public void setTopFunClickListener(View.OnClickListener listener) {
        for (View button : buttons) {
            button.setOnClickListener(listener);
        }
    }

    public void setMVVisibility(boolean visible) {
        mvView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setQualityVisibility(boolean visible) {
        qualityView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setQCText(String text) {
        qualityView.setText(text);
    }

    public void setEQText(String text) {
        eqView.setText(text);
    }

    /** The effect's name and index as the effect button describes it (none: -1). */
    public void setEqInfo(String name, int index) {
        // A negative index clears the description, so accessibility services fall back to the
        // button's text; an index of 0 or above uses the name.
        eqView.setContentDescription(index < 0 ? null : name);
    }

    public boolean isEqEnabled() {
        // Reads the playback service, not any state of this view.
        return PlaybackServiceUtil.isEqEnabled();
    }

    public void setImgModeText(String text) {
        modeView.setText(text);
    }

    public void setModeLayoutEnable(boolean enabled) {
        modeView.setEnabled(enabled);
    }

    public View getSVLayout() {
        return svLayout;
    }

    /** The short video switch shows unless the page runs (run mode hides it). */
    public void setSVLayoutVisibility(boolean visible) {
        // With inRunning true, even visible true gives GONE; only visible true with inRunning
        // false shows the switch.
        svLayout.setVisibility(visible && !inRunning ? View.VISIBLE : View.GONE);
    }

    public void setSvMode(boolean open, boolean animate, SVMarqueeAnimView.AnimCallback callback, boolean manual) {
        svModeView.setMode(open, animate, callback);
    }

    public void playSvMarquee() {
        svModeView.playMarquee();
    }

    public void resetSvMarquee() {
        svModeView.stopMarquee();
        // Stopping alone leaves whatever text the marquee ended on; a reset also puts the switch's
        // label back.
        svModeView.setText("视频模式");
    }

    public void stopSvMarquee() {
        svModeView.stopMarquee();
    }

    public void setIsInRunning(boolean inRunning) {
        // Setting false does not show the switch again; a later setSVLayoutVisibility(true) does.
        this.inRunning = inRunning;
        if (inRunning) {
            svLayout.setVisibility(View.GONE);
        }
    }

    /** The bar folds its buttons into the function button while the panel opens. */
    public void collapse() {
        for (View button : buttons) {
            if (button != funcView) {
                // INVISIBLE keeps each slot, so the function button stays where it was.
                button.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** The function panel opens: the bar shows its buttons again under it. */
    public void openPanel() {
        for (View button : buttons) {
            button.setVisibility(View.VISIBLE);
        }
        // The loop above made the switch visible too, so this call hides it again while running.
        setSVLayoutVisibility(true);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void showWithDelay(int delayMs) {
        // The show runs after delayMs through the view's message queue, and a hide() in between
        // does not cancel the pending show.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);
            }
        }, delayMs);
    }
}
