/*
 * Each opener turns a request into one of three launches: a fragment started over a given page, an
 * activity intent, or the shared web page reached through the page router. pageClass looks page
 * classes up by name. When a class is absent it logs and returns null, and the calling opener then
 * does nothing. Where contextOf is used, a null context falls back to the application context.
 * showMore builds its items as a menu and hands them to the list dialog.
 */
package com.zaltatro.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.PopupMenu;

import com.zaltatro.android.app.dialog.SongReportDialog;
import com.zaltatro.android.app.sleepcountdown.SleepCountdownDialog;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.router.PageRouter;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The router's second half: the pages that the web pages, the player's more button and the
 * messages open (traffic package, live, real-name check, nickname, search, settings, coupons,
 * coins, the VIP pages and plain web addresses). Pages are named, not linked, as in
 * {@link NavigationUtils}.
 */
public class NavigationMoreUtils {

    private static final String TAG = "NavigationMoreUtils";
    /**
     * The route name that openUrl passes to PageRouter for the app's web page.
     */
    static final String WEB_ROUTE = "kugou@common@KGFlexoWebActivity";
    /**
     * The base that the traffic, real-name, coupon and coin pages append their paths to.
     */
    static final String H5_BASE = "https://h5.musicapp.example/";
    /**
     * These are fully qualified names because pageClass resolves them with Class.forName. If a
     * class is renamed or moved, the lookup only logs an error and the opener does nothing.
     */
    static final String SEARCH_FRAGMENT = "com.zaltatro.android.netmusic.search.SearchMainFragment";
    static final String LISTEN_FRAGMENT = "com.zaltatro.android.child.ChildSongPageFragment";
    static final String LIVE_FRAGMENT = "com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut";
    static final String SETTING_ACTIVITY = "com.zaltatro.android.app.about.PrivacySettingActivity";
    static final String AUDIO_IDENTIFY_FRAGMENT = "com.zaltatro.android.audioidentify.NewAudioIdentifyFragment";
    static final String NICKNAME_ACTIVITY = "com.zaltatro.android.useraccount.ModifyUserInfoActivity";

    public static void startMonthlyTrafficActivity(Context context) {
        startWebPage(context, "流量包", H5_BASE + "traffic/index.html");
    }

    /** Opens the home listening page (the kids' songs page) over {@code fragment}. */
    public static void startHomeListening(AbsFrameworkFragment fragment) {
        startFragment(fragment, LISTEN_FRAGMENT, null);
    }

    public static void startLive(AbsFrameworkFragment fragment, String from, String sourcePath) {
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("source_path", sourcePath);
        startFragment(fragment, LIVE_FRAGMENT, args);
    }

    public static void startRealNameAuth(AbsFrameworkFragment fragment, int source) {
        // A null fragment gives a null context, which openUrl replaces with the application
        // context. The source number goes into the query: source 3 gives
        // realname/index.html?source=3.
        startWebPage(fragment == null ? null : fragment.getContext(), "实名认证",
                H5_BASE + "realname/index.html?source=" + source);
    }

    public static void startEditNickname(Context context) {
        Intent intent = activityIntent(NICKNAME_ACTIVITY);
        if (intent != null) {
            // The intent already carries FLAG_ACTIVITY_NEW_TASK from activityIntent, so it can be
            // started from the application context when context is null.
            contextOf(context).startActivity(intent.putExtra("edit_nickname", true));
        }
    }

    public static void startSearch(AbsFrameworkFragment fragment) {
        startFragment(fragment, SEARCH_FRAGMENT, null);
    }

    public static void startSetting(Context context) {
        Intent intent = activityIntent(SETTING_ACTIVITY);
        if (intent != null) {
            contextOf(context).startActivity(intent);
        }
    }

    public static void startMyCoupons(Context context) {
        startWebPage(context, "我的优惠券", H5_BASE + "coupon/index.html");
    }

    public static void startCoinPage(Context context, double coin) {
        // The double is appended with Java's default formatting, so 12 coins gives coin=12.0.
        startWebPage(context, "金币", H5_BASE + "coin/index.html?coin=" + coin);
    }

