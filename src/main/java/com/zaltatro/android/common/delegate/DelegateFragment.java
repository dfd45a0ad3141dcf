package com.zaltatro.android.common.delegate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import com.zaltatro.android.common.activity.AbsBaseFragment;

import java.util.concurrent.CountDownLatch;

/**
 * A page of the app: a fragment that the page asks, before {@link #initDelegates()}, for the
 * helpers it needs (its title bar, ...). It also gives pages their toasts and progress dialog,
 * their statistics source path, a worker looper, and the first-start hook that runs once the page
 * has first come to the front.
 */
public class DelegateFragment extends AbsBaseFragment {

    public static final String KEY_SOURCE_PATH = "source_path";

    private boolean titleDelegateEnabled;
    private TitleDelegate titleDelegate;
    private boolean swipeDelegateEnabled;
    private ScrollDelegate.DelegateCallback swipeCallback;
    private SwipeTabCallback.OnTabChangeListener swipeTabListener;
    private SwipeDelegate swipeDelegate;

    private ProgressDialog progressDialog;
    private HandlerThread workThread;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private final CountDownLatch firstStartLatch = new CountDownLatch(1);
    private boolean invokeFirstStartBySelf;
    private boolean firstStartInvoked;
    private boolean resumedOnce;
    private Object extraParams;

    /** The page has a title bar; call before {@link #initDelegates()}. */
    public void enableTitleDelegate() {
        enableTitleDelegate(null);
    }

    /** The page has a title bar whose back button the listener takes (null: back closes the page). */
    public void enableTitleDelegate(FragmentMenuDelegate.OnBackClickListener listener) {
        titleDelegateEnabled = true;
        // made at once: pages set its title and menu before initDelegates binds it
        TitleDelegate delegate = createTitleDelegate();
        if (listener != null) {
            delegate.setOnBackClickListener(listener);
        }
    }

    private TitleDelegate createTitleDelegate() {
        if (titleDelegate == null) {
            titleDelegate = new TitleDelegate(this);
        }
        return titleDelegate;
    }

    /** The page pages through child pages under tabs; call before {@link #initDelegates()}. */
    public void enableSwipeDelegate() {
        swipeDelegateEnabled = true;
    }

    /** Tabs whose paging the callback hears. */
    public void enableSwipeDelegate(ScrollDelegate.DelegateCallback callback) {
        swipeDelegateEnabled = true;
        swipeCallback = callback;
        if (getView() != null) {
            // made at once when the view stands: pages fill their tabs before initDelegates
            createSwipeDelegate();
        }
    }

    /** Tabs with no listener of their own. */
    public void enableSwipeDelegate(SwipeTabCallback callback) {
        swipeDelegateEnabled = true;
    }

    /** Tabs whose scrolling and clicks the listener hears. */
    public void enableSwipeDelegate(SwipeTabCallback.OnTabChangeListener listener) {
        swipeDelegateEnabled = true;
        swipeTabListener = listener;
    }

    private ListDelegate listDelegate;
    private KGPullListDelegate kgPullListDelegate;

    /** The page has a pulled song list (android.R.id.list) whose rows the listener handles; call before {@link #initDelegates()}. */
    @Override
    public void enableKGPullListDelegate(Object listener) {
        kgPullListDelegate = new KGPullListDelegate(this, listener);
        if (listener instanceof ListDelegate.Callback && listDelegate == null) {
            // such a page reads its rows' menus and edit mode through the list delegate as well
            listDelegate = new ListDelegate(this, (ListDelegate.Callback) listener);
        }
    }

    @Override
    public KGPullListDelegate getKGPullListDelegate() {
        return kgPullListDelegate;
    }

    /** The page has a song list (android.R.id.list) whose rows the callback handles; call before {@link #initDelegates()}. */
    public void enableListDelegate(ListDelegate.Callback callback) {
        listDelegate = new ListDelegate(this, callback);
    }

