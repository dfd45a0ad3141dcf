package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackLoginStatus;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.upload.UploadPicProtocol;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.model.KGMusicConstants;
import com.zaltatro.android.common.utils.FileNameParser;
import com.zaltatro.android.netmusic.discovery.video.SelectVideoFragment;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.flexoweb.IKGFlexoWebEvent;
import com.zaltatro.common.flexoweb.ShareResultListener;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.useraccount.PhoneBindChecker;
import com.zaltatro.common.useraccount.utils.ResultCallback;
import com.zaltatro.common.userinfo.SetOrBindPhoneActivity;
import com.zaltatro.common.userinfo.UserInfoHelper;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.PermissionConstants;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.web.AbsWebLogic;
import com.zaltatro.common.web.IWebLogic;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.framework.common.entity.FileNameInfo;
import com.zaltatro.framework.musicfees.musicv3.MusicFeesTagManager;
import com.zaltatro.framework.musicfees.utils.MusicFeesUtils;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicHelper;
import com.zaltatro.framework.netmusic.SearchHistoryHelper;
import com.zaltatro.framework.netmusic.task.NetMusicTask;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.path.SourcePathBuilder;
import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between the web page and native features: it parses song lists sent from the page, opens
 * search, sharing, camera, gallery and video upload, and builds the JSON status strings sent back
 * to the page. currentType is public, starts at -1, and is rewritten by every parseKGSongs call.
 */
public class KugouTingWebLogic extends AbsWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener, IWebLogic, NetMusicTask.OnResultListener {
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    private BroadcastReceiver receiver;
    private String mCurrentUrl;
    private Gson gson;
    private PlaybackCallback player;
    private ShareResultListener mShareResultListener;
    private String mPhotoPath;
    private long mPicSize;
    private FragmentMenuDelegate.BackClickHandler callbackDelegate;
    private boolean fromSearchBanner;
    public int currentType = -1;
    public boolean autoOpenFlag = false;
    private String mPhotoFlag = "";
    private boolean mHasInit = false;
    private Activity mActivity;
    private DelegateFragment mDelegateFragment;
    private Context mContext;
    private IKGFlexoWebEvent mIKGFlexoWebEvent;
    private WebBackHandler backHandler;
    private UploadVideoHelper uploadVideoHelper;

    private interface FileCallback {
        void onFile(File file);
    }

    /**
     * Queues the parsed songs into the play queue with initiator "82". Empty input or a list that
     * fails to parse does nothing.
     */
    public void insertMusic(String songsInfo) {
        if (TextUtils.isEmpty(songsInfo)) {
            return;
        }
        List<KGMusic> list = inflateKGSong(songsInfo);
        if (list != null && list.size() > 0) {
            PlaybackServiceUtil.insertPlay(mContext, getKGSongArray(list), false, this.createInitiator("82"), this.mDelegateFragment.getContext().getMusicFeesDelegate());
        }
    }

    public void addToPlaylist(String songsInfo) {
        if (TextUtils.isEmpty(songsInfo)) {
            return;
        }
        List<KGMusic> list = inflateKGSong(songsInfo);
        if (list != null && list.size() > 0) {
            CloudMusicHelper.getInstance().addToPlaylist(this.mDelegateFragment.getContext(), this.createInitiator(null), list, -2L, null, "");
        }
    }

    /**
     * Parses songs as non-video, so the play source id is always set to 2006.
     */
    private List<KGMusic> inflateKGSong(String songsInfo) {
        return parseKGSongs(songsInfo, false);
    }

