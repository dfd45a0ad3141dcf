package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import com.google.zxing.Result;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.flexowebview.helper.WebLogicHelper;
import com.zaltatro.android.app.flexowebview.loader.UrlLoader;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.player.comment.crop.FrgImageCrop;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.radio.protocol.channel.RadioChannelLoader;
import com.zaltatro.android.userCenter.UserCenterRefreshEvent;
import com.zaltatro.common.StatisticsHelper;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.entity.ApiResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.helper.VipMsgHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.setting.MSharedPreferenceUtils;
import com.zaltatro.common.useraccount.app.RegBaseFragment;
import com.zaltatro.common.useraccount.app.auth.AccountCallback;
import com.zaltatro.common.useraccount.app.auth.AccountHelper;
import com.zaltatro.common.useraccount.app.auth.AccountLoginHelper;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.request.UnionVipRequest;
import com.zaltatro.common.useraccount.utils.Base64Utils;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.StringCodec;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.weblogic.AbsWebLogic;
import com.zaltatro.common.weblogic.WebLogicCallback;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.framework.netmusic.loader.RadioSongLoader;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web logic for the page: it answers the page's JS calls and reports results back through
 * mWebCallback.loadUrl("javascript:KgWebMobileCall.…"). It also receives upload progress and radio
 * song data callbacks.
 */
