/*
 * Shows one user's profile page: a header with avatar, name, a school/IP line, a follow button and
 * fan/follow counts, above three swipeable tabs of that user's dynamics, videos and liked videos.
 * onCreate reads the user id and registers on EventBus, onViewCreated builds the title bar, the
 * collapsing-header listener, the tabs and the click handlers, and every onResume calls
 * refreshAll, which fetches the profile and reloads page 1 of each tab. The fetched profile is
 * kept in userInfo and drives the follow toggle, the tab count labels and the wording of the
 * collect/sing/read entries. Two flags allow only one profile request and one follow request in
 * flight at a time, and FollowEvent and DynamicDeletedEvent keep the header current.
 */
package com.zaltatro.android.app.video.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.video.base.BaseOnlyErrorFragment;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.entity.KGChildUserInfo;
import com.zaltatro.android.app.video.home.dynamic.MyDynamicFragment;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.app.video.player.DynamicDeletedEvent;
import com.zaltatro.android.app.video.player.FollowEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.state.EventMessage;
import com.zaltatro.android.child.ktv.entity.WebEvent;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.delegate.SwipeTabCallback;
import com.zaltatro.android.common.widget.KGPendantAvatar;
import com.zaltatro.android.mymusic.FavGuestMainFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.config.FeatureConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.uilib.widget.imageview.KGUIImageView;
import com.zaltatro.uilib.widget.layout.coor.KGUICombineScrollLayout;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

@PageId(id = 769476484)
public class GuestMineFragment extends BaseOnlyErrorFragment implements View.OnClickListener {
    /**
     * Index i here, in tabTitles and in the tab order built in onViewCreated all refer to the same
     * tab.
     */
    private String[] tabKeys = new String[]{
            "guest_mine_dynamic",
            "guest_mine_video",
            "guest_mine_like_video"
    };
    /**
     * Each title is two characters, so refreshTabCounts starts its smaller count text at index 3,
     * just past the title and the separating space; a title of another length would shift where
     * that span begins.
     */
    private String[] tabTitles = new String[]{
            "动态",
            "视频",
            "喜欢"
    };

    private MyDynamicFragment dynamicFragment;
    private MyVideoFragment videoFragment;
    private MyLikeVideoFragment likeVideoFragment;

    private KGUIImageView backgroundImage;
    private View headerView;

    private KGPendantAvatar avatarView;
    private TextView nameView;
    private TextView schoolView;
    private TextView followButton;

    private TextView followCountView;
    private TextView fansCountView;

    private TextView collectTab;
    private TextView singTab;
    private TextView readTab;

    /**
     * Read from the fragment arguments in onCreate; Bundle.getLong yields 0 when "user_id" is
     * absent.
     */
    private long userId;
    /**
     * Null until the first successful profile load; toggleFollow does nothing while it is null,
     * and handleError shows the error page only while it is null, so a failed refresh after a good
     * load keeps the old data on screen.
     */
    private KGChildUserInfo userInfo;
    /**
     * Set before a profile request and cleared in both its success and error callbacks; while set,
     * loadUserInfo and refreshAll return at once.
     */
    private boolean loadingUserInfo;
    /**
     * Set when a follow request is sent and cleared in either callback, so taps made while a
     * request is pending are dropped.
     */
    private boolean followRequesting;

