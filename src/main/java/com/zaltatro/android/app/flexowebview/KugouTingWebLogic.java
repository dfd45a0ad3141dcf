package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.additionalui.queuepanel.queuelist.QueueListController;
import com.zaltatro.android.app.flexowebview.helper.FlexoWebHelper;
import com.zaltatro.android.app.flexowebview.loadurl.LoadUrlDispatcher;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentLogic;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.android.ugc.wusing.WusingHelper;
import com.zaltatro.android.ugc.wusing.WusingResponser;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.common.useraccount.app.RegBaseFragment;
import com.zaltatro.common.useraccount.app.helper.AccountLoginHelperImpl;
import com.zaltatro.common.useraccount.app.helper.PictureHelperImpl;
import com.zaltatro.common.useraccount.app.helper.ShareHelperImpl;
import com.zaltatro.common.useraccount.code.PayErrorCodeUtil;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.webbridge.BaseWebLogic;
import com.zaltatro.common.webbridge.ShareListener;
import com.zaltatro.common.webbridge.WebInteractionListener;
import com.zaltatro.common.webevent.KGFlexoWebEvent;
import com.zaltatro.common.webevent.WebEventHandler;
import com.zaltatro.common.webevent.impl.KGFlexoWebEventImpl;
import com.zaltatro.framework.musicfees.ui.feeintercept.FeeInterceptPaySuccessEvent;
import com.zaltatro.framework.netmusic.protocol.NetMusicProtocol;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;
import java.util.HashMap;
import java.util.Stack;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酷听Web开发Callback逻辑.
 */
