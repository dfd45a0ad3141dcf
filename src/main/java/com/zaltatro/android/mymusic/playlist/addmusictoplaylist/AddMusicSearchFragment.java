/*
 * Searches songs to add to a playlist. Before a keyword is entered, the screen shows three
 * swipeable tabs of default song lists; a search swaps them for a paged list of online results. A
 * search runs on RxJava background threads and reaches the network through SongSearchProtocol. The
 * result comes back on the main thread, where handleSearchResult fills the adapter and updates the
 * paging fields page, totalCount, searchEnded, searchPending and lastKeyword; the scroll listener,
 * click handler and text watcher all read these fields. Tapping a result starts or toggles
 * playback through PlaybackServiceUtil, while broadcasts and EventBus events only refresh the
 * adapters. onDestroyView releases what onViewCreated registered.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.sing.SingAssignmentPageFragment;
import com.zaltatro.android.common.delegate.PagerDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.mymusic.local.LocalMusicProvider;
import com.zaltatro.android.netmusic.page.PageHandler;
import com.zaltatro.android.netmusic.page.PageHandlerRegistry;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.view.KgListView;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.recyclerview.KGLinearLayoutManager;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.netmusic.search.entity.SongSearchItem;
import com.zaltatro.framework.netmusic.search.entity.SongSearchResult;
import com.zaltatro.framework.netmusic.search.protocol.SongSearchProtocol;
import com.zaltatro.framework.scan.ScanHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment that owns the search box, the tab pager and both result lists, and acts as click,
 * touch, pager-scroll and song-item listener for its own views.
 */
@PageId(235026943)
public class AddMusicSearchFragment extends AddMusicToPlaylistBaseFragment implements View.OnClickListener, View.OnTouchListener, PagerDelegate.ScrollDelegateCallback, SongItemListener {

    private KGRecyclerView recyclerView;
    private KgListView listView;
    private View titleBar;
    EditText searchInput;
    private View emptyView;
    private View loadingView;
    private View touchOverlay;
    private View emptyTip;
    private RadioGroup tabGroup;
    private View footerView;

