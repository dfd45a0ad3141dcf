/*
 * Hosts a paged main screen. It builds one FrameworkContentView, sets it as content, and hands
 * paging, key events, saved state and fragment switching to a ViewPagerFrameworkDelegate. Startup
 * is staged: onCreate posts onPrepareContent, and the content view's onFirstFace callback triggers
 * service binding, a reset of the additional container and, four seconds later, onDelayedInit.
 * Start and resume split into booting and ready hooks, chosen by whether PlayingBarViewFactory
 * reports boot finished. Tab fragments come from factory methods that attach this activity and,
 * for web tabs, take argument bundles from buildArguments.
 */
package com.zaltatro.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentContainer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.android.app.boot.FrameworkContentView;
import com.zaltatro.android.app.boot.core.BootEvents;
import com.zaltatro.android.app.boot.core.PlayingBarViewFactory;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.flexowebview.LoadingDialog;
import com.zaltatro.android.child.ChildKanPageFragment;
import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.ChildSongPageFragment;
import com.zaltatro.android.child.ktv.fragment.ChildKtvAndReadFragment;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.utils.PerfMonitor;
import com.zaltatro.common.R;
import com.zaltatro.common.StatReporter;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.MenuCard;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.base.lifecycle.host.ActivityCallback;
import com.zaltatro.common.dialog8.DialogHelper;
import com.zaltatro.common.skinpro.entity.SkinPart;
import com.zaltatro.common.theme.SkinHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.LooperProvider;
import com.zaltatro.common.widget.touchcontrol.InterceptableRelativeLayout;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;

