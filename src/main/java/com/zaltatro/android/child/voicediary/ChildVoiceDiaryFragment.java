/*
 * Shows a child's voice diary as a paged list under a collapsible header, with a record button, a
 * desktop-shortcut action and a fallback default banner. initViews wires the views and then starts
 * two asynchronous loads: the paged voice list and the default banner info. The full-page loading
 * view is hidden only after both loads have set their done flags, firstLoadDone and
 * defaultInfoLoaded. Paging is driven by page and canLoadMore; the scroll listener, the footer,
 * the no-network view and a VoiceDiaryEvent each call loadVoiceList, and the response handler
 * decides whether another page exists. The collapsing layout reports its offset to onScroll, which
 * fades the title texts and toggles the floating date header, and onDestroyView releases the
 * subscriptions, the EventBus registration and the adapter observer.
 */
package com.zaltatro.android.child.voicediary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.zaltatro.android.audioidentify.guide.ShortcutPermissionDialog;
import com.zaltatro.android.audioidentify.shortcut.ShortcutHelper;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.ChildVoiceDiaryEntryActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.DefaultInfoResponse;
import com.zaltatro.android.child.api.VoiceListResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.state.VoiceDiaryEvent;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.rx.RxSubscriptionHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.font.FontManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import de.greenrobot.event.EventBus;

import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 儿童语音日记列表页
 */
@PageId(id = 389857764)
public class ChildVoiceDiaryFragment extends DelegateFragment implements KtvScrollableLayout.OnScrollListener, ScrollableHelper.ScrollableContainer {

    /**
     * Items per request. A response counts as a full page when the adapter holds exactly page *
     * pageSize items, and the bottom-of-list trigger only fires once the list holds at least this
     * many rows.
     */
    private static int pageSize = 20;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 日期
     */
    private TextView dateText;
    /**
     * 日期悬浮头部
     */
    private View dateHeaderView;

    /**
     * 默认头部
     */
    private View headerView;
    /**
     * 列表
     */
    private KGRecyclerView recyclerView;
    /**
     * 页面加载中...
     */
    private View loadingView;
    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * 适配器
     */
    private VoiceListAdapter adapter;
    /**
     * 底部布局
     */
    private View footerView;
    /**
     * 滚动布局
     */
    private KtvScrollableLayout scrollableLayout;

    /**
     * 第一次获取分页数据是否完成
     */
    private boolean firstLoadDone;
    /**
     * 是否能够加载更多
     */
    private boolean canLoadMore = true;
    /**
     * 底部加载中布局
     */
    private View footerProgress;
    /**
     * Serves as both the end-of-list note and the retry prompt. The voice-list error handler
     * writes its text, and a footer tap only retries while the text still matches that same
     * literal.
     */
    private TextView footerText;
    /**
     * 是否已经加载了默认数据
     */
    private boolean defaultInfoLoaded;
    /**
     * Kept so onDestroyView can unsubscribe; each loadVoiceList call overwrites it with the newest
     * request.
     */
    private Subscription voiceListSubscription;
    /**
     * Same role for the default-info request, assigned once from initViews.
     */
    private Subscription defaultInfoSubscription;
    /**
     * 无网络布局
     */
    private View noNetworkView;

