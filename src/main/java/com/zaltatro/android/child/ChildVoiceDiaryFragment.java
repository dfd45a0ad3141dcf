/*
 * Shows a paged list of voice diary entries under a collapsible header. Entries and header info
 * come from ChildApi on an IO thread, and the results are applied on the main thread. initViews
 * wires the views, starts both requests and hooks up the scroll listeners. loadVoiceList, the
 * retry view, the footer and the VoiceDiaryEvent handler share pageIndex and canLoadMore to page
 * and to retry. The full-screen loading view stays up until both the first list load and the
 * default info load have ended, as tracked by firstLoadDone and defaultInfoDone. Collapsing the
 * layout fades the subtitle and date and swaps in a date bar for the top visible entry.
 */
package com.zaltatro.android.child;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltatro.android.app.fanxing.classify.utils.TimeFormatter;
import com.zaltatro.android.child.state.VoiceDiaryEvent;
import com.zaltatro.android.child.api.DefaultInfoResponse;
import com.zaltatro.android.child.api.VoiceListResponse;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.ugc.upload.api.UploadApi;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.rx.RxSubscriptionHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.FragmentNavigator;
import com.zaltatro.common.statistics.trace.model.TraceTask;
import com.zaltatro.common.statistics.trace.model.TraceEvents;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.common.utils.ImageUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.prefs.CommonSettingPrefs;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import de.greenrobot.event.EventBus;

import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as its own scroll listener and scrollable container for KtvScrollableLayout, handing it
 * the recycler view.
 */
