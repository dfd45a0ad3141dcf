/*
 * Runs a page's title bar, whose views bindView finds by id under a root view, making this object
 * their click listener. onClick then sends each tap to the listener the page set, with fallbacks
 * such as closing the page on back. init takes the root from the DelegateFragment's view, or else
 * from the activity's window decor, so it has to run after that view exists. Until then every
 * method that touches a view skips its work, because each one checks that view for null. A
 * transparent flag records the last style applied so applyStyle can apply it again. Each tap on
 * the menu button builds new PopupMenus from the page's MenuListener and MenuCallback.
 */
package com.zaltatro.android.common.delegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.title.OnTitleDoubleClickListener;

/**
 * The title bar of a page: its back button, title, menu, search and share buttons, the text and
 * icon on its right and its bottom line, found by id in the page's view
 * ({@code layout/common_title_bar}). Pages set its texts, icons, colours and listeners through
 * it; back, unless a listener takes it, closes the page, and the menu button opens the menu that
 * the page's {@link MenuCallback} fills.
 */
public class FragmentMenuDelegate implements View.OnClickListener {

    /**
     * When set, this replaces the default back action, so the page is not finished and must close
     * itself if it needs to.
     */
    public interface OnBackClickListener {
        void onBackClick(View view);
    }

    /**
     * Adds no methods, so an implementation of it can be passed wherever an OnBackClickListener is
     * taken.
     */
    public interface BackClickListener extends OnBackClickListener {
    }

    /**
     * onClick calls onTitleClick, which by default forwards to onRefreshClick, so an implementer
     * can override either method. A tap within 500 ms of the previous one goes to the double-click
     * listener instead, when one is set.
     */
    public interface TitleClickListener {
        /** A tap on the title; the pages of another version name it onRefreshClick. */
        default void onTitleClick(View view) {
            onRefreshClick(view);
        }

        default void onRefreshClick(View view) {
        }
    }

    public interface OnTitleClickListener extends TitleClickListener {
    }

    /**
     * First in line for right text taps; when it is set, an EditClickListener is not called.
     */
    public interface OnRightTextClickListener {
        void onRightTextClick(View view);
    }

    /**
     * First of the five listeners tried for a right icon tap; only the first non-null one in that
     * chain runs.
     */
    public interface OnRightButtonClickListener {
        void onRightButtonClick(View view);
    }

    /** A back handler that a page's logic keeps beside the title bar's back listener. */
    public interface BackClickHandler {
    }

    /**
     * Third in the right icon chain, reached only when neither right button listener is set.
     */
    public interface OnDoubtMenuClickListener {
        void onDoubtMenuClick(View view);
    }

    /**
     * Fourth in the right icon chain, after the doubt menu listener.
     */
    public interface OnDoubtClickListener {
        void onDoubtClick(View view);
    }

    /**
     * When set, replaces the default search tap, which posts a MainFragmentEvent on the default
     * EventBus.
     */
    public interface SearchClickListener {
        void onSearchClick(View view);
    }

    /**
     * Reached by a right text tap only when no OnRightTextClickListener is set.
     */
    public interface EditClickListener {
        void onEditClick(View view);
    }

    /**
     * On each menu button tap, onMenuViewClick runs first. Then a new popup is filled through
     * onCreateMenu and shown only if it ended up with items.
     */
    public interface MenuListener {
        void onMenuViewClick(View view);

        /** Fills the menu that the menu button opens; left empty, no menu opens. */
        default void onCreateMenu(Menu menu) {
        }

        /**
         * Gets the item tapped in the popup that onCreateMenu filled; the popup reports the click
         * as handled.
         */
        default void onMenuItemClick(MenuItem item) {
        }
    }

    /**
     * Told of every menu button tap, after the MenuListener's handling and before the
     * MenuCallback's.
     */
    public interface MenuClickListener {
        void onMenuClick(View view);
    }

    public interface ShareCallback {
        void onShareClick(View view);
    }

    /** Fills the title bar's menu when it opens and takes the item chosen. */
    public interface MenuCallback {
        /**
         * Calls both fill hooks in this order, so a page may override either name. One that
         * overrides both gets the items of onMenuPrepared first, then those of onPrepareMenu.
         */
        default void onCreateMenu(Menu menu) {
            onMenuPrepared(menu);
            onPrepareMenu(menu);
        }

        /**
         * Called by the popup's item listener in onMenuClick; it forwards to onMenuItemClick, so
         * overriding either name works.
         */
        default void onMenuItemSelected(MenuItem item) {
            onMenuItemClick(item);
        }

        /** A menu item was tapped (the name the topic page's version gives it). */
        default void onMenuItemClick(MenuItem item) {
        }

