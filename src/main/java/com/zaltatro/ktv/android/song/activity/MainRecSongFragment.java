/*
 * Hosts the recommended songs page inside a tab. It shows a loading or error view, resolves a
 * loader asynchronously, then creates one child fragment by reflection and adds it to its content
 * area. Once the child is added, pull-to-refresh, scroll, visibility and lifecycle calls are
 * forwarded to it. Until then, pageUnselected stands in for the top check. Selecting the page
 * starts a load if no added child exists, and it enables swiping only while the page is selected.
 * The parent-notify methods reach a MainTabHost parent only when the feature switch is on.
 */
package com.zaltatro.ktv.android.song.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.common.R;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.ktv.android.common.widget.KtvEmptyView;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;
import com.zaltatro.ktv.android.dynamic.KtvSwipeBaseFragment;
import com.zaltatro.ktv.android.dynamic.helper.EmptyViewHelper;
import com.zaltatro.ktv.android.main.activity.MainTabHost;
import com.zaltatro.ktv.android.main.activity.PullRefreshTab;
import com.zaltatro.ktv.framework.common.util.FeatureSwitch;
import com.zaltatro.ktv.loader.DaoProvider;
import com.zaltatro.ktv.loader.KtvTargetLoader;
import com.zaltatro.ktv.statistics.KtvStatistics;

/**
 * 推荐歌曲页的容器，加载子Fragment并把生命周期转发给它
 */