    /**
     * Returns null for empty input, for malformed JSON, for a missing "info" field, and also for
     * an empty "info" array. Any error inside the song loop drops the whole list, except errors
     * from setPrivileges, which only that song absorbs. The play source id and currentType are set
     * before any song is read, so they change even when the result is null.
     */
    private List<KGMusic> parseKGSongs(String songsInfo, boolean isVideo) {
        String currentSourcePath;
        if (TextUtils.isEmpty(songsInfo)) {
            return null;
        }
        if (this.mDelegateFragment != null) {
            currentSourcePath = this.mDelegateFragment.getSourcePath();
        } else {
            currentSourcePath = "";
        }
        try {
            JSONObject parentJsonObject = new JSONObject(songsInfo);
            JSONArray jsonArray = new JSONArray(parentJsonObject.getString("info"));
            List<KGMusic> kgSongList = new ArrayList<>();
            int songSize = jsonArray.length();
            String topicName = "";
            String isFromH5PageUrl = parentJsonObject.optString("isFromH5PageUrl");
            String sendKPISource = parentJsonObject.optString("sendKPISource");
            int videoId = parentJsonObject.optInt("sourceId", -1);
            // A video source id is used only when isVideo is true and "sourceId" is present; -1 is
            // the "absent" marker.
            if (isVideo && videoId != -1) {
                EnvironmentHelper.setPlaySourceId(videoId);
            } else {
                EnvironmentHelper.setPlaySourceId(2006);
            }
            // Must run before the loop, because the listId and playlistSourceId rules below branch
            // on currentType.
            parseCurrentType(sendKPISource);
            if (TextUtils.isEmpty(isFromH5PageUrl)) {
                topicName = "";
            } else {
                // The topic is the last non-empty segment of the page path
                String[] subUrls = isFromH5PageUrl.split("/");
                // split drops trailing empty strings but keeps inner and leading ones. For
                // "/x/专辑详情/" the array is ["", "x", "专辑详情"] and the topic is "专辑详情", which the
                // next check turns into "专辑". For "///" the array is empty and the topic stays "".
                if (subUrls != null && subUrls.length > 0) {
                    int i3 = subUrls.length - 1;
                    while (true) {
                        if (i3 < 0) {
                            break;
                        } else if (!TextUtils.isEmpty(subUrls[i3])) {
                            topicName = subUrls[i3];
                            break;
                        } else {
                            i3--;
                        }
                    }
                }
                // Topic names are collapsed to one of three category labels. Only the first match
                // counts, in this order.
                if (topicName.contains("歌单")) {
                    topicName = "歌单";
                } else if (topicName.contains("专辑")) {
                    topicName = "专辑";
                } else if (topicName.contains("排行榜")) {
                    topicName = "排行榜";
                }
                currentSourcePath = SourcePathBuilder.create().append(currentSourcePath).append(topicName).build();
            }
            int specialid = parentJsonObject.optInt("specialId");
            String globalCollectionId = parentJsonObject.optString("global_collection_id");
            // Only playlist and album topics carry a list name; for any other topic the songs get
            // a null list name.
            String topicNameNow = "歌单".equals(topicName) || "专辑".equals(topicName) ? parentJsonObject.optString("listName") : null;
            // An empty "info" array skips this block and falls through to return null, not an
            // empty list.
            if (songSize > 0) {
                int i4 = 0;
                while (i4 < songSize) {
                    JSONObject songinfo = jsonArray.getJSONObject(i4);
                    KGMusic song = new KGMusic();
                    song.setSourceType(parseSourceType(sendKPISource));
                    String fileNames = "";
                    if (songinfo.has("filename")) {
                        // A missing "filename" parses as an empty name, so the song and singer
                        // names come from FileNameParser's handling of "".
                        fileNames = NumberFormatUtils.unescape(songinfo.getString("filename"));
                    }
                    FileNameInfo parseFileName = FileNameParser.parse(fileNames);
                    song.setSongName(parseFileName.getSongName());
                    song.setSingerName(parseFileName.getSingerName());
                    if (songinfo.has("filesize")) {
                        song.setSize(songinfo.getLong("filesize"));
                    }
                    if (songinfo.has("hash")) {
                        song.setHashValue(songinfo.getString("hash"));
                    }
                    song.setFromType(300);
                    if (songinfo.has("bitrate")) {
                        song.setBitrate(songinfo.getInt("bitrate"));
                    }
                    if (songinfo.has("duration")) {
                        // The page sends duration in seconds; it is stored in milliseconds. For
                        // example, 215 becomes 215000.
                        song.setDuration(songinfo.getLong("duration") * 1000L);
                    }
                    if (songinfo.has("mvhash")) {
                        song.setMvHash(songinfo.getString("mvhash"));
                    }
                    // optInt yields 0 when the field is absent, so missing sizes become 0. The 320
                    // size uses getInt, which throws and drops the whole list if the value is not
                    // numeric.
                    song.setM4aSize((long) songinfo.optInt("m4afilesize"));
                    if (songinfo.has("320hash")) {
                        song.setHqHash(songinfo.getString("320hash"));
                    }
                    if (songinfo.has("320filesize")) {
                        song.setHqSize((long) songinfo.getInt("320filesize"));
                    }
                    if (songinfo.has("sqhash")) {
                        song.setSqHash(songinfo.getString("sqhash"));
                    }
                    song.setSqSize((long) songinfo.optInt("sqfilesize"));
                    song.setFeeType(songinfo.optInt("feetype"));
                    song.setAlbumId(songinfo.optString("album_id"));
                    song.setAlbumSource(parentJsonObject.optInt("album_source"));
                    song.setDownloadCouponId(songinfo.optString("download_coupon_id"));
                    song.setAudition(songinfo.optInt("audition"));
                    if (songinfo.has("mixId")) {
                        song.setMixId(songinfo.optLong("mixId"));
                    }
                    // listId is copied only for album lists (type 24).
                    if (this.currentType == 24) {
                        song.setListId((long) parentJsonObject.optInt("listId"));
                    }
                    song.setSongType(16);
                    song.setSourcePath(currentSourcePath);
                    song.setSpecialId(specialid);
                    song.setGlobalCollectionId(globalCollectionId);
                    switch (this.currentType) {
                        case 2:
                            song.setListName(topicNameNow);
                            song.playlistSourceId = 1013;
                            break;
                        case 24:
                            song.setListName(topicNameNow);
                            song.playlistSourceId = 1017;
                            break;
                    }
                    // A page that omits sendKPISource but sends type 1 is treated as a playlist.
                    // This overrides whatever the switch above set.
                    if (TextUtils.isEmpty(sendKPISource) && 1 == parentJsonObject.optInt("type")) {
                        song.setListName(topicNameNow);
                        song.playlistSourceId = 1013;
                    }
                    try {
                        song.setPrivileges(songinfo.optInt("privilege"), songinfo.optInt("320privilege"), songinfo.optInt("sqprivilege"));
                        if (DebugLog.DEBUG) {
                            DebugLog.log("inflateKGSong", "privilege:" + song.getPrivilege());
                        }
                    } catch (Exception e) {
                        if (DebugLog.DEBUG) {
                            DebugLog.d("inflateKGSong", Log.getStackTraceString(e));
                        }
                    }
                    MusicFeesUtils.parseFeeInfo(songinfo, song);
                    kgSongList.add(song);
                    i4++;
                }
                return kgSongList;
            }
        } catch (Exception e2) {
            DebugLog.printException(e2);
        }
        return null;
    }

