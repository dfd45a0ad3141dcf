package com.zaltatro.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.common.activity.AbsBaseFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.router.PageRouter;

/**
 * The pages' router: opens the login page, a page by its class name, a web page, the VIP page,
 * the task centre and the main screen. Pages are named, not linked, so that a router call never
 * needs the page's class to be built.
 */
public class NavigationUtils {

    private static final String TAG = "NavigationUtils";
    static final String MAIN_ACTIVITY = "com.zaltatro.android.app.MediaActivity";
    static final String WEB_FRAGMENT = "com.zaltatro.android.app.flexowebview.KGFelxoWebFragment";
    static final String FEEDBACK_ACTIVITY = "com.zaltatro.android.app.userfeedback.FeedbackHelpActivity";
    static final String FEEDBACK_URL = "https://h5.musicapp.example/apps/newAppFeedback/FeedbackOthers/dist/index.html#/form-submit/?title=建议&plat=1141&ctype=";
    static final String BABY_PROFILE_PAGE = "com.zaltatro.android.child.ChildBabyProfilePageFragment";
    static final String LOCAL_MUSIC_PAGE = "com.zaltatro.android.mymusic.localmusic.LocalMusicMainFragment";
    static final String MESSAGE_CENTER_PAGE = "com.zaltatro.android.msgcenter.MessageCenterFragment";
    static final String AUDIO_IDENTIFY_PAGE = "com.zaltatro.android.audioidentify.NewAudioIdentifyFragment";
    static final String SEARCH_PAGE = "com.zaltatro.android.netmusic.search.SearchMainFragment";
    static final String TASK_CENTER_ACTIVITY = "com.zaltatro.task.sdk.activity.TaskCenterActivity";
    static final String DOWNLOAD_HISTORY_PAGE = "com.zaltatro.android.download.DownloadHistoryFragment";
    static final String KID_PAGE_FRAGMENT = "com.zaltatro.android.child.ChildMainPageFragment";
    static final String PK_SQUARE_PAGE = "com.zaltatro.android.child.pk.PKSquareFragment";
    /** The square's page in the kids' web package (mini-app 90), beside its other pages. */
    static final String PK_SQUARE_URL = "https://miniapp.example/node/v2?type=1&id=90&path=%2Findex.html%3Floading%3D1%23%2Fmobile%2Fpk%2Fsquare";
    static final String DAILY_BILL_PAGE = "com.zaltatro.android.netmusic.discovery.dailybills.DailyBillFragment";
    static final String TAG_CATEGORY_PAGE = "com.zaltatro.android.netmusic.discovery.ui.DiscoveryMainFragment";
    static final String VOICE_DIARY_PAGE = "com.zaltatro.android.child.voicediary.ChildVoiceDiaryFragment";
    /** The VIP page, a full-page web page (the same one that AppNavigator.openVip opens). */
    static final String VIP_URL = "https://h5.musicapp.example/vip/v-38bbedf0/index-Android.html?isHideTitleBar=1";

    /** Opens the login page; {@code from} tells the statistics what asked for it. */
    public static void startLoginFragment(Context context, String from) {
        KGSystemUtil.startLoginFragment(context, false, from);
    }

    public static void startLoginFragment(AbsFrameworkFragment fragment, String from) {
        startLoginFragment(fragment == null ? null : fragment.getContext(), from);
    }

    public static void startLogin(AbsFrameworkFragment fragment, String from) {
        startLoginFragment(fragment, from);
    }

    public static void openLogin(AbsFrameworkFragment fragment, String from) {
        startLoginFragment(fragment, from);
    }

    /** An action that needs a login was asked for while logged out: the login page opens. */
    public static void requireLogin(AbsFrameworkFragment fragment, String from) {
        startLoginFragment(fragment, from);
    }

    /** Opens, over {@code fragment}, the page whose class is named. */
    public static void startFragment(AbsBaseFragment fragment, String className, Bundle args) {
        Class<?> page = pageClass(className);
        if (page != null && fragment != null) {
            fragment.startFragment(page, args);
        }
    }

