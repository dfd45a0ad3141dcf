/*
 * Base for the local-music list tabs. onViewCreated builds the optional search header, sort
 * options and footer. A letter index bar is kept in step with the list: touching a letter jumps
 * the list, and scrolling highlights the letter of the first visible row. An empty-state page is
 * built lazily and its text chosen from list mode, playlists and filter state. Subclasses supply
 * the list, adapter, list mode, host and loadList. The same sortType picks both the header's sort
 * icon and which pinyin field the scroll listener reads.
 */
package com.zaltatro.android.mymusic.localmusic;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.DiscoveryLauncher;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.LocationViewDelegate;
import com.zaltatro.android.common.delegate.SearchDelegate;
import com.zaltatro.android.common.entity.LocalGroupEntity;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.mymusic.CommentVoteHelper;
import com.zaltatro.android.mymusic.MusicShareHelper;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.util.BackupRecoveryLauncher;
import com.zaltatro.android.mymusic.localmusic.data.LocalDataHelper;
import com.zaltatro.android.mymusic.localmusic.data.LocalGroupList;
import com.zaltatro.android.mymusic.widget.SortDialog;
import com.zaltatro.android.netmusic.discovery.ui.ExtendedScrollListener;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinBasicIconImgView;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SortOption;
import com.zaltatro.common.widget.LetterListView;
import com.zaltatro.common.widget.OnTouchingLetterChangedListener;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.framework.route.FragmentRouter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.uilib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses must supply the host, list view, adapter, list mode and loadList. Clicks from the
 * header and footer come back through onClick and handleClick, and the letter bar asks
 * onLetterChange whether a letter has a position.
 */
public abstract class LocalCommonBaseFragment extends DelegateFragment implements View.OnClickListener, LetterListView.OnLetterChangeListener {

    /**
     * When false, the scroll listener stops moving the highlighted letter. setListVisible sets
     * this together with the letter bar's visibility.
     */
    protected boolean scrollLetterEnabled = true;
    /**
     * Letter last highlighted from scrolling, kept to skip repeated changeChosenLetter calls. It
     * starts empty, so the first computed letter always differs.
     */
    protected String lastLetter = "";
    /**
     * Maps a lowercase letter to its adapter position, not counting list headers.
     * getLetterPosition adds the header count.
     */
    protected HashMap<String, Integer> letterIndexMap = new HashMap<>();
    protected LetterListView letterList;
    /**
     * Current sort id. initSort replaces it with getDefaultSortType and onSortChanged with the
     * picked option's id. The scroll listener checks it: 3 in mode 0, 12 in mode 3 and 20 in mode
     * 1 change which pinyin field gives the letter.
     */
    protected int sortType = 3;

    public void setScrollLetterEnabled(boolean scrollLetterEnabled) {
        this.scrollLetterEnabled = scrollLetterEnabled;
    }

    protected View headerView;
    protected View sortView;
    protected View sortIcon;
    protected View headerExtraView;
    protected TextView searchText;
    protected Button footerButton;
    protected TextView footerText;
    protected View footerView;
    protected String searchHint;
    protected boolean showSort;
    protected boolean searchMode;
    protected String keyword;
    protected View searchEntry;
    protected LocalDataHelper dataHelper;
    protected View emptyView;
    private KGCommonButton emptyActionButton;
    private TextView emptyText;
    private KGCommonButton emptyResumeButton;
    /**
     * Text put on the empty page's action button in initEmptyView.
     */
    protected final String buttonLabel = "发现好音乐";

    /**
     * Created by initSort and handed to every SortDialog, so a picked option reaches
     * onSortChanged.
     */
    protected SortDialog.OnSortSelectedListener sortListener;