public class KugouTingWebLogic extends AbsWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener,
        WebLogicCallback, RadioSongLoader.OnRadioSongDataListener {

    private static final String TAG = KugouTingWebLogic.class.getSimpleName();

    public boolean autoOpenFlag = false;

    // ///////////// eq ///////////////////
    protected boolean isEqOpen = false;// eq总开关默认关闭
    protected int mode = -3;// eq模式
    // ///////////// eq ///////////////////

    private WebLogicHelper webLogicHelper;
    private WebPageListener pageListener;
    private boolean started;
    private String mPhotoPath;
    private long mPicSize;
    private int mSwingAccuracy;
    private boolean stopped;
    private boolean handled = false;
    private UrlLoader.OnUrlLoadListener urlLoadListener = new UrlLoader.OnUrlLoadListener() {
        @Override
        public void onLoadUrl(String url) {
            // URLs are dropped while no web callback is attached.
            if (mWebCallback != null) {
                mWebCallback.loadUrl(url);
            }
        }
    };
    private boolean checked = false;
    private DelegateFragment mDelegateFragment;
    private Context mContext;
    private FragmentDelegateCallback delegateCallback;

    /**
     * Does nothing without a fragment, and falls back to the generic pay_fail text when errMsg is
     * empty.
     */
    protected void showPayFailToast(String errMsg) {
        if (mDelegateFragment == null)
            return;
        mDelegateFragment.showToast(TextUtils.isEmpty(errMsg)
                ? mDelegateFragment.getString(com.zaltatro.common.R.string.pay_fail) : errMsg);
    }

    // ///////////////pay///////////////////////////////

    // 播放信息

    /**
     * 获取播放器的播放信息
     *
     * @return {"status":状态, "hash":歌曲hash}
     */
    public String getPlayStatusJson() {
        String playStatus;
        // Order matters: playing wins over buffering, and exit is checked before initialization.
        // Codes: 1 playing, 4 buffering, 3 exited, 5 not initialized, 2 otherwise.
        if (PlaybackServiceUtil.isPlaying()) {
            // 播放
            playStatus = "1";
        } else if (PlaybackServiceUtil.isBuffering()) {
            // 缓冲
            playStatus = "4";
        } else if (EnvManager.isExit()) {
            playStatus = "3";
        } else if (!PlaybackServiceUtil.isInitialized()) {
            // 没有初始化(停止状态)
            playStatus = "5";
        } else {
            playStatus = "2";
        }
        JSONObject obj = new JSONObject();
        // Stays "" if building the JSON fails, so callers may receive an empty string.
        String outputValue = "";
        try {
            obj.put("status", playStatus);
            obj.put("hash", PlaybackServiceUtil.getCurrentHashvalue());
            outputValue = obj.toString();
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return outputValue;
    }

    // 获取vip状态

    public String getVipStatus(String value) {
        JSONObject params = new JSONObject();
        String actualReturn = "";
        try {
            params.put("status", value);
            actualReturn = params.toString();
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return actualReturn;
    }

    /**
     * 摇一摇功能(屏蔽歌曲的摇一摇)
     *
     * @param args
     */
    public void switchShark(String args) {
        // {type: 0//0 关闭摇一摇
        // 1 开启摇一摇}
        if (!TextUtils.isEmpty(args)) {
            try {
                JSONObject object = new JSONObject(args);
                int type = object.optInt("type");
                if (type == 1) {
                    // mSwingAccuracy is only read from settings when shaking is switched off. A
                    // type 1 request is therefore ignored until an earlier type 0 request has
                    // recorded a positive accuracy.
                    if (mSwingAccuracy > 0)
                        PlaybackServiceUtil.registerSensorEvent();
                } else {
                    mSwingAccuracy = CommonSettingPrefs.getInstance().getSwingAccuracy();
                    if (mSwingAccuracy > 0) {
                        PlaybackServiceUtil.unRegisterSensorEvent();
                    }
                }
            } catch (JSONException e) {
                KGLog.logError(e);
            }

        }
    }

    /**
     * 设置eq开-关
     */
    private void recoverEQ() {
        // With EQ off, settings are reset to defaults and every special effect is disabled.
        if (isEqOpen) {
            recoverEQEffect();
        } else {
            setCommonEffect();
            closeSpecialEffect();
        }
    }

    private void recoverEQEffect() {
        int[] currentEQValue;
        int[] currentBVValue;
        // Mode -2 is clear voice, -1 is dynamic bass and 0 is the Wyf effect. Any other value,
        // including the initial -3, applies the custom EQ and bass/virtualizer/balance values
        // stored in EqManager.
        switch (mode) {
            case -2:
                setCommonEffect();
                openClearVoice();
                break;
            case -1:
                setCommonEffect();
                openDymaicBass();
                break;
            case 0:
                setCommonEffect();
                openWyfeffec();
                break;
            default:
                currentEQValue = EqManager.getEqValues();
                currentBVValue = EqManager.getBvValues();
                // Special effects are turned off before the custom EQ is applied. getBvValues must
                // return at least three values: bass, virtualizer and balance.
                closeSpecialEffect();
                PlaybackServiceUtil.setEQ(currentEQValue);
                saveQVValue(currentBVValue[0], currentBVValue[1], currentBVValue[2]);
                printEQValue(currentEQValue);
                printBVValue(currentBVValue);
                break;
        }
    }

    private void printEQValue(int[] currentEQValue) {
        // Output keeps a trailing comma; for example, {3,5} logs "3,5,".
        String sEQ = "";
        int size = currentEQValue.length;
        for (int i = 0; i < size; i++) {
            sEQ += currentEQValue[i] + ",";
        }
        if (KGLog.DEBUG) {
            KGLog.d("eq_debug", "currentEQValue值:" + sEQ);
        }
    }

    private void printBVValue(int[] currentBVValue) {
        String sEQ = "";
        int size = currentBVValue.length;
        for (int i = 0; i < size; i++) {
            sEQ += currentBVValue[i] + ",";
        }
        if (KGLog.DEBUG) {
            KGLog.d("eq_debug", "currentBVValue值:" + sEQ);
        }
    }

    private void closeSpecialEffect() {
        EqManager.disableSpecialEffect();
    }

    /**
     * Defaults: bass boost 0, virtualizer 0, volume balance 50, plus the default EQ preset.
     */
    private void setCommonEffect() {
        // 首先把bv的值和eq设置为默认值
        int bv = 0;
        int qv = 0;
        int dv = 50;
        saveQVValue(bv, qv, dv);
        PlaybackServiceUtil.setEQ(EqManager.DEFAULT_EQ_PRESET);
    }

    /**
     * Applies each value to the playback service and then persists it through mContext, so
     * mContext must be set first.
     */
    private void saveQVValue(int bv, int qv, int dv) {
        PlaybackServiceUtil.setBassBoost(bv);
        PlaybackServiceUtil.setVirtualizer(qv);
        PlaybackServiceUtil.setVolumeBalance(dv);
        EqManager.saveBassBoost(mContext, bv);
        EqManager.saveVirtualizer(mContext, qv);
        EqManager.saveVolumeBalance(mContext, dv);
    }

    private void openClearVoice() {
        // The mode is set unless EQ is already open and clear voice is already active. This avoids
        // reapplying the same mode.
        if (!isEqOpen || !PlaybackServiceUtil.isClearVoice()) {
            EqManager.setEffectMode(-2);
        }
    }

    private void openDymaicBass() {
        if (!isEqOpen || !PlaybackServiceUtil.isDymaicBass()) {
            EqManager.setEffectMode(-1);
        }
    }

    /**
     * The Wyf effect is switched on only with a wired headset or A2DP output, and only when it is
     * not turned off in settings. Otherwise it is explicitly disabled.
     */
    private void openWyfeffec() {
        EqManager.setEffectMode(0);
        if (KGLog.DEBUG) {
            KGLog.i("eq_debug", "isEarplugMode():" + isEarplugMode());
        }
        if (isEarplugMode()) {
            if (!CommonSettingPrefs.getInstance().isWyfEffectOff()) {
                PlaybackServiceUtil.setWYFEffectEnable(true);
            }
        } else {
            PlaybackServiceUtil.setWYFEffectEnable(false);
        }
    }

    /**
     * 当前是否是耳机模式
     *
     * @return
     */
    private boolean isEarplugMode() {
        // 判断是否为插入耳机或者蓝牙
        android.media.AudioManager mAudioManager = (android.media.AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.isWiredHeadsetOn() || mAudioManager.isBluetoothA2dpOn();
    }

    /**
     * Puts the status as a JSON number; getStatus puts it as a string.
     */
    private String getIdentificationStatus(int status) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            if (KGLog.DEBUG) {
                KGLog.i(TAG, "getIdentificationStatus: status=" + status);
            }
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return params.toString();
    }

    private String getStatus(String status) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            if (KGLog.DEBUG) {
                KGLog.i(TAG, "getStatus: status=" + status);
            }
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return params.toString();
    }

    private String getPlayStatusInfo() {
        String pageStatus;
        if (PlaybackServiceUtil.isPlaying()) {
            pageStatus = getPlayInfo("1");
        } else if (PlaybackServiceUtil.isBuffering()) {
            // 缓冲
            pageStatus = getPlayInfo("4");
        } else if (EnvManager.isExit()) {
            pageStatus = getPlayInfo("3");
        } else if (!PlaybackServiceUtil.isInitialized()) {
            // 没有初始化(停止状态)
            pageStatus = getPlayInfo("5");
        } else {
            pageStatus = getPlayInfo("2");
        }
        return pageStatus;
    }


    /**
     * 跳转到制作歌词页面
     */
    private void openLyricMakePage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_player", false);
        bundle.putString("page_path", "求歌词榜");
        // The path extra is a single space, not an empty string.
        bundle.putString("path", " ");
        bundle.putInt("enter_lyric_make_page", 2);
        NavigationUtils.openPage(bundle);
    }

    private BroadcastReceiver receiver;

    private KGRecordListener serviceHelper;
    private AccountCallback mAccountCallback;
    private AccountHelper accountHelper;
    private AccountLoginHelper accountLoginHelper;

    public void registerReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        mIntentFilter.addAction("com.zaltatro.android.user_login_success");
        mIntentFilter.addAction("com.zaltatro.android.login_faild");
        mIntentFilter.addAction("com.zaltatro.android.user_logout");
        mIntentFilter.addAction("com.zaltatro.android.net_mode_changed_action");
        mIntentFilter.addAction(RegBaseFragment.LOGIN_ACTION);
        mIntentFilter.addAction("com.zaltatro.android.music.playstatechanged");
        mIntentFilter.addAction("com.zaltatro.android.music.metachanged");
        mIntentFilter.addAction("com.zaltatro.android.music.playerror");
        mIntentFilter.addAction("com.zaltatro.android.action.wxpay.result");
        mIntentFilter.addAction("new_song_select_exit_fragment");
        mIntentFilter.addAction("com.zaltatro.android.action.ksmodule.status");
        mIntentFilter.addAction("com.zaltatro.android.action.wx_card_callback_status");

        // Registers the inherited mReceiver. The global receiver field is released separately in
        // unregisterReceiver.
        BroadcastHelper.register(mReceiver, mIntentFilter);
    }

    public void unregisterReceiver() {
        BroadcastHelper.unregister(mReceiver);

        // receiver is guarded by the class lock and set to null, so a second unregister call does
        // nothing.
        synchronized (KugouTingWebLogic.class) {
            if (receiver != null) {
                BroadcastHelper.unregisterGlobal(receiver);
                receiver = null;
            }
        }
    }

    @Override
    public void transferred(double num) {
        // Clamps num into [0, mPicSize] before taking a percentage. For example, 512 of 2048 gives
        // 25. If mPicSize is 0, num is clamped to 0, and 0/0.0 is NaN, which the int cast turns
        // into 0.
        if (num < 0)
            num = 0;
        if (num > mPicSize)
            num = mPicSize;

        String uploadStatus = getUploadPicStatus("1", "1", String
                .valueOf((int) (num / mPicSize * 100)),
                mPhotoPath, "", "上传中");
        Log.i("web", uploadStatus);
        callUploadStatus(uploadStatus);
    }

    @Override
    public void onGetRadioSongDataComplete(KGSong[] songs, int categoryId, int channelId, Channel channel) {
        // With no channel supplied, one is built from the ids. Its cover comes from the first item
        // of a channel load and is left unset if that load fails or is empty.
        if (channel == null) {
            channel = new Channel();
            channel.setCategoryId(categoryId);
            channel.setChannelId(channelId);
            RadioChannelLoader loader = new RadioChannelLoader(mContext);
            RadioChannelLoader.RadioChannelResult result = loader.load(categoryId, channelId);
            if (result != null && result.isSuccess()) {
                if (result.items.size() > 0) {
                    channel.setCoverUrl(result.items.get(0).coverUrl);
                }
            }
        }

        // The channel is handed to playback before its songs, which play from index 0 with the
        // same initiator.
        Initiator mInitiator = createInitiator(getPagePath(5));
        PlaybackServiceUtil.playChannel(channel, mInitiator);
        PlaybackServiceUtil.playSongs(mContext, songs, 0, categoryId, -4L, mInitiator,
                mDelegateFragment.getContext().getMusicFeesDelegate());
    }

    private void refreshVipInfo() {
        // Logged in means userId is positive. Otherwise the page is told status "0" at once.
        boolean isLogin = EnvironmentHelper.getInstance().userId > 0L;
        if (isLogin) {

            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ApiResult<UserData> result = UnionVipRequest.fetchAndSaveVip();
                    // A missing body or a failed request reports "0". This callback runs on the
                    // executor's thread.
                    if ((result.getData() == null) || (!result.isSuccess())) {
                        //刷新vip信息出错
                        String value = getVipStatus("0");
                        mWebCallback.loadUrl("javascript:KgWebMobileCall.getVipStatus(" + value + ")");
                        return;
                    }

                    //设置信息
                    UserData data = result.getData();
                    // User data is cached and written to preferences before the refresh event and
                    // before the page is told "1". Readers reached by either one therefore see the
                    // new values.
                    EnvironmentHelper.cacheUserData(data);
                    MSharedPreferenceUtils.shared().put("user_music_type", data.getMusicType());
                    MSharedPreferenceUtils.shared().put("localviptype", data.getVipType());
                    MSharedPreferenceUtils.shared().put("KEY_IS_CHILD_VIP", data.getChildIsVip());
                    MSharedPreferenceUtils.shared().put("year_vom_type", data.getYearVipType());
                    MSharedPreferenceUtils.shared().putLong("user_vip_end_time", data.getVipEndTime());
                    MSharedPreferenceUtils.shared().putLong("child_vip_end_time", data.getChildVipEndTime());
                    MSharedPreferenceUtils.shared().putLong("user_music_end_time", data.getMusicEndTime());
                    MSharedPreferenceUtils.shared().putLong("user_music_reset_time", data.getMusicResetTime());

                    //刷新用户中心
                    EventBus.getDefault().post(new UserCenterRefreshEvent());
                    //刷新消息红点
                    VipMsgHelper.updateVipMsg(data.getVipType(), data.getMusicType(), false);

                    String value = getVipStatus("1");
                    mWebCallback.loadUrl("javascript:KgWebMobileCall.getVipStatus(" + value + ")");
                }
            });
        } else {
            String value = getVipStatus("0");
            mWebCallback.loadUrl("javascript:KgWebMobileCall.getVipStatus(" + value + ")");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (KGLog.DEBUG) {
            KGLog.d("activity_result", "onActivityResult" + requestCode + " " + resultCode);
        }
        if (data != null) {
            // Payment results are read only for request 10. success maps to ("1","0"), fail to
            // ("0","0") and cancel to ("2","100011"). Any other value is ignored.
            if (data.hasExtra("pay_result") && requestCode == 10) {
                String strResult = data.getExtras().getString("pay_result");
                if (strResult.equalsIgnoreCase("success"))
                    notifyPayStatus("1", "0");
                else if (strResult.equalsIgnoreCase("fail"))
                    notifyPayStatus("0", "0");
                else if (strResult.equalsIgnoreCase("cancel"))
                    notifyPayStatus("2", "100011");
            }
        }

        // A result counts as success when it is RESULT_OK, when resultCode is 21, or when request
        // 17 returns 22. Every other result takes the failure branch.
        if (resultCode != Activity.RESULT_OK && !(requestCode == 17 && resultCode == 22) && resultCode != 21) {
            if (requestCode == 3) {
                // With no data the share type falls back to "06".
                String mType = data != null ? data.getStringExtra("type") : "06";
                String value = getShareStatus("0", mType);
                mWebCallback.loadUrl("javascript:KgWebMobileCall.shareStatus(" + value + ")");
            } else if (requestCode == 1) {
                String value = getUploadPicStatus("0", "1", String
                        .valueOf(0), "", "", "用户没选择图片");
                callUploadStatus(value);
            } else if (requestCode == 2) {
                String value = getUploadPicStatus("0", "1", String
                        .valueOf(0), "", "", "用户取消拍照");
                callUploadStatus(value);
            } else if (requestCode == 4) {
                notifyRecordStatus(0, "");
            } else if (requestCode == 9) {
                // A null list makes sendCachedList report status 0.
                sendCachedList(null);
            }
        } else {
            // A result consumed by dispatchActivityResult returns here, so it never reaches the
            // account helpers at the end of this method. The early returns below skip them in the
            // same way.
            if (dispatchActivityResult(requestCode, resultCode, data)) return;
            if (requestCode == 3) {
                String mType = data != null ? data.getStringExtra("type") : "06";
                String value = getShareStatus("1", mType);
                mWebCallback.loadUrl("javascript:KgWebMobileCall.shareStatus(" + value + ")");
            } else if (requestCode == 1) {

                if (data == null) {
                    return;
                }
                Uri selectedImageUri = data.getData();
                mPhotoPath = KugouWebUtils.getPath(mContext, selectedImageUri);
                upLoadPic(mPhotoPath);
            } else if (requestCode == 5) {
                if (data == null) {
                    return;
                }
                //zxing 二维码扫描结果
                Uri selectedImageUri = data.getData();
                mPhotoPath = KugouWebUtils.getPath(mContext, selectedImageUri);
                //解析图片中的二维码信息
                Result zxingResult = decodeQrCode(mPhotoPath);
                if (zxingResult != null) {
                    openImportPlaylist("0", zxingResult.getText());
                } else {
                    mDelegateFragment.showToast("二维码识别失败");
                }
            } else if (requestCode == 2) {
                // Request 2 carries no data. It uses the photo path stored in mPhotoPath before
                // the camera was launched.
                if (mPhotoPath == null) {
                    return;
                }
                upLoadPic(mPhotoPath);
            } else if (requestCode == 4) {
                if (data == null) {
                    notifyRecordStatus(0, "");
                    return;
                }
                ByteArrayOutputStream imgStream = null;
                try {
                    imgStream = new ByteArrayOutputStream();
                    Bitmap bitmap = getVideoFrame(data);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, imgStream);
                } catch (Exception e) {
                    KGLog.logError(e);
                    notifyRecordStatus(0, "");
                }
                // The video frame is compressed as JPEG at quality 50 and sent to the page as a
                // base64 data URI.
                String image = Base64Utils.encode(imgStream.toByteArray());

                if (NumberFormatUtils.isBlank(image)) {
                    notifyRecordStatus(0, "");
                    return;
                }
                image = "data:image/jpg;base64," + image;
                notifyRecordStatus(1, image);
            } else if (requestCode == 6) {
                if (data != null) {
                    Uri selectedImageUri = data.getData();
                    // The cropped image comes back under request code 8, which handleImageResult
                    // processes.
                    FrgImageCrop.run(mDelegateFragment,
                            selectedImageUri,
                            8, 532, 556);
                }
            } else if (requestCode == 7) {
                // Request 7 crops the file left at cropTempPath, but only if it exists.
                if (FileHelper.isFileExists(FrgImageCrop.cropTempPath)) {
                    FrgImageCrop.run(mDelegateFragment,
                            Uri.fromFile(new KGFile2(FrgImageCrop.cropTempPath)),
                            8, 532, 556);
                }
            } else if (requestCode == 8) {
                if (data != null) {
                    handleImageResult(data);
                }
            } else if (requestCode == 9) {
                sendCachedList(data.getStringExtra("data_video"));
            } else if (requestCode == 4002) {
                if (data != null) {
                    // Requests 4002 and 4004 read "data" as a CharSequence, while 4003 reads it as
                    // a String. Only type 0 (signature) is forwarded for 4002.
                    String modifyData = (String) data.getCharSequenceExtra("data");
                    int type = data.getIntExtra("type", 0);
                    switch (type) {
                        case 0: //签名
                            try {
                                JSONObject object = new JSONObject();
                                object.put("type", "sign").put("status", 1).put("data", modifyData);

                                String json = object.toString();
                                if (KGLog.DEBUG) {
                                    KGLog.d(TAG, "returnEditMeetUserInfo json: " + json);
                                }
                                // If the JSON cannot be built, nothing is sent to the page.
                                mWebCallback.loadUrl("javascript:KgWebMobileCall.returnEditMeetUserInfo(" + json + ")");
                            } catch (JSONException e) {
                            }
                            break;
                    }
                }
            } else if (requestCode == 4004) {
                if (data != null) {
                    String modifyData = (String) data.getCharSequenceExtra("data");
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", "hobby").put("status", 1).put("data", modifyData);

                        String json = object.toString();
                        if (KGLog.DEBUG) {
                            KGLog.d(TAG, "returnEditMeetUserInfo json: " + json);
                        }
                        mWebCallback.loadUrl("javascript:KgWebMobileCall.returnEditMeetUserInfo(" + json + ")");
                    } catch (JSONException e) {
                    }
                }
            } else if (requestCode == 4003) {
                if (data != null) {
                    String modifyData = data.getStringExtra("data");
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", "profession").put("status", 1).put("data", modifyData);

                        String json = object.toString();
                        if (KGLog.DEBUG) {
                            KGLog.d(TAG, "returnEditMeetUserInfo json: " + json);
                        }
                        mWebCallback.loadUrl("javascript:KgWebMobileCall.returnEditMeetUserInfo(" + json + ")");
                    } catch (JSONException e) {
                    }
                }
            }
        }

        // Every result that reaches this point goes to all three account handlers, whatever its
        // request code.
        if (mAccountCallback != null) {
            mAccountCallback.handleActivityResult(requestCode, resultCode, data);
        }

        if (accountHelper != null) {
            accountHelper.handleActivityResult(requestCode, resultCode, data);
        }

        if (accountLoginHelper != null) {
            accountLoginHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private MediaMetadataRetriever metadataRetriever;

    @Override
    public void onNewIntent(Intent intent) {
        //微博分享回调
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Error code 0 means shared, 1 means cancelled and 2 means failed, all reported
                // with share type "04". Any other code leaves value null, so the page receives
                // shareStatus(null).
                if (intent.hasExtra("_weibo_resp_errcode")) {
                    int errCode = bundle.getInt("_weibo_resp_errcode");
                    String value = null;

                    // The temporary sharing directory is removed on every Weibo response, whatever
                    // the outcome.
                    DisplayUtils.deleteDir(new File(Environment.getExternalStorageDirectory(), "kugou/.sharing/"));

                    switch (errCode) {
                        case 0:
                            ToastUtils.showLong(mContext, com.zaltatro.android.child.R.string.cbq);
                            value = getShareStatus("1", "04");
                            StatisticsHelper.trackEvent("分享成功", "微博");
                            break;
                        case 1:
                            ToastUtils.show(mContext, "取消分享");
                            value = getShareStatus("0", "04");
                            StatisticsHelper.trackEvent("取消分享", "微博");
                            break;
                        case 2:
                            ToastUtils.show(mContext, com.zaltatro.android.child.R.string.cay);
                            value = getShareStatus("0", "04");
                            StatisticsHelper.trackEvent("分享失败", "微博");
                            break;
                    }

                    mWebCallback.loadUrl("javascript:KgWebMobileCall.shareStatus(" + value + ")");
                }
            }
        }
    }

    private void notifyRecordStatus(int status, String url) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            // The url key is omitted when url is blank.
            if (!NumberFormatUtils.isBlank(url))
                params.put("url", url);
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        // The page is notified first. Only a failure (status 0) then deletes the leftover
        // temp.mp4.
        mWebCallback.loadUrl("javascript:KgWebMobileCall.kgREC(" + params.toString() + ")");

        if (status == 0) {
            //删除未使用的录制的文件
            File file = new File(KugouPaths.kugouHaoImageDir, "temp.mp4");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private String cachedData;

    private void sendCachedList(String data) {
        // Nothing is sent unless a callback name has been cached.
        if (TextUtils.isEmpty(cachedData)) return;
        JSONObject params = new JSONObject();
        try {
            // Null or empty data reports status 0 with no list. If data is not a valid JSON array,
            // the error is logged and status 1 is still sent, without a list.
            if (TextUtils.isEmpty(data)) {
                params.put("status", 0);
            } else {
                params.put("status", 1);
                params.put("list", new JSONArray(data));
            }
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        // The params JSON is encoded twice and the "#" marker only once. They are passed as two
        // single-quoted arguments to the JS function named by cachedData.
        String str = "#";
        String endStr = StringCodec.encode(str);
        String startStr = StringCodec.encode(StringCodec.encode(params.toString()));
        String load = "javascript:" + cachedData + "('" + startStr + "','" + endStr + "')";
        mWebCallback.loadUrl(load);
    }

}
