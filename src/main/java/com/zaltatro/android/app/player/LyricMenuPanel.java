/*
 * Drives the lyric options panel of the player screen. One shared instance inflates its layout
 * from the fragment's view stub, fills a 4×4 grid with lyric actions, and shows or hides it with
 * 200 ms animations. Item clicks go through one listener that switches on each item's title
 * resource, closes the panel, and then calls back into the fragment or opens the shared
 * PlayerMenuPanel for font style and speed. buildMenuItems works out which actions appear and
 * which are enabled from the play queue, the fragment's lyric state and LyricManager's current
 * data, and it runs again on every show. create must run before the static accessors return
 * anything, and release clears the instance along with its fragment and activity references.
 */
package com.zaltatro.android.app.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.event.callback.EventCallback;
import com.zaltatro.android.app.player.domain.func.event.PanelEvent;
import com.zaltatro.android.app.player.domain.menu.PlayerMenuPanel;
import com.zaltatro.android.app.player.domain.menu.PlayerSubMenuPanel;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.view.MenuItem2;
import com.zaltatro.android.app.player.view.MenuItemGrid;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.R;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.widget.blur.BlurringView;
import com.zaltatro.framework.stat.tracker.StatisticsTracker;
import com.zaltatro.framework.database.LyricInfoDao;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.info.LyricInfo;
import com.zaltatro.framework.lyric.multi.type.LyricMultiType;
import com.zaltatro.framework.service.ipc.modules.lyravatar.LyravatarHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask1;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTimeAdjustTask;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LyricMenuPanel implements View.OnClickListener {
    /**
     * The single panel: create sets it only when it is null, and release nulls it, so getInstance
     * returns null before create or after release.
     */
    private static volatile LyricMenuPanel instance;
    /**
     * Stub taken from the fragment in the constructor; initViews inflates it once to produce
     * contentView.
     */
    private ViewStub stub;
    private StatisticsTracker statisticsTracker = new StatisticsTracker();
    /**
     * One listener shared by every grid item. It branches on the item's title resource, so a new
     * action needs both an item in buildMenuItems and a branch here with the same resource id.
     */
    private MenuItem2.MenuItemClickListener itemClickListener = new MenuItem2.MenuItemClickListener() {
        @Override
        public void onItemClick(View view, MenuItem2 item) {
            // Most branches call hideMenu first. Branches that open another screen delay that call
            // by 200 ms, the same duration given to the hide animation, so the new screen opens
            // after the panel has animated out.
            int titleResId = item.getTitleResId();
            if (titleResId == R.string.player_menu_lyric_search) {
                KGLog.log("eaway", "播放页更多歌词搜索歌词");
                EasyTraceTask1 easyTraceTask1 = new EasyTraceTask1(KGApplication.getContext(), EasyTraceIds.PLAYER_LYRIC_SEARCH);
                easyTraceTask1.setSource("播放页");
                easyTraceTask1.setPlayStatus(String.valueOf(PlaybackServiceUtil.getPlayStatus()));
                BackgroundServiceUtil.trace(easyTraceTask1);
                LyricMenuPanel.this.hideMenu();
                LyricMenuPanel.this.getMenuLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LyricMenuPanel.this.fragment.openLyricSearch();
                    }
                }, 200L);
            } else if (titleResId == R.string.pop_menu_lyr_font_style) {
                // Records the font-style red-dot preference before the panel closes.
                AppSettings.getInstance().setPlayerMenuLyricStyleRedDot(true);
                LyricMenuPanel.this.hideMenu();
                KGLog.log("eaway", "播放页更多歌词字体样式");
                BackgroundServiceUtil.trace(new EasyTraceTask2(LyricMenuPanel.this.fragment.getContext(), EasyTraceIds.PLAYER_LYRIC_FONT_STYLE));
                // hideMenu can recreate the static instance if it was released, so this check
                // reads the static field again before opening the font-style panel.
                if (LyricMenuPanel.hasInstance()) {
                    LyricMenuPanel.this.showFontStyleMenu();
                }
            } else if (titleResId == R.string.pop_menu_lyr_speed) {
                LyricMenuPanel.this.hideMenu();
                KGLog.log("eaway", "播放页更多歌词进度");
                // Tags the trace with the current song's display name and hash so the speed action
                // can be matched to a song.
                BackgroundServiceUtil.trace(new EasyTraceTask2(LyricMenuPanel.this.fragment.getContext(), EasyTraceIds.PLAYER_LYRIC_SPEED).setSn(PlaybackServiceUtil.getDisplayName()).setSh(PlaybackServiceUtil.getHashvalue()));
                if (LyricMenuPanel.hasInstance()) {
                    LyricMenuPanel.this.showSpeedMenu();
                }
            } else if (titleResId == R.string.player_menu_lyric_report_error) {
                KGLog.log("eaway", "播放页更多歌词报错");
                // The report trace is built on a background thread, so it is started before the
                // panel closes and does not wait for the database lookup.
                LyricMenuPanel.this.reportLyricError();
                LyricMenuPanel.this.hideMenu();
                LyricMenuPanel.this.getMenuLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LyricMenuPanel.this.fragment.openLyricReport();
                    }
                }, 200L);
            } else if (titleResId == R.string.pop_menu_lyr_share) {
                LyricMenuPanel.this.hideMenu();
                LyricMenuPanel.this.getMenuLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LyricMenuPanel.this.fragment.shareLyric();
                    }
                }, 200L);
                BackgroundServiceUtil.trace(new EasyTraceTask2(LyricMenuPanel.this.fragment.getContext(), EasyTraceIds.PLAYER_LYRIC_SHARE).setSn(PlaybackServiceUtil.getDisplayName()).setSh(PlaybackServiceUtil.getHashvalue()));
            } else if (titleResId == R.string.pop_menu_lyr_make) {
                LyricMenuPanel.this.hideMenu();
                // lyricMode is set by showLyricMenu and picks which source label goes to the
                // fragment, so one action can be traced from either entry point.
                if (LyricMenuPanel.this.lyricMode) {
                    LyricMenuPanel.this.fragment.openLyricMaker("更多按钮/歌词设置/歌词制作");
                } else {
                    LyricMenuPanel.this.fragment.openLyricMaker("歌词按钮/歌词制作");
                }
            } else if (titleResId == R.string.pop_menu_lyr_correct) {
                LyricMenuPanel.this.hideMenu();
                if (LyricMenuPanel.this.lyricMode) {
                    LyricMenuPanel.this.fragment.openLyricCorrect("点击更多/歌词设置");
                } else {
                    LyricMenuPanel.this.fragment.openLyricCorrect("词按钮");
                }
            } else if (titleResId == R.string.player_menu_lyric_show_translate) {
                LyricMenuPanel.this.hideMenu();
                // The fragment is told to show the translation and the trace records the entry
                // point, chosen by lyricMode just as for the make and correct actions.
                ToastUtils.show(LyricMenuPanel.this.activity, "已显示歌词翻译");
                LyricMenuPanel.this.fragment.setTranslateShown();
                if (LyricMenuPanel.this.lyricMode) {
                    StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.LYRIC_TRANSLATE_CLICK).setFo("更多按钮/歌词设置/翻译按钮").setSvar1("查看翻译"));
                } else {
                    StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.LYRIC_TRANSLATE_CLICK).setFo("歌词按钮/翻译按钮").setSvar1("查看翻译"));
                }
            } else if (titleResId == R.string.player_menu_lyric_close_translate) {
                LyricMenuPanel.this.hideMenu();
                LyricMenuPanel.this.fragment.setTranslateClosed();
                if (LyricMenuPanel.this.lyricMode) {
                    StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.LYRIC_TRANSLATE_CLICK).setFo("更多按钮/歌词设置/翻译按钮").setSvar1("关闭翻译"));
                } else {
                    StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.LYRIC_TRANSLATE_CLICK).setFo("歌词按钮/翻译按钮").setSvar1("关闭翻译"));
                }
            }
        }
    };
    private Button closeButton;
    private View contentView;
    /**
     * Owning player fragment; release sets it to null, after which any method that uses it fails.
     */
    private PlayerFragment2 fragment;
    private BlurringView blurView;
    private Activity activity;
    private MenuItemGrid menuGrid;
    private View menuLayout;
    private View menuContainer;
    private View cancelView;
    /**
     * Set on each showLyricMenu call and read only by the item click listener to choose trace
     * labels.
     */
    private boolean lyricMode;
    /**
     * Time of the last accepted close or cancel click, used by onViewClick to debounce; it starts
     * at 0, so the first click always passes.
     */
    private long lastClickTime;

    public static LyricMenuPanel getInstance() {
        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Creates the panel only on the first call; later calls return the existing instance even when
     * a different fragment is passed in.
     */
    public static LyricMenuPanel create(PlayerFragment2 fragment) {
        if (instance == null) {
            instance = new LyricMenuPanel(fragment);
        }
        return instance;
    }

    /**
     * Clears the activity and fragment references on the old instance as well as the static field,
     * so code still holding the old object must not use them afterwards.
     */
    public static void release() {
        if (instance == null) {
            return;
        }
        instance.fragment = null;
        instance.activity = null;
        instance = null;
    }

    /**
     * Private so that instances come only from create; the views are inflated right away, so the
     * fragment's menu stub must already be available.
     */
    private LyricMenuPanel(PlayerFragment2 fragment) {
        this.fragment = fragment;
        this.stub = fragment.getMenuStub();
        this.activity = fragment.getActivity();
        initViews();
    }

    private void initViews() {
        // Inflating consumes the stub, so initViews can run only once for each stub; every lookup
        // below searches the inflated contentView.
        this.contentView = this.stub.inflate();
        this.menuGrid = (MenuItemGrid) findViewInContent(com.zaltatro.android.child.R.id.cpl);
        this.blurView = (BlurringView) findViewInContent(com.zaltatro.android.child.R.id.cpj);
        this.menuContainer = findViewInContent(com.zaltatro.android.child.R.id.co4);
        this.menuLayout = findViewInContent(com.zaltatro.android.child.R.id.cpm);
        this.closeButton = (Button) findViewInContent(com.zaltatro.android.child.R.id.cpk);
        this.cancelView = findViewInContent(com.zaltatro.android.child.R.id.cpp);
        // The close button and the cancel area both go to onClick, which hides the menu.
        this.closeButton.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        this.menuGrid.setGridSize(4, 4);
        this.menuGrid.setItems(buildMenuItems(), com.zaltatro.android.child.R.layout.bmy);
    }

    /**
     * Returns 5 items when the play queue is empty and 8 otherwise. The queue-dependent items come
     * first in the order search, report error, translate, followed by speed, font style, share,
     * make and correct. For example, with an empty queue the grid shows only speed, font style,
     * share, make and correct.
     */
    public List<MenuItem2> buildMenuItems() {
        if (this.stub == null) {
            initViews();
        }
        // A queue size of zero or less counts as empty and hides the search, report and translate
        // actions.
        boolean queueEmpty = PlaybackServiceUtil.getQueueSize() <= 0;
        List<MenuItem2> items = new ArrayList<>();
        if (!queueEmpty) {
            items.add(new MenuItem2(R.string.player_menu_lyric_search, com.zaltatro.android.child.R.drawable.dw3, this.itemClickListener));
        }
        if (!queueEmpty) {
            items.add(new MenuItem2(R.string.player_menu_lyric_report_error, com.zaltatro.android.child.R.drawable.dw1, com.zaltatro.task.sdk.R.color.white, this.itemClickListener));
        }
        if (!queueEmpty) {
            // Translation choice: if the current lyric type is already Translation, the item
            // offers "show" when PlayerCachePool.translateState is 2 and "close" otherwise. If it
            // is another type, "show" is enabled only when Translation is among the available
            // types, and it is disabled when there is no lyric at all.
            if (this.fragment.hasLyric()) {
                LyricMultiType lyricType = this.fragment.getLyricType();
                List<LyricMultiType> lyricTypes = this.fragment.getLyricTypes();
                if (lyricType == LyricMultiType.Translation) {
                    if (PlayerCachePool.translateState == 2) {
                        MenuItem2 translateItem = new MenuItem2(R.string.player_menu_lyric_show_translate, com.zaltatro.android.child.R.drawable.dw4, this.itemClickListener);
                        translateItem.setEnabled(true);
                        items.add(translateItem);
                    } else {
                        MenuItem2 translateItem = new MenuItem2(R.string.player_menu_lyric_close_translate, com.zaltatro.android.child.R.drawable.dw5, this.itemClickListener);
                        translateItem.setEnabled(true);
                        items.add(translateItem);
                    }
                } else {
                    // Translation is offered only when the lyric has a translated variant
                    Iterator<LyricMultiType> it = lyricTypes.iterator();
                    boolean hasTranslation = false;
                    // The loop checks every type even after a match; the result depends only on
                    // whether Translation appears anywhere in the list.
                    while (it.hasNext()) {
                        if (it.next() == LyricMultiType.Translation) {
                            hasTranslation = true;
                        }
                    }
                    if (hasTranslation) {
                        MenuItem2 translateItem = new MenuItem2(R.string.player_menu_lyric_show_translate, com.zaltatro.android.child.R.drawable.dw4, this.itemClickListener);
                        translateItem.setEnabled(true);
                        items.add(translateItem);
                    } else {
                        MenuItem2 translateItem = new MenuItem2(R.string.player_menu_lyric_show_translate, com.zaltatro.android.child.R.drawable.dw4, this.itemClickListener);
                        translateItem.setEnabled(false);
                        items.add(translateItem);
                    }
                }
            } else {
                MenuItem2 translateItem = new MenuItem2(R.string.player_menu_lyric_show_translate, com.zaltatro.android.child.R.drawable.dw4, this.itemClickListener);
                translateItem.setEnabled(false);
                items.add(translateItem);
            }
        }
        MenuItem2 speedItem;
        MenuItem2 fontStyleItem;
        MenuItem2 shareItem;
        // Speed and font style are enabled exactly when the fragment has a lyric; without one, all
        // three of these items are added disabled.
        if (this.fragment.hasLyric()) {
            speedItem = new MenuItem2(R.string.pop_menu_lyr_speed, com.zaltatro.android.child.R.drawable.e41, this.itemClickListener);
            speedItem.setEnabled(true);
            fontStyleItem = new MenuItem2(R.string.pop_menu_lyr_font_style, com.zaltatro.android.child.R.drawable.dwt, this.itemClickListener);
            fontStyleItem.setEnabled(true);
            LyricData lyricData = LyricManager.getInstance().getLyricData();
            // Share stays enabled when the lyric data or its lines are null, or when there is more
            // than one line. It is disabled only for an array of 0 or 1 lines; for example, a
            // 1-line lyric disables share and a 30-line lyric enables it.
            if (lyricData == null || lyricData.getLines() == null || lyricData.getLines().length > 1) {
                shareItem = new MenuItem2(R.string.pop_menu_lyr_share, com.zaltatro.android.child.R.drawable.dwx, this.itemClickListener);
                shareItem.setEnabled(true);
            } else {
                shareItem = new MenuItem2(R.string.pop_menu_lyr_share, com.zaltatro.android.child.R.drawable.dwx, this.itemClickListener);
                shareItem.setEnabled(false);
            }
        } else {
            speedItem = new MenuItem2(R.string.pop_menu_lyr_speed, com.zaltatro.android.child.R.drawable.e41, this.itemClickListener);
            speedItem.setEnabled(false);
            fontStyleItem = new MenuItem2(R.string.pop_menu_lyr_font_style, com.zaltatro.android.child.R.drawable.dwt, this.itemClickListener);
            fontStyleItem.setEnabled(false);
            shareItem = new MenuItem2(R.string.pop_menu_lyr_share, com.zaltatro.android.child.R.drawable.dwx, this.itemClickListener);
            shareItem.setEnabled(false);
        }
        // Lyric making is always enabled, whatever the queue or lyric state.
        MenuItem2 makeItem = new MenuItem2(R.string.pop_menu_lyr_make, com.zaltatro.android.child.R.drawable.dww, this.itemClickListener);
        makeItem.setEnabled(true);
        MenuItem2 correctItem = new MenuItem2(R.string.pop_menu_lyr_correct, com.zaltatro.android.child.R.drawable.dwv, this.itemClickListener);
        LyricData currentLyric = LyricManager.getInstance().getLyricData();
        // Correction is enabled only when LyricManager holds lyric data whose type is 1; no data
        // or any other type disables it.
        if (currentLyric == null || currentLyric.getType() != 1) {
            correctItem.setEnabled(false);
        } else {
            correctItem.setEnabled(true);
        }
        items.add(speedItem);
        items.add(fontStyleItem);
        items.add(shareItem);
        items.add(makeItem);
        items.add(correctItem);
        return items;
    }

    /**
     * Sets the overlay color and invalidates right away, then invalidates again 500 ms later so
     * the blur is redrawn once more after the change.
     */
    public void setBlurOverlayColor(int color) {
        this.blurView.setOverlayColor(color);
        this.blurView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LyricMenuPanel.this.blurView.invalidate();
            }
        }, 500L);
        this.blurView.invalidate();
    }

    public View getMenuLayout() {
        return this.menuLayout;
    }

    /**
     * Visibility is judged from the menu container, which the show and hide methods switch between
     * VISIBLE and GONE.
     */
    public boolean isMenuVisible() {
        return PlayerViewUtils.isVisible(this.menuContainer);
    }

    @Override
    public void onClick(View v) {
        // A failure in click data collection is swallowed so that it cannot stop the click from
        // being handled.
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable ignored) {
        }
        onViewClick(v);
    }

    /**
     * Debounced against the last accepted click. For example, with an accepted click at 1000 ms, a
     * click at 1300 ms is ignored (300 < 500) and one at 1600 ms is handled; ignored clicks do not
     * reset the timer.
     */
    public void onViewClick(View view) {
        // Ignore clicks that follow the previous one within 500 ms
        if (System.currentTimeMillis() - this.lastClickTime < 500) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        int id = view.getId();
        // Only the close button and the cancel area are handled here; grid items use
        // itemClickListener instead.
        if (id == com.zaltatro.android.child.R.id.cpk || id == com.zaltatro.android.child.R.id.cpp) {
            hideMenu();
        }
    }

    /**
     * The database lookup and trace building run on an IO thread, and the finished task is handed
     * to statisticsTracker on the main thread.
     */
    private void reportLyricError() {
        Observable.create(new Observable.OnSubscribe<EasyTraceTask1>() {
            public void call(Subscriber<? super EasyTraceTask1> subscriber) {
                LyricInfo lyricInfo = LyricInfoDao.getLyricInfo(LyravatarHelper.getCurrentKey());
                EasyTraceTask1 easyTraceTask1 = new EasyTraceTask1(KGApplication.getContext(), EasyTraceIds.PLAYER_LYRIC_REPORT_ERROR);
                easyTraceTask1.setPlayStatus(String.valueOf(PlaybackServiceUtil.getPlayStatus()));
                easyTraceTask1.setSh(PlaybackServiceUtil.getHashvalue());
                easyTraceTask1.setSn(PlaybackServiceUtil.getDisplayName());
                // A missing lyric record is reported as id "-1".
                easyTraceTask1.setKid(lyricInfo == null ? "-1" : String.valueOf(lyricInfo.getId()));
                easyTraceTask1.setSt(String.valueOf(PlaybackServiceUtil.getDuration()));
                subscriber.onNext(easyTraceTask1);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EasyTraceTask1>() {
            @Override
            public void call(EasyTraceTask1 easyTraceTask1) {
                LyricMenuPanel.this.statisticsTracker.track(easyTraceTask1);
            }
        });
    }

    /**
     * Returns the fragment's content, sets the container to GONE and runs the given animation on
     * it; hideMenu supplies the shared hideAnim.
     */
    public void hideMenuAnimated(Animation animation) {
        this.fragment.showContent(this.contentView);
        this.menuContainer.setVisibility(View.GONE);
        this.menuContainer.startAnimation(animation);
        this.fragment.setMenuShown(true);
    }

    public void showMenuAnimated(Animation animation) {
        // The fragment's menuEnabled flag can stop the panel from opening; in that case nothing
        // changes at all.
        if (!this.fragment.menuEnabled) {
            return;
        }
        this.fragment.hideContent(this.contentView);
        this.blurView.setBlurredView(this.fragment.getBlurView());
        this.menuContainer.setVisibility(View.VISIBLE);
        this.menuContainer.startAnimation(animation);
        // The items are rebuilt on every show so the enabled states match the current song and
        // lyric. The overlay color binding is then posted again, which gives the blur the color
        // from the callback.
        refreshMenu();
        bindOverlayColorEvent();
        this.fragment.setMenuShown(false);
    }

    /**
     * Clears the grid's current child views before adding the rebuilt list, so repeated calls
     * replace the items instead of adding to them.
     */
    public void refreshMenu() {
        this.menuGrid.removeAllViews();
        this.menuGrid.setGridSize(4, 4);
        this.menuGrid.setItems(buildMenuItems(), com.zaltatro.android.child.R.layout.bmy);
    }

    /**
     * The show and hide animations are loaded lazily and shared by the lyric menu, font-style,
     * speed and sub-menu methods. Whichever method loads one first decides its listener, and every
     * caller gets a 200 ms duration.
     */
    private Animation showAnim;
    private Animation hideAnim;

    /**
     * Records the entry mode that the click listener reads for trace labels, then shows the panel
     * with the shared show animation.
     */
    void showLyricMenu(boolean isLyricMode) {
        this.lyricMode = isLyricMode;
        // If the static panel was released, a new one is created from this object's fragment, but
        // the show still runs on this object.
        if (!hasInstance()) {
            create(this.fragment);
        }
        if (this.showAnim == null) {
            this.showAnim = AnimationUtils.loadAnimation(this.activity, com.zaltatro.android.child.R.anim.fg);
            this.showAnim.setDuration(200L);
            this.showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    KGLog.log("zwk", "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    KGLog.log("zwk", "onAnimationEnd");
                }
            });
        }
        showMenuAnimated(this.showAnim);
    }

    public void hideMenu() {
        if (!hasInstance()) {
            create(this.fragment);
        }
        // The hide animation is loaded only while the menu is visible and is reused after that.
        if (isMenuVisible() && this.hideAnim == null) {
            this.hideAnim = AnimationUtils.loadAnimation(this.activity, com.zaltatro.android.child.R.anim.fh);
            this.hideAnim.setDuration(200L);
            this.hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
        hideMenuAnimated(this.hideAnim);
    }

    /**
     * Makes sure the shared PlayerMenuPanel exists before showing it, then posts PanelEvent 4.
     * hideFontStyleMenu and hideSpeedMenu post 3, so listeners receive matching show and hide
     * events.
     */
    void showFontStyleMenu() {
        if (!PlayerMenuPanel.isInstanceCreated()) {
            PlayerMenuPanel.getOrCreate(this.fragment);
        }
        if (this.showAnim == null) {
            this.showAnim = AnimationUtils.loadAnimation(this.activity, com.zaltatro.android.child.R.anim.fg);
            this.showAnim.setDuration(200L);
        }
        PlayerMenuPanel.getInstance().show(this.showAnim);
        EventBus.getDefault().post(new PanelEvent(4));
    }

    /**
     * Expects PlayerMenuPanel to exist already, as showFontStyleMenu ensures. The panel's items
     * are refreshed after the hide so the next show reflects current state.
     */
    public void hideFontStyleMenu() {
        if (this.hideAnim == null) {
            this.hideAnim = AnimationUtils.loadAnimation(this.activity, com.zaltatro.android.child.R.anim.fh);
            this.hideAnim.setDuration(200L);
        }
        PlayerMenuPanel.getInstance().hide(this.hideAnim);
        PlayerMenuPanel.getInstance().refreshMenu();
        EventBus.getDefault().post(new PanelEvent(3));
    }

    /**
     * Shows the same PlayerMenuPanel as the font-style action and posts the same event; only the
     * trace sent by the click listener differs.
     */
    void showSpeedMenu() {
        if (!PlayerMenuPanel.isInstanceCreated()) {
            PlayerMenuPanel.getOrCreate(this.fragment);
        }
        if (this.showAnim == null) {
            this.showAnim = AnimationUtils.loadAnimation(this.activity, com.zaltatro.android.child.R.anim.fg);
            this.showAnim.setDuration(200L);
            this.showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
        PlayerMenuPanel.getInstance().show(this.showAnim);
        EventBus.getDefault().post(new PanelEvent(4));
    }

    /**
     * Closing the speed panel is when the lyric time adjustment is traced, so the offset recorded
     * is the one in effect after the user adjusted it.
     */
    public void hideSpeedMenu() {
        if (this.hideAnim == null) {
            this.hideAnim = AnimationUtils.loadAnimation(this.activity, com.zaltatro.android.child.R.anim.fh);
            this.hideAnim.setDuration(200L);
            this.hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
        PlayerMenuPanel.getInstance().hide(this.hideAnim);
        traceLyricTimeAdjust();
        EventBus.getDefault().post(new PanelEvent(3));
    }

    /**
     * Despite its name, this method hides the PlayerSubMenuPanel instance with the shared hide
     * animation, loading the animation first if needed.
     */
    public void showMenuPanel() {
        if (this.hideAnim == null) {
            this.hideAnim = AnimationUtils.loadAnimation(this.activity, com.zaltatro.android.child.R.anim.fh);
            this.hideAnim.setDuration(200L);
            this.hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
        PlayerSubMenuPanel.getInstance().hide(this.hideAnim);
    }

    /**
     * Builds a time-adjust trace with the current song's hash and name when a song is loaded, its
     * rounded duration, the total lyric offset in seconds, and the lyric id read from environment
     * setting 67, which defaults to "0".
     */
    public void traceLyricTimeAdjust() {
        EasyTraceTimeAdjustTask easyTraceTimeAdjustTask = new EasyTraceTimeAdjustTask(EasyTraceIds.LYRIC_TIME_ADJUST);
        easyTraceTimeAdjustTask.setFt("歌词调整时间");
        KGSong curKGSong = PlaybackServiceUtil.getCurKGSong();
        if (curKGSong != null) {
            easyTraceTimeAdjustTask.setSh(curKGSong.getHashValue());
            easyTraceTimeAdjustTask.setSn(curKGSong.getDisplayName());
        }
        // Duration in whole seconds, rounded
        easyTraceTimeAdjustTask.setSt(DateUtils2.formatDuration(this.activity, (long) ((PlaybackServiceUtil.getDuration() / 1000.0f) + 0.5f)));
        // The base and extra offsets are added in milliseconds and turned into seconds as a float
        // string; for example, 1500 + (-200) = 1300 gives "1.3".
        easyTraceTimeAdjustTask.setOffset(String.valueOf((LyravatarHelper.getLyricOffset() + LyravatarHelper.getExtraOffset()) / 1000.0f));
        easyTraceTimeAdjustTask.setKid(EnvironmentSettings.getInstance().getString(67, String.valueOf(0)));
        BackgroundServiceUtil.trace(easyTraceTimeAdjustTask);
    }

    /**
     * Returns null until contentView is inflated. The cast is unchecked, so a wrong id/type pair
     * fails only where the result is used.
     */
    private <T extends View> T findViewInContent(int viewId) {
        View view = this.contentView;
        if (view != null) {
            return (T) view.findViewById(viewId);
        }
        return null;
    }

    /**
     * Posts player event 81 with a callback; when the callback fires, its first argument must be
     * an Integer, and that value becomes the blur overlay color.
     */
    private void bindOverlayColorEvent() {
        PlayerEventBus.post(new PlayerEvent((short) 81, new EventCallback<Void>(new Void[0]) {
            @Override
            public void onEvent(Object... objects) {
                int intValue = ((Integer) objects[0]).intValue();
                LyricMenuPanel.this.setBlurOverlayColor(intValue);
            }
        }));
    }
}
