/*
 * Provides the screen where a user creates or edits a singing song list for children: a title of
 * up to 20 counted characters, a list of songs and a publish button that sends both through
 * ChildApi.assignSing. onActivityCreated reads teacherId and workId from the arguments, registers
 * for EventBus events and playback broadcasts, and builds the views; a nonzero workId switches to
 * edit mode and loads the existing work. Songs picked on the search page come back as a
 * PlaylistAddParams event, replace the songs field and reach the adapter through
 * refreshAdapterData. The adapter's data observer then calls updateSongCount, which switches
 * between the empty view and the song panel. Publishing runs validation, then a confirm dialog,
 * then submitSongList. FavoriteSongManager holds the shared selection state and is cleared both
 * when the page starts and when it finishes.
 */
package com.zaltatro.android.child.sing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.SingAssignResponse;
import com.zaltatro.android.child.api.SingWorkDetailResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.children.ChildrenMusicFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.AddMusicSearchFragment;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.AddMusicToPlaylistBaseFragment;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.FavoriteSongManager;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.OnlineSongAdapter;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.PlaylistAddParams;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.PlaylistChangedEvent;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.SongItemListener;
import com.zaltatro.android.ugc.upload.EmojiChecker;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.WebPageEvent;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.KGTransButton;
import com.zaltatro.common.widget.base.KugouEditText;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.ktv.framework.common.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布作业
 */
@PageId
public class SingAssignmentPageFragment extends AddMusicToPlaylistBaseFragment implements View.OnClickListener, View.OnTouchListener, SongItemListener {
    /**
     * Title input; every text change rewrites the length counter below it.
     */
    private KugouEditText editText;
    private TextView countView;

    private View addSongView;
    private KGTransButton publishButton;
    private OnlineSongAdapter songListAdapter;
    private KGRecyclerView recyclerView;

    private View emptyView;
    private View loadingView;
    private View songsPanel;
    /**
     * Created in onActivityCreated, then unregistered and set to null in onDestroyView.
     */
    private BroadcastReceiver musicChangeReceiver;
    /**
     * Read once from the fragment arguments and sent with the publish request.
     */
    private int teacherId;
    /**
     * Zero means create mode and any other value means edit mode; it picks the page title, whether
     * songs can be removed, whether the existing work is loaded and what happens after publishing.
     */
    private int workId;
    /**
     * Set whenever this page starts or resumes playback, so onDestroyView pauses the player only
     * in that case.
     */
    private boolean playbackStarted;

