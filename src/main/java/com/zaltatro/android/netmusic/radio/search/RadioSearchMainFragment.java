/*
 * Hosts the radio search page: a search box with a history list above one or two result tabs. A
 * second tab appears only when the FM config flag is on. History is read on a work looper and then
 * shown on the main thread with the keyboard up. A search saves the keyword, shows the result
 * panel and tells the sub-fragments to reset or refresh. Tab titles gain result counts once
 * EventBus has delivered both counts.
 */
package com.zaltatro.android.netmusic.radio.search;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.netmusic.radio.ui.RadioSearchSubFragmentBase;
import com.zaltatro.android.netmusic.search.helper.SearchSkinHelper;
import com.zaltatro.common.R;
import com.zaltatro.common.base.TabCountEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsKeys;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.service.util.ServiceManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.PreferenceUtils;
import com.zaltatro.common.utils.SoftInputUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.statistics.easytrace.task.FragmentExitTask;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@PageId(460823752)
public class RadioSearchMainFragment extends DelegateFragment implements View.OnClickListener, ScrollDelegate.DelegateCallback, RadioSearchSubFragmentBase.SubFragmentCallback {
    /**
     * Sized when the fragment is built: two entries with FM enabled, otherwise one. Every tab
     * index check in switchTab is made against this length, not against tabTitleIds.
     */
    private RadioSearchSubFragmentBase[] subFragments = new RadioSearchSubFragmentBase[isFmEnabled() ? 2 : 1];
    private View topBar;
    private View historyPanel;
    private View resultPanel;
    private EditText searchInput;
    private ImageView clearInputButton;
    private ImageView searchIcon;
    private ListView historyList;
    private RadioSearchHistoryAdapter historyAdapter;
    private RelativeLayout clearHistoryFooter;
    private HistoryLoadHandler loadHandler;
    private FocusHandler focusHandler;
    /**
     * Last non-blank, trimmed input, set by the text watcher. Deleting the text does not clear it,
     * so it can be stale; the search click checks the live text as well.
     */
    private String keyword;
    private String[] historyKeywords;
    /**
     * -1 means no tab chosen yet; doSearch falls back to 0 in that case.
     */
    private int currentTab = -1;
    private int[] tabTitleIds = new int[]{
            R.string.kg_radio_nav_radio,
            R.string.kg_radio_nav_fm,
    };
    /**
     * Index-aligned with tabTitleIds and subFragments; also used as child fragment tags to find
     * sub-fragments again after a restore.
     */
    private final String[] tabTags = {
            "kg_radio_nav_radio",
            "kg_radio_nav_fm",
    };
    /**
     * Both counts stay -1 until their TabCountEvent arrives; titles are rewritten only when
     * neither is -1.
     */
    private int fmTabCount = -1;
    private int radioTabCount = -1;

    /** Shows the loaded search history and focuses the input (message 305). */
    private static class FocusHandler extends MainThreadHandler {
        /**
         * Held weakly so a queued message does not keep a closed fragment in memory; handleMessage
         * drops the message when the fragment is gone or not alive.
         */
        private WeakReference<RadioSearchMainFragment> fragmentRef;

        public FocusHandler(RadioSearchMainFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RadioSearchMainFragment fragment = fragmentRef.get();
            if (null != fragment && fragment.isAlive()) {
                switch (msg.what) {
                    case 297:
                        break;
                    case 304:
                        break;
                    case 305:
                        // showHistory reads historyKeywords, which HistoryLoadHandler filled
                        // before sending this message.
                        fragment.showHistory();
                        fragment.searchInput.setFocusable(true);
                        fragment.searchInput.setFocusableInTouchMode(true);
                        fragment.searchInput.requestFocus();
                        SoftInputUtils.showSoftInput(fragment.getActivity(), fragment.searchInput);
                        break;

                }
            }
        }
    }

    /** Loads the search history on the given looper, then hands over to the focus handler (message 305). */
    private static class HistoryLoadHandler extends MainThreadHandler {

        private WeakReference<RadioSearchMainFragment> fragmentRef;

        public HistoryLoadHandler(Looper looper, RadioSearchMainFragment fragment) {
            // The caller passes the fragment's work looper, so the history read below runs off the
            // main thread.
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RadioSearchMainFragment fragment = fragmentRef.get();
            if (null != fragment && fragment.isAlive()) {
                switch (msg.what) {
                    case 297:
                        break;
                    case 304:
                        break;
                    case 305:
                        // Waits for the fragment's first start before reading, then passes the
                        // result on through focusHandler, which is built without a looper
                        // argument.
                        fragment.waitForFragmentFirstStart();
                        fragment.historyKeywords = SearchHistoryStore.getAll(fragment.getActivity());
                        fragment.focusHandler.sendEmptyMessage(305);
                        break;

                }
            }
        }
    }

