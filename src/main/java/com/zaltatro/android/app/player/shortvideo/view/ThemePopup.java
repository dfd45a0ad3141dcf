/*
 * Shows the playing song's short-video themes as a scrolling column of text rows in a full-width
 * popup at the bottom of the activity's window. Callers fetch pages with requestThemes and hand
 * the list to setThemes. Then they call notifyDataChanged, or selectItem or highlightItem, which
 * call it, to rebuild the rows; setThemes alone draws nothing. A tap on a row passes the row's
 * index to the listener, which decides what follows.
 */
package com.zaltatro.android.app.player.shortvideo.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaltatro.android.app.player.shortvideo.api.SvThemeApi;
import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;
import com.zaltatro.android.app.player.shortvideo.settings.SliceDataManager;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The list of short-video themes of the playing song, over the page's bottom: a tap on a theme
 * tells the listener its index; the current theme is highlighted.
 */
public class ThemePopup extends PopupWindow {

    public interface ThemeSelectListener {
        boolean onThemeSelected(int index);
    }

    private final Activity activity;
    private final LinearLayout listView;
    private final List<SvThemeEntity.DataBean> themes = new ArrayList<>();
    private ThemeSelectListener listener;
    /**
     * The count is only stored for callers; the rows are built from the themes list, not from this
     * count.
     */
    private int themeCount;
    /**
     * Both indexes start at -1, which matches no row, so no row is colored until one is set.
     */
    private int selected = -1;
    private int highlighted = -1;

    public ThemePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        listView = new LinearLayout(activity);
        listView.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(listView);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable and outside-touchable, and a background drawable is set, so that
        // a touch outside the popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0xE6222222));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Asks the themes of the playing song, page by page. */
    public Observable<SvThemeEntity> requestThemes(int page) {
        // The mix song id from the playback service is narrowed to int for the API call. The theme
        // id is SliceDataManager's current value.
        return new SvThemeApi().getThemeVideos((int) PlaybackServiceUtil.getMixSongId(),
                SliceDataManager.getInstance().getThemeId(), page);
    }

    public void setThemeCount(int themeCount) {
        this.themeCount = themeCount;
    }

    public int getThemeCount() {
        return themeCount;
    }

    public void setThemes(List<SvThemeEntity.DataBean> list) {
        themes.clear();
        if (list != null) {
            themes.addAll(list);
        }
    }

    public void setThemeSelectListener(ThemeSelectListener listener) {
        this.listener = listener;
    }

    public void selectItem(int index) {
        selected = index;
        notifyDataChanged();
    }

    public void highlightItem(int index) {
        highlighted = index;
        notifyDataChanged();
    }

    /** Rebuilds the rows from the themes. */
    public void notifyDataChanged() {
        // All the rows are dropped and made again on each call, so the row indexes and colors
        // follow the current themes list.
        listView.removeAllViews();
        int padding = DisplayUtils.dip2px(12f);
        for (int i = 0; i < themes.size(); i++) {
            // The index is copied to a final local so that each row reports its own position. The
            // boolean that onThemeSelected returns is ignored here.
            final int index = i;
            TextView row = new TextView(activity);
            row.setText(themes.get(i).theme_name);
            row.setPadding(padding, padding, padding, padding);
            // A row is colored when it is either the selected or the highlighted index. For
            // example, selected 2 and highlighted 0 color both row 0 and row 2.
            row.setTextColor(i == selected || i == highlighted ? Color.parseColor("#FF33CCAA") : Color.WHITE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onThemeSelected(index);
                    }
                }
            });
            listView.addView(row);
        }
    }

    public void show() {
        // Anchored to the decor view, the popup sits on the window's bottom edge with no offset.
        View anchor = activity.getWindow().getDecorView();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
