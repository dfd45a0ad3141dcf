package com.zaltatro.framework.musicfees.feestrengthen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows a list's fee bar: the bar shows with the info's text in its first text view, and hides without info. */
public class FeeStrengthenHelper {
    private View bar;

    public FeeStrengthenHelper(View bar) {
        this.bar = bar;
    }

    public void show(FeeStrengthenInfo info) {
        if (bar == null) {
            return;
        }
        bar.setVisibility(info == null ? View.GONE : View.VISIBLE);
        View text = bar instanceof ViewGroup && ((ViewGroup) bar).getChildCount() > 0 ? ((ViewGroup) bar).getChildAt(0) : bar;
        if (info != null && text instanceof TextView) {
            ((TextView) text).setText(info.getText());
        }
    }

    public boolean isShowing() {
        return bar != null && bar.getVisibility() == View.VISIBLE;
    }

    /** The page goes: the bar hides and is let go. */
    public void release() {
        show(null);
        bar = null;
    }
}