    /**
     * Maps the page's source name to a source-type code. Empty, "single" and any unknown value all
     * give "3".
     */
    public String parseSourceType(String sourceType) {
        if (TextUtils.isEmpty(sourceType)) {
            return "3";
        }
        if ("single".equals(sourceType)) {
            return "3";
        }
        if ("album".equals(sourceType)) {
            return "4";
        }
        if ("special".equals(sourceType)) {
            return "1";
        }
        if ("rankList".equals(sourceType)) {
            return "5";
        }
        return "3";
    }

    /**
     * An empty or "single" value resets to -1, and the known names map to 24, 2 and 23. Any other
     * non-empty value leaves currentType as it was from the previous call.
     */
    public void parseCurrentType(String sourceFrom) {
        if (TextUtils.isEmpty(sourceFrom)) {
            this.currentType = -1;
        }
        if ("single".equals(sourceFrom)) {
            this.currentType = -1;
        } else if ("album".equals(sourceFrom)) {
            this.currentType = 24;
        } else if ("special".equals(sourceFrom)) {
            this.currentType = 2;
        } else if ("rankList".equals(sourceFrom)) {
            this.currentType = 23;
        }
    }

    /**
     * For null or empty input, returns the shared KGMusicConstants.EMPTY_ARRAY rather than a new
     * array.
     */
    public KGMusic[] getKGSongArray(List<KGMusic> songList) {
        if (songList == null || songList.size() <= 0) {
            return KGMusicConstants.EMPTY_ARRAY;
        }
        KGMusic[] songArray = new KGMusic[songList.size()];
        for (int i = 0; i < songList.size(); i++) {
            songArray[i] = songList.get(i);
        }
        return songArray;
    }

