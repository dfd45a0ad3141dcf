/*
 * Builds a list of at most three singer names and hands it back as one "、"-joined string. Names
 * can come from the "singer" argument, a remote search, a typed custom name, or SingerListEvent
 * entries received on the main thread. selectedSingerNames and the selectedSingerList view are
 * always changed together, and the action button's text doubles as the mode flag that back
 * handling and the action click both read. Views are bound in onViewCreated before
 * onActivityCreated fills them from the arguments. Each search runs on an RxJava chain whose
 * subscription is kept until onDestroyView, and searchIndex makes sure only the newest reply
 * reaches the list.
 */
package com.zaltatro.android.ugc.selectsinger;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.widget.KGAutoCompleteTextView;
import com.zaltatro.android.ugc.selectsinger.entity.SingerInfo;
import com.zaltatro.android.ugc.selectsinger.event.SingerListEvent;
import com.zaltatro.android.ugc.selectsinger.search.SingerItem;
import com.zaltatro.android.ugc.selectsinger.search.SingerService;
import com.zaltatro.android.ugc.selectsinger.search.SingerService.SearchResult;
import com.zaltatro.android.ugc.selectsinger.widget.UgcSIngerSelectedSingerListView;
import com.zaltatro.android.ugc.upload.EmojiChecker;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.utils.DensityUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.KGTransButton;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A fragment with two modes: the normal screen shows the chosen singers and the custom-name box,
 * and search mode shows the search panel; switchSearchMode flips between them.
 */
public class UgcSingerSelectFragment extends DelegateFragment implements View.OnClickListener {

    /**
     * Both addSinger and handleClick compare against this cap, but the toast texts that report it
     * spell out 3 themselves, so they do not follow this field.
     */
    private final int maxSingerCount = 3;
    private LinearLayout topLayout, bottomLayout;

    /*====================搜索界面====================*/
    private SingerAdapter singerAdapter;
    //歌手列表界面
    private ListView singerListView;
    //歌手列表界面搜索结果
    private View searchHeaderView;
    //无搜索结果时的提示view
    private View emptyView;
    //已选择歌手栏View
    private UgcSIngerSelectedSingerListView selectedSingerList;
    // 已选择歌手数量
    private TextView selectedCountView;
    //搜索框
    private View searchBar, searchPanel;
    //搜索框输入框
    protected KGAutoCompleteTextView searchInput;
    //通用按钮
    protected KGTransButton actionButton;
    //搜索框清除按钮
    protected ImageButton clearButton;
    //搜索框-触摸状态
    protected boolean touchPressed = false;
    protected Button confirmButton;
    //未添加歌手时的提示
    private View emptyHint;
    //自定义歌手的输入框
    private EditText inputEditText;
    //添加按钮。添加自定义歌手
    private View addButton;
    //清除按钮。清除自定义歌手的输入内容
    private View clearInputButton;
    /**
     * Created in onActivityCreated, and showSearchResult adds one entry per search that starts.
     * Nothing removes entries, so the list grows until onDestroyView unsubscribes them all.
     */
    private ArrayList<Subscription> subscriptions;
    /**
     * Stays null when there are no arguments or the "singer" argument is empty. onFragmentResume
     * reads it to decide on auto focus, and confirmExit compares the current selection against it.
     */
    private String[] initialSingers;
    //非搜索模式下显示
    private View searchResultPanel;
    //非搜索模式下显示
    private View searchHintPanel;
    //非搜索模式下显示
    private View saveHintView;

    private SingerService singerService;
    /**
     * Keeps the order in which names were added, which is also the order used when joining and
     * when comparing in confirmExit. addSinger does not check for duplicates, and remove(singer)
     * drops only the first equal entry.
     */
    private ArrayList<String> selectedSingerNames = new ArrayList<String>();
    /**
     * Raised by one on the main thread for each search that starts; a reply is applied only if its
     * index still equals this value.
     */
    private int searchIndex;
    //上一次搜索的关键字
    private String lastKeyword = "";

    @Override
    public boolean canSlide() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up in onViewCreated, so no view field is
        // usable before then.
        return inflater.inflate(R.layout.bxq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title delegate is set up before bindViews, so that switchSearchMode, which later
        // touches the title delegate, has it ready.
        setupTitleBar();
        bindViews(view);
    }

