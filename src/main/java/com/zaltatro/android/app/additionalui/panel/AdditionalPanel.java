/*
 * Keeps the panel's state in fields and draws it into one TextView. Every change that should show
 * goes through update(), which joins the progress and countdown texts and decides whether the view
 * is visible. Many of the PanelController and refresh-style calls do nothing but run update().
 * setHashes, setIndex, setMode, setData and applySkin only store their values and redraw nothing,
 * so their effect waits for a later update-style call.
 */
package com.zaltatro.android.app.additionalui.panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel over the playing bar: a tip (countersign, notice), the child's listening progress and
 * the sleep countdown, and the play queue (its songs by hash, the one playing, expanded or not).
 */
public class AdditionalPanel implements PanelController {

    /**
     * Tip codes for showTip; 0 means no tip, which dismissTip sets and update() checks when
     * deciding whether the view shows.
     */
    public static final int TIP_COUNTERSIGN = 1;
    public static final int TIP_NOTICE = 2;

    private final TextView view;
    private final List<String> hashes = new ArrayList<>();
    private int tip;
    private int mode;
    private int index;
    private boolean expanded;
    /**
     * Follows expanded only through setExpanded, so both flags always change together there.
     */
    private boolean queueShown;
    private boolean busy;
    private String progressText = "";
    private String countdownText = "";
    private Object skin;
    private int[] data;

    public AdditionalPanel(Context context) {
        view = new TextView(context);
    }

    public View getView() {
        return view;
    }

    public void showTip(int tip) {
        this.tip = tip;
        update();
    }

    public void dismissTip() {
        tip = 0;
        update();
    }

    public void setProgress(boolean show, String text) {
        progressText = show ? text : "";
        update();
    }

    public void updateCountdown(boolean show, String text) {
        countdownText = show ? text : "";
        update();
    }

    public void showAlarm() {
        // An existing countdown text is kept; the alarm mark is put in only when no countdown text
        // is set.
        countdownText = countdownText.isEmpty() ? "⏰" : countdownText;
        update();
    }

    /**
     * Copies the entries into the panel's own list, so later changes to the caller's list do not
     * reach it; a null list makes addAll throw.
     */
    public void setHashes(List<String> list) {
        hashes.clear();
        hashes.addAll(list);
    }

    /**
     * Uses List.indexOf, so a hash that is absent gives -1 and a hash listed twice gives its first
     * position.
     */
    public int findIndex(String hash) {
        return hashes.indexOf(hash);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public void applySkin(Object skin) {
        this.skin = skin;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        queueShown = expanded;
        update();
    }

    /** Closes the panel; whether it was open. */
    public boolean collapse() {
        // Read before setExpanded clears the flag, so the caller learns whether the panel was
        // open.
        boolean wasExpanded = expanded;
        setExpanded(false, false);
        return wasExpanded;
    }

    public boolean isQueueShown() {
        return queueShown;
    }

    /** Busy while it animates; the back key then waits. */
    public boolean isBusy() {
        return busy;
    }

    public void notifyChanged() {
        update();
    }

    public void refreshList() {
        update();
    }

    @Override
    public void refresh() {
        update();
    }

    @Override
    public void updateLayout() {
        update();
    }

    public void updateView() {
        update();
    }

    public void onPlayBarShown() {
        update();
    }

    public void update() {
        // With progress "3/10" and countdown "05:00" the text is "3/10  05:00"; with only the
        // countdown it is "05:00", since the two-space gap is added only after existing text.
        StringBuilder sb = new StringBuilder(progressText);
        if (!countdownText.isEmpty()) {
            sb.append(sb.length() > 0 ? "  " : "").append(countdownText);
        }
        view.setText(sb);
        // Shown while there is any text, a tip or an expanded panel; otherwise GONE, so it takes
        // no space.
        view.setVisibility(sb.length() > 0 || tip != 0 || expanded ? View.VISIBLE : View.GONE);
    }
}