    /**
     * Options shown by showSortDialog; getSortLabel searches them first. markSortItems edits them
     * in place.
     */
    protected SortOption[] sortItems;
    protected SortDialog sortDialog;
    /**
     * Set at the end of onViewCreated, after header and footer setup, and read through
     * isViewCreated.
     */
    protected boolean viewCreated = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasSearchHeader()) initSearch();
        if (hasSortOptions()) initSort(sortItems);
        if (setSearchHint("", false)) {
            initHeader();
        }
        if (hasFooter()) {
            initFooter();
        }
        viewCreated = true;
    }

    protected SearchDelegate.OnSearchListener searchCallback;
    /**
     * Search highlight spans keyed by a Long. The map also serves as the lock for every
     * SearchCallback handler, so it must exist before any callback fires.
     */
    protected HashMap<Long, List<SpannableString>> searchResults;

    /**
     * Creates the result map and callback, then enables the search delegate. The recovery button
     * on the search bar opens backup recovery with its own source label.
     */
    protected void initSearch() {
        searchResults = new HashMap<>();
        searchCallback = new SearchCallback();
        enableSearchDelegate(searchCallback, 4);
        getSearchDelegate().setOnRecoveryClickListener(new SearchDelegate.OnRecoveryClickListener() {
            @Override
            public void onRecoveryClick() {
                BackupRecoveryLauncher.launch(LocalCommonBaseFragment.this, "backup_recovery_refresh",
                        "本地音乐/搜索/恢复助手按钮", 0);
            }
        });
    }

    /**
     * Looked up lazily on the first setContentVisible call and cached after that.
     */
    protected View contentView;

    /**
     * 设置外部容器tab的index，重载后才能生效
     */
    public void notifyHostIndex(int tab_index) {
        // Does nothing when the subclass returns no host.
        if (getListHost() != null)
            getListHost().onHostIndex(tab_index);
    }

    /**
     * 设置外部容器tab的文字提示，重载后才能生效
     */
    public void notifyHostText(String text) {
        if (getListHost() != null)
            getListHost().onHostText(text);

    }

    /**
     * May return null; both notify methods check for it.
     */
    protected abstract LocalListHost getListHost();

    /**
     * Implemented by the containing page, which gets the letter being browsed as text and an
     * index.
     */
    public interface LocalListHost {
        /**
         * 将实际浏览tab传递给容器,通常是字母
         */
        void onHostText(String text);

        /**
         * 将实际浏览tab索引传递给容器
         */
        void onHostIndex(int tab_index);
    }

    /**
     * Does nothing until initFooter has created the button.
     */
    protected void setFooterVisibility(int visible) {
        if (footerButton != null)
            footerButton.setVisibility(visible);
    }

    /**
     * Reruns the current search while searching; otherwise reloads the full list.
     */
    public void refreshSearch() {
        if (isSearchMode()) {
            performSearch();
        } else {
            loadList();
        }
    }

    /**
     * Replays whatever text the search bar holds. Search type 1 reads the text view and any other
     * type reads the edit text.
     */
    protected void performSearch() {
        if (getSearchDelegate() == null)
            return;
        if (getSearchDelegate().getSearchType() == 1) {
            getSearchDelegate().searchByTextView(getSearchDelegate().getSearchTextView().getText().toString());
        } else {
            getSearchDelegate().searchByEditText(getSearchDelegate().getSearchEditText().getText().toString());
        }
    }

    protected abstract void loadList();

    /**
     * The content view is cached after the first lookup. If the layout has no such view, the call
     * does nothing.
     */
    public void setContentVisible(boolean content) {
        if (contentView == null) {
            contentView = findViewById(R.id.content);
        }
        if (contentView != null) {
            contentView.setVisibility(content ? View.VISIBLE : View.GONE);
        }

    }

    public abstract ListView getListView();

    public abstract BaseAdapter getAdapter();

    public abstract int getListMode();

    /**
     * Records the click before opening discovery, so the trace is sent even if the launch leaves
     * this page.
     */
    protected void openDiscover() {
        BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.CLICK_LOCAL_EMPTY_DISCOVER)
                .setSource(getSourcePath()));
        DiscoveryLauncher.launch(this, true);
    }

    /**
     * The empty page's views are looked up and cast directly, so the layout must contain them.
     * updateEmptyState calls this the first time it finds emptyView unset.
     */
    protected void initEmptyView() {
        emptyView = findViewById(com.zaltatro.android.child.R.id.a8e);
        emptyActionButton = (KGCommonButton) findViewById(com.zaltatro.android.child.R.id.an2);
        emptyActionButton.setText(buttonLabel);
        emptyActionButton.setOnClickListener(new View.OnClickListener() {

            // Helper so the click handler first records the click and then opens discovery.
            public void onDiscoverClick(View v) {
                openDiscover();
            }

            @Override
            public void onClick(View view) {
                // A failure in click collection is swallowed so it never stops the button's
                // action.
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }
                onDiscoverClick(view);
            }

        });

        emptyText = (TextView) findViewById(com.zaltatro.android.child.R.id.dzb);
        emptyText.setText("你还没有本地音乐");
        //恢复按钮
        emptyResumeButton = (KGCommonButton) findViewById(com.zaltatro.android.child.R.id.db9);
        // The button text takes the skin's widget colour, and updateSkin applies the current skin
        // at once.
        emptyActionButton.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        emptyActionButton.updateSkin();
        emptyResumeButton.setText(getResources().getString(com.zaltatro.common.R.string.backup_and_recovery_resume_local));
        emptyResumeButton.setOnClickListener(new View.OnClickListener() {
            public void onResumeClick(View v) {
                BackupRecoveryLauncher.launch(LocalCommonBaseFragment.this, "backup_recovery_refresh",
                        "本地音乐/空白页恢复助手按钮", 0);
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }
                onResumeClick(view);
            }

        });

        // An out-of-memory error while loading the picture is swallowed; the empty page then shows
        // without its icon.
        try {
            ImageView icon = (ImageView) findViewById(com.zaltatro.android.child.R.id.ay1);
            icon.setImageResource(com.zaltatro.common.R.drawable.empty_icon);
        } catch (OutOfMemoryError e1) {

        }
    }

    /**
     * 改变显示状态
     */
    public void updateEmptyState(boolean emptyState) {
        // Builds the empty page on first use, so callers need not call initEmptyView first.
        if (emptyView == null) {
            initEmptyView();
        }

        // The location view is hidden only when the empty page is being shown.
        if (getLocationViewDeleagate() != null && emptyState) {
            getLocationViewDeleagate().hideLocationView();
        }

        if (emptyView != null) {
            if (emptyState) {
                List localPlaylist = CommentVoteHelper.instance.getPlaylists();

                // Example: mode 1, two playlists, filter off gives playlistTab true and filtered
                // false, so the playlist text is shown. Filter on with two playlists takes the
                // filtered branch. Filter on with no playlists falls to the default text, with
                // both buttons.
                boolean listNotEmpty = localPlaylist != null && !localPlaylist.isEmpty();
                boolean playlistTab = getListMode() == 1 && listNotEmpty;
                boolean filtered = LocalFilterManager.getInstance().isFilterEnabled() && listNotEmpty;
                if (playlistTab && !filtered) {
                    emptyText.setText("你还没有本地歌单");
                    emptyActionButton.setVisibility(View.VISIBLE);
                    emptyResumeButton.setVisibility(View.GONE);
                } else if (filtered) {
                    // When filtering, the current keyword replaces the no-results text if there is
                    // one.
                    if (TextUtils.isEmpty(keyword)) {
                        emptyText.setText("暂无相关歌曲");
                    } else {
                        emptyText.setText(keyword);
                    }
                    emptyActionButton.setVisibility(View.GONE);
                    emptyResumeButton.setVisibility(View.GONE);
                } else {
                    emptyText.setText("你还没有本地音乐");
                    emptyActionButton.setVisibility(View.VISIBLE);
                    emptyResumeButton.setVisibility(View.VISIBLE);
                }
            }
            // Visibility is set whatever the state, so passing false hides the empty page without
            // changing its text.
            emptyView.setVisibility(emptyState ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The letter must be a key in letterIndexMap, since a missing key unboxes null and throws.
     * Example: "b" stored at 5 with one header view gives position 6.
     */
    protected int getLetterPosition(String letter) {
        return letterIndexMap.get(letter) + getListView().getHeaderViewsCount();
    }

    /**
     * Returns the group entity only when the adapter item is a LocalGroupList.Item. A null or
     * other item gives null.
     */
    protected LocalGroupEntity getItemSong(int position) {
        Object object = getAdapter().getItem(position);
        if (object == null) {
            return null;
        }
        if (object instanceof LocalGroupList.Item) {
            return ((LocalGroupList.Item) object).getEntity();
        }
        return null;
    }

    /**
     * Touching a letter jumps the list to it. Scrolling the list highlights the letter of the
     * first visible row.
     */
    protected void initLetterList() {
        letterList = (LetterListView) findViewById(com.zaltatro.android.child.R.id.c1n);
        letterList.setPercent(60);
        letterList.setOnLetterChangeListener(this);
        letterList.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(final String s) {
                // The map keys are lowercase, so the touched letter is lowercased before the
                // lookup and the jump.
                String key = s.toLowerCase();
                if (letterIndexMap.containsKey(key)) {
                    // Letters without an entry do not move the list, but the host is still told
                    // the letter.
                    getListView().setSelection(getLetterPosition(key));
                    letterList.changeChosenLetter(key);
                }
                // notify host
                notifyHostText(key.toUpperCase());
                notifyHostIndex(1000);
            }

            @Override
            public void onScrolledAndHandUp() {
                // Only list modes 0 and 2 record a trace when the finger is lifted after scrolling
                // the letter bar.
                if (getListMode() == 0) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.LOCAL_SONG_LETTER_SCROLL)
                            .setSource(getSourcePath()));
                } else if (getListMode() == 2) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.LOCAL_GROUP_LETTER_SCROLL));
                }
            }

        });

        getListView().setOnScrollListener(new ExtendedScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                onScrollStateChange(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                // The subclass hook runs before the adapter check, so it is called even when there
                // is no adapter.
                onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                if (getAdapter() == null) {
                    return;
                }
                if (scrollLetterEnabled && getAdapter().getCount() > 0) {
                    String name = null;
                    int type = -1;
                    // Header rows are subtracted to get an adapter index. While a header is the
                    // first visible row the index is clamped to 0.
                    int index = firstVisibleItem - getListView().getHeaderViewsCount();
                    if (index < 0) {
                        index = 0;
                    }
                    if (getListMode() == 0) {
                        // In mode 0 the adapter items are cast to LocalMusic. Sort type 3 reads
                        // the main pinyin and any other sort type reads the alternate.
                        LocalMusic aLocalMusic = (LocalMusic) getAdapter().getItem(index);
                        if (aLocalMusic != null && aLocalMusic.getPinyinInfo() != null) {
                            if (sortType == 3) {
                                name = aLocalMusic.getPinyinInfo().getPinyin();
                            } else {
                                name = aLocalMusic.getPinyinInfo().getAltPinyin();
                            }
                            type = aLocalMusic.getPinyinInfo().getPinyinType();
                        }
                    } else {
                        LocalGroupEntity aSong = getItemSong(index);
                        if (aSong != null) {
                            // Each group mode reads its own pinyin and type pair. In mode 3 the
                            // pairing swaps with the sort: sort 12 uses the main pinyin with the
                            // alternate type, other sorts the alternate pinyin with the main type.
                            if (getListMode() == 2) {
                                name = aSong.getPinyin();
                                type = aSong.getPinyinType();
                            } else if (getListMode() == 3) {
                                if (sortType == 12) {
                                    name = aSong.getPinyin();
                                    type = aSong.getAltPinyinType();
                                } else {
                                    name = aSong.getAltPinyin();
                                    type = aSong.getPinyinType();
                                }
                            } else if (getListMode() == 4) {
                                name = aSong.getExtraPinyin();
                                type = aSong.getExtraPinyinType();
                            } else if (getListMode() == 1 && sortType == 20) {
                                name = aSong.getAltPinyin();
                                type = aSong.getPinyinType();
                                if (KGLog.DEBUG) {
                                    KGLog.debug("LocalPlayListTab", "onScroll:  sortType: " + sortType + " nameType: " + type + " pinyinName: " + name);
                                }
                            }
                        }
                    }
                    String curr = null;

                    // only names of type 1 or 3 starting with a-z get their own letter
                    if (!TextUtils.isEmpty(name) && (type == 3 || type == 1)) {
                        // Example: name "zhou" with type 1 gives "z". "7days" or any name of type
                        // 2 falls through to "#".
                        char letter = name.charAt(0);
                        if (letter >= 'a' && letter <= 'z') {
                            curr = "" + letter;
                        }
                    }

                    if (curr == null) {
                        curr = "#";
                    }

                    // A type of -1 means no row data was read, so the highlight and lastLetter are
                    // kept as they are.
                    if (type != -1) {
                        if (!curr.equals(lastLetter))
                            letterList.changeChosenLetter(curr);
                        lastLetter = curr;
                    }
                }

            }

            @Override
            public void onScrollStateUpdated(int state) {
                onScrollPosition(state);
            }


        });
    }

    /**
     * Showing the letter bar turns off the list's own scrollbar, and hiding it turns the scrollbar
     * back on. Does nothing before initLetterList has run.
     */
    protected void setListVisible(boolean canScroll) {
        if (letterList != null) {
            getListView().setVerticalScrollBarEnabled(!canScroll);
            letterList.setVisibility(canScroll ? View.VISIBLE : View.GONE);
            scrollLetterEnabled = canScroll;
        }
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * The empty-page buttons exist only after initEmptyView, so each is checked before being
     * reskinned.
     */
    @Override
    public void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (emptyActionButton != null)
            emptyActionButton.updateSkin();
        if (emptyResumeButton != null) emptyResumeButton.updateSkin();
    }

    /**
     * The letter bar uses this to ask whether a letter has a position. The letter is not
     * lowercased here, so the caller's case must match the map keys.
     */
    @Override
    public boolean onLetterChange(String letter) {
        return letterIndexMap.containsKey(letter);
    }


    /**
     * Empty hook, called after the base scroll listener handles a scroll-state change.
     */
    protected void onScrollStateChange(AbsListView view, int scrollState) {

    }

    /**
     * Empty hook, called for every scroll event before the letter highlight is updated.
     */
    protected void onListScroll(AbsListView view, int firstVisibleItem,
                                int visibleItemCount, int totalItemCount) {

    }

    /**
     * Empty hook for the scroll listener's state updates.
     */
    protected void onScrollPosition(int state) {

    }

    /**
     * Hides the sort view (when sorting is shown) and the search entry while searching.
     * onSearchEnded restores both.
     */
    protected void onSearchStarted() {
        searchMode = true;
        if (sortView != null && showSort) {
            sortView.setVisibility(View.GONE);
        }
        if (searchEntry != null && hasSearchHeader()) {
            searchEntry.setVisibility(View.GONE);
        }

    }

    protected void onSearchEnded() {
        searchMode = false;
        if (sortView != null && showSort) {
            sortView.setVisibility(View.VISIBLE);
        }
        if (searchEntry != null && hasSearchHeader()) {
            searchEntry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty hook, called when the search text changes and when the search is reset, with "" on
     * reset.
     */
    protected void onSearchCleared(String s) {
    }

    /**
     * Empty hook, called after a submitted search has cleared the old results.
     */
    protected void onSearchSubmit(String s) {
    }

    protected void onSearchItemClick(AdapterView<?> adapterView, View view,
                                     int i, long l, LocalMusic aLocalMusic) {
    }

    /**
     * Default hooks turn off search, sorting and the footer; subclasses override them to enable
     * each part.
     */
    protected boolean hasSearchHeader() {
        return false;
    }

    protected int getDefaultSortType() {
        return -1;
    }

    protected boolean hasSortOptions() {
        return false;
    }

    /**
     * Stores the options and resets sortType to the subclass default. No dialog is shown here.
     */
    protected void initSort(SortOption[] items) {
        sortListener = new SortPickListener();
        sortItems = items;
        sortType = getDefaultSortType();

    }

    /**
     * Stores the picked id and reskins the header icon. The icon is highlighted only for a
     * positive id that is not getDefaultSortId; with the default id 0, option 0 stays in the basic
     * colour.
     */
    protected void onSortChanged(SortOption sortType) {
        this.sortType = sortType.id;
        if (sortIcon != null && (sortIcon instanceof SkinBasicIconImgView)) {
            Drawable sortDrawable = getResources().getDrawable(sortType.iconRes);
            sortDrawable.setBounds(0, 0, sortDrawable.getMinimumWidth(), sortDrawable.getMinimumHeight());
            ((SkinBasicIconImgView) sortIcon).setmNormalColorType(sortType.id > 0 && sortType.id != getDefaultSortId() ? SkinColorType.COMMON_WIDGET : SkinColorType.BASIC_WIDGET);
            ((SkinBasicIconImgView) sortIcon).setContentDescription(sortType.label);
            ((SkinBasicIconImgView) sortIcon).updateSkin();
        }
    }

    /**
     * Passes the sort chosen in the dialog on to onSortChanged.
     */
    class SortPickListener implements SortDialog.OnSortSelectedListener {

        @Override
        public void onSortSelected(SortOption data) {
            onSortChanged(data);
        }

    }

    /**
     * Only one dialog is kept: any open one is dismissed before a new one is built. The given
     * options are passed on and edited in place.
     */
    protected void showSortDialog(SortOption[] items, int currentId, int appear) {
        if (!hasSortOptions())
            return;
        if (sortDialog != null && sortDialog.isShowing()) {
            sortDialog.dismiss();
        }
        // Options 6 and 18 follow the local filter. In mode 4 an active list filter turns them on
        // even when the local filter is off, and with neither filter they stay off.
        markSortItems(LocalFilterManager.getInstance().isFilterEnabled(), items);
        if (getListMode() == 4) {
            if (ListFilterState.getInstance().isFiltered()) {
                markSortItems(true, items);
            } else if (!LocalFilterManager.getInstance().isFilterEnabled()) {
                markSortItems(false, items);
            }
        }
        sortDialog = new SortDialog(getContext(), appear, sortListener, currentId, items);
        sortDialog.setDialogTitle("排序方式");
        sortDialog.setCanceledOnTouchOutside(true);
        sortDialog.show();
    }

    /**
     * 标示排序选项6和18是否可用
     */
    private void markSortItems(boolean can, SortOption[] items) {
        for (SortOption item : items) {
            if (item.id == 6 || item.id == 18) {
                item.enabled = can;
            }
        }
    }

    public int getDefaultSortId() {
        return 0;
    }

    /**
     * Maps a sort id to its header icon. Ids 10 and 20 keep the fallback icon, and an unknown id
     * gives -1, which makes initHeader skip its icon setup.
     */
    public int getSortIcon(int field) {
        int res = com.zaltatro.android.child.R.drawable.ej6;// 默认缺省图标
        switch (field) {
            case 0:
            case 19:
            case 16:
                res = com.zaltatro.android.child.R.drawable.ej8;
                break;
            case 1:
                res = com.zaltatro.android.child.R.drawable.dzd;
                break;
            case 2:
                res = com.zaltatro.android.child.R.drawable.dzc;
                break;
            case 3:
            case 8:
            case 12:
                res = com.zaltatro.android.child.R.drawable.enm;
                break;
            case 6:
            case 18:
                res = com.zaltatro.android.child.R.drawable.dzb;
                break;
            case 7:
                res = com.zaltatro.android.child.R.drawable.ej7;
                break;
            case 9:
                res = com.zaltatro.android.child.R.drawable.ej9;
                break;
            case 11:
                res = com.zaltatro.android.child.R.drawable.ej9;
                break;
            case 13:
                res = com.zaltatro.android.child.R.drawable.dz_;
                break;
            case 14:
                res = com.zaltatro.android.child.R.drawable.dza;
                break;
            case 10:
            case 20:
                break;
            case 15:
                res = com.zaltatro.common.R.drawable.svg_kg_common_ic_localmusic_sort_folder_name;
                break;
            case 17:
                res = com.zaltatro.android.child.R.drawable.ej9;
                break;
            case 21:
                res = com.zaltatro.android.child.R.drawable.ej9;
                break;
            default:
                res = -1;
                break;
        }
        return res;
    }

    /**
     * Looks up the label in sortItems. When none are set it uses the shared sort options. An id
     * with no match gives "".
     */
    public String getSortLabel(int field) {
        String label = "";
        SortOption[] array = sortItems;
        if (array != null) {
            for (SortOption data : array) {
                if (field == data.id) {
                    label = data.label;
                    break;
                }
            }
        } else {
            array = MusicShareHelper.getSortOptions(getContext());
            if (null != array) {
                for (SortOption data : array) {
                    if (field == data.id) {
                        label = data.label;
                        break;
                    }
                }
            }
        }
        return label;
    }

    /**
     * 头部搜索条动态文字提示
     */
    protected boolean setSearchHint(String s, boolean showSort) {
        // Stores the hint and sort flag only for non-empty text. The return value tells
        // onViewCreated whether to build the header.
        if (!TextUtils.isEmpty(s)) {
            this.showSort = showSort;
            searchHint = s;
            return true;
        }
        return false;
    }

    protected boolean hasFooter() {
        return false;
    }

    /**
     * 底部行初始化
     */
    protected void initFooter() {
        // The footer is inflated without a parent and is not added to the list here. Its button
        // sends clicks to onClick, which opens search through handleClick.
        footerView = getLayoutInflater(null).inflate(com.zaltatro.common.R.layout.kg_local_audio_list_item_footer2, null);
        footerText = (TextView) footerView.findViewById(com.zaltatro.android.child.R.id.bcf);
        footerButton = (Button) footerView.findViewById(com.zaltatro.android.child.R.id.bce);
        footerButton.setOnClickListener(this);
    }

    /**
     * 更新底部文字和按钮的显示
     */
    protected void updateFooter(String s, boolean show) {
        // initFooter must have run first, since the footer views are used without null checks.
        footerButton.setVisibility(show ? View.VISIBLE : View.GONE);
        footerText.setText(s);
    }

    /**
     * 头部搜索条初始化
     */
    protected void initHeader() {
        // The header is inflated detached, and its search entry and sort view send clicks back to
        // this fragment. The extra header view always starts hidden.
        headerView = getLayoutInflater(null).inflate(com.zaltatro.android.child.R.layout.ago, null);
        searchEntry = headerView.findViewById(com.zaltatro.common.R.id.btn_search_singer);
        searchEntry.setOnClickListener(this);
        sortView = headerView.findViewById(com.zaltatro.android.child.R.id.hbd);
        sortIcon = headerView.findViewById(com.zaltatro.android.child.R.id.hbe);
        sortView.setContentDescription(getString(com.zaltatro.common.R.string.accessibility_sort_mode));
        headerExtraView = headerView.findViewById(com.zaltatro.android.child.R.id.hbf);
        headerExtraView.setVisibility(View.GONE);
        searchText = (TextView) headerView.findViewById(com.zaltatro.common.R.id.search_text);
        searchText.setText(searchHint);
        if (showSort) {
            sortView.setOnClickListener(this);
            sortView.setVisibility(View.VISIBLE);
            if (sortIcon != null && (sortIcon instanceof SkinBasicIconImgView)) {
                int icon = getSortIcon(sortType);
                String label = getSortLabel(sortType);
                // When the sort type has no icon mapping, the method returns before the sort
                // icon's drawable, colour and description are set.
                if (icon == -1) {
                    return;
                }
                Drawable sortDrawable = getResources().getDrawable(com.zaltatro.android.child.R.drawable.dz0);
                sortDrawable.setBounds(0, 0, sortDrawable.getMinimumWidth(), sortDrawable.getMinimumHeight());
                ((SkinBasicIconImgView) sortIcon).setImageDrawable(sortDrawable);
                ((SkinBasicIconImgView) sortIcon).setmNormalColorType(sortType > 0 && sortType != getDefaultSortId() ? SkinColorType.COMMON_WIDGET : SkinColorType.BASIC_WIDGET);
                ((SkinBasicIconImgView) sortIcon).setContentDescription(label);
                ((SkinBasicIconImgView) sortIcon).updateSkin();
            }
        } else {
            sortView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends header and footer clicks to the sort dialog, search mode or the global search page.
     * Other ids are ignored.
     */
    public void handleClick(View v) {
        int id = v.getId();
        if (id == com.zaltatro.android.child.R.id.hbd) {
            if (sortItems != null) {
                // The dialog's selected id is the subclass default sort, not the current sortType.
                showSortDialog(sortItems, getDefaultSortType(), 1);
            }
        } else if (id == com.zaltatro.common.R.id.btn_search_singer) {
            onSearchStarted();
        } else if (id == com.zaltatro.android.child.R.id.bce) {// 底部添加
            openSearch();
        }
    }

    /**
     * Opens the sort dialog from outside the header; does nothing until sort options are set.
     */
    public void showSort() {
        if (sortItems != null) {
            showSortDialog(sortItems, getDefaultSortType(), 1);
        }
    }

    /**
     * With search type 2, the typed text goes along as the search key. Otherwise the search page
     * opens with only the local-origin flag.
     */
    protected void openSearch() {
        if (getSearchDelegate().getSearchType() == 2 && getSearchDelegate().getSearchEditText().getText() != null) {
            Bundle bundle = new Bundle();

            bundle.putString("search_key",
                    getSearchDelegate().getSearchEditText().getText().toString());
            bundle.putBoolean("is_from_local", true);

            FragmentRouter.getInstance().startFragment("kugou@common@SearchMainFragment", bundle, true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_local", true);
            FragmentRouter.getInstance().startFragment("kugou@common@SearchMainFragment", bundle, true);
        }
        BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.CLICK_LOCAL_FOOTER_SEARCH)
                .setSource(getSourcePath() + "/搜索"));

    }

    /**
     * Each handler that touches searchResults locks on it and clears it first, so old highlights
     * never outlive a new query.
     */
    class SearchCallback implements SearchDelegate.OnSearchListener {

        @Override
        public void onSearchTextSubmitted(String keyword) {
            synchronized (searchResults) {
                searchResults.clear();
                ArrayList<LocalMusic> results = new ArrayList<>();
                // An empty keyword pushes empty results to the delegate at once. A non-empty
                // keyword leaves filling the results to the subclass hook.
                if (TextUtils.isEmpty(keyword)) {
                    getSearchDelegate().setSearchResults(results, searchResults);
                }
                onSearchSubmit(keyword);
            }
        }

        @Override
        public void onSearchTextChanged(String keyword) {
            synchronized (searchResults) {
                searchResults.clear();
                ArrayList<LocalMusic> results = new ArrayList<>();
                if (TextUtils.isEmpty(keyword)) {
                    getSearchDelegate().setSearchResults(results, searchResults);
                }
                onSearchCleared(keyword);
            }
        }

        /**
         * Cancelling a search needs no handling here.
         */
        @Override
        public void onSearchCancel() {

        }

        @Override
        public void onSearchReset() {
            synchronized (searchResults) {
                searchResults.clear();
                onSearchCleared("");
            }
        }

        @Override
        public void onSearchClosed() {
            // Closing the search bar ends search mode and restores the sort view and search entry.
            onSearchEnded();
        }

        @Override
        public void onSearchItemClicked(AdapterView<?> adapterView, View view,
                                        int i, long l, LocalMusic aLocalMusic) {
            onSearchItemClick(adapterView, view, i, l, aLocalMusic);
        }
    }

    /**
     * 内部关闭搜索的代码
     */
    public void closeSearch() {
        // Acts only while the search bar is showing. Clears the search flag before asking the
        // delegate to hide the bar.
        if (getSearchDelegate() != null && getSearchDelegate().isSearchBarShowing()) {
            searchMode = false;
            getSearchDelegate().hideSearchBar();
        }
    }

    public void clearSearchInput() {
        // Clears the search text only while the bar is showing; otherwise nothing happens.
        if (getSearchDelegate() != null && getSearchDelegate().isSearchBarShowing()) {
            getSearchDelegate().clearSearchText();
        }
    }

    public boolean isSearchMode() {
        // Without a search delegate this always reports false, whatever the flag says.
        if (getSearchDelegate() != null) {
            return searchMode;
        }
        return false;
    }

    protected void onPageHidden() {

    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {

        }
        handleClick(v);
    }

    /**
     * By default no search delegate is created.
     */
    public SearchDelegate createSearchDelegate() {
        return null;
    }

    /**
     * By default no location delegate is created.
     */
    public LocationViewDelegate createLocationDelegate() {
        return null;
    }

    @Override
    public String getIdentifier() {
        return "本地音乐";
    }

}
