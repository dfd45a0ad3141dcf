package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.additionalui.queuepanel.queuelist.QueueListPanel;
import com.zaltatro.android.app.fanxing.common.exception.ServerException;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.player.comment.picker.ImagePicker;
import com.zaltatro.android.app.player.comment.upload.ImageUploader;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.kuqun.kuqunchat.event.TabSwitchEvent;
import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentLogic;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.android.netmusic.bills.rankinglist.albumrank.RankingAlbumSongFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.pay.PayErrorCode;
import com.zaltatro.common.useraccount.utils.Base64Util;
import com.zaltatro.common.userCenter.FollowChangedEvent;
import com.zaltatro.common.userCenter.FollowStateEvent;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.UrlUtil;
import com.zaltatro.common.web.BaseWebLogic;
import com.zaltatro.common.web.ShareListener;
import com.zaltatro.common.web.WebPageListener;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.common.youngmode2.WebSegueNotifier;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.musicfees.ui.feeintercept.FeeInterceptPayEvent;
import com.zaltatro.framework.netmusic.songdata.SongDataLoader;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Native side of the web page bridge. It takes JSON requests from the page (image pick and upload,
 * playlist and album pages, follow state, MV frame capture) and answers by calling KgWebMobileCall
 * functions through loadUrl.
 */