    @Override
    public ListDelegate getListDelegate() {
        if (listDelegate == null && kgPullListDelegate != null && kgPullListDelegate.getListView() != null) {
            // A page with a pulled list only reaches that same list, and its rows' handler, as its list too.
            final KGPullListDelegate.ListItemListener rows = kgPullListDelegate.getLongClickProxy();
            listDelegate = new ListDelegate(this, new ListDelegate.Callback() {
                @Override
                public void onItemClick(ListView listView, View view, int position, long id) {
                    if (rows != null) {
                        rows.onItemClick(listView, view, position, id);
                    }
                }

                @Override
                public void onMenuItemClick(MenuItem item, int position, View anchor) {
                    if (rows != null) {
                        rows.onMenuItemClick(item, position, anchor);
                    }
                }
            });
            listDelegate.setListView(kgPullListDelegate.getListView());
        }
        return listDelegate;
    }

    /** Sets up the helpers that the page enabled, on the page's view. */
    public void initDelegates() {
        if (listDelegate != null) {
            listDelegate.init();
        }
        if (kgPullListDelegate != null) {
            kgPullListDelegate.init();
        }
        // a page whose view holds the title bar has its delegate too (pages use it unasked after this)
        if (titleDelegateEnabled || (getView() != null && getView().findViewById(com.zaltatro.android.child.R.id.common_title_bar) != null)) {
            createTitleDelegate().bindView(getView());
        }
        if (swipeDelegateEnabled) {
            createSwipeDelegate();
        }
    }

    private void createSwipeDelegate() {
        if (swipeDelegate == null) {
            swipeDelegate = swipeTabListener != null ? new SwipeDelegate(this, swipeTabListener)
                    : new SwipeDelegate(this, swipeCallback);
            swipeDelegate.bindView(getView());
        }
    }

    public SwipeDelegate getSwipeDelegate() {
        return swipeDelegate;
    }

    /** A bought song's finished download: the pages that ask for it hear downloads finish through their own receivers. */
    public void enableDownFeeSongFinishDelegate() {
    }

    /** The tabs under the names some pages use (see {@link #enableSwipeDelegate(ScrollDelegate.DelegateCallback)}). */
    public void enableSwipeViewDelegate(ScrollDelegate.DelegateCallback callback) {
        enableSwipeDelegate(callback);
    }

    public SwipeDelegate getSwipeViewDelegate() {
        return getSwipeDelegate();
    }

    public TitleDelegate getTitleDelegate() {
        return titleDelegate;
    }

    public Context getApplicationContext() {
        Context context = getContext();
        return context == null ? null : context.getApplicationContext();
    }

    public View findViewById(int id) {
        View view = getView() == null ? null : getView().findViewById(id);
        return view == null && listContainer != null ? listContainer.findViewById(id) : view;
    }

    /** Closes the page: back to the page below it, or the activity when it is the last. */
    public void finish() {
        Activity activity = getActivity();
        if (activity == null || getDelegate() != null && getDelegate().finishFragment(this, true)) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }

    public void finishWithoutAnimation() {
        finish();
    }

    /** The host's page in front (this page, the main tabs' container, or one opened over them). */
    public com.zaltatro.common.base.AbsFrameworkFragment getCurrentFragment() {
        return getDelegate() == null ? null : getDelegate().getCurrentFragment();
    }

