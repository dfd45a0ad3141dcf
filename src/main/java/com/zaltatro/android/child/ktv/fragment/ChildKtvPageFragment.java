/*
 * Singing section of the combined screen: a tabbed course page with five tabs for following, hot
 * chart, recommended, same city and sing lists. The base class asks it for tab count, titles,
 * sources and fragments, and it opens on the hot chart tab. On view creation it reports the
 * default tab and spaces the tab labels. When a config switch allows, it also shows a PK entry
 * image that opens the PK song picker. The image load target is started and stopped by both
 * Android and fragment lifecycle callbacks. Each fragment resume asks the server for new followed
 * works, and a positive count flags the following tab with a red dot that selecting that tab
 * clears.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.city.CityOpusListFragment;
import com.zaltatro.android.child.content.follow.FollowOpusListFragment;
import com.zaltatro.android.child.content.hot.HotSongFragment;
import com.zaltatro.android.child.content.recommend.RecommendFragment;
import com.zaltatro.android.child.content.sing.SingListFragment;
import com.zaltatro.android.child.ktv.entity.NewFollowOpusNum;
import com.zaltatro.android.child.pk.PkSongSelectFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.ktv.android.common.constant.KtvConfigKeys;

/**
 * 唱歌-页面页
 */
@PageId(id = 769476486)
public class ChildKtvPageFragment extends BaseCourseFragment {
    /**
     * Tab order here fixes the positions used everywhere else: createTabFragment,
     * getDefaultTabIndex, reportTabStat and the red dot on tab 0 all rely on it.
     */
    private TabInfo[] tabInfos = new TabInfo[]{
            new TabInfo(0, "关注", "mine_tab_ktv_follow"),
            new TabInfo(1, "热歌排行", "mine_tab_ktv_hot"),
            new TabInfo(2, "推荐作品", "mine_tab_ktv_recommend"),
            new TabInfo(3, "同城作品", "mine_tab_ktv_same_city"),
            new TabInfo(4, "唱歌单", "mine_tab_ktv_sing_list")};

    /**
     * Held so the lifecycle methods can start and stop the PK image request; it stays null when
     * the switch hides the image.
     */
    private GlideDrawableImageViewTarget glideTarget;

    @Override
    int getTabCount() {
        return tabInfos.length;
    }

    @Override
    AbsFrameworkFragment createTabFragment(int tabPosition) {
        // Position 2, the recommended tab, shares the default branch, so any unknown position also
        // gets a RecommendFragment.
        switch (tabPosition) {
            case 0:
                return new FollowOpusListFragment();
            case 1:
                return new HotSongFragment();
            case 3:
                return new CityOpusListFragment();
            case 4:
                return new SingListFragment();
            case 2:
            default:
                return new RecommendFragment();
        }
    }

    @Override
    String getTabTitle(int position) {
        return tabInfos[position].title;
    }

    @Override
    String getTabSource(int position) {
        return tabInfos[position].tag;
    }

    @Override
    int getBannerPosition() {
        return 4;
    }