    /**
     * Replaced wholesale by each PlaylistAddParams event rather than appended to.
     */
    private List<KGMusic> songs = new ArrayList<KGMusic>();
    /**
     * Built lazily on the first valid publish tap and reused after that.
     */
    private ChildCommonDialog confirmDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fj, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.SING_ASSIGNMENT_PAGE_SHOW));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before any event can arrive; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        teacherId = getArguments().getInt("teacherId");
        // Defaults to 0 when the argument is absent, which selects create mode.
        workId = getArguments().getInt("workId", 0);
        // Clears the shared selection state before the views are built and before loadWorkDetail
        // adds existing songs, so no selection is carried over from an earlier visit.
        FavoriteSongManager.clearAll();
        initViews();
        // Refreshes the adapter rows when playback, download or cache state changes, so each row's
        // indicators stay current; the action check repeats the filter below.
        musicChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (("com.zaltatro.android.music.metachanged".equals(action)
                        || "com.zaltatro.android.music.listchanged".equals(action)
                        || "com.zaltatro.android.action.download_complete".equals(action)
                        || "com.zaltatro.android.action.cache_complete".equals(action)
                        || "com.zaltatro.android.clear_song_cache".equals(action)) && songListAdapter != null) {
                    songListAdapter.notifyDataSetChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.action.download_complete");
        filter.addAction("com.zaltatro.android.action.cache_complete");
        filter.addAction("com.zaltatro.android.clear_song_cache");
        filter.addAction("com.zaltatro.android.music.metachanged");
        filter.addAction("com.zaltatro.android.music.listchanged");
        BroadcastHelper.registerReceiver(musicChangeReceiver, filter);
        // In edit mode the loading view covers the page while the detail request runs; in create
        // mode the empty state set by initViews stays.
        if (workId != 0) {
            showOnlyView(loadingView);
            loadWorkDetail();
        }
    }

    private void initViews() {
        enableTitleDelegate();
        initDelegates();
        // Shows one title for create mode (workId 0) and another for edit mode.
        getTitleDelegate().setTitle((CharSequence) (workId == 0 ? "创建唱歌单" : "编辑唱歌单"));
        getTitleDelegate().applyDefaultStyle();
        getTitleDelegate().setMenuButtonVisible(false);
        getTitleDelegate().setTitleBarStyle(0);
        DisplayUtils.applyStatusBarPadding(findViewById(R.id.ye), getContext(), 0);
        emptyView = findViewById(R.id.xb);
        loadingView = findViewById(R.id.c5t);
        // Touching this area hides the keyboard through onTouch and handleTouch.
        findViewById(R.id.d_e).setOnTouchListener(this);

        // Button in the empty state; it opens song search, as addSongView does.
        Button button = (Button) findViewById(R.id.ezh);
        button.setOnClickListener(this);
        button.setVisibility(View.VISIBLE);
        button.setText("去添加");
        button.setTextColor(getResources().getColor(R.color.skin_primary_text));

        TextView view = (TextView) findViewById(R.id.dgt);
        view.setText("赶紧添加歌曲和小朋友们一起唱吧");
        view.setVisibility(View.VISIBLE);

        songsPanel = findViewById(R.id.f6h);
        final TextView lengthView = (TextView) findViewById(R.id.f6e);
        // Initial counter text; afterTextChanged keeps it in step with the input.
        lengthView.setText("0/20");
        editText = (KugouEditText) findViewById(R.id.f6d);
        addIgnoredView(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Hides the keyboard when the title loses focus.
                if (!hasFocus) {
                    SingAssignmentPageFragment.this.hideSoftInput();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example, 20 characters give "20/20" in red and 19 give "19/20" in the
                // secondary text color; the counter only shows the length and does not cut the
                // input.
                int length = s.length();
                lengthView.setText(String.format(Locale.CHINA, "%d/20", Integer.valueOf(length)));
                lengthView.setTextColor(length >= 20 ? Color.RED : getResources().getColor(R.color.skin_secondary_text));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Once the fragment has started, focus the title input and show the keyboard
        Observable.just((Object) null).subscribeOn(Schedulers.computation()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                // Blocks until the fragment has started, which is why this step runs on the
                // computation scheduler and not on the main thread.
                SingAssignmentPageFragment.this.waitForFragmentFirstStart();
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Waits a further 200 ms after start before focusing the title and opening the
                // keyboard.
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.findFocus();
                        DisplayUtil.showSoftInput(SingAssignmentPageFragment.this.getActivity(), editText);
                    }
                }, 200L);
            }
        });
        publishButton = (KGTransButton) findViewById(R.id.f6j);
        publishButton.setOnClickListener(this);
        countView = (TextView) findViewById(R.id.f6f);
        addSongView = findViewById(R.id.f6g);
        addSongView.setOnClickListener(this);
        recyclerView = (KGRecyclerView) findViewById(R.id.c2d);
        // Rows can be removed only in create mode, which matches the canRemove argument
        // handleClick passes to the search page.
        songListAdapter = new OnlineSongAdapter(this, "唱歌单");
        songListAdapter.setCanRemove(workId == 0);
        // Any notifyDataSetChanged recounts the songs and switches between empty and filled
        // states; only the whole-data onChanged callback is overridden, so item-range
        // notifications do not trigger the recount.
        songListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateSongCount(songListAdapter == null ? 0 : songListAdapter.getCount());
            }
        });
        songListAdapter.setActionListener(this);
        recyclerView.setAdapter(songListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOnTouchListener(this);
        // Starts in the empty state until songs arrive.
        updateSongCount(0);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Redraws rows on resume so the playing state reflects changes made on other pages.
        if (songListAdapter != null) {
            songListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves exactly one of the three panels visible; passing a view that is not one of them hides
     * all three and shows only that view.
     */
    private void showOnlyView(View view) {
        if (view != songsPanel) {
            songsPanel.setVisibility(View.GONE);
        }
        if (view != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
        if (view != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the existing work. A null response, a status other than 1, or missing data or song
     * list shows the empty view. On success it sets the title and adds each song to
     * FavoriteSongManager, marked as existing; this method does not fill the adapter itself.
     */
    private void loadWorkDetail() {
        ChildApi.getSingWorkDetail(workId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object t) {
                SingWorkDetailResponse response = (SingWorkDetailResponse) t;
                if (response == null || response.getStatus() != 1 || response.getData() == null || response.getData().getKGSongList() == null) {
                    showOnlyView(emptyView);
                    return;
                }
                // setText fires the TextWatcher, so the counter updates for the loaded title too.
                editText.setText(response.getData().getTitle());
                if (!(response.getData().getKGSongList() == null || songListAdapter == null)) {
                    for (KGSong song : response.getData().getKGSongList()) {
                        FavoriteSongManager.getInstance().addSong(song.toKGMusic(), true, getSourcePath(), "添加作业");
                        FavoriteSongManager.getInstance().markExisting(song.getSongId());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showOnlyView(emptyView);
                KGLog.e(throwable);
            }
        });
    }

    /**
     * Converts each KGMusic in songs to a KGSong and replaces the adapter data; the notify at the
     * end triggers the data observer, which updates the count and visibility.
     */
    private void refreshAdapterData() {
        if (songListAdapter != null) {
            List<KGSong> songList = new ArrayList<KGSong>();
            for (KGMusic music : songs) {
                songList.add(music.toKGSong());
            }
            songListAdapter.setData(songList);
            songListAdapter.setDataLoaded(true);
            songListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, size 3 shows songsPanel, makes the add-song button visible and sets the count
     * text to "（共3首）"; size 0 shows the empty view and hides both.
     */
    private void updateSongCount(int size) {
        boolean empty = size == 0;
        showOnlyView(empty ? emptyView : songsPanel);
        if (addSongView != null) {
            addSongView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (countView != null) {
            if (empty) {
                countView.setVisibility(View.GONE);
                return;
            }
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.format(Locale.CHINA, "（共%d首）", Integer.valueOf(size)));
        }
    }

    /**
     * Sends workId (0 creates a new work), teacherId, the title text and the adapter's current
     * songs; the progress dialog is dismissed in both the success and the error callback.
     */
    final void submitSongList() {
        showProgressDialog();
        ChildApi.assignSing(workId, teacherId, editText.getText().toString(), songListAdapter.getDatas()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object t) {
                SingAssignResponse response = (SingAssignResponse) t;
                dismissProgressDialog();
                if (response != null && response.getStatus() == 1 && response.getData() != null) {
                    int id = response.getData().getId();
                    // In create mode it posts an event carrying a detail page URL built from the
                    // returned id, and this fragment's own WebPageEvent handler replaces the page
                    // with that web page. In edit mode it posts an event without a URL, which that
                    // handler ignores, and closes the page.
                    if (workId == 0) {
                        EventBus.getDefault().post(new WebPageEvent("https://miniapp.music.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2Fmobile%2Fsong%2Fstudentdetail%2F" + id + "%3Floading%3D1", true));
                    } else {
                        EventBus.getDefault().post(new WebPageEvent(true));
                        finish();
                    }
                } else if (response != null && response.getStatus() != 1 && !StringUtils.isEmpty(response.getError())) {
                    showToast(response.getError());
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(workId == 0 ? "创建" : "编辑");
                    stringBuilder.append("唱歌单失败");
                    showToast(stringBuilder.toString());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                KGLog.e(throwable);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(workId == 0 ? "创建" : "编辑");
                stringBuilder.append("唱歌单失败");
                showToast(stringBuilder.toString());
            }
        });
    }

    @Override
    public void onSongClick(int position) {
        // A tap on the row already at the adapter's current position does nothing.
        if (songListAdapter != null && position != songListAdapter.getCurrentPosition()) {
            KGSong song;
            Object item = songListAdapter.getItem(position);
            if (item != null) {
                song = (KGSong) item;
            } else {
                song = null;
                if (KGLog.DEBUG) {
                    KGLog.d("BLUE", "SingAssignmentPageFragment onclick got null item");
                }
            }
            // If the tapped song is already the player's song, the tap toggles pause and resume;
            // otherwise the whole list starts playing from the tapped position.
            if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                if (PlaybackServiceUtil.isPlaying()) {
                    // Position -1 clears the row highlight, and a playing id of 0 clears the
                    // shared playing song.
                    songListAdapter.setPlayingPosition(-1);
                    PlaybackServiceUtil.pause(7);
                    FavoriteSongManager.getInstance().setPlayingSongId(0L);
                } else {
                    songListAdapter.setPlayingPosition(position);
                    FavoriteSongManager.getInstance().setPlayingSongId(song.getSongId());
                    playbackStarted = true;
                    PlaybackServiceUtil.play();
                }
            } else {
                Initiator initiator = Initiator.create(getPageKey());
                playbackStarted = true;
                // playAll queues every song in the adapter and starts at the tapped position.
                PlaybackServiceUtil.playAll(getContext(), songListAdapter.getSongs(), position, playSource, initiator, getContext().getMusicFeesDelegate());
                songListAdapter.setPlayingPosition(position);
                FavoriteSongManager.getInstance().setPlayingSongId(song.getSongId());
            }
            songListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStopAnimation() {
        if (songListAdapter != null) {
            songListAdapter.setPlayingPosition(-1);
            songListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty-state button and the add-song view open song search with canRemove set for create
     * mode. Publish checks, in order, an empty title, emoji in the title, no songs, then login;
     * only when every check passes and the user is logged in does the confirm dialog appear, and
     * its confirm button calls submitSongList.
     */
    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.ezh || id == R.id.f6g) {
            Bundle args = new Bundle();
            args.putBoolean("canRemove", workId == 0);
            startFragmentFromRecent(AddMusicSearchFragment.class, args, true);
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.SING_ASSIGNMENT_ADD_SONG_CLICK));
        } else if (id == R.id.f6j) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.SING_ASSIGNMENT_PUBLISH_CLICK));
            if (TextUtils.isEmpty(editText.getText())) {
                showToast("请输入歌单名称");
            } else if (EmojiChecker.containsEmoji(editText.getText().toString())) {
                showToast("歌单名称暂不支持输入表情");
            } else if (songListAdapter == null || songListAdapter.getCount() == 0 || songsPanel.getVisibility() != View.VISIBLE) {
                showToast("您还没添加歌曲到歌单哦～");
            } else if (EnvironmentHelper.isLogin()) {
                if (confirmDialog == null) {
                    confirmDialog = new ChildCommonDialog(getContext());
                    confirmDialog.setMessageText("歌单发布后，不可以删除歌曲")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSongList();
                                }
                            })
                            .setNegativeButton("取消", null);
                }
                confirmDialog.show();
            } else {
                // A user who is not logged in is sent to login, and nothing is submitted.
                AppNavigator.openLogin(this);
            }
        }
    }

    /**
     * Receives the selection from the search page; it replaces the whole list instead of merging
     * it.
     */
    public void onEventMainThread(PlaylistAddParams playlistAddParams) {
        songs = playlistAddParams.getSongs();
        refreshAdapterData();
    }

    public void onEventMainThread(PlaylistChangedEvent playlistChangedEvent) {
        if (songListAdapter != null) {
            songListAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(WebPageEvent webPageEvent) {
        // Only events with a URL navigate, so the URL-less event posted after an edit is ignored
        // here.
        if (!TextUtils.isEmpty(webPageEvent.url)) {
            replaceFragment(ChildrenMusicFragment.class, ChildManager.buildWebArgs(webPageEvent.url));
        }
    }

    @Override
    public void onScreenStateChanged(int state) {
        super.onScreenStateChanged(state);
        // Any state other than 0 clears the title's focus and hides the keyboard.
        if (state != 0) {
            if (editText != null) {
                editText.clearFocus();
            }
            DisplayUtils.hideSoftInput(getActivity());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the shared selection so the next visit starts empty, then hides the keyboard.
        FavoriteSongManager.clearAll();
        DisplayUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations from onActivityCreated, and pauses playback only if this page
        // started it.
        EventBus.getDefault().unregister(this);
        if (musicChangeReceiver != null) {
            BroadcastHelper.unregisterReceiver(musicChangeReceiver);
            musicChangeReceiver = null;
        }
        if (playbackStarted) {
            PlaybackServiceUtil.pause();
        }
        super.onDestroyView();
    }

    /**
     * Hides the keyboard when a focused view with a window token exists; it returns false so the
     * touch still reaches the view, for example to scroll the list.
     */
    public boolean handleTouch(View view, MotionEvent motionEvent) {
        if (!(getContext().getCurrentFocus() == null || getContext().getCurrentFocus().getWindowToken() == null)) {
            hideSoftInput();
        }
        return false;
    }

    @Override
    public boolean canSlide() {
        return false;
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
    public void onClick(View v) {
        // A failure while tracking the click is swallowed, so handleClick always runs.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable ignore) {
        }
        handleClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // As in onClick, a tracking failure cannot stop the touch handling that follows.
        try {
            DataCollector.getInstance().trackTouch(v, event);
        } catch (Throwable ignore) {
        }
        return handleTouch(v, event);
    }
}
