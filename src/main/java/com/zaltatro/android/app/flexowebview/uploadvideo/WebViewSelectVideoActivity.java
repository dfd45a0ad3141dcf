/*
 * Lets the user pick up to six local MP4 videos from a grid and uploads them. onCreate reads the
 * external video media store, drops invalid paths and same-sized duplicates, sorts newest first
 * and fills VideoGridAdapter; grid clicks toggle each LocalVideo's selected flag and mirror it
 * into selectedVideos. The upload button checks selection, network, online mode and mobile-data
 * consent, then ensures login before startUpload sends the list on an IO thread. On success the
 * selection goes on as JSON, either to a ContributeWebActivity page or back to the caller as the
 * result.
 */
package com.zaltatro.android.app.flexowebview.uploadvideo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.widget.KGGridListView;
import com.zaltatro.android.netmusic.discovery.video.LocalVideo;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.LoginHelper;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.base.entity.LoginFailEvent;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PageId(id = 312987978)
public class WebViewSelectVideoActivity extends KGSwipeBackActivity {
    protected KGGridListView gridView;

    protected VideoGridAdapter adapter;

    private Subscription subscription;

    /**
     * Holds the same LocalVideo objects as the adapter, in selection order; this list is what gets
     * uploaded and serialized.
     */
    private ArrayList<LocalVideo> selectedVideos;

    private View emptyView;
    private LoginHelper loginHelper;
    /**
     * Guards startUpload against a second run; cleared when the request finishes or the progress
     * dialog is dismissed.
     */
    private boolean uploading;


