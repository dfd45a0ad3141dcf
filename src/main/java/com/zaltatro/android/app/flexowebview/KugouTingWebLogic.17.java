package com.zaltatro.android.app.flexowebview;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaltatro.android.app.flexowebview.auth.WebAuthChecker;
import com.zaltatro.android.app.flexowebview.entitiy.FocusResult;
import com.zaltatro.android.app.flexowebview.event.PayStatusEvent;
import com.zaltatro.android.app.flexowebview.script.ScriptDispatcher;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.app.userfeedback.FeedbackLogUploader;
import com.zaltatro.android.app.userfeedback.history.FeedbackListFragment;
import com.zaltatro.android.audiobook.detail.AudioBookBuyWebActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.menu.MenuCallback;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.mymusic.helper.MusicLogic;
import com.zaltatro.android.mymusic.playlist.importotherplaylist.ui.ImportOtherPlaylistFragment;
import com.zaltatro.android.netmusic.discovery.flow.ui.FlowWebCallback;
import com.zaltatro.android.segue.SegueManager;
import com.zaltatro.android.ugc.wusing.WuSingLauncher;
import com.zaltatro.android.ugc.wusing.WuSingPublishHelper;
import com.zaltatro.android.ugc.wusing.WuSingUploadHelper;
import com.zaltatro.android.userCenter.newest.event.SongListCreatedEvent;
import com.zaltatro.common.callback.WebEventListener;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.useraccount.app.helper.AccountCallbackHelper;
import com.zaltatro.common.useraccount.app.helper.AccountHelper;
import com.zaltatro.common.useraccount.app.helper.LoginHelper;
import com.zaltatro.common.userCenter.FollowedUser;
import com.zaltatro.common.userCenter.RelationResult;
import com.zaltatro.common.userCenter.protocol.FollowListProtocol;
import com.zaltatro.common.userCenter.protocol.FollowProtocol;
import com.zaltatro.common.userCenter.protocol.UnfollowProtocol;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.common.web.AbsWebLogic;
import com.zaltatro.common.web.WebLifecycleListener;
import com.zaltatro.framework.netmusic.helper.NetMusicHelper;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;
import java.util.Hashtable;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class KugouTingWebLogic extends AbsWebLogic implements CustomMultiPartEntity.ProgressListener,
        WebEventListener, WebLifecycleListener, NetMusicHelper.Callback {

    public boolean autoOpenFlag = false;
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    private String mPendingParams;
    private KGRecordListener serviceHelper;
    private PlaybackCallback player;
    /**
     * A positive value makes OnDestory re-register playback sensor events.
     */
    private int mSwingAccuracy;
    private MusicLogic mMusicCallback;
    private MenuCallback mMenuCallback;
    private MediaMetadataRetriever mMetadataRetriever;
    private boolean mIsActiveFlag;
    private boolean mEnabled;
    private long mTimestamp;
    private boolean recorded = false;
    private boolean isSegueStarted = false;
    private AccountHelper accountHelper;
    private LoginHelper accountLoginHelper;
    private AccountCallbackHelper mAccountCallback;
    private WuSingPublishHelper mWusingHelper = null;
    private CommentInputPanel mDownloadHelper2 = null;
    /**
     * Forwards dispatcher scripts to the page while mWebCallback is set. OnDestory removes it from
     * ScriptDispatcher.
     */
    private ScriptDispatcher.LoadUrlCallback mLoadUrlCallback = new ScriptDispatcher.LoadUrlCallback() {
        @Override
        public void onLoadUrl(String script) {
            if (mWebCallback != null) {
                mWebCallback.loadUrl(script);
            }
        }
    };
    private WuSingUploadHelper responser = new WuSingUploadHelper();
    private BroadcastReceiver receiver;
    private DelegateFragment mDelegateFragment;
    private Context mContext;
    private MenuCallbackImpl mDefaultMenuCallback;
    /**
     * 上传视频
     */
    private UploadVideoHelper uploadVideoHelper;
    private WebDownloadHelper mDownloadHelper;

    /**
     * 设置分享
     */
    private WebLogicState shareHelper;

    // 取视频时长一半处的帧
    private Bitmap getVideoFrame(Intent data) {
        Bitmap bitmap = null;
        // Any failure returns null rather than throwing. This covers a missing RETURN_SAVE_PATH
        // extra, an unreadable file, or a duration that does not parse.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(data.getStringExtra("RETURN_SAVE_PATH"));
            bitmap = retriever.getFrameAtTime(Long.valueOf(
                    retriever.extractMetadata(9)).longValue() / 2);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public void OnCreate() {
        registerReceiver();
        KugouWebCallBackUtil.setCallback(this);
    }

    /**
     * 初始化wusing发布助手
     */
    private void initWuSingHelper() {
        // Created lazily, and only for a KGFelxoWebFragment host. Otherwise it stays null, and
        // onFinish and OnDestory skip it.
        if (mWusingHelper == null && mDelegateFragment instanceof KGFelxoWebFragment) {
            mWusingHelper = new WuSingPublishHelper((KGFelxoWebFragment) mDelegateFragment);
            mWusingHelper.init();
        }
    }

    /**
     * 打开意见反馈列表
     */
    private void openFeedbackList() {
        mDelegateFragment.getActivity().startActivity(
                new Intent(mDelegateFragment.getActivity(), FeedbackListFragment.class));
    }

    /**
     * 上传日志给后台
     *
     * @param params
     */
    private void uploadAppLog(String params) {
        int fid = 0;
        String authToken = null;
        try {
            // Params that are not JSON leave authToken null and fid 0. The auth check still
            // decides whether anything is uploaded.
            JSONObject object = new JSONObject(params);
            authToken = object.optString("auth_token");
            fid = object.optInt("fid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean check = WebAuthChecker.check(getWebUrl(), authToken);
        if (check) {
            if (KGLog.isDebug) {
                KGLog.debug(TAG, "uploadAppLog-Auth succ, fid: " + fid);
            }
            // Copied to a final local because the Runnable captures it. The upload runs on the
            // background executor, not on the caller's thread.
            final int finalFid = fid;
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FeedbackLogUploader.upload(String.valueOf(finalFid), true, 7);
                }
            });
        } else {
            if (KGLog.isDebug) {
                KGLog.debug(TAG, "uploadAppLog-Auth fail");
            }
        }
    }

    @Override
    public void onFinish() {
        if (mWusingHelper != null) {
            mWusingHelper.finish();
        }
    }

    @Override
    public void OnDestory() {
        // Each of the next steps only undoes state this page set: the segue flag, sensor events
        // when mSwingAccuracy is positive, and EQ when recorded is set.
        if (isSegueStarted) {
            SegueManager.setStarted(false);
        }
        unregisterReceiver();
        if (mSwingAccuracy > 0) {
            PlaybackServiceUtil.registerSensorEvent();
        }
        if (recorded) {
            recoverEQ();
        }
        KugouWebCallBackUtil.removeCallback();
        if (serviceHelper != null) {
            // The field is cleared before stopping the recorder and detaching its listener, so
            // this block runs only once even if OnDestory is called again.
            serviceHelper = null;
            PlaybackServiceUtil.stopKGRecord();
            PlaybackServiceUtil.setKGRecordListener(null);
        }
        if (player != null) {
            player = null;
            PlaybackServiceUtil.stopKGSecondPlayer();
            PlaybackServiceUtil.setKGSecondPlayerListener(null);
        }
        if (mMusicCallback != null) {
            mMusicCallback.release();
            mMusicCallback = null;
        }
        if (mWusingHelper != null) {
            mWusingHelper.release();
        }

        if (mAccountCallback != null) {
            mAccountCallback.release();
        }
        if (accountHelper != null) {
            accountHelper.release();
        }
        if (accountLoginHelper != null) {
            accountLoginHelper.release();
        }
        if (mDownloadHelper2 != null) {
            mDownloadHelper2.release();
        }
        if (uploadVideoHelper != null) {
            uploadVideoHelper.release();
        }
        if (mDownloadHelper != null) {
            mDownloadHelper.release();
        }
        // After this, the dispatcher no longer pushes scripts into this page.
        ScriptDispatcher.getInstance().removeCallback(mLoadUrlCallback);
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    public void onActivityResume() {
        // Resume reports status 1 and type 1, and pause reports 0 and 0. The page receives, for
        // example, backBroundEvent({"status":1,"type":1}).
        notifyAppState(1, 1);
    }

    @Override
    public void onActivityPause() {
        notifyAppState(0, 0);
    }

    public void notifyAppState(int status, int type) {
        JSONObject object = new JSONObject();
        String json;
        try {
            object.put("status", status);
            object.put("type", type);
            json = object.toString();
        } catch (JSONException e) {
            KGLog.printException(e);
            // If building the JSON fails, the script is still sent, with an empty argument list.
            json = "";
        }
        mWebCallback.loadUrl("javascript:KgWebMobileCall.backBroundEvent(" + json + ")");

    }

    /**
     * 支持动态修改的回退列表，在 KugouTingWebLogic#getGoBackStack 中初始化
     */
    private static Stack<String> mGoBackStack;

    /**
     * Static and created lazily, so every instance shares one stack that lives as long as the
     * class.
     */
    public static Stack<String> getGoBackStack() {
        if (mGoBackStack == null) {
            mGoBackStack = new Stack<>();
        }
        return mGoBackStack;
    }

    /**
     * 支付接口
     *
     * @param type
     * @param params
     */
    public void notifyPayStatus(String type, String params) {
        String payStatus = getPayStatus(type, params);
        mWebCallback.loadUrl("javascript:KgWebMobileCall.payStatus(" + payStatus + ")");
        // The script always goes to the page. The EventBus event is posted only while
        // mIsActiveFlag is set.
        if (mIsActiveFlag) {
            EventBus.getDefault().post(new PayStatusEvent(type));
        }
        if (KGLog.isDebug) {
            KGLog.info("alice_vip2", payStatus);
        }
    }

    public void callWuSingApp(String params) {
        WuSingLauncher.launch(mDelegateFragment, mContext, params);
    }

    /**
     * 获取本地歌曲列表
     *
     * @return
     */
    public String getLocalSongList() {
        return responser.getLocalSongList();
    }

    /**
     * h5页分享
     *
     * @param jsonStr
     */
    public void shareWsPage(String jsonStr) {
        responser.share(mContext, createInitiator(null), jsonStr);
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getUserToken() {
        return responser.getUserToken();
    }

    /**
     * 通知歌单创建结果
     *
     * @param params
     */
    public void notifySongListCreated(String params) {
        try {
            JSONObject object = new JSONObject(params);
            String mySongListId = object.optString("songListId");
            //创建歌单是否成功
            boolean isSuc = object.optBoolean("isSuc");
            //歌单名
            String songListName = object.optString("songListName");
            String songListCover = object.optString("songListCover");
            int songCount = object.optInt("songListCount");
            // songListId must be a decimal int string. parseInt throws NumberFormatException,
            // which the JSONException catch does not cover.
            EventBus.getDefault().post(new SongListCreatedEvent(Integer.parseInt(mySongListId), isSuc, songListName, songListCover, songCount));
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }


    public String getAudioBookBuyUrl() {
        // Empty string when the host activity is not an AudioBookBuyWebActivity.
        if (mDelegateFragment.getActivity() instanceof AudioBookBuyWebActivity) {
            return ((AudioBookBuyWebActivity) mDelegateFragment.getActivity()).getBuyUrl();
        }
        return "";
    }


    /**
     * 获取当前登录用户关注过的用户id列表
     *
     * @return
     */
    private LongSparseArray getFollowedUserIds() {
        LongSparseArray array = new LongSparseArray();
        // Makes the network request on the calling thread, so callers run it off the main thread,
        // as queryFollowedUsers does. Each followed id maps to 1.
        for (FollowedUser user : new FollowListProtocol().request(0).getUsers()) {
            array.put(user.getUserId(), 1);
        }
        return array;
    }

    /**
     * 取消关注单个用户
     *
     * @param userId
     */
    private void cancelFollowUser(long userId, final int source) {
        // Without network this returns silently and no result is sent to the page. When logged
        // out, it opens login instead.
        if (!SystemUtils.isNetworkAvailable(mDelegateFragment.getApplicationContext())) {
            return;
        }

        if (!EnvironmentHelper.isLoggedIn()) {
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), mDelegateFragment.getSourcePath(), "关注");
            return;
        }
        mDelegateFragment.enableRxLifeDelegate();
        // The first subscribeOn (io) decides where just() and map run, so the unfollow request
        // stays off the main thread. The later subscribeOn(mainThread) is the one doOnSubscribe
        // runs under, so the progress dialog is shown on the UI thread. Keep both calls in this
        // order.
        Observable.just(userId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDelegateFragment.showProgressDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, FocusResult>() {
                    @Override
                    public FocusResult call(Long aLong) {
                        UnfollowProtocol api = new UnfollowProtocol();
                        RelationResult relation = api.request(source, aLong);
                        LongSparseArray array = new LongSparseArray();
                        // On success, value 0 means the user is no longer followed. On failure, 1
                        // keeps the followed state. Status 1 means the request succeeded.
                        if (relation != null && relation.isSuccess()) {
                            array.put(aLong.intValue(), 0);
                            return new FocusResult(1, array);
                        } else {
                            array.put(aLong.intValue(), 1);
                            return new FocusResult(0, array);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusResult>() {
                    @Override
                    public void call(FocusResult result) {
                        // Runs on the main thread. The dialog is dismissed after the page has been
                        // notified.
                        if (result.getStatus() == 1) {
                            mDelegateFragment.showSuccessedToast("取消关注成功");
                        } else {
                            mDelegateFragment.showFailToast("取消关注失败");
                        }
                        notifyFocusStatus(result);
                        mDelegateFragment.dismissProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the chain reports status 0 with no data to the page.
                        mDelegateFragment.dismissProgressDialog();
                        mDelegateFragment.showFailToast("取消关注失败");
                        notifyFocusFailed();
                    }

                });
    }

    /**
     * 关注单个用户
     *
     * @param userId
     * @return
     */
    public boolean followUser(long userId) {
        return followUser(userId, 0);
    }

    /**
     * 关注单个用户
     *
     * @param userId
     * @param source 关注用户的来源
     * @return
     */
    public boolean followUser(long userId, final int source) {
        // Returns true once the request is started, not when the follow succeeds. Returns false
        // without network, or when logged out, in which case the login page is opened. The real
        // outcome reaches the page later through notifyFocusStatus.
        if (!SystemUtils.isNetworkAvailable(mDelegateFragment.getApplicationContext())) {
            return false;
        }

        if (!EnvironmentHelper.isLoggedIn()) {
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), mDelegateFragment.getSourcePath(), "关注");
            return false;
        }
        mDelegateFragment.enableRxLifeDelegate();
        // Same scheduling as in cancelFollowUser. map and the follow request run on io, the
        // progress dialog is shown through the main-thread subscribeOn, and the subscriber runs on
        // the main thread.
        Observable.just(userId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDelegateFragment.showProgressDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, FocusResult>() {
                    @Override
                    public FocusResult call(Long aLong) {
                        FollowProtocol api = new FollowProtocol();
                        RelationResult relation = api.request(source, aLong);
                        LongSparseArray array = new LongSparseArray();
                        // Mirrors cancelFollowUser: value 1 means followed after success, and 0
                        // means still not followed on failure.
                        if (relation != null && relation.isSuccess()) {
                            array.put(aLong.intValue(), 1);
                            return new FocusResult(1, array);
                        } else {
                            array.put(aLong.intValue(), 0);
                            return new FocusResult(0, array);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusResult>() {
                    @Override
                    public void call(FocusResult result) {
                        if (result.getStatus() == 1) {
                            mDelegateFragment.showSuccessedToast("关注成功");
                        } else {
                            mDelegateFragment.showFailToast("关注失败");
                        }
                        notifyFocusStatus(result);
                        mDelegateFragment.dismissProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mDelegateFragment.dismissProgressDialog();
                        mDelegateFragment.showFailToast("关注失败");
                        notifyFocusFailed();
                    }

                });
        return true;
    }

    /**
     * 关注失败
     */
    private void notifyFocusFailed() {
        notifyFocusStatus(new FocusResult(0, null));
    }

    private void notifyFocusStatus(final FocusResult result) {
        // Only a status of 1 reaches the native flow UI, and it is posted to the UI thread. The
        // page is told either way below.
        if (result.getStatus() == 1 && mWebCallback instanceof FlowWebCallback) {
            final FlowWebCallback flowUi = (FlowWebCallback) mWebCallback;
            mDelegateFragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    flowUi.onFocusStatusChanged(result.getData());
                }
            });
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", result.getStatus());
            JSONArray array = new JSONArray();
            if (result.getData() != null) {
                int size = result.getData().size();
                for (int i = 0; i < size; i++) {
                    JSONObject follow = new JSONObject();
                    // Each entry becomes its own object keyed by user id, with the value as a
                    // string. For example, {123→1} with status 1 gives
                    // {"status":1,"data":[{"123":"1"}]}. Null data, as from notifyFocusFailed,
                    // gives an empty array.
                    follow.put(String.valueOf(result.getData().keyAt(i)), String.valueOf(result.getData().valueAt(i)));
                    array.put(follow);
                }
            }
            object.put("data", array);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        if (KGLog.isDebug) {
            KGLog.debug("bob", object.toString());
        }
        mWebCallback.loadUrl("javascript:KgWebMobileCall.focusFriendStatus(" + object.toString() + ")");
    }

    /**
     * 处理关注请求
     *
     * @param param
     */
    private void handleFocusRequest(String param) {
        if (!SystemUtils.isNetworkAvailable(mDelegateFragment.getApplicationContext())) {
            return;
        }
        if (!EnvironmentHelper.isLoggedIn()) {
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), mDelegateFragment.getSourcePath(), "关注");
            return;
        }
        try {
            JSONObject object = new JSONObject(param);
            // type and focusuid are required. A missing one throws JSONException, which is only
            // logged. focusuid is read as an int, and source defaults to 0.
            int type = object.getInt("type");
            object.optLong("uid");
            int toUserId = object.getInt("focusuid");
            int source = object.optInt("source", 0);
            // Type 1 follows and 0 unfollows. Any other value does nothing.
            if (type == 1) {
                //关注
                followUser(toUserId, source);
            } else if (type == 0) {
                cancelFollowUser(toUserId, source);
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    /**
     * 处理关注查询请求
     *
     * @param param
     */
    private void handleFocusQuery(String param) {
        try {
            JSONObject object = new JSONObject(param);
            object.optInt("uid");
            queryFollowedUsers();
        } catch (JSONException e) {
            KGLog.printException(e);
            // Params that do not parse still answer the page, with status 0.
            notifyFocusFailed();
        }
    }

    private void queryFollowedUsers() {
        mDelegateFragment.enableRxLifeDelegate();
        // The list is fetched on io and delivered on the main thread. Any error answers the page
        // with status 0.
        Observable.just(0).subscribeOn(Schedulers.io())
                .map(new Func1<Integer, FocusResult>() {
                    @Override
                    public FocusResult call(Integer page) {
                        LongSparseArray array = getFollowedUserIds();
                        return new FocusResult(1, array);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusResult>() {
                    @Override
                    public void call(FocusResult result) {
                        notifyFocusStatus(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        notifyFocusFailed();
                    }

                });
    }

    /**
     * 处理关注类型回调
     *
     * @param param
     */
    private void handleFocusTypeCallback(String param) {
        try {
            JSONObject object = new JSONObject(param);
            final int type = object.optInt("type");
            // Only types 1 and 2 reach the flow UI. Other values are dropped.
            if ((type == 1 || type == 2) && mWebCallback instanceof FlowWebCallback) {
                final FlowWebCallback flowUi = (FlowWebCallback) mWebCallback;
                mDelegateFragment.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flowUi.onFocusTypeChanged(type);
                    }
                });
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    /**
     * 通知web关注结果
     *
     * @param userId
     * @param isSuccess
     */
    public void notifyFollowResult(long userId, boolean isSuccess) {
        LongSparseArray array = new LongSparseArray();
        if (isSuccess) {
            array.put(userId, 1);
        } else {
            array.put(userId, 0);
        }
        // Status is 1 even when isSuccess is false, so FlowWebCallback is still notified. The
        // outcome is carried per user: 1 for followed and 0 for not.
        notifyFocusStatus(new FocusResult(1, array));
    }

    private Result decodeQrCode(String path) {
        // Returns null for an empty path, an image that cannot be decoded, or when no QR code can
        // be read from it.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");//设置二维码内容的编码

        Bitmap scanBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        // With inJustDecodeBounds set, decodeFile allocates no pixels and returns null. Only the
        // bounds written into options are wanted here, and scanBitmap is replaced by the second
        // decode.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小

        // The first pass only filled options.outHeight. The sample size aims for a height of
        // roughly 200 px. For example, 1000 px tall gives 5, which BitmapFactory rounds down to a
        // power of two, 4, decoding about 250 px. An image under 200 px gives 0, which is clamped
        // to 1 below.
        int sampleSize = (int) (options.outHeight / (float) 200);

        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);

        if (scanBitmap == null) {
            return null;
        }

        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        // One ARGB int per pixel, the layout RGBLuminanceSource takes.
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        //新建一个RGBLuminanceSource对象
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        //将图片转换成二进制图片
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();//初始化解析对象
        Result result = null;
        try {
            result = reader.decode(binaryBitmap, hints);//开始解析
        } catch (NotFoundException e) {
            KGLog.printException(e);
        } catch (ChecksumException e) {
            KGLog.printException(e);
        } catch (FormatException e) {
            KGLog.printException(e);
        }
        return result;
    }


    private String[] parseUrlAndType(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String url = object.optString("url");
            int type = object.optInt("type");
            if (TextUtils.isEmpty(url)) {
                // Returns {type, url}. When the input is not JSON or has no url, type is "0" and
                // the raw input is passed through in place of the url.
                return new String[]{String.valueOf(0), result};
            }
            return new String[]{String.valueOf(type), extractUrl(url)};
        } catch (JSONException e) {
            KGLog.printException(e);
            return new String[]{String.valueOf(0), result};
        }

    }


    public static String extractUrl(String text) {
        String regex = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
        Matcher matcher = Pattern.compile(
                regex, Pattern.CASE_INSENSITIVE).matcher(text);
        matcher.find();
        return matcher.group();
    }

    /**
     * 打开导入歌单页面
     */
    private void openImportPlaylist(String type, String url) {
        Bundle bundle = new Bundle();
        if (KGLog.isDebug) {
            KGLog.debug("carol_url", " url : " + url);
        }
        bundle.putString("url", url);
        bundle.putString("type", type);
        int typeStr = com.zaltatro.common.R.string.kg_import_playlist_type_qqmusic;
        // Only "1" and "2" change the label. "3" and any other value keep the default. The label
        // only feeds the trace; the bundle carries the raw type. type must be non-null.
        if (type.equals("1")) {
            typeStr = com.zaltatro.common.R.string.kg_import_playlist_type_wangyi;
        } else if (
                type.equals("2")
        ) {
            typeStr = com.zaltatro.common.R.string.kg_import_playlist_type_kuwo;
        } else if (type.equals("3")) {
            // 3 沿用默认类型
        }
        BackgroundServiceUtil.trace(new EasyTraceTask2(
                EasyTraceIds.IMPORT_OTHER_PLAYLIST).setSvar1(mContext.getString(typeStr)));
        mDelegateFragment.startFragment(ImportOtherPlaylistFragment.class, bundle);
    }

}