@PageId(id = 143059321)
public class MainRecSongFragment extends KtvSwipeBaseFragment implements ScrollableHelper.ScrollableContainer, PullRefreshTab {
    /**
     * Shows loading while the child is resolved and an error with retry on failure. It is hidden
     * once the content area is visible.
     */
    private KtvEmptyView emptyView;
    private View contentView;
    /**
     * Created once and then kept. It is reset to null only when creation fails before it was
     * added, so a retry builds a fresh one.
     */
    private KtvSwipeBaseFragment childFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ktv_main_song_rec_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Logs a click event unless the parent host reports tab type 2. No event is sent when the
        // parent is not a MainTabHost.
        if(getParentFragment() instanceof MainTabHost && ((MainTabHost)getParentFragment()).getCurrentTabType()!= 2){
            KtvStatistics.onEvent(context, "ktv_recommend_song_click");
        }
        // Swiping starts disabled. It is posted to run after the current pass, and onPageSelected
        // later sets it to match the selection.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getDelegate() != null) {
                    getDelegate().setSwipeEnabled(false);
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase<KtvScrollableLayout> refreshView) {
        // Refresh reaches the child only if it is added and implements PullRefreshTab. Otherwise
        // the call does nothing.
        if(childFragment != null && childFragment.isAdded() && childFragment instanceof PullRefreshTab){
            ((PullRefreshTab)childFragment).onRefresh(refreshView);
        }
    }

    @Override
    public boolean isAtTop() {
        if(childFragment != null && childFragment.isAdded() && childFragment instanceof PullRefreshTab){
            return ((PullRefreshTab)childFragment).isAtTop();
        }
        // With no usable child, an unselected page counts as being at the top, and a selected one
        // does not.
        return pageUnselected;
    }

    @Override
    public void onRefreshComplete() {
        if(childFragment != null && childFragment.isAdded() && childFragment instanceof PullRefreshTab){
            ((PullRefreshTab)childFragment).onRefreshComplete();
        }
    }

    @Override
    public boolean hasKtvMiniBar() {
        return false;
    }

    /**
     * Does nothing when the feature switch is off or the parent is not a MainTabHost. The same
     * guard applies to notifyParentRefresh and notifyParentUpdate.
     */
    public void setParentTab(String prevTab) {
        if (FeatureSwitch.isEnabled()){
            if(getParentFragment() instanceof MainTabHost){
                ((MainTabHost)getParentFragment()).setPrevTab(prevTab);
            }
        }
    }
    public void notifyParentRefresh() {
        if (FeatureSwitch.isEnabled()){
            if(getParentFragment() instanceof MainTabHost){
                ((MainTabHost)getParentFragment()).refresh();
            }
        }
    }

    @Override
    public void scrollToHead() {
        KGLog.debug("MainRecSongFragment","scrollToHead");
        if(childFragment!=null && childFragment.isAdded()){
            childFragment.scrollToHead();
        }
    }

    public void onPageSelected(final boolean selected) {
        KGLog.debug("MainRecSongFragment","onPageSelected");
        // Stored first so that isAtTop gives the right answer while the child is still missing.
        pageUnselected = !selected;
        if(selected){
            KtvStatistics.onEvent(context, "ktv_recommend_song_click");
        }
        // If the child is missing or not yet added, this starts another load, which shows the
        // loading view again.
        if(childFragment != null && childFragment.isAdded()){
            childFragment.onVisibilityChanged(selected);
        }else{
            loadChildFragment();
        }
        // In this class hasMenu returns false, so on selection this fragment always becomes the
        // delegate's current fragment, the menu is hidden and the title bar is refreshed.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getDelegate() != null) {
                    getDelegate().setSwipeEnabled(selected);
                }
                if (!hasMenu()) {
                    if (selected) {
                        if (getDelegate() != null) {
                            getDelegate().setCurrentFragment(MainRecSongFragment.this);
                            getDelegate().setMenuVisible(false);
                            getDelegate().refreshTitleBar();
                        }
                    }
                }
            }
        });
    }

    private void initViews(View view) {
        emptyView = (KtvEmptyView) view.findViewById(R.id.ktv_empty_view);
        EmptyViewHelper.init(getParentFragment(), context, emptyView);
        contentView = view.findViewById(R.id.ktv_fragment_content);
        // Hidden until a child fragment is shown in it, so only the empty view is visible while
        // loading.
        contentView.setVisibility(View.GONE);
        loadChildFragment();
        emptyView.setErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking errors are swallowed so that the retry below still runs.
                try{
                    DataCollector.getInstance().trackClick(v);
                }catch (Throwable t){
                }
                reload(v);
            }

            public void reload(View v) {
                loadChildFragment();
            }
        });
    }

    private void loadChildFragment() {
        // Each outcome replaces the loading state: the error view on failure, or the hidden empty
        // view on success.
        emptyView.showLoading();
        KtvTargetLoader.load("MainRecSongFragment").subscribe(new rx.Subscriber<DaoProvider>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                emptyView.setErrorMessage("页面加载失败,点击重试");
                emptyView.showError();
            }

            @Override
            public void onNext(DaoProvider provider) {
                createChildFragment(provider);
            }

            private void createChildFragment(DaoProvider provider) {
                try{
                    // Any exception from the class lookup or from newInstance falls into the catch
                    // below.
                    Class<? extends KtvSwipeBaseFragment> clz =  provider.getKtvTarget().getKtvBaseFragmentClass("SongsNewRecFragment");
                    // When a child already exists, for example from an earlier load or a retry, it
                    // is not added again. Only the content is revealed.
                    if(childFragment==null){
                        childFragment = clz.newInstance();
                        showChildFragment();
                    }else{
                        contentView.setVisibility(View.VISIBLE);
                        emptyView.hideAllView();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A child that is already added is kept because its view is live. One that
                    // never got added is cleared so the next retry creates it again.
                    if(childFragment != null && !childFragment.isAdded()){
                        childFragment = null;
                    }
                    emptyView.setErrorMessage("页面加载失败,点击重试");
                    emptyView.showError();
                }
            }
        });
    }

    private void showChildFragment() {
        if(childFragment != null){
            // The content is made visible and the empty view hidden around the transaction.
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the risk of the add being lost on restore.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.ktv_fragment_content, childFragment);
            ft.show(childFragment);
            contentView.setVisibility(View.VISIBLE);
            ft.commitAllowingStateLoss();
            emptyView.hideAllView();
        }
    }

    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        KGLog.debug("MainRecSongFragment","onFragmentFirstStart");
        // The first start counts as selected, so isAtTop no longer treats the page as unselected.
        pageUnselected = false;
        if(childFragment != null && childFragment.isAdded()){
            childFragment.onFragmentFirstStart();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        KGLog.debug("MainRecSongFragment","onFragmentResume");
        // Like the other lifecycle forwards, this skips a child that is not yet added, so a child
        // attached later misses the earlier calls.
        if(childFragment != null && childFragment.isAdded()){
            childFragment.onFragmentResume();
        }
    }

    public void notifyParentUpdate() {
        if(!FeatureSwitch.isEnabled())return;
        if(getParentFragment() instanceof MainTabHost){
            ((MainTabHost)getParentFragment()).update();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        KGLog.debug("MainRecSongFragment","onFragmentPause");
        if(childFragment != null && childFragment.isAdded()){
            childFragment.onFragmentPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KGLog.debug("MainRecSongFragment","onDestroyView");
        if(childFragment != null && childFragment.isAdded()){
            // The child's onDestroyView is called directly here, in addition to whatever its own
            // fragment manager does.
            childFragment.onDestroyView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        KGLog.debug("MainRecSongFragment","onHiddenChanged:"+hidden);
        if(childFragment != null && childFragment.isAdded()){
            childFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public View getScrollableView() {
        // Unlike the other forwards, this does not check isAdded. It returns null when there is no
        // child or when the child is not a scrollable container.
        if(childFragment instanceof ScrollableHelper.ScrollableContainer){
            return ((ScrollableHelper.ScrollableContainer)childFragment).getScrollableView();
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        KGLog.debug("MainRecSongFragment","setUserVisibleHint:"+isVisibleToUser);
        if(childFragment != null && childFragment.isAdded()){
            childFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void setTabType(int type) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        try{
            // Page tracking failures are swallowed so that onPageSelected always runs on a
            // visibility change.
            DataCollector.getInstance().trackPage(this);
        }catch (Throwable t){
        }
        onPageSelected(isVisibleToUser);
    }

}