    @Override
    public String getPageFoTag() {
        return "(" + userId + ")客态页";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getLong("user_id");
        // Paired with the unregister in onDestroy; the onEventMainThread methods below receive
        // events between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qp, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The swipe and title delegates used for the rest of this method are enabled and
        // initialised here, before any getSwipeDelegate or getTitleDelegate call.
        enableSwipeDelegate(new SwipeTabCallback());
        enableTitleDelegate();
        initDelegates();

        // A transparent bar with white text and back icon lets the header image show through; the
        // title's alpha is then driven by the scroll listener below.
        getTitleDelegate().setTitleBarBackgroundColor(0);
        getTitleDelegate().getMenuButton().setVisibility(View.GONE);
        getTitleDelegate().hideTitleExtras();
        getTitleDelegate().getTitleTextView().setTextColor(Color.WHITE);
        getTitleDelegate().getBackButton().setColorFilter(Color.WHITE);
        getTitleDelegate().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                finish();
            }
        });

        backgroundImage = (KGUIImageView) findViewById(R.id.f1m);
        headerView = findViewById(R.id.yg);

        KGUICombineScrollLayout combineScrollLayout = (KGUICombineScrollLayout) findViewById(R.id.f1w);
        combineScrollLayout.setHeaderOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int headerHeight;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Zero means the expanded image height has not been captured yet, so this runs
                // only on the first callback; after it the image height is set through layout
                // params.
                if (headerHeight == 0) {
                    headerHeight = backgroundImage.getHeight();
                    backgroundImage.setWHRatio(0);
                }
                ViewGroup.LayoutParams lp = backgroundImage.getLayoutParams();
                // verticalOffset is 0 when fully expanded and grows negative while collapsing;
                // with headerHeight 600 and offset -200 the image becomes 400 tall, but if
                // headerView's bottom is 450 the clamp keeps it at 450.
                int newHeight = headerHeight + verticalOffset;
                if (newHeight < headerView.getBottom()) {
                    newHeight = headerView.getBottom();
                }
                // Layout params are reassigned only when the height changes, so scroll callbacks
                // with no change cause no relayout.
                if (lp.height != newHeight) {
                    lp.height = newHeight;
                    backgroundImage.setLayoutParams(lp);
                }
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // With offset -150 and a total scroll range of 300 the title alpha is 0.5; it
                // reaches 1 when the bar is fully collapsed.
                float alpha = Math.abs(verticalOffset * 1.0f) / totalScrollRange;
                getTitleDelegate().getTitleTextView().setAlpha(alpha);
            }
        }, false);

        // Tabs are added in the order 0, 1, 2 to match tabKeys and tabTitles; each child fragment
        // gets the same "key_bi_fo" and "user_id" arguments.
        SwipeDelegate.TabBuilder swipeBuilder = new SwipeDelegate.TabBuilder();

        /*动态**/
        dynamicFragment = createDynamicFragment();
        swipeBuilder.addTab(dynamicFragment, "0", tabKeys[0]);

        /*视频**/
        videoFragment = new MyVideoFragment();
        Bundle videoArgs = new Bundle();
        videoArgs.putString("key_bi_fo", getBIFoStr());
        videoArgs.putLong("user_id", userId);
        videoFragment.setArguments(videoArgs);
        swipeBuilder.addTab(videoFragment, "1", tabKeys[1]);

        /*喜欢**/
        likeVideoFragment = new MyLikeVideoFragment();
        Bundle likeArgs = new Bundle();
        likeArgs.putString("key_bi_fo", getBIFoStr());
        likeArgs.putLong("user_id", userId);
        likeVideoFragment.setArguments(likeArgs);
        swipeBuilder.addTab(likeVideoFragment, "2", tabKeys[2]);


        getSwipeDelegate().setArcTabEnabled(true);
        getSwipeDelegate().getTabView().setBottomLineVisible(false);
        // With three pages, a limit of 2 keeps every tab fragment retained from any selected page.
        getSwipeDelegate().setOffscreenPageLimit(2);
        getSwipeDelegate().setTabs(swipeBuilder, 0);
        getSwipeDelegate().setSmoothScroll(true);
        getSwipeDelegate().getTabView().setBackgroundColor(Color.TRANSPARENT);
        getSwipeDelegate().getTabView().tabTextSize = 16;
        // These first titles carry no counts; refreshTabCounts replaces them once the profile
        // arrives.
        getSwipeDelegate().getTabView().setTabTitles(Arrays.asList(tabTitles));
        getSwipeDelegate().getTabView().setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                // Moves the pager to the tapped tab and reports that tab's title.
                getSwipeDelegate().getViewPager().setCurrentItem(i, true);

                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20156)
                        .put("svar1", tabTitles[i]));
            }
        });

        ((SwipeArcTabView) getSwipeDelegate().getTabView()).setIndicatorColor(getResources().getColor(R.color.skin_headline_text));

        // Starts on the dynamics tab without animation.
        getSwipeDelegate().selectTab(0, false);

        avatarView = (KGPendantAvatar) view.findViewById(R.id.g17);

        nameView = (TextView) view.findViewById(R.id.che);
        schoolView = (TextView) view.findViewById(R.id.g18);
        followButton = (TextView) view.findViewById(R.id.g16);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                toggleFollow();
            }
        });

        // Every header entry is routed through onClick to handleClick; both a count text and its
        // surrounding view are registered, so tapping either opens the same list.
        findViewById(R.id.g19).setOnClickListener(this);

        findViewById(R.id.g1b).setOnClickListener(this);
        fansCountView = (TextView) findViewById(R.id.g1a);
        fansCountView.setOnClickListener(this);

        findViewById(R.id.g1d).setOnClickListener(this);
        followCountView = (TextView) findViewById(R.id.g1c);
        followCountView.setOnClickListener(this);

        collectTab = ((TextView) findViewById(R.id.g1m));
        collectTab.setOnClickListener(this);

        singTab = ((TextView) findViewById(R.id.g1j));
        singTab.setOnClickListener(this);

        readTab = ((TextView) findViewById(R.id.g1l));
        readTab.setOnClickListener(this);

        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20134).put("svar1", "客态"));
    }

    /**
     * key_is_master is true when the profile id equals the current user id; unlike isSelf, this
     * comparison does not check login state.
     */
    private MyDynamicFragment createDynamicFragment() {
        MyDynamicFragment dynamicFragment = new MyDynamicFragment();
        Bundle dynamicArgs = new Bundle();
        dynamicArgs.putString("key_bi_fo", getBIFoStr());
        dynamicArgs.putLong("user_id", userId);
        dynamicArgs.putBoolean("key_is_master", userId == UserEnvironment.getUserId());
        dynamicFragment.setArguments(dynamicArgs);
        return dynamicFragment;
    }

    /**
     * Guards run in order: no profile yet means nothing happens, a logged-out user is sent to
     * login with no request, and a pending request drops the tap. The button is not changed here;
     * the FollowEvent posted on success reaches onEventMainThread below, which reloads the profile
     * and so calls updateFollowButton.
     */
    private void toggleFollow() {
        if (userInfo == null) return;
        if (!UserEnvironment.isLogin()) {
            AppNavigator.openLogin(getActivity());
            return;
        }
        if (followRequesting) {
            return;
        }
        followRequesting = true;

        // Captured before the request so both callbacks see the state at the time of the tap.
        final int isFollowed = userInfo.is_follow ? 1 : 0;

        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20156).put("svar1", isFollowed == 0 ? "添加关注" : "取消关注"));

        BaseCallback<BaseResponse> onFollow = new BaseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                trackTabAction("关注", isFollowed == 0 ? "成功" : "取消");

                // Carries true when this request was a follow, false when it was an unfollow.
                EventBus.getDefault().post(new FollowEvent(userId, isFollowed == 0));

                WebEvent webEvent = WebEvent.createFollow(String.valueOf(userId), isFollowed != 0 ? 1 : 0);
                EventBus.getDefault().post(new EventMessage(new Gson().toJson(webEvent)));

                followRequesting = false;
            }

            @Override
            public void handleError(int errorCode, String errorMessage) {
                super.handleError(errorCode, errorMessage);
                followRequesting = false;
            }
        };

        // 1 ^ isFollowed sends the opposite of the current state: 0 (not following) sends 1, and 1
        // (following) sends 0.
        VideoApi.getInstance().follow(userId, 1 ^ isFollowed).enqueue(onFollow);
    }

    /**
     * On success fills the header, tab counts, follow button and entry labels from the response,
     * then shows the tabs and content and ends the loading state.
     */
    private void loadUserInfo() {
        if (loadingUserInfo) return;
        loadingUserInfo = true;

        VideoApi.getInstance().getUserProfile(userId).enqueue(new BaseCallback<BaseResponse<KGChildUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<KGChildUserInfo> resp) {
                loadingUserInfo = false;
                userInfo = resp.data;

                fansCountView.setText(NumberFormatUtils.formatCount(userInfo.fans_num));
                followCountView.setText(NumberFormatUtils.formatCount(userInfo.follow_num));

                getTitleDelegate().setTitle((CharSequence) CommUserInfo.getNickname(userInfo.nick_name, userId));
                findViewById(R.id.g19).setVisibility(userInfo.is_vip == 1 ? View.VISIBLE : View.GONE);
                if (userInfo.is_vip == 1) {
                    StatisticsReporter.report(
                            new TypedTraceRecord(StatEventRegistry.EXPOSURE_20286).put("source", "我的页客态"));
                }
                // With both parts the line is the school name, a full-width comma, the IP-location
                // label and the location; with only one part, that part alone; with neither,
                // schoolView is hidden.
                StringBuilder schoolName_IP = new StringBuilder();
                if (!TextUtils.isEmpty(userInfo.school_name)) {
                    schoolName_IP.append(userInfo.school_name);
                }

                String addr = userInfo.getIPLocation();
                // The IP part is added only when the feature flag is on and the location is
                // non-empty.
                if (FeatureConfig.isIpLocationEnabled()) {
                    if (!TextUtils.isEmpty(addr)) {
                        if (!TextUtils.isEmpty(schoolName_IP))
                            schoolName_IP.append("，");
                        schoolName_IP.append("IP属地：");
                        schoolName_IP.append(addr);
                    }
                }

                if (TextUtils.isEmpty(schoolName_IP)) {
                    schoolView.setVisibility(View.GONE);
                } else {
                    schoolView.setVisibility(View.VISIBLE);
                    schoolView.setText(schoolName_IP);
                }

                nameView.setText(CommUserInfo.getNickname(userInfo.nick_name, userId));
                avatarView.setAvatarSrc(userInfo.user_avatar);
                avatarView.setPendantSrcUrl(userInfo.getPendant());

                refreshTabCounts(userInfo);

                // Both may have been hidden by an earlier failed load, so they are shown again
                // here.
                getSwipeDelegate().getTabView().setVisibility(View.VISIBLE);
                getContent().setVisibility(View.VISIBLE);

                updateFollowButton();

                // isSelf requires login, so a logged-out viewer always sees the "TA" wording.
                if (isSelf()) {
                    collectTab.setText("我的收藏");
                    singTab.setText("我的唱歌");
                    readTab.setText("我的朗读");
                } else {
                    collectTab.setText("TA的收藏");
                    singTab.setText("TA的唱歌");
                    readTab.setText("TA的朗读");
                }
                findViewById(R.id.g1_).setVisibility(View.VISIBLE);

                onLoading(false);
            }

            @Override
            public void handleError(int errorCode, String errorMessage) {
                // Loading ends either way, but the error page replaces the content only when no
                // profile has been loaded before.
                onLoading(false);
                if (userInfo == null) {
                    onFail(true, errorMessage);
                    getSwipeDelegate().getTabView().setVisibility(View.INVISIBLE);
                }
                loadingUserInfo = false;
            }
        });
    }

    /**
     * For a title of "视频" and a formatted count of "12" the label is "视频 12", with characters 3 to
     * the end drawn at 13dp; SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end take the same
     * size. counts follows the tabTitles order.
     */
    private void refreshTabCounts(KGChildUserInfo userInfo) {
        if (userInfo == null) return;
        String dynamicCount = NumberFormatUtils.formatCount(userInfo.dynamic_num);
        String videoCount = NumberFormatUtils.formatCount(userInfo.video_num);
        String likeCount = NumberFormatUtils.formatCount(userInfo.favorite_num);
        String[] counts = new String[]{dynamicCount, videoCount, likeCount};
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            SpannableString content = new SpannableString(title + " " + counts[i]);
            content.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(getContext(), 13)),
                    3, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            getSwipeDelegate().getTabView().setTabTitle(i, content);
        }
    }

    /**
     * True only for a logged-in user viewing their own profile.
     */
    private boolean isSelf() {
        return UserEnvironment.isLogin() && userId == UserEnvironment.getUserId();
    }

    /**
     * Runs from onResume and retry. While a profile load is in flight the whole refresh is
     * skipped, tab lists included; otherwise page 1 of all three tabs is reloaded along with the
     * profile.
     */
    private void refreshAll() {
        if (loadingUserInfo) return;
        loadUserInfo();
        dynamicFragment.loadPage(1);
        likeVideoFragment.loadPage(1);
        videoFragment.loadPage(1);
    }

    /**
     * Called only from the profile success callback, after userInfo is set. The button is hidden
     * on the user's own profile, and its text and colour follow is_follow.
     */
    private void updateFollowButton() {
        followButton.setVisibility(isSelf() ? View.GONE : View.VISIBLE);

        String followText = userInfo.is_follow ? "已关注" : "+ 关注";
        if (!userInfo.is_follow) {
            followButton.setTextColor(getResources().getColor(R.color.cj));
        } else {
            followButton.setTextColor(getResources().getColor(R.color.cs));
        }
        followButton.setText(followText);
    }

    /**
     * Dispatches header clicks by view id; the sing and read entries open web pages with the
     * profile id embedded in the path, and the collect entry passes the id and, when known, the
     * nickname.
     */
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.g6g:// 获赞
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20156).put("svar1", "获赞"));
                CategoryNavigator.openLikeList(v.getContext(), userId, getPageFoTag());
                break;
            case R.id.g19:// 会员标识
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20289).put("source", "我的页客态"));
                NavigationUtils.openVipPage(getContext(), 2, 2);
                break;
            case R.id.g1a: // 粉丝
            case R.id.g1b: // 粉丝组件
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20156).put("svar1", "粉丝"));
                CategoryNavigator.openFansList(v.getContext(), userId, getPageFoTag());
                break;
            case R.id.g1c: // 关注
            case R.id.g1d: // 关注组件
                StatisticsReporter
                        .report(new TypedTraceRecord(StatEventRegistry.CLICK_20156).put("svar1", "关注"));
                CategoryNavigator.openFocusList(v.getContext(), userId, getPageFoTag());
                break;
            case R.id.g1j:
                ChildManager.openWebPage("https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2Fmobile%2Fsing%2Fhome%2F" + userId + "%3Floading%3D1", "个人主页", false);
                trackTabAction("TA的唱歌", "");
                break;
            case R.id.g1l:
                ChildManager.openWebPage("https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2Fmobile%2Fread%2Fhome%2F" + userId + "%3Floading%3D1", "个人主页", false);
                trackTabAction("TA的朗读", "");
                break;
            case R.id.g1m:
                Bundle bundle = new Bundle();
                bundle.putLong("key_guest_userid", userId);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.nick_name)) {
                    bundle.putString("key_guest_name", userInfo.nick_name);
                }
                ActivityLauncher.startFragment(FavGuestMainFragment.class, bundle);
                trackTabAction("TA的收藏", "");
                break;
        }
    }

    /**
     * Reports only when viewing someone else's profile; param3 goes into "svar3".
     */
    private void trackTabAction(String svar, String param3) {
        if (!isSelf()) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20209).put("svar1", svar).put("svar3", param3));
        }
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reported on every resume, then the page data is reloaded so it stays current after
        // returning from other screens.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20155));

        refreshAll();
    }

    @Override
    public View getContent() {
        // loadUserInfo makes this pager visible on success, and handleError hides only the tab
        // strip.
        return getSwipeDelegate().getViewPager();
    }

    @Override
    public void retry() {
        refreshAll();
    }

    public void onEventMainThread(FollowEvent event) {
        // This fragment posts FollowEvent itself after a successful follow toggle, so this reload
        // is also what refreshes the follow button and fan count; events for other user ids are
        // ignored.
        if (userId == event.userId) {
            loadUserInfo();
        }
    }

    public void onEventMainThread(DynamicDeletedEvent event) {
        if (userInfo != null) {
            // Updates the dynamics count locally without a request, clamped at 0; ignored before
            // the profile has loaded.
            userInfo.dynamic_num = Math.max(0, userInfo.dynamic_num - 1);
            refreshTabCounts(userInfo);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        // Tracking failures are swallowed so the click is always handled.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }
}