    /**
     * Needs a "keywords" field. The value is URL-decoded, so "%20" and "+" become spaces. It is
     * then saved to search history before the search page opens. Any parse failure is silently
     * ignored.
     */
    public void searchByWeb(String searchInfo) {
        if (TextUtils.isEmpty(searchInfo)) {
            return;
        }
        try {
            String keyword2 = new JSONObject(searchInfo).getString("keywords");
            String keyword3 = URLDecoder.decode(keyword2);
            SearchHistoryHelper.saveKeyword(KugouPaths.SEARCH_HISTORY_PATH, keyword3);
            Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword3);
            this.mDelegateFragment.startFragment(SearchMainFragment.class, bundle, false);
        } catch (Exception e) {
        }
    }

    public void shareMax(String shareInfo) {
        // The listener is created once and reused for every later share. It reports "1" or "0" to
        // the page's shareScreenshot callback, and only while mWebCallback is set.
        if (this.mShareResultListener == null) {
            this.mShareResultListener = new ShareResultListener() {
                @Override
                public void onShareResult(boolean isSucceed) {
                    if (KugouTingWebLogic.this.mWebCallback != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("status", isSucceed ? "1" : "0");
                        } catch (JSONException e) {
                            DebugLog.printException(e);
                        }
                        KugouTingWebLogic.this.mWebCallback.loadUrl("javascript:KgWebMobileCall.shareScreenshot(" + jsonObject.toString() + ")");
                    }
                }
            };
        }
        ShareUtils.shareScreenshot(this.mDelegateFragment.getActivity(), this.mWebCallback, this.mDelegateFragment.getContext(), this.createInitiator(null), shareInfo, this.mDelegateFragment.getTitleDelegate().getTitle(), mIKGFlexoWebEvent, this.mDelegateFragment.findViewById(com.zaltatro.android.child.R.id.cmi), this.mShareResultListener);
    }

    /**
     * Flag 0 means logout and 1 means login. Any other flag leaves the type as
     * FeedBackLoginStatus's default. school_name falls back to the child's name when no school is
     * set, and is "" when there is no child info. Returns "" if building the JSON fails.
     */
    public String getLoginStatus(int flag) {
        FeedBackLoginStatus model = new FeedBackLoginStatus();
        switch (flag) {
            case 0:
                model.setType("logout");
                break;
            case 1:
                model.setType("login");
                break;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("type", model.getType());
            BabyInfoResponse.BabyInfo babyInfo = ChildManager.getInstance().babyInfo;
            if (babyInfo == null) {
                object.put("school_name", "");
            } else if (!TextUtils.isEmpty(babyInfo.getSchoolName())) {
                object.put("school_name", babyInfo.getSchoolName());
            } else {
                object.put("school_name", babyInfo.getName());
            }
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void callUploadStatus(String json) {
        this.mWebCallback.loadUrl("javascript:KgWebMobileCall.uploadStatus(" + json + ")");
    }

    /**
     * The returned JSON always echoes the current mPhotoFlag, so the page can tell which picker
     * request a status belongs to. Returns "" if building the JSON fails.
     */
    private String getUploadPicStatus(String type, String infoType, String process, String localUrl, String imgUrl, String msg) {
        JSONObject object = new JSONObject();
        String result = "";
        try {
            object.put("status", type);
            object.put("type", infoType);
            object.put("process", process);
            object.put("localURL", localUrl);
            object.put("imgURL", imgUrl);
            object.put("msg", msg);
            object.put("flag", this.mPhotoFlag);
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }

    /**
     * Three gates: a user who is not logged in goes to login. A bind state of 1 counts as already
     * bound and skips the network check. Otherwise the phone binding is checked, and a positive
     * result is cached as 1 so later calls skip the check.
     */
    public void requestVideoUpload() {
        if (!EnvironmentHelper.isLogin()) {
            NavigationUtils.startLoginFragment(this.mDelegateFragment, "其他");
        } else if (EnvironmentHelper.getBindPhoneState() == 1) {
            startVideoSelect();
        } else {
            PhoneBindChecker.check(this.mDelegateFragment.getContext(), false, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean bindMobile) {
                    if (bindMobile.booleanValue()) {
                        KugouTingWebLogic.this.startVideoSelect();
                        EnvironmentHelper.setBindPhoneState(1);
                        return;
                    }
                    PopDialog mDialog = new PopDialog(KugouTingWebLogic.this.mDelegateFragment.getContext());
                    mDialog.setMessage("上传视频请先绑定手机");
                    mDialog.setTitleVisible(false);
                    mDialog.setButtonMode(2);
                    mDialog.setOnDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // The dialog confirms, but the bind screen opens only when binding is
                            // allowed; otherwise the click does nothing.
                            if (UserInfoHelper.canBindPhone()) {
                                SetOrBindPhoneActivity.start(KugouTingWebLogic.this.mDelegateFragment.getContext(), true, "is_from_third_login");
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onOptionClick(DialogOption dialogOption) {
                        }
                    });
                    mDialog.show();
                }
            });
        }
    }

    private void startVideoSelect() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromUgcMv", true);
        this.mDelegateFragment.startFragment(SelectVideoFragment.class, bundle);
        StatisticsReporter.report(new EasyTraceTask2(this.mDelegateFragment.getContext(), EasyTraceEvents.UGC_VIDEO_UPLOAD).setSvar1("H5"));
    }

    /**
     * Does nothing when the device has no camera or the activity is null or finishing. Only
     * missing external storage shows a message.
     */
    public void openCanmera() {
        if (!DisplayUtils.hasExternalStorage()) {
            ToastUtils.show(this.mContext, com.zaltatro.android.child.R.string.bx1);
        } else if (this.mContext.getPackageManager().hasSystemFeature("android.hardware.camera")) {
            Activity activity = this.mActivity;
            if (activity != null && !activity.isFinishing()) {
                PermissionHandler.requestPermission(this.mActivity, "android.permission.CAMERA", com.zaltatro.android.child.R.string.nd, com.zaltatro.android.child.R.string.ne, this.mActivity.getString(com.zaltatro.android.child.R.string.akf), new Runnable() {
                    @Override
                    public void run() {
                        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                        // Every capture writes to the same fixed file name, so a new photo
                        // overwrites the previous one. The result comes back under request code 2.
                        KugouTingWebLogic.this.mPhotoPath = KugouPaths.IMAGE_CACHE_DIR + "web_upload_image.jpg";
                        getImageByCamera.putExtra("output", Uri.fromFile(new KGFile2(KugouTingWebLogic.this.mPhotoPath)));
                        KugouTingWebLogic.this.mDelegateFragment.startActivityForResult(getImageByCamera, 2);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showFailure(KugouTingWebLogic.this.mContext, KugouTingWebLogic.this.mContext.getString(com.zaltatro.android.child.R.string.akf));
                    }
                });
            }
        }
    }

    /**
     * "type" is sent as a string: "2" opens the gallery and every other number opens the camera. A
     * non-numeric type throws and is only logged. "flag" is stored before either path opens, so
     * later upload statuses carry it.
     */
    public void openAlbumOrCanmera(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                if (jsonObject.has("type")) {
                    int type = Integer.parseInt(jsonObject.getString("type"));
                    if (jsonObject.has("flag")) {
                        this.mPhotoFlag = jsonObject.getString("flag");
                    }
                    if (type == 2) {
                        openGallery(1);
                    } else {
                        openCanmera();
                    }
                }
            } catch (Exception e) {
                Log.e("web", "openAlbumOrCanmera  " + e.getMessage());
            }
        }
    }

    /**
     * The chosen image comes back under the caller's requestCode; openAlbumOrCanmera uses 1.
     */
    public void openGallery(final int requestCode) {
        KGPermission.with(this.mActivity).runtime().permission(PermissionConstants.STORAGE).rationale(KGCommonRational.newInstance(this.mActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "dfffb1d1-ce82-11eb-ab0b-acde48001122")).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                KugouTingWebLogic.this.mDelegateFragment.startActivityForResult(intent, requestCode);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.show(KGCommonApplication.getContext(), "需要授予存储权限，用于从您的相册中选择照片");
            }
        }).start();
    }

    /**
     * Status codes sent to the page: "4" means preparing with progress 0, "0" means failed, and
     * "5" means done with progress 100 plus the image URL. An empty path does nothing and reports
     * no status to the page.
     */
    private void upLoadPic(final String localPath) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this.mContext);
        // No network only shows a message; the upload is still attempted and will report failure
        // through the usual path.
        if (!isNetworkAvailable) {
            ToastUtils.show(this.mContext, com.zaltatro.android.child.R.string.bx5);
        }
        if (!TextUtils.isEmpty(localPath)) {
            String uploadPush2 = getUploadPicStatus("4", "1", String.valueOf(0), localPath, "", "准备上传");
            this.mWebCallback.loadUrl("javascript:KgWebMobileCall.uploadStatus(" + uploadPush2 + ")");
            // Built once up front so that every failure branch, including the background one,
            // sends the same status.
            final String uploadClose = getUploadPicStatus("0", "1", String.valueOf(0), "", "", "上传失败");
            // The type check runs before the existence check, so a missing file that has an image
            // name is reported without the "not a picture" toast.
            if (!isPic(localPath)) {
                ToastUtils.show(this.mContext, com.zaltatro.common.R.string.web_not_pic);
                callUploadStatus(uploadClose);
                return;
            }
            final File imageFile = new KGFile2(localPath);
            if (!imageFile.exists()) {
                Log.i("web", uploadClose);
                callUploadStatus(uploadClose);
                return;
            }
            final CustomMultiPartEntity reqEntity = new CustomMultiPartEntity(this);
            reqEntity.addPart("file", new FileBody(imageFile));
            // Stores the size of the whole multipart body, not the raw file size.
            this.mPicSize = reqEntity.getContentLength();
            // The upload runs off the calling thread, and both its success and failure statuses
            // are sent from that background thread.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    UploadPicProtocol.PicUploadResult mPicUploadResult = new UploadPicProtocol().uploadPic(localPath, KugouTingWebLogic.this.mContext, reqEntity);
                    if (mPicUploadResult == null || !mPicUploadResult.isUploadSuceed()) {
                        Log.i("web", uploadClose);
                        KugouTingWebLogic.this.callUploadStatus(uploadClose);
                        return;
                    }
                    String uploadOK = KugouTingWebLogic.this.getUploadPicStatus("5", "1", String.valueOf(100), localPath, mPicUploadResult.getImageUrl(), "上传完成");
                    Log.i("web", uploadOK);
                    KugouTingWebLogic.this.callUploadStatus(uploadOK);
                }
            });
        }
    }

    /**
     * The suffix check is case-sensitive, so "photo.JPG" is rejected.
     */
    private boolean isPic(String path) {
        if (!TextUtils.isEmpty(path) && (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".bmp") || path.endsWith(".jpeg") || path.endsWith(".gif"))) {
            return true;
        }
        return false;
    }

    private String getShareStatus(String status, String plat) {
        JSONObject object = new JSONObject();
        String result = "";
        try {
            object.put("status", status);
            object.put("plat", plat);
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }

    public String getPayStatus(String status, String errorCode) {
        JSONObject object = new JSONObject();
        String result = "";
        try {
            object.put("status", status);
            object.put("errorCode", errorCode);
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }

    public String getPlayStatus(String state) {
        JSONObject object = new JSONObject();
        String result = "";
        try {
            object.put("status", state);
            object.put("hash", PlaybackServiceUtil.getCurrentHashvalue());
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }

    /**
     * albumId is sent as "" when there is none, and radioID is 0 unless a channel is playing.
     * start_ms and end_ms appear only when a trial-play offset exists and trial play is enabled.
     */
    public String getPlayInfo(String info) {
        String result = "";
        JSONObject object = new JSONObject();
        try {
            object.put("status", info);
            object.put("hash", PlaybackServiceUtil.getCurrentHashvalue());
            object.put("mixsongId", PlaybackServiceUtil.getCurrentMixId());
            String albumId = PlaybackServiceUtil.getCurrentAlbumId();
            object.put("albumId", albumId == null ? "" : albumId);
            if (PlaybackServiceUtil.isPlayChannelMusic()) {
                object.put("radioID", PlaybackServiceUtil.getChannelId());
            } else {
                object.put("radioID", 0);
            }
            if (PlaybackServiceUtil.hasHashOffset() && MusicFeesUtils.isTrialPlayEnabled()) {
                HashOffset offset = PlaybackServiceUtil.getHashOffset();
                if (offset != null) {
                    object.put("start_ms", offset.getStartMs());
                    object.put("end_ms", offset.getEndMs());
                }
            }
            object.put("tag", MusicFeesTagManager.getInstance().getTag());
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }
}