        /** The title bar's menu button was tapped. */
        default void onMenuButtonClick(View view) {
        }

        /** The title bar's clear button (its right icon) was tapped. */
        default void onClearClick(View view) {
        }

        /** The menu is about to open: the page fills it. */
        default void onMenuPrepared(Menu menu) {
        }

        /** As onMenuPrepared, under the name some pages write it. */
        default void onPrepareMenu(Menu menu) {
        }
    }

    /** The page (a DelegateFragment) or the activity that the title bar belongs to. */
    private final DelegateFragment fragment;
    /**
     * Each constructor sets one of fragment and activity and leaves the other null; root() and the
     * back fallback look at fragment first.
     */
    private final Activity activity;

    /**
     * These stay null until bindView runs, and stay null for any id the inflated layout lacks;
     * every method that uses them checks for null first.
     */
    private ViewGroup titleBar;
    private ImageButton back;
    private TextView titleView;
    private ImageButton menu;
    private ImageButton search;
    private ImageButton share;
    private TextView rightText;
    private ImageButton rightIcon;
    private TextView redDot;
    private View divider;

    /**
     * The page's listeners; each one is read at tap time in onClick or onMenuClick, so setting one
     * after bindView takes effect on the next tap.
     */
    private OnBackClickListener backClickListener;
    private TitleClickListener titleClickListener;
    private OnTitleDoubleClickListener titleDoubleClickListener;
    private OnRightTextClickListener rightTextClickListener;
    private OnRightButtonClickListener rightButtonClickListener;
    /**
     * The plain click listener given to the three-argument setOnRightButtonClickListener; it is
     * second in the right icon chain.
     */
    private View.OnClickListener rightButtonListener;
    private OnDoubtMenuClickListener doubtMenuClickListener;
    private OnDoubtClickListener doubtClickListener;
    private SearchClickListener searchClickListener;
    private EditClickListener editClickListener;
    private MenuCallback menuCallback;
    private MenuListener menuListener;
    private MenuClickListener menuClickListener;
    /**
     * The popup last opened for the MenuCallback, kept so dismissMenu and clearMenu can close it;
     * the MenuListener's popup is not stored.
     */
    private PopupMenu popupMenu;

    private int titleMode;
    /**
     * True after applyTransparentStyle, false after applyDefaultStyle or setWhiteStyle; applyStyle
     * chooses the style from it.
     */
    private boolean transparent;
    private boolean useSkinColor = true;
    /**
     * Wall-clock time of the previous title tap. It starts at 0, so the first tap is far more than
     * 500 ms later and never counts as a double tap.
     */
    private long lastTitleClickTime;