    /** Opens the page of the song that a bar shows (the song that plays): the player page. */
    public static void startSongPage(AbsFrameworkFragment fragment, long songId, int source) {
        if (fragment != null) {
            fragment.showPlayerFragment(true);
        }
    }

    /** A concert's ticket page on its seller's site. */
    public static void startTicketWeb(AbsFrameworkFragment fragment, String url, String title) {
        startWebFragment(fragment, title, url);
    }

    /** A user's page (GuestUserinfoMainFragment); source names where it was opened from. */
    public static void startUserInfo(AbsFrameworkFragment fragment, int userId, int source, String from) {
        if (fragment == null || userId <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("guest_user_id", userId);
        bundle.putInt("source", source);
        bundle.putString("user_info_source_page", from);
        bundle.putBoolean("flag_new_instance", true);
        fragment.startFragment(com.zaltatro.android.userCenter.GuestUserinfoMainFragment.class, bundle);
    }

    /** The listen tab's page of a link (a function row of the search) over the main screen, with the page's extras. */
    public static void startListenBook(android.app.Activity activity, String url, boolean fromPush, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putString("web_url", formatWebUrl(url));
        Class<?> page = pageClass(WEB_FRAGMENT);
        if (page != null) {
            com.zaltatro.common.base.ActivityLauncher.startFragment(page, bundle);
        }
    }

    /** Opens a web page in the app's web page, under the given title. */
    /** A user's page, by the arguments that the user centre reads (guest_user_id, ...). */
    public static void openUserCenter(AbsFrameworkFragment fragment, Bundle args) {
        fragment.startFragment(com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment.class, args);
    }

    public static void startWebFragment(AbsFrameworkFragment fragment, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("web_title", title);
        bundle.putString("web_url", formatWebUrl(url));
        Class<?> page = pageClass(WEB_FRAGMENT);
        if (page != null && fragment != null) {
            fragment.startFragment(page, bundle);
        }
    }

    /** A web address as the web page loads it: trimmed, and with http:// where it names no scheme. */
    public static String formatWebUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (!trimmed.isEmpty() && TextUtils.isEmpty(Uri.parse(trimmed).getScheme())) {
            return "http://" + trimmed;
        }
        return trimmed;
    }

    /** A scanned code's text as the web page opens it. */
    public static String processUrl(String result) {
        return formatWebUrl(result);
    }

