package com.zaltatro.android.app.miniapp.main.page.delegate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.miniapp.engine.config.BaseConfig;
import com.zaltatro.android.child.R;

/**
 * The title bar of a mini-app's page (layout bfg): back, the title, the rank, menu and home
 * buttons; while a game loads only the menu shows; the page's configuration sets its colours.
 */
public class TitleDelegate {

    private final AbsPageDelegate pageDelegate;
    private View titleBar;
    private TextView titleView;
    private View menuRedDot;
    private View loading;
    private boolean loadingMode;

    public TitleDelegate(AbsPageDelegate pageDelegate) {
        this.pageDelegate = pageDelegate;
    }

    public void bindView(View root) {
        titleBar = root.findViewById(R.id.jh3);
        titleView = (TextView) root.findViewById(R.id.jhu);
        menuRedDot = root.findViewById(R.id.jhq);
        loading = root.findViewById(R.id.miniapp_title_loading);
        for (int id : new int[]{R.id.jht, R.id.jhp, R.id.jhr, R.id.jho}) {
            root.findViewById(id).setOnClickListener(pageDelegate);
        }
    }

    /** A game loads: only the menu shows until the page has loaded. */
    public void enterLoadingMode() {
        loadingMode = true;
        setButtonsVisible(View.GONE);
    }

    public void exitLoadingMode() {
        loadingMode = false;
        setButtonsVisible(View.VISIBLE);
    }

    private void setButtonsVisible(int visibility) {
        if (titleBar != null) {
            titleBar.findViewById(R.id.jht).setVisibility(visibility);
            titleBar.findViewById(R.id.jhr).setVisibility(visibility);
            titleBar.findViewById(R.id.jho).setVisibility(visibility);
        }
    }

    public void setMenuRedDotVisibility(int visibility) {
        if (menuRedDot != null) {
            menuRedDot.setVisibility(visibility);
        }
    }

    /** The page's configuration: its title and its bar's colours. */
    public void applyConfig(BaseConfig config) {
        if (config == null || titleBar == null) {
            return;
        }
        if (!TextUtils.isEmpty(config.getNavigationBarTitleText())) {
            setTitle(config.getNavigationBarTitleText());
        }
        try {
            if (!TextUtils.isEmpty(config.getNavigationBarBackgroundColor())) {
                titleBar.setBackgroundColor(Color.parseColor(config.getNavigationBarBackgroundColor()));
            }
            if (!TextUtils.isEmpty(config.getNavigationBarTextStyle())) {
                titleView.setTextColor("white".equals(config.getNavigationBarTextStyle()) ? Color.WHITE : Color.BLACK);
            }
        } catch (IllegalArgumentException e) {
            // a colour the page names wrongly leaves the bar as it is
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleBarHidden(boolean hidden) {
        if (titleBar != null) {
            titleBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /** The page has loaded: a game's buttons show again. */
    public void onPageLoaded() {
        if (loadingMode) {
            exitLoadingMode();
        }
    }

    /** The title's colour (the page's navigation bar front colour). */
    public void setFrontColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setBackgroundColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    /** The loading mark beside the title (the page's navigation bar loading). */
    public void showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