@com.zaltatro.common.base.page.PageInfo(id = 389857764)
public class ChildVoiceDiaryFragment extends DelegateFragment implements KtvScrollableLayout.OnScrollListener,
        ScrollableHelper.ScrollableContainer {

    private com.zaltatro.android.child.voicediary.VoiceListAdapter adapter;
    /**
     * The 1-based page to request next. It advances only when the adapter holds exactly pageIndex
     * * pageSize items after a response, and it resets to 1 on a VoiceDiaryEvent.
     */
    private int pageIndex = 1;
    /**
     * The size of a full page. It is compared with the adapter count to decide whether another
     * page may exist, and the scroll listener does not page while fewer rows than this are laid
     * out.
     */
    private static int pageSize = 20;
    /**
     * Gate checked by loadVoiceList. It is cleared when scrolling starts a request or when the
     * last page is reached. Retry paths, the event handler and every failed request set it again.
     */
    private boolean canLoadMore = true;
    private KGRecyclerView recyclerView;
    private View headerView;
    private View footerView;
    private View retryView;
    private View footerLoadingView;
    private TextView noMoreText;
    private TextView subtitleText;
    private TextView dateText;
    private View dateBarView;
    private KtvScrollableLayout scrollableLayout;
    private View loadingView;
    /**
     * Set after the first list response of any kind. Before that, failures show the full retry
     * view instead of the footer text, and the footer spinner is not used.
     */
    private boolean firstLoadDone;
    /**
     * Set when the default-info request ends, with or without success.
     */
    private boolean defaultInfoDone;
    /**
     * Kept so that onDestroyView can unsubscribe pending requests.
     */
    private Subscription voiceListSubscription;
    private Subscription defaultInfoSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dc, container, false);
    }
    /**
     * Asks ShortcutHelper to pin a shortcut that opens ChildVoiceDiaryEntryActivity and reacts to
     * the integer it returns. Results 0 and 1 each show a toast. Result 2 shows a dialog leading
     * to the shortcut settings, but only where SystemUtils reports that a shortcut permission is
     * needed. Any other result does nothing.
     */
    public static void addDesktopShortcut(final AbsBaseActivity appContext) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setClass(appContext, ChildVoiceDiaryEntryActivity.class);

        switch (com.zaltatro.android.audioidentify.shortcut.ShortcutHelper.requestShortcut(appContext, intent, "",
                ImageUtils.decodeResource(appContext, R.drawable.csi))) {
            case 0:
                appContext.showToast(R.string.bqh);
                break;
            case 1:
                appContext.showToast(R.string.gq);
                break;
            case 2:
                if (SystemUtils.isShortcutPermissionNeeded()) {
                    new ChildCommonDialog(appContext).setTitleText("").setMessageText("如未添加成功，请先到手机设置中将酷狗儿歌的桌面快捷方式权限开启~")
                            .setPositiveButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    com.zaltatro.android.audioidentify.guide.ShortcutPermissionDialog.openShortcutSettings(appContext);
                                }
                            }).setNegativeButton("", null).show();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.zaltatro.common.statistics.trace.TraceSender.send(new TraceTask(TraceEvents.VOICE_DIARY_ENTER));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onEventMainThread only receives
        // events while the view exists.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onPersistentFragmentRestart() {
        super.onPersistentFragmentRestart();
    }

    @Override
    public void onPause() {
        // Voice playback is stopped on both activity pause and fragment pause, so leaving the page
        // silences it.
        PlaybackServiceUtil.stopPlayVoice();
        super.onPause();
    }

    @Override
    public void onFragmentPause() {
        PlaybackServiceUtil.stopPlayVoice();
        super.onFragmentPause();
    }

    /**
     * Builds the page once. The footer and noMoreText must exist before loadVoiceList runs,
     * because loadVoiceList hides noMoreText. loadingView must also be assigned first, because a
     * first load with no network calls showRetryView, which uses it. The request starts before the
     * adapter is set; its result is delivered on the main thread only after this method returns.
     */
    private void initViews() {
        // The title delegate must be enabled and the delegates initialised before getTitleDelegate
        // is used below.
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setLogoVisible(false);
        getTitleDelegate().setTitle((CharSequence) "");
        getTitleDelegate().hideTitleBarDivider();
        getTitleDelegate().setRightTextVisible(true);
        getTitleDelegate().setRightText("");
        getTitleDelegate().setTitleBarBackgroundColor(R.color.uq);
        getTitleDelegate().getRightTextView().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // The right-hand title text adds the desktop shortcut.
        getTitleDelegate().getRightTextView().setOnClickListener(new View.OnClickListener() {

            public void handleClick(View v) {
               addDesktopShortcut((AbsBaseActivity) getContext());
            }

            @Override
            public void onClick(View v) {
                // Click tracking is wrapped so that a failure in it never stops handleClick; the
                // other click listeners repeat this pattern.
                try {
                    com.zaltatro.common.datacollect.DataCollectManager.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        dateText = (TextView) findViewById(R.id.ett);
        dateText.setText(String.format("", com.zaltatro.common.utils.DateUtil.format(new Date(), getContext(), null)));

        subtitleText = (TextView) findViewById(R.id.etu);
        String title = CommonSettingPrefs.getInstance().getVoiceDiarySubtitle();
        // Uses the saved subtitle only when it is non-empty.
        subtitleText.setText(title.length() > 0 ? title : "");

        View record = findViewById(R.id.eu3);
        com.zaltatro.common.utils.DrawableBuilder.create().setCornerRadius(60)
                .setColor(Color.parseColor(""))
                .applyTo(record);
        com.zaltatro.common.utils.DrawableBuilder.create().setGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(""), Color.parseColor("")})
                .applyTo(findViewById(R.id.eu2));

        record.setOnClickListener(new View.OnClickListener() {

            public void handleClick(View v) {
                com.zaltatro.common.statistics.trace.TraceSender.send(new TraceTask(TraceEvents.VOICE_DIARY_RECORD_CLICK));
                // The record button logs a trace and opens the recording screen.
                FragmentNavigator.startFragment(ChildVoiceRecordFragment.class, null);
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollectManager.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        dateBarView = findViewById(R.id.eu1);
        // Rounds only the top two corners of the date bar, by 30dp each.
        com.zaltatro.common.utils.DrawableBuilder.create().setCornerRadii(SystemUtils.dipToPx(30.0f), SystemUtils.dipToPx(30.0f), 0, 0)
                .setColor(getResources().getColor(R.color.cj))
                .applyTo(dateBarView.findViewById(R.id.etn));

        recyclerView = (KGRecyclerView) findViewById(R.id.etv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        headerView = findViewById(R.id.ety);

        // The footer is inflated against the recycler view for its layout params but not attached;
        // addFooterView places it below the entries.
        footerView = getContext().getLayoutInflater().inflate(R.layout.aal, recyclerView, false);
        footerView.setOnClickListener(new View.OnClickListener() {

            public void handleClick(View v) {
                // A footer tap retries only while the footer shows the text that the load-failure
                // handler puts there. It then reopens the gate and requests the current page
                // again.
                if (noMoreText != null && "".contentEquals(noMoreText.getText())) {
                    canLoadMore = true;
                    loadVoiceList(pageIndex);
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollectManager.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        footerView.setMinimumHeight(SystemUtils.dipToPx(80.0f));
        footerLoadingView = footerView.findViewById(R.id.bzd);
        // The spinner starts hidden and is shown only for loads after the first.
        setFooterLoadingVisible(false);
        noMoreText = (TextView) footerView.findViewById(R.id.bbs);
        noMoreText.setText("没有更多日记了");
        noMoreText.setVisibility(View.GONE);
        recyclerView.addFooterView(footerView);

        retryView = findViewById(R.id.eu4);
        retryView.setOnClickListener(new View.OnClickListener() {

            // Retry reopens the gate, hides the retry view (which shows the list again) and
            // requests the page that failed.
            public void handleClick(View v) {
                canLoadMore = true;
                showRetryView(false);
                loadVoiceList(pageIndex);
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollectManager.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        loadingView = findViewById(R.id.etw);
        loadingView.setVisibility(View.VISIBLE);

        loadVoiceList(pageIndex);

        recyclerView.setAdapter(adapter = new com.zaltatro.android.child.voicediary.VoiceListAdapter(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx,
                          int dy) {
                // Subtracting headerAreaCount turns the first visible position into an index into
                // the adapter's data list. For example, with one header row and position 3 visible
                // first, entry 2 is used.
                LinearLayoutManager gridLayoutManager = (LinearLayoutManager) ChildVoiceDiaryFragment.this.recyclerView
                        .getLayoutManager();
                int firstVisibleItem = gridLayoutManager
                        .findFirstVisibleItemPosition() - ChildVoiceDiaryFragment.this.recyclerView.headerAreaCount();
                if (dateBarView != null && dateBarView.getVisibility() == View.VISIBLE) {
                    updateDateText(firstVisibleItem);
                }
                // Paging is skipped while the layout holds fewer rows than a full page, so a short
                // first page never triggers another request.
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = gridLayoutManager.getItemCount();
                gridLayoutManager.findLastCompletelyVisibleItemPosition();
                if (totalItemCount < pageSize) {
                    return;
                }

                // Reaching the last row requests the next page and then closes the gate. Further
                // scroll callbacks before the response therefore start no duplicate requests; the
                // response or failure handler reopens the gate.
                if (lastVisibleItem >= totalItemCount - 1) {
                    loadVoiceList(pageIndex);
                    canLoadMore = false;
                }
            }
        });
        // Keeps the header and the end-of-list text in step with the data; the observer is removed
        // in onDestroyView.
        adapter.registerAdapterDataObserver(adapterObserver);
        adapter.notifyDataSetChanged();

        scrollableLayout = (KtvScrollableLayout) findViewById(R.id.etr);
        // The layout collapses by 192dp minus the status bar height, and onScroll compares against
        // this maxY.
        scrollableLayout.setMaxY((int) (SystemUtils.dipToPx(192.0f) - SystemUtils.getStatusBarHeight()), true);
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        scrollableLayout.setOnScrollListener(this);

        loadDefaultInfo(1);
    }

    /**
     * Shows the publish time of the entry at the given data index in the date bar. The first two
     * characters are enlarged to 33dip, or to 24dip when the formatted string has at most two
     * characters. Callers pass 0 from onScroll or the first visible entry from the scroll
     * listener. It returns early when there is no data.
     */
    private void updateDateText(int position) {
        if (dateBarView == null || adapter == null || adapter.getDatas().size() == 0) {
            return;
        }
        TextView dateTextView = (TextView) dateBarView.findViewById(R.id.etq);
        String dateString = TimeFormatter.format(((VoiceListResponse.DataBean) adapter.getDatas().get(position)).getPublishtime(),
                "yyyy-MM-dd hh:mm:ss");
        SpannableString ss = new SpannableString(dateString);
        ss.setSpan(new AbsoluteSizeSpan(dateString.length() <= 2 ? 24 : 33, true), 0, 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dateTextView.setText(ss);
        dateTextView.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/Akrobat-SemiBold.otf"));
    }

    /**
     * Fetches the header image and title. Without network it shows the retry view and returns
     * without setting defaultInfoDone; showRetryView hides the loading view itself in that case.
     */
    private void loadDefaultInfo(int userId) {
        if (!SystemUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            showRetryView(true);
            return;
        }
        defaultInfoSubscription = ChildApi.getDefaultInfo(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DefaultInfoResponse>() {

                    @Override
                    public void call(DefaultInfoResponse response) {
                        // The header is updated only for errcode 0, status 1 and non-null data.
                        // The image and title are each applied only when non-empty, and the gs
                        // drawable is shown if the image fails to load.
                        if (response != null && response.getErrcode() == 0 && response.getStatus() == 1 && response.getData() != null) {
                            if (!TextUtils.isEmpty(response.getData().getImage())) {
                                ImageView bg = (ImageView) headerView.findViewById(R.id.etz);
                                Glide.with(getContext()).load(response.getData().getImage())
                                        .error(R.drawable.gs).into(bg);
                            }
                            if (!TextUtils.isEmpty(response.getData().getTitle())) {
                                ((TextView) headerView.findViewById(R.id.eu0)).setText(response.getData().getTitle());
                            }
                        }
                        // Marked done whatever the outcome, so a bad response never keeps the
                        // loading view up once the list has loaded.
                        defaultInfoDone = true;
                        if (firstLoadDone && defaultInfoDone) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        defaultInfoDone = true;
                        if (firstLoadDone && defaultInfoDone) {
                            loadingView.setVisibility(View.GONE);
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    private void setFooterLoadingVisible(boolean visible) {
        if (footerLoadingView != null) {
            footerLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the retry view and the list as opposites; showing retry also hides the loading view
     * and the header. Views are looked up on demand, because this can run inside initViews before
     * scrollableLayout is assigned.
     */
    private void showRetryView(boolean show) {
        if (retryView == null) {
            retryView = findViewById(R.id.eu4);
        }
        retryView.setVisibility(show ? View.VISIBLE : View.GONE);
        setListVisible(!show);
        if(show) {
            loadingView.setVisibility(View.GONE);
            setHeaderVisible(View.GONE);
        }
    }

    /**
     * Requests one page, where index is the page number (normally pageIndex). It does nothing
     * while the gate is closed.
     */
    private void loadVoiceList(final int index) {
        if (!canLoadMore) {
            return;
        }

        // Without network, only the first load stops and shows the retry view; after the first
        // load the request is still sent.
        if (!SystemUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            canLoadMore = true;
            if(!firstLoadDone) {
                showRetryView(true);
                return;
            }
        }
        // The footer spinner is used only for later pages; the first load relies on the
        // full-screen loading view.
        if (firstLoadDone) {
            setFooterLoadingVisible(true);
        }

        noMoreText.setVisibility(View.GONE);
        voiceListSubscription = ChildApi.getVoiceList(index)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VoiceListResponse>() {

                    @Override
                    public void call(VoiceListResponse response) {
                        if (response != null && response.getErrcode() == 0) {
                            Gson gson = new Gson();
                            logDebug("voiceListResponse:" + gson.toJson(response));
                            // A non-empty page is appended. Old entries are replaced only when
                            // page 1 is loading, as after a VoiceDiaryEvent.
                            if (response.getData().size() > 0) {
                                if (pageIndex == 1) {
                                    adapter.clearData();
                                }
                                adapter.addData(response.getData());
                                logDebug("datas:" + gson.toJson(adapter.getDatas()));
                                adapter.notifyDataSetChanged();
                                logDebug("size:" + adapter.getCount());
                                // Another page is assumed only if the list is exactly full. With
                                // pageSize 20, 20 items after page 1 moves pageIndex to 2 and
                                // keeps loading open, while 15 items closes it. Likewise, 40 items
                                // after page 2 moves pageIndex to 3.
                                if (adapter.getCount() == pageIndex * pageSize) {
                                    pageIndex++;
                                    canLoadMore = true;
                                } else {
                                    canLoadMore = false;
                                }
                                setHeaderVisible(View.GONE);
                                setListVisible(true);
                            } else {
                                // An empty first page shows the header and hides the list; an
                                // empty later page only ends paging.
                                if(pageIndex == 1) {
                                    setHeaderVisible(View.VISIBLE);
                                    setListVisible(false);
                                } else {
                                    canLoadMore = false;
                                }
                            }
                        } else {
                            // On an error code, the header is shown only if nothing is listed yet,
                            // so existing entries stay visible.
                            if (adapter.getDatas().size() == 0) {
                                setHeaderVisible(View.VISIBLE);
                                setListVisible(false);
                            }
                        }
                        setFooterLoadingVisible(false);
                        // Set after any response, so that later failures use the footer rather
                        // than the retry view.
                        firstLoadDone = true;
                        if (firstLoadDone && defaultInfoDone) {
                            if (loadingView.getVisibility() == View.VISIBLE) {
                                loadingView.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure puts the retry text in the footer and reopens the gate, so a
                        // footer tap or a scroll can try again. Before any response has arrived,
                        // the full retry view is shown as well, and it hides the loading view.
                        noMoreText.setVisibility(View.VISIBLE);
                        noMoreText.setText("");
                        canLoadMore = true;
                        if(!firstLoadDone) {
                            showRetryView(true);
                        } else {
                            if (firstLoadDone && defaultInfoDone) {
                                if (loadingView.getVisibility() == View.VISIBLE) {
                                    loadingView.setVisibility(View.GONE);
                                }
                            }
                            logDebug(throwable.getMessage());
                            setFooterLoadingVisible(false);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes only when DebugLog is enabled, with a fixed tag prefix; the argument is still built
     * by the caller either way.
     */
    private void logDebug(String content) {
        if (DebugLog.enabled) {
            DebugLog.d("yyt_diary:" + content);
        }
    }


    /**
     * Runs on each notifyDataSetChanged. It hides the header whenever entries exist and shows it
     * for an empty list only after the first load. It shows the end-of-list text once more than
     * three items are listed, for example 4 or more; this replaces any failure text in the footer.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            if (adapter == null)
                return;

            if (adapter.getDatas().size() > 0) {
                setHeaderVisible(View.GONE);
            } else if (firstLoadDone) {
                setHeaderVisible(View.VISIBLE);
            }
            logDebug("itemChange size:" + adapter.getCount());
            if (adapter.getCount() > 3) {
                noMoreText.setVisibility(View.VISIBLE);
                noMoreText.setText("没有更多日记了");
            } else {
                noMoreText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Looks the header view up if it is not yet assigned.
     */
    public void setHeaderVisible(int visibility) {
        if (headerView == null) {
            headerView = findViewById(R.id.ety);
        }
        headerView.setVisibility(visibility);
    }

    /**
     * Enables or disables event dispatch in the collapsing layout together with the list's
     * visibility, looking up either view if it is still unassigned.
     */
    private void setListVisible(boolean show) {
        if (recyclerView == null) {
            recyclerView = (KGRecyclerView) findViewById(R.id.etv);
        }
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        if(scrollableLayout == null) {
            scrollableLayout = (KtvScrollableLayout) findViewById(R.id.etr);
        }
        scrollableLayout.setDispatchEventEnable(show);
    }

    /**
     * EventBus delivers this on the main thread. It optionally prompts for a shortcut, then
     * reloads from page 1; the old entries are cleared once that page returns with data.
     */
    public void onEventMainThread(VoiceDiaryEvent event) {
        if (event.shouldPrompt) {
            showDesktopShortcutPrompt((AbsBaseActivity) getContext());
        }
        pageIndex = 1;
        canLoadMore = true;
        loadVoiceList(pageIndex);
    }

    /**
     * Appears at most once, because the preference is cleared as soon as the dialog is shown,
     * whichever button is then pressed.
     */
    private void showDesktopShortcutPrompt(final AbsBaseActivity activity) {
        if (CommonSettingPrefs.getInstance().shouldShowDiaryShortcutPrompt()) {
            new ChildCommonDialog(activity)
                    .setTitleText("把日记放到桌面可以快捷发布和查看哦！是否添加至桌面？")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addDesktopShortcut(activity);
                        }
                    })
                    .setNegativeButton("", null)
                    .show();

            CommonSettingPrefs.getInstance().setShowDiaryShortcutPrompt(false);
        }
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public View getScrollableView() {
        // Returned to ScrollableHelper, which registers this fragment as its container in
        // initViews.
        return recyclerView;
    }

    /**
     * Fades the subtitle and date linearly as the layout collapses: at currentY 96 of maxY 192,
     * both alphas are 0.5. Once fully collapsed (currentY >= maxY), the date bar appears showing
     * the first entry's date. While the list is hidden, the date bar stays hidden.
     */
    @Override
    public void onScroll(int currentY, int maxY, int state) {
        if (recyclerView == null || recyclerView.getVisibility() == View.GONE) {
            dateBarView.setVisibility(View.GONE);
            return;
        }
        subtitleText.setAlpha(1 - (float) currentY / (float) maxY);
        dateText.setAlpha(1 - (float) currentY / (float) maxY);
        if (currentY >= maxY) {
            dateBarView.setVisibility(View.VISIBLE);
            updateDateText(0);
        } else {
            dateBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAction(MotionEvent current, int x, int y, int maxY) {
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // The event bus, both pending requests and the adapter observer are released before the
        // base teardown, so that responses and events stop reaching this fragment's views.
        EventBus.getDefault().unregister(this);
        RxSubscriptionHelper.unsubscribe(voiceListSubscription, defaultInfoSubscription);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.onDestroyView();
    }
}
