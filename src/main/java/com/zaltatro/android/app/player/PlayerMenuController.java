/*
 * Builds and drives the player page's "more" menu. A single shared controller, tied to one
 * PlayerFragment, inflates a ScrollMenu from the fragment's ViewStub and fills it with 12-item
 * pages of MenuItem2 entries. Each entry's enabled state depends on the play queue, avatar mode,
 * restricted mode and MV state, and item clicks are routed to fragment actions, event-bus posts
 * and trace tasks. openMenu builds the items, syncs the volume bar and plays the show animation;
 * hideMenuWith and the ScrollMenu hide listener reverse this and re-enable sliding and controls.
 * The same instance listens to the menu's buttons, pages and volume SeekBar, and the
 * volumeUpdating flag tells programmatic volume syncs apart from real changes.
 */
package com.zaltatro.android.app.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import com.zaltatro.android.app.FrameworkActivity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.dialog.SongReportDialog;
import com.zaltatro.android.app.player.domain.func.event.FunctionEvent;
import com.zaltatro.android.app.player.domain.func.param.ParamValue;
import com.zaltatro.android.app.player.domain.menu.MenuPageItem;
import com.zaltatro.android.app.player.domain.menu.PhotoSearchLauncher;
import com.zaltatro.android.app.player.domain.menu.ScrollMenu;
import com.zaltatro.android.app.player.event.PanelVisibleEvent;
import com.zaltatro.android.app.player.event.PhotoSearchEvent;
import com.zaltatro.android.app.player.event.PlayerCallbackEvent;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.event.core.EventCallback;
import com.zaltatro.android.app.player.event.core.PlayerStateEvent;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums.AvatarMode;
import com.zaltatro.android.app.player.util.PlayerMVHelper;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.view.MenuItem2;
import com.zaltatro.android.app.player.view.MenuItemGrid;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.VolumeBoostUtils;
import com.zaltatro.android.ringtone.ColorRingHelper;
import com.zaltatro.common.R;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.database.LyricInfoDao;
import com.zaltatro.framework.lyric.model.LyricInfo;
import com.zaltatro.framework.musicfees.ringtone.helper.RingtoneFeeFlags;
import com.zaltatro.framework.musicfees.ringtone.helper.RingtoneFeeHelper;
import com.zaltatro.framework.service.ipc.core.playback.PlaybackIpc;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.ExtTraceItems;
import com.zaltatro.framework.statistics.easytrace.TraceItems;
import com.zaltatro.framework.statistics.easytrace.task.TraceTask;
import com.zaltatro.framework.trace.helper.MenuTracker;
import com.zaltatro.ringtone.RingtoneEntry;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页更多菜单内容控制
 */
