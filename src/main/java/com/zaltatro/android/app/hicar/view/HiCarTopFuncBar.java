/*
 * Lays out one horizontal row: the current page's title, its sub-tabs filling the spare width, and
 * a play bar with the album image and the song text. Per-page data lives in tabList, titles,
 * selectedSubTabs and listeners, all indexed by page number. selectTab picks the page, and refresh
 * rebuilds the title and sub-tab views from that data. A sub-tab tap records the choice for its
 * page, redraws and then calls that page's listener, so each page keeps its own selection across
 * page switches.
 */
package com.zaltatro.android.app.hicar.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;

import java.util.ArrayList;

/**
 * The car screen's top bar: the page's title, the page's sub-tabs (a tap tells that page's
 * listener) and the play bar (the album picture and "song - singer"), which opens the player.
 */
public class HiCarTopFuncBar extends LinearLayout {

    public interface SubTabListener {
        void onSubTabSelected(int index);
    }

    private final TextView titleText;
    private final LinearLayout subTabs;
    private final ImageView albumView;
    private final TextView songText;
    private final SparseArray<SubTabListener> listeners = new SparseArray<>();
    private ArrayList<ArrayList<String>> tabList = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private int[] selectedSubTabs = new int[0];
    private int page;

    public HiCarTopFuncBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleText.setPadding(padding, 0, padding, 0);
        addView(titleText);
        subTabs = new LinearLayout(context);
        subTabs.setOrientation(HORIZONTAL);
        // Zero width with weight 1 lets the sub-tabs take all the room the title and play bar
        // leave.
        addView(subTabs, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout playBar = new LinearLayout(context);
        // The play bar gets an id so that setOnPlayBarClick can find it again; no field keeps it.
        playBar.setId(R.id.g43);
        playBar.setGravity(Gravity.CENTER_VERTICAL);
        albumView = new ImageView(context);
        playBar.addView(albumView, new LayoutParams(dp(40), dp(40)));
        songText = new TextView(context);
        songText.setTextColor(Color.WHITE);
        songText.setSingleLine(true);
        songText.setMaxWidth(dp(240));
        songText.setPadding(padding, 0, padding, 0);
        playBar.addView(songText);
        addView(playBar);
    }

    /**
     * Converts dp to whole pixels by truncation: dp(12) on density 1.5 is 18, and dp(40) on
     * density 2.75 is 110.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setOnPlayBarClick(OnClickListener listener) {
        findViewById(R.id.g43).setOnClickListener(listener);
    }

    /** The sub-tabs of each page, in the pager's order. */
    public void setTabList(ArrayList<ArrayList<String>> tabList) {
        this.tabList = tabList;
        // The array is resized to match tabList, and the fresh array resets every page's chosen
        // sub-tab to 0.
        selectedSubTabs = new int[tabList.size()];
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setSubTabListener(int page, SubTabListener listener) {
        listeners.put(page, listener);
    }

    public void refresh() {
        // A page beyond the titles or the tab lists shows an empty title and no sub-tabs instead
        // of failing.
        titleText.setText(page < titles.size() ? titles.get(page) : "");
        subTabs.removeAllViews();
        ArrayList<String> names = page < tabList.size() ? tabList.get(page) : new ArrayList<String>();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(names.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab.setPadding(dp(12), dp(8), dp(12), dp(8));
            // Reached only when page is below tabList.size(), which is also the array's length.
            boolean selected = i == selectedSubTabs[page];
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.parseColor("#0fc9ff") : Color.WHITE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSubTab(index);
                }
            });
            subTabs.addView(tab);
        }
    }

    /** The pager's page: its title and sub-tabs show. */
    public void selectTab(int page) {
        this.page = page;
        refresh();
    }

    private void selectSubTab(int index) {
        // The choice is stored for the current page before the redraw, so switching to another
        // page and back keeps it.
        selectedSubTabs[page] = index;
        refresh();
        // A page with no registered listener still changes its highlight.
        SubTabListener listener = listeners.get(page);
        if (listener != null) {
            listener.onSubTabSelected(index);
        }
    }

    public void setSongText(String text) {
        // Null or empty input clears the text.
        songText.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public ImageView getAlbumView() {
        return albumView;
    }
}
