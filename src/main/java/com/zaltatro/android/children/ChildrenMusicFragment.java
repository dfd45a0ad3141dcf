package com.zaltatro.android.children;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltatro.android.app.flexowebview.event.FlexoWebEvent;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.H5StartPage;
import com.zaltatro.android.child.R;

import de.greenrobot.event.EventBus;

/**
 * A kids' web tab (song, cartoon, game pages): the offline H5 package page of {@link H5StartPage}
 * under the app's title bar. The title bar is always bound, so getTitleDelegate() is never null;
 * "is_hide_titlebar" only hides it. Calls for the web page go to the page once it is shown.
 */
public class ChildrenMusicFragment extends H5StartPage {
    /** The base sets up the title bar (back arrow, search button); a subclass clears it in onCreate to set its own. */
    protected boolean defaultSetupEnabled = true;
    /** Set once the web page has reported to this page; a page resumed again without it is reloaded. */
    protected boolean webEventReceived = false;
    private boolean resumedBefore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(inflater.inflate(R.layout.common_title_bar, layout, false));
        View page = super.onCreateView(inflater, container, savedInstanceState);
        layout.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        enableTitleDelegate();
        initDelegates();
        Bundle args = getArguments();
        if (args != null && args.getBoolean("is_hide_titlebar", false)) {
            getTitleDelegate().setTitleBarVisibility(View.GONE);
        }
        if (defaultSetupEnabled) {
            getTitleDelegate().setBackVisible(args != null && args.getBoolean("is_show_title_back_arrow", false));
            getTitleDelegate().setSearchVisible(true);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A subclass may have registered already (the cartoon page does in onViewCreated).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onEventMainThread(FlexoWebEvent flexoWebEvent) {
        this.webEventReceived = true;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (resumedBefore && !webEventReceived) {
            reFresh();
        }
        resumedBefore = true;
    }

    /** Reloads the web page, once it is shown. */
    public void reFresh() {
        if (mainPage != null) {
            mainPage.reFresh();
        }
    }

    /** Loads a url (or "javascript:" call) in the web page, once it is shown. */
    public void loadUrl(String url) {
        if (mainPage != null) {
            mainPage.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