public class KugouTingWebLogic extends BaseWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener,
        WebPageListener, SongDataLoader.Callback {
    
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    
    private QueueListPanel queueList;
    private BroadcastReceiver broadcastReceiver;
    private boolean fullScreen;
    private KGRecordListener recordListener;
    private PlaybackCallback player;
    private boolean isPrepared;
    private boolean feeInterceptEnabled;
    private boolean isPaused;
    public boolean isActive = false;
    private DelegateFragment mDelegateFragment;
    public static String MV_CACHE_PATH_KEY = "mv_cache_path";
    public static String MV_PLAY_TIME_KEY = "mv_play_time";
    private MediaMetadataRetriever metadataRetriever;


    /** -----------------------------web-native交互开始---------------------------------- */


    private String getIdentifier() {
        return "";
    }

    private String getEmptyValue() {
        return "";
    }

    private Initiator createInitiator(String fo) {
        Initiator initiator = Initiator.create(mDelegateFragment.getPageKey()).addFo(fo);
        if (mWebCallback != null) {
            String url = mWebCallback.getCurrentUrl();
            // 去掉链接中的参数部分
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                String[] urlSp = url.split("\\?");
                if (urlSp.length > 1) {
                    url = urlSp[0];
                }
            }
            initiator.pageUrl = url;
        }
        return initiator;
    }


    public void captureVideoFrame() {
        // Reading, decoding and encoding the frame run on the background executor, not the
        // caller's thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream os = null;
                try {
                    String path = mDelegateFragment.getArguments().getString(MV_CACHE_PATH_KEY);
                    // Every failure, including any exception, answers the page with status 0 and
                    // an empty image.
                    if (UrlUtil.isEmpty(path)) {
                        notifyMvImageCallback(0, "");
                        return;
                    }
                    int time = mDelegateFragment.getArguments().getInt(MV_PLAY_TIME_KEY, 0);
                    // One retriever is created lazily and reused. setDataSource points it at the
                    // current path on each call.
                    if (metadataRetriever == null) {
                        metadataRetriever = new MediaMetadataRetriever();
                    }
                    metadataRetriever.setDataSource(path);
                    // getFrameAtTime takes microseconds, so the stored play time is multiplied by
                    // 1000: 1500 becomes 1,500,000.
                    Bitmap bitmap = metadataRetriever.getFrameAtTime(time * 1000);
                    if (bitmap == null) {
                        notifyMvImageCallback(0, "");
                        return;
                    } else {
                        os = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
                        String strBase64 = Base64Util.encode(os.toByteArray());
                        if(UrlUtil.isEmpty(strBase64)){
                            notifyMvImageCallback(0, "");
                            return;
                        }
                        // The data URI prefix lets the page use the string directly as an image
                        // source. It has to match the JPEG format passed to compress.
                        strBase64 = "data:image/jpeg;base64,"+strBase64;
                        notifyMvImageCallback(1, strBase64);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyMvImageCallback(0, "");
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The page receives {"status":1 or 0,"img":...} through onMVImageCallback. Only JSONException
     * is caught here.
     */
    public void notifyMvImageCallback(int status, String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            jsonObject.put("img", result);
            mWebCallback.loadUrl("javascript:KgWebMobileCall.onMVImageCallback(" + jsonObject.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openImagePicker(String method) {

        if (TextUtils.isEmpty(method)) {
            return;
        }

        if (KGLog.DEBUG)
            KGLog.debug("log.test", "callForImagePicker(" + method + ")");
        // Malformed JSON is ignored and no picker opens.
        try {
            JSONObject jo = new JSONObject(method);
            // A missing type reads as 0 and shows the chooser. Camera calls always pass 7 and
            // gallery calls 6, including inside the chooser.
            int type = jo.optInt("type");
            switch (type) {
                case 1:
                    ImagePicker.takePhoto(mDelegateFragment, 7, ImagePicker.photoPath);
                    break;
                case 2:
                    ImagePicker.pickFromGallery(mDelegateFragment, 6, "image/*");
                    break;
                default:
                    ImagePicker.showPickDialog("获取图片", mDelegateFragment, 6, "image/*",
                            7, ImagePicker.photoPath);
                    break;
            }
        } catch (JSONException e) {
        }
    }

    public void openRankingAlbum(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Bundle albumBundle = new Bundle();
            String image_url = jsonObject.optString("image_url");
            String title = jsonObject.optString("title");
            String intro = jsonObject.optString("intro");
            albumBundle.putString("list_image_url", image_url);
            albumBundle.putString("rank_name", title);
            albumBundle.putString("rank_description_intro", intro);
            mDelegateFragment.startFragment(RankingAlbumSongFragment.class, albumBundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void handleImageResult(Intent intent) {
        String scheme = intent.getAction();
        Bitmap bitmap = null;
        // Results whose action is "inline-data" carry the image as an encoded string in the "data"
        // extra. Any other action is parsed as the image uri itself.
        if (!TextUtils.isEmpty(scheme) && "inline-data".equals(scheme)) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                bitmap = BitmapUtil.decodeString(data);
            }
        } else {
            try {
                Uri imageUri = Uri.parse(scheme);
                // 从文件系统获取到相机拍摄照片
                bitmap = MediaStore.Images.Media.getBitmap(mDelegateFragment.getActivity().getContentResolver(),
                        imageUri);
            } catch (FileNotFoundException e) {
                if (KGLog.DEBUG) {
                    KGLog.error(e.getMessage());
                }
            } catch (IOException e) {
                if (KGLog.DEBUG) {
                    KGLog.error(e.getMessage());
                }
            }
        }

        // The image is decoded before these checks. With no network or when offline, only a tip is
        // shown and nothing is uploaded.
        if (!DisplayUtils.checkNetwork(mDelegateFragment.getActivity())) {
            ToastUtils.showResource(KGApplication.getContext(), R.string.bx5);
            return;
        }

        if (!EnvironmentHelper.isOnline()) {
            DisplayUtils.showOfflineTip(mDelegateFragment.getActivity());
            return;
        }
        if (bitmap != null) {
            Observable.just(bitmap)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1() { // 将bitmap转为链接
                        @Override
                        public String call(Object o) {
                            Bitmap bitmap1 = (Bitmap) o;
                            // The page gets {"status":1,"url":...} on success, or {"status":0},
                            // with "err" added only for a ServerException.
                            Map<String, Object> authMap = new HashMap<>();
                            String path = null;
                            try {
                                ImageUploader uploader = new ImageUploader();
                                path = uploader.upload(bitmap1);
                                authMap.put("status", 1);
                                authMap.put("url", path);
                            } catch (Exception e) {
                                authMap.put("status", 0);
                                if (e instanceof ServerException) {
                                    authMap.put("err", e.getMessage());
                                }
                            }
                            return new Gson().toJson(authMap);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object obj) {
                            String str = (String) obj;
                            // The result is dropped if the web callback is gone by the time the
                            // upload finishes.
                            if (mWebCallback != null) {
                                mWebCallback.loadUrl("javascript:KgWebMobileCall.returnAuthMeet(" + str + ")");
                            }
                        }
                    });

        } else {
            // Reached when neither the inline data nor the uri gave a bitmap.
            ToastUtils.showText(KGApplication.getContext(), "获取图片失败，请稍后重试");
        }

    }


    /**
     * 处理关注状态变化
     */
    public void handleFollowStatus(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // The id is narrowed to int for the events, so ids above 2147483647 do not keep their
            // value. A missing id reads as 0.
            long user_id = json.optLong("user_id");
            boolean friend = json.optBoolean("followed");
            boolean isFriend = json.optBoolean("is_friend");
            // is_friend is checked first, so a mutual follow is reported as 3 even when followed
            // is also true. Missing fields read as false and fall to the unfollowed branch.
            if (isFriend) {// 互相关注状态control: 3
                EventBus.getDefault()
                        .post(new FollowStateEvent(0, (int) user_id, 3));
                EventBus.getDefault().post(new FollowChangedEvent((int) user_id, 1, 3));
            } else if (friend) { // 已关注状态control: 1
                EventBus.getDefault()
                        .post(new FollowStateEvent(0, (int) user_id, 1));
                EventBus.getDefault().post(new FollowChangedEvent((int) user_id, 1, 1));
            } else { // 未关注状态control: 0
                EventBus.getDefault().post(
                        new FollowStateEvent(0, (int) user_id, 0));
                EventBus.getDefault().post(new FollowChangedEvent((int) user_id, 2, 0));
            }
        } catch (JSONException e) {

        }
    }

    public void openCloudPlaylist(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String userId = jsonObject.optString("userid");
            String listId = jsonObject.optString("listid");
            int source = jsonObject.optInt("source");
            String listName = jsonObject.optString("listName");
            int isPlay = jsonObject.optInt("isplay");

            Bundle bundle = new Bundle();
            bundle.putInt("activity_index_key", 19);
            // Treated as a cloud playlist only when a user is logged in (id > 0).
            boolean is_cloud_playlist = EnvironmentHelper.getUserId() > 0;
            bundle.putBoolean("is_cloud_playlist",
                    is_cloud_playlist);
            bundle.putString("title_key", listName);
            // 用户歌单相关-----------------------------------
            bundle.putInt("cloudListId", Integer.parseInt(listId));
            bundle.putLong("cloudUserId", EnvironmentHelper.getUserId());
            bundle.putString("playlist_name", listName);
            bundle.putBoolean("from_web", true);
            bundle.putInt("source_type", 0);
            // source 0 marks a self-built list; any other value marks a collected one.
            String from = source == 0 ? "我的tab/自建歌单" : "我的tab/收藏歌单";
            bundle.putBoolean("from_discovery", false);
            bundle.putString("key_custom_identifier", from);

            bundle.putString("list_user_pix_path",
                    SettingsManager.getInstance().getUserAvatarPath());
            bundle.putLong("list_user_id",
                    EnvironmentHelper.getUserId() == 0 ? -1 : EnvironmentHelper.getUserId());
            bundle.putString("list_user_name", EnvironmentHelper.getUserName());
            mDelegateFragment.startFragment(MyCloudMusicListFragment.class, bundle);
            // optString gives "" for a missing name, so this comparison never sees null.
            if (listName.equals("我喜欢")) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(
                        KGCommonApplication.getContext(),
                        EasyTraceIds.MY_FAVORITE_LIST_CLICK).setSvar2(String.valueOf(1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleKuqunRefresh(final String result) {
        // 处理是否需要刷新房间标签
        try {
            JSONObject jsonObject = new JSONObject(result);
            int refresh = jsonObject.optInt("needRefresh");
            // Only needRefresh == 1 posts the event. A missing field or any other value does
            // nothing.
            if (refresh == 1) {
                TabSwitchEvent tabSwitchEvent = new TabSwitchEvent();
                EventBus.getDefault().post(tabSwitchEvent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /** -----------------------------web-native交互结束---------------------------------- */

    @Override
    public void onShow() {
        if (mMusicCallback != null) {
            mMusicCallback.onShow();
        }
    }

    @Override
    public void onHide() {
        if (mMusicCallback != null) {
            mMusicCallback.onHide();
        }
        WebSegueNotifier.setListener2(this);
    }

    /**
     * 将json格式的字符串转成java的map
     */
    public static HashMap<String, Object> jsonToMap(JSONObject jsonObject) {
        // Each value is stored as the text from getString, so numbers and nested objects become
        // strings.
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> it = jsonObject.keys();
        String value = "";
        while (it.hasNext()) {
            String key = it.next();
            try {
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put(key, value);
        }
        return map;
    }


    private void showQueuePanel() {
        if (queueList == null) {
            ensureQueueList();
        }

        queueList.show();

    }

    private void ensureQueueList() {
        // The panel is created lazily, and only when the fragment is a KGFelxoWebFragment.
        if (queueList == null && mDelegateFragment instanceof KGFelxoWebFragment) {
            queueList = new QueueListPanel((KGFelxoWebFragment) mDelegateFragment);
        }
    }

    private static class PayResultCallback extends MainThreadHandler {

        private KugouTingWebLogic logic;

        public PayResultCallback(KugouTingWebLogic c) {
            super(Looper.getMainLooper());
            logic = new WeakReference<>(c).get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (logic == null) {
                return;
            }
            // In full-screen mode the immersive flags, FLAG_FULLSCREEN and landscape orientation
            // are applied again on every message, whatever its what value.
            if (logic.fullScreen) {
                logic.setImmersive(true);
                logic.mActivity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                logic.mActivity
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Only what == 1 is handled, and its obj must be the result String.
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    Log.d("paydebug", "strRet = " + str);
                    // The code is read from one character past "resultStatus=" up to "};memo=", so
                    // "resultStatus={9000};memo=..." gives "9000". If either marker is missing,
                    // indexOf returns -1 and substring throws.
                    str = str.substring(str.indexOf("resultStatus=") + 14,
                            str.indexOf("};memo="));
                    // 9000 is the only code counted as success. When fee interception is on,
                    // FeeInterceptPayEvent is posted before the page gets status "1".
                    if (str.equals("9000")) {
                        if (logic.feeInterceptEnabled) {
                            EventBus.getDefault().post(
                                    new FeeInterceptPayEvent());
                        }
                        logic.notifyPayStatus("1", "0");
                    } else { // 其它状态处理可拿到相应code
                        // Any other code must be numeric or parseInt throws. 6001 is reported as
                        // status "2" with code "100009". All other codes go through
                        // PayErrorCode.fromAlipayCode with status "0".
                        int payCode = Integer.parseInt(str);
                        if (payCode == 6001) {
                            logic.notifyPayStatus("2", "100009");
                        } else {
                            logic.notifyPayStatus("0", PayErrorCode.fromAlipayCode(payCode) + "");
                        }
                    }
                    break;

                default:
                    break;
            }
        }


    }

    public void setImmersive(final boolean full) {
        // 沉浸式设置
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private Activity mActivity;
    private MeetByAccidentLogic mMusicCallback;
    private String mCurrentUrl;
    private FragmentMenuDelegate.BackClickListener callbackDelegate;
    /**
     * Decides what the back button does for the web page, based on the mode set through setMode.
     */
    public static class BackClickHandler implements FragmentMenuDelegate.BackClickListener {
        private int mode = 0;
        private ShareListener webView;
        private DelegateFragment fragment;
        private PopDialog dialog;
        private String callbackName;

        public void setMessage(String message) {
            this.message = message;
        }

        private String message = "";

        public void setCallbackName(String callbackName) {
            this.callbackName = callbackName;
        }

        public BackClickHandler(ShareListener webView, DelegateFragment fragment) {
            this.webView = webView;
            this.fragment = fragment;
        }

        /**
         * Modes 0, 1 and 3 are stored as given. 2 picks a confirm-dialog mode from the current
         * one: 0 or 1001 become 1001, and anything else (1, 3, 1002) becomes 1002. Any other value
         * leaves the mode unchanged.
         */
        public void setMode(final int customMode) {
            switch (customMode) {
                case 1:
                case 3:
                case 0:
                    this.mode = customMode;
                    break;
                case 2:
                    // 根据当前模式决定弹窗后的返回方式
                    switch (this.mode) {
                        case 0:
                        case 1001:
                            this.mode = 1001;
                            break;
                        case 1:
                            this.mode = 1002;
                            break;
                        case 1002:
                            this.mode = 1002;
                            break;
                        default:
                            this.mode = 1002;
                    }
                    break;
            }

        }

        /**
         * 监听back键事件
         * @param v
         */
        @Override
        public void onBackClick(View v) {
            // 0 walks the saved url stack, 1 uses the web view history and then closes, 3 calls
            // the page's callback, and 1001/1002 ask first. An unknown mode does nothing on back.
            switch (this.mode) {
                case 0:
                    this.goBackInWebView();
                    break;
                case 1:
                    this.goBackIfPossible();
                    break;
                case 3:
                    this.runCallback();
                    break;
                case 1002:
                case 1001:
                    this.showConfirmDialog();
                    break;
            }
        }

        private void runCallback() {
            // With no callback name set, back in mode 3 does nothing.
            if (!TextUtils.isEmpty(this.callbackName)) {
                this.webView.loadUrl("javascript:" + this.callbackName
                        + "()");
            }
        }

        private void showConfirmDialog() {
            // The dialog is built once and reused. Message and listener are set again on every
            // show, so the latest message is shown.
            if (dialog == null) {
                this.dialog = new PopDialog(this.fragment.getContext());
            }

            this.dialog.setMessage(this.message);
            this.dialog.setTitleVisible(false);
            this.dialog.setOnDialogClickListener(new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    // The mode is read when the button is clicked, not when the dialog opens, so a
                    // setMode call while it is showing changes what confirm does.
                    switch (mode) {
                        case 1001:
                            dialog.dismiss();
                            goBackInWebView();
                            break;
                        case 1002:
                            dialog.dismiss();
                            goBackIfPossible();
                            break;
                    }
                }

                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onOptionClick(DialogOption option) {

                }
            });
            this.dialog.show();
        }

        private void goBackIfPossible() {
            if (!webView.tryGoBack()) {
                finishActivity();
            }
        }

        /**
         * 有保存的上一个url时重新加载它，否则关闭页面
         */
        private void goBackInWebView() {
            // A null or empty stack closes the page. Each back press pops and reloads one saved
            // url, so repeated presses step back through them in reverse order.
            Stack<String> stack = KugouTingWebLogic.getGoBackStack();
            if (stack != null && stack.size() > 0) {
                String url = stack.pop();
                KugouTingWebLogic.openMiniAppFromFragment(this.webView, url);
                this.webView.loadUrl(url);
                if (KGLog.DEBUG) {
                    KGLog.info("dev log 分类读取网址：" + url);
                }
            } else {
                finishActivity();
            }
        }

        private void finishActivity() {
            FragmentActivity activity = this.fragment.getActivity();
            // Inside MediaActivity only this fragment is finished and the host activity stays.
            // Anywhere else the whole activity closes.
            if (activity instanceof MediaActivity) {
                this.fragment.finish();
            } else {
                activity.finish();
            }
        }
    }

    private BackClickHandler backHandler;

    @Override
    public void onGetSongData(KGSong[] songs, long currentPos, int duration) {

    }

    @Override
    public void onGetSongDataComplete(KGSong[] songs) {

    }

    public class DownloadListener extends DownloadListener2.DownloadListenerStub {
        @Override
        public void onProgressChanged(long id, KGDownloadingInfo info)
                throws RemoteException {
            if (KGLog.DEBUG) {
                KGLog.verbose(TAG,
                        "onProgressChanged:" + id + ",info:" + info.toString());
            }
        }

        @Override
        public void onStateChanged(long id, KGDownloadingInfo info, int error)
                throws RemoteException {
            if (KGLog.DEBUG) {
                KGLog.verbose(
                        TAG,
                        "onStateChanged:" + id + ",info:"
                                + info.toString() + ",error:" + error);
            }

            if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING) {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "正在下载");
                }
            } else if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED) {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "下载成功");
                }
                String path = info.getFilePath();
                // On success mCurrentUrl takes the downloaded path only if the file exists;
                // otherwise it is cleared to "". The other states are only logged.
                if (FileHelper.isFileExist(path)) {
                    mCurrentUrl = path;
                } else {
                    mCurrentUrl = "";
                }
            } else if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_FAILED) {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "下载失败");
                }
            }
        }

    }

    private interface FileCallback {
        void onFileReady(File file);
    }

}
