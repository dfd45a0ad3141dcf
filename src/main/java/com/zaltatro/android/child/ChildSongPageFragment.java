/*
 * Song tab page on ChildrenMusicFragment that puts a ChildInfoCard in the title bar, swaps it for
 * the login view while young mode is on, pushes baby information into the web page and applies
 * gray filters. Gray handling has two parts: refreshGrayMode grays this page's own view, tracked
 * by isHomeGray, and applyGrayMode grays the activity's shared bottom tab and playing bar, tracked
 * by isPlayingBarGray. Resume paths refresh the state and apply it as visible, pause paths apply
 * it as not visible, and setUserVisibleHint passes the new hint through.
 */
package com.zaltatro.android.child;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.android.app.flexowebview.event.FlexoWebEvent;
import com.zaltatro.android.app.setting.SettingChangedEvent;
import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.children.ChildrenMusicFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.widget.KGSlideMenuSkinLayout;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.base.graymode.GrayModeManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.setting.preferences.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;

@PageId(476338112)
public class ChildSongPageFragment extends ChildrenMusicFragment {
    /**
     * Created in onViewCreated; refreshTitleBar moves its view into the title container or
     * detaches it, and onDestroy releases it.
     */
    private ChildInfoCard pageHelper;
    /**
     * Whether this page's root view currently carries the gray filter; it changes only when a view
     * exists.
     */
    private boolean isHomeGray = false;
    /**
     * Set once any filter has been put on the shared bottom tab and playing bar, so that turning
     * gray mode off later restores them.
     */
    private boolean isPlayingBarGray = false;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // pageHelper must exist before refreshTitleBar, which reads its view.
        this.pageHelper = new ChildInfoCard(this);
        refreshTitleBar();
        getTitleDelegate().getMoreView().setVisibility(View.GONE);
        getTitleDelegate().setTitleVisibility(8);
        getTitleDelegate().setMenuVisibility(0);
        getTitleDelegate().setTitleEnabled(false);
    }

    public void onEventMainThread(ChildBabyEvent childBabyEvent) {
        if (childBabyEvent != null && childBabyEvent.shouldRefresh) {
            reFresh();
        }
        // Sends baby info only on request: babyName, or a serialised BabyInfoResponse with status
        // 1 when the name is empty, goes into data as a string, and status is 1 when online and 0
        // otherwise, before the page's getBabyInfoData JavaScript function is called.
        if (childBabyEvent == null || !childBabyEvent.shouldSendBabyInfo) {
            return;
        }
        String babyInfo = ChildManager.getInstance().babyName;
        if (TextUtils.isEmpty(babyInfo)) {
            BabyInfoResponse babyInfoResponse = new BabyInfoResponse();
            babyInfoResponse.setStatus(1);
            babyInfoResponse.setError("");
            babyInfoResponse.setErrcode(0);
            babyInfo = GsonUtils2.toJson(babyInfoResponse);
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("data", babyInfo);
            payload.put("status", childBabyEvent.isOnline ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadUrl("javascript:KgWebMobileCall.getBabyInfoData(" + payload.toString() + ")");
    }

    @Override
    public void onEventMainThread(FlexoWebEvent flexoWebEvent) {
        this.webEventReceived = true;
    }

    public void onEventMainThread(SettingChangedEvent settingChangedEvent) {
        // A settings change reloads the content and rebuilds the title bar, so a change to young
        // mode is reflected there.
        reFresh();
        refreshTitleBar();
    }

    private void refreshTitleBar() {
        FragmentMenuDelegate titleDelegate = getTitleDelegate();
        View searchView = titleDelegate.getSearchView();
        View loginView = titleDelegate.getLoginView();
        // Young mode shows the login view, hides search and the container, detaches the card, then
        // checks and reskins the slide menu layout inside the login view and returns early, so no
        // exposure is reported.
        if (YoungModeManager.isYoungModeOn()) {
            loginView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            titleDelegate.getContainerLayout().setVisibility(View.GONE);
            View cardView = this.pageHelper.getView();
            if (cardView.getParent() != null) {
                ((ViewGroup) cardView.getParent()).removeView(cardView);
            }
            KGSlideMenuSkinLayout kGSlideMenuSkinLayout = (KGSlideMenuSkinLayout) loginView.findViewById(R.id.fcd);
            kGSlideMenuSkinLayout.setChecked(true);
            kGSlideMenuSkinLayout.updateSkin();
            return;
        }
        searchView.setVisibility(View.VISIBLE);
        loginView.setVisibility(View.GONE);
        FrameLayout containerLayout = titleDelegate.getContainerLayout();
        containerLayout.setVisibility(View.VISIBLE);
        View view = this.pageHelper.getView();
        // The card is removed from any current parent before addView, because a View that already
        // has a parent cannot be added again; this keeps repeated calls from failing.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        containerLayout.addView(this.pageHelper.getView());
        // svar1 is one of two labels, chosen by whether getChildSex returns -1.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20338).addParam("svar1", AppSettings.getInstance().getChildSex() == -1 ? "未填写" : "已填写"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Gray state is recomputed before it is applied, so a change in GrayModeManager is picked
        // up whenever visibility changes.
        refreshGrayMode();
        applyGrayMode(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGrayMode();
        applyGrayMode(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        applyGrayMode(false);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        refreshGrayMode();
        applyGrayMode(true);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        applyGrayMode(false);
    }

    public void refreshGrayMode() {
        GrayModeManager.getInstance().refresh();
        boolean isGrayType2 = GrayModeManager.getInstance().isGrayType2();
        if (KGLog.enabled) {
            KGLog.d("child_song_page", "refreshGrayMode: enable:" + isGrayType2 + " ,  isHomeGray:" + this.isHomeGray);
        }
        // Skips work when nothing changed. For example, gray type 2 on with isHomeGray false puts
        // filter 0.0f on the root view and sets isHomeGray to true; turning it off later puts 1.0f
        // back.
        if (isGrayType2 == this.isHomeGray) {
            return;
        }
        View view = getView();
        // With no view yet, isHomeGray stays unchanged, so the next call tries again.
        if (view != null) {
            if (isGrayType2) {
                GrayModeManager.getInstance().applyGrayFilter(view, 0.0f);
            } else {
                GrayModeManager.getInstance().applyGrayFilter(view, 1.0f);
            }
            this.isHomeGray = isGrayType2;
        }
    }

    /**
     * Grays the shared bottom tab and playing bar only while this page is visible and isVisibleToUser is true;
     * otherwise it restores them. With gray mode off, it resets them only if a filter was applied
     * before.
     */
    private void applyGrayMode(boolean isVisibleToUser) {
        if (!GrayModeManager.getInstance().isGrayType2()) {
            if (this.isPlayingBarGray) {
                GrayModeManager.getInstance().applyGrayFilter(getHomeView(), 1.0f);
                GrayModeManager.getInstance().applyGrayFilter(getPlayingBarView(), 1.0f);
                return;
            }
            return;
        }
        View homeView = getHomeView();
        View playingBarView = getPlayingBarView();
        if (homeView != null) {
            // Both must be true: onResume passes true, but if the page's hint is false the shared
            // views are still restored.
            if (isVisibleToUser && getUserVisibleHint()) {
                GrayModeManager.getInstance().applyGrayFilter(homeView, 0.0f);
                GrayModeManager.getInstance().applyGrayFilter(playingBarView, 0.0f);
            } else {
                GrayModeManager.getInstance().applyGrayFilter(homeView, 1.0f);
                GrayModeManager.getInstance().applyGrayFilter(playingBarView, 1.0f);
            }
            // Set even when the views are restored, so a later switch-off resets them again.
            this.isPlayingBarGray = true;
        }
    }

    private View getHomeView() {
        FragmentActivity activity = getActivity();
        // Returns null outside MediaActivity; while gray mode is on, applyGrayMode then skips
        // filtering.
        if (activity instanceof MediaActivity) {
            return ((MediaActivity) activity).getBottomTabView();
        }
        return null;
    }

    private View getPlayingBarView() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MediaActivity) {
            // Gives the root view of the playing bar, or null when the activity has no playing
            // bar.
            NavigationDimens playingBarView = ((MediaActivity) activity).getPlayingBarView();
            if (playingBarView != null) {
                return playingBarView.getRootView();
            }
            return null;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChildInfoCard childInfoCard = this.pageHelper;
        // pageHelper is null if the view was never created.
        if (childInfoCard != null) {
            childInfoCard.release();
        }
    }
}