public class KugouTingWebLogic extends BaseWebLogic implements
		CustomMultiPartEntity.ProgressListener, WebSegueListener, WebInteractionListener, NetMusicProtocol.Callback {
	private static Stack<String> mGoBackStack;
	private static final String TAG = KugouTingWebLogic.class.getSimpleName();
	public static String MV_CACHE_PATH_KEY = "mv_cache_path";
	/** MV歌曲播放进度的Key */
	public static String MV_PLAY_TIME_KEY = "mv_play_time";
	private QueueListController queueList;
	private String cachedData;
	private BroadcastReceiver mExtraReceiver;
	private boolean isFirstEnterDone;
	private FlexoWebHelper mFlexoWebHelper;
	private String jsCallbackName;
	private AccountLoginHelperImpl accountHelper;
	private WebLogicListener mLogicListener;
	private Gson mGson;
	private boolean fullScreen;
	private KGRecordListener recordListener;
	private PlaybackCallback player;
	/** 歌曲切换后需要继续处理 */
	private boolean waitingForMetaChange;
	private WebEventHandler mWebEventHandler;
	private boolean feeInterceptEnabled;
	private String mPhotoPath;
	private long mPicSize;
	private int mSwingAccuracy;
	private MeetByAccidentLogic meetLogic;
	private FragmentMenuDelegate.OnBackClickListener callbackDelegate;
	private MediaMetadataRetriever mMetadataRetriever;
	private boolean isLocationRequested;
	private boolean flagEnabled;
	private ShareHelperImpl shareHelper;
	private PictureHelperImpl mPictureHelper;
	private String mCallbackParam;
	private long mTimestamp;
	public int currentType = -1;
	public boolean autoOpenFlag = false;
	protected boolean isEqOpen = false;
	private boolean recorded = false;
	protected int mode = -3;
	private String mPhotoFlag = "";
	/** 是否从搜索页进入的网页. */
	private boolean fromSearchBanner = false;
	private boolean isPageReady = false;
	private WusingHelper mWusingHelper = null;
	private CommentInputPanel mCommentPanel = null;
	/** 返回时优先回到栈中记录的网址，否则关闭页面 */
	private FragmentMenuDelegate.OnBackClickListener mOnBackClickCallback = new FragmentMenuDelegate.OnBackClickListener() {
		@Override
		public void onBackClick(View view) {
			// The back stack is static, so it is shared by every instance. Each back press reloads
			// the most recently pushed url and drops it from the stack.
			Stack<String> goBackStack = KugouTingWebLogic.getGoBackStack();
			if (goBackStack != null && goBackStack.size() > 0) {
				String url = goBackStack.pop();
				mWebCallback.loadUrl(url);
				if (DebugLog.isDebug) {
					DebugLog.logDebug("navlog 分类读取网址：" + url);
				}
			} else {
				FragmentActivity activity = mDelegateFragment.getActivity();
				// Inside MediaActivity only the fragment is closed; in any other host the whole
				// activity finishes.
				if (activity instanceof MediaActivity) {
					mDelegateFragment.finish();
				} else {
					activity.finish();
				}
			}
		}
	};
	private LoadUrlDispatcher.LoadUrlCallback mLoadUrlCallback = new LoadUrlDispatcher.LoadUrlCallback() {
		@Override
		public void onLoadUrl(String url) {
			if (mWebCallback != null) {
				mWebCallback.loadUrl(url);
			}
		}
	};
	private HashMap<Integer, Integer> convertParams = new HashMap<Integer, Integer>();
	private boolean isSegueStarted = false;
	private boolean mIsActiveFlag = false;
	private String wxPrepayIds = "";
	/**
	 * 把登录、播放、支付、人脸识别等广播结果通知给网页.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.zaltatro.android.user_login_success".equals(action)) {
				// Login and register success both report state 1 and logout reports 0, all under
				// code 201.
				String loginStatus = getLoginStatus(1);
				String token = intent.getStringExtra("key_real_name_verity_token");
				mWebCallback.loadUrl("javascript:KgWebMobileCall.userStatus(201,"
						+ loginStatus + ")");
				mWebCallback
						.loadUrl("javascript:KgWebMobileCall.loginHandlerStatus(1,"
								+ toJsArgument(token) + ")");
			}else if("com.zaltatro.android.login_faild".equals(action)){
				String token = intent.getStringExtra("key_real_name_verity_token");
				int retryCount = intent.getIntExtra("key_real_name_verity_num",0);
				mWebCallback
						.loadUrl("javascript:KgWebMobileCall.loginHandlerStatus(0,"
								+ toJsArgument(token) + ")");
				// The retry count defaults to 0 when the extra is missing. At 10 or more the page
				// closes, a toast is shown, and real_name_verify_cancel is broadcast inside this
				// app only.
				if(retryCount >= 10){
					finishCurrentPage();
					ToastUtils.show(mContext, "请求次数过多，请稍后再试");
					BroadcastHelper.sendBroadcast(new Intent("real_name_verify_cancel").setPackage(KGCommonApplication.getAppPackageName()));
				}
			} else if ("com.zaltatro.android.user_logout".equals(action)) {
				String loginStatus = getLoginStatus(0);
				mWebCallback.loadUrl("javascript:KgWebMobileCall.userStatus(201,"
						+ loginStatus + ")");
			} else if ("com.zaltatro.android.net_mode_changed_action".equals(action)) {
				//网络切换
				mWebCallback.getNetStatusByWeb();
			}else if(RegBaseFragment.ACTION_REGISTER_SUCCESS.equals(action)){
				String loginStatus = getLoginStatus(1);
				mWebCallback.loadUrl("javascript:KgWebMobileCall.userStatus(201,"
						+ loginStatus + ")");
			} else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
				String status = getCurrentPlayStatus();
				if(DebugLog.isDebug){
					DebugLog.logWithTag("playlog","javascript:KgWebMobileCall.playStatus("+ status + ")");
				}
				mWebCallback.loadUrl("javascript:KgWebMobileCall.playStatus(" + status + ")");
			} else if ("com.zaltatro.android.action.wxpay.result".equals(action)) {
				// A missing resultCode defaults to 1. That lands in the failure branch with no
				// toast but still reports status "0".
				int resultCode = intent.getIntExtra("resultCode", 1);
				String resultPrepayIds = intent.getStringExtra("prepayId");
				if (fullScreen) {
					setImmersive(true);
					mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				// The fullscreen state is restored before this check, so even unmatched results
				// restore it. A result is only reported when its prepay id equals wxPrepayIds; an
				// empty id on either side drops it.
				if (TextUtils.isEmpty(resultPrepayIds) || TextUtils.isEmpty(wxPrepayIds) || !resultPrepayIds.equals(wxPrepayIds)) {
					return;
				}
				Log.e("paylog", resultCode + " " + resultPrepayIds);
				if (resultCode == 0) {
					if (feeInterceptEnabled) {
						EventBus.getDefault().post(new FeeInterceptPaySuccessEvent());
					}
					// Success is reported to the page 2500 ms later, on the looper of the thread
					// running onReceive. The fee-intercept event is posted at once.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							notifyPayStatus("1", "0");
						}
					}, 2500);

				} else if (resultCode == -2) {
					notifyPayStatus("2", "100010");
				} else{
					switch (resultCode) {
						case -3:
							showPayFailToast("启动微信客户端失败");
							break;
						case -4:
							showPayFailToast("请安装微信后使用");
							break;
						case -5:
							showPayFailToast("请升级微信后使用");
							break;
						case -1:
							showPayFailToast(null);
							break;
						default:
							break;
					}
					// Code -6 shows no toast and sends no status to the page. All other failure
					// codes send "0" with a mapped error code.
					if (resultCode != -6) {
						notifyPayStatus("0", PayErrorCodeUtil.getPayErrorCode(resultCode));
					}
				}
			} else if ("new_song_select_exit_fragment".equals(action)) {
				// The checks run in this order, so playing wins over buffering, and exit wins over
				// not-initialized. Status "2" is reported only when none of the others apply.
				String status;
				if (PlaybackServiceUtil.isPlaying()) {
					status = getPlayStatus("1");
				} else  if (PlaybackServiceUtil.isBuffering()) {
					status = getPlayStatus("4");
				} else  if (EnvManager.isExit()) {
					status = getPlayStatus("3");
				} else if (!PlaybackServiceUtil.isInitialized()) {
					status = getPlayStatus("5");
				} else {
					status = getPlayStatus("2");
				}
				mWebCallback.loadUrl("javascript:KgWebMobileCall.historyPlayStatus(" + status + ")");
				if(DebugLog.isDebug){
					DebugLog.logDebug("navlog 回调内嵌页:" + status);
				}
			} else if ("com.zaltatro.android.music.metachanged".equals(action)) {
				// A meta change is handled only once per request. A play error clears the flag, so
				// a later meta change is ignored.
				if (waitingForMetaChange) {
					waitingForMetaChange = false;
					handleMetaChanged();
				}
			} else if ("com.zaltatro.android.music.playerror".equals(action)) {
				// 出错
				waitingForMetaChange = false;
			} else if("com.zaltatro.android.action.ksmodule.status".equals(action)){
				int status = intent.getIntExtra("KS_STATUS", -1);
				int ksType = intent.getIntExtra("KS_TYPE", -1);
				// This is built before the type check so it can be logged; branches that call the
				// page rebuild it.
				String jsonStr = buildFaceStatusJson(status);
				if(DebugLog.isDebug){
					DebugLog.logWithTag(TAG,"jsonStr="+jsonStr);
				}

				int errorcode = intent.getIntExtra("KS_ERR_CODE", -1);
				String subMsg = intent
						.getStringExtra("KS_ERR_MSG");
				String result = intent
						.getStringExtra("KS_DATA");
				String faceToken = intent.getStringExtra("KS_TOKEN");

				// Types 0 and 1 send the same status JSON to different JS callbacks. Only type 0
				// stores the status, keyed by the current user id. Type 101 sends the full result
				// instead. Any other type calls nothing on the page.
				if (ksType == 0) {
					jsonStr = buildFaceStatusJson(status);
					mWebCallback.loadUrl("javascript:KgWebMobileCall.faceIdentificationStatus("+jsonStr+")");
					PreferenceHelper.getInstance(mContext).put(String.valueOf(EnvironmentHelper.getUserId()), status);
				} else if (ksType == 1) {
					jsonStr = buildFaceStatusJson(status);
					mWebCallback.loadUrl("javascript:KgWebMobileCall.meetFaceIdentificationStatus("+jsonStr+")");
				} else if (ksType == 101) {
					jsonStr = buildFaceResult(status, errorcode, subMsg, result, faceToken);
					mWebCallback.loadUrl("javascript:KgWebMobileCall.megviiFaceCallback(" + jsonStr + ")");
				}
				if(DebugLog.isDebug){
					DebugLog.logWithTag(TAG,"jsonStr="+jsonStr);
				}
			} else if ("com.zaltatro.android.action.wx_card_callback_status".equals(action)) {
				int status = intent.getIntExtra("wx_card_status", 0);
				// The status defaults to 0 when the extra is absent.
				JSONObject resultObj = new JSONObject();
				try {
					resultObj.put("status", status);
				} catch (JSONException e) {
					DebugLog.logException(e);
				}
				mWebCallback.loadUrl("javascript:KgWebMobileCall.addCardToWXCardPackageStatus(" + resultObj.toString() + ")");
			}
		}
	};
	private WusingResponser responser = new WusingResponser();
	public String mPageUrl;
	private Activity mActivity;
	/** 当前网页所在主Fragment */
	private DelegateFragment mDelegateFragment;
	private Context mContext;
	/**
	 * 通用客户端回调.
	 */
	private KGFlexoWebEvent mIKGFlexoWebEvent;
	private BackClickHandler backHandler;
	private UploadVideoHelper uploadVideoHelper;
	private WebDownloadHelper mDownloadHelper;

	public KugouTingWebLogic(final String url, final Activity activity, final ShareListener shareHellpler,
							 DelegateFragment fragment) {
		super(shareHellpler);
		this.mPageUrl = url;
		this.mActivity = activity;

		this.mDelegateFragment = fragment;
		// This keeps the application context, not the activity, for toasts, preferences and the
		// web event helper.
		mContext = fragment.getApplicationContext();

		mIKGFlexoWebEvent = new KGFlexoWebEventImpl(mContext);

		backHandler = new BackClickHandler(mWebCallback,mDelegateFragment);
		// Whether the page came from the search banner is decided only by the hosting fragment's
		// type.
		fromSearchBanner = fragment instanceof SearchMainFragment ;
		initMeetDelegate();
		//初始化评论框相关
		if(mCommentPanel == null
				&&mDelegateFragment instanceof AbsFlexoLogicFragment){
			mCommentPanel = new CommentInputPanel((AbsFlexoLogicFragment)mDelegateFragment);
		}
		uploadVideoHelper = new UploadVideoHelper(mWebCallback, mDelegateFragment);
		// The dispatcher is a singleton, so it keeps this callback for as long as it stays
		// registered. The callback skips loading while mWebCallback is null.
		LoadUrlDispatcher.getInstance().addCallback(mLoadUrlCallback);
		mDownloadHelper = new WebDownloadHelper(mWebCallback,mDelegateFragment);
	}

	public void setLogicListener(WebLogicListener listener) {
		mLogicListener = listener;
	}

	/**
	 * Only sets autoOpenFlag.
	 */
	public void setActive(boolean b) {
		autoOpenFlag = b;
	}

	/**
	 * Only sets flagEnabled.
	 */
	public void setVisible(boolean b) {
		flagEnabled = b;
	}

	public FragmentMenuDelegate.OnBackClickListener getBackClickCallback() {
		return callbackDelegate;
	}

	public void setBackClickCallback(FragmentMenuDelegate.OnBackClickListener b) {
		callbackDelegate = b;
	}

	private String getWebUrl() {
		// Returns null while no web callback is attached.
		return mWebCallback == null ? null : mWebCallback.getUrl();
	}

	/**
	 * Turns a value into text that can be placed directly inside a javascript: call. Null becomes
	 * the bare literal null. Text that parses as a JSON object is passed on as that object.
	 * Anything else, including JSON arrays or numbers such as "123", is sent as a quoted JS
	 * string: abc becomes "abc".
	 */
	private static String toJsArgument(String value) {
		if (value == null) {
			return "null";
		}
		try {
			return new JSONObject(value).toString();
		} catch (JSONException e) {
			return JSONObject.quote(value);
		}
	}
}