public abstract class FrameworkActivity extends AbsBaseActivity implements FrameworkContentView.ContentCallback,
        BootEvents.Listener, KtvListener, ViewPagerFrameworkDelegate.DelegateCallback, ActivityCallback {
    // Mini-app pages for the web tabs, picked by index in buildArguments.
    public static final String[] miniAppUrls = {"https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2fmobile%2fhomenew%2f1",
            "https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2fmobile%2fhome%2f2",
            "https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2fmobile%2fgame",
            "https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2fmobile%2ftask"};
    private View menuView;
    private LoadingDialog dialog;
    private FrameworkContentView contentView = null;
    private Handler mainHandler = null;
    /**
     * Created with the instance, so getContainer and every key or lifecycle forward can reach it
     * even before onCreate has run.
     */
    private ViewPagerFrameworkDelegate delegate = new ViewPagerFrameworkDelegate(this, this);
    /**
     * Set to 0 in onCreate, 1 in onStart, 2 in onResume, 3 in onPause, 4 in onStop and 5 in
     * onDestroy; getLifecycleState returns the last value reached.
     */
    private int lifecycleState = 0;
    /**
     * Shared by the onCreate steps and createListenSlideFragment, both of which call start on it
     * before recording.
     */
    private PerfMonitor timeMonitor = new PerfMonitor("FrameworkActivity");

    /**
     * Creates the content view on the first call and wires this activity as its callback, along
     * with the shared play bar factory. Later calls return the same instance, so setContentView in
     * onCreate and getMenuCard2 work on one view.
     */
    protected FrameworkContentView getContentView() {
        if (this.contentView == null) {
            this.contentView = new FrameworkContentView(this);
            this.contentView.setContentCallback(this);
            this.contentView.setPlayingBarFactory(PlayingBarViewFactory.getInstance());
        }
        return this.contentView;
    }

    protected MenuCard getMenuCard2() {
        return getContentView().getMenuCard();
    }

    /**
     * onPlayBarPreInflated casts this container to FrameLayout, so the menu card's additional
     * content must be one.
     */
    protected ViewGroup getAdditionalContainer() {
        return (ViewGroup) getMenuCard2().getAdditionalContent();
    }

    /**
     * Built on first use on the looper from LooperProvider.getWorkLooper(), not on the main
     * looper. onPrepareContent, onFirstFaceShown, onDelayedInit and onResumePosted all run through
     * it.
     */
    protected final Handler getMainHandler() {
        if (this.mainHandler == null) {
            this.mainHandler = new MainThreadHandler(LooperProvider.getWorkLooper());
        }
        return this.mainHandler;
    }

    @Override
    protected boolean careBootSpeed() {
        return true;
    }

    @Override
    public void onPlayBarPreInflated(final View view) {
        // A null view is ignored. The insertion itself is run on the UI thread because it changes
        // the view tree.
        if (view != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FrameLayout frameLayout = (FrameLayout) FrameworkActivity.this.getAdditionalContainer();
                    // The view is added only when the container is empty and the view has no
                    // parent. This keeps a single play bar and avoids addView failing for a view
                    // already attached elsewhere. The cast below requires the view to be an
                    // InterceptableRelativeLayout.
                    if (frameLayout.getChildCount() <= 0 && view.getParent() == null) {
                        // Full width, own height, pinned to the bottom.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.BOTTOM;
                        ((InterceptableRelativeLayout) view).setInterceptEnabled(true);
                        frameLayout.addView(view, layoutParams);
                    }
                }
            });
        }
    }

    @Override
    public void onFirstFace() {
        if (KGLog.isDebug) {
            KGLog.trace("devtag-", "onFirstFace ------> yeah !!!");
        }
        // Two queues are used here: service binding goes through getMainHandler, while the
        // container reset and the delayed-init timer go through a handler on the main looper.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                FrameworkActivity.this.onFirstFaceShown();
            }
        });
        Handler mainThreadHandler = new MainThreadHandler(Looper.getMainLooper());
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                PerfMonitor perfMonitor = new PerfMonitor("DoWithAdditionalContent");
                perfMonitor.start();
                perfMonitor.record("start initAditionalContent");
                // Empties the additional container, including any play bar added by
                // onPlayBarPreInflated, before the subclass hook fills it. The PerfMonitor records
                // a mark after each step.
                FrameworkActivity.this.clearAdditionalContent();
                perfMonitor.record("initAditionalContent()");
                FrameworkActivity.this.onAdditionalContentPrepared();
                perfMonitor.record("onAdditionContentPrepared()");
            }
        });
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires 4000 ms after onFirstFace. scheduleDelayedInit then re-posts onDelayedInit
                // onto getMainHandler's looper.
                FrameworkActivity.this.scheduleDelayedInit();
            }
        }, 4000L);
    }

    /**
     * An override must call super, or services are never bound and onBootServiceReady never runs.
     */
    protected void onFirstFaceShown() {
        bindServices();
    }

    /**
     * Called from the runnable handed to ServiceLocator.execute in bindServices, so it runs
     * wherever that call runs it.
     */
    protected void onBootServiceReady() {
    }

    protected void scheduleDelayedInit() {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                FrameworkActivity.this.onDelayedInit();
            }
        });
    }

    protected void onDelayedInit() {
    }

    protected void onAdditionalContentPrepared() {
    }

    protected void clearAdditionalContent() {
        if (getAdditionalContainer().getChildCount() > 0) {
            getAdditionalContainer().removeAllViews();
        }
    }

    private void bindServices() {
        ServiceLocator.execute(new Runnable() {
            @Override
            public void run() {
                FrameworkActivity.this.onBootServiceReady();
            }
        });
    }

    @Override
    public void onStateChanged(boolean enabled, boolean immediate) {
    }

    @Override
    public void onFrameworkReady() {
    }

    @Override
    public void onFrameworkShown() {
    }

    @Override
    public void onFrameworkHidden() {
    }

    @Override
    public void onFrameworkReleased() {
    }

    /**
     * With force false, the menu is skinned only once the play bar factory reports it is prepared.
     * menuView is kept so that onConfigurationChanged can apply the skin again.
     */
    protected void showMenuCard(boolean force) {
        if (force || PlayingBarViewFactory.getInstance().isPrepared()) {
            this.menuView = getMenuCard2();
            SkinHelper.getInstance().applySkin(this.menuView, SkinPart.MENU);
        }
    }

    /**
     * Restores the delegate from the bundle returned by getSavedInstanceState() before calling
     * onStateRestored, so subclasses see the restored pages in that hook.
     */
    protected void restoreState() {
        this.delegate.restoreInstanceState(getSavedInstanceState());
        onStateRestored();
    }

    protected void onStateRestored() {
    }

    @Override
    public ViewPagerFrameworkDelegate getDelegate() {
        return this.delegate;
    }

    @Override
    protected FragmentContainer getContainer() {
        return this.delegate.getFragmentContainer();
    }

    protected void onStartBooting() {
    }

    protected void onStartReady() {
    }

    public int getLifecycleState() {
        return this.lifecycleState;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // The activity registers for boot events and binds to the factory as soon as it has a base
        // context, before onCreate runs.
        PlayingBarViewFactory.getInstance().registerListener((BootEvents.Listener) this);
        PlayingBarViewFactory.getInstance().bindActivity(this);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        net.wequick.small.p.a().e();
        this.lifecycleState = 0;
        // onPrepareContent is queued rather than called, so it runs when getMainHandler's looper
        // processes the post, not inside onCreate.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                FrameworkActivity.this.onPrepareContent(bundle);
            }
        });
        if (getSkinEngine() != null) {
            getSkinEngine().loadSkin(PlayingBarViewFactory.getInstance().getSkinInfo((Context) this).getSkin(), false);
        }
        this.timeMonitor.start();
        // The theme is set before setContentView because Android applies a theme only to views
        // inflated after it is set.
        setTheme(R.style.Kugou_Theme_KGActivityRuntime);
        setContentView(getContentView());
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(1024);
        }
        this.timeMonitor.record("getContentView");
        // The delegate is attached to the menu card together with the incoming bundle, after the
        // content view is in place.
        this.delegate.onCreate(getMenuCard2(), bundle);
        this.timeMonitor.record("delegate.onCreate");
    }

    protected void onPrepareContent(Bundle bundle) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.lifecycleState = 1;
        // One hook runs per start: onStartBooting while the factory's boot is unfinished,
        // onStartReady afterwards.
        if (!PlayingBarViewFactory.getInstance().isBootFinished()) {
            onStartBooting();
        } else {
            onStartReady();
        }
    }

    protected void onResumeBooting() {
    }

    /**
     * Only the ready path resumes the delegate, so an override must call super to keep the
     * delegate resumed.
     */
    protected void onResumeReady() {
        this.delegate.onResume();
    }

    /**
     * Declared final, so subclasses change resume behaviour only through onResumeBooting,
     * onResumeReady and the posted onResumePosted.
     */
    @Override
    protected final void onResume() {
        super.onResume();
        this.lifecycleState = 2;
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                FrameworkActivity.this.onResumePosted();
            }
        });
        if (!PlayingBarViewFactory.getInstance().isBootFinished()) {
            onResumeBooting();
        } else {
            onResumeReady();
        }
    }

    protected void onResumePosted() {
        doOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.lifecycleState = 3;
        // The delegate is paused on every pause, whereas resume is forwarded only once boot has
        // finished. Pending stats are then flushed.
        this.delegate.onPause();
        StatReporter.getInstance(KGCommonApplication.getContext()).flush();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.lifecycleState = 4;
        EqManager.onHostStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.lifecycleState = 5;
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onShot(String screenshot) {
        super.onShot(screenshot);
        // The screenshot is counted only when StatReporter has a current entry. KtvCallback is
        // notified in every case.
        if (StatReporter.getInstance(hostContext).getCurrent() != null) {
            StatReporter.report("截图", "");
        }
        KtvCallback.getInstance().handleScreenshot();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        try {
            super.onSaveInstanceState(bundle);
            // Clearing after super drops everything the superclass wrote, so the bundle carries
            // only the delegate's state. Any exception is logged instead of thrown.
            bundle.clear();
            this.delegate.saveInstanceState(bundle);
        } catch (Exception e) {
            KGLog.logException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.delegate.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key-down reaches the delegate only while it reports key-down enabled; key-up, long-press
        // and multiple always go to it first. In each case the superclass handles the key when the
        // delegate returns false.
        if (this.delegate.isKeyDownEnabled() && this.delegate.onKeyDown(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (this.delegate.onKeyUp(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        if (this.delegate.onKeyLongPress(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyLongPress(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent keyEvent) {
        if (this.delegate.onKeyMultiple(keyCode, repeatCount, keyEvent)) {
            return true;
        }
        return super.onKeyMultiple(keyCode, repeatCount, keyEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Whenever the delegate is on index 0, its bottom bar is shown again after any
        // configuration change.
        if (this.delegate.getCurrentIndex() == 0) {
            setBottomBarVisible(true);
        }
        // The loading dialog is dismissed on rotation to landscape.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
        // The skin is applied again only if showMenuCard has already stored the menu view.
        if (this.menuView != null) {
            SkinHelper.getInstance().applySkin(this.menuView, SkinPart.MENU);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onNewBundle(Bundle bundle) {
    }

    /**
     * Builds arguments for a web tab. The index picks the page from miniAppUrls and must be 0 to
     * 3, or the array access throws. For example, buildArguments(2, true) gives isMainPage true,
     * the menu, back-arrow, playing-bar and title-menu flags false, the progress bar hidden, pid
     * "90" and the third page. is_hide_titlebar and extra_full_page are added only when
     * showTitleBar is false.
     */
    public static Bundle buildArguments(int index, boolean showTitleBar) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMainPage", true);
        bundle.putBoolean("felxo_fragment_has_menu", false);
        if (!showTitleBar) {
            bundle.putBoolean("is_hide_titlebar", true);
            bundle.putBoolean("extra_full_page", true);
        }
        bundle.putBoolean("is_show_title_back_arrow", false);
        bundle.putBoolean("felxo_fragment_has_playing_bar", false);
        bundle.putBoolean("felxo_fragment_has_title_menu", false);
        bundle.putBoolean("kg_felxo_web_fragment_hide_progressbar", true);
        bundle.putString("pid", "90");
        bundle.putString("web_url", miniAppUrls[index]);
        return bundle;
    }

    @Override
    public AbsFrameworkFragment createListenSlideFragment() {
        // Times construction of the fragment with the shared timeMonitor and ends with a labelled
        // finish record.
        this.timeMonitor.start();
        AbsFrameworkFragment listenSlideFragment = new ListenSlideFragment();
        listenSlideFragment.setActivity(this);
        this.timeMonitor.finish("new a ListenSlideFragment");
        return listenSlideFragment;
    }

    @Override
    public AbsFrameworkFragment createKtvFragment() {
        AbsFrameworkFragment childKtvAndReadFragment = new ChildKtvAndReadFragment();
        childKtvAndReadFragment.setActivity(this);
        return childKtvAndReadFragment;
    }

    @Override
    public AbsFrameworkFragment getCurrentFragment() {
        return this.delegate.getCurrentFragment();
    }

    /**
     * Class.forName throws for an unknown name; that exception is caught and reported as false.
     */
    private boolean isClassAvailable(String className) {
        boolean available;
        try {
            Class.forName(className);
            available = true;
        } catch (Exception e) {
            available = false;
        }
        return available;
    }

    @Override
    public AbsFrameworkFragment createMessageCenterFragment() {
        // Returns null when the class is absent or when creating or casting it fails, so callers
        // must accept a null result.
        AbsFrameworkFragment absFrameworkFragment = null;
        // The message center may be missing from this build, so it is looked up by name.
        if (isClassAvailable("com.zaltatro.android.msgcenter.MessageCenterFragment")) {
            try {
                absFrameworkFragment = (AbsFrameworkFragment) Class.forName("com.zaltatro.android.msgcenter.MessageCenterFragment").newInstance();
                absFrameworkFragment.setActivity(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return absFrameworkFragment;
    }

    @Override
    public void onCurrentIndexChanged(int index) {
        if (KGLog.isDebug) {
            KGLog.debug("FrameworkActivity", "currentIndex:" + index);
        }
    }

    @Override
    public AbsFrameworkFragment createSongFragment() {
        AbsFrameworkFragment childSongPageFragment = new ChildSongPageFragment();
        // The song tab shows its title bar and loads the first mini-app page, while the Kan and
        // Mine tabs below get empty bundles.
        childSongPageFragment.setArguments(buildArguments(0, true));
        childSongPageFragment.setActivity(this);
        return childSongPageFragment;
    }

    @Override
    public AbsFrameworkFragment createKanFragment() {
        AbsFrameworkFragment childKanPageFragment = new ChildKanPageFragment();
        childKanPageFragment.setArguments(new Bundle());
        childKanPageFragment.setActivity(this);
        return childKanPageFragment;
    }

    @Override
    public AbsFrameworkFragment createMineFragment() {
        AbsFrameworkFragment childMinePageFragment = new ChildMinePageFragment();
        childMinePageFragment.setArguments(new Bundle());
        childMinePageFragment.setActivity(this);
        return childMinePageFragment;
    }

    @Override
    public AbsFrameworkFragment createKtvTabFragment() {
        AbsFrameworkFragment childKtvAndReadFragment = new ChildKtvAndReadFragment();
        // The KTV tab loads the third page with its title bar shown, whereas createKtvFragment
        // sets no arguments at all.
        childKtvAndReadFragment.setArguments(buildArguments(2, true));
        childKtvAndReadFragment.setActivity(this);
        return childKtvAndReadFragment;
    }

    public void showFragment(boolean show, boolean direct, Bundle bundle) {
        // When direct is true, the page is shown at once through showPage; otherwise switchPage is
        // called, always with direct false.
        if (direct) {
            this.delegate.showPage(show, bundle);
        } else {
            this.delegate.switchPage(show, direct, bundle);
        }
    }

    public boolean isFragmentShowing() {
        return this.delegate.isFragmentShowing();
    }

    public void setMenuShown(boolean shown) {
        this.delegate.setMenuShown(shown);
    }

    public void setBottomBarVisible(boolean visible) {
        this.delegate.setBottomBarVisible(visible);
    }

    public boolean isSlideEnabled() {
        return this.delegate.isSlideEnabled();
    }

    public void handleBack() {
        this.delegate.handleBack();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.delegate.setSwipeEnabled(enabled);
    }

    public void replaceFragment(AbsFrameworkFragment absFrameworkFragment, Class<? extends Fragment> cls, Bundle bundle, boolean addToStack, boolean withAnimation, boolean hideCurrent, boolean dismissDialogs) {
        // When dismissDialogs is true, every dialog known to DialogHelper is closed before the
        // delegate swaps fragments.
        if (dismissDialogs) {
            DialogHelper.getInstance().closeAll();
        }
        this.delegate.replaceFragment(absFrameworkFragment, cls, bundle, addToStack, withAnimation, hideCurrent);
    }

    public void replaceFragment(AbsFrameworkFragment absFrameworkFragment, Class<? extends Fragment> cls, Bundle bundle, boolean addToStack, boolean withAnimation, boolean hideCurrent) {
        // This overload defaults dismissDialogs to true, so open dialogs are closed.
        replaceFragment(absFrameworkFragment, cls, bundle, addToStack, withAnimation, hideCurrent, true);
    }
}