    /**
     * For a DelegateFragment page; bindView must still run (through init or one of its aliases)
     * before the bar responds.
     */
    public FragmentMenuDelegate(DelegateFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public FragmentMenuDelegate(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    /**
     * fragment.getView() can be null before the fragment's view is created; bindView then returns
     * without finding anything.
     */
    private View root() {
        if (fragment != null) {
            return fragment.getView();
        }
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** Finds the title bar's views in the page's view and listens to their clicks. */
    public void bindView(View root) {
        // A null root leaves every view field as it was, which is null on a first call.
        if (root == null) {
            return;
        }
        // Each cast assumes the layout's view type; a view with this id but another type would
        // throw ClassCastException here.
        titleBar = (ViewGroup) root.findViewById(R.id.common_title_bar);
        back = (ImageButton) root.findViewById(R.id.common_title_bar_btn_back);
        titleView = (TextView) root.findViewById(R.id.common_title_bar_text);
        menu = (ImageButton) root.findViewById(R.id.common_title_bar_btn_menu);
        search = (ImageButton) root.findViewById(R.id.common_title_bar_btn_search);
        share = (ImageButton) root.findViewById(R.id.common_title_bar_btn_share);
        rightText = (TextView) root.findViewById(R.id.common_title_bar_right_text);
        rightIcon = (ImageButton) root.findViewById(R.id.common_title_bar_right_icon);
        redDot = (TextView) root.findViewById(R.id.common_title_bar_red_dot);
        divider = root.findViewById(R.id.common_title_bar_line);
        // These six views route their taps to onClick; a view missing from the layout is skipped
        // by bindClick.
        for (View view : new View[]{back, titleView, menu, search, rightText, rightIcon}) {
            bindClick(view);
        }
    }

    /**
     * Setters call this again so that a view whose listener was replaced routes to onClick once
     * more. setRightText(text, listener) is one such case for the right text.
     */
    private void bindClick(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button frees its space in the bar's layout.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Back and the title are left out, so the page can still be left while these buttons are
     * disabled for loading.
     */
    private void setRightViewsEnabled(boolean enabled) {
        for (View view : new View[]{menu, search, share, rightText, rightIcon}) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Back goes to the page's listener if one is set. Otherwise it finishes the fragment page,
        // or else the activity.
        if (view == back) {
            if (backClickListener != null) {
                backClickListener.onBackClick(view);
            } else if (fragment != null) {
                fragment.finish();
            } else if (activity != null) {
                activity.finish();
            }
        } else if (view == titleView) {
            // Example: taps at 1000 and 1400 ms are 400 ms apart, which is under 500, so the
            // second goes to the double-click listener and not to onTitleClick. With no
            // double-click listener set, every tap goes to onTitleClick.
            long now = System.currentTimeMillis();
            if (titleDoubleClickListener != null && now - lastTitleClickTime < 500) {
                titleDoubleClickListener.onTitleDoubleClick(view);
            } else if (titleClickListener != null) {
                titleClickListener.onTitleClick(view);
            }
            // Updated on every tap, even when no listener ran. A third tap at 1700 ms is again
            // within 500 ms of the second and counts as another double tap.
            lastTitleClickTime = now;
        } else if (view == menu) {
            onMenuClick(view);
        } else if (view == search) {
            if (searchClickListener != null) {
                searchClickListener.onSearchClick(view);
            } else {
                // A page with no search of its own opens the main screen's search.
                de.greenrobot.event.EventBus.getDefault().post(new com.zaltatro.common.base.MainFragmentEvent(0));
            }
        } else if (view == rightText) {
            if (rightTextClickListener != null) {
                rightTextClickListener.onRightTextClick(view);
            } else if (editClickListener != null) {
                editClickListener.onEditClick(view);
            }
        } else if (view == rightIcon) {
            // Only the first non-null listener in this order handles the tap; the MenuCallback's
            // onClearClick is last.
            if (rightButtonClickListener != null) {
                rightButtonClickListener.onRightButtonClick(view);
            } else if (rightButtonListener != null) {
                rightButtonListener.onClick(view);
            } else if (doubtMenuClickListener != null) {
                doubtMenuClickListener.onDoubtMenuClick(view);
            } else if (doubtClickListener != null) {
                doubtClickListener.onDoubtClick(view);
            } else if (menuCallback != null) {
                menuCallback.onClearClick(view);
            }
        }
    }

    /**
     * The three handlers do not exclude each other: with both a MenuListener and a MenuCallback
     * set, one tap opens two popups.
     */
    private void onMenuClick(View view) {
        if (menuListener != null) {
            menuListener.onMenuViewClick(view);
            // A new popup anchored to the tapped button is built on every tap, so items reflect
            // the page's state at that moment.
            final PopupMenu listenerMenu = new PopupMenu(view.getContext(), view);
            menuListener.onCreateMenu(listenerMenu.getMenu());
            // An empty menu is not shown, so a MenuListener that adds no items only gets the
            // onMenuViewClick call.
            if (listenerMenu.getMenu().size() > 0) {
                listenerMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        menuListener.onMenuItemClick(item);
                        return true;
                    }
                });
                listenerMenu.show();
            }
        }
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(view);
        }
        if (menuCallback != null) {
            menuCallback.onMenuButtonClick(view);
            // Replaces the stored reference, so dismissMenu reaches only the most recent popup.
            popupMenu = new PopupMenu(view.getContext(), view);
            menuCallback.onCreateMenu(popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    menuCallback.onMenuItemSelected(item);
                    return true;
                }
            });
            popupMenu.show();
        }
    }

    /** A right button whose text is set on its own (setRightText). */
    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        // Passing nulls leaves the right text as it is and clears any plain click listener set
        // earlier.
        setOnRightButtonClickListener(listener, null, null);
    }

    /** A right button with its text and its own click listener. */
    public void setOnRightButtonClickListener(OnRightButtonClickListener listener, String text, View.OnClickListener clickListener) {
        // A null text leaves the right text's content and visibility unchanged; a non-null text
        // also makes it visible.
        rightButtonClickListener = listener;
        rightButtonListener = clickListener;
        if (rightText != null && text != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
        // Re-registers this object on the right icon so the chain in onClick handles its taps.
        bindClick(rightIcon);
    }

    public void setRightText(CharSequence text, View.OnClickListener listener) {
        setRightText(text);
        if (rightText != null) {
            // The given listener replaces this object on the right text, so
            // OnRightTextClickListener and EditClickListener are not reached until a setter
            // rebinds it.
            rightText.setOnClickListener(listener);
        }
    }

    /**
     * The text is set even when hiding, so showing the dot later through setMenuRedDotVisibility
     * shows the last text given.
     */
    public void setMenuRedDot(boolean visible, String text) {
        if (redDot != null) {
            redDot.setText(text);
            setVisible(redDot, visible);
        }
    }

    public void setOnTitleDoubleClickListener(OnTitleDoubleClickListener listener) {
        titleDoubleClickListener = listener;
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitle(int titleRes) {
        if (titleView != null) {
            titleView.setText(titleRes);
        }
    }

    public void setMenuVisible(boolean visible) {
        setVisible(menu, visible);
    }

    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    public void setOnTitleClickListener(TitleClickListener listener) {
        titleClickListener = listener;
    }

    public void setBackIcon(int resId) {
        if (back != null) {
            back.setImageResource(resId);
            back.setVisibility(View.VISIBLE);
        }
    }

    public void setBackIcon(android.graphics.drawable.Drawable icon) {
        if (back != null) {
            back.setImageDrawable(icon);
            back.setVisibility(View.VISIBLE);
        }
    }

    public ViewGroup getTitleBar() {
        return titleBar;
    }

    public void setSearchVisible(boolean visible) {
        setVisible(search, visible);
    }

    public ImageButton getBackButton() {
        return back;
    }

    public ImageButton getBackView() {
        return back;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public void setTitleVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    public void setBackVisible(boolean visible) {
        setVisible(back, visible);
    }

    public void setBackIconVisibility(int visibility) {
        if (back != null) {
            back.setVisibility(visibility);
        }
    }

    public void enableRightText(boolean enabled) {
        setRightTextVisible(enabled);
    }

    public void enableTitleBar(boolean enabled) {
        setTitleBarVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setMenuButtonVisible(boolean visible) {
        setVisible(menu, visible);
    }

    public String getTitle() {
        // Returns null only when the title view is missing; an empty title gives "".
        return titleView == null ? null : String.valueOf(titleView.getText());
    }

    public void setRightText(CharSequence text) {
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(int textRes) {
        if (rightText != null) {
            rightText.setText(textRes);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mutate() gives this view its own drawable state, so the alpha (0 to 255) does not change
     * other views that share the same drawable from resources.
     */
    public void setBackgroundAlpha(int alpha) {
        if (titleBar != null && titleBar.getBackground() != null) {
            titleBar.getBackground().mutate().setAlpha(alpha);
        }
    }

    public void setTitleBarBackgroundColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    public TextView getTextMenuView() {
        return rightText;
    }

    public ImageButton getRightButton() {
        return rightIcon;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleBarVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setVisibility(visibility);
        }
    }

    /**
     * Binding comes before styling so the default colours land on the views just found; this also
     * clears the transparent flag.
     */
    public void init() {
        bindView(root());
        applyDefaultStyle();
    }

    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public TextView getTitleText() {
        return titleView;
    }

    public void setRightTextVisible(boolean visible) {
        setVisible(rightText, visible);
    }

    public void setTitleBarColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    public ImageButton getRightIcon() {
        return rightIcon;
    }

    /**
     * 0 selects the default style and any other value the transparent one, so setTitleMode(2) acts
     * like setTitleMode(1).
     */
    public void setTitleMode(int value) {
        titleMode = value;
        if (value == 0) {
            applyDefaultStyle();
        } else {
            applyTransparentStyle();
        }
    }

    public ImageButton getMenuView() {
        return menu;
    }

    public void setRightIconVisible(boolean visible) {
        setVisible(rightIcon, visible);
    }

    public void setTitleAlpha(float alpha) {
        if (titleView != null) {
            // Values above 1 are read on the 0 to 255 scale: 128 gives about 0.502, while 0.5 is
            // used as is and 1 stays fully opaque.
            titleView.setAlpha(alpha > 1f ? alpha / 255f : alpha);
        }
    }

    public void setTitleBackground(Drawable background) {
        if (titleBar != null) {
            titleBar.setBackground(background);
        }
    }

    public void setTitleBackground(int resId) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(resId);
        }
    }

    public ImageButton getSearchView() {
        return search;
    }

    public void setShareVisible(boolean visible) {
        setVisible(share, visible);
    }

    public void refreshTitleBar() {
        applyStyle();
    }

    public void setBackgroundResource(int resId) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(resId);
        }
    }

    /**
     * The menu button shows only while a callback is set; passing null hides it, though a
     * MenuListener may still be set.
     */
    public void setMenuCallback(MenuCallback callback) {
        menuCallback = callback;
        setVisible(menu, callback != null);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setMenuEnabled(boolean enabled) {
        if (menu != null) {
            menu.setEnabled(enabled);
        }
    }

    public void initTitle() {
        init();
    }

    public void setBackIconColor(int color) {
        if (back != null) {
            back.setColorFilter(color);
        }
    }

    public void setTransparentStyle() {
        applyTransparentStyle();
    }

    public void setRightVisible(boolean visible) {
        setVisible(rightIcon, visible);
    }

    public void setSearchButtonVisible(boolean visible) {
        setVisible(search, visible);
    }

    public void applyKidStyle() {
        applyDefaultStyle();
    }

    public OnBackClickListener getOnBackClickListener() {
        return backClickListener;
    }

    /**
     * Colours come from the app's resources; this replaces whatever background colour or alpha a
     * setter applied before.
     */
    public void applyDefaultStyle() {
        transparent = false;
        if (titleBar != null) {
            titleBar.setBackgroundColor(titleBar.getResources().getColor(R.color.title_bar_background));
        }
        if (titleView != null) {
            titleView.setTextColor(titleView.getResources().getColor(R.color.title_bar_text));
        }
    }

    public void setBackgroundColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    /**
     * Reapplies the last style chosen, for example after setBackgroundColor overwrote the bar's
     * colour.
     */
    public void applyStyle() {
        if (transparent) {
            applyTransparentStyle();
        } else {
            applyDefaultStyle();
        }
    }

    public ImageButton getRightIconView() {
        return rightIcon;
    }

    public void setBackButtonVisibility(int visibility) {
        if (back != null) {
            back.setVisibility(visibility);
        }
    }

    public void setLeftVisible(boolean visible) {
        setVisible(back, visible);
    }

    public void setBackground(int resId) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(resId);
        }
    }

    public void setBackButtonVisible(boolean visible) {
        setVisible(back, visible);
    }

    public void setMenuRedDotVisibility(int visibility) {
        if (redDot != null) {
            redDot.setVisibility(visibility);
        }
    }

    public void setImmersive(boolean value) {
        setTransparent(value);
    }

    public ImageButton getBackImageView() {
        return back;
    }

    public void setCloseIcon(int resId) {
        if (back != null) {
            back.setImageResource(resId);
            back.setVisibility(View.VISIBLE);
        }
    }

    public void setIconColor(int color) {
        // Tints the five image buttons only; the title and right text keep their colours.
        for (ImageButton button : new ImageButton[]{back, menu, search, share, rightIcon}) {
            if (button != null) {
                button.setColorFilter(color);
            }
        }
    }

    public ImageButton getIconMenuView() {
        return rightIcon;
    }

    public void setTitleBarVisible(boolean visible) {
        setVisible(titleBar, visible);
    }

    public void setLogoVisible(boolean visible) {
        setVisible(titleView, visible);
    }

    public void setupTitleBar() {
        init();
    }

    public ImageButton getMenuButton() {
        return menu;
    }

    public void setBackgroundColorRes(int colorRes) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(titleBar.getResources().getColor(colorRes));
        }
    }

    public ImageButton getBackIcon() {
        return back;
    }

    public void initStyle() {
        applyDefaultStyle();
    }

    public void setRightButtonVisible(boolean visible) {
        setVisible(rightIcon, visible);
    }

    /** {@link #setBackgroundDrawable(Drawable)} under the name the cloud list pages call. */
    public void setBackground(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (titleBar != null) {
            titleBar.setBackground(drawable);
        }
    }

    public void setDoubtVisible(boolean visible) {
        setVisible(rightIcon, visible);
    }

    public void initTitleStyle() {
        applyDefaultStyle();
    }

    public ImageButton getLeftButton() {
        return back;
    }

    public void setMenuIcon(int resId) {
        if (menu != null) {
            menu.setImageResource(resId);
            menu.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftIcon(int resId) {
        if (back != null) {
            back.setImageResource(resId);
            back.setVisibility(View.VISIBLE);
        }
    }

    public void setDeleteVisible(boolean visible) {
        setVisible(rightText, visible);
    }

    /**
     * Disables the menu, search, share, right text and right icon; exitLoadingMode and
     * onPageLoaded enable them again.
     */
    public void enterLoadingMode() {
        setRightViewsEnabled(false);
    }

    public void exitLoadingMode() {
        setRightViewsEnabled(true);
    }

    /** A fraction from 0 (clear) to 1 (opaque). */
    public void setTitleBarAlpha(float alpha) {
        // Converts a fraction to 0 to 255 by truncation: 0.5 gives 127 and 1.0 gives 255.
        setTitleBarAlpha((int) (alpha * 255));
    }

    public void setTitleBarAlpha(int alpha) {
        if (titleBar != null && titleBar.getBackground() != null) {
            titleBar.getBackground().mutate().setAlpha(alpha);
        }
    }

    public void setTextMenuVisible(boolean visible) {
        setVisible(rightText, visible);
    }

    public void setTitleBarBackground(int resId) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(resId);
        }
    }

    public void setDividerVisible(boolean visible) {
        setVisible(divider, visible);
    }

    public void setBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    public ImageButton getRightView() {
        return rightIcon;
    }

    /**
     * Hides every button on the right side; back, title, red dot and divider keep their
     * visibility.
     */
    public void hideTitleExtras() {
        for (View view : new View[]{menu, search, share, rightIcon, rightText}) {
            setVisible(view, false);
        }
    }

    public void initTitleBar() {
        init();
    }

    public void setTitleClickable(boolean value) {
        if (titleView != null) {
            titleView.setClickable(value);
        }
    }

    public void setTitleClickListener(TitleClickListener listener) {
        titleClickListener = listener;
    }

    public TextView getMsgBadgeView() {
        return redDot;
    }

    public void setRightViewVisibility(int visibility) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visibility);
        }
    }

    public void resetStyle() {
        applyDefaultStyle();
    }

    public void hideBottomLine() {
        setVisible(divider, false);
    }

    public void setSearchIconVisible(boolean visible) {
        setVisible(search, visible);
    }

    public void setMenuIconVisible(boolean visible) {
        setVisible(menu, visible);
    }

    public void setTitleBackgroundColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    public void resetTitleBackground() {
        applyDefaultStyle();
    }

    public void setSkinBackgroundEnabled(boolean visible) {
        useSkinColor = visible;
    }

    public ImageButton getShareView() {
        return share;
    }

    public void setUseSkinColor(boolean value) {
        useSkinColor = value;
    }

    public void setTitleBarSolid(boolean value) {
        setTransparent(!value);
    }

    public void setRightIconVisibility(int visibility) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visibility);
        }
    }

    public void setTitleBarStyle(int value) {
        setTitleMode(value);
    }

    public void setRightButtonEnabled(boolean enabled) {
        if (rightIcon != null) {
            rightIcon.setEnabled(enabled);
        }
    }

    public ImageButton getMoreView() {
        return menu;
    }

    public void setMenuVisibility(int visibility) {
        if (menu != null) {
            menu.setVisibility(visibility);
        }
    }

    public void setTitleEnabled(boolean enabled) {
        if (titleView != null) {
            titleView.setEnabled(enabled);
        }
    }

    public void setContentModified(boolean value) {
        setVisible(rightText, value);
    }

    public ImageButton getClearButton() {
        return rightIcon;
    }

    public void resetTitleSkin() {
        applyDefaultStyle();
    }

    /**
     * Clears the transparent flag, so a later applyStyle returns to the default resource colours,
     * not to white.
     */
    public void setWhiteStyle() {
        transparent = false;
        if (titleBar != null) {
            titleBar.setBackgroundColor(Color.WHITE);
        }
        if (titleView != null) {
            titleView.setTextColor(Color.BLACK);
        }
    }

    public void setBottomVisible(boolean visible) {
        setVisible(divider, visible);
    }

    public void setShadowVisible(boolean visible) {
        setVisible(divider, visible);
    }

    public void showTitleBar() {
        setVisible(titleBar, true);
    }

    public void enableThemeColor(boolean value) {
        useSkinColor = value;
    }

    public void setBottomLineVisible(boolean visible) {
        setVisible(divider, visible);
    }

    public void setTransparentBackground() {
        applyTransparentStyle();
    }

    public void setTitleBarHidden(boolean value) {
        setVisible(titleBar, !value);
    }

    public void onPageLoaded() {
        exitLoadingMode();
    }

    public void updateTitleBar() {
        applyStyle();
    }

    public void applyPlainStyle() {
        applyDefaultStyle();
    }

    public void setBackVisibility(boolean visible) {
        setVisible(back, visible);
    }

    /** The back button's visibility as a View visibility (VISIBLE shows it). */
    public void setBackVisibility(int visibility) {
        // Only VISIBLE shows the button; INVISIBLE and GONE both hide it as GONE.
        setVisible(back, visibility == android.view.View.VISIBLE);
    }

    public void refreshTitleStyle() {
        applyStyle();
    }

    public void setFunctionVisible(boolean visible) {
        setVisible(rightIcon, visible);
    }

    public void setLogoEnabled(boolean enabled) {
        if (titleView != null) {
            titleView.setEnabled(enabled);
        }
    }

    /**
     * Makes only the bar's background fully clear; the title and buttons stay drawn.
     */
    public void enableAlphaMode() {
        setBackgroundAlpha(0);
    }

    public void setTitleAlphaMode(float alpha) {
        if (titleView != null) {
            titleView.setAlpha(alpha > 1f ? alpha / 255f : alpha);
        }
    }

    public void setTitleStatus(boolean value) {
        setVisible(titleView, value);
    }

    public void setDoubtMenuVisible(boolean visible) {
        setVisible(rightIcon, visible);
    }

    public void setTitleCenter() {
        setTitleCenter(true);
    }

    public void setTitleSingleLine(boolean value) {
        if (titleView != null) {
            titleView.setSingleLine(value);
        }
    }

    public void setTitleDividerVisible(boolean visible) {
        setVisible(divider, visible);
    }

    public void setStatusBarSpaceVisible(boolean visible) {
        if (titleBar != null) {
            // Looks up the platform's status bar height by name; if the id is not found it is 0
            // and no top padding is added.
            int id = titleBar.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int top = visible && id > 0 ? titleBar.getResources().getDimensionPixelSize(id) : 0;
            // The top padding is replaced, not added to. Showing then hiding the space leaves a
            // top padding of 0 even if the layout gave one before.
            titleBar.setPadding(titleBar.getPaddingLeft(), top, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    public void setTransparentMode(boolean value) {
        setTransparent(value);
    }

    public TextView getRedDotTextView() {
        return redDot;
    }

    /**
     * After this, dismissMenu does nothing until the menu button opens another MenuCallback popup.
     */
    public void clearMenu() {
        dismissMenu();
        popupMenu = null;
    }

    public void resetTitleBarBackground() {
        applyDefaultStyle();
    }

    public OnBackClickListener getBackClickListener() {
        return backClickListener;
    }

    public void setTitleVisible(boolean visible) {
        setVisible(titleView, visible);
    }

    public void resetTitleBg() {
        applyDefaultStyle();
    }

    public ViewGroup getBackgroundView() {
        return titleBar;
    }

    /**
     * Restores the default colours and empties the title; listeners and button visibility are left
     * as they are.
     */
    public void reset() {
        applyDefaultStyle();
        setTitle("");
    }

    public ViewGroup getTitleBackground() {
        return titleBar;
    }

    public void setTitleBarBackgroundResource(int resId) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(resId);
        }
    }

    public void setSkinEnabled(boolean value) {
        useSkinColor = value;
    }

    public void setSearchEnabled(boolean enabled) {
        if (search != null) {
            search.setEnabled(enabled);
        }
    }

    public void setLeftButtonVisible(boolean visible) {
        setVisible(back, visible);
    }

    public void refreshStyle() {
        applyStyle();
    }

    public void setAlpha(int alpha) {
        if (titleBar != null && titleBar.getBackground() != null) {
            titleBar.getBackground().mutate().setAlpha(alpha);
        }
    }

    public void refresh() {
        applyStyle();
    }

    /**
     * Both offsets are relative to the title's parent, and they are 0 before the first layout or
     * when the title view is missing.
     */
    public int getTitleOffsetStart() {
        return titleView == null ? 0 : titleView.getLeft();
    }

    public int getTitleOffsetEnd() {
        return titleView == null ? 0 : titleView.getRight();
    }

    public void setAutoStyle(boolean value) {
        useSkinColor = value;
    }

    public void setShowTitleShadow(boolean visible) {
        setVisible(divider, visible);
    }


    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    public void setUseCustomTitle(boolean value) {
        setVisible(titleView, !value);
    }

    public void setRightTextColor(int color) {
        if (rightText != null) {
            rightText.setTextColor(color);
        }
    }

    public void dismissPopupMenu() {
        dismissMenu();
    }

    public void enableMenu(boolean visible) {
        setVisible(menu, visible);
    }

    public void enableExtraButton(boolean visible) {
        setVisible(rightIcon, visible);
    }

    public void setTitleCenter(boolean value) {
        if (titleView != null) {
            // Left-aligned titles stay vertically centred; Gravity.START follows the layout
            // direction.
            titleView.setGravity(value ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    public void resetTitleColor() {
        applyDefaultStyle();
    }

    public void enableTitleMarquee(boolean enabled) {
        if (titleView != null) {
            // A TextView's marquee scrolls only while the view is selected, so this starts or
            // stops it.
            titleView.setSelected(enabled);
        }
    }

    public void setShowMenu(boolean visible) {
        setVisible(menu, visible);
    }

    public void setTitleShown(boolean visible) {
        setVisible(titleView, visible);
    }

    public void setBackButtonResource(int resId) {
        if (back != null) {
            back.setImageResource(resId);
            back.setVisibility(View.VISIBLE);
        }
    }

    public void setFloatMode(boolean value) {
        setTransparent(value);
    }

    public void applyImmersiveStyle() {
        applyTransparentStyle();
    }

    public void setSearchIcon(int resId) {
        if (search != null) {
            search.setImageResource(resId);
            search.setVisibility(View.VISIBLE);
        }
    }

    public void setOnSearchClickListener(SearchClickListener listener) {
        searchClickListener = listener;
    }

    public void applyNormalStyle() {
        applyDefaultStyle();
    }

    /**
     * Changes only the background; the title keeps whatever text colour it had.
     */
    public void applyTransparentStyle() {
        transparent = true;
        if (titleBar != null) {
            titleBar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setListVisible(boolean visible) {
        setVisible(titleBar, visible);
    }

    public ImageButton getDoubtView() {
        return rightIcon;
    }

    public void setOnDoubtMenuClickListener(OnDoubtMenuClickListener listener) {
        this.doubtMenuClickListener = listener;
    }

    public void setOnDoubtClickListener(OnDoubtClickListener listener) {
        doubtClickListener = listener;
        bindClick(rightIcon);
    }

    public void hideTitleBarDivider() {
        setVisible(divider, false);
    }

    /** The young-mode switch's place on the bar (its switch is fcd). */
    public View getLoginView() {
        // Searched within the bar, so this is null before bindView or when the layout has no such
        // view.
        return titleBar == null ? null : titleBar.findViewById(R.id.common_title_bar_login);
    }

    public FrameLayout getContainerLayout() {
        // Also null before bindView; a view with this id that is not a FrameLayout would throw
        // ClassCastException.
        return titleBar == null ? null : (FrameLayout) titleBar.findViewById(R.id.common_title_bar_container);
    }

    public void setRightIconResource(int resId) {
        if (rightIcon != null) {
            rightIcon.setImageResource(resId);
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setOnRightTextClickListener(OnRightTextClickListener listener) {
        // Rebinding here undoes any listener set by setRightText(text, listener), so the tap
        // reaches this listener again.
        rightTextClickListener = listener;
        bindClick(rightText);
    }

    public void setBgAlpha(int alpha) {
        if (titleBar != null && titleBar.getBackground() != null) {
            titleBar.getBackground().mutate().setAlpha(alpha);
        }
    }

    public View getDivider() {
        return divider;
    }

    public void resetTitle() {
        setTitle("");
    }

    public void setShowBackButton(boolean visible) {
        setVisible(back, visible);
    }

    public void applyTitleStyle() {
        applyDefaultStyle();
    }

    public void resumeMarquee() {
        if (titleView != null) {
            titleView.setSelected(true);
        }
    }

    public void showRightButton() {
        setVisible(rightIcon, true);
    }

    public void setRightIcon(int resId) {
        if (rightIcon != null) {
            rightIcon.setImageResource(resId);
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    public void clearTitle() {
        setTitle("");
    }

    public void updateTitleLayout() {
        applyStyle();
    }

    public void hide() {
        setVisible(titleBar, false);
    }

    /**
     * Closes only the MenuCallback popup last opened; the reference is kept, so calling it twice
     * is harmless.
     */
    public void dismissMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    public void setOnMenuClickListener(MenuClickListener listener) {
        menuClickListener = listener;
    }

    public void showRightMenu() {
        setVisible(rightIcon, true);
    }

    public void setMoreButtonVisible(boolean visible) {
        setVisible(menu, visible);
    }

    public void setOnEditClickListener(EditClickListener listener) {
        editClickListener = listener;
        // As with the right text listener, rebinding makes the edit listener reachable even after
        // setRightText(text, listener).
        bindClick(rightText);
    }

    /** The bar leaves its edit look: the edit text goes, the right icon (clear) comes back. */
    public void exitEditState() {
        // Both are set together so the bar shows exactly one of the two right-side controls
        // afterwards.
        setVisible(rightText, false);
        setVisible(rightIcon, true);
    }

    public void setEditButtonVisible(boolean value) {
        setVisible(rightText, value);
    }

    public void setBackgroundMode(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    /**
     * Switches between the two styles and records the choice in the transparent flag for
     * applyStyle.
     */
    public void setTransparent(boolean value) {
        if (value) {
            applyTransparentStyle();
        } else {
            applyDefaultStyle();
        }
    }

    public TextView getTitleLayout() {
        return titleView;
    }

    public void setTitleBackgroundResource(int resId) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(resId);
        }
    }

    public ViewGroup getTitleBackgroundView() {
        return titleBar;
    }

    public void setBackgroundEnabled(boolean enabled) {
        useSkinColor = enabled;
    }

    public void setTitleBackgroundAlpha(int alpha) {
        if (titleBar != null && titleBar.getBackground() != null) {
            titleBar.getBackground().mutate().setAlpha(alpha);
        }
    }
}
