/*
 * Builds the child-mode home screen. It is a swipeable set of up to three H5 pages (music,
 * cartoon, and a task page that exists only when the remote task flag is open), plus a floating
 * task-progress view, a top bar and a per-tab gradient background. onActivityCreated sets these up
 * in a fixed order: task flag, views, task-tab check, pages, tab styling. It then registers a
 * broadcast receiver and an EventBus subscription, and both stay live until onDestroyView.
 * currentTab is the shared state: it is restored from and saved to SettingPrefs, decides which
 * page gets lifecycle callbacks, hides the task view on tab 2 and picks the analytics events.
 * Login, playback, connectivity and screen broadcasts drive page reloads and the task view's
 * progress.
 */
package com.zaltatro.android.child;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.app.AppForegroundTracker;
import com.zaltatro.android.app.AppState;
import com.zaltatro.android.app.ListenSlideFragment;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.about.PrivacySettingActivity;
import com.zaltatro.android.app.event.PlaybackInitializedEvent;
import com.zaltatro.android.app.event.RefreshEvent;
import com.zaltatro.android.app.flexowebview.event.PageColorEvent;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.H5StartPage;
import com.zaltatro.android.app.startguide.GuideTipPopupWindow;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.api.ReciteApi;
import com.zaltatro.android.child.event.BabyInfoChangedEvent;
import com.zaltatro.android.child.event.ForegroundResumeEvent;
import com.zaltatro.android.child.event.GuideEvent;
import com.zaltatro.android.child.event.RefreshTaskEvent;
import com.zaltatro.common.base.maincontainer.TabChangedEvent;
import com.zaltatro.android.child.event.TabsUpdateEvent;
import com.zaltatro.android.child.event.TaskViewMoveEvent;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.child.task.view.ETaskGlobalView;
import com.zaltatro.android.child.yangyanggame.YangyangGameManager;
import com.zaltatro.android.children.ChildrenMusicFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.delegate.SwipeTabCallback;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.StatusBarHelper;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SpecialSongListProtocol;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.GuideHelper;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.uiframe.FrameConfig;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.datacollect.ClickCollector;
import com.zaltatro.common.dialog8.DialogItem;
import com.zaltatro.common.dialog8.OnDialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.ConfirmDialog;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.service.util.ServiceConfig;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.statistics.trace.task.TraceEvents;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.utils.ConnectivityUtil;
import com.zaltatro.common.utils.GradientBackground;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.RootChecker;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;
import com.zaltatro.framework.service.SongConverter;
import com.zaltatro.framework.service.notify.ForegroundServiceHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.prefs.SettingPrefs;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The class listens for tab changes from the swipe delegate, but only onPageSelected does any
 * work; it sends every page change through selectTab.
 */
@PageId(id = 389857764)
@FrameConfig(title = "")
public class ChildMainPageFragment extends DelegateFragment implements SwipeTabCallback.OnTabChangeListener
{

    /**
     * Fragment tags, kept index-aligned with urls, fragmentClasses and pages. initPages uses them
     * to find pages the child fragment manager restored after recreation, so renaming a tag leaves
     * restored instances unused.
     */
    private final String[] tags = new String[] {"child_music_fragment", "child_cartoon_fragment",
            "child_money_fragment"};
    /**
     * Percent-encoded paths, passed to each page as both "path" and "web_url". Index 2 is used
     * only while the task flag is open.
     */
    private final String[] urls = new String[] {"index.html%23%2Fmobile%2Fhome%2F1",
            "index.html%23%2Fmobile%2Fhome%2F2", "index.html%23%2Fmobile%2Ftask"};
    /**
     * Selected page index, 0 to 2. It is written by selectTab and checkTaskTab and read when the
     * background fade ends. TabChangedEvent carries it 1-based.
     */
    public int currentTab = 0;

    /**
     * All three slots create the same page class, so only the bundle's url tells them apart.
     * Instances are made by reflection, so the class needs an accessible no-arg constructor.
     */
    private Class<? extends H5StartPage>[] fragmentClasses = new Class[] {ChildrenMusicFragment.class, ChildrenMusicFragment.class, ChildrenMusicFragment.class};
    /**
     * Indexed like tags. Slot 2 stays null while the task flag is closed, so code that touches it
     * checks for null first.
     */
    private H5StartPage[] pages = new H5StartPage[3];

    /**
     * Playable default songs that were loaded before the playback service was initialized. They
     * wait here until PlaybackInitializedEvent plays them and clears the field.
     */
    private KGSong[] pendingSongs;
    /**
     * An elapsedRealtime stamp. Zero means nothing is being timed, so reportPageDuration reports
     * nothing until onResume or onFragmentResume sets it.
     */
    private long pageStartTime = 0; //页面开始时间

    /**
     * Set when the saved tab was 2 but the task flag was closed, forcing a fallback to tab 0. If
     * the flag opens later, TabsUpdateEvent uses it to return the user to the task tab.
     */
    private boolean taskTabHidden = false;
    private FrameLayout taskViewContainer;
    private ETaskGlobalView taskView;
    /**
     * Last known connectivity. The receiver reloads pages only on a change from false to true, so
     * one reconnection triggers one reload.
     */
    private boolean networkConnected = false;

    private View backgroundView;
    /**
     * Fade-out runs first, and its end handler swaps the background and starts this fade-in.
     */
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;
    /**
     * Per-tab gradients built from PageColorEvent. Each stays null until that tab reports a color,
     * and a null gradient falls back to a transparent background.
     */
    private GradientBackground firstTabBackground, secondTabBackground;
    private GuideTipPopupWindow guideTip;

