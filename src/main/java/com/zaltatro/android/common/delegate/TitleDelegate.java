package com.zaltatro.android.common.delegate;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * The title bar of a {@link DelegateFragment} or {@link DelegateActivity}: the title bar's
 * delegate under the name that pages ask for it by, with the listener names that they use.
 */
public class TitleDelegate extends FragmentMenuDelegate {

    public interface OnBackClickListener extends FragmentMenuDelegate.OnBackClickListener {
    }

    public interface TitleClickListener extends FragmentMenuDelegate.TitleClickListener {
    }

    public interface OnTitleClickListener extends FragmentMenuDelegate.TitleClickListener {
    }

    public interface OnDoubtClickListener extends FragmentMenuDelegate.OnDoubtClickListener {
    }

    /** Fills the menu that the title bar's menu button opens. */
    public interface OnMenuListener {
        void onCreateMenu(Menu menu);

        void onMenuItemClick(MenuItem item);

        void onMenuOpen(View view);
    }

    public TitleDelegate(DelegateFragment fragment) {
        super(fragment);
    }

    public TitleDelegate(Activity activity) {
        super(activity);
    }

    /** The menu button opens a menu that the listener fills. */
    public void setMenuListener(final OnMenuListener listener) {
        setMenuCallback(new MenuCallback() {
            @Override
            public void onCreateMenu(Menu menu) {
                listener.onCreateMenu(menu);
            }

            @Override
            public void onMenuItemSelected(MenuItem item) {
                listener.onMenuItemClick(item);
            }
        });
    }

    /** A menu the page built (the web page's title menu) behind the menu button. */
    public void setMenu(MenuCallback menu) {
        setMenuCallback(menu);
    }
}