    public void selectTab(int tabId) {
        switchTab(tabId);
    }

    @Override
    public void onClick(View v) {
        try{
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e){}

        this.handleClick(v);
    }

    /**
     * Dispatch by view id: d1z closes the page, d20 runs a search, aht clears the input and abs
     * clears the stored history.
     */
    public void handleClick(View v) {
        switch (v.getId()) {
            case com.zaltatro.android.child.R.id.d1z:
                FragmentExitTask.traceFragmentExit(1);
                finish(true);
                break;
            // Two blank checks because keyword can outlive the text. Typing "abc" sets keyword to
            // "abc"; deleting it leaves keyword "abc" but an empty box, so the second branch shows
            // the hint toast and resets keyword.
            case com.zaltatro.android.child.R.id.d20: {if (NumberFormatUtils.isBlank(this.keyword)) {
                    ToastUtils.show(this.getActivity(), isFmEnabled() ? R.string.kg_radio_search_edit_text_blanket_hit : R.string.kg_radio_search_edit_text_blanket_hit_no_fm);
                } else if (NumberFormatUtils.isBlank(this.searchInput.getText().toString())) {
                    ToastUtils.show(this.getActivity(), isFmEnabled() ? R.string.kg_radio_search_edit_text_blanket_hit : R.string.kg_radio_search_edit_text_blanket_hit_no_fm);
                    this.keyword = "";
                } else {
                    PreferenceUtils.put(getContext(), "radio_search_key", keyword);
                    this.doSearch();
                }


                return;}
            case com.zaltatro.android.child.R.id.aht:
                if (this.searchInput != null) {
                    // Setting null text fires the watcher's else branch, which hides the clear
                    // button too; keyword is reset below because the watcher never clears it.
                    this.searchInput.setText((String) null);
                    this.clearInputButton.setVisibility(View.INVISIBLE);
                }

                this.keyword = "";
                ServiceManager.post(new StatEvent(getActivity(), StatisticsKeys.CLEAR_INPUT));
                return;
            case com.zaltatro.android.child.R.id.abs:
                SearchHistoryStore.clear(getActivity());
                // Empties the adapter and re-attaches it so the list redraws with no rows; the
                // footer is hidden because there is nothing left to clear.
                this.historyAdapter.clearKeywords();
                this.historyList.setAdapter(this.historyAdapter);
                this.historyAdapter.notifyDataSetChanged();
                this.clearHistoryFooter.setVisibility(View.GONE);
                ToastUtil.makeText(this.getActivity(), "已清空", 0).show();
                ServiceManager.post(new StatEvent(getActivity(), StatisticsKeys.CLEAR_HISTORY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent so initListView can add it as a list footer later.
        clearHistoryFooter = (RelativeLayout)inflater.inflate(com.zaltatro.android.child.R.layout.boz, null);
        return inflater.inflate(com.zaltatro.android.child.R.layout.au6, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before initListView and before the panels are found, because it
        // creates searchInput and the clear button that the skin helper below uses.
        this.initViews(view);
        this.initListView(view);

        view.findViewById(com.zaltatro.android.child.R.id.d1z).setOnClickListener(this);
        view.findViewById(com.zaltatro.android.child.R.id.d20).setOnClickListener(this);

        historyPanel = view.findViewById(com.zaltatro.android.child.R.id.d25);
        resultPanel = view.findViewById(com.zaltatro.android.child.R.id.d2b);

        SearchSkinHelper.applySkin(getContext(), searchInput, clearInputButton, searchIcon);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key the arguments use, so onActivityCreated reads both the same
        // way.
        outState.putInt("key_radio_main_start_tab", currentTab);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableSwipeDelegate(this);
        initDelegates();

        // Fills subFragments; it must run before switchTab, which reads from that array.
        setupSwipeTabs(savedInstanceState);

        int startTab = -1;
        if (null != savedInstanceState) {
            startTab = savedInstanceState.getInt("key_radio_main_start_tab", -1);
        }

        // A saved tab of -1 falls through to the arguments, with 0 as the default; getArguments()
        // has to be non-null on this path.
        if (startTab == -1) {
            startTab = getArguments().getInt("key_radio_main_start_tab", 0);
        }
        switchTab(startTab);

        historyAdapter = new RadioSearchHistoryAdapter(getActivity(), new RadioSearchHistoryAdapter.OnKeywordSelectedListener() {
            @Override
            public void onKeywordSelected(String keyword) {
                // Adds the chosen keyword to the store and reloads the whole list, so the adapter
                // shows the store's current contents.
                SearchHistoryStore.addKeyword(getActivity(), keyword);
                RadioSearchMainFragment.this.historyKeywords = SearchHistoryStore.getAll(RadioSearchMainFragment.this.getActivity());
                if (RadioSearchMainFragment.this.historyKeywords.length == 0) {
                    RadioSearchMainFragment.this.clearHistoryFooter.setVisibility(View.GONE);
                }
                RadioSearchMainFragment.this.historyAdapter.setKeywords(RadioSearchMainFragment.this.historyKeywords);
                RadioSearchMainFragment.this.historyAdapter.notifyDataSetChanged();
            }
        });
        historyList.setAdapter(historyAdapter);

        // Created after historyAdapter and historyList are set up, since both are used when
        // message 305 reaches FocusHandler.
        loadHandler = new HistoryLoadHandler(this.getWorkLooper(), this);
        focusHandler = new FocusHandler(this);

        historyList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including the end of a fling, hides the keyboard.
                DisplayUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        historyList.setOnTouchListener(new View.OnTouchListener() {
            public boolean handleTouch(View v, MotionEvent event) {
                if (RadioSearchMainFragment.this.getContext().getCurrentFocus() != null && RadioSearchMainFragment.this.getContext().getCurrentFocus().getWindowToken() != null) {
                    RadioSearchMainFragment.this.hideSoftInput();
                }

                // Returning false leaves the touch to the list, so scrolling and item clicks still
                // work after the keyboard is hidden.
                return false;
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try{
                    DataCollector.getInstance().collectTouch(view, motionEvent);
                } catch (Throwable e){}

                return this.handleTouch(view, motionEvent);
            }
        });

        // Starts the chain HistoryLoadHandler then FocusHandler, which ends with the history shown
        // and the input focused.
        loadHandler.sendEmptyMessage(305);
        ServiceManager.post(new StatEvent(getActivity(), StatisticsKeys.ENTER_SEARCH));
    }

    /**
     * Read from ConfigManager on every call, so the tab setup, hints and toasts each check the
     * flag as it is at that moment.
     */
    private boolean isFmEnabled() {
        return ConfigManager.getInstance().isEnabled(ConfigKey2.FM_ENABLED);
    }

    private void setupSwipeTabs(Bundle savedInstanceState) {
        // The page count is always tabTitleIds.length (two), while only the pages added below are
        // passed to setPages.
        getSwipeDelegate().setPageCount(tabTitleIds.length);
        SwipeDelegate.PageBuilder pageBuilder = new SwipeDelegate.PageBuilder();
        pageBuilder.addPage(getOrCreateSubFragment(savedInstanceState, 0), getString(tabTitleIds[0]), tabTags[0]);
        if (isFmEnabled()) {
            pageBuilder.addPage(getOrCreateSubFragment(savedInstanceState, 1), getString(tabTitleIds[1]), tabTags[1]);
        } else {
            // With FM off, the drz view is hidden and no second page is built.
            findViewById(com.zaltatro.android.child.R.id.drz).setVisibility(View.GONE);
        }
        getSwipeDelegate().setPages(pageBuilder);


    }

    private DelegateFragment getOrCreateSubFragment(Bundle savedInstanceState, int index) {
        if (savedInstanceState != null) {
            // On restore the child fragment manager already holds the sub-fragment under its tag;
            // the slot is null if none is found, and switchTab and doSearch only log in that case.
            subFragments[index] = (RadioSearchSubFragmentBase) getChildFragmentManager().findFragmentByTag(tabTags[index]);
        } else {
            switch (index) {
                case 0:
                    subFragments[index] = new RadioSearchRadioFragment();
                    break;
                case 1:
                    subFragments[index] = new RadioSearchFMFragment();
                    break;
            }

            // Both sub-fragments get this fragment's own argument bundle.
            subFragments[index].setArguments(this.getArguments());
        }
        return subFragments[index];
    }

    private void initViews(View view) {
        // Paired with the unregister in onDestroyView; needed for onEventMainThread to receive
        // TabCountEvent.
        EventBus.getDefault().register(this);

        topBar = view.findViewById(com.zaltatro.android.child.R.id.d28);
        DisplayUtils.adaptStatusBar(topBar, this.getActivity());

        searchInput = (EditText) view.findViewById(com.zaltatro.android.child.R.id.ahr);
        searchIcon = (ImageView) view.findViewById(com.zaltatro.android.child.R.id.ahu);
        searchInput.setHint(isFmEnabled() ? R.string.kg_radio_search_edit_text_hint : R.string.kg_radio_search_edit_text_hint_no_fm);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Only text that is non-blank after trimming updates keyword: "  rock " gives
                // "rock". Whitespace-only text just hides the clear button.
                if (cs != null && cs.length() != 0 && !TextUtils.isEmpty(cs.toString().trim())) {
                    RadioSearchMainFragment.this.keyword = cs.toString().trim();
                    if (RadioSearchMainFragment.this.clearInputButton != null) {
                        RadioSearchMainFragment.this.clearInputButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    RadioSearchMainFragment.this.clearInputButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // strip a trailing line break
                if (s.length() > 0) {
                    // Removes at most one trailing '\n', for example "abc\n" becomes "abc". The
                    // delete fires the watcher again, but the last character is then 'c', so it
                    // stops.
                    int index = s.length() - 1;
                    if (s.charAt(index) == '\n') {
                        s.delete(index, index + 1);
                    }
                }
            }
        });
        searchInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try{
                    DataCollector.getInstance().collectClick(view);
                } catch (Throwable e){}

                showSearchHistory(view);

            }

            // Reloads history on each tap of the box and switches back to the history panel, so
            // the user can pick a past search after seeing results.
            public void showSearchHistory (View view) {
                RadioSearchMainFragment.this.historyKeywords = SearchHistoryStore.getAll(RadioSearchMainFragment.this.getActivity());
                if (RadioSearchMainFragment.this.historyKeywords.length > 0) {
                    RadioSearchMainFragment.this.clearHistoryFooter.setVisibility(View.VISIBLE);
                }
                RadioSearchMainFragment.this.historyAdapter.setKeywords(RadioSearchMainFragment.this.historyKeywords);
                RadioSearchMainFragment.this.historyAdapter.notifyDataSetChanged();
                RadioSearchMainFragment.this.toggleResultPanel(true);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Passes the d20 view through onClick, so the keyboard search key gets the
                    // same blank checks and click collection as the search button.
                    RadioSearchMainFragment.this.onClick(RadioSearchMainFragment.this.findViewById(com.zaltatro.android.child.R.id.d20));
                    return true;
                }
                return false;
            }
        });
        clearInputButton = (ImageView) view.findViewById(com.zaltatro.android.child.R.id.aht);
        clearInputButton.setOnClickListener(this);
    }

    private void initListView(View view) {
        historyList = (ListView) view.findViewById(com.zaltatro.android.child.R.id.d26);
        clearHistoryFooter.setOnClickListener(this);
        historyList.addFooterView(clearHistoryFooter);
        clearHistoryFooter.setVisibility(View.GONE);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try{
                    DataCollector.getInstance().collectItemClick(adapterView, view, position, id);
                } catch (Throwable e){}

                handleItemClick(adapterView, view, position, id);

            }

            public void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the adapter's keywords directly; an empty or null array makes
                // the click do nothing.
                String[] keywords = RadioSearchMainFragment.this.historyAdapter.getKeywords();
                if (keywords != null && keywords.length != 0) {
                    String keyword = RadioSearchMainFragment.this.historyAdapter.getKeywords()[position];
                    PreferenceUtils.put(getContext(), "radio_search_key", keyword);
                    // setText runs the text watcher, which sets keyword to the trimmed text before
                    // doSearch reads it.
                    RadioSearchMainFragment.this.searchInput.setText(keyword);
                    RadioSearchMainFragment.this.searchInput.setSelection(keyword.length());
                    RadioSearchMainFragment.this.doSearch();
                    ServiceManager.post(new StatEvent(getActivity(), StatisticsKeys.HISTORY_ITEM));
				}
            }

        });
    }

    private void showHistory() {
        // With no history only the footer is hidden; the panels and list are left as they are.
        if (this.historyKeywords.length == 0) {
            this.clearHistoryFooter.setVisibility(View.GONE);
        } else {
            toggleResultPanel(true);
            if (historyList.getVisibility() != View.VISIBLE) {
                historyList.setVisibility(View.VISIBLE);
            }
            // Re-attaching the adapter and calling setSelection(0) show the list from its first
            // row.
            historyList.setAdapter(this.historyAdapter);
            this.clearHistoryFooter.setVisibility(View.VISIBLE);
            this.historyAdapter.setKeywords(this.historyKeywords);
            this.historyAdapter.notifyDataSetChanged();
            historyList.setSelection(0);
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        SearchSkinHelper.applySkin(getContext(), searchInput, clearInputButton, searchIcon);
    }

    private void switchTab(int tabId) {
        // Out-of-range ids and the tab already current are ignored, so a repeated page-selected
        // callback does not re-trigger onTabSelected. With FM off, id 1 is rejected because
        // subFragments has one entry.
        if (tabId < 0 || tabId >= subFragments.length || tabId == this.currentTab) {
            if (KGLog.enabled) {
                KGLog.d("cwt log", "RadioMainFragment switching to a unknown tab");
            }

            return;
        }

        reportTabStat(tabId);
        this.currentTab = tabId;
        RadioSearchSubFragmentBase fragment = subFragments[currentTab];
        if (fragment != null) {
            fragment.onTabSelected();
        } else if (KGLog.enabled) {
            KGLog.d("BLUE", "null DiscoverySubFragment");
        }

    }



    public void reportTabStat(int tabId) {
        // Only tab 0 posts a statistics event.
        switch (tabId) {
            case 0:
                ServiceManager.post(new StatEvent(getActivity(), StatisticsKeys.RADIO_TAB));
                break;
        }
    }

    /**
     * true shows the history panel, false shows the result panel. Each branch changes visibility
     * only when the target panel is GONE, so repeated calls change nothing.
     */
    private void toggleResultPanel(boolean toggle) {
        if (toggle) {
            if (historyPanel.getVisibility() == View.GONE) {
                resultPanel.setVisibility(View.GONE);
                historyPanel.setVisibility(View.VISIBLE);
            }
        } else {
            if (resultPanel.getVisibility() == View.GONE) {
                historyPanel.setVisibility(View.GONE);
                resultPanel.setVisibility(View.VISIBLE);
            }
        }
    }


    private void doSearch() {
        this.hideSoftInput();
        toggleResultPanel(false);
        // The history store gets the keyword here, on every search, whether it came from the
        // button, the keyboard or a history row.
        SearchHistoryStore.saveKeyword(getActivity(), this.keyword);
        if (this.currentTab == -1) {
            this.currentTab = 0;
        }

        // Moves the pager to the current tab, passing false, so results appear where the user was.
        getSwipeDelegate().selectPage(this.currentTab, false);
        RadioSearchSubFragmentBase fragment;
        if ((fragment = this.subFragments[this.currentTab]) != null) {
            if (fragment.isAlive()) {
                // Clears the static keyword field on both sub-fragment classes before every slot
                // is reset; the other tabs are only marked, to refresh later.
                RadioSearchFMFragment.keyword = "";
                RadioSearchRadioFragment.keyword = "";
                for (int i = 0; i < this.subFragments.length; i++) {
                    this.subFragments[i].resetResult();
                    if (i != this.currentTab) {
                        this.subFragments[i].markNeedRefresh();
                    }
                }
            } else {
                // A sub-fragment that is not alive yet is asked to load through onTabSelected
                // instead of being reset.
                fragment.onTabSelected();
            }
        } else if (KGLog.enabled) {
            KGLog.d("BLUE", "null DiscoverySubFragment");
        }

    }


    /**
     * Delivered on the main thread by EventBus because of the method's name. Type 1 carries the FM
     * count and type 2 the radio count; other types change nothing. With radio 12 and FM 3, the
     * titles become the radio title + "/12" and the FM title + "/3".
     */
    public void onEventMainThread(TabCountEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            case 1:
                fmTabCount = event.getFmCount();
                break;
            case 2:
                radioTabCount = event.getRadioCount();
                break;
        }
        if (fmTabCount != -1 && radioTabCount != -1) {
            List<String> titles = new ArrayList<>(2);
            titles.add(getString(tabTitleIds[0]) + "/" + radioTabCount);
            titles.add(getString(tabTitleIds[1]) + "/" + fmTabCount);
            getSwipeDelegate().setTabTitles(titles);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard while the window may still hold it, then stops EventBus delivery to
        // this fragment.
        hideSoftInput();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSlideCallback(boolean isOpen) {
        super.onSlideCallback(isOpen);
    }

    /** ScrollDelegate.DelegateCallback */

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageReselected(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        try{
            DataCollector.getInstance().collectEvent(this);
        } catch (Throwable e){}

        // Page swipes go through the same switchTab checks as programmatic tab changes.
        selectTab(i);
    }
}
