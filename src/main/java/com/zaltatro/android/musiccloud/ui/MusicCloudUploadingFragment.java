/*
 * Shows the music-cloud upload queue and lets the user pause, resume and delete uploads. Each load
 * queries MusicCloudUploadCache on an io thread, drops state-3 entries, and hands the list to the
 * adapter on the main thread. EventBus events, registered in onActivityCreated and unregistered in
 * onDestroyView, either reload the list or just redraw it for progress. The footer state button
 * switches between pausing all and starting all, and item clicks start or pause a single upload.
 * Clearing and deleting go through one shared confirmation dialog whose positive click calls
 * MusicCloudUploadManager.
 */
package com.zaltatro.android.musiccloud.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.musiccloud.MusicCloudProgressEvent;
import com.zaltatro.android.musiccloud.MusicCloudTipsEvent;
import com.zaltatro.android.musiccloud.MusicCloudUploadCache;
import com.zaltatro.android.musiccloud.MusicCloudUploadManager;
import com.zaltatro.android.musiccloud.bean.MusicCloudUploadEvent;
import com.zaltatro.android.musiccloud.bean.MusicCloudUploadFile;
import com.zaltatro.android.musiccloud.ui.dialog.MusicCloudDialogManager;
import com.zaltatro.android.mymusic.localmusic.LocalMusicTipsHelper;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.CommonEnvManager;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MusicCloudUploadingFragment extends DelegateFragment
        implements View.OnClickListener, KGRecyclerView.OnItemClickListener {

    private View loadingView;
    private View emptyView;
    private KGRecyclerView recyclerView;
    /**
     * Built in initAdapter and fed the current uploadFiles list after every successful load.
     */
    private KtvCallback uploadAdapter;

    private View footerView;
    private KgStateTextView stateButton;
    private KGTransTextView clearButton;
    private TextView countText;
    private PopDialog confirmDialog;

    /**
     * Stays null until a load delivers a list, then is replaced wholesale on the main thread;
     * click handlers index into it by adapter position.
     */
    private volatile ArrayList<MusicCloudUploadFile> uploadFiles;

    /**
     * The in-flight load; it is cancelled before a new one starts and in onDestroyView, so an
     * older result cannot overwrite a newer list.
     */
    private Subscription loadSubscription;
    private String addToListHint;
    /**
     * Ensures the add-to-list hint is handled at most once per fragment instance.
     */
    private boolean addToListHintShown;

    private View filterHintView;
    private TextView retryButton;
    /**
     * Ensures the filter tip is shown at most once per fragment instance.
     */
    private boolean filterHintShown;
    private boolean hasFilterUpload;// 上传时是否调过云盘无法播放等歌曲

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ajq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments are read unconditionally, so this fragment expects to be given an
        // arguments Bundle.
        addToListHint = getArguments().getString("key_add_to_list_hint");
        hasFilterUpload = getArguments().getBoolean("key_has_filter_upload_music");
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "上传管理");
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View sender) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });

        // Views must exist before initAdapter, which attaches the adapter to recyclerView. The
        // first load is passive, so an empty queue leaves the loading view on screen.
        initViews(view);
        initAdapter();
        showLoading();
        loadUploadList(false);
    }

    /**
     * actively is false for the initial load and true for event-driven reloads. It decides whether
     * an empty result switches to the empty view, and its inverse is passed to the cache query.
     */
    private void loadUploadList(final boolean actively) {
        // Cancels any pending load so only the latest query can update the views.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        // just emits a single item, so the map runs the cache query exactly once on the io
        // scheduler.
        loadSubscription = Observable.just("")
                .map(new Func1<Object, ArrayList<MusicCloudUploadFile>>() {
                    @Override
                    public ArrayList<MusicCloudUploadFile> call(Object arg) {
                        ArrayList<MusicCloudUploadFile> files
                                = MusicCloudUploadCache.getInstance().getUploadFiles(!actively);
                        // Removes state-3 files through the iterator, which avoids the
                        // ConcurrentModificationException a list.remove inside a for-each would
                        // throw.
                        Iterator<MusicCloudUploadFile> iterator = files.listIterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getUploadState() == 3) {
                                iterator.remove();
                            }
                        }
                        return files;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<MusicCloudUploadFile>>() {
                    @Override
                    public void call(ArrayList<MusicCloudUploadFile> musicCloudUploadFiles) {
                        // Assigned before the empty check so that an empty reload also clears the
                        // list the click handlers read.
                        uploadFiles = musicCloudUploadFiles;
                        // Example: on the initial load with no files, nothing changes and the
                        // loading view stays. After an upload event with no files, the empty view
                        // is shown.
                        if (uploadFiles == null || uploadFiles.isEmpty()) {
                            if (actively) {
                                showEmpty();
                            }
                            return;
                        }
                        showList();
                        uploadAdapter.setData(uploadFiles);
                        uploadAdapter.notifyDataSetChanged();
                        updateCountText();
                        updateStateButton();
                        showAddToListHint();
                        showFilterHint();
                    }
                }, new Action1<Throwable>() {
                    // Errors are only printed; the screen keeps whatever state it was in.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void updateCountText() {
        // For example, five files give "共5首"; a null list counts as 0.
        countText.setText("共" + (uploadFiles == null ? 0 : uploadFiles.size()) + "首");
    }

    private void updateStateButton() {
        boolean allFinished = true;
        // Walks a clone of the list and stops at the first file not in state 2 or 4. For example,
        // states [2, 4, 1] stop at the third file, so the button is set to state 1.
        for (MusicCloudUploadFile uploadFile : ((ArrayList<MusicCloudUploadFile>) uploadFiles.clone())) {
            if (uploadFile.getUploadState() != 2
                    && uploadFile.getUploadState() != 4) {
                allFinished = false;
                break;
            }
        }

        // handleClick reads this state: 1 means the next tap pauses everything, and 0 means it
        // starts everything.
        if (allFinished) {
            stateButton.setState(0);
        } else {
            stateButton.setState(1);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }

    private void showList() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);

        // The empty view also clears the persisted uploading-tips flag and hides the filter hint
        // with it.
        AppSettings.getInstance().setMusicCloudUploadingTips(false);
        filterHintView.setVisibility(View.GONE);
    }

    private void initAdapter() {
        uploadAdapter = new KtvCallback(this, getContext());
        uploadAdapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(uploadAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOnItemClickListener(this);
    }

    private View findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    private void initViews(View parent) {
        loadingView = findViewById(parent, R.id.c5t);
        emptyView = findViewById(parent, R.id.hi4);
        recyclerView = (KGRecyclerView) findViewById(parent, R.id.hi5);

        footerView = findViewById(parent, R.id.hi0);
        stateButton = (KgStateTextView) findViewById(parent, R.id.hi1);
        clearButton = (KGTransTextView) findViewById(parent, R.id.hi2);
        countText = (TextView) findViewById(parent, R.id.hi3);

        stateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        filterHintView = parent.findViewById(R.id.hhz);
        // Visibility follows the persisted setting; MusicCloudTipsEvent re-applies it later.
        filterHintView.setVisibility(AppSettings.getInstance().isMusicCloudUploadingTips()?View.VISIBLE:View.GONE);
        retryButton = (TextView) parent.findViewById(R.id.b1k);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures in data collection are swallowed so the click is still handled.
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(v);
                } catch (Throwable ie) {
                }
                // startUpload may stop without starting anything when there is no network, but the
                // hint is hidden either way.
                startUpload();
                filterHintView.setVisibility(View.GONE);
            }
        });
    }

    public void handleClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.hi6:
                // The view tag is read as an int position and bounds-checked, so a stale position
                // left over from a shorter reloaded list is ignored.
                int position = (int) view.getTag();
                if (position < uploadFiles.size() && position > -1) {
                    showConfirmDialog(2, uploadFiles.get(position));
                }
                break;
            case R.id.hi1:
                // The button is set to 0 straight away instead of waiting for upload events to
                // recompute it.
                if (stateButton.getCurrentState() == 1) {
                    MusicCloudUploadManager.getInstance().pauseAll(true, true);
                    stateButton.setState(0);
                } else {
                    startUpload();
                }
                break;
            case R.id.hi2:
                showConfirmDialog(1, null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending load before unregistering, so no result is delivered to the
        // torn-down views.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (uploadAdapter != null)
            uploadAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    public void onEventMainThread(MusicCloudUploadEvent event) {
        // An upload event of type 2 with error -3 while on a non-wifi network pauses everything
        // and shows dialog 2. Every upload event then reloads the list actively.
        if (event.type == 2
                && event.errorCode == -3) {
            if (CommonEnvManager.isNetworkAvailable() && !CommonEnvManager.isWifi()) {
                MusicCloudUploadManager.getInstance().pauseAll(true, true);
                MusicCloudDialogManager.getInstance().showDialog(this, 2);
            }
        }
        loadUploadList(true);
    }

    public void onEventMainThread(MusicCloudProgressEvent event) {
        // Progress events only redraw the existing rows; they do not reload from the cache.
        uploadAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(MusicCloudTipsEvent event) {
        filterHintView.setVisibility(AppSettings.getInstance().isMusicCloudUploadingTips()?View.VISIBLE:View.GONE);
    }

    private void showConfirmDialog(final int type, final MusicCloudUploadFile file) {
        // One dialog is created lazily and reused. A showing instance is dismissed first so it
        // reopens with the new message and listener.
        if (confirmDialog == null) {
            confirmDialog = new PopDialog(getContext());
        }

        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        // Type 1 clears all, type 2 deletes one file, and any other type (3 from confirmDelete)
        // asks to delete a song that cannot be uploaded. Only type 1 overrides the default
        // positive label.
        String message, posStr = "删除";
        switch (type) {
            case 1:
                message = "确定清空上传歌曲？";
                posStr = "清空";
                break;
            case 2:
                message = "确定删除该上传歌曲？";
                break;
            default:
                message = "VIP歌曲和文件不存在的歌曲暂不支持上传云盘。是否删除？";
                break;
        }
        confirmDialog.setTitleVisible(false);
        confirmDialog.setMessage(message);
        confirmDialog.setNegativeHint("取消");
        confirmDialog.setPositiveHint(posStr);
        confirmDialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Types other than 1 remove by the file's upload id, so those callers must pass a
                // non-null file.
                if (type == 1) {
                    MusicCloudUploadManager.getInstance().removeAll();
                } else {
                    MusicCloudUploadManager.getInstance().remove(file.getUploadId());
                }
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onOptionClick(DialogOption check) {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(v);
        } catch (Throwable ie) {
        }

        handleClick(v);
    }

    @Override
    public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().onItemClick(parent, view, position, id);
        } catch (Throwable ie) {
        }

        handleItemClick(parent, view, position, id);
    }

    public void handleItemClick(KGRecyclerView parent, View view, int position, long id) {
        // Only the upper bound is checked here; the position comes from the recycler view.
        if (position > uploadFiles.size() - 1) return;
        MusicCloudUploadFile uploadFile = uploadFiles.get(position);
        int status = uploadFile.getUploadState();
        // Files in state 2 or 4 are restarted, unless a state-2 file carries error -9 or -5, which
        // leads to the delete confirmation instead. Files in any other state are paused.
        if (status == 2 || status == 4) {
            boolean needUpload = true;
            if (status == 2) {
                int errorCode = uploadFile.getUploadErrorCode();
                if (errorCode == -9 || errorCode == -5) {// 该歌曲不支持云盘
                    needUpload = false;
                    confirmDelete(uploadFile);
                }
            }

            if (needUpload) {
                MusicCloudUploadManager.getInstance().start(uploadFile.getUploadId(), true);
            }
        } else {
            MusicCloudUploadManager.getInstance().pause(uploadFile.getUploadId(), true, true);
        }
    }

    private void confirmDelete(MusicCloudUploadFile uploadFile) {
        showConfirmDialog(3, uploadFile);
    }

    private void showAddToListHint() {
        // The hint is marked as handled even when hasFilterUpload suppresses the toast, so the
        // filter tip is shown in its place and the toast never appears later.
        if (!TextUtils.isEmpty(addToListHint) && !addToListHintShown) {
            addToListHintShown = true;
            if (!hasFilterUpload) {
                showHintToast(addToListHint);
            }
        }
    }

    private void showFilterHint() {
        if (!filterHintShown && hasFilterUpload) {
            filterHintShown = true;
            LocalMusicTipsHelper.getInstance().showTips(getContext(), getContext().getString(R.string.av4));
        }
    }

    private void startUpload() {
        // There are two gates: with no connection a toast is shown, and with a connection but the
        // app not online the offline dialog is shown. Only after both does it start all uploads
        // and set the button to its pause state.
        if (!DisplayUtils.isNetworkConnected(getContext())) {
            showToast(R.string.bx5);
            return;
        }
        if (!CommonEnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(getContext());
            return;
        }
        MusicCloudUploadManager.getInstance().startAll();
        stateButton.setState(1);
    }
}