    @Override
    protected int getDefaultTabIndex() {
        // Index 1 opens the hot chart tab first.
        return 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports the default tab once on creation; later tabs are reported from onPageSelected.
        reportTabStat(getDefaultTabIndex());
        SwipeTabView swipeTabView = getSwipeTabView();
        // 8 dp converted to pixels is applied as both the left and right margin of every tab
        // label.
        int space = DisplayUtils.dip2px(getContext(), 8.0F);
        for (int i = 0; i < swipeTabView.getItemCount(); i++) {
            TextView tabItemView = swipeTabView.getTabTextView(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabItemView.getLayoutParams();
            params.leftMargin = params.rightMargin = space;
            tabItemView.setLayoutParams(params);
        }
        // The switch defaults to true, so the PK entry shows unless the config turns it off.
        boolean isShow = ConfigManager.getInstance().getBooleanOrDefault(
                KtvConfigKeys.CHILD_SING_PK_SWITCH, true);
        if (isShow) {
            final ImageView mSingPkImageView = (ImageView) view.findViewById(R.id.g20);
            try {
                mSingPkImageView.setVisibility(View.VISIBLE);
                String url = "https://images.example/894d31386cd0317394f965743112c7ca.webp";
                // The target is kept in glideTarget so that onResume, onPause and the fragment
                // lifecycle methods can start and stop this request.
                Glide.with(this).load(url)
                        .into(glideTarget = new GlideDrawableImageViewTarget(mSingPkImageView) {

                            @Override
                            public void onResourceReady(
                                    GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                // Sets the drawable on the view again after the base target has
                                // handled it.
                                mSingPkImageView.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // On failure a bundled drawable replaces the remote image, and the
                                // view stays visible.
                                mSingPkImageView.setImageResource(R.drawable.d9y);
                                mSingPkImageView.setVisibility(View.VISIBLE);
                            }
                        });
            } catch (Exception | OutOfMemoryError e) {
                // An exception or an out-of-memory error while starting the load falls back to the
                // same bundled drawable.
                e.printStackTrace();
                mSingPkImageView.setImageResource(R.drawable.d9y);
                mSingPkImageView.setVisibility(View.VISIBLE);
            }

            mSingPkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    openPkSongSelect(v);
                }

                public void openPkSongSelect(View v) {
                    // Rapid repeated taps are ignored, so a burst of taps opens the picker only
                    // once.
                    if (DisplayUtil.isFastClick()) {
                        return;
                    }
                    // Opens the PK song picker with null arguments, then reports the click.
                    ActivityLauncher.startFragment(PkSongSelectFragment.class,
                            null, true);
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20327));
                }
            });
        }
    }

    @Override
    protected int getTabId() {
        return 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (glideTarget != null) {
            glideTarget.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (glideTarget != null) {
            glideTarget.onStop();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (glideTarget != null) {
            glideTarget.onStop();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (glideTarget != null) {
            glideTarget.onStart();
        }
        // Only logged-in users trigger the new-follow count request.
        if (com.zaltatro.common.environment.EnvironmentHelper.isLogin()) {
            VideoApi.getService().getNewMsgCount()
                    .enqueue(new BaseCallback<BaseResponse<NewFollowOpusNum>>() {
                        @Override
                        public void onSuccess(BaseResponse<NewFollowOpusNum> response) {
                            // The red dot goes on the following tab only if another tab is showing
                            // and there is at least one new followed work; for example, a count of
                            // 2 while on the hot chart tab shows the dot.
                            if (getViewPager().getCurrentItem() != 0 && response.data.follow_song > 0) {
                                getSwipeTabView().showTabRedPoint(0, true);
                            }
                        }

                        // Errors leave the red dot as it was.
                        @Override
                        public void handleError(int code, String s) {

                        }
                    });
        }
    }

    public void onPageSelected(int position, boolean byManual) {
        // Calls super.onTabSelected rather than this class's override, which itself calls this
        // method, so the two do not loop.
        super.onTabSelected(position, byManual);
        if (position == 0) {
            // Selecting the following tab clears its red dot.
            getSwipeTabView().showTabRedPoint(0, false);
        }
        reportTabStat(position);
    }

    @Override
    String getCategoryName() {
        return "唱歌";
    }

    @Override
    int getPageType() {
        return 1;
    }

    protected void reportTabStat(int position) {
        // Position 3, the same-city tab, is never reported; other tabs send the category name and
        // their tab title.
        if (position != 3) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20171)
                    .addParam("source", getCategoryName())
                    .addParam("svar2", getTabTitle(position)));
        }
    }

    @Override
    public void onTabSelected(int position, boolean byManual) {
        try {
            // Tracking errors are caught so the selection handling below still runs.
            DataCollector.getInstance().trackEvent((Object) this);
        } catch (Throwable e) {
        }
        onPageSelected(position, byManual);
    }

    /**
     * Pairs a tab title with its source tag, looked up by position through tabInfos.
     */
    private static class TabInfo {
        int position;
        String title;
        String tag;

        public TabInfo(int position, String title, String tag) {
            this.position = position;
            this.title = title;
            this.tag = tag;
        }
    }
}