    //顶部View
    private ImageView menuButton;
    /**
     * Refers to the same view as id g67, so its click handler is the menu opener set in initViews.
     */
    private ImageView userIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Restores the last tab before any view exists. It may be 2 even when the task flag turns
        // out closed; checkTaskTab corrects that before the pages are built.
        currentTab = SettingPrefs.getInstance().getCurrentTab();

        return inflater.inflate(com.zaltatro.android.child.R.layout.a1p, container, false);
    }

    @Override
    public void onFragmentFirstStart()
    {
        super.onFragmentFirstStart();

        // Forwards first start to every created page. Null slots, such as the task page while
        // closed, are skipped.
        for (int i = 0; i < pages.length; i++)
        {
            DelegateFragment fragment = pages[i];
            if (fragment != null) {
                fragment.onFragmentFirstStart();
            }
        }
    }

    @Override
    public void onFragmentResume()
    {
        super.onFragmentResume();

        // Only the visible page is resumed, and the duration timer restarts only when that page
        // exists.
        DelegateFragment fragment = pages[currentTab];
        if (fragment != null) {
            fragment.onFragmentResume();
            pageStartTime = SystemClock.elapsedRealtime();
        }

        // Restores the progress that the task view's listener saved in ETaskManager before the
        // pause.
        if (KGChildUtil.mTaskOpen && taskView != null) {
            taskView.setProgress(ETaskManager.getInstance().getProgress());
        }

        showGuideTip();
        // Tab ids on the bus are 1-based, so tab 0 is posted as 1.
        EventBus.getDefault().post(new TabChangedEvent(currentTab + 1));
        reportTabEnter(currentTab);
        reportTaskViewShown();

        NetworkUtils.applyImmersive(getActivity());
        StatusBarHelper.setLightStatusBar(this.getActivity(), true);

        // A dialog that the game manager queued while this page was hidden is shown once and then
        // cleared, so the next resume does not show it again.
        if (YangyangGameManager.getInstance().pendingDialog != null) {
            YangyangGameManager.getInstance().pendingDialog.show();
            YangyangGameManager.getInstance().pendingDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScreenStateChanged(int event) {
        // For screen-state code 1 the guide tip is closed before the base class handles the
        // change.
        if (event == 1) {
            dismissGuideTip();
        }
        super.onScreenStateChanged(event);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The task flag is open only when the global task config exists and its open field equals
        // 1. This static flag is shared through KGChildUtil, and it must be set before initViews,
        // checkTaskTab and initPages, which all read it.
        KGChildUtil.mTaskOpen = (TaskGlobalVarManager.getInstance().getTaskGlobal() != null
                && TaskGlobalVarManager.getInstance().getTaskGlobal().open == 1);
        if (LogUtils.DEBUG) LogUtils.d("", "taskOpen:" + KGChildUtil.mTaskOpen);

        // Baseline for the receiver's disconnected-to-connected check.
        networkConnected = ConnectivityUtil.isConnected(getContext());
        // Must run before initPages and styleTabs, because both call getSwipeDelegate.
        enableSwipeDelegate(this);

        // Order matters here. initViews creates taskViewContainer, which initTaskView inside
        // checkTaskTab fills, and checkTaskTab may reset currentTab before initPages passes it to
        // setPages.
        initDelegates();
        initViews();
        checkTaskTab();
        initPages(savedInstanceState);
        styleTabs();

        // Paired with the unregister call in onDestroyView.
        registerActionReceiver();

        reportTabEnter(currentTab);
        EventBus.getDefault().post(new TabChangedEvent(currentTab + 1));
        // Subscribes the onEventMainThread handlers below; onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        ServiceConfig.setEnabled(true);

        // 设置前台服务
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "kg_normal")
                .setSmallIcon(R.drawable.axk)
                .setWhen(System.currentTimeMillis());
        // A minimal notification on channel "kg_normal", handed to the foreground-service helper.
        Notification mOngoingNotification = builder.build();
        ForegroundServiceHelper.setNotification(getContext(), mOngoingNotification);

        registerForegroundListener();

        checkFirstLaunch();

        showGuideTip();

        //检测root
        showRootWarning();
    }

    /**
     * Wires the top bar and task container, then prepares the two background fades used on tab
     * switches and color updates.
     */
    private void initViews() {
        taskViewContainer = (FrameLayout) findViewById(com.zaltatro.android.child.R.id.c6b);
        // Pads the container by the status bar height so the floating task view starts below it.
        NetworkUtils.addStatusBarPadding(taskViewContainer, getActivity());
        backgroundView = findViewById(com.zaltatro.android.child.R.id.g65);

        // View g68 opens search. Click tracking sits in a try block that swallows any Throwable,
        // so a tracking failure never stops navigation.
        findViewById(com.zaltatro.android.child.R.id.g68).setOnClickListener(new View.OnClickListener() {
            public void openSearch(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("", "");
                startFragment(SearchMainFragment.class, bundle, true);
            }

            @Override
            public void onClick(View view) {
                try {
                    ClickCollector.getInstance().trackClick(view);
                } catch (Throwable th) {}
                openSearch(view);
            }
        });

        // View g67 opens the side menu. The guide tip is dismissed first so it does not stay over
        // the menu.
        findViewById(com.zaltatro.android.child.R.id.g67).setOnClickListener(new View.OnClickListener() {
            public void showMenu(View v) {
                dismissGuideTip();
                getDelegate().openMenu(true);
            }

            @Override
            public void onClick(View v) {
                try {
                    ClickCollector.getInstance().trackClick(v);
                } catch (Throwable th) {}
                showMenu(v);
            }
        });

        menuButton = (ImageView) findViewById(com.zaltatro.android.child.R.id.g69);
        userIcon = (ImageView) findViewById(com.zaltatro.android.child.R.id.g67);

        menuButton.setOnClickListener(new View.OnClickListener() {
            public void openEntry(View view) {
                NavigationUtils.showEntry(ChildMainPageFragment.this);
                TraceReporter.report(new TraceTask(TraceEvents.CLICK_TOP_ENTRY));
            }

            @Override
            public void onClick(View view) {
                try {
                    ClickCollector.getInstance().trackClick(view);
                } catch (Throwable th) {}
                openEntry(view);
            }
        });

        // The entry button shows only while the task flag is closed. TabsUpdateEvent hides it if
        // the flag opens later.
        menuButton.setVisibility(KGChildUtil.mTaskOpen ? View.GONE : View.VISIBLE);

        updateUserIcon();

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(150);
        // When fade-out ends, the background matching currentTab at that moment is applied and
        // faded back in. Tab 2, or a tab with no reported color, gets transparent, so a quick
        // second switch lands on the latest tab's background.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentTab == 0 && firstTabBackground != null) {
                    firstTabBackground.applyTo(backgroundView);

                }else if (currentTab == 1 && secondTabBackground != null) {
                    secondTabBackground.applyTo(backgroundView);

                }else {
                    backgroundView.setBackgroundColor(Color.TRANSPARENT);
                }
                backgroundView.startAnimation(fadeInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * On a rooted device, shows a warning dialog that a touch outside cannot dismiss. The positive
     * button finishes the hosting activity, and the negative button only closes the dialog.
     */
    private void showRootWarning() {
        if (RootChecker.isRooted()) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setTitle("");
            dialog.setMessage("设备已Root,继续使用可能存在风险");
            dialog.setPositiveHint("");
            dialog.setNegativeHint("");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDialogClickListener(new OnDialogClickListener() {

                @Override
                public void onPositiveClick() {
                    ChildMainPageFragment.this.getActivity().finish();
                    dialog.dismiss();
                }

                @Override
                public void onOptionClick(DialogItem bottomDialogItem) {

                }

                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Reacts to the whole app moving between foreground and background, not just to this fragment.
     */
    private void registerForegroundListener() {
        AppForegroundTracker.getInstance().addListener(new AppForegroundTracker.Listener() {
            @Override
            public void onForeground() {
                if (LogUtils.DEBUG) LogUtils.debug("", "resumeToForeground");

                // Progress resumes on return only if playback is active.
                if (PlaybackServiceUtil.isPlaying() && taskView != null) {
                    taskView.startProgress();
                }

                // After a 1 s delay, ForegroundResumeEvent is posted only when the task flag is
                // open, no MV playback page is current, the main page is ready and no game is
                // running. All conditions are read after the delay, not at return time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (KGChildUtil.mTaskOpen
                                && !(getCurrentFragment() instanceof MVPlaybackFragment)
                                && AppState.isMainReady && !YangyangGameManager.gameRunning) {
                            EventBus.getDefault().post(new ForegroundResumeEvent());
                        }
                    }
                }, 1000);

                // Runs right away, before the delayed check above.
                ETaskManager.getInstance().playRenderAnimation();
            }

            @Override
            public void onBackground() {
                if (LogUtils.DEBUG) LogUtils.debug("", "stopToBackground");

                // Going to background resets the task view and releases its resources through
                // runTask, then shows a toast.
                runTask(new Runnable() {
                    @Override
                    public void run() {
                        ETaskManager.getInstance().resetTaskView();
                        ETaskManager.getInstance().releaseView();
                    }
                });

                ToastUtil.show(getContext(), "应用进入后台运行\n当前应用并非「童声乐园」");
            }
        });
    }

    /**
     * Each action added here is matched by action string in eventReceiver.onReceive.
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.login_faild");
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("com.zaltatro.android.music.playstatechanged");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("action_login_activity_finish");

        BroadcastUtil.registerReceiver(eventReceiver, filter);
    }

    private void checkTaskTab() {
        // A saved task tab is invalid while the flag is closed. The fallback to tab 0 is saved to
        // prefs and remembered in taskTabHidden.
        if (!KGChildUtil.mTaskOpen && currentTab == 2) {
            currentTab = 0;
            taskTabHidden = true;
            SettingPrefs.getInstance().setCurrentTab(currentTab);
        }

        initTaskView();

        // The floating view hides on the task tab. On any other tab its show event is reported.
        if (currentTab == 2) {
            if (taskView != null) {
                taskView.setVisibility(View.GONE);
            }
        }else {
            TraceReporter.report(new TraceTask(TraceEvents.TASK_VIEW_SHOW));
        }
    }

    /**
     * Creates a new floating task view only when the task flag is open. It is registered in
     * ETaskManager's map by hashCode and made the manager's current view, placed at the manager's
     * saved position and added to the container.
     */
    private void initTaskView() {
        if (KGChildUtil.mTaskOpen) {
            taskView = new ETaskGlobalView(getContext());
            // The guard keeps an existing map entry for the same hash from being replaced.
            if (!ETaskManager.getInstance().taskViewMap.containsKey(taskView.hashCode())) {
                ETaskManager.getInstance().taskViewMap.put(taskView.hashCode(), taskView);
            }
            ETaskManager.getInstance().taskView = taskView;
            taskView.pageName = "childMainPage";

            taskView.init(true, false);
            positionTaskView(true, ETaskManager.getInstance().getViewPosition());
            // The container is told about the view before it is added to the layout.
            getMainFragmentContainer().addIgnoredView(taskView);
            taskViewContainer.addView(taskView);

            taskView.setListener(new ETaskGlobalView.Listener() {
                @Override
                public void onExpandChanged(boolean show) {

                }

                @Override
                public void onProgressChanged(float progress) {
                    if (LogUtils.DEBUG) LogUtils.debug("", "progress:" + progress);
                    // Progress goes into ETaskManager, which onFragmentResume and other views read
                    // back.
                    ETaskManager.getInstance().setProgress(progress);
                }

                @Override
                public void onVisibleChanged(boolean show) {

                }
            });
            taskView.setIsNoLoginAndDone(ETaskManager.getInstance().isNoLoginAndDone());

            taskView.setVisibility(currentTab == 2 ? View.GONE : View.VISIBLE);
        }
    }

    // pos: [0] 是否靠右, [1] 左边距, [2] 上边距
    private void positionTaskView(boolean animated, int[] pos) {
        // pos needs at least three entries. For example, {1, 0, 300} places the view at left
        // margin 0 and top margin 300 and marks it as docked right. Only the non-animated path,
        // used for moves coming from other views, forces a layout pass.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = pos[1];
        params.topMargin = pos[2];
        taskView.setLayoutParams(params);
        taskView.setIsInRight(pos[0] == 1);
        taskView.updateSide();
        if (!animated) {
            taskView.requestLayout();
        }
    }

    /**
     * Task views on other pages broadcast their moves. An event whose sourceId equals this view's
     * hash came from this view itself and is ignored. Otherwise the position is saved to the
     * manager, so later views start there, and this view is moved to match.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(TaskViewMoveEvent event) {
        if (event != null && event.position != null && event.sourceId != taskView.hashCode()) {
            ETaskManager.getInstance().setViewPosition(event.position);
            positionTaskView(false, event.position);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshEvent event) {
        // Task data is refreshed only when the device is online and the task flag is open.
        if (ConnectivityUtil.isConnected(KGCommonApplication.getContext()) && KGChildUtil.mTaskOpen) {
            EventBus.getDefault().post(new RefreshTaskEvent(1, 0));
        }
    }

    /**
     * event.tab is 1-based: 1 sets the first tab's gradient and 2 sets the second's, each running
     * top to bottom from the page color to transparent. The fade-out always starts, but its end
     * handler applies the gradient for currentTab, so a color for another tab changes nothing
     * visible yet.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(PageColorEvent event) {
        if (backgroundView != null) {
            if (event.tab == 1) {
                firstTabBackground = GradientBackground.create().setColors(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{event.color, Color.TRANSPARENT});

            }else if(event.tab == 2) {
                secondTabBackground = GradientBackground.create().setColors(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{event.color, Color.TRANSPARENT});

            }
            backgroundView.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Handled only when the main container exists, and any container guide is closed first. Steps
     * 0 and 1 select the page with the same index. Step 2 selects the task page only when the flag
     * is open, at least three pages exist and that tab is not already current, and it hides the
     * floating view. Other steps do nothing.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(GuideEvent event) {
        if (getMainFragmentContainer() != null) {
            GuideHelper.dismissGuide(MainFragmentContainer.class, null);

            switch (event.step) {
                case 0:
                case 1:
                    getSwipeDelegate().selectPage(event.step, true);
                    break;


                case 2:
                    if (KGChildUtil.mTaskOpen
                            && getSwipeDelegate().getPageCount() >= 3
                            && currentTab != 2) {
                        getSwipeDelegate().selectPage(2, true);
                        if (taskView != null) {
                            taskView.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TabsUpdateEvent event) {
        // This value is only logged; the branch below re-reads the config itself.
        boolean open = (TaskGlobalVarManager.getInstance().getTaskGlobal() != null
                && TaskGlobalVarManager.getInstance().getTaskGlobal().open == 1);

        if (LogUtils.DEBUG) LogUtils.d("", "taskOpen update:" + open);

        if (event.tabs.length > 0) {
            for (int i = 0; i < event.tabs.length; i++) {
                // Tab ids are 1-based, so id 3 maps to page index 2. An out-of-range id returns at
                // once and skips the remaining ids. For example, {1, 3} processes both, but {4, 3}
                // stops at 4.
                int pageIndex = event.tabs[i] - 1;
                if (pageIndex >= 0 && pageIndex < pages.length) {
                    if (pageIndex == 2) {
                        // This branch runs only when the flag was closed. It re-reads the flag,
                        // rebuilds the pages with the new value, hides the entry button and widens
                        // the tab bar to 220dp. It also returns the user to the task tab if
                        // startup had forced them off it.
                        if (!KGChildUtil.mTaskOpen) {
                            KGChildUtil.mTaskOpen = (TaskGlobalVarManager.getInstance().getTaskGlobal() != null
                                    && TaskGlobalVarManager.getInstance().getTaskGlobal().open == 1);
                            initPages(null);
                            menuButton.setVisibility(View.GONE);
                            if (taskTabHidden) {
                                getSwipeDelegate().selectPage(2, true);
                                if (taskView != null) {
                                    taskView.setVisibility(View.GONE);
                                }
                            }
                            getSwipeDelegate().getTabBar().getLayoutParams().width = NetworkUtils.dp2px(220.0f);
                        }

                        // initTaskView does nothing while the flag stays closed, so this creates a
                        // view only once the flag is open.
                        if (taskView == null) {
                            initTaskView();
                        }
                    }

                }else {
                    return;
                }
            }
        }
    }

    /**
     * Shows the collection guide only when the new-user guide is enabled and the collection tip is
     * still pending, 1 s after posting to the icon. If the menu is open or scrolling at that
     * moment, nothing is shown and the pending flag stays set, so a later resume tries again.
     * After the tip is shown the flag is cleared, so it appears only once.
     */
    private void showGuideTip() {
        // 首次显示使用指引
        if (SettingPrefs.getInstance().isNewUserGuideEnabled() && SettingPrefs.getInstance().shouldShowCollectionGuide() && userIcon != null) {
            userIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getDelegate().isMenuOpen() || isMenuScrolling()) {

                    }else {
                        // 显示引导
                        int[] location = new int[2];
                        userIcon.getLocationOnScreen(location);
                        if (location[0] >= NetworkUtils.getScreenWidth(getContext())) {
                            location[0] -= NetworkUtils.getScreenWidth(getContext());
                        }

                        guideTip = new GuideTipPopupWindow(getContext(), "收藏和下载的内容在这里哦～", true, NetworkUtils.dp2px(18f));
                        guideTip.showAsDropDown(userIcon, NetworkUtils.dp2px(7f), -NetworkUtils.dp2px(7f));
                        SettingPrefs.getInstance().setShowCollectionGuide(false);
                    }
                }
            }, 1000);
        }
    }

    /**
     * A logged-out user gets the default icon. A logged-in user's stored baby sex 0 to 3 picks one
     * of four drawables, and any other value leaves the icon unchanged. The login handler stores
     * sex 0 as 3, so that baby gets the fourth drawable.
     */
    private void updateUserIcon() {
        if (!UserEnvironment.isLogin()) {
            userIcon.setImageResource(com.zaltatro.android.child.R.drawable.dds);

        } else {
            switch (SettingPrefs.getInstance().getBabySex()) {
                case 0:
                    userIcon.setImageResource(com.zaltatro.android.child.R.drawable.dds);
                    break;

                case 1:
                    userIcon.setImageResource(com.zaltatro.android.child.R.drawable.ddr);
                    break;

                case 2:
                    userIcon.setImageResource(com.zaltatro.android.child.R.drawable.ddq);
                    break;

                case 3:
                    userIcon.setImageResource(com.zaltatro.android.child.R.drawable.ddp);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds the swipe page list. Index 2 is left out while the flag is closed. After recreation,
     * existing fragments are found by tag and reused; otherwise a fresh page gets the bundle
     * below. A reflection failure is logged and that page is left out of the list.
     */
    private void initPages(Bundle savedInstanceState) {
        SwipeDelegate.PageList pageContainer = new SwipeDelegate.PageList();
        Bundle bundle;
        for (int i = 0; i < pages.length; i++) {
            if (i == 2 && !KGChildUtil.mTaskOpen) {

            }else {
                try {

                    if (savedInstanceState != null) {
                        pages[i] = (H5StartPage) getChildFragmentManager().findFragmentByTag(tags[i]);
                    }
                    if (pages[i] == null) {
                        bundle = new Bundle();
                        bundle.putBoolean("isMainPage", true);
                        bundle.putBoolean("felxo_fragment_has_menu", false);
                        bundle.putBoolean("is_hide_titlebar", true);
                        bundle.putBoolean("is_show_title_back_arrow", false);
                        bundle.putBoolean("felxo_fragment_has_title_menu", false);
                        bundle.putBoolean("kg_felxo_web_fragment_hide_progressbar", true);
                        bundle.putString("pid","90");
                        bundle.putString("path", urls[i]);
                        bundle.putString("web_url", urls[i]);

                        // Needs an accessible no-arg constructor, or one of the two caught
                        // exceptions is thrown.
                        pages[i] = fragmentClasses[i].newInstance();
                        pages[i].setArguments(bundle);
                        // The page is created with auto-load turned off.
                        pages[i].setAutoLoad(false);
                    }
                    // The string index serves as the page key and the tag as the fragment tag.
                    pageContainer.add(pages[i], "" + i, tags[i]);

                }catch (java.lang.InstantiationException e) {
                    LogUtils.e(e);

                }catch (IllegalAccessException e) {
                    LogUtils.e(e);
                }
            }
        }

        getSwipeDelegate().enableScroll(true);
        getSwipeDelegate().getTabBar().setBottomLineVisible(false);
        // The offscreen limit covers every built page (3, or 2 when closed), so the pager keeps
        // all pages alive instead of recreating them.
        getSwipeDelegate().setOffscreenPageLimit(KGChildUtil.mTaskOpen ? pages.length : pages.length - 1);
        // currentTab must be a valid index into the built list, which is why checkTaskTab runs
        // first.
        getSwipeDelegate().setPages(pageContainer, currentTab);
        getSwipeDelegate().enableTabClick(true);

        setTabTitles();
    }

    /**
     * Styles the transparent tab bar, 220dp wide for three tabs or 150dp for two. Tab text is
     * bold, since style 1 is Typeface.BOLD. The bar and pager are then synced to currentTab.
     */
    private void styleTabs() {
        getSwipeDelegate().getTabBar().textSize = 19.0f;
        getSwipeDelegate().getTabBar().setBackgroundColor(Color.TRANSPARENT);
        getSwipeDelegate().getContentView().setBackgroundColor(Color.TRANSPARENT);
        getSwipeDelegate().getTabBar().setBottomLineVisible(false);

        getSwipeDelegate().getTabBar().getLayoutParams().width =
                KGChildUtil.mTaskOpen ? NetworkUtils.dp2px(220.0f) : NetworkUtils.dp2px(150.0f);

        for (int position = 0; position < getSwipeDelegate().getTabBar().getItemCount(); position++) {
            getSwipeDelegate().getTabBar().getTabTextView(position).setTypeface(Typeface.DEFAULT, 1);
            getSwipeDelegate().getTabBar().refreshTab(position);
        }

        getSwipeDelegate().getTabBar().setCurrentTab(currentTab);
        getSwipeDelegate().selectPage(currentTab, true);

        if (taskView != null) {
            taskView.setVisibility(currentTab == 2 ? View.GONE : View.VISIBLE);
        }
    }

    private void setTabTitles() {
        if (getSwipeDelegate() == null)
            return;
        // One title per built page, two or three depending on the flag, so the indexes line up
        // with the tab bar.
        List<String> titles = new ArrayList();
        titles.add("");
        titles.add("");
        if (KGChildUtil.mTaskOpen) {
            titles.add("");
        }
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            getSwipeDelegate().getTabBar().setTabTitle(i, titles.get(i));
        }
    }

    @Override
    public void onFragmentPause() {
        // The tab duration is reported before the base pause runs.
        reportPageDuration();
        super.onFragmentPause();

        dismissGuideTip();

        if (getMainFragmentContainer() != null) {
            // The playing bar stays on for tabs 0 and 1. On tab 2 it follows the delegate, the
            // same rule as hasPlayingBar.
            getMainFragmentContainer().showPlayingBar = currentTab != 2 || getDelegate().isPlayingBarShown();
        }
    }

    private void dismissGuideTip() {
        if (guideTip != null && guideTip.isShowing()) {
            guideTip.dismiss();
        }
    }

    @Override
    public void onPause() {
        // This can run right after onFragmentPause. Because each report restarts the timer, the
        // second report covers only the time since the first.
        reportPageDuration();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts timing whenever the host activity resumes.
        pageStartTime = SystemClock.elapsedRealtime();
        // The task view's show event is reported only when the current fragment is the main
        // container.
        if (getCurrentFragment() instanceof MainFragmentContainer) {
            reportTaskViewShown();
        }
        super.onResume();
    }

    private void checkFirstLaunch() {
        // On first launch, default songs are loaded and a logged-out user is sent to login; then
        // the flag is cleared so this runs once.
        if (SettingPrefs.getInstance().isFirstLaunch()) {
            loadDefaultSongs();
            if (!UserEnvironment.isLogin()) {
                NavigationUtils.startLogin(this, null);
            }
            SettingPrefs.getInstance().setFirstLaunch(false);
        }

        // The cover-install flag triggers the same loading and login prompt. It is not cleared
        // here, so it repeats on every call while the flag is set.
        if (KGChildUtil.isCoverInstall) {
            if (LogUtils.DEBUG) LogUtils.debug("", "覆盖安装，也需要加载默认歌曲");
            loadDefaultSongs();
            if (!UserEnvironment.isLogin()) {
                NavigationUtils.startLogin(this, null);
            }
        }
    }

    /**
     * Fetches a fixed song list by id. Because observeOn(io) comes before map, the network calls
     * run on the io scheduler, and the result comes back on the main thread. A null result skips
     * playback.
     */
    private void loadDefaultSongs() {
        if (LogUtils.DEBUG) LogUtils.debug("", "loadDefaultList");

        final SpecialSongListProtocol songApi
                = new SpecialSongListProtocol("collection_3_509005494_32_0");

        Observable.just(Integer.valueOf(634289)).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).map(new Func1() {
            @Override
            public Object call(Object o) {
                return fetchSongs((Integer) o);
            }

            public SongListResponse fetchSongs(Integer billId) {
                int billId2 = billId;
                SongListResponse billListResponse = null;
                try {
                    billListResponse = songApi.requestSongs(0, billId2, -1,
                            1, "", "", true, true);
                    if (billListResponse == null || !billListResponse.isSuccess() || billListResponse.getSongs() == null || billListResponse.getSongs().size() <= 0) {
                        if (billListResponse != null && billListResponse.isSuccess()) {
                            if (LogUtils.DEBUG) LogUtils.debug("", "get songs fail,reason:songs is null");
                        } else if (LogUtils.DEBUG) {
                            LogUtils.debug("", "get songs fail,reason:response is null");
                        }
                    } else {
                        if (LogUtils.DEBUG) LogUtils.debug("", "get songs response success");
                        // 分页拉取剩余歌曲
                        int page = 1;
                        // Requests more pages until the collected count reaches the reported total
                        // or a page comes back empty. For example, if the first response holds 30
                        // of 75 songs, pages 2 and 3 follow until the count reaches 75.
                        while (billListResponse.getSongs().size() < billListResponse.getTotal()) {
                            page++;
                            SongListResponse billSingalListResponse = new SpecialSongListProtocol("collection_3_509005494_32_0")
                                    .requestMoreSongs(0, 634289, -1, page, "", "1", true);
                            if (billSingalListResponse == null || billSingalListResponse.getSongs() == null || billSingalListResponse.getSongs().size() == 0) {
                                break;
                            }
                            billListResponse.getSongs().addAll(billSingalListResponse.getSongs());
                        }
                    }
                } catch (Exception e) {
                    // Any exception returns null, which playSongs ignores, so the error callback
                    // is not reached.
                    e.printStackTrace();
                    return null;
                }
                return billListResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                playSongs((SongListResponse) o);
            }

            public void playSongs(SongListResponse response) {
                if (response != null && response.getSongs() != null) {
                    Initiator initiator = Initiator.create(getCurrentFragment().getPageKey()).setTag("123");
                    List<KGSong> list = new ArrayList();
                    if (LogUtils.DEBUG) LogUtils.debug("", "loadDefaultList size" + response.getSongs().size());

                    for (KGSong kgSong : response.getSongs()) {
                        // Only songs whose privilege allows playback are kept, and an empty result
                        // plays nothing.
                        if (MusicFeeUtils.isPlayable(kgSong.getPrivilege())) {
                            list.add(kgSong);
                        }
                    }
                    if (LogUtils.DEBUG) LogUtils.debug("", "isInitialized " + PlaybackServiceUtil.isInitialized());
                    if (list.size() > 0) {
                        KGSong[] songs = new KGSong[list.size()];
                        list.toArray(songs);
                        // If the service is ready, playback starts at index 0. Otherwise the array
                        // waits for PlaybackInitializedEvent.
                        if (PlaybackServiceUtil.isInitialized()) {
                            PlaybackServiceUtil.playAll(getContext(), SongConverter.toMusicList(songs, initiator), 0, -3, getContext().getMusicFeesDelegate(), false, false);
                        } else {
                            pendingSongs = songs;
                        }
                    }
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                logError((Throwable) o);
            }

            public void logError(Throwable throwable) {
                LogUtils.error("", throwable);
            }
        });
    }

    /**
     * Reports time spent on tab 0 or 1 in milliseconds and restarts the timer so reports never
     * overlap. Tab 2 has no event, so nothing is reported and its timer keeps running. For
     * example, a start at 10000 and a call at 25000 report "15000" and restart at 25000.
     */
    private void reportPageDuration() {
        if (pageStartTime > 0) {
            TraceEvents.Event event = null;
            switch (currentTab) {
                case 0:
                    event = TraceEvents.MUSIC_TAB_DURATION;
                    break;

                case 1:
                    event = TraceEvents.CARTOON_TAB_DURATION;
                    break;

                default:
                    break;
            }

            if (event != null) {
                long duration = SystemClock.elapsedRealtime() - pageStartTime;
                TraceReporter.report(new TraceTask(event).put("duration", String.valueOf(duration))
                        .put("svar1", KGChildUtil.getChildInfo4BI()));
                pageStartTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Runs for every page change. Reports are sent only when the tab actually changes, and they
     * run before currentTab is updated, so the duration is charged to the tab being left.
     */
    public void selectTab(int index) {
        if (currentTab != index) {
            reportTabEnter(index);
            // reportTabLeave receives the newly selected index and reports the click event for it.
            reportTabLeave(index);
            reportPageDuration();
        }

        // Hides the floating view on the task tab. Entering that tab while logged in requests a
        // task refresh.
        if (KGChildUtil.mTaskOpen && taskView != null) {
            taskView.setVisibility(index == 2? View.GONE : View.VISIBLE);
            reportTaskViewShown();
            if (index == 2 && UserEnvironment.isLogin()) {
                EventBus.getDefault().post(new RefreshTaskEvent(1, 0));
            }
        }

        // The new tab is saved to prefs so onCreateView restores it next time, and it is posted
        // 1-based.
        getSwipeDelegate().getTabBar().setCurrentTab(index);
        currentTab = index;
        SettingPrefs.getInstance().setCurrentTab(currentTab);
        EventBus.getDefault().post(new TabChangedEvent(currentTab + 1));

        if (backgroundView != null) {
            // clearAnimation cancels a fade still running, so the new fade-out starts from a clean
            // state and its end handler reads the new currentTab.
            backgroundView.clearAnimation();
            backgroundView.startAnimation(fadeOutAnimation);
        }
    }

    private void reportTaskViewShown() {
        // Reported only when the view exists and is actually visible.
        if (taskView != null && taskView.getVisibility() == View.VISIBLE) {
            TraceReporter.report(new TraceTask(TraceEvents.TASK_VIEW_SHOW));
        }
    }

    /**
     * Maps tabs 0, 1 and 2 to their enter events. svar2 is "1" when logged in and "0" otherwise,
     * and other indexes report nothing.
     */
    private void reportTabEnter(int index) {
        TraceEvents.Event event = null;
        switch (index) {
            case 0:
                event = TraceEvents.MUSIC_TAB_ENTER;
                break;

            case 1:
                event = TraceEvents.CARTOON_TAB_ENTER;
                break;

            case 2:
                event = TraceEvents.TASK_TAB_ENTER;
                break;

            default:
                break;
        }

        if (event != null) {
            TraceReporter.report(new TraceTask(event).put("svar2", UserEnvironment.isLogin() ? "1" : "0"));
        }
    }

    /**
     * Only tabs 0 and 1 have click events, so selecting tab 2 sends none.
     */
    private void reportTabLeave(int index) {
        TraceEvents.Event event = null;
        switch (index) {
            case 0:
                event = TraceEvents.MUSIC_TAB_CLICK;
                break;

            case 1:
                event = TraceEvents.CARTOON_TAB_CLICK;
                break;

            default:
                break;
        }

        if (event != null) {
            TraceReporter.report(new TraceTask(event));
        }
    }

    /**
     * The scroll and click callbacks are left empty because onPageSelected already covers swipes
     * and tab clicks.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onTabClicked(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Posted by the login handler after baby info is saved, and possibly from elsewhere.
     */
    public void onEventMainThread(BabyInfoChangedEvent event) {
        updateUserIcon();
    }

    public void onEventMainThread(PlaybackInitializedEvent event) {
        if (LogUtils.DEBUG) LogUtils.debug("", "PlayBackInitializedEvent" + PlaybackServiceUtil.isInitialized());
        // Plays the parked default songs once, from index 0, and then clears them so a later init
        // event does not replay them.
        if (PlaybackServiceUtil.isInitialized() && pendingSongs != null) {
            if (LogUtils.DEBUG) LogUtils.debug("", "size:" + pendingSongs.length);
            Initiator initiator = Initiator.create(getCurrentFragment().getPageKey()).setTag("123");
            PlaybackServiceUtil.playAll(getContext(), SongConverter.toMusicList(pendingSongs, initiator), 0,
                    -3, getContext().getMusicFeesDelegate(), false, false);
            pendingSongs = null;
        }
    }

    /**
     * Dispatches by action string. Login changes reload pages and refresh user and task state.
     * Playback, connectivity and screen changes drive the task view's progress.
     */
    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_login".equals(action)
                    || "com.zaltatro.android.user_login_success".equals(action)
                    || "com.zaltatro.android.user_logout".equals(action)) {

                // A key_login_type of true skips the page reloads and the baby-info reset.
                boolean fromChild = intent.getBooleanExtra("key_login_type", false);
                if (!fromChild) {
                    // Pages 0 and 1 are reloaded without a null check. Page 2 is checked because
                    // it exists only while the flag is open.
                    pages[0].reload();
                    pages[1].reload();
                }
                if (pages[2] != null && !fromChild) {
                    pages[2].reload();

                    // Reports task-tab entry again after login, so the event now carries svar2
                    // "1".
                    if ("com.zaltatro.android.user_login_success".equals(action) && currentTab == 2) {
                        reportTabEnter(currentTab);
                    }
                }

                updateUserIcon();

                if ("com.zaltatro.android.user_login_success".equals(action)) {
                    if (!fromChild) {
                        ChildManager.resetBabyInfo();
                    }

                    // Registers the logged-in user's token and id with the task SDK.
                    TaskUserInfo userInfo = new TaskUserInfo();
                    String token = UserEnvironment.getToken();
                    userInfo.setToken(token);
                    userInfo.setUserId(UserEnvironment.getUserId());
                    TaskController.getInstance().registerUser(userInfo);

                    if (taskView != null && UserEnvironment.isLogin()) {
                        ETaskManager.getInstance().onLogin();
                        if (PlaybackServiceUtil.isPlaying()) {
                            taskView.startProgress();
                        }
                    }

                    // 登录后自动检测是否有孩子信息
                    ReciteApi.getBabyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<BabyInfoResponse>() {
                                @Override
                                public void call(BabyInfoResponse response) {
                                    // Only a response with errcode 0 and status 1 is acted on. A
                                    // pending target saved in ChildManager is opened either way:
                                    // through the info editor when no baby data exists, or
                                    // directly after saving the data. It is then cleared, so it
                                    // opens only once.
                                    if (response != null && response.getErrcode() == 0 && response.getStatus() == 1) {
                                        Class c = ChildManager.getInstance().targetClass;
                                        Bundle bundle = ChildManager.getInstance().args;
                                        if (response.getData() == null) {
                                            logDebug("登录后 没有宝宝信息，打开信息页");

                                            if (c != null) {
                                                ListenSlideFragment.handleChildInfoEdit(getContext(),
                                                        c.getName(), bundle);
                                                ChildManager.getInstance().targetClass = null;
                                                ChildManager.getInstance().args = null;
                                            }
                                        }else {
                                            SettingPrefs.getInstance()
                                                    .setBabyId(response.getData().getId());
                                            // Sex 0 is stored as 3, so the icon shows the fourth
                                            // drawable.
                                            if (response.getData().getSex() == 0) {
                                                response.getData().setSex(3);
                                            }
                                            SettingPrefs.getInstance()
                                                    .setBabySex(response.getData().getSex());
                                            SettingPrefs.getInstance()
                                                    .setBabyNickname(response.getData().getNickname());

                                            // 需要刷新主页的个人信息数据
                                            EventBus.getDefault().post(new BabyInfoChangedEvent(false));

                                            if (c != null) {
                                                startFragment(c, bundle);
                                                ChildManager.getInstance().targetClass = null;
                                                ChildManager.getInstance().args = null;
                                            }
                                        }
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });

                    // Starts a cloud sync with no listener, and only if the user is still logged
                    // in.
                    if (UserEnvironment.isLogin()) {
                        if (LogUtils.DEBUG) LogUtils.debug("", "");
                        CloudSyncManager.startSync((CloudSyncManager.CloudSyncListener)null);
                    }

                }else if ("com.zaltatro.android.user_logout".equals(action)) {
                    // Logout unregisters the task user, marks the privacy screen as logged out and
                    // resets the floating view.
                    TaskController.getInstance().unRegisterUser();
                    PrivacySettingActivity.setLoginState(false);

                    if (taskView != null) {
                        taskView.resetView();
                    }
                }

            }else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {

                // The second argument is 1 while playing and 2 otherwise. A playing state starts
                // progress; any other state resets the task view.
                TaskController.getInstance().updatePlayStatus(1, PlaybackServiceUtil.isPlaying() ? 1 : 2);

                if (PlaybackServiceUtil.isPlaying()) {
                    if (taskView != null) {
                        taskView.startProgress();
                    }
                }else {
                    ETaskManager.getInstance().resetTaskView();
                }

            }else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Reloads pages, and refreshes tasks on the task tab, only on a
                // disconnected-to-connected change. The stored state is updated on every
                // connectivity broadcast, and progress restarts regardless.
                if (!networkConnected && NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                    if (currentTab == 2) {
                        EventBus.getDefault().post(new RefreshTaskEvent(1, 0));
                    }

                    // 重新加载主页
                    pages[0].reload();
                    pages[1].reload();
                }
                networkConnected = NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext());
                if (taskView != null) {
                    taskView.startProgress();
                }

            }else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Screen off resets the task view. Unlock, or ACTION_USER_PRESENT, restarts
                // progress whether or not music is playing.
                ETaskManager.getInstance().resetTaskView();

            }else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // 亮屏时不做处理

            }else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                if (taskView != null) {
                    taskView.startProgress();
                }

            }else if ("action_login_activity_finish".equals(action)) {
                // When the login screen closes, the pending target is cleared so a later login
                // does not jump to it.
                ChildManager.getInstance().args = null;
                ChildManager.getInstance().targetClass = null;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in onActivityCreated.
        EventBus.getDefault().unregister(this);
        BroadcastUtil.unregisterReceiver(eventReceiver);

        super.onDestroyView();
    }

    private void logDebug(String text) {
        // Logs only in debug builds.
        if (LogUtils.DEBUG) LogUtils.log("" + text);
    }

    @Override
    public boolean hasPlayingBar() {
        // True on tabs 0 and 1. On tab 2 it is true only when a delegate exists and shows the bar.
        return currentTab != 2 || (getDelegate() != null && getDelegate().isPlayingBarShown());
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Page tracking is wrapped in a try block so a tracking failure cannot stop the tab
            // switch.
            ClickCollector.getInstance().trackPage((Object) this);
        }catch (Throwable th) {}

        selectTab(position);
    }
}