    /** Whether the page stands in the listen tab's main page (its statistics count there). */
    public boolean isFromXTingMainFragment() {
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof com.zaltatro.android.app.tabting.XTingMainFragment) {
                return true;
            }
        }
        return false;
    }

    /** Whether this page is the host's page in front. */
    public boolean isOnStackTop() {
        return getCurrentFragment() == this;
    }

    private boolean activityCreated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }

    public boolean isActivityCreated() {
        return activityCreated;
    }

    /** Sets the window's soft input mode each time the page comes to the front; the page's own choice. */
    public void onInitSoftInputMode() {
    }

    /** A game opens over the page; a page that plays media readies itself here. */
    public void prepareForGame() {
    }

    /** The statistics id under which the page's time in front is counted (0: not counted). */
    public int getPageDurationBITypeId() {
        return 0;
    }

    /** Whether the page's time in front is counted at each pause rather than when it closes. */
    public boolean needSendDurationAtPause() {
        return false;
    }

    /** A layer over the page opened or closed; whether the page took the change. */
    public boolean onLayerChange() {
        return false;
    }

    /** The page's id for statistics (0: none). */
    public int getThisPage() {
        return 0;
    }

    /** The page enters its list's edit mode; pages with a list fill it. */
    public void turnToEditMode() {
    }

    /** The name the cloud list's songs are said to come from. */
    public String getCloudIdentifySourceName() {
        return getClass().getSimpleName();
    }

    /** Who starts playback from this page. */
    public com.zaltatro.common.player.manager.Initiator getInitiator() {
        return com.zaltatro.common.player.manager.Initiator.create(getPageKey());
    }

    /** The kind of status bar the page asks of its host (0: the default). */
    public int getStatusBarActionType() {
        return 0;
    }

    /** Pages whose data may show before their first start say so; a worker then does not wait. */
    protected boolean disableWaitFirstStartInRTMode() {
        return false;
    }

    /** The source tag ("fo") that the page hands to the pages it opens. */
    public String getPageFoTag() {
        return getSourcePath();
    }

    /** The page's statistics path. */
    public String getPagePath() {
        return getSourcePath();
    }

    private final java.util.List<com.zaltatro.common.skinpro.widget.SkinUpdatable> skinUpdates = new java.util.ArrayList<>();

    /** A part of the page that repaints itself when the skin changes. */
    public void addSkinUpdate(com.zaltatro.common.skinpro.widget.SkinUpdatable item) {
        if (item != null && !skinUpdates.contains(item)) {
            skinUpdates.add(item);
        }
    }

    /** Repaints the page's parts for the skin now in use. */
    public void onUpdateSkin() {
        for (com.zaltatro.common.skinpro.widget.SkinUpdatable item : skinUpdates) {
            item.updateSkin();
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        onUpdateSkin();
    }

    /** The key was not taken by the page. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewBundle(Bundle bundle) {
    }

    // Toasts

    public void showToast(String text) {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int textRes) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
        }
    }

    /** A short message with an icon before its text. */
    public void showToast(android.graphics.drawable.Drawable icon, int textRes) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        android.widget.TextView view = new android.widget.TextView(context);
        view.setText(textRes);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            view.setCompoundDrawables(icon, null, null, null);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToastLong(String text) {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public void showTextToast(String text) {
        showToast(text);
    }

    public void showToastText(String text) {
        showToast(text);
    }

    public void showToastMessage(String text) {
        showToast(text);
    }

    public void showFailToast(String text) {
        showToast(text);
    }

    public void showSuccessedToast(String text) {
        showToast(text);
    }

    /** A toast from any thread. */
    public void showToastSafely(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(text);
            }
        });
    }

    // Progress dialog

    public void showProgressDialog() {
        showProgressDialogWithText(true, null);
    }

    public void showProgressDialog(boolean cancelable, String text) {
        showProgressDialogWithText(cancelable, text);
    }

    /** A progress dialog of a style (unused here), cancelable or not, closing on an outside touch or not. */
    public void showProgressDialog(int style, boolean cancelable, boolean cancelOnTouchOutside) {
        showProgressDialogWithText(cancelable, null);
        if (progressDialog != null) {
            progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }

    public void showProgressDialog(boolean cancelable, boolean cancelOnTouchOutside) {
        showProgressDialog(0, cancelable, cancelOnTouchOutside);
    }

    public void showProgressDialogWithText(boolean cancelable, String text) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(text);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showLoadingDialog(boolean cancelable) {
        showProgressDialog(cancelable, cancelable);
    }

    public void showLoadingDialog() {
        showLoadingDialog(false);
    }

    public void hideLoadingDialog() {
        dismissProgressDialog();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Threads

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public void runOnUIThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public void postOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public void postRunnable(Runnable runnable) {
        uiHandler.post(runnable);
    }

    /** Runs work on the page's own work looper, off the main thread. */
    public void runTask(Runnable runnable) {
        new Handler(getWorkLooper()).post(runnable);
    }

    /** The left menu opens and closes at once in this host, so it is never part way through a slide. */
    public boolean isMenuScrolling() {
        return false;
    }

    /** A looper of the page's own for work off the main thread; it ends with the page. */
    public synchronized Looper getWorkLooper() {
        if (workThread == null) {
            workThread = new HandlerThread(getClass().getSimpleName());
            workThread.start();
        }
        return workThread.getLooper();
    }

    // Statistics source

    /** Where the page was opened from, as the statistics name it, ending with this page. */
    public String getSourcePath() {
        Bundle arguments = getArguments();
        String path = arguments == null ? null : arguments.getString(KEY_SOURCE_PATH);
        return TextUtils.isEmpty(path) ? getClass().getSimpleName() : path;
    }

    /** The source path without its last step: where the page was opened from. */
    public String getPreviousSourcePath() {
        String path = getSourcePath();
        int end = path.lastIndexOf('/');
        return end < 0 ? "" : path.substring(0, end);
    }

    public String getBIFoStr() {
        return getSourcePath();
    }

    public String getIdentifier() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    /** Extra arguments a page hands on (a Bundle for the list pages, the crop ratio for the web pages). */
    public void setExtraParams(Object params) {
        extraParams = params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getExtraParams() {
        return (T) extraParams;
    }

    // First start

    /**
     * The page's first start comes with its own first resume, not after the opening page's
     * framework has shown it (a page hosted alone, or one loading as soon as it is made).
     */
    public void setInvokeFragmentFirstStartBySelf() {
        invokeFirstStartBySelf = true;
    }

    /**
     * An activity that hosts the page on its own counts its first start as done, so that work
     * waiting for it (waitForFragmentFirstStart) goes on.
     */
    public void setFragmentFirstStartInvoked() {
        firstStartInvoked = true;
        firstStartLatch.countDown();
    }

    public boolean isFragmentFirstStartInvoked() {
        return firstStartInvoked;
    }

    /** Runs once, when the page has first come to the front; pages load their data here. */
    public void onFragmentFirstStart() {
        firstStartInvoked = true;
        firstStartLatch.countDown();
    }

    /**
     * Blocks a worker thread until the page's first start has run, so that data loaded early is
     * shown only then. On the main thread it returns at once.
     */
    public void waitForFragmentFirstStart() {
        if (Looper.myLooper() == Looper.getMainLooper() || disableWaitFirstStartInRTMode()) {
            return;
        }
        try {
            firstStartLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onInitSoftInputMode();
        if (!resumedOnce) {
            resumedOnce = true;
            if (invokeFirstStartBySelf) {
                if (!firstStartInvoked) {
                    onFragmentFirstStart();
                }
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!firstStartInvoked && isAdded()) {
                            onFragmentFirstStart();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        uiHandler.removeCallbacksAndMessages(null);
        firstStartLatch.countDown();
        if (workThread != null) {
            workThread.quit();
            workThread = null;
        }
    }

    /** The page under this one in the page stack, or null when the main tabs lie under it. */
    public com.zaltatro.common.base.AbsFrameworkFragment getLastFragment() {
        com.zaltatro.common.base.ViewPagerFrameworkDelegate delegate = getDelegate();
        if (delegate == null) {
            return null;
        }
        com.zaltatro.common.base.AbsFrameworkFragment[] pages = delegate.getFragmentStack().fragments;
        // Index 0 is the main tabs' container, which is never closed.
        for (int i = pages.length - 1; i > 1; i--) {
            if (pages[i] == this) {
                return pages[i - 1];
            }
        }
        return null;
    }
}