    private OnlineSongAdapter onlineAdapter;
    private LocalMusicAdapter localAdapter;
    private WeakScrollListener scrollListener;
    private ImageView clearButton;
    /**
     * One-based number of the next result page to fetch. It is reset to 1 for a new keyword and
     * advanced by handleSearchResult after each response.
     */
    private int page;
    /**
     * Total result count the server reports for the current keyword. Starting at Integer.MIN_VALUE
     * keeps loadMoreIfAtEnd from paging before the first response arrives, because no item count
     * is below it.
     */
    private int totalCount = Integer.MIN_VALUE;
    /**
     * True once the loaded pages cover the total. It stops scroll paging and lets searchOnline
     * answer a repeat of the same keyword without a request.
     */
    private boolean searchEnded = false;
    /**
     * Every assignment in this class sets it to true, so hideKeyboardIfAllowed hides the keyboard
     * whenever it is called.
     */
    private boolean loadOnScroll = true;
    private List<KGSong> onlineSongs = new ArrayList<>();
    private List<LocalMusic> localSongs = new ArrayList<>();
    /**
     * One fragment per tab, filled by setupSwipeTabs; slot i pairs with tabTags[i] and
     * tabClasses[i].
     */
    private BaseDefaultMusicFragment[] tabFragments = new BaseDefaultMusicFragment[3];
    private String[] tabTags = new String[]{"child_hot_list_fragment", "child_recent_history_fragment", "child_favorite_fragment"};
    private Class<BaseDefaultMusicFragment>[] tabClasses = new Class[]{HotListDefaultFragment.class, RecentListDefaultFragment.class, FavListDefaultFragment.class};
    /**
     * Marks which tabs have been selected before. The first tab counts as loaded from the start,
     * so ensureTabLoaded shows a progress dialog only the first time tab 1 or 2 is selected.
     */
    private Boolean[] tabLoaded = new Boolean[]{true, false, false};
    private int defaultTab = 0;
    /**
     * Keyword of the last successful online search. searchOnline compares each new query with it
     * to decide between fetching a page and resetting state first.
     */
    private String lastKeyword;
    /**
     * True from the moment an online request is scheduled until its result reaches the main
     * thread. While it is set, scrolling requests no further page and a new search shows a
     * progress dialog.
     */
    private boolean searchPending;
    private boolean removable;
    /**
     * Set when a search result is tapped; together with the tab fragments' click flags it decides
     * whether onDestroyView pauses playback.
     */
    public boolean playStarted = false;
    private Subscription fetchSubscription;
    /**
     * Only one online request stays alive: each searchOnline call unsubscribes the previous one
     * before it can deliver.
     */
    private Subscription onlineSearchSubscription;
    /**
     * Same rule for the local-song filter started by onlineSearch: a newer call cancels the
     * running one.
     */
    private Subscription localSearchSubscription;
    private Subscription extraSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.acn, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters. setupSwipeTabs runs before the arguments are read because it hands
        // getArguments() to each tab itself. initSearchBox must precede bindEmptyAndTouchViews and
        // applySkinToSearchBox, which use searchInput and clearButton. initLists must follow the
        // read of canRemove, which it passes to the online adapter.
        super.onViewCreated(view, savedInstanceState);
        // Registered under the class name; onDestroyView unregisters under the same name.
        PageHandlerRegistry.register(this.getClass().getName(), new PageHandler());
        EventBus.getDefault().register(this);
        enableSwipeDelegate(this);
        initDelegates();
        setupSwipeTabs(savedInstanceState);
        initSearchBox(view);
        bindEmptyAndTouchViews(view);
        // playlist_id falls back to 0 when the argument is absent.
        this.playlistId = getArguments().getInt("playlist_id", 0);
        this.playlistName = getArguments().getString("playlist_name");
        this.sourceFrom = getArguments().getString("source_fo");
        this.removable = getArguments().getBoolean("canRemove");
        this.initLists();
        this.registerReceiver();
        this.scrollListener = new WeakScrollListener(this);
        applySkinToSearchBox();
        focusSearchBox();
    }

    /**
     * Builds the three default-list tabs. Only tabs that are not already there are created by
     * reflection and given this fragment's arguments. A reflection failure is printed and that tab
     * is left out of the builder.
     */
    private void setupSwipeTabs(Bundle savedInstanceState) {
        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        for (int index = 0; index < tabFragments.length; index++) {
            try {
                // After recreation the child fragment manager still holds the earlier tab
                // fragments, so they are looked up by tag and reused instead of duplicated.
                if (savedInstanceState != null) {
                    tabFragments[index] = (BaseDefaultMusicFragment) this.getChildFragmentManager().findFragmentByTag(tabTags[index]);
                }

                if (tabFragments[index] == null) {
                    tabFragments[index] = tabClasses[index].newInstance();
                    tabFragments[index].setArguments(getArguments());
                }

                builder.addPage(tabFragments[index], "" + index, tabTags[index]);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        this.getSwipeDelegate().enableTabs(true);
        this.getSwipeDelegate().getTabView().setBottomLineVisible(false);
        this.getSwipeDelegate().getTabView().setBackgroundColor(0);
        ((SwipeArcTabView) this.getSwipeDelegate().getTabView()).setIndicatorColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        // Keeping as many off-screen pages as there are tabs means no tab fragment is torn down
        // while the user swipes between them.
        this.getSwipeDelegate().setOffscreenPageLimit(tabFragments.length);
        this.getSwipeDelegate().setPages(builder, this.defaultTab);
        this.getSwipeDelegate().enableScroll(true);
        if (this.getSwipeDelegate() != null) {
            List<String> titles = new ArrayList<>();
            // Titles are applied by index, so their order must match tabClasses and tabTags.
            titles.add("热门儿歌");
            titles.add("最近播放");
            titles.add("我的收藏");
            int size = titles.size();

            for (int i = 0; i < size; ++i) {
                this.getSwipeDelegate().getTabView().setTabTitle(i, titles.get(i));
            }
        }

    }

    /**
     * Tints the search field from the title colour. Custom and solid skins get lighter tints (30%
     * alpha hint, 6% alpha background) than other skins (50% and 10%); the text and the clear icon
     * use the full colour. Nothing changes unless the field's background is a GradientDrawable.
     */
    private void applySkinToSearchBox() {
        if (searchInput.getBackground() != null &&
            searchInput.getBackground() instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) searchInput.getBackground();
            if (SkinConfig.isCustomSkin() || SkinConfig.isSolidSkin()) {
                int color = SkinManager2.getInstance().getColor(SkinColorType.TITLE_PRIMARY_COLOR);
                int weakColor = SkinColorUtils.applyAlpha(color, 0.3f);
                searchInput.setHintTextColor(weakColor);
                int bgColor = SkinColorUtils.applyAlpha(color, 0.06f);
                gd.setColor(bgColor);
                searchInput.setTextColor(color);
                clearButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                int color = SkinManager2.getInstance().getColor(SkinColorType.TITLE_PRIMARY_COLOR);
                int weakColor = SkinColorUtils.applyAlpha(color, 0.5f);
                searchInput.setHintTextColor(weakColor);
                int bgColor = SkinColorUtils.applyAlpha(color, 0.1f);
                gd.setColor(bgColor);
                searchInput.setTextColor(color);
                clearButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Wires the empty-state view, whose retry button goes through handleClick like the search
     * button, and a full-area touch overlay that hides the keyboard.
     */
    private void bindEmptyAndTouchViews(View view) {
        findViewById(R.id.dcd);
        emptyView = view.findViewById(R.id.bic);
        ((Button) emptyView.findViewById(com.zaltatro.common.R.id.tv_second_tips)).setOnClickListener(this);
        touchOverlay = findViewById(R.id.h3p);
        touchOverlay.setOnTouchListener(new View.OnTouchListener() {
            public boolean handleTouch(View v, MotionEvent event) {
                hideSoftInput();
                // Returning false leaves the touch unconsumed, so the views under the overlay
                // still receive it.
                return false;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().onTouch(v, event);
                } catch (Throwable throwable) {
                }
                return handleTouch(v, event);
            }
        });
        setSearchHint();
        emptyTip = findViewById(R.id.f6i);
        // The tip starts visible only when songs are already selected; PlaylistAddParams events
        // update it afterwards.
        int selectedCount = FavoriteSongManager.getInstance().getSelectedCount();
        emptyTip.setVisibility(selectedCount > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.f6j).setOnClickListener(this);
    }

    /**
     * Draws an outline pill around the tab group in the widget colour: a 1dp stroke, a corner
     * radius large enough to round the ends fully, and a transparent fill. It does nothing while
     * tabGroup is null.
     */
    private void applyTabGroupBackground() {
        if (tabGroup == null) {
            return;
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DisplayUtils.dip2px(getContext(), 1.0F), SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        gd.setCornerRadius(360.0F);
        gd.setColor(0);
        tabGroup.setBackgroundDrawable(gd);
    }

    /**
     * Sets up the title bar with status-bar padding, the search field's listeners, and the clear,
     * back and search buttons, which all route to handleClick.
     */
    private void initSearchBox(View view) {
        titleBar = view.findViewById(R.id.f6x);
        DisplayUtils.applyStatusBarPadding(titleBar, this.getActivity());
        searchInput = (EditText) view.findViewById(R.id.f6z);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Text that is empty or only whitespace hides the clear icon and drops every
                // result, which brings the default tabs back.
                if (text != null && text.length() != 0 && !TextUtils.isEmpty(text.toString().trim())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    AddMusicSearchFragment.this.clearSearchResults();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // A newline typed at the end is removed again so the keyword stays on one line;
                // the deletion re-enters this watcher with the shortened text.
                if (editable.length() > 0) {
                    int charPosition = editable.length() - 1;
                    char editedChar = editable.charAt(charPosition);
                    if (editedChar == '\n') {
                        editable.delete(charPosition, charPosition + 1);
                    }
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action behaves exactly like tapping the search button;
                // other actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(findViewById(R.id.f70));
                    return true;
                }
                return false;
            }
        });
        clearButton = (ImageView) view.findViewById(R.id.f72);
        clearButton.setOnClickListener(this);
        view.findViewById(R.id.f6y).setOnClickListener(this);
        view.findViewById(R.id.f70).setOnClickListener(this);
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        applySkinToSearchBox();
        applyTabGroupBackground();
    }

    public void handleClick(View view) {
        switch (view.getId()) {
            // The retry button shares the search path. searchEnded is cleared first so
            // searchOnline cannot short-circuit on a repeated keyword, and page returns to 1 so
            // the request fetches the first page. Blank input only shows a toast.
            case com.zaltatro.common.R.id.tv_second_tips:
            case R.id.f70:
                searchEnded = false;
                String keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast(com.zaltatro.common.R.string.search_edit_toast);
                } else {
                    page = 1;
                    showSearchResults(keyword);
                    hideSoftInput();
                    // searchOnline sets searchPending synchronously before scheduling its request,
                    // so at this point the flag already shows whether a request was scheduled. It
                    // stays false offline or when a finished keyword is repeated.
                    if (searchPending) {
                        showProgressDialog();
                    }
                }
                break;
            case R.id.f6y:
                finish();
                break;
            case R.id.f72:
                // Setting empty text also triggers the watcher, which clears both lists and
                // restores the tabs.
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                updateResultVisibility(false, false, false);
                // Focus and the soft keyboard are requested 100 ms later through postDelayed on
                // the field, not immediately.
                searchInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchInput.requestFocus();
                        DisplayUtil.showSoftInput(getActivity(), searchInput);
                    }
                }, 100L);
                break;
            case R.id.f6j:
                startFragmentFromRecent(SingAssignmentPageFragment.class, null, true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds both result lists: the RecyclerView shows online songs with a loading footer, and the
     * ListView shows local songs. Each item click is first reported to DataCollector, whose errors
     * are swallowed, and then forwarded to the adapter, which holds this fragment as its
     * SongItemListener.
     */
    private void initLists() {
        recyclerView = (KGRecyclerView) findViewById(R.id.ezf);
        listView = (KgListView) findViewById(R.id.h3r);
        final KGLinearLayoutManager manager = new KGLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The click listener reports the click and then calls handleItemClick, which forwards the
        // position to the online adapter.
        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            public void handleItemClick(KGRecyclerView recycler, View itemView, int position, long id) {
                onlineAdapter.performItemClick(position);
            }

            @Override
            public void onItemClick(KGRecyclerView recycler, View itemView, int position, long id) {
                try {
                    DataCollector.getInstance().onItemClick(recycler, itemView, position, id);
                } catch (Throwable throwable) {
                }
                handleItemClick(recycler, itemView, position, id);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recycler, int newState) {
                // When scrolling settles, the keyboard is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onlineAdapter != null) {
                    loadOnScroll = true;
                    hideKeyboardIfAllowed();
                }
            }

            @Override
            public void onScrolled(RecyclerView recycler, int dx, int dy) {
                super.onScrolled(recycler, dx, dy);
                // Paging happens only while the search has not ended, no request is pending and at
                // least one song is shown.
                if (!searchEnded && !searchPending && onlineAdapter.getCount() > 0) {
                    loadMoreIfAtEnd();
                }
            }
        });
        onlineAdapter = new OnlineSongAdapter(this, "搜索");
        onlineAdapter.setSongItemListener(this);
        onlineAdapter.setCanRemove(removable);
        recyclerView.setAdapter(onlineAdapter);
        // Same pattern for local items: reporting, then forwarding to the local adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void handleItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                localAdapter.performItemClick(position);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                try {
                    DataCollector.getInstance().onItemClick(parent, itemView, position, id);
                } catch (Throwable throwable) {
                }
                handleItemClick(parent, itemView, position, id);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A scroll state of 0 is AbsListView's idle state, which mirrors the RecyclerView
                // handling above.
                if (scrollState == 0 && localAdapter != null) {
                    loadOnScroll = true;
                    hideKeyboardIfAllowed();
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        localAdapter = new LocalMusicAdapter(this, null, "搜索");
        localAdapter.setSongItemListener(this);
        listView.setAdapter(localAdapter);
        // The footer holds the spinner shown while a further page loads; its text label is hidden
        // so only the indicator remains.
        footerView = getContext().getLayoutInflater().inflate(R.layout.aft, recyclerView, false);
        loadingView = footerView.findViewById(R.id.c5w);
        ((TextView) loadingView.findViewById(R.id.bc6)).setVisibility(View.GONE);
        recyclerView.addFooterView(footerView);
        // Both lists start hidden until a search shows one of them.
        setFooterVisible(false);
        updateResultVisibility(false, false, false);
    }

    /**
     * Requests the next page when the last completely visible item is the last item and the server
     * reports more results than are listed. Example: 30 items, last fully visible position 29,
     * total 75. Since 29 + 1 >= 30 and 75 > 30, search runs with more set to true.
     */
    private void loadMoreIfAtEnd() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        lm.findFirstVisibleItemPosition();
        lm.findLastVisibleItemPosition();
        int finalPos = lm.findLastCompletelyVisibleItemPosition();
        if (KGLog.DEBUG) {
            KGLog.i("kdev_addd", "last: " + finalPos + ", count:" + lm.getItemCount());
        }
        if (finalPos + 1 >= lm.getItemCount() && totalCount > lm.getItemCount()) {
            // Passes the raw field text; search trims it.
            search(searchInput.getText().toString(), true);
        }
    }

    /**
     * Filters local songs by substring match of the keyword against lower-cased title fields,
     * their pinyin forms, the singer, and the singer's pinyin. Entries that are null or have no
     * file are skipped. The fields are lower-cased before comparison; the keyword is used as
     * passed in. Each match is added as a copy that keeps the original's source tag, in the order
     * loadLocalMusic returns the songs.
     */
    private ArrayList<LocalMusic> searchLocalSongs(String keyword) {
        List<LocalMusic> localMusics = loadLocalMusic();
        String filterWholeWord;
        String filterWholeWordPinyin;
        String filterAcronymPinyin;
        String filterPartialMatchKeyword;

        ArrayList<LocalMusic> filtered = new ArrayList<>();

        for (LocalMusic lm : localMusics) {
            if (lm == null) {
                continue;
            }
            if (lm.getKGFile() == null) {
                continue;
            }
            filterWholeWord = lm.getKGFile().getWholeWordFilter();
            if (!TextUtils.isEmpty(filterWholeWord)){
                filterWholeWord = filterWholeWord.toLowerCase();
            }

            filterPartialMatchKeyword = lm.getKGFile().getPartialMatchFilter();
            if (!TextUtils.isEmpty(filterPartialMatchKeyword)){
                filterPartialMatchKeyword = filterPartialMatchKeyword.toLowerCase();
            }

            filterWholeWordPinyin = lm.getKGFile().getWholeWordPinyin();
            if (!TextUtils.isEmpty(filterWholeWordPinyin)){
                filterWholeWordPinyin = filterWholeWordPinyin.toLowerCase();
            }

            filterAcronymPinyin = lm.getKGFile().getAcronymPinyin();
            if (!TextUtils.isEmpty(filterAcronymPinyin)){
                filterAcronymPinyin = filterAcronymPinyin.toLowerCase();
            }

            String singer = lm.getKGFile().getSinger();
            if (!TextUtils.isEmpty(singer)){
                singer = singer.toLowerCase();
            }

            String singerPin = lm.getKGFile().getSingerPinyin();
            if (!TextUtils.isEmpty(singerPin)){
                singerPin = singerPin.toLowerCase();
            }

            // The three groups of tests differ only in which fields they check. The continue
            // statements ensure a song that matches several fields is added just once.
            if (!TextUtils.isEmpty(filterWholeWord) && filterWholeWord.contains(keyword)
                    || !TextUtils.isEmpty(filterPartialMatchKeyword) && filterPartialMatchKeyword.contains(keyword)) {
                final LocalMusic finalLocalMusic = lm.copy();
                finalLocalMusic.setSource(lm.getSource());
                filtered.add(finalLocalMusic);
                continue;
            }
            if (!TextUtils.isEmpty(filterWholeWordPinyin) && filterWholeWordPinyin.contains(keyword)
                    || !TextUtils.isEmpty(singer) && singer.contains(keyword)) {
                final LocalMusic finalLocalMusic = lm.copy();
                finalLocalMusic.setSource(lm.getSource());
                filtered.add(finalLocalMusic);
                continue;
            }
            if (!TextUtils.isEmpty(filterAcronymPinyin) && filterAcronymPinyin.contains(keyword)
                    || !TextUtils.isEmpty(singerPin) && singerPin.contains(keyword)) {
                final LocalMusic finalLocalMusic = lm.copy();
                finalLocalMusic.setSource(lm.getSource());
                filtered.add(finalLocalMusic);
            }
        }

        return filtered;
    }


    /**
     * Filters local songs rather than querying the network. searchLocalSongs runs on the io
     * scheduler and the list is applied on the main thread; a newer call cancels the previous
     * filter.
     */
    private void onlineSearch(String keyword, boolean tomore) {

        if (localSearchSubscription != null && !localSearchSubscription.isUnsubscribed()) {
            localSearchSubscription.unsubscribe();
        }
        // Observable.just only supplies a trigger value; the work happens in map on an io thread.
        localSearchSubscription = Observable.just("")
                .map(new Func1<Object, List<LocalMusic>>() {
                    @Override
                    public List<LocalMusic> call(Object ignored) {
                        return searchLocalSongs(keyword);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalMusic>>() {
                    @Override
                    public void call(List<LocalMusic> localMusicList) {
                        // A non-empty match list replaces the adapter data. An empty one shows the
                        // no-result state, clears the adapter and hides the list.
                        if (localMusicList != null && localMusicList.size() != 0) {
                            if (localAdapter != null) {
                                localAdapter.setData(localMusicList);
                                localAdapter.notifyDataSetChanged();
                                updateResultVisibility(false, true, isOnlineTab());
                            }
                            return;
                        }
                        showEmptyState(STATE_EMPTY, true);
                        localAdapter.clearData();
                        localAdapter.notifyDataSetChanged();
                        listView.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Schedules one online page request for query. Offline, it shows a toast when earlier results
     * stay visible during paging, and the network-error state otherwise.
     */
    private void searchOnline(String query, boolean more) {
        String netType = DisplayUtils.getNetworkType(getContext());
        if (!DisplayUtils.isNetworkAvailable(getContext())) {
            updateResultVisibility(true, false, true);
            setFooterVisible(false);
            if (onlineAdapter.getCount() > 0 && more) {
                showToast(R.string.bx5);
            } else {
                showEmptyState(STATE_NETWORK_ERROR, true);
            }
            dismissProgressDialog();
            return;
        }
        updateResultVisibility(true, false, true);
        boolean isWifi = "wifi".equals(netType);
        // Wait before querying, chosen by connection type: 10 ms on Wi-Fi and unrecognised types,
        // 500 ms on 3G or 4G, 1000 ms on 2G. A newer call unsubscribes this one, so searches
        // repeated within the delay send only the last request.
        long delayMillis = 10L;
        if (!isWifi) {
            if ("2G".equals(netType)) {
                delayMillis = 1000L;
            } else if ("3G".equals(netType) || "4G".equals(netType)) {
                delayMillis = 500L;
            }
        }
        if (KGLog.DEBUG) {
            KGLog.i("kdev_key", "key " + query + "， last：" + lastKeyword + "， adcount：" + onlineAdapter.getCount() + ", total:" + totalCount);
        }
        // A repeat of a keyword whose pages are all loaded needs no request: what is shown stays,
        // or the empty state appears if nothing matched.
        if (query.equals(lastKeyword) && searchEnded) {
            if (onlineAdapter.getCount() > 0) {
                setFooterVisible(false);
            } else {
                showEmptyState(STATE_EMPTY, true);
            }
            dismissProgressDialog();
            return;
        }
        searchPending = true;
        if (onlineSearchSubscription != null && !onlineSearchSubscription.isUnsubscribed()) {
            onlineSearchSubscription.unsubscribe();
        }
        // A keyword that differs from lastKeyword yields null, which records it and runs the search again.
        onlineSearchSubscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.computation())
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .map(new Func1<Object, SongSearchResult>() {
                    @Override
                    public SongSearchResult call(Object ignored) {
                        // Runs on a computation thread after the delay and reads the page field as
                        // it is at that moment. Both paths wait for the fragment's first start
                        // before returning.
                        if (query.equals(lastKeyword)) {
                            SongSearchResult result = SongSearchProtocol.search(query, page,
                                    getSourcePath() + "/单曲", true, false);
                            waitForFragmentFirstStart();
                            // lastKeyword moves only on a successful result, so a failed request
                            // for the same keyword is retried through the same path.
                            if (result != null && result.isSuccess()) {
                                lastKeyword = query;
                            }
                            return result;
                        }
                        waitForFragmentFirstStart();
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SongSearchResult>() {
                    @Override
                    public void call(SongSearchResult result) {
                        // Back on the main thread, the pending flag is cleared first. A null
                        // result resets page, totalCount and searchEnded and drops the shown
                        // songs. showSearchResults then runs with the trimmed input, which now
                        // equals lastKeyword, so the second pass fetches page 1.
                        searchPending = false;
                        if (result == null) {
                            page = 1;
                            totalCount = 0;
                            searchEnded = false;
                            lastKeyword = searchInput.getText().toString().trim();
                            onlineAdapter.clearData();
                            onlineAdapter.notifyDataSetChanged();
                            showSearchResults(lastKeyword);
                        } else {
                            handleSearchResult(result, page, query, more);
                        }
                    }
                });
    }

    /**
     * Codes for showEmptyState; state 0 is passed only together with show false, to hide the view.
     */
    private static final int STATE_NETWORK_ERROR = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    /**
     * Starts a search and swaps the default tab layout for the result container.
     */
    private void showSearchResults(String keyword) {
        search(keyword, false);
        findViewById(com.zaltatro.uilib.R.id.tab_layout).setVisibility(View.GONE);
        findViewById(R.id.dcd).setVisibility(View.VISIBLE);
    }

    /**
     * Blank input clears everything. Otherwise isOnlineMode, which returns true, sends the trimmed
     * input to searchOnline.
     */
    private void search(String input, boolean more) {
        input = input.trim();
        if (TextUtils.isEmpty(input)) {
            clearSearchResults();
        } else if (isOnlineMode()) {
            searchOnline(input, more);
        } else {
            onlineSearch(input, true);
        }
    }

    private void hideKeyboardIfAllowed() {
        if (loadOnScroll) {
            hideSoftInput();
        }
    }

    public void onListScrollStateChanged(RecyclerView view, int scrollState) {
    }

    /**
     * Plays the tapped song. Because isOnlineTab returns true, taps go to the online branch.
     * Tapping the song already marked as playing is ignored, and tapping the song the player
     * already holds toggles between pause and play. Any other song starts the whole online list at
     * that position. Each path keeps the adapter's playing position and FavoriteSongManager's
     * playing mix id in step with the player.
     */
    @Override
    public void onSongItemClick(int position) {
        playStarted = true;
        if (isOnlineTab()) {
            if (onlineAdapter == null || position == onlineAdapter.getPlayingPosition()) {
                return;
            }
            KGSong song = null;
            Object item = onlineAdapter.getItem(position);
            if (item instanceof KGSong) {
                song = (KGSong) item;
            } else {
                if (KGLog.DEBUG) {
                    KGLog.d("BLUE", "favAudioListFragment onclick got null item");
                }
            }
            if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                if (PlaybackServiceUtil.isPlaying()) {
                    onlineAdapter.setPlayingPosition(-1);
                    PlaybackServiceUtil.pause(7);
                    FavoriteSongManager.getInstance().setPlayingMixId(0L);
                } else {
                    onlineAdapter.setPlayingPosition(position);
                    FavoriteSongManager.getInstance().setPlayingMixId(song.getMixId());
                    PlaybackServiceUtil.play();
                }
            } else {
                Initiator createInitiator = Initiator.create(getPageKey());
                PlaybackServiceUtil.playSongs(getContext(), onlineAdapter.getSongs(), position, playlistId, createInitiator, getContext().getMusicFeesDelegate());
                onlineAdapter.setPlayingPosition(position);
                FavoriteSongManager.getInstance().setPlayingMixId(song.getMixId());
            }
            onlineAdapter.notifyDataSetChanged();
        } else {
            if (localAdapter == null) {
                return;
            }
            // Local branch: out-of-range positions and missing items are ignored.
            if (position < 0 || position >= localAdapter.getDatas().size()) {
                return;
            }
            LocalMusic localMusic = localAdapter.getItem(position);
            if (localMusic == null) {
                return;
            }
            Initiator createInitiator;
            if (PlaybackServiceUtil.comparePlaySongAndInputSong(localMusic)) {
                if (PlaybackServiceUtil.isPlaying()) {
                    localAdapter.setPlayingPosition(-1);
                    PlaybackServiceUtil.pause(7);
                    FavoriteSongManager.getInstance().setPlayingMixId(0L);
                } else {
                    localAdapter.setPlayingPosition(position);
                    PlaybackServiceUtil.play();
                    FavoriteSongManager.getInstance().setPlayingMixId(localMusic.getMixId());
                }
            } else {
                // Songs without a file on the device are removed, and the tapped song is found
                // again by its file id because removals shift indexes. For example, tapping
                // position 2 after the entry at position 0 is dropped gives index 1.
                List<LocalMusic> dataList = localAdapter.getSongs();
                long clickSongId = dataList.get(position).getSongFileId();
                Iterator<LocalMusic> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    if (!(iterator.next()).hasLocalFile()) {
                        iterator.remove();
                    }
                }
                if (dataList.size() == 0) {
                    return;
                }
                KGFile[] playables = new KGFile[dataList.size()];
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getSongFileId() == clickSongId) {
                        position = i;
                    }
                    playables[i] = dataList.get(i).getKGFile();
                    createInitiator = Initiator.create(getPageKey());
                    localAdapter.setPlayingPosition(position);
                    PlaybackServiceUtil.playFiles(getContext(), playables, position, -1L, createInitiator, getContext().getMusicFeesDelegate());
                    FavoriteSongManager.getInstance().setPlayingMixId(localMusic.getMixId());
                }
                localAdapter.notifyDataSetChanged();
                hideSoftInput();
            }
        }
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onPageSelected(int currentIndex) {
        try {
            DataCollector.getInstance().onPageSelected((Object) this);
        } catch (Throwable throwable) {
        }
        ensureTabLoaded(currentIndex);
    }

    @Override
    public void onPageScrolled(int currentIndex, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int newState) {
    }

    @Override
    public void onPageReselected(int state) {
    }

    /**
     * Clears the playing mark; since isOnlineTab returns true, this is the online adapter.
     */
    @Override
    public void onPlayStopped() {
        if (isOnlineTab()) {
            onlineAdapter.setPlayingPosition(-1);
            onlineAdapter.notifyDataSetChanged();
        } else {
            localAdapter.setPlayingPosition(-1);
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the keyboard only when some view has focus with a live window token. It returns false
     * so the touch still reaches its target.
     */
    public boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        if (this.getContext().getCurrentFocus() != null && this.getContext().getCurrentFocus().getWindowToken() != null) {
            this.hideSoftInput();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable throwable) {
        }

        this.handleClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            DataCollector.getInstance().onTouch(v, event);
        } catch (Throwable throwable) {
        }

        return this.hideKeyboardOnTouch(v, event);
    }

    /**
     * Called on every page selection. The flag is set as soon as the dialog is shown, so a later
     * selection of the same tab shows no dialog.
     */
    public void ensureTabLoaded(int tabIndex) {
        if (!tabLoaded[tabIndex]) {
            showProgressDialog();
            tabLoaded[tabIndex] = true;
        }
        hideKeyboardIfAllowed();
    }

    /**
     * Empties and hides both result lists and the loading footer, brings back the tab layout, and
     * hides both the result container and the empty state.
     */
    private void clearSearchResults() {
        if (localAdapter != null) {
            localAdapter.clearData();
            localAdapter.notifyDataSetChanged();
            listView.setVisibility(View.GONE);
        }
        if (onlineAdapter != null) {
            onlineAdapter.clearData();
            onlineAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            setFooterVisible(false);
        }
        findViewById(com.zaltatro.uilib.R.id.tab_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.dcd).setVisibility(View.GONE);
        showEmptyState(0, false);
    }

    /**
     * Registers for playback, cache, download and list-change broadcasts through BroadcastHelper;
     * onDestroyView unregisters the same receiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.music.metachanged");
        intentFilter.addAction("android.intent.action.cloudmusic.success");
        intentFilter.addAction("com.zaltatro.android.cloud_music_delete_success");
        intentFilter.addAction("com.zaltatro.android.action.myfav_fastcache_changed");
        intentFilter.addAction("com.zaltatro.android.action.download_complete");
        intentFilter.addAction("com.zaltatro.android.action.cache_complete");
        intentFilter.addAction("com.zaltatro.android.clear_song_cache");
        intentFilter.addAction("com.zaltatro.android.update_MusicCloudSearchFragment");
        intentFilter.addAction("com.zaltatro.android.music.listchanged");
        intentFilter.addAction("com.zaltatro.android.cancel_buffering");
        intentFilter.addAction("com.zaltatro.android.music.music_hash_updated");
        BroadcastHelper.registerReceiver(receiver, intentFilter);
    }

    /**
     * Playback changes refresh both adapters and pass to updatePlayState whether buffering was
     * cancelled. Downloads, cache completion and cache clearing reload the local list into
     * localSongs. Cloud deletions and hash updates only redraw, and the cloud-music success action
     * is received with no effect.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            KGLog.d("mdevLogFav", "action : " + action);
            if ("com.zaltatro.android.music.metachanged".equals(action) || "com.zaltatro.android.music.listchanged".equals(action)
                    || "com.zaltatro.android.cancel_buffering".equals(action)) {
                onlineAdapter.updatePlayState("com.zaltatro.android.cancel_buffering".equals(action));
                localAdapter.notifyDataSetChanged();
                onlineAdapter.notifyDataSetChanged();
            } else if ("android.intent.action.cloudmusic.success".equals(action)) {
            } else if ("com.zaltatro.android.cloud_music_delete_success".equals(action)) {
                localAdapter.notifyDataSetChanged();
                onlineAdapter.notifyDataSetChanged();
            } else if ("com.zaltatro.android.action.download_complete".equals(action)
                    || "com.zaltatro.android.action.cache_complete".equals(action)
                    || "com.zaltatro.android.clear_song_cache".equals(action)) {
                localSongs = loadLocalMusic();
            } else if ("com.zaltatro.android.music.music_hash_updated".equals(action)) {
                localAdapter.notifyDataSetChanged();
                onlineAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * When music fees are on and the user is not VIP, protected files that exist locally are
     * dropped; with fees off or for VIP users, the full list is kept. dedupeLocalMusic then drops
     * entries without a local file, so the non-VIP filter leaves only unprotected songs.
     */
    private List<LocalMusic> loadLocalMusic() {
        List<LocalMusic> localMusics = LocalMusicProvider.getLocalMusics();
        List<LocalMusic> newData = new ArrayList<>();

        if (MusicFeeUtils.isFeeEnabled()) {
            if (EnvironmentHelper.isVip()) {
                newData.addAll(localMusics);
            } else {
                for (LocalMusic lm : localMusics) {
                    if (!ScanHelper.isProtectedFile(lm.getFilePath()) || !lm.hasLocalFile()) {
                        newData.add(lm);
                    }
                }
            }
        } else {
            newData.addAll(localMusics);
        }

        return dedupeLocalMusic(newData);
    }

    /**
     * Null or empty input is returned unchanged. Otherwise it keeps the first song for each key
     * from buildDedupeKey and skips songs without a local file. Kept songs get their source tag
     * set in place on the original object, and skipped ones are only logged.
     */
    private List<LocalMusic> dedupeLocalMusic(List<LocalMusic> localMusics) {
        if (localMusics == null || localMusics.isEmpty()) {
            return localMusics;
        }
        List<LocalMusic> filterList = new ArrayList<>();
        HashMap<String, LocalMusic> dedupeMap = new HashMap<>();
        int i = 0;
        for (LocalMusic lm : localMusics) {
            if (!lm.hasLocalFile()) continue;
            String dedupeKey = buildDedupeKey(lm);
            // A song is kept only with a positive mix id, a non-empty hash, and a key not seen
            // before, so every stored key contains the hash.
            if (lm.getMixId() > 0L && !TextUtils.isEmpty(lm.getHashValue()) && (dedupeMap.isEmpty() || !dedupeMap.containsKey(dedupeKey))) {
                lm.setSource(getSourceTag() + "-" + "本地");
                dedupeMap.put(dedupeKey, lm);
                filterList.add(lm);
            } else {
                KGLog.d("mdevLogAdd", "mixid :" + lm.getMixId() + "---repeat info key :" + dedupeKey + "-- display name :"
                        + lm.getDisplayName() + "--position :" + i);
            }
            i++;
        }
        return filterList;
    }

    /**
     * Concatenates the hash and the mix id. For example, hash "abc" and mix id 42 give "abc42";
     * without a positive mix id, the hash alone is the key.
     */
    private String buildDedupeKey(LocalMusic localMusic) {
        String dedupeKey = "";
        if (!TextUtils.isEmpty(localMusic.getHashValue())) {
            dedupeKey = localMusic.getHashValue();
            if (localMusic.getMixId() > 0L) {
                dedupeKey += localMusic.getMixId();
            }
        }
        return dedupeKey;
    }

    private boolean isOnlineTab() {
        return true;
    }

    private boolean isOnlineMode() {
        return true;
    }

    /**
     * Reports whether any tab fragment recorded an item click.
     */
    private boolean hasActiveTabFragment() {
        for (BaseDefaultMusicFragment fragment : tabFragments) {
            if (fragment.itemClicked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Playback is paused only if this page or one of the tabs started it. Then every registration
     * made in onViewCreated and each live subscription is released.
     */
    @Override
    public void onDestroyView() {
        if (playStarted || hasActiveTabFragment()) {
            PlaybackServiceUtil.pause();
        }
        PageHandlerRegistry.unregister(getClass().getName());
        super.onDestroyView();
        BroadcastHelper.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        if (localSearchSubscription != null && !localSearchSubscription.isUnsubscribed()) {
            localSearchSubscription.unsubscribe();
        }
        if (onlineSearchSubscription != null && !onlineSearchSubscription.isUnsubscribed()) {
            onlineSearchSubscription.unsubscribe();
        }
        if (fetchSubscription != null && !fetchSubscription.isUnsubscribed()) {
            fetchSubscription.unsubscribe();
        }
        if (extraSubscription != null && !extraSubscription.isUnsubscribed()) {
            extraSubscription.unsubscribe();
        }
    }

    /**
     * Waits on a computation thread for the fragment's first start, then on the main thread
     * schedules focus and the soft keyboard one second later.
     */
    private void focusSearchBox() {
        Observable.just((Object) null).subscribeOn(Schedulers.computation()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object ignored) {
                waitForFragmentFirstStart();
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object ignored) {
                searchInput.postDelayed(new Runnable() {
                    private void showKeyboard() {
                        searchInput.requestFocus();
                        searchInput.setFocusable(true);
                        searchInput.setFocusableInTouchMode(true);
                        searchInput.findFocus();
                        DisplayUtil.showSoftInput(getActivity(), searchInput);
                    }
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Scroll listener that reaches the fragment through a WeakReference, so it cannot keep the
     * fragment in memory. Events are forwarded only while the fragment exists and isAlive reports
     * true.
     */
    private static class WeakScrollListener extends RecyclerView.OnScrollListener {
        private WeakReference<AddMusicSearchFragment> fragmentRef;
        public WeakScrollListener(AddMusicSearchFragment search) {
            fragmentRef = new WeakReference<>(search);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recycler, int state) {
            if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().isAlive()) {
                fragmentRef.get().onListScrollStateChanged(recycler, state);
            }
        }

        @Override
        public void onScrolled(RecyclerView recycler, int dx, int dy) {
            if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().isAlive()) {
                fragmentRef.get().hideKeyboardIfAllowed();
            }
        }
    }

    private void setSearchHint() {
        searchInput.setHint("搜索歌曲");
    }

    /**
     * Applies one page of online results on the main thread. The progress dialog and the loading
     * footer are dropped first, whatever the outcome.
     */
    private void handleSearchResult(final SongSearchResult searchResult, int page, final String keyword, boolean hasMore) {
        dismissProgressDialog();
        setFooterVisible(false);
        // A failed request shows the error state only when no songs are listed, and a toast only
        // when it was a further page.
        if (searchResult == null || !searchResult.isSuccess()) {
            if (onlineAdapter.getCount() == 0) {
                showEmptyState(STATE_ERROR, true);
            }
            if (hasMore) {
                showToastText("加载失败，请稍后重试");
            }
            return;
        }
        // Results for a keyword that no longer matches the search box are dropped, so a slow
        // earlier request cannot overwrite a newer search; an empty box clears everything.
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            clearSearchResults();
            return;
        } else if (!searchInput.getText().toString().trim().equals(keyword)) {
            return;
        }
        ArrayList<KGSong> songList = this.toKGSongs(searchResult.getSongItems());
        // An empty first page shows the no-result state, while an empty later page keeps what is
        // listed; page advances in both cases.
        if (songList == null || songList.size() == 0) {
            if (page == 1) {
                showEmptyState(STATE_EMPTY, true);
                onlineAdapter.clearData();
                onlineAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.GONE);
            } else {
                updateResultVisibility(true, false, isOnlineTab());
            }
            this.page = page + 1;
        } else {
            // Page 1 replaces the list and later pages append to it; the play state is refreshed
            // so the song already playing stays marked.
            if (page == 1) {
                onlineAdapter.setData(songList);
            } else {
                onlineAdapter.addData(songList);
            }
            onlineAdapter.updatePlayState(true);
            onlineAdapter.notifyDataSetChanged();
            this.page = page + 1;
            updateResultVisibility(true, false, isOnlineTab());
        }
        // Paging ends once the total fits in the pages fetched so far, counting 30 per page. With
        // a total of 45, page 1 gives 45 > 30 and loadMoreIfAtEnd checks at once whether the list
        // already reaches the bottom; page 2 gives 45 <= 60, which sets searchEnded.
        totalCount = searchResult.getTotal();
        if (totalCount <= page * 30) {
            setFooterVisible(false);
            searchEnded = true;

            if (onlineAdapter.getCount() == 0) {
                showEmptyState(STATE_EMPTY, true);
            }
            int currentPage = this.page;
            if (currentPage != 0) {
                this.page = currentPage - 1;
            }
            this.page = currentPage;
        } else {
            loadMoreIfAtEnd();
        }
    }

    /**
     * Converts search items to songs tagged with this page's source. It keeps only songs whose
     * privilege MusicFeeUtils reports as playable and whose status is 1; null or empty input
     * yields an empty list, never null.
     */
    private ArrayList<KGSong> toKGSongs(ArrayList<SongSearchItem> items) {
        ArrayList<KGSong> songs = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); ++i) {
                KGSong song = items.get(i).toKGSong();
                song.setSource(this.getSourceTag() + "-" + "在线");
                if (MusicFeeUtils.isPlayable(song.getPrivilege()) && song.getStatus() == 1) {
                    songs.add(song);
                }
            }
        }
        return songs;
    }

    /**
     * Shows the online list with its footer when showOnline and onlineTab are set, the local list
     * when showLocal is set without onlineTab, and neither when both show flags are false. Other
     * combinations change no list, although the empty state is still hidden whenever either show
     * flag is set. The method never calls showEmptyState with show true, so the two cannot
     * recurse.
     */
    private void updateResultVisibility(boolean showOnline, boolean showLocal, boolean onlineTab) {
        if (showLocal || showOnline) {
            showEmptyState(0, false);
        }
        if (showOnline && onlineTab) {
            recyclerView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            setFooterVisible(true);
        } else if (showLocal && !onlineTab) {
            recyclerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            setFooterVisible(false);
        } else if (!showLocal && !showOnline) {
            recyclerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            setFooterVisible(false);
        }
    }

    /**
     * Showing a state first hides both lists. Network and load errors offer the retry button,
     * which repeats the search; the no-result state hides it. Any other code leaves the text and
     * image as they were.
     */
    private void showEmptyState(int state, boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            updateResultVisibility(false, false, false);
            ImageView image = ((ImageView) emptyView.findViewById(R.id.ezg));
            TextView text = (TextView) emptyView.findViewById(com.zaltatro.common.R.id.tv_tips);
            Button tryAgain = (Button) emptyView.findViewById(com.zaltatro.common.R.id.tv_second_tips);
            if (state == STATE_NETWORK_ERROR) {
                text.setText("网络错误");
                image.setImageResource(R.drawable.dkq);
                tryAgain.setVisibility(View.VISIBLE);
                return;
            } else if (state == STATE_ERROR) {
                text.setText("加载失败，请稍后重试");
                image.setImageResource(R.drawable.dkq);
                tryAgain.setVisibility(View.VISIBLE);
                return;
            } else if (state == STATE_EMPTY) {
                text.setText("暂无搜索结果，换个关键词试试？");
                image.setImageResource(com.zaltatro.common.R.drawable.empty_icon);
                tryAgain.setVisibility(View.GONE);
                return;
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner appears only after the first page is in: page becomes 2 when page 1 arrives, so
     * the first request of a search never shows it.
     */
    protected void setFooterVisible(boolean show) {
        if (show && page > 1) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Playlist changes only redraw whichever adapters exist.
     */
    public void onEventMainThread(PlaylistChangedEvent event) {
        if (localAdapter != null) {
            localAdapter.notifyDataSetChanged();
        }
        if (onlineAdapter != null) {
            onlineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the selection tip while the event carries at least one song, and hides it otherwise,
     * including for a null event.
     */
    public void onEventMainThread(PlaylistAddParams event) {
        if (event != null && event.getSongs() != null && event.getSongs().size() > 0) {
            emptyTip.setVisibility(View.VISIBLE);
        } else {
            emptyTip.setVisibility(View.GONE);
        }
    }

    /**
     * Source path in the form sourceFrom/sourceName/suffix; toKGSongs and dedupeLocalMusic append
     * a further marker after a dash.
     */
    @Override
    public String getSourceTag() {
        return this.sourceFrom + "/" + this.getSourceName() + "/搜索歌曲";
    }

}