    /**
     * Handles the title bar back button the same way onKeyDown handles the hardware back key: in
     * search mode it leaves search mode, otherwise it goes through confirmExit.
     */
    private static class FragmentBackListener implements FragmentMenuDelegate.BackClickListener {
        private WeakReference<UgcSingerSelectFragment> fragmentRef;
        private UgcSingerSelectFragment fragment;

        public FragmentBackListener(UgcSingerSelectFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.fragment = fragmentRef.get();
        }

        @Override
        public void onBackClick(View v) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                if (fragmentRef.get().isAlive()) {
                    // switchSearchMode sets the text to "搜索" only when search mode is on, so the
                    // text is read here as the mode flag.
                    if (fragment.actionButton.getText().equals("搜索")) {
                        fragment.hideSoftInput();
                        fragment.switchSearchMode(false);
                    } else {
                        fragment.confirmExit();
                    }
                }
            }
        }
    }

    private void setupTitleBar() {
        enableTitleDelegate();
        enableSongSourceDelegate();
        initDelegates();
        getTitleDelegate().setRightButtonVisible(false);
        getTitleDelegate().setTitle((CharSequence) "添加歌手");
        getTitleDelegate().setTitleVisibility(View.VISIBLE);
        // Routes the title back arrow through FragmentBackListener instead of closing the fragment
        // directly.
        getTitleDelegate().setOnBackClickListener(new FragmentBackListener(this));
        getTitleDelegate().setBackIcon(R.drawable.mm);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created only here, after bindViews, which is why the search text watcher
        // checks singerAdapter for null.
        singerAdapter = new SingerAdapter(getContext());
        subscriptions = new ArrayList<Subscription>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Names arrive as one string separated by "、"; for example "A、B" splits into
            // ["A","B"]. Each name is added straight to the list and the view, so addSinger's cap
            // check and input reset are not applied here.
            String singers = arguments.getString("singer");
            if (!NumberFormatUtils.isEmpty(singers)) {
                initialSingers = singers.split("、");
                for (String singerName : initialSingers) {
                    selectedSingerNames.add(singerName);
                    selectedSingerList.addSinger(singerName);
                }
                refreshSelectedCount();
                selectedSingerList.notifyChanged();
                // Clearing the box fires onTextChanged with an empty keyword, which hides the
                // results and returns before starting a search. That is why singerService, created
                // below, is not needed yet.
                searchInput.setText("");
                switchSearchMode(false);
                hideSoftInput();
            } else {
                // When arguments exist but hold no singers, the action button still gets its "保存"
                // text. With no arguments at all, switchSearchMode is not called and the button
                // keeps "取消".
                switchSearchMode(false);
            }
        }
        singerService = new SingerService();
        singerListView.setAdapter(singerAdapter);
        // Registers so that onEventMainThread receives SingerListEvent; the matching unregister is
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A one-shot flag, so the custom-name box gets auto focus only on the first resume.
     */
    private boolean needsFocus = true;

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Redraws the list delegate's rows only when that list exists and already has items.
        if (this.getListDelegate() != null && this.getListDelegate().getListView() != null &&
                this.getListDelegate().getListView().getCount() > 0) {
            this.getListDelegate().getListView().invalidateViews();
        }
        if (needsFocus) {
            // Auto focus happens only when there were no initial singers. needsFocus is cleared
            // only in this branch, so with initial singers the check simply repeats on each resume
            // without focusing anything.
            if (initialSingers == null || initialSingers.length == 0) {
                if (inputEditText != null) {
                    // The focus call is posted 100 ms later rather than run at once.
                    inputEditText.postDelayed(new Runnable() {
                        public void run() {
                            focusSearchInput();
                        }
                    }, 100);
                }
                needsFocus = false;
            }
        }
    }


    @Override
    public void onDestroyView() {
        // The focus listener is removed and the keyboard is hidden before the view goes away.
        if (searchInput != null) {
            searchInput.clearFocus();
            searchInput.setOnFocusChangeListener(null);
            hideSoftInput();
        }
        // Unsubscribing every kept search stops pending replies from touching the adapter and
        // views after they are destroyed.
        if (subscriptions.size() > 0) {
            for (Subscription subscription : subscriptions) {
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Despite its name, this shows the soft keyboard and focuses inputEditText, the custom-name
     * box, not searchInput.
     */
    private void focusSearchInput() {
        if (inputEditText != null) {
            showSoftInput();
            inputEditText.requestFocus();
        }
    }


    private void bindViews(View view) {
        searchPanel = view.findViewById(R.id.z5);
        // The search panel starts hidden; only switchSearchMode(true) shows it.
        searchPanel.setVisibility(View.GONE);
        searchBar = view.findViewById(R.id.e3o);
        // The search button goes through onClick to handleClick, which opens search mode if the
        // cap is not yet reached.
        searchBar.findViewById(com.zaltatro.common.R.id.btn_search_singer).setOnClickListener(this);
        topLayout = (LinearLayout) view.findViewById(R.id.c5t);
        bottomLayout = (LinearLayout) view.findViewById(R.id.d4j);
        emptyView = findViewById(com.zaltatro.common.R.id.common_empty);
        emptyView.setPadding(0, 0, 0, 0);
        TextView tv = (TextView) findViewById(R.id.dgt);
        // Converts 18 dp of horizontal padding to pixels for the no-result hint text.
        int padding = DensityUtils.dip2px(getContext(), 18);
        tv.setPadding(padding, 0, padding, 0);
        tv.setText("没有找到相应歌手，你可以自定义设置歌手");
        tv.setVisibility(View.VISIBLE);

        confirmButton = (Button) view.findViewById(R.id.e3c);
        confirmButton.setOnClickListener(this);

        singerListView = (ListView) view.findViewById(R.id.e3q);
        singerListView.setVisibility(View.GONE);
        // Touching the results hides the keyboard. Returning false leaves scrolling and item
        // clicks to the list.
        singerListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    // Every DataCollector call in this class is wrapped so that any Throwable it
                    // raises is swallowed and the handler carries on.
                    DataCollector.getInstance().onTouch(view, motionEvent);
                } catch (Throwable e) {
                }
                if (getContext().getCurrentFocus() != null && getContext().getCurrentFocus().getWindowToken() != null) {
                    hideSoftInput();
                }
                return false;
            }
        });
        singerListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    DataCollector.getInstance().onItemClick(parent, view, position, id);
                } catch (Throwable e) {
                }
                // List positions count the header view, so the header count is subtracted. For
                // example, with one header, position 1 maps to adapter item 0.
                SingerItem singerItem = singerAdapter.getSingerItem(position - singerListView.getHeaderViewsCount());
                String singer = singerItem.getName();
                addSinger(singer);
            }
        });
        // The header row echoes the typed keyword. Tapping it adds that trimmed keyword itself as
        // a singer, whether or not the search found it.
        searchHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.bv9, singerListView, false);
        // Must run after the header is inflated, because applySkinColor colours a view inside it.
        applySkinColor();
        singerListView.addHeaderView(searchHeaderView);
        searchHeaderView.setVisibility(View.GONE);
        searchHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                TextView singerTv = (TextView) v.findViewById(R.id.dib);
                String singer = trimText(singerTv.getText().toString());
                addSinger(singer);
            }
        });

        selectedSingerList = (UgcSIngerSelectedSingerListView) view.findViewById(R.id.e3u);
        selectedCountView = (TextView) view.findViewById(R.id.e3m);
        // The cancel view's e3v text holds the name. The name is removed from both the list and
        // the view, then the count and the empty-view margin are updated, since the selected list
        // may change height or hide.
        selectedSingerList.setOnCancelClick(new UgcSIngerSelectedSingerListView.CancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                TextView singerTv = (TextView) v.findViewById(R.id.e3v);
                String singer = trimText(singerTv.getText().toString());
                selectedSingerNames.remove(singer);
                selectedSingerList.removeSinger(v, singer);
                refreshSelectedCount();
                updateEmptyViewMargin();
            }
        });

        searchInput = (KGAutoCompleteTextView) view.findViewById(R.id.dcf);
        int maxLength = 10;
        // Search keywords are cut to at most 10 characters as they are typed.
        searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        actionButton = (KGTransButton) view.findViewById(com.zaltatro.common.R.id.search_main_text);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_secondary_text_size));
        // This first text is replaced by "搜索" or "保存" once switchSearchMode runs.
        actionButton.setText("取消");
        clearButton = (ImageButton) view.findViewById(com.zaltatro.common.R.id.search_text_clear_button);

        actionButton.isSetAlpha = false;
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                // In search mode the button searches; in any other text state it saves.
                if (actionButton.getText().equals("搜索")) {
                    submitSearch();
                } else {
                    // Joins the names with "、", the same separator that onActivityCreated splits
                    // on. For example ["A","B","C"] becomes "A、B、C". A single name with an emoji
                    // cancels the whole save with a toast.
                    String singers = "";
                    for (int i = 0; i < selectedSingerNames.size(); i++) {
                        String name = selectedSingerNames.get(i);
                        if (EmojiChecker.containsEmoji(name)) {
                            showToast("暂不支持使用表情");
                            return;
                        }

                        if (i == selectedSingerNames.size() - 1) {
                            singers = singers + name;
                        } else {
                            singers = singers + name + "、";
                        }
                    }
                    if (KGLog.isDebug) {
                        KGLog.debug("SingerSelectFragment", "发送已选择歌手：" + singers);
                    }
                    // Posts the joined string, which is empty when nothing is selected, on the
                    // default EventBus and then closes the fragment.
                    SingerSelectEvent event = new SingerSelectEvent(singers);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                if (searchInput != null) {
                    // Setting null empties the box, and the text watcher then hides the header,
                    // list and empty view.
                    searchInput.setText(null);
                }
            }
        });

        searchInput.setHint("搜索歌手名");
        // Both branches call the same method. It clears the text only when the box has no focus,
        // so gaining focus changes nothing and losing focus empties the box.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearSearchTextIfUnfocused();
                } else {
                    clearSearchTextIfUnfocused();
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key submits the same way as the action button in search
                // mode.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    DataCollector.getInstance().onTouch(view, motionEvent);
                } catch (Throwable e) {
                }
                // handleTouchPress always returns false, so the box still gets its normal focus
                // and cursor handling.
                return handleTouchPress(view, motionEvent);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                actionButton.isSetAlpha = !TextUtils.isEmpty(s);
                // Every edit triggers an automatic search (isManualInput false) with the keyword
                // trimmed of ASCII and full-width spaces.
                String keyword = trimText(s.toString());
                boolean isEmptyKeyword = NumberFormatUtils.isEmpty(keyword);
                if (singerAdapter != null) {
                    showSearchResult(keyword, isEmptyKeyword, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emptyHint = findViewById(R.id.e3t);
        searchResultPanel = findViewById(R.id.e3l);
        searchHintPanel = findViewById(R.id.e3s);
        saveHintView = findViewById(R.id.e3n);
        // 选择已有歌手
        findViewById(R.id.e3h).setOnClickListener(this);
        // 自定义歌手名称
        inputEditText = (EditText) findViewById(R.id.e3f);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button for the custom name shows only while the box has text.
                clearInputButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addButton = findViewById(R.id.e3e);
        addButton.setOnClickListener(this);
        clearInputButton = findViewById(R.id.e3d);
        clearInputButton.setOnClickListener(this);
    }

    /**
     * Shows the header and an emptied list right away, then searches off the main thread. A manual
     * search always runs; an automatic one is skipped for an empty keyword or one equal to
     * lastKeyword. For example, typing "ab" and then pressing search with "ab" searches twice, but
     * retyping the same "ab" does not.
     */
    private void showSearchResult(final String keyword, final boolean isEmptyKeyword, final boolean isManualInput) {
        //关键字为空时隐藏搜索结果
        if (isEmptyKeyword) {
            lastKeyword = "";
            searchHeaderView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            singerListView.setVisibility(View.GONE);
        } else {
            TextView keywordTv = (TextView) searchHeaderView.findViewById(R.id.dib);
            keywordTv.setText(keyword);
            searchHeaderView.setVisibility(View.VISIBLE);
            singerListView.setVisibility(View.VISIBLE);
            // Clears old results at once, so the list holds only the header row until the reply
            // arrives.
            singerAdapter.setData(new ArrayList<SingerItem>());
            singerAdapter.notifyDataSetChanged();
            //隐藏无结果提示
            emptyView.setVisibility(View.GONE);
        }
        if (isManualInput) {
            //手动点击搜索按钮
        } else {
            if (isEmptyKeyword || lastKeyword.equals(keyword)) {
                return;
            }
        }

        lastKeyword = keyword;
        // The index is captured in a final local so the reply handler can compare it with the live
        // field.
        final int index = ++searchIndex;
        // The chain starts on the main thread, moves to the io scheduler for the network check and
        // service call, and comes back to the main thread to update the adapter.
        Subscription searchSubscription = Observable.just(keyword)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String keyword) {
                        return keyword;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<String, SearchResult>() {
                    @Override
                    public SearchResult call(String keyword) {
                        if (DisplayUtils.checkNetwork(getActivity(), !isManualInput)) {
                            // The index is taken on the main thread when the search starts, so its
                            // order follows the order in which searches start, not the order in
                            // which replies arrive.
                            SearchResult result = singerService.search(keyword);
                            result.searchIndex = index;
                            if (result.status == 1 && result.singers.size() > 0) {
                                //只有搜索成功才要显示内容
                                return result;
                            }
                            // Any status other than 1, and a successful reply with no singers,
                            // both reach the UI as null and are handled like an empty result.
                            return null;
                        }
                        // A failed network check also emits null, which leads to the no-result
                        // branch for the newest search.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchResult>() {
                    @Override
                    public void call(SearchResult result) {
                        ArrayList<SingerItem> singers = null;
                        if (result != null) {
                            singers = result.singers;
                        }
                        if (singers != null && singers.size() > 0) {
                            if (KGLog.isDebug) {
                                KGLog.debug("SingerSelectFragment", "searchIndex:" + searchIndex + "result.searchIndex:" + result.searchIndex);
                            }
                            // Results are applied only if no newer search started after this one.
                            // Each search takes its index on the main thread, so for searches 1 and 2
                            // a late reply to search 1 carries index 1 while searchIndex is 2, and
                            // it is dropped.
                            if (searchIndex == result.searchIndex) {//搜索结果是最新的
                                singerAdapter.setKeyword(keyword);
                                singerAdapter.setData(singers);
                                emptyView.setVisibility(View.GONE);
                            }
                        } else if (searchIndex == index) {
                            // A late empty reply from an older search is ignored here, so it does
                            // not clear newer results.
                            singerAdapter.setKeyword("");
                            singerAdapter.setData(new ArrayList<SingerItem>());
                            // The margin is set before the empty view may become visible, so the
                            // hint sits below the header and the selected list.
                            updateEmptyViewMargin();
                            if (!isEmptyKeyword) {
                                //有关键字且显示了搜索头部时显示无结果提示
                                if (searchHeaderView.getVisibility() == View.VISIBLE) {
                                    // The no-result hint is shown only while the keyword header is
                                    // visible, so a keyword that has already been cleared does not
                                    // bring it back.
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Runs for stale replies too; in that case the adapter data is unchanged
                        // and the refresh only redraws it.
                        singerAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, so the list stays as showSearchResult left it:
                        // just the keyword header.
                        throwable.printStackTrace();
                    }
                });
        // Kept so onDestroyView can cancel it.
        subscriptions.add(searchSubscription);
    }

    /**
     * Empties the search box whenever it is no longer focused; the focus listener is the caller.
     */
    private void clearSearchTextIfUnfocused() {
        if (searchInput == null) {
            return;
        }
        //CLEAR INPUT HERE
        if (!searchInput.hasFocus()) {
            searchInput.setText(null);
        }
    }

    /**
     * Tracks the pressed look of the touched view. Pressed state drops when the touch x is below
     * 0, or x or y passes getRight or getBottom. The method always returns false, so the touch is
     * never consumed here.
     */
    protected boolean handleTouchPress(View v, MotionEvent event) {

        final int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                searchInput.hasFocus();
                touchPressed = true;
                v.setPressed(true);
                if (x < 0 || y > v.getBottom() || x > v.getRight()) {
                    v.setPressed(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (x < 0 || y > v.getBottom() || x > v.getRight()) {
                    v.setPressed(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a release inside the bounds after a press resets touchPressed.
                if (touchPressed && x >= 0 && y <= v.getBottom() && x <= v.getRight()) {
                    touchPressed = false;
                    v.setPressed(false);
                }
                break;
            default:
                // Any other action, such as a cancel, clears the pressed state.
                v.setPressed(false);
                break;
        }
        return false;
    }

    private void refreshSelectedCount() {
        selectedCountView.setVisibility(View.VISIBLE);
        if (selectedSingerNames != null && selectedSingerNames.size() > 0) {
            // For example, two names give "已添加歌手（ 2 ）". Locale.CHINA fixes the digits regardless
            // of the device locale.
            selectedCountView.setText(String.format(Locale.CHINA, "已添加歌手（ %s ）", selectedSingerNames.size()));
            // INVISIBLE hides the hint but keeps its space, while the empty selected list is
            // removed from layout with GONE.
            emptyHint.setVisibility(View.INVISIBLE);
            selectedSingerList.setVisibility(View.VISIBLE);
        } else {
            selectedCountView.setText("已添加歌手（ 0 ）");
            emptyHint.setVisibility(View.VISIBLE);
            selectedSingerList.setVisibility(View.GONE);
        }
    }

    private void applySkinColor() {
        // The header background is the skin's widget colour at 0.2 alpha. onSkinAllChanged
        // reapplies it when the skin changes.
        int color = SkinColorUtils.getAlphaColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET), 0.2f);
        searchHeaderView.findViewById(R.id.e3k).setBackgroundColor(color);
    }

    /**
     * The shared add path for search rows, the keyword header, custom names and SingerListEvent.
     * It ignores empty names and stops at the cap. After adding, it clears both inputs and leaves
     * search mode; clearing searchInput also hides the results through the text watcher.
     */
    private void addSinger(String singer) {
        if (TextUtils.isEmpty(singer)) {
            return;
        }
        // Once the list holds exactly three names, further adds stop here with a toast.
        if (selectedSingerNames.size() == maxSingerCount) {
            showToast("最多选择3位歌手");
            return;
        }

        selectedSingerNames.add(singer);
        selectedSingerList.addSinger(singer);
        refreshSelectedCount();
        selectedSingerList.notifyChanged();
        searchInput.setText("");
        singerListView.setVisibility(View.GONE);
        inputEditText.setText("");
        switchSearchMode(false);
        emptyView.setVisibility(View.GONE);
    }

    private void switchSearchMode(boolean isOn) {
        getTitleDelegate().setTitleVisibility(isOn ? View.GONE : View.VISIBLE);
        searchPanel.setVisibility(isOn ? View.VISIBLE : View.GONE);
        // This text is the mode flag that onKeyDown, FragmentBackListener and the action button
        // read.
        actionButton.setText(isOn ? "搜索" : "保存");

        searchResultPanel.setVisibility(isOn ? View.GONE : View.VISIBLE);
        searchHintPanel.setVisibility(isOn ? View.GONE : View.VISIBLE);
        saveHintView.setVisibility(isOn ? View.GONE : View.VISIBLE);
        // Search mode and the normal screen each use their own back icon.
        getTitleDelegate().setBackIcon(isOn ? R.drawable.ml : R.drawable.mm);
        if (KGLog.isDebug) {
            KGLog.debug("SingerSelectFragment", " " + isOn);
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        applySkinColor();
    }

    /**
     * Dispatches clicks by view id, and each branch returns after it is handled.
     */
    public void handleClick(View v) {

        if (v.getId() == com.zaltatro.common.R.id.btn_search_singer) {
            //搜索歌手，打开搜索框
            if (selectedSingerNames.size() >= maxSingerCount) {
                showToast("只可选择3位歌手");
                return;
            }
            switchSearchMode(true);
            focusSearchInput();
            return;
        }

        if (v.getId() == R.id.e3h) {
            //添加已有歌手
            if (selectedSingerNames.size() >= maxSingerCount) {
                showToast("只可选择3位歌手");
                return;
            }
            hideSoftInput();
            Bundle bundle = new Bundle();
            // Passes the current count under "ugc_selected_singer_length" to the classification
            // fragment.
            bundle.putInt("ugc_selected_singer_length", selectedSingerNames.size());
            ActivityLauncher.startFragment(UgcSingerClassificationFragment.class, bundle);
            return;
        }

        if (v.getId() == R.id.e3d) {
            //重置输入框
            inputEditText.setText("");
            return;
        }

        if (v.getId() == R.id.e3e) {
            //添加手动输入的歌手
            String raw = inputEditText.getText().toString();
            // Empty input is checked on the trimmed name and emoji on the raw text, both before
            // the cap. For example, input made only of spaces gives "请输入歌手名", not a cap toast.
            String name = trimText(raw);
            boolean isEmpty = NumberFormatUtils.isEmpty(name);
            if (TextUtils.isEmpty(name) || isEmpty) {
                showToast("请输入歌手名");
                return;
            }
            if (EmojiChecker.containsEmoji(raw)) {
                showToast("暂不支持使用表情");
                return;
            }
            if (selectedSingerNames.size() >= maxSingerCount) {
                showToast("只可添加3位歌手");
                return;
            }
            addSinger(name);
            return;
        }

        // The bottom save button repeats the action button's save path: emoji check, join with
        // "、", post, then finish.
        if (v.getId() == R.id.e3c) {
            /*
             * 底部保存按钮
             */
            String singers = "";
            for (int i = 0; i < selectedSingerNames.size(); i++) {
                String name = selectedSingerNames.get(i);
                if (EmojiChecker.containsEmoji(name)) {
                    showToast("暂不支持使用表情");
                    return;
                }
                if (i == selectedSingerNames.size() - 1) {
                    singers = singers + name;
                } else {
                    singers = singers + name + "、";
                }
            }
            if (KGLog.isDebug) {
                KGLog.debug("SingerSelectFragment", "发送已选择歌手：" + singers);
            }
            SingerSelectEvent event = new SingerSelectEvent(singers);
            EventBus.getDefault().post(event);
            finish();
            return;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key in both modes: search mode is closed, otherwise confirmExit
        // decides whether to ask first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (actionButton.getText().equals("搜索")) {
                hideSoftInput();
                switchSearchMode(false);
            } else {
                confirmExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(final View v) {
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable e) {
        }
        // Every click registered with this fragment as listener ends up in handleClick.
        handleClick(v);
    }

    public String trimText(final String s) {
        if (s == null) {
            return null;
        }
        return s.replaceAll("^[　 ]*", "").replaceAll("[　 ]*$", "");
    }

    /**
     * Places the empty view below the header, and below the selected list when that list is
     * visible. Heights are read at call time, so a view not laid out yet counts as 0. When the
     * list is INVISIBLE, the margin is left as it was.
     */
    private void updateEmptyViewMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        if (selectedSingerList.getVisibility() == View.VISIBLE) {
            params.topMargin = selectedSingerList.getHeight() + searchHeaderView.getHeight();
        } else if (selectedSingerList.getVisibility() == View.GONE) {
            params.topMargin = searchHeaderView.getHeight();
        }
        emptyView.requestLayout();
    }

    public void confirmExit() {
        boolean changed = false;
        // With no initial singers, any selected name counts as a change.
        if (initialSingers == null && selectedSingerNames != null && selectedSingerNames.size() > 0) {
            //初始没有歌手且添加了歌手
            changed = true;
        }
        if (initialSingers != null && initialSingers.length > 0) {
            //初始歌手有变化
            if (initialSingers.length != selectedSingerNames.size()) {
                changed = true;
            } else {
                for (int i = 0; i < initialSingers.length; i++) {
                    // Order matters. For example, initial ["A","B"] against selected ["B","A"]
                    // counts as a change and shows the dialog.
                    if (!initialSingers[i].equals(selectedSingerNames.get(i))) {
                        changed = true;
                        break;
                    }
                }
            }
        }
        // Without a change the fragment closes at once. Otherwise "放弃" closes it and "取消" leaves
        // the user on the screen.
        if (changed) {
            PopDialog dialog = new PopDialog(getContext());
            dialog.setTitleVisible(false);
            dialog.setMessage("内容尚未保存，确定放弃？");
            dialog.setButtonMode(2);
            dialog.setPositiveHint("放弃");
            dialog.setNegativeHint("取消");
            dialog.setOnDialogClickListener(new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                @Override
                public void onNegativeClick() {

                }

                @Override
                public void onOptionClick(DialogOption option) {

                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * EventBus calls this on the main thread for each SingerListEvent. Names are added in order
     * until the first empty name or the cap is hit; the return then drops all later entries.
     */
    public void onEventMainThread(SingerListEvent e) {
        if (e.getSingers() != null && e.getSingers().size() > 0) {
            for (int i = 0; i < e.getSingers().size(); i++) {
                // Entries are cast to SingerInfo, so any other type in the list would throw here.
                SingerInfo singerInfo = (SingerInfo) e.getSingers().get(i);
                String singer = singerInfo.getName();
                if (TextUtils.isEmpty(singer)) {
                    return;
                }
                if (selectedSingerNames.size() == maxSingerCount) {
                    return;
                }
                addSinger(singer);
            }
        }

    }

    /**
     * The manual search path: an empty trimmed keyword shows a toast and never reaches
     * showSearchResult. Passing isManualInput true makes even a repeated keyword search again.
     */
    private void submitSearch() {
        String keyword = trimText(searchInput.getText().toString());
        boolean isEmpty = NumberFormatUtils.isEmpty(keyword);
        if (isEmpty) {
            showToast("请输入歌手名");
            return;
        }
        hideSoftInput();
        showSearchResult(keyword, NumberFormatUtils.isEmpty(keyword), true);
    }

}
