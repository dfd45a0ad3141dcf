/*
 * Static entry points that open app screens: most build a Bundle of extras and start the target in
 * one of three ways. They use a PageRouter route string, an explicit Intent to an activity, or a
 * fragment class resolved by name and passed to ActivityLauncher or replaceFragment. No state is
 * kept between calls; callers and targets share only the bundle keys written here. User-center
 * navigation is indirect: the signed-in id goes through runWithFragment to SingerIdQuery, and the
 * Long handed back decides in openUserCenterPage which of two pages opens.
 */
package com.zaltatro.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.usercenter.SingerIdQuery;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.framework.router.PageRouter;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import rx.functions.Action1;

public class AppNavigator {
    /**
     * Opens the feedback web form in FeedbackHelpActivity with title, URL and source path set, and
     * with the menu, title menu, playing bar and progress bar all hidden.
     */
    public static void openFeedback(Activity activity) {
        Class feedback_class;
        Bundle bundle = new Bundle();
        try {
            // The activity class is looked up by name at runtime, so no compile-time reference is
            // needed; if the class is absent the exception is only printed and nothing opens.
            feedback_class = Class.forName("com.zaltatro.android.app.userfeedback.FeedbackHelpActivity");
            Intent intent = new Intent(activity, feedback_class);
            bundle.putString("web_title", "意见反馈");
            bundle.putString("web_url", "https://h5.musicapp.example/apps/newAppFeedback/FeedbackOthers/dist/index.html#/form-submit/?ctype=0&title=建议&plat=1141");
            bundle.putBoolean("felxo_fragment_has_menu", false);
            bundle.putBoolean("felxo_fragment_has_title_menu", false);
            bundle.putBoolean("felxo_fragment_has_playing_bar", false);
            bundle.putBoolean("kg_felxo_web_fragment_hide_progressbar", true);
            bundle.putString("source_path", "设置/意见反馈");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same launch as openFeedback into the same activity; only the title, the form URL and the
     * source_path value differ.
     */
    public static void openUnbindStatement(Activity activity) {
        Class feedback_class;
        Bundle bundle = new Bundle();
        try {
            feedback_class = Class.forName("com.zaltatro.android.app.userfeedback.FeedbackHelpActivity");
            Intent intent = new Intent(activity, feedback_class);
            bundle.putString("web_title", "解绑申述");
            bundle.putString("web_url", "https://h5.musicapp.example/apps/newAppFeedback/FeedbackOthers/dist/index.html#/form-submit/?pageTitle=%E8%A7%A3%E7%BB%91%E7%94%B3%E8%AF%89&h=1");
            bundle.putBoolean("felxo_fragment_has_menu", false);
            bundle.putBoolean("felxo_fragment_has_title_menu", false);
            bundle.putBoolean("felxo_fragment_has_playing_bar", false);
            bundle.putBoolean("kg_felxo_web_fragment_hide_progressbar", true);
            bundle.putString("source_path", "解绑申述");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开内嵌H5
     *
     * @param url
     */
    public static void openWebPage(String url, Activity activity) {
        // Only web_url is set, so every display flag is left to the receiving web activity's
        // defaults.
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        PageRouter.getInstance().startActivity(activity, "kugou@common@KGFlexoWebActivity", bundle);
    }

    /**
     * Short form that always takes the ActivityLauncher path, because viewPagerDelegate is false
     * and the fragment is null.
     */
    public static void openKtvOpus(int opusId, int songId, long extra_singer_id_search) {
        openKtvOpus(opusId, songId, extra_singer_id_search, 0, 0, false, false, false, null);
    }

    /**
     * Packs the opus, song, author, course and task ids into one bundle and opens the child KTV
     * opus fragment.
     */
    public static void openKtvOpus(int opusId, int songId, long extra_singer_id_search, int course_id, int task_id,
                                   boolean need_show_next, boolean has_next_course, boolean viewPagerDelegate, AbsFrameworkFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("opus_id", opusId);
        bundle.putInt("song_id", songId);
        bundle.putLong("author_id", extra_singer_id_search);
        bundle.putBoolean("need_show_next", need_show_next);
        bundle.putBoolean("has_next_course", has_next_course);
        bundle.putInt("course_id", course_id);
        bundle.putInt("task_id", task_id);
        // Both flags are written as true on every call, whichever launch path is chosen below.
        bundle.putBoolean("viewpager_framework_delegate_open_two_fragment", true);
        bundle.putBoolean("flag_new_instance", true);
        try {
            Class click_class = Class.forName("com.zaltatro.android.child.ktv.fragment.ChildKtvOpusFragment");
            // Replacement inside the caller happens only when the flag is true and a fragment is
            // given; with either one missing the fragment is started as a new page instead.
            if (viewPagerDelegate && fragment != null) {
                fragment.replaceFragment(click_class, bundle);
            } else {
                ActivityLauncher.startFragment(click_class, bundle);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Short form with zero course and task ids, no next-course flags and no delegate fragment, so
     * it always goes through ActivityLauncher.
     */
    public static void openReadOpus(int opusId, int songId, long extra_singer_id_search) {
        openReadOpus(opusId, songId, extra_singer_id_search, 0, 0, false, false, false, null);
    }

    /**
     * Same bundle and branching as openKtvOpus; only the fragment class resolved below differs.
     */
    public static void openReadOpus(int opusId, int songId, long extra_singer_id_search, int course_id, int task_id,
                                    boolean need_show_next, boolean has_next_course, boolean viewPagerDelegate, AbsFrameworkFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("opus_id", opusId);
        bundle.putInt("song_id", songId);
        bundle.putLong("author_id", extra_singer_id_search);
        bundle.putBoolean("need_show_next", need_show_next);
        bundle.putBoolean("has_next_course", has_next_course);
        bundle.putInt("course_id", course_id);
        bundle.putInt("task_id", task_id);
        bundle.putBoolean("viewpager_framework_delegate_open_two_fragment", true);
        bundle.putBoolean("flag_new_instance", true);
        try {
            Class click_class = Class.forName("com.zaltatro.android.child.ktv.fragment.ChildReadOpusFragment");
            if (viewPagerDelegate && fragment != null) {
                fragment.replaceFragment(click_class, bundle);
            } else {
                ActivityLauncher.startFragment(click_class, bundle);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的朗读页
     *
     * @param opusId   opid
     * @param nickName
     * @param songname
     */
    public static void openRecite(long opusId, String nickName, String songname, String hash, String songUrl) {
        // Without a network a toast is shown and the method returns before any bundle or song
        // object is built.
        if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            NetworkUtils.showNoNetworkToast();
            return;
        }
        Bundle bundle = new Bundle();
        // The song is assembled from the caller's values: the nickname becomes the singer name and
        // the song name also fills the album name.
        KGSong song = new KGSong("我的朗读");
        song.setSingerName(nickName);//singer
        song.setSongName(songname);//songName
        song.setHashValue(hash);
        song.setOpusId(opusId);//opusId
        song.setAlbumName(songname);//albumName
        // String concatenation turns a null nickName or songname into the text "null", e.g. "Anna
        // - null".
        song.setDisplayName(nickName + " - " + songname);//display name
        song.setSongUrl(songUrl);
        bundle.putParcelable("kgSong", song);
        Class click_class = null;
        try {
            click_class = Class.forName("com.zaltatro.android.child.recite.ChildReciteMainFragment");
            ActivityLauncher.startFragment(click_class, bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the special id and collection id to the caller's bundle, or to a fresh one when it is
     * null, then opens the special-detail page by route.
     */
    public static void openSpecialDetail(int specialId,String globalCollectionId, String key_identifier,Bundle bundle) {
        if(bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("specialid", specialId);
        bundle.putString("global_collection_id", globalCollectionId);
        // key_identifier is written only when non-empty, so null or "" leaves any existing value
        // in a passed-in bundle untouched.
        if(!TextUtils.isEmpty(key_identifier)){
            bundle.putString("key_identifier",key_identifier);
        }
        PageRouter.getInstance().startFragment("kugou@common@SpecialDetailFragment",bundle);
    }

    /**
     * Login entry without an explicit source; it uses the same default source label as the
     * one-argument DelegateFragment overload.
     */
    public static void openLogin(Context context) {
        KGSystemUtil.startLoginFragment(context,false,"其他");
    }

    public static void openLogin(DelegateFragment delegateFragment) {
        openLogin(delegateFragment,"其他");
    }

    /**
     * The context comes from the fragment, so delegateFragment must be non-null.
     */
    public static void openLogin(DelegateFragment delegateFragment,String from) {
        KGSystemUtil.startLoginFragment(delegateFragment.getContext(),false,from);
    }

    public static void openLogin(Context context,String from) {
        KGSystemUtil.startLoginFragment(context,false,from);
    }

    /**
     * Opens search through the flagged router call, then logs a search-click trace; fragment must
     * be non-null because its activity is read for the trace.
     */
    public static void openSearch(AbsFrameworkFragment fragment,Bundle bundle) {
        PageRouter.getInstance().startFragmentWithFlag("kugou@common@SearchMainFragment", bundle, true);
        BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getActivity(), EasyTraceIds.CLICK_SEARCH));
    }

    /**
     * Same as openVip with tab id 0.
     */
    public static void openVip(Context context) {
        openVip(context,0);
    }

    public static void openVip(Context context, int vip_tab_id) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", "https://h5.musicapp.example/vip/v-38bbedf0/index-Android.html?isHideTitleBar=1");
        bundle.putBoolean("extra_full_page", true);
        // The tab id goes into the bundle as given; openVip(context) therefore sends 0.
        bundle.putInt("vip_tab_id", vip_tab_id);
        PageRouter.getInstance().startActivity(context, "kugou@common@KGFlexoWebActivity",bundle);
    }

    /**
     * The cast requires the DelegateFragment to also be an AbsFrameworkFragment, or a
     * ClassCastException is thrown.
     */
    public static void openUserCenter(DelegateFragment displayPageFragment){
        openUserCenter((AbsFrameworkFragment) displayPageFragment,"其他");
    }

    /** The signed-in user's own center, on the given tab. */
    public static void openMyUserCenter(AbsFrameworkFragment displayPageFragment, String fo, int tabType) {
        openUserCenter(displayPageFragment, fo, tabType);
    }

    public static void openUserCenter(AbsFrameworkFragment displayPageFragment, String fo) {
        // Integer.MIN_VALUE is never greater than 0, so openUserCenterPage adds no jump-tab extra
        // for this overload.
        openUserCenter(displayPageFragment,fo, Integer.MIN_VALUE);
    }

    /**
     * 个人中心入口
     * @param displayPageFragment 上下文fragment
     * @param fo 来源
     * @param tabType 个人中心目标tab id，大于0时生效
     */
    public static void openUserCenter(AbsFrameworkFragment displayPageFragment, final String fo,final int tabType) {
        // The callback needs a final reference to the fragment, so the parameter is copied into
        // this final local.
        final AbsFrameworkFragment fragment = displayPageFragment;
        // The signed-in user id is the flag handed to SingerIdQuery; whatever Long that query
        // passes to the callback is what openUserCenterPage uses to choose the page.
        AppNavigator.runWithFragment(fragment, EnvironmentHelper.getUserId(), new Action1<Long>() {
            @Override
            public void call(Long userId) {
                handleResult(userId);
            }

            public void handleResult(Long userId) {
                openUserCenterPage(fragment, userId, fo,tabType);
            }
        });
    }

    /**
     * Builds the user-center bundle and chooses the target page from the userId delivered by the
     * query.
     */
    private static void openUserCenterPage(AbsFrameworkFragment fragment, long userId, String fo, int tabType) {
        Bundle bundle = new Bundle();
        // guest_user_id always carries the signed-in id from EnvironmentHelper, not the userId
        // argument.
        bundle.putLong("guest_user_id", EnvironmentHelper.getUserId());
        bundle.putString("user_info_source_page", fo);
        // Only positive tab ids are forwarded; for example tabType 3 sets extra_ucenter_jump_tab
        // to 3, while 0 or Integer.MIN_VALUE leaves it unset.
        if (tabType > 0) {
            bundle.putInt("extra_ucenter_jump_tab", tabType);
        }
        // A positive id, e.g. 12345, opens SingerDetailFragment with singer_id_search 12345; 0 or
        // a negative id opens NewestUserCenterMainFragment with no singer id.
        if (userId > 0) {
            bundle.putLong("singer_id_search", userId);
            PageRouter.getInstance().startFragment("kugou@common@SingerDetailFragment", bundle);
        } else {
            PageRouter.getInstance().startFragment("kugou@common@NewestUserCenterMainFragment", bundle);
        }
    }


    /**
     * Uses whichever fragment ActivityLauncher reports as current; otherwise identical to
     * runWithFragment.
     */
    public static void runWithCurrentFragment(long flag, Action1<Long> callback){
        runWithFragment(ActivityLauncher.getCurrentFragment(),flag,callback);
    }

    /**
     * Delegates entirely to SingerIdQuery.query; when and with what value the callback runs is
     * decided there.
     */
    public static void runWithFragment(AbsFrameworkFragment fragment, long flag, Action1<Long> callback){
        SingerIdQuery.query(fragment, flag, callback);
    }
}