    /**
     * The player's more button: the more dialog, titled, over {@code fragment}, with the items of the
     * player's more menu ({@code PlayerMenuController}) that need no more than the song playing: add to
     * list (the user's lists offered, as a found song's menu does), song detail, alarm and song report,
     * each doing what the player page's handler does.
     */
    public static void showMore(Fragment fragment, String title, String sourcePath) {
        // A fragment with no context has no activity to show the dialog over, so nothing happens.
        if (fragment != null && fragment.getContext() != null) {
            final Activity activity = fragment.getActivity();
            // The song is read once here, and the click handler acts on this snapshot. The report
            // item is the exception: it reads the current wrapper again when clicked.
            final KGSong song = PlaybackServiceUtil.getCurKGSong();
            // The PopupMenu serves only as a source of a Menu to fill; it is never shown, and its
            // anchor is the fragment's view.
            Menu menu = new PopupMenu(activity, fragment.getView()).getMenu();
            // Add to list and song detail need a song, so they are left out when nothing is
            // playing. Alarm and report always appear.
            if (song != null) {
                menu.add(0, R.string.player_menu_add_to_list, 0, R.string.player_menu_add_to_list);
                menu.add(0, R.string.player_menu_song_detail, 0, R.string.player_menu_song_detail);
            }
            menu.add(0, R.string.player_menu_set_alarm, 0, R.string.player_menu_set_alarm);
            menu.add(0, R.string.player_menu_song_report, 0, R.string.player_menu_song_report);
            // Items are told apart by their string resource ids, which serve as both item id and
            // title.
            ListMoreDialog.ItemAdapter items = new ListMoreDialog.ItemAdapter((ListMoreDialog.ItemClickCallback) (item, view) -> {
                int id = item.getItemId();
                if (id == R.string.player_menu_add_to_list) {
                    KGSystemUtil.addToPlayList(activity, Initiator.create(0L), song, -1, sourcePath);
                } else if (id == R.string.player_menu_song_detail) {
                    new AlertDialog.Builder(activity).setTitle(song.getSongName())
                            .setMessage("歌手：" + song.getSingerName()
                                    + (TextUtils.isEmpty(song.getAlbumName()) ? "" : "\n专辑：" + song.getAlbumName()))
                            .setPositiveButton("知道了", null).show();
                } else if (id == R.string.player_menu_set_alarm) {
                    new SleepCountdownDialog(activity, "player").show();
                } else {
                    SongReportDialog.show(activity, PlaybackServiceUtil.getCurKGMusicWrapper());
                }
            });
            items.setMenu(menu);
            ListMoreDialog dialog = new ListMoreDialog(activity, items);
            dialog.setTitle(title);
            dialog.show();
        }
    }

    public static void startVipInfoActivity(Context context, int tab, String url, int source) {
        // With no address, the VIP page opens natively on the given tab. Otherwise the address
        // opens in the web page with an empty title.
        if (TextUtils.isEmpty(url)) {
            NavigationUtils.openVipPage(context, tab, source);
        } else {
            startWebPage(context, "", url);
        }
    }

    public static void openVipCenter(Context context, int source) {
        NavigationUtils.startVipCenter(context, 0, source);
    }

    /** Opens song recognition over {@code host} (the page in front), with {@code args}. */
    public static void startAudioIdentify(Object host, Bundle args) {
        // Any other host, including null, is ignored.
        if (host instanceof AbsFrameworkFragment) {
            startFragment((AbsFrameworkFragment) host, AUDIO_IDENTIFY_FRAGMENT, args);
        }
    }

    public static void openAudioIdentify(AbsFrameworkFragment fragment, Bundle args) {
        startAudioIdentify(fragment, args);
    }

    /** Opens the carrier's free-data package page; {@code giveVip} when the purchase comes with VIP. */
    public static void openUnicomPurchase(Context context, String from, boolean giveVip) {
        context.startActivity(new Intent(context, com.zaltatro.android.monthlyproxy.MonthlyProxyMainActivity.class));
    }

    /** Opens a web address in the app's web page; {@code fullPage} hides the title bar. */
    public static void openUrl(String url, Context context, String title, boolean fullPage) {
        // A null or empty address opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("web_title", title);
        bundle.putString("web_url", NavigationUtils.formatWebUrl(url));
        bundle.putBoolean("extra_full_page", fullPage);
        PageRouter.getInstance().startActivity(contextOf(context), WEB_ROUTE, bundle);
    }

    /**
     * startWebPage and openWebPage behave the same: both open the page with its title bar
     * (fullPage false).
     */
    public static void startWebPage(Context context, String title, String url) {
        openUrl(url, context, title, false);
    }

    public static void openWebPage(Context context, String title, String url) {
        openUrl(url, context, title, false);
    }

    private static void startFragment(AbsFrameworkFragment fragment, String className, Bundle args) {
        Class<?> page = pageClass(className);
        // A page opens only when the class was found and there is a fragment to start it over.
        if (page != null && fragment != null) {
            fragment.startFragment(page, args);
        }
    }

    private static Context contextOf(Context context) {
        return context == null ? KGCommonApplication.getContext() : context;
    }

    private static Intent activityIntent(String className) {
        Class<?> page = pageClass(className);
        if (page == null) {
            return null;
        }
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context, which is
        // what contextOf may hand back.
        return new Intent(KGCommonApplication.getContext(), page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static Class<?> pageClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            KGLog.e(TAG, "no page " + className);
            return null;
        }
    }
}