public class PlayerMenuController implements ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Host fragment that supplies the menu stub, the activity and every action a menu item
     * triggers; release() sets it to null.
     */
    private PlayerFragment fragment;
    private Activity activity;

    /**
     * Shared instance written by create and cleared by release; volatile makes those writes
     * visible to threads that call getItems or hasInstance.
     */
    private static volatile PlayerMenuController sInstance;

    /** 当前页面上的菜单 */
    private ScrollMenu menu;

    private ViewStub viewStub;
    private MenuTracker tracker = new MenuTracker();

    /**
     * Returns the shared instance, or null before create has run or after release.
     */
    public static PlayerMenuController getItems() {
        return sInstance;
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    /**
     * When an instance already exists, the passed fragment is ignored and the existing controller
     * is returned, so a new fragment only takes effect after release().
     */
    public static PlayerMenuController create(PlayerFragment fragment) {
        if (sInstance == null) {
            sInstance = new PlayerMenuController(fragment);
        }

        return sInstance;
    }

    /**
     * Does nothing when no instance exists; otherwise it drops the fragment and activity
     * references before clearing the shared field.
     */
    public static void release() {
        if (sInstance == null) {
            return;
        }

        sInstance.fragment = null;
        sInstance.activity = null;
        sInstance = null;
    }

    /**
     * Reads the stub and activity from the fragment and inflates at once, so the fragment's menu
     * stub must already be available when create is called.
     */
    private PlayerMenuController(PlayerFragment fragment) {
        super();
        this.fragment = fragment;
        viewStub = fragment.getMenuStub();
        activity = fragment.getActivity();

        initViews();
    }

    /**
     * Inflating replaces the ViewStub in its parent, and Android allows a stub to be inflated only
     * once. The three listener registrations let this object receive button clicks, volume drags
     * and page changes.
     */
    private void initViews() {
        menu = (ScrollMenu) viewStub.inflate();
        menu.setMenuBtnClickListener(this);
        menu.setmVolumeSeekerListener(this);
        menu.setOnPageChangeListener(this);

        // refreshAvatarIcon touches menu.boostButton and looks up views inside menu, so it can
        // only run after menu has been assigned above.
        refreshAvatarIcon(false);
    }

    /**
     * 构造更多菜单的分页内容
     */
    public List<MenuPageItem> buildMenuItems() {
        // Same lazy inflation as the constructor, reached only while menu is still null.
        if (menu == null) {
            initViews();
        }

        // With the 4x4 grid in MenuItemPage, a full page of 12 items fills three rows of four.
        final int MENU_COUNT_IN_PAGE = 12;  // 每屏幕显示几个菜单项
        // An empty queue (size 0 or below) marks the "no song" state, which disables or omits most
        // song-related entries below.
        boolean noSong = PlaybackServiceUtil.getQueueSize() <= 0; // 没有歌曲
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        AvatarMode avatarMode = PlayerCachePool.getAvatarMode();
        boolean isPlayerMVOn = PlayerMVHelper.isPlayerMVOn();
        // Two patterns are used. Most entries are always added and only disabled, which keeps
        // their grid position. Add-to-list, singer, album and song detail are left out entirely
        // when there is no song, which moves later entries forward.
        MenuItem2 item = null;

        // 歌曲相似
        if (!noSong && !"KuqunMode".equals(PlayerCachePool.playerMode) && !isPlayerMVOn) {
            // Similar songs is enabled only with a song, outside the "KuqunMode" player mode and
            // with MV off. Both branches build the same item; only the enabled flag differs.
            item = new MenuItem2(R.string.player_menu_song_similar, com.zaltatro.android.child.R.drawable.dw6, menuClickListener);
            item.setEnabled(true);
        } else {
            item = new MenuItem2(R.string.player_menu_song_similar, com.zaltatro.android.child.R.drawable.dw6, menuClickListener);
            item.setEnabled(false);
        }
        items.add(item);

        // Photo search needs a song, an avatar mode other than Run, non-restricted mode and MV
        // off.
        if (!noSong && avatarMode != AvatarMode.Run && !PlayerCachePool.isRestrictedMode() && !isPlayerMVOn) {
            item = new MenuItem2(R.string.player_menu_photo_search, com.zaltatro.android.child.R.drawable.dwz, menuClickListener);
            item.setEnabled(true);
        } else {
            item = new MenuItem2(R.string.player_menu_photo_search, com.zaltatro.android.child.R.drawable.dwz, menuClickListener);
            item.setEnabled(false);
        }
        items.add(item);

        // Added without any enabled flag, so it stays enabled whenever it is present.
        if (!noSong) {
            item = new MenuItem2(R.string.player_menu_add_to_list, com.zaltatro.android.child.R.drawable.dvz, menuClickListener);
            items.add(item);
        }

        // Lyric setup needs a song and MV off.
        if (!noSong && !isPlayerMVOn) {
            item = new MenuItem2(R.string.player_menu_setup_lyric, com.zaltatro.android.child.R.drawable.dvy, menuClickListener);
            item.setEnabled(true);
        } else {
            item = new MenuItem2(R.string.player_menu_setup_lyric, com.zaltatro.android.child.R.drawable.dvy, menuClickListener);
            item.setEnabled(false);
        }
        items.add(item);

        // 没有歌曲信息不能获取相关内容
        if (!noSong) {
            // The title of this entry is later rewritten by setSingerText, setSingerImage and
            // clearSingerDetail, which look it up by this text id.
            item = new MenuItem2(R.string.pop_menu_singer_detail, com.zaltatro.android.child.R.drawable.c00, menuClickListener);
            items.add(item);
        }

        if (!noSong) {
            item = new MenuItem2(R.string.pop_menu_album_detail, com.zaltatro.android.child.R.drawable.bzx, menuClickListener);
            items.add(item);
        }

        // curSong is used only in the ringtone check. The label switches to the colour-ring text
        // when ColorRingHelper supports it, and the click listener accepts both ids in one branch.
        KGSong curSong = PlaybackServiceUtil.getCurKGSong();
        int zhiId = ColorRingHelper.isColorRingSupported() ? R.string.pop_menu_add_set_ringtone_colorring : R.string.pop_menu_add_set_ringtone;

        // Besides a non-empty queue, the ringtone entry also needs a non-null current song and MV
        // off.
        if (!noSong && curSong != null &&
                !isPlayerMVOn) {
            item = new MenuItem2(zhiId, com.zaltatro.android.child.R.drawable.dw2, menuClickListener);
            item.setEnabled(true);
        } else {
            item = new MenuItem2(zhiId, com.zaltatro.android.child.R.drawable.dw2, menuClickListener);
            item.setEnabled(false);
        }
        items.add(item);

        // 没有歌曲信息不能获取相关内容
        if (!noSong) {
            // Song detail is another entry left out, not disabled, when the queue is empty.
            item = new MenuItem2(R.string.player_menu_song_detail, com.zaltatro.android.child.R.drawable.dw0, menuClickListener);
            items.add(item);
        }

        // Save photo carries a white colour as its extra constructor argument. It is enabled only
        // with a song, when fragment.canSavePhoto() is true and outside restricted mode.
        boolean canSave = fragment.canSavePhoto();
        if (!noSong && canSave) {
            item = new MenuItem2(R.string.player_menu_save_photo, com.zaltatro.android.child.R.drawable.dwy,
                    com.zaltatro.task.sdk.R.color.white, menuClickListener);
            item.setEnabled(!PlayerCachePool.isRestrictedMode());
        } else {
            item = new MenuItem2(R.string.player_menu_save_photo, com.zaltatro.android.child.R.drawable.dwy,
                    com.zaltatro.task.sdk.R.color.white, menuClickListener);
            item.setEnabled(false);
        }
        items.add(item);

        // 换肤
        item = new MenuItem2(R.string.player_menu_set_custom_skin, com.zaltatro.android.child.R.drawable.dws, menuClickListener);
        // The skin entry is disabled in the explore edition, without skin support, or in
        // restricted mode.
        boolean isShowSKinEntr = !DisplayUtils.isExploreEdition() && fragment.isSkinSupported()
                && !PlayerCachePool.isRestrictedMode();
        item.setEnabled(isShowSKinEntr);
        // The NEW badge checks only skin support and the "skin menu visited" setting, so it can
        // appear on a disabled skin entry.
        item.setBadge(fragment.isSkinSupported() && !AppSettings.getInstance().isSkinMenuVisited(), "NEW",
                fragment.getResources().getDrawable(com.zaltatro.android.child.R.drawable.player_menu_set_custom_skin_flag));
        items.add(item);

        item = new MenuItem2(R.string.player_menu_search_photo_item_full_screen, com.zaltatro.android.child.R.drawable.dwu, menuClickListener);
        // Full-screen photo does not depend on the queue; only restricted mode or MV turns it off.
        if (PlayerCachePool.isRestrictedMode() ||
                isPlayerMVOn) {
            item.setEnabled(false);
        } else {
            item.setEnabled(true);
        }
        items.add(item);

        // 定时闹铃
        item = new MenuItem2(R.string.player_menu_set_alarm, com.zaltatro.android.child.R.drawable.dx0, menuClickListener);
        item.setEnabled(true);
        // The alarm badge stays until the "alarm menu visited" setting is true, and hideListener
        // sets it on the first menu close after that. It reuses the skin flag drawable.
        boolean isShowSetAlarmEntry = !AppSettings.getInstance().isAlarmMenuVisited();
        item.setBadge(isShowSetAlarmEntry, "NEW",
                fragment.getResources().getDrawable(com.zaltatro.android.child.R.drawable.player_menu_set_custom_skin_flag));
        items.add(item);

        // 音频纠错
        item = new MenuItem2(R.string.player_menu_song_report, com.zaltatro.android.child.R.drawable.dx1, menuClickListener);
        // The song report entry is always enabled, even with an empty queue.
        item.setEnabled(true);
        items.add(item);

        // 分成页
        int pageCount = (int) Math.ceil(items.size() / (MENU_COUNT_IN_PAGE * 1.0f));

        // pageCount is ceil(size / 12.0f). With a song the list holds 13 entries, giving 2 pages;
        // with an empty queue it holds 9, giving 1 page.
        List<MenuPageItem> cells = new ArrayList<MenuPageItem>(pageCount);
        int itemCount = items.size();
        int start;
        int end;

        // Worked example for 13 entries: page 0 takes [0,12); for page 1 the end of 24 is clamped
        // to 13, giving [12,13) with a single item.
        for (int i = 0; i < pageCount; i++) {
            start = i * MENU_COUNT_IN_PAGE;
            end = (i + 1) * MENU_COUNT_IN_PAGE;
            end = itemCount > end ? end : itemCount;
            // subList returns a view backed by items. items is local and is not modified after
            // this point, so each page's slice stays consistent.
            List<MenuItem2> subItems = items.subList(start, end);
            MenuItemPage pageData = new MenuItemPage(subItems);
            cells.add(new MenuPageItem(pageData));
        }

        // Every rebuild jumps back to the first page without animation and reinstalls hideListener
        // on the menu.
        menu.scrollToPage(0, false);
        menu.setHideListener(hideListener);

        return cells;
    }

    /**
     * Calls menu.hide() directly, without the fragment bookkeeping that hideMenuWith performs.
     */
    public void hideMenu() {
        if (menu != null) {
            menu.hide();
        }
    }

    /**
     * 重新构造了菜单项
     */
    public void updateMenuItems() {
        // The timing is measured only when logging is enabled, so the clock is not read otherwise.
        long startTime = 0;
        if (KGLog.isEnabled()) {
            startTime = System.currentTimeMillis();
        }
        if (menu != null) {
            // Rebuilds only while the menu is visible. A hidden menu gets fresh items from
            // buildMenuItems the next time openMenu runs.
            if (isMenuShowing()) {
                menu.setMenuItems(buildMenuItems());
            }
        }
        if (KGLog.isEnabled()) {
            KGLog.debug("player_dev8", "coast time: " +
                    (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Holds one page's slice of entries. updateTopMenuItem reaches individual items through
     * getMenuItems on each page.
     */
    class MenuItemPage implements ScrollMenu.MenuPage {

        private List<MenuItem2> items;

        public MenuItemPage(List<MenuItem2> mItems) {
            items = mItems;
        }

        public List<MenuItem2> getMenuItems() {
            return items;
        }

        @Override
        public View createView() {
            // A new grid is created with the activity context each time the page view is
            // requested. setGridSize(4, 4) gives the four-per-row layout that the 12-per-page
            // constant relies on.
            MenuItemGrid grid = new MenuItemGrid(activity);
            grid.setDefaultLastRowSpace(0);
            grid.setGridSize(4, 4);
            grid.setItems(items, com.zaltatro.android.child.R.layout.bmy);
            return grid;
        }

    }

    /**
     * 设置菜单面板背景
     */
    public void setPanelBackground(int alpha) {
        // Receives the Integer delivered by requestVolumeLevel's callback; menu must already be
        // inflated.
        menu.setPanelBackground(alpha);
    }

    /**
     * Takes the fragment's current blur view each time; showMenu calls it on every show.
     */
    public void refreshBlur(){
        menu.setBlurView(fragment.getBlurView());
    }

    public View getMenuGroupView(){
        return menu.getMenuGroup();
    }

    /**
     * Visibility is decided by PlayerViewUtils.isShown on the menu view, not tracked by a field
     * here.
     */
    public boolean isMenuShowing() {
        return PlayerViewUtils.isShown(menu);
    }

    public void handleClick(View v) {
        // 防止快速点击
        long currentTime = System.currentTimeMillis();
        // A single lastClickTime is shared by every button routed here. Example: clicks at t=1000
        // and t=1400 ms leave only the first accepted, and lastClickTime stays 1000; a click at
        // t=1600 passes because 600 ms have elapsed.
        if (currentTime - lastClickTime < 500) {
            return;
        }

        lastClickTime = currentTime;

        int id = v.getId();

        // Id cps passes the menu's boost button to KGSystemUtil.processOneKeyInc; id cpk closes
        // the menu with animation and a full refresh.
        if (id == com.zaltatro.android.child.R.id.cps) {
            KGSystemUtil.processOneKeyInc(activity, menu.boostButton);
        } else if (id == com.zaltatro.android.child.R.id.cpk) {
            hideMenuAndRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from data collection is caught and dropped, so handleClick still runs.
        try {
            DataCollector.getInstance().collect(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    /**
     * The three page-change callbacks are required by the listener interface registered in
     * initViews and do nothing.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

	/**
	 * 设置专辑信息
	 * 
	 * @param album
	 *            专辑名
	 */
	public void setAlbumText(String album, boolean isAnimate) {
		// An empty or null album clears the subtitle with null. Otherwise the text goes through
		// DisplayUtils.truncateText with the arguments 4 and false.
		updateTopMenuItem(R.string.pop_menu_album_detail, TextUtils.isEmpty(album)?(null):(DisplayUtils.truncateText(activity, album, 4, false)), null, isAnimate);
	}

	/**
	 * 设置歌手信息
	 */
	public void setSingerText(final String singer, boolean isAnimate) {
		// The singer name goes in unchanged. Because updateTopMenuItem always sets the icon,
		// passing null here also clears any singer image.
		updateTopMenuItem(R.string.pop_menu_singer_detail, singer, null, isAnimate);
	}

	/**
	 * 设置歌手图片
	 */
	public void setSingerImage(final Bitmap singerBitmap, boolean isAnimate) {
		// Passes "" as the subtext, so showing the image also clears a singer name set earlier.
		updateTopMenuItem(R.string.pop_menu_singer_detail, "", singerBitmap, isAnimate);
	}

	/**
	 * Both clear methods reset the subtext to "", drop the icon and disable the animation flag.
	 */
	public void clearAlbumDetail() {
		updateTopMenuItem(R.string.pop_menu_album_detail, "", null, false);
	}

	public void clearSingerDetail() {
		updateTopMenuItem(R.string.pop_menu_singer_detail, "", null, false);
	}

	/**
	 * Does nothing while the menu is not inflated or has no pages. Subtext, icon and animate flag
	 * are always overwritten together, and menu.refresh() runs only when a match is found.
	 */
	private void updateTopMenuItem(int id, String value, Bitmap bitmap, boolean isAnimate) {
		if (menu == null)
			return;
		List<MenuPageItem> pages = menu.getTopMenuItems();
		if (pages == null || pages.isEmpty())
			return;

		MenuItem2 item = null;
		// The inner break leaves only the item loop, so later pages are still scanned and a later
		// match would replace an earlier one.
		for (MenuPageItem pg : pages) {
			if (pg != null && pg.getPage() != null
					&& pg.getPage() instanceof MenuItemPage) {
				List<MenuItem2> items = ((MenuItemPage) pg.getPage()).getMenuItems();
				if (items != null && !items.isEmpty()) {
					for (MenuItem2 mi : items) {
						if (id == mi.getTextId()) {
							item = mi;
							break;
						}
					}
				}
			}
		}

		// No match, for example the singer entry being absent because the queue is empty, leaves
		// the menu untouched and skips the refresh.
		if (item != null) {
			item.setSubText(value);
			item.setIcon(bitmap);
			item.setAnimate(isAnimate);
			menu.refresh();
		}

	}

	/**
	 * 显示更多菜单(带渐变动画)
	 */
	public void showMenu() {
	    // The animation used for showing is stored in hideAnimation. It is loaded once from anim
	    // fg and set to 200 ms, then reused on later shows.
	    if (hideAnimation == null) {
	        hideAnimation = AnimationUtils.loadAnimation(activity, com.zaltatro.android.child.R.anim.fg);
	        hideAnimation.setDuration(200);
        }
	    // The menu and its group view are made visible before the animation starts.
	    // requestVolumeLevel sets the panel background asynchronously through its callback.
	    menu.setVisibility(View.VISIBLE);
		getMenuGroupView().setVisibility(View.VISIBLE);
		refreshBlur();
		requestVolumeLevel();
        menu.startAnimation(hideAnimation);
		// A new listener replaces the previous one on every show, so only the latest callback runs
		// when the animation ends.
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// When showing ends, the menu takes focus and PanelVisibleEvent(false) is posted.
				// Every hide path that posts this event uses true instead.
				menu.requestFocus();
				PanelVisibleEvent _panelVisibleEvent = new PanelVisibleEvent(false);
				EventBus.getDefault().post(_panelVisibleEvent);
			}
		});
	}

    /**
     * 隐藏更多菜单并刷新页面状态(带渐变动画)
     */
    void hideMenuAndRefresh() {
        // Closes with animation and a full refresh; most click branches in menuClickListener close
        // the menu this way.
        this.hideMenuWith(true, true);
    }

    /**
     * 隐藏更多菜单
     *
     * @param animate    是否启用渐变动画
     * @param refreshAll 是否刷新页面状态
     */
    public void hideMenuWith(boolean animate, boolean refreshAll) {
        // Mirrors openMenu in reverse: it notifies the fragment, re-enables sliding and controls,
        // and posts PanelVisibleEvent(true). It needs both the fragment and the menu to be set.
        fragment.onMenuHidden(menu.getMenuGroup());
        fragment.getDelegate().setSlidingEnabled(fragment, true);
        menu.dismiss(animate, refreshAll);
        fragment.setControlsEnabled(true);
        EventBus.getDefault().post(new PanelVisibleEvent(true));
    }

    /**
     * Starts at 0, so the first click always passes the 500 ms check in handleClick.
     */
    private long lastClickTime;
    /**
     * Installed by buildMenuItems. The animated path repeats the onMenuHidden and sliding calls
     * that hideMenuWith also makes, and plays a fade before resetting. The non-animated path hides
     * and resets at once, without posting an event or re-enabling controls here.
     */
    private ScrollMenu.OnHideListener hideListener = new ScrollMenu.OnHideListener() {

        @Override
        public void onHide(boolean animate) {
            // showAnimation is loaded once from anim fh with a 200 ms duration; its end listener
            // is attached only at that first load.
            if (animate) {
                fragment.onMenuHidden(menu.getMenuGroup());

                fragment.getDelegate().setSlidingEnabled(fragment, true);

                if (showAnimation == null) {
                    showAnimation = AnimationUtils.loadAnimation(activity, com.zaltatro.android.child.R.anim.fh);
                    showAnimation
                            .setDuration(200);
                    showAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The group view stays visible until the fade ends. It is then set to
                            // GONE, the menu is reset and PanelVisibleEvent(true) is posted.
                            getMenuGroupView().setVisibility(View.GONE);
                            if (menu != null) {
                                menu.reset();
                                EventBus.getDefault().post(new PanelVisibleEvent(true));
                            }
                        }
                    });
                }

                // The menu is set INVISIBLE before the fade starts on it.
                menu.setVisibility(View.INVISIBLE);
                menu.startAnimation(showAnimation);
                fragment.setControlsEnabled(true);
            } else {
                // Immediate hide: no animation, and the menu view becomes INVISIBLE while its
                // group view becomes GONE.
                menu.setVisibility(View.INVISIBLE);
                getMenuGroupView().setVisibility(View.GONE);
                if (menu != null) {
                    menu.reset();
                }
            }

            // 菜单关闭后不再显示闹铃入口的 NEW 标记
            if (!AppSettings.getInstance().isAlarmMenuVisited()) {
                // The flag written here is the one buildMenuItems reads to decide whether the
                // alarm entry shows its NEW badge.
                AppSettings.getInstance().setAlarmMenuVisited(true);
            }
        }
    };

    /**
     * 打开更多菜单
     */
    boolean openMenu() {
        // Returns false and changes nothing when the fragment has disabled the menu.
        if (!fragment.menuEnabled) {
            return false;
        }

        // Order matters: sliding is turned off and items are built before the menu becomes
        // visible, then the volume bar is synced and the view refreshed before showMenu runs.
        fragment.onMenuShown(menu.getMenuGroup());
        fragment.getDelegate().setSlidingEnabled(fragment, false);
        // buildMenuItems also resets to page 0 and reinstalls hideListener.
        menu.setMenuItems(buildMenuItems());
        syncVolumeBar();
        menu.refresh();
        showMenu();

        // Controls stay disabled while the menu is open; hideMenuWith and the animated hide
        // listener turn them back on.
        fragment.setControlsEnabled(false);

        if (PlayerCachePool.isRestrictedMode()) {
            // The restricted-mode trace carries RingtoneEntry.getSourceName(2) as its first string
            // variable.
            BackgroundServiceUtil.trace(new TraceTask(activity,
                    TraceItems.MENU_SHOW_RESTRICTED).setSvar1(
                    RingtoneEntry.getSourceName(2)));
        }
        return true;
    }

    /**
     * Does nothing before the menu is inflated.
     */
    void collapseMenu() {
        if (menu != null) {
            menu.collapse();
        }
    }

    /**
     * 请求面板背景并设置到菜单上
     */
    private void requestVolumeLevel() {
        // Posts a PlayerCallbackEvent with code 81. The responder's first callback parameter
        // becomes the menu panel background.
        PlayerEventBus.post(new PlayerCallbackEvent((short)81, new EventCallback<Void>(new Void[0]){
            @Override
            public void onResult(Object... params) {
                // params[0] must be an Integer; any other type fails the cast and a null fails the
                // unboxing.
                int color = (Integer)params[0];
                setPanelBackground(color);
            }
        }));
    }

    /**
     * 设置主菜单中的音量信息
     *
     * @param level 音量值
     */
    public void setVolumeProgress(int level) {
        // Android's SeekBar reports setProgress to onProgressChanged with fromUser false when the
        // value changes. Outside a sync, and when not using DLNA, that callback applies the value
        // to the stream.
        menu.volumeSeekBar.setProgress(level);
    }

    public int getVolumeProgress() {
        return menu.volumeSeekBar.getProgress();
    }

    public int getVolumeMax() {
        return menu.volumeSeekBar.getMax();
    }

    /**
     * 增加当前音量(投屏时步长为10，否则为1)
     */
    public void increaseVolume() {

        if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
            // A DLNA step is 10 on a 0–100 scale; a local step is 1 stream volume unit. SeekBar
            // clamps the result to [0, max]. Local values reach the output through
            // onProgressChanged; DLNA values are sent to the player here.
            menu.volumeSeekBar.setProgress(PlaybackServiceUtil.getDLNAVolume() + 10);
            // Example: a DLNA volume of 95 sets the bar to 105, which the SeekBar clamps to 100,
            // and Math.min sends 100 to the player.
            PlaybackServiceUtil.setDLNAVolumeBalance(Math.min(100, PlaybackServiceUtil.getDLNAVolume() + 10));
        } else {
            // Example: a stream volume of 7 moves the bar to 8, and onProgressChanged then passes
            // 8 to VolumeBoostUtils.setVolume.
            menu.volumeSeekBar.setProgress(DisplayUtils.getStreamVolume(activity) + 1);
        }
    }

    /**
     * 减少当前音量(投屏时步长为10，否则为1)
     */
    public void decreaseVolume() {
        if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
            // Example: a DLNA volume of 5 gives a bar value of -5, clamped to 0, and Math.max
            // sends 0 to the player.
            menu.volumeSeekBar.setProgress(PlaybackServiceUtil.getDLNAVolume() - 10);
            PlaybackServiceUtil.setDLNAVolumeBalance(Math.max(0, PlaybackServiceUtil.getDLNAVolume() - 10));
        } else {
            // At stream volume 0 this requests -1, which the SeekBar clamps to 0.
            menu.volumeSeekBar.setProgress(DisplayUtils.getStreamVolume(activity) - 1);
        }
    }

    /**
     * 如果菜单已经在显示了，就刷新音量条
     */
    public void refreshVolumeIfVisible() {
        // Skips the sync while the menu is hidden; openMenu always syncs before showing.
        if (isMenuShowing()) syncVolumeBar();
    }

    /**
     * 同步当前音量信息至音量seekbar上
     */
    void syncVolumeBar() {
        // volumeUpdating stays true across setMax and setProgress, so onProgressChanged only
        // updates icons and does not write the volume back to the stream.
        volumeUpdating = true;
        // Both values are read on every sync, even on the DLNA path, which does not use them.
        int max = PlayerViewUtils.getMaxVolume(activity);// 系统最大音量
        int index = PlayerViewUtils.getCurrentVolume(activity);// 获取当前值

        //投屏播放音量控制
        if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
            // In DLNA mode the bar works on a 0–100 scale fed from the DLNA player's volume.
            menu.volumeSeekBar.setMax(100);
            menu.volumeSeekBar.setProgress(PlaybackServiceUtil.getDLNAVolume());
        } else {
            // 设置最大音量
            menu.volumeSeekBar.setMax(max);
            // Locally the bar range matches the stream's maximum and its position matches the
            // current stream volume.
            menu.volumeSeekBar.setProgress(index);
        }

        // Must be reset here, otherwise later user drags would never reach
        // VolumeBoostUtils.setVolume.
        volumeUpdating = false;
    }

    /**
     * Raised only for the duration of syncVolumeBar.
     */
    private boolean volumeUpdating = false;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A trace is sent every time the user releases the bar, in local and DLNA mode alike.
        BackgroundServiceUtil.trace(new TraceTask(activity,
                TraceItems.VOLUME_ADJUST).setSource("播放页"));

        if(PlaybackServiceUtil.isUsingDLNAPlayer()) {
            // Progress becomes a percentage of max, truncated by the int cast. Example: progress 1
            // of max 3 gives 33.33, which becomes 33.
            int volumeByte = (int) (menu.volumeSeekBar.getProgress() * 1f / menu.volumeSeekBar.getMax() * 100);
            if (KGLog.isDebug) {
                KGLog.debug("DLNA", "onStopTrackingTouch percent = " + volumeByte);
            }
            PlaybackServiceUtil.setDLNAVolumeBalance(volumeByte);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // beforeV is read before any volume is applied, so it can be compared with afterV below.
        // If a volume was applied, the value did not change and is not the stream maximum, the
        // safe-media-volume flag is set in EnvManager; every other case clears it.
        int beforeV = DisplayUtils.getStreamVolume(activity);
        boolean volumeApplied = false;
        // The stream volume is written only outside a sync, while the fragment is visible and when
        // not using DLNA. DLNA volume is sent only from onStopTrackingTouch, increaseVolume and
        // decreaseVolume.
        if (!volumeUpdating && fragment.isVisible()) {
            if (KGLog.isDebug) {
                KGLog.verbose("111", " onProgressChanged : " + progress + " / "
                        + fromUser);
            }
            if (!PlaybackServiceUtil.isUsingDLNAPlayer()) {
                VolumeBoostUtils.setVolume(progress);
                volumeApplied = true;
            }
        }

        // The speaker icon follows the bar even during a sync, showing the muted drawable at
        // exactly 0.
        if (progress == 0) {
            menu.volumeIcon.setImageResource(R.drawable.svg_kg_common_ic_player_volume_close);
        } else {
            menu.volumeIcon.setImageResource(com.zaltatro.android.child.R.drawable.eog);
        }

        // 刷新解码图标
        if (fromUser) {
            // Programmatic changes pass needHide true, and refreshAvatarIcon forwards it to
            // VolumeBoostUtils.setBoost when boost has to be switched off.
            refreshAvatarIcon(false);
        }else{
            refreshAvatarIcon(true);
        }
        // 调整后音量未变化时开启安全媒体音量处理
        int afterV = DisplayUtils.getStreamVolume(activity);
        // Example: with a stream maximum of 15, applying 6 while the stream stays at 5 sets the
        // flag. Staying at 15 when 15 is the maximum clears it, as does any DLNA or sync-time
        // change.
        if(volumeApplied && beforeV == afterV && afterV != DisplayUtils.getMaxStreamVolume(activity)){
            EnvManager.setisSafeMediaVolumeEnabled(true);
        } else {
            EnvManager.setisSafeMediaVolumeEnabled(false);
        }

    }

    /**
     * Loaded lazily by the hide listener from anim fh and used for the hiding fade.
     */
    private Animation showAnimation;
    /**
     * Loaded lazily by showMenu from anim fg and used for the showing fade.
     */
    private Animation hideAnimation;

    /**
     * Branches on the item's text resource id, so both ringtone label variants reach the same
     * branch. Each branch decides separately whether to close the menu first, close it afterwards
     * or leave it open.
     */
    private MenuItem2.MenuItemClickListener menuClickListener = new MenuItem2.MenuItemClickListener() {

        @Override
        public void onItemClick(View view, MenuItem2 item) {

            int id = item.getTextId();
            if (id == R.string.player_menu_photo_search) {
                AvatarMode mode = PlayerCachePool.getAvatarMode();
                if (KGLog.isDebug) {
                    KGLog.debug("player_album", "avatarType: " + mode.toString());
                }

                // In FullScreen avatar mode the launcher is opened without also posting
                // PhotoSearchEvent.
                boolean isSearchClick = (mode == AvatarMode.FullScreen);
                // This local variable named menu shadows the menu field inside this branch.
                PhotoSearchLauncher menu = new PhotoSearchLauncher();
                menu.open((FrameworkActivity) fragment.getActivity());
                // 非全屏写真时通知打开看图
                if (!isSearchClick) {
                    EventBus.getDefault().post(new PhotoSearchEvent());
                }
                BackgroundServiceUtil.trace(new TraceTask(fragment.getContext(),
                        TraceItems.PHOTO_SEARCH_CLICK).setSource("播放页"));
                // 关闭更多菜单并刷新页面状态
                hideMenuAndRefresh();
            } else if (id == R.string.pop_menu_add_set_ringtone//下载ringtone
                || id == R.string.pop_menu_add_set_ringtone_colorring) {
                KGSong playingKGSong = PlaybackServiceUtil.getCurKGSong();
                if (playingKGSong != null) {
                    // The player flag is set before RingtoneFeeHelper starts with argument 2. The
                    // trace and the menu close happen even when there is no current song.
                    RingtoneFeeFlags.fromPlayer = true;
                    new RingtoneFeeHelper<>(
                            fragment, fragment.getContext().getMusicFeesDelegate(), playingKGSong).start(2);
                }
                BackgroundServiceUtil.trace(new TraceTask(KGApplication.getContext(),
                        TraceItems.RINGTONE_CLICK));
                hideMenuAndRefresh();

            } else if (id == R.string.pop_menu_mv) {// 查看相关MV
                BackgroundServiceUtil.trace(new TraceTask(activity,
                        TraceItems.MV_CLICK));
                // The MV, singer and album detail branches open their target without closing the
                // menu.
                fragment.showMv();
            } else if (id == R.string.pop_menu_singer_detail) {
                BackgroundServiceUtil.trace(new TraceTask(KGApplication.getContext(),
                        TraceItems.SINGER_DETAIL_CLICK));
                fragment.showSingerDetail();
            } else if (id == R.string.player_menu_setup_lyric) {
                // The menu is closed before the lyric controller is activated.
                // LyricAdjustController is created once, for this fragment, the first time it is
                // needed.
                fragment.prepareLyricSetup();
                hideMenuAndRefresh();

                if (!LyricAdjustController.hasInstance()) {
                    LyricAdjustController.init(fragment);
                }

                LyricAdjustController.getInstance().setActive(true);

                LyricInfo lyricInfo = LyricInfoDao.getLyricInfo(PlaybackIpc.getCurrentSongKey());
                // When no lyric info is stored for the current song key, the trace reports -1 as
                // the lyric id.
                int lyricId = (null == lyricInfo) ? -1 : lyricInfo.getLyricId();
                BackgroundServiceUtil.trace(new TraceTask(KGApplication.getContext(),
                        TraceItems.SETUP_LYRIC_CLICK).setSn(PlaybackServiceUtil.getDisplayName())
                        .setSh(PlaybackServiceUtil.getHashvalue())
                        .setKid(String.valueOf(lyricId)));
            } else if (id == R.string.player_menu_photo_open_avatar) {
                // Reopening restores the avatar mode saved by the close branch below; both
                // branches broadcast the same change_avatar_full_screen action.
                AppSettings.getInstance().setAvatarMode(AppSettings.getInstance().getLastAvatarMode());
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar_full_screen"));
                hideMenuAndRefresh();
            } else if (id == R.string.player_menu_photo_close_avatar) {
                // The current mode is stored as the last mode before switching to None, so the
                // open branch can restore it.
                AppSettings.getInstance().setLastAvatarMode(PlayerCachePool.getAvatarMode());
                AppSettings.getInstance().setAvatarMode(AvatarMode.None);
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar_full_screen"));
                hideMenuAndRefresh();
            } else if (id == R.string.pop_menu_album_detail) {
                BackgroundServiceUtil.trace(new TraceTask(KGApplication.getContext(),
                        TraceItems.ALBUM_DETAIL_CLICK));
                fragment.showAlbumDetail();
            } else if (id == R.string.player_menu_search_photo_item_close_photo
                    || id == R.string.player_menu_search_photo_item_revert_photo) {
                // Both photo items share the menu close and differ only in the log message and the
                // trace item.
                hideMenuAndRefresh();

                if (id == R.string.player_menu_search_photo_item_revert_photo) {
                    if (KGLog.isDebug) {
                        KGLog.debug("player_menu", "播放页更多写真开启写真");
                    }
                    tracker.trackWithSource(TraceItems.REVERT_PHOTO_CLICK, "播放页");
                } else {
                    if (KGLog.isDebug) {
                        KGLog.debug("player_menu", "播放页更多写真关闭写真");
                    }
                    tracker.trackWithSource(TraceItems.CLOSE_PHOTO_CLICK, "播放页");
                }

            } else if (id == R.string.player_menu_save_photo) {// 下载图片
                // The menu is closed before savePhoto runs, then the click is tracked.
                hideMenuAndRefresh();
                fragment.savePhoto();
                tracker.track(TraceItems.SAVE_PHOTO_CLICK);

            } else if (id == R.string.player_menu_search_photo_item_full_screen) {
                // The view is passed along so the delayed full-screen switch can be posted on it.
                showFullScreenDelayed(view);
            } else if (id == R.string.player_menu_bg_mode) {
                hideMenuAndRefresh();
                BackgroundServiceUtil.trace(new TraceTask(KGApplication.getContext(),
                        TraceItems.BG_MODE_CLICK));
                PlayerEventBus.post(new ParamValue((short) 5));
            } else if (id == R.string.player_menu_bg_mode_fullscreen
                    || id == R.string.player_menu_bg_mode_album) {
                BackgroundServiceUtil.trace(new TraceTask(KGApplication.getContext(),
                        TraceItems.BG_MODE_SWITCH_CLICK));
                PlayerEventBus.post(new PlayerEvent((short) 51));
                hideMenuAndRefresh();
            } else if (id == R.string.player_menu_song_similar) {    // 相似歌曲
                // Closes without animation but with a full refresh. Run mode (either check) and
                // video mode each get a toast instead of FunctionEvent(6).
                boolean nowPlaying = true;
                hideMenuWith(false, nowPlaying);
                if (PlaybackServiceUtil.isRuningMode() ||
                        PlayerCachePool.getAvatarMode() == AvatarMode.Run) {
                    ToastUtils.show(fragment.getContext(), "跑步模式下，暂不支持使用相似歌曲");
                } else if (PlayerCachePool.isVideoMode()) {
                    ToastUtils.show(fragment.getContext(), "视频模式下，暂不支持使用相似歌曲");
                } else {
                    EventBus.getDefault().post(new FunctionEvent(6));
                }
            } else if (id == R.string.player_menu_song_like
                    || id == R.string.player_menu_song_dislike) {    //喜欢和不喜欢歌曲
                hideMenuAndRefresh();
                PlayerEventBus.post(new PlayerStateEvent((short) 1));
            } else if (id == R.string.player_menu_add_to_list) {
                hideMenuAndRefresh();
                fragment.addToPlaylist();
                BackgroundServiceUtil.trace(new TraceTask(fragment.getContext(),
                        TraceItems.ADD_TO_LIST_CLICK).setSource("播放页"));
            } else if (id == R.string.player_menu_song_detail) {
                hideMenuAndRefresh();
                if (KGLog.isDebug)
                    KGLog.debug("player_menu", "播放页更多歌曲信息");
                BackgroundServiceUtil.trace(new TraceTask(fragment.getContext(),
                        TraceItems.SONG_DETAIL_CLICK).setSource("播放页"));
                fragment.showSongDetail();
            } else if (id == R.string.player_menu_qc) {
                // Quality and equaliser post ParamValue with codes 1 and 3 and a value of 0, then
                // close the menu.
                PlayerEventBus.post(new ParamValue((short) 1, (float) 0));
                hideMenuAndRefresh();
            } else if (id == R.string.player_menu_eq) {
                PlayerEventBus.post(new ParamValue((short) 3, (float) 0));
                hideMenuAndRefresh();
            } else if (id == R.string.player_menu_song_report) {
                // The report dialog opens over the menu, which stays open.
                SongReportDialog.show(activity, PlaybackServiceUtil.getCurKGMusicWrapper());
            } else if (id == R.string.player_menu_set_custom_skin) {
                hideMenuAndRefresh();
                // The explore edition shows a toast instead of opening the skin page; the click is
                // reported with svar2 "1" in both cases.
                if (DisplayUtils.isExploreEdition()) {
                    fragment.showToast("探索版暂不支持换肤");
                } else {
                    fragment.openCustomSkin();
                }
                StatisticsReporter.report(new TraceTask(ExtTraceItems.CUSTOM_SKIN_CLICK).setSvar2("1"));
            } else if (id == R.string.player_menu_set_alarm) {
                // DisplayUtils.preventRepeatClick is applied to the clicked view with 500 before
                // the alarm page opens; the menu stays open.
                DisplayUtils.preventRepeatClick(view, 500);
                fragment.openAlarm();
            }

        }

    };

    /**
     * 隐藏菜单后延迟展现全屏写真
     *
     * @param v 菜单点击的View
     */
    private void showFullScreenDelayed(final View v) {
        // Closes with the 200 ms hide fade first; the 300 ms delay below is longer than that fade.
        this.hideMenuWith(true, true);

        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (KGLog.isDebug) {
                    KGLog.debug("player_menu", "播放页更多写真全屏写真");
                }
                tracker.track(TraceItems.FULL_SCREEN_PHOTO_CLICK);
                // Photo display mode 1 is saved before the full-screen switch is posted through
                // the fragment.
                AppSettings.getInstance().setPhotoDisplayMode(1);
                fragment.postAction(new Runnable() {
                    @Override
                    public void run() {
                        fragment.switchFullScreen(false, true, true);
                    }
                });

            }
        }, 300);
    }

    /**
     * Runs only when KGSystemUtil reports decoder support; otherwise the lx view is hidden and the
     * boost button is left alone. When boost is unavailable or no headset is connected, boost is
     * turned off with needHide passed through; otherwise the button image follows the current
     * boost state.
     */
    public void refreshAvatarIcon(boolean needHide) {
        if (KGSystemUtil.isSupportedKugouDecoder()) {
            setLyricVisible(true);
            if (VolumeBoostUtils.isBoostUnavailable(activity) || !DisplayUtils.isHeadsetOn(activity)) {
                menu.boostButton.setImageResource(com.zaltatro.android.child.R.drawable.d0r);
                VolumeBoostUtils.setBoost(activity, false, needHide);
            } else {
                if (VolumeBoostUtils.isBoostOn())
                    menu.boostButton.setImageResource(com.zaltatro.android.child.R.drawable.d0q);
                else
                    menu.boostButton.setImageResource(com.zaltatro.android.child.R.drawable.d0s);
            }
        } else {
            setLyricVisible(false);
        }
    }

    /**
     * Looks up view lx inside the menu and does nothing if the view is absent.
     */
    private void setLyricVisible(boolean isVisible) {
        View lyrMode = menu.findViewById(com.zaltatro.android.child.R.id.lx);
        if (lyrMode != null) {
            lyrMode.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

}