    /** Opens the VIP page; {@code tab} and {@code source} say which of its tabs and who opened it. */
    public static void openVipPage(Context context, int tab, int source) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", VIP_URL);
        bundle.putBoolean("extra_full_page", true);
        bundle.putInt("vip_tab_id", tab);
        bundle.putInt("vip_source", source);
        PageRouter.getInstance().startActivity(context == null ? KGCommonApplication.getContext() : context,
                "kugou@common@KGFlexoWebActivity", bundle);
    }

    /** After a login that a fee asked for: the VIP page opens on {@code tab}, with the asker's request code as its source. */
    public static void navigateAfterLogin(android.app.Activity activity, int tab, int requestCode) {
        openVipPage(activity, tab, requestCode);
    }

    public static void startVipPage(Context context, int tab, int source) {
        openVipPage(context, tab, source);
    }

    public static void startVipCenter(Context context, int tab, int source) {
        openVipPage(context, tab, source);
    }

    /** The music package's purchase page: the VIP page on {@code tab}. */
    public static void startMusicPackagePage(Context context, int tab, int source) {
        openVipPage(context, tab, source);
    }

    /** Opens the VIP page from a page (from the main screen when there is none). */
    public static void goToVipPage(AbsFrameworkFragment fragment) {
        openVipPage(fragment == null ? null : fragment.getContext(), 0, 0);
    }

    public static void gotoVipFragment(Context context) {
        openVipPage(context, 0, 0);
    }

    /** Opens the kids' home page. */
    public static void openKidPage(AbsFrameworkFragment fragment, boolean fromPush) {
        launch(KID_PAGE_FRAGMENT, null);
    }

    /**
     * A link that a web page called the app with: when it carries a web address (its url
     * parameter) that page opens in the app's web page and true is returned.
     */
    public static boolean openByH5(Context context, String data, boolean newIntent) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        Uri uri = Uri.parse(data);
        String url = uri.isHierarchical() ? uri.getQueryParameter("url") : null;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        return PageRouter.getInstance().startActivity(context == null ? KGCommonApplication.getContext() : context,
                "kugou@common@KGFlexoWebActivity", bundle);
    }

    /** Opens the feedback page (the same web form that AppNavigator.openFeedback opens) for a kind of feedback. */
    public static void startFeedback(Context context, int feedbackType) {
        Intent intent = activityIntent(FEEDBACK_ACTIVITY);
        if (intent == null) {
            return;
        }
        intent.putExtra("web_title", "意见反馈");
        intent.putExtra("web_url", FEEDBACK_URL + feedbackType);
        intent.putExtra("felxo_fragment_has_menu", false);
        intent.putExtra("felxo_fragment_has_title_menu", false);
        intent.putExtra("felxo_fragment_has_playing_bar", false);
        intent.putExtra("kg_felxo_web_fragment_hide_progressbar", true);
        (context == null ? KGCommonApplication.getContext() : context).startActivity(intent);
    }

    /**
     * Opens the invite-a-friend page: the invite address the task centre's settings give (its
     * server sends it), in the app's web page; the task centre itself while those are not loaded.
     */
    public static void goToInvitePage() {
        com.zaltatro.task.sdk.entity.TaskGlobal global = com.zaltatro.task.sdk.tool.TaskGlobalVarManager.getInstance().getTaskGlobal();
        if (global == null || TextUtils.isEmpty(global.invite_url)) {
            startTaskCenter();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("web_url", formatWebUrl(global.invite_url));
        PageRouter.getInstance().startActivity(KGCommonApplication.getContext(), "kugou@common@KGFlexoWebActivity", bundle);
    }

    /** The kids' home page's top entry (shown while the task tab is off) opens the task centre. */
    public static void showEntry(AbsFrameworkFragment fragment) {
        startTaskCenter();
    }

    /** The data-flow setting page (the carriers' data plans) is not in this app: the page says so and closes. */
    public static void startFlowSettingFragment(AbsFrameworkFragment fragment) {
        fragment.startFragment(com.zaltatro.android.common.delegate.UnavailablePageFragment.class, new Bundle());
    }

    /** Opens the task centre. */
    public static void startTaskCenter() {
        startActivity(TASK_CENTER_ACTIVITY);
    }

    /** Brings the main screen back to the front, closing what lies over it. */
    public static void openMainPage() {
        Intent intent = activityIntent(MAIN_ACTIVITY);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            KGCommonApplication.getContext().startActivity(intent);
        }
    }

    /** Opens the sing PK square (the PK rankings and rooms). */
    public static void startPkSquare() {
        launch(PK_SQUARE_PAGE, com.zaltatro.android.child.helper.ChildManager.buildWebArgs(PK_SQUARE_URL));
    }

    /** Opens the kids' recordings: the voice diary, from which a new one is recorded. */
    public static void startRecordFragment(AbsFrameworkFragment fragment) {
        launch(VOICE_DIARY_PAGE, new Bundle());
    }

    /** Opens the child's profile page, where the baby's info is set. */
    public static void startBabyInfoFragment(AbsFrameworkFragment fragment) {
        launch(BABY_PROFILE_PAGE, new Bundle());
    }

    /** Opens the local songs page over {@code fragment}. */
    public static void openLocalMusic(AbsFrameworkFragment fragment) {
        Class<?> page = pageClass(LOCAL_MUSIC_PAGE);
        if (page != null && fragment != null) {
            fragment.startFragment(page, null);
        }
    }

    static final String FAV_PAGE = "com.zaltatro.android.mymusic.FavMainFragment";

    /**
     * Opens the favourites page on its playlists tab (1) over {@code fragment}, for the group of
     * lists an entry stands for ({@code group}, 0: the user's own lists, which that tab lists first).
     */
    public static void openPlaylistPage(AbsFrameworkFragment fragment, int group) {
        Class<?> page = pageClass(FAV_PAGE);
        if (page != null && fragment != null) {
            Bundle args = new Bundle();
            args.putInt("key_fav_main_tab", 1);
            fragment.startFragment(page, args);
        }
    }

    /** Opens the message centre; the bundle names the tab (msg_tag). */
    public static void startMsgCenter(Bundle bundle) {
        launch(MESSAGE_CENTER_PAGE, bundle);
    }

    /** Opens the song recognition page. */
    public static void startSongRecognition() {
        launch(AUDIO_IDENTIFY_PAGE, null);
    }

    /** Opens the search page over {@code fragment}, searching key; {@code source} says who asked. */
    public static void startSearch(AbsFrameworkFragment fragment, String source, String key, String tab,
            String hint, String extra, String from) {
        Class<?> page = pageClass(SEARCH_PAGE);
        if (page != null && fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("search_key", key);
            bundle.putString("search_source", source);
            fragment.startFragment(page, bundle, false);
        }
    }

    /** Opens the download history (the songs downloaded on every device of the account) over {@code fragment}. */
    public static void startDownloadHistoryFragment(AbsFrameworkFragment fragment, String source) {
        Class<?> page = pageClass(DOWNLOAD_HISTORY_PAGE);
        if (page != null && fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source_path", source);
            fragment.startFragment(page, bundle);
        }
    }

    static final String SKIN_PAGE = "com.zaltatro.android.skin.SkinMainFragment";

    /** Opens the skin page over a page (from the main screen when there is none). */
    public static void startSkinFragment(AbsFrameworkFragment fragment) {
        Class<?> page = pageClass(SKIN_PAGE);
        if (page != null && fragment != null) {
            fragment.startFragment(page, null);
        } else {
            launch(SKIN_PAGE, null);
        }
    }

    /** Shows the main screen's tab (and its sub-tab; -1 the first). */
    public static void startMainTab(android.app.Activity activity, int tab, int subTab) {
        com.zaltatro.common.base.MainFragmentContainer.switchTab(tab, subTab, true);
    }

    /** After sign-in the main page shows its tab again, for the signed-in user. */
    public static void refreshMainPage(AbsFrameworkFragment fragment) {
        if (fragment instanceof com.zaltatro.common.base.MainFragmentContainer) {
            com.zaltatro.common.base.MainFragmentContainer container = (com.zaltatro.common.base.MainFragmentContainer) fragment;
            container.switchTab(container.getCurrentTab());
        }
    }

    /** The sign-in page closed: the sign-in it was opened for is no longer waited on. */
    public static void onLoginFinish() {
        loginPending = false;
    }

    private static volatile boolean loginPending;

    private static void launch(String className, Bundle args) {
        Class<?> page = pageClass(className);
        if (page != null) {
            ActivityLauncher.startFragment(page, args);
        }
    }

    private static void startActivity(String className) {
        Intent intent = activityIntent(className);
        if (intent != null) {
            KGCommonApplication.getContext().startActivity(intent);
        }
    }

    private static Intent activityIntent(String className) {
        Context context = KGCommonApplication.getContext();
        Class<?> page = pageClass(className);
        if (page == null || context == null) {
            return null;
        }
        return new Intent(context, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static Class<?> pageClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            KGLog.e(TAG, "no page " + className);
            return null;
        }
    }

    // Pages the web pages open by their inner tab numbers. The app holds no wish-song, scan
    // download, singer sign-up, party room, live song list or radar FM page: the user is told so.


    public static void startWishSongsFragment(AbsFrameworkFragment fragment) {
        tellNotAvailable();
    }

    public static void startScanDownload(String source) {
        tellNotAvailable();
    }

    public static void startToBeSinger(AbsFrameworkFragment fragment, String from, Integer type) {
        tellNotAvailable();
    }

    public static void startPartyRoom(AbsFrameworkFragment fragment, String source, boolean fromPush) {
        tellNotAvailable();
    }

    public static void startLiveRoomSongList(AbsFrameworkFragment fragment, boolean fromPush) {
        tellNotAvailable();
    }

    public static void startRadarFm(AbsFrameworkFragment fragment, boolean fromPush, int subTab) {
        tellNotAvailable();
    }

    /** The playlist recovery page that the favourites menu opens: the app holds none. */
    public static void gotoPage(AbsFrameworkFragment fragment, String from, String source) {
        tellNotAvailable();
    }

    /** The page of all tag categories, which a tag list's "more tags" item opens. */
    public static void startTagCategoryPage(AbsBaseFragment fragment) {
        startFragment(fragment, TAG_CATEGORY_PAGE, new Bundle());
    }

    /** The daily recommendation page, which starts playing at once when {@code autoPlay} is set. */
    public static void startDailyBillPage(AbsBaseFragment fragment, boolean autoPlay) {
        Bundle args = new Bundle();
        args.putBoolean("kugou_scheme_page_auto_paly", autoPlay);
        startFragment(fragment, DAILY_BILL_PAGE, args);
    }

    /** The video channel that an empty favourite video list points to: the video page. */
    public static void startVideoChannel(AbsFrameworkFragment fragment) {
        startMoreVideos(fragment);
    }

    /** The video page, as the empty favourite video list's button opens it. */
    public static void startVideoHome(AbsFrameworkFragment fragment) {
        startVideoChannel(fragment);
    }

    /** The video page that the recommended videos' "more" opens. */
    public static void startMoreVideos(AbsFrameworkFragment fragment) {
        ActivityLauncher.startFragment(com.zaltatro.android.app.fanxing.spv.KanMVFragment.class, new Bundle(), true);
    }

    /** The carrier's monthly data package page: its native page is left out of this tree, so the web one. */
    public static void startMonthlyTraffic(Context context) {
        NavigationMoreUtils.startMonthlyTrafficActivity(context);
    }

    /** The carrier's service number ("cmm", "unc" or "ctm"), ready in the dialler. */
    public static void startOperatorPhone(String operator, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KGCommonApplication.getContext().startActivity(intent);
    }

    private static void tellNotAvailable() {
        ToastUtils.show(KGCommonApplication.getContext(), "暂不支持该功能");
    }

    // More pages the web pages open by command. The cast page is the device choice over the renderer
    // search; the app holds no duet, master playlist, recharge or song-dynamic page: the user is told so.

    public static void startCastFragment(AbsFrameworkFragment fragment) {
        final com.zaltatro.android.dlna1.widget.DlnaDialog dialog =
                new com.zaltatro.android.dlna1.widget.DlnaDialog(fragment.getActivity());
        dialog.setRefreshListener(new com.zaltatro.android.dlna1.widget.DlnaDialog.RefreshListener() {
            @Override
            public void onRefresh() {
                com.zaltatro.framework.service.util.PlaybackServiceUtil.searchRenderer(true);
                dialog.setPcReady();
                com.zaltatro.android.app.crossplatform.history.DeviceHistoryManager.getInstance().reload(true);
            }
        });
        com.zaltatro.framework.service.util.PlaybackServiceUtil.searchRenderer(true);
        dialog.show();
    }

    public static void startSegueFragment(int type, int from, AbsFrameworkFragment fragment,
                                          com.zaltatro.ktv.android.protocol.segue.SegueProtocol.SegueInfo info,
                                          com.zaltatro.dto.sing.scommon.PlayerBase player, int songLeadId) {
        tellNotAvailable();
    }

    public static void startMasterSpecialFragment(AbsFrameworkFragment fragment,
                                                  com.zaltatro.android.netmusic.discovery.special.master.entity.MasterInfo master) {
        tellNotAvailable();
    }

    /** A recommended master's page, from the masters list: their playlists' page. */
    public static void startMasterPage(AbsFrameworkFragment fragment,
                                       com.zaltatro.android.netmusic.discovery.special.master.entity.MasterItem master) {
        startMasterSpecialFragment(fragment, master);
    }

    public static void startRechargePage(AbsFrameworkFragment fragment) {
        tellNotAvailable();
    }

    // The add-friend page's search and contacts entries, and the kids' course centre: the app
    // holds no such pages either.

    public static void startSearchFriendFragment(AbsFrameworkFragment fragment) {
        tellNotAvailable();
    }

    public static void startContactsFragment(AbsFrameworkFragment fragment, String source) {
        tellNotAvailable();
    }

    public static void openCourseCenter(Context context, int tab, int source) {
        tellNotAvailable();
    }

    /** The VIP page for a kind of kids' works (3 singing, 4 reading), from a work's VIP mark. */
    public static void openByType(Context context, int type, int source) {
        openVipPage(context, type, source);
    }

    /** The child's profile page, where a new avatar is uploaded (after one was rejected: again). */
    public static void startBabyAvatarUpload(AbsFrameworkFragment fragment, boolean again) {
        startBabyInfoFragment(fragment);
    }

    public static void startDynamicPage(Context context, com.zaltatro.framework.share.entity.ShareSong song,
                                        com.zaltatro.common.player.manager.Initiator initiator, int from) {
        tellNotAvailable();
    }

    /** The comments page of what the web page names (its JSON's fields become the page's arguments). */
    public static void startCommentRelated(AbsFrameworkFragment fragment, org.json.JSONObject json, String source) {
        Bundle bundle = new Bundle();
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        bundle.putString("source", source);
        PageRouter.getInstance().open("kugou@common@CommentsFragment", bundle);
    }

    /** A page named by its arguments' "page" route (the lyric making page and the like); unknown routes open nothing. */
    public static void openPage(Bundle bundle) {
        PageRouter.getInstance().open(bundle.getString("page"), bundle);
    }

    /**
     * Follows a comment's jump entry: a web address opens as a web page (told what the comments are of), else it is
     * a page route.
     */
    public static void openCommentJump(AbsFrameworkFragment fragment,
                                       com.zaltatro.android.app.common.comment.entity.CommentEntity entity,
                                       String childrenName, String requestHash, String code) {
        String url = entity == null ? null : entity.jumpUrl;
        if (android.text.TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            startWebFragment(fragment, childrenName == null ? "" : childrenName,
                    com.zaltatro.android.app.common.comment.utils.CommentStarUtils.appendUrlParams(url,
                            "hash=" + android.net.Uri.encode(requestHash == null ? "" : requestHash)
                                    + "&code=" + android.net.Uri.encode(code == null ? "" : code)));
        } else {
            PageRouter.getInstance().open(url);
        }
    }

    /**
     * The song picker that a dynamic's page opens to choose the song it is about (source, the page's hash code as
     * its tag, the picker's mode). The picker is not in this tree: the user is told so.
     */
    public static void startMusicSelector(com.zaltatro.android.common.delegate.DelegateFragment fragment, String source,
                                          int tag, int mode) {
        com.zaltatro.common.utils.ToastUtils.show(fragment.getContext(), "暂不支持该功能");
    }

    /** Opens the kids' home page with the arguments that say where it is opened from. */
    public static void navigateWithArgs(AbsFrameworkFragment fragment, Bundle args) {
        launch(KID_PAGE_FRAGMENT, args);
    }

    /** Opens the kids' home page (from a push or a message). */
    public static void navigateFromFragment(AbsFrameworkFragment fragment, boolean fromPush) {
        openKidPage(fragment, fromPush);
    }

    /** Shows the main screen's tab (and its sub-tab; -1 the first) over the page host. */
    public static void navigateToPage(Object host, int tab, int subTab) {
        com.zaltatro.common.base.MainFragmentContainer.switchTab(tab, subTab, true);
    }

    /** Opens the user's info page over the user centre (with its source, mode and avatar pendant in the arguments). */
    public static void startUserInfosPage(AbsFrameworkFragment fragment, Bundle args, boolean animate) {
        fragment.startFragment(com.zaltatro.android.userCenter.UserInfosMainFragment.class, args);
    }

    /** A user's page (guest_user_id and the rest in args) over the fragment. */
    public static void startGuestUserCenter(com.zaltatro.common.base.AbsFrameworkFragment fragment, Bundle args) {
        if (fragment != null) {
            fragment.startFragment(com.zaltatro.android.userCenter.GuestUserinfoMainFragment.class, args);
        }
    }

    /** A topic's page (topic_keyWord) of a song's comments, entered from entryName (the user is told when this build holds none). */
    public static void startTopicFragment(com.zaltatro.android.common.delegate.DelegateFragment fragment, String entryName,
                                          String keyword, String childrenName, String hash, String childrenId,
                                          String codeGenerator, String specialCover, String albumAudioId) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("entry_name", entryName);
        args.putString("topic_keyWord", keyword);
        args.putString("request_children_name", childrenName);
        args.putString("request_hash", hash);
        args.putString("request_children_id", childrenId);
        args.putString("cmt_code_generator", codeGenerator);
        args.putString("special_cover", specialCover);
        args.putString("key_album_audio_id", albumAudioId);
        Class<?> page = pageClass("com.zaltatro.android.app.topic.TopicMainFragment");
        if (page == null) {
            tellNotAvailable();
            return;
        }
        fragment.startFragment(page, args);
    }

    /** The topic's media picker (a song, album or playlist for a topic comment) is not in this tree: the user is told. */
    public static void startTopicAddMediaFragment(com.zaltatro.android.common.delegate.DelegateFragment fragment,
                                                  String keyword, int sourceId, int type) {
        tellNotAvailable();
    }

    /** An app link (the app's own scheme) opened by the main screen, as another app would open it. */
    public static void startBySchema(MediaActivity activity, String uri, boolean newTask, Bundle extras) {
        if (activity == null || uri == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri));
        intent.setClass(activity, MediaActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (newTask) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /** A web address in a comment, opened over the comment's page; the song's name, hash, id and comment kind go with it. */
    public static void openCommentLink(com.zaltatro.android.common.delegate.DelegateFragment fragment, String entryName, String url,
                                       String childrenName, String hash, String childrenId, String codeGenerator, String mixId) {
        if (fragment == null || url == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("entry_name", entryName);
        args.putString("request_children_name", childrenName);
        args.putString("request_hash", hash);
        args.putString("request_children_id", childrenId);
        args.putString("cmt_code_generator", codeGenerator);
        args.putString("key_album_audio_id", mixId);
        com.zaltatro.android.app.flexowebview.KGFelxoWebFragment.startWebFragment(fragment, "", url, args);
    }

    /** The phone binding page, which a user without a bound phone is sent to before publishing. */
    public static void startBindPhone(AbsFrameworkFragment fragment, String from) {
        com.zaltatro.common.userinfo.SetOrBindPhoneActivity.start(fragment.getContext(), true, from);
    }

    /** A link in a comment, opened in the web page with the comment list's arguments (no song mix id). */
    public static void openCommentPage(com.zaltatro.android.common.delegate.DelegateFragment fragment, String entryName, String url,
                                       String childrenName, String hash, String childrenId, String codeGenerator) {
        openCommentLink(fragment, entryName, url, childrenName, hash, childrenId, codeGenerator, "");
    }
    /** The dynamic a page shows, handed on in its arguments (within the process, under "current_dynamic"). */
    public static void putDynamicEntity(com.zaltatro.android.musiccircle.bean.DynamicEntity entity, Bundle bundle) {
        bundle.putBinder("current_dynamic", new EntityBinder(entity));
    }

    /** The dynamic that putDynamicEntity put in the arguments; null when there is none. */
    public static com.zaltatro.android.musiccircle.bean.DynamicEntity getDynamicEntity(Bundle bundle) {
        android.os.IBinder binder = bundle == null ? null : bundle.getBinder("current_dynamic");
        return binder instanceof EntityBinder ? ((EntityBinder) binder).entity : null;
    }

    static class EntityBinder extends android.os.Binder {
        final com.zaltatro.android.musiccircle.bean.DynamicEntity entity;

        EntityBinder(com.zaltatro.android.musiccircle.bean.DynamicEntity entity) {
            this.entity = entity;
        }
    }
}