    /**
     *  主布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views in this layout are looked up later in initViews, once the activity has been
        // created.
        return inflater.inflate(R.layout.fw, container, false);
    }

    /**
     * 创建快捷方式
     */
    public static void addDesktopShortcut(AbsBaseActivity activity) {
        // Held in a final local so the anonymous dialog listener below can pass it to the shortcut
        // settings screen.
        final Context appContext = activity;
        Intent i = new Intent();
        i.setAction("android.intent.action.VIEW");
        i.setClass(activity, ChildVoiceDiaryEntryActivity.class);
        String productName = "";
        // The returned status picks the feedback: cases 0 and 1 each show a toast, case 2 may show
        // a dialog leading to the shortcut permission settings, and any other value shows nothing.
        int status = ShortcutHelper.requestShortcut(activity, i, productName, BitmapUtils.decodeResource(activity, R.drawable.d2a));
        switch (status) {
            case 0:
                activity.showToast(R.string.bzp);
                break;
            case 1:
                activity.showToast(R.string.kc);
                break;
            case 2:
                // The dialog appears only when DisplayUtils reports shortcut support; otherwise
                // case 2 ends without feedback.
                if (DisplayUtils.isShortcutSupported()) {
                    new ChildCommonDialog(activity).setTitleText("")
                            .setMessageText("如未添加成功，请先到手机设置中将酷狗儿歌的桌面快捷方式权限开启~")
                            .setPositiveButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ShortcutPermissionDialog.openShortcutSettings(appContext);
                                }
                            }).setNegativeButton("", null).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用户行为统计
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The exposure event is reported before the superclass call, once per view creation.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20037));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here lets onEventMainThread receive VoiceDiaryEvent. It must stay paired
        // with the unregister in onDestroyView, and it happens before initViews starts the first
        // loads.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onPersistentFragmentRestart() {
        super.onPersistentFragmentRestart();
    }

    @Override
    public void onPause() {
        // Any voice clip still playing is stopped when the page pauses. onFragmentPause below does
        // the same for the delegate fragment's own pause callback.
        PlaybackServiceUtil.stopPlayVoice();
        super.onPause();
    }

    @Override
    public void onFragmentPause() {
        PlaybackServiceUtil.stopPlayVoice();
        super.onFragmentPause();
    }

    /**
     * 初始化子view
     */
    private void initViews() {
        // The title delegate must be enabled and the delegates initialised before getTitleDelegate
        // is used in the following lines.
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setShowBackButton(false);
        getTitleDelegate().setTitle("");
        getTitleDelegate().initTitleStyle();
        getTitleDelegate().setRightTextVisible(true);
        getTitleDelegate().setRightText("");
        getTitleDelegate().setTitleBarColor(R.color.zn);
        // The right-hand title text acts as the add-to-desktop button.
        getTitleDelegate().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击数据采集，异常不影响点击处理
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // The cast assumes the host is an AbsBaseActivity; any other host throws
                // ClassCastException here.
                addDesktopShortcut((AbsBaseActivity) getContext());
            }
        });

        /** 初始日期 */
        dateText = (TextView) findViewById(R.id.f89);
        dateText.setText(String.format("", DateUtils2.format(new Date(), getContext(), null)));
        /** 标题 */
        titleText = (TextView) findViewById(R.id.f8_);
        String nickname = ChildManager.getInstance().getNickname();
        // An empty nickname is replaced by a fixed literal before it is shown.
        if (nickname.length() <= 0) {
            nickname = "";
        }
        titleText.setText(nickname);

        /** 录制 */
        View recordView = findViewById(R.id.f8i);
        BackgroundDrawableBuilder.create()
                .setCornerRadius(60)
                .setFillColor(Color.parseColor(""))
                .applyBackground(recordView);
        BackgroundDrawableBuilder.create()
                .setGradientColors(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                        Color.parseColor(""), Color.parseColor("")
                }).applyBackground(findViewById(R.id.f8h));

        // Tapping record reports a click statistic and opens ChildVoiceRecordFragment through
        // ActivityLauncher.
        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击数据采集，异常不影响点击处理
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // 用户行为统计 首页录制日记的点击率
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20038));
                ActivityLauncher.start(ChildVoiceRecordFragment.class, null);
            }
        });

        // The floating date header is shown and hidden later by onScroll. Its inner block gets
        // rounded top corners only.
        dateHeaderView = findViewById(R.id.f8g);
        /** 悬浮日期 */
        BackgroundDrawableBuilder.create()
                .setCornerRadii(DisplayUtils.dp(30), DisplayUtils.dp(30), 0, 0)
                .setFillColor(getResources().getColor(R.color.e4))
                .applyBackground(dateHeaderView.findViewById(R.id.f83));

        /**
         * 列表
         */
        recyclerView = (KGRecyclerView) findViewById(R.id.f8a);
        // A fixed size lets the RecyclerView skip relayout of itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        /**
         * 头
         */
        headerView = findViewById(R.id.f8d);


        /**
         * 底部
         */
        footerView = getContext().getLayoutInflater().inflate(R.layout.aft, recyclerView, false);
        // A footer tap acts as a manual retry. canLoadMore is forced back to true because
        // loadVoiceList returns early without it, and then the current page is requested again.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击数据采集，异常不影响点击处理
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                if(footerText != null && "".contentEquals(footerText.getText())){
                    canLoadMore = true;
                    loadVoiceList(page);
                }
            }
        });
        footerView.setMinimumHeight(DisplayUtils.dp(80));
        footerProgress = footerView.findViewById(R.id.bzs);
        // The spinner stays hidden until a load after the first one starts.
        setFooterLoadingVisible(false);
        footerText = (TextView) footerView.findViewById(R.id.bc6);
        footerText.setText("没有更多日记了");
        // The footer text stays hidden until dataObserver or the error handler shows it.
        footerText.setVisibility(View.GONE);
        recyclerView.addFooterView(footerView);

        /**
         * 无网络布局
         */
        noNetworkView = findViewById(R.id.f8j);
        // Retrying from the no-network screen hides that screen, which also shows the list again,
        // and then reloads the current page.
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击数据采集，异常不影响点击处理
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                canLoadMore = true;
                showNoNetwork(false);
                loadVoiceList(page);
            }
        });

        loadingView = findViewById(R.id.f8b);
        // The full-page loading view stays visible until both the list and the default info have
        // finished, or until the no-network screen replaces it.
        loadingView.setVisibility(View.VISIBLE);

        // Starting the request before the adapter exists works because the result is delivered on
        // the main thread after initViews returns, and by then adapter is assigned. loadVoiceList
        // does need footerText and loadingView, which are set above.
        loadVoiceList(page);
        adapter = new VoiceListAdapter(this);
        recyclerView.setAdapter(adapter);

        // This listener does two jobs: it keeps the floating date in step with the first visible
        // diary, and it requests the next page at the bottom.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) ChildVoiceDiaryFragment.this.recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Positions are shifted by the header rows so that currentPos indexes the
                // adapter's data list.
                int currentPos = firstVisibleItem - ChildVoiceDiaryFragment.this.recyclerView.headerAreaCount();
                if (null != dateHeaderView && dateHeaderView.getVisibility() == View.VISIBLE)
                    updateDateHeader(currentPos);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                int totalItemCount = layoutManager.getItemCount();
                layoutManager.findLastCompletelyVisibleItemPosition();
                // 判断是否滚动到底部
                if (totalItemCount >= pageSize && lastVisibleItem >= totalItemCount - 1) {
                    // loadVoiceList is called first and canLoadMore is cleared afterwards, so
                    // repeated scroll callbacks while the request runs hit the early return. The
                    // response handler sets canLoadMore again when a full page came back, and
                    // lists shorter than pageSize never trigger this.
                    loadVoiceList(page);
                    canLoadMore = false;
                }
            }
        });

        // The observer is registered before the first notifyDataSetChanged, so it runs once with
        // empty data. Because firstLoadDone is still false then, it leaves the header alone and
        // only hides the footer text.
        adapter.registerAdapterDataObserver(dataObserver);
        adapter.notifyDataSetChanged();

        scrollableLayout = (KtvScrollableLayout) findViewById(R.id.f87);
        // The collapse distance is 192 dp minus the status bar height, and onScroll receives it as
        // maxY.
        scrollableLayout.setMaxY((int) (DisplayUtils.dp(192) - DisplayUtils.statusBarHeight()), true);
        // Registers this fragment as the scrollable container; getScrollableView hands back the
        // list.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        scrollableLayout.setOnScrollListener(this);

        // The banner request runs alongside the first list request, and the type argument is
        // passed straight to ChildApi.
        loadDefaultInfo(1);
    }

    /**
     * 更新悬浮头部日期
     */
    private void updateDateHeader(int pos) {
        // Does nothing until the adapter holds data, so onScroll calls made before the first page
        // arrives are ignored.
        if (dateHeaderView != null && adapter != null && adapter.getDatas().size() != 0) {
            TextView dateText = (TextView) dateHeaderView.findViewById(R.id.f86);
            // The label comes from the publish time of the diary at pos, formatted with the given
            // pattern.
            String month = TimeFormatter.format(adapter.getDatas().get(pos).getPublishtime(), "yyyy-MM-dd hh:mm:ss");
            SpannableString spannableString = new SpannableString(month);
            // Sets the size in dp for the first two characters: 24 when the formatted string is at
            // most two characters long, otherwise 33.
            int textSize = month.length() <= 2 ? 24 : 33;
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
            //设置前两个字符的字号
            spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            dateText.setText(spannableString);
            dateText.setTypeface(FontManager.getInstance().getTypeface());
        }
    }

    /**
     * 默认数据
     */
    private void loadDefaultInfo(int type) {
        // Without network the banner request is skipped and the no-network screen is shown, which
        // also hides the loading view.
        if (!DisplayUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            showNoNetwork(true);
            return;
        }
        defaultInfoSubscription = ChildApi
                .getDefaultInfo(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DefaultInfoResponse>() {
                               @Override
                               public void call(DefaultInfoResponse defaultInfoResponse) {
                                   handleDefaultInfo(defaultInfoResponse);
                               }

                               private void handleDefaultInfo(DefaultInfoResponse defaultInfoResponse) {
                                   // The banner image and title are replaced only when errcode is
                                   // 0, status is 1, data is present and the field is non-empty.
                                   // Otherwise the header keeps the layout's own content.
                                   if (defaultInfoResponse != null && defaultInfoResponse.getErrcode() == 0) {
                                       if (defaultInfoResponse.getStatus() == 1) {
                                           if(defaultInfoResponse.getData() != null) {
                                               if(!TextUtils.isEmpty(defaultInfoResponse.getData().getImage())) {
                                                   ImageView img = (ImageView) headerView.findViewById(R.id.f8e);
                                                   // Glide shows drawable kw if the image fails to
                                                   // load.
                                                   Glide.with(getContext()).load(defaultInfoResponse.getData().getImage()).error(R.drawable.kw).into(img);
                                               }
                                               if(!TextUtils.isEmpty(defaultInfoResponse.getData().getTitle())) {
                                                   TextView text = (TextView) headerView.findViewById(R.id.f8f);
                                                   text.setText(defaultInfoResponse.getData().getTitle());
                                               }
                                           }
                                       }
                                   }

                                   // Set on every response, whether it succeeded or not, so the
                                   // loading view can be hidden once the list load has also
                                   // finished.
                                   defaultInfoLoaded = true;
                                   if(firstLoadDone && defaultInfoLoaded) {
                                       loadingView.setVisibility(View.GONE);
                                   }
                               }
                           }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // Errors also count as done, for the same reason as in the success
                        // handler.
                        defaultInfoLoaded = true;
                        if(firstLoadDone && defaultInfoLoaded) {
                            loadingView.setVisibility(View.GONE);
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    private void setFooterLoadingVisible(boolean vis) {
        if (footerProgress != null) {
            footerProgress.setVisibility(vis ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示无网络
     */
    private void showNoNetwork(boolean show) {
        // The lazy lookup keeps this usable even if it is called before initViews has assigned the
        // field.
        if (noNetworkView == null) {
            noNetworkView = findViewById(R.id.f8j);
        }
        noNetworkView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The list and the no-network screen are never shown together.
        setListVisible(!show);
        if (show) {
            // Showing the no-network screen also ends the page loading state and hides the default
            // header.
            loadingView.setVisibility(View.GONE);
            setHeaderVisibility(View.GONE);
        }
    }

    /**
     * 加载语音列表
     */
    private void loadVoiceList(int page) {
        // Single gate for every caller; callers that mean to retry set canLoadMore to true first.
        if (!canLoadMore) {
            return;
        }
        /** 无网络 */
        if (!DisplayUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            // Before the first response, a lack of network swaps the page for the no-network
            // screen. After that the request is still sent, and a failure reaches the error
            // handler, which shows the footer retry text.
            canLoadMore = true;
            if (!firstLoadDone) {
                showNoNetwork(true);
                return;
            }
        }
        // The footer spinner is for later pages only; the first load uses the full-page loading
        // view.
        if (firstLoadDone) {
            setFooterLoadingVisible(true);
        }
        footerText.setVisibility(View.GONE);
        voiceListSubscription = ChildApi
                .getVoiceList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VoiceListResponse>() {
                    @Override
                    public void call(VoiceListResponse voiceListResponse) {
                        handleVoiceList(voiceListResponse);
                    }

                    private void handleVoiceList(VoiceListResponse voiceListResponse) {
                        if (voiceListResponse != null && voiceListResponse.getErrcode() == 0) {
                            // Gson is used here only to render the response and the data for debug
                            // logs.
                            Gson gson = new Gson();
                            logDebug("voiceListResponse:" + gson.toJson(voiceListResponse));
                            if(voiceListResponse.getData().size() > 0) {
                                // A page-1 response replaces the list, so the VoiceDiaryEvent
                                // refresh, which resets page to 1, drops the old items.
                                if(ChildVoiceDiaryFragment.this.page == 1) {
                                    adapter.clearData();
                                }
                                adapter.addData(voiceListResponse.getData());
                                logDebug("datas:" + gson.toJson(adapter.getDatas()));
                                adapter.notifyDataSetChanged();
                                logDebug("size:" + adapter.getCount());
                                // Worked example with pageSize 20. After page 1 returns 20 items
                                // the count is 20 = 1*20, so page becomes 2 and loading stays
                                // enabled. If page 2 then returns 15 items the count is 35, not
                                // 40, so canLoadMore turns false and no further page is requested.
                                if(adapter.getCount() == (ChildVoiceDiaryFragment.this.page * pageSize)) {
                                    ChildVoiceDiaryFragment.this.page += 1;
                                    canLoadMore = true;
                                } else {
                                    canLoadMore = false;
                                }
                                // When data is present, the default header is hidden and the list
                                // is shown.
                                setHeaderVisibility(View.GONE);
                                setListVisible(true);
                            }else{
                                /**
                                 * 无数据
                                 */
                                if(ChildVoiceDiaryFragment.this.page == 1 ){
                                    // An empty first page shows the default header instead of the
                                    // list; an empty later page just stops paging.
                                    setHeaderVisibility(View.VISIBLE);
                                    setListVisible(false);
                                } else {
                                    canLoadMore = false;
                                }
                            }
                        } else {
                            // A non-zero errcode switches to the default header only when nothing
                            // is listed yet; items already listed stay on screen.
                            if(adapter.getDatas().size() == 0) {
                                setHeaderVisibility(View.VISIBLE);
                                setListVisible(false);
                            }
                        }
                        setFooterLoadingVisible(false);
                        // firstLoadDone is set after any response, so later loads show the footer
                        // spinner and the first-load no-network handling no longer applies.
                        firstLoadDone = true;
                        // The loading view disappears only if the banner request has also
                        // finished.
                        if(firstLoadDone && defaultInfoLoaded && loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // Any failure shows the footer retry text and allows loading again, so a
                        // footer tap or the next bottom scroll can retry.
                        footerText.setVisibility(View.VISIBLE);
                        footerText.setText("");
                        canLoadMore = true;
                        // Before any response has arrived, a failure is shown as the no-network
                        // screen. firstLoadDone stays false, so the next retry again takes the
                        // first-load path.
                        if (!firstLoadDone) {
                            showNoNetwork(true);
                            return;
                        }
                        if(firstLoadDone && defaultInfoLoaded && loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                        }
                        logDebug(throwable.getMessage());
                        setFooterLoadingVisible(false);
                        throwable.printStackTrace();
                    }

                });
    }

    private void logDebug(String logString) {
        // Messages are printed with a fixed prefix, and only when DebugLog is enabled.
        if (DebugLog.enabled)
            DebugLog.print("yyt_diary:" + logString);
    }

    /**
     * 默认图布局可见状态
     */
    public void setHeaderVisibility(int visibility) {
        // Lazy lookup for the same reason as in showNoNetwork.
        if (headerView == null) {
            headerView = findViewById(R.id.f8d);
        }
        headerView.setVisibility(visibility);
    }

    private void setListVisible(boolean visible) {
        if (recyclerView == null) {
            recyclerView = (KGRecyclerView) findViewById(R.id.f8a);
        }
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The scrollable layout can still be unassigned when the no-network path runs during
        // initViews, hence the lookup here.
        if (scrollableLayout == null) {
            scrollableLayout = (KtvScrollableLayout) findViewById(R.id.f87);
        }
        // Event dispatch on the collapsing layout is turned on and off together with the list's
        // visibility.
        scrollableLayout.setDispatchEventEnable(visible);
    }

    /**
     * 事件通知
     */
    public void onEventMainThread(VoiceDiaryEvent event) {
        // A prompting event may offer the shortcut dialog, and every event then reloads the list
        // from page 1.
        if(event.shouldPrompt){
            promptDesktopShortcut((AbsBaseActivity) getContext());
        }
        // Resetting page and canLoadMore before loading lets the page-1 branch of the handler
        // clear and refill the adapter.
        page = 1;
        canLoadMore = true;
        loadVoiceList(page);
    }

    /**
     * 弹框提示使用者创建快捷方式
     */
    private void promptDesktopShortcut(final AbsBaseActivity activity) {
        // The dialog appears only while the first-post flag is set. The flag is cleared as soon as
        // the dialog is shown, whichever button is pressed.
        if(AppSettings.getInstance().isChildFirstVoicePost()) {
            new ChildCommonDialog(activity)
                    .setTitleText("把日记放到桌面可以快捷发布和查看哦！是否添加至桌面？")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addDesktopShortcut(activity);
                        }
                    }).setNegativeButton("", null).show();
            AppSettings.getInstance().setChildFirstVoicePost(false);
        }
    }

    @Override
    public View getScrollableView() {
        // Returned to ScrollableHelper as the scrollable view of the container registered in
        // initViews.
        return recyclerView;
    }

    @Override
    public void onScroll(int currentY, int maxY, int startPercent) {
        float persent;
        // The floating date header never shows while the list is hidden.
        if (recyclerView == null || recyclerView.getVisibility() == View.GONE) {
            dateHeaderView.setVisibility(View.GONE);
        } else {
            // Fade example: with maxY 400 and currentY 100, alpha is 1 - 0.25 = 0.75. At currentY
            // equal to maxY, both texts are fully transparent.
            persent = 1 - (float) currentY / (float) maxY;
            titleText.setAlpha(persent);
            dateText.setAlpha(persent);
            // Once the header is fully collapsed, the floating date header appears and shows the
            // first diary. While it stays visible, further updates come from the list scroll
            // listener.
            if (currentY >= maxY) {
                dateHeaderView.setVisibility(View.VISIBLE);
                updateDateHeader(0);
            } else {
                dateHeaderView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAction(MotionEvent event, int x, int y, int distanceSum) {
        // do nothing
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * 列表数据变化监听
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Guard for calls made while no adapter is assigned.
            if (adapter == null) {
                return;
            }
            // The header is hidden whenever items exist, but it is only forced visible after a
            // load has finished, so the initial empty notify leaves it untouched.
            if(adapter.getDatas().size() > 0) {
                ChildVoiceDiaryFragment.this.setHeaderVisibility(View.GONE);
            } else if(firstLoadDone){
                ChildVoiceDiaryFragment.this.setHeaderVisibility(View.VISIBLE);
            }
            logDebug("itemChange size:" + adapter.getCount());
            // The end-of-list note appears only for more than 3 items: 4 items show it and 3 hide
            // it. Showing it overwrites any retry text the error handler left.
            if(adapter.getCount() > 3) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText("没有更多日记了");
            }else{
                footerText.setVisibility(View.GONE);
            }
        }

    };

    @Override
    public void onDestroyView() {
        // Cleanup mirrors setup: EventBus is unregistered, both requests are unsubscribed so late
        // results no longer reach handlers that touch this fragment's views, and the data observer
        // is removed.
        EventBus.getDefault().unregister(this);
        RxSubscriptionHelper.unsubscribe(voiceListSubscription, defaultInfoSubscription);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.onDestroyView();
    }
}