    /**
     * From the launching intent: when true, a successful upload opens jumpNewPageUrl in
     * ContributeWebActivity instead of returning a result.
     */
    private boolean jumpNewPage;
    private String jumpNewPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_select_video);
        Intent intent = getIntent();
        jumpNewPage = intent.getBooleanExtra("jump_new_page", false);
        jumpNewPageUrl = intent.getStringExtra("jump_new_page_url");
        initViews();
        enableRxLifeDelegate();
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "选择视频");
        getTitleDelegate().setMenuButtonVisible(false);
        List<LocalVideo> videos = queryLocalVideos();
        // With no usable videos the grid is hidden and the empty view shown, and the adapter is
        // left without data.
        if (videos.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            sortByModifiedTime(videos);
            adapter.setData(videos);
            adapter.notifyDataSetChanged();
        }
        // Created after the query but before any click can reach the listener that reads it.
        selectedVideos = new ArrayList<>();

        getTitleDelegate().setRightText("上传");
        getTitleDelegate().setRightTextVisible(true);
        getTitleDelegate().setOnRightButtonClickListener(new FragmentMenuDelegate.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                // Checks run in this order and each failure ends the click: empty selection, no
                // network, offline mode, then mobile data, which only proceeds through the
                // dialog's continue button.
                if (selectedVideos.size() == 0) {
                    showToast("当前还没有选择视频");
                    return;
                }
                if (!DisplayUtils.isNetworkAvailable(WebViewSelectVideoActivity.this)) {
                    showToast(R.string.no_network_tip);
                    return;
                }

                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineModeDialog(WebViewSelectVideoActivity.this);
                    return;
                }

                if (DisplayUtils.isMobileNetwork(WebViewSelectVideoActivity.this)) {
                    DisplayUtils.showMobileNetworkDialog(WebViewSelectVideoActivity.this, "继续上传", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                // A tracking failure is swallowed so it cannot stop the upload.
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable e) {
                            }
                            confirmUpload(v);
                        }

                        public void confirmUpload(View v) {
                            checkLoginAndUpload();
                        }
                    });
                    return;
                }
                checkLoginAndUpload();
            }
        });

        // Registered for the whole lifetime so login results from requestLogin reach the
        // onEventMainThread handlers; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void startUpload() {
        if (uploading) {
            return;
        }
        uploading = true;
        // Dismissing the dialog, including by the user, resets uploading, so a new upload may
        // start while the earlier request is still running.
        showProgressDialog(312987978, 1, new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                uploading = false;
            }
        });
        // observeOn moves the map, and with it the blocking requestUpload call, onto an IO thread;
        // the subscription is kept so onDestroy can stop delivery of the result.
        subscription = Observable.just(selectedVideos).observeOn(Schedulers.io()).map(new Func1<ArrayList<LocalVideo>, Boolean>() {
            @Override
            public Boolean call(ArrayList<LocalVideo> videos) {
                return CommentController.requestUpload(videos);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {

            @Override
            public void call(Boolean success) {
                uploading = false;
                dismissProgressDialog();
                // A false result only shows a retry toast; the selection stays, so the user can
                // press upload again.
                if (success) {
                    if (jumpNewPage) {
                        Intent intent = new Intent(WebViewSelectVideoActivity.this,
                                ContributeWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", jumpNewPageUrl);
                        bundle.putString("data_video", buildVideoJson());
                        bundle.putBoolean("canSwipe", false);
                        bundle.putBoolean("extra_show_close", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        // The result intent carries the JSON under data_video before the activity
                        // closes.
                        Intent intent = new Intent().setPackage(KGCommonApplication.getAppPackageName());
                        intent.putExtra("data_video", buildVideoJson());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                } else {
                    showToast("网络繁忙，请稍候重试");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                uploading = false;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Serializes selectedVideos into a JSON array with one seven-field object per video. The
     * string is assigned only after the loop, so if any put fails the result is an empty string
     * rather than partial JSON.
     */
    private String buildVideoJson() {
        String json = "";
        try {
            JSONArray array = new JSONArray();
            for (LocalVideo v : selectedVideos) {
                JSONObject object = new JSONObject();
                object.put("id", v.getId());
                object.put("displayName", v.getDisplayName());
                object.put("mimeType", v.getMimeType());
                object.put("path", v.getPath());
                object.put("thumbnailPath", v.getThumbnailPath());
                object.put("size", v.getSize());
                object.put("duration", v.getDuration());
                array.put(object);
            }
            json = array.toString();
        } catch (Exception e) {
        }
        return json;
    }

    private void initViews() {
        emptyView = findViewById(R.id.select_video_empty);
        gridView = (KGGridListView) findViewById(R.id.select_video_grid);
        gridView.setItemVerticalSize(-1);
        adapter = new VideoGridAdapter(getActivity());
        gridView.setGridAdapter(adapter, "GRID");
        gridView.setOnGridItemClickListener(itemClickListener);
    }


    /**
     * Orders newest first by file modification time: with times 200 and 100, compare returns -1
     * and the 200 file comes first. A missing file reports 0 and sorts last. Each comparison reads
     * both files' times from disk.
     */
    private void sortByModifiedTime(List<LocalVideo> videos) {
        Collections.sort(videos, new Comparator<LocalVideo>() {
            @Override
            public int compare(LocalVideo o1, LocalVideo o2) {
                File f1 = new File(o1.getPath());
                File f2 = new File(o2.getPath());
                KGLog.debug("xyz-ugc", "sortList");
                if (f1.lastModified() < f2.lastModified()) {
                    return 1;
                } else if (f1.lastModified() == f2.lastModified()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    private List<LocalVideo> queryLocalVideos() {
        List<LocalVideo> videos = new ArrayList<LocalVideo>();
        // Queries every column of external video media with no filter or order; that order only
        // decides which duplicate is kept, since the list is sorted later.
        Cursor cursor = ContactsMonitor.query(getContentResolver(), Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // 媒体库id
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));
                // 视频的标题
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Media.TITLE));
                // 视频专辑
                String album = cursor.getString(cursor.getColumnIndexOrThrow(Media.ALBUM));
                // 歌手
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(Media.ARTIST));
                // 视频的显示名称
                String displayName = cursor.getString(cursor
                        .getColumnIndexOrThrow(Media.DISPLAY_NAME));
                // 视频的MIME类型
                String mime_type = cursor.getString(cursor.getColumnIndexOrThrow(Media.MIME_TYPE));

                String path = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                // Duration in milliseconds, read as an int and widened to long.
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(Media.SIZE));

                if (isValidVideoPath(path)) {
                    LocalVideo video = new LocalVideo(id, title, album, artist, displayName,
                            mime_type, path, size, duration);
                    // The first video of a given size is kept; later ones with the same size are
                    // skipped even when their paths differ.
                    if (!isDuplicate(videos, video)) {
                        // Uses the same 10000 argument as the adapter's cache calls; the path is
                        // later included in the JSON sent onward.
                        String imagePath = com.zaltatro.android.netmusic.discovery.video.util.VideoThumbnailCache.getThumbnailPath(path, 10000);
                        video.setThumbnailPath(imagePath);
                        videos.add(video);
                    }
                }


            }
            // Closed after the full pass; a null cursor yields an empty list.
            cursor.close();
        }
        return videos;
    }


    /**
     * Two videos count as the same when their byte sizes are equal, so a 5000000-byte file copied
     * into two folders appears once.
     */
    private boolean isDuplicate(List<LocalVideo> videos, LocalVideo video) {
        if (videos.size() == 0) {
            return false;
        }
        for (LocalVideo localVideo : videos) {
            KGLog.debug("xyz-ugc", " localVideo = " + localVideo.toString() + "  video = " + video.toString());
            if (localVideo.getSize() == video.getSize() && localVideo.getSize() == video.getSize()) {
                return true;
            }
        }
        return false;

    }


    /**
     * 只保留mp4视频，排除动态视频目录下的文件
     */
    private boolean isValidVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.contains(KugouPaths.discoveryDynamicVideoDir)) {
            return false;
        }

        // Also excludes this fixed directory by substring match, in addition to the configured one
        // above.
        if (path.contains("/storage/emulated/0/kugou/discovery/dynamic/video/")) {
            return false;
        }


        // Only these three spellings of the suffix pass, so a file ending in .mP4 is rejected; the
        // check includes no dot, so any path ending in mp4 passes.
        if (!path.endsWith("mp4") && !path.endsWith("MP4") && !path.endsWith("Mp4")) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the success or error callback from running against a destroyed
        // activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Non-null only after checkLoginAndUpload has started the LoginHelper flow.
        if (loginHelper != null) {
            loginHelper.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 视频item点击后，切换选中状态
     */
    private KGGridListView.OnGridItemClickListener itemClickListener = new KGGridListView.OnGridItemClickListener() {
        @Override
        public void onGridItemClick(int position) {
            LocalVideo selected = adapter.getItem(position);
            if (selected == null) {
                return;
            }
            if (selected.isSelected()) {
                selected.setSelected(false);
                selectedVideos.remove(selected);
            } else {
                // Adding is refused at six, while deselecting always works; a refusal leaves the
                // item unchanged but still refreshes the title and grid.
                if (selectedVideos.size() >= 6) {
                    showToast("最多选择6个视频");
                } else {
                    selected.setSelected(true);
                    selectedVideos.add(selected);
                }
            }

            if (selectedVideos.size() == 0) {
                getTitleDelegate().setRightText("上传");
            } else {
                // With three selected the button reads 上传(3); with none it falls back to the plain
                // label.
                getTitleDelegate().setRightText(String.format("上传(%d)", selectedVideos.size()));
            }
            // Redraws all cells so the mask and check mark follow the toggled flag.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Two login states are checked. If EnvironmentHelper reports a login, the upload starts at
     * once when GlobalUser is also logged in, and requestLogin runs otherwise. Without that login,
     * LoginHelper runs first and its callback repeats the GlobalUser check; cancelling does
     * nothing.
     */
    private void checkLoginAndUpload() {
        if (EnvironmentHelper.isLogin()) {
            if (GlobalUser.isLogin()) {
                startUpload();
            } else {
                requestLogin();
            }
            return;
        }

        loginHelper = new LoginHelper();
        loginHelper.login(WebViewSelectVideoActivity.this,
                new LoginHelper.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        if (GlobalUser.isLogin()) {
                            startUpload();
                        } else {
                            requestLogin();
                        }
                    }

                    @Override
                    public void onLoginCancel() {
                    }
                });
    }

    /**
     * Any login success posted while this activity is registered starts an upload; the uploading
     * flag prevents a second concurrent run.
     */
    public void onEventMainThread(LoginSuccessEvent v) {
        startUpload();
    }

    public void onEventMainThread(LoginFailEvent v) {
        // Closes the dialog opened by requestLogin, whose dismiss listener clears uploading.
        dismissProgressDialog();
    }

    private void requestLogin() {
        // The dialog covers the login wait; the outcome returns through the LoginSuccessEvent or
        // LoginFailEvent handlers.
        showProgressDialog(312987978, 1, new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                uploading = false;
            }
        });
        GlobalUser.login(WebViewSelectVideoActivity.this);
    }
}
