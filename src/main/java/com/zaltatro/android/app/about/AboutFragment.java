/*
 * Builds the app's about screen: version text, an update badge, agreement links, contact,
 * filing-record and update-check entries, plus a hidden gesture pad. onCreate finds and wires
 * every view, and taps lead into checkUpdate, openMarket, linkClickListener or openCopyrightPage.
 * A gesture drawn on the overlay is stored in the gesture field, and gestureHandler matches it
 * against a raw gesture library on its own looper. An "info" match posts to debugHandler, which
 * opens the debug screen. updateLock guards the update flags that checkUpdate and updateCallback
 * share.
 */
package com.zaltatro.android.app.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.startguide.GuideActivity;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.setting.callback.ProgressCallback;
import com.zaltatro.android.splash.record.SplashRecordFragment;
import com.zaltatro.android.update.UpdateChecker;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.dialog.ProgressDialogHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.StatisticsType;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.privacy.PrivacyUtil;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.skin.SkinManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.util.ArrayList;
import java.util.List;

public class AboutFragment extends KGSwipeBackActivity {
	private TextView userAgreementTv;
	private TextView privacyPolicyTv;
	private TextView copyrightGuidelinesTv;
	private TextView communityAgreementTv;
	private TextView versionTv;
	private ImageView updateBadge;
	private RelativeLayout checkUpdateLayout;
	private RelativeLayout marketLayout;
	private RelativeLayout contactUsLayout;
	/**
	 * Time of the latest tap on the update row, in milliseconds; checkUpdate compares it with
	 * lastUpdateTime.
	 */
	private long lastClickTime = 0;
	/**
	 * Time at which a check last actually started; written only inside updateLock when a check is
	 * started.
	 */
	private long lastUpdateTime = 0;
	private Object updateLock = new Object();
	/**
	 * True from the moment an UpdateChecker is started until updateCallback.onDismiss runs; while
	 * true, further taps start no check.
	 */
	private boolean updateInProgress = false;

	private View guideView;
	private ImageView logoImage;
	private Resources resources;
	private ScrollView scrollView;
	private View networkTestView;
	private GestureOverlayView gestureOverlay;
	private GestureLibrary gestureLibrary;
	/**
	 * Latest gesture drawn on the overlay, written by the overlay listener and read by
	 * gestureHandler when its message runs.
	 */
	private Gesture gesture;
	/**
	 * Handed to each UpdateChecker; onDismiss closes the progress dialog and clears
	 * updateInProgress under the same lock, so the next tap can start a new check.
	 */
	private ProgressCallback updateCallback = new ProgressCallback() {
		@Override
		public void onDismiss() {
			synchronized (updateLock) {
				if (getActivity().isProgressDialogShowing())
					getActivity().dismissProgressDialog();
				updateInProgress = false;
			}
		}
	};
	/**
	 * Built without a looper argument, unlike gestureHandler, which gets getWorkLooper(); only
	 * message 2 is acted on, and it opens the debug screen.
	 */
	private Handler debugHandler = new MainThreadHandler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				openDebug();
			}
		}
	};

	/**
	 * The message's what value is not checked, so any message runs the whole load-and-match step;
	 * the library is read from the raw resource again for every gesture.
	 */
	Handler gestureHandler = new MainThreadHandler(this.getWorkLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			// 由于读取文件是一项耗时的操作，因此将它放到后台中运行
			super.handleMessage(msg);
			gestureLibrary = GestureLibraries.fromRawResource(AboutFragment.this, R.raw.mygestures);
			// 如果文件读取失败或没有手势
			if (!gestureLibrary.load() || gesture == null) {
				if (KGLog.DEBUG)
					KGLog.debug("AboutActivity", "Gesture File NOT Loaded or Gesture Failed");
				return;
			}
			// 开始识别用户绘制的手势
			ArrayList<Prediction> gestures = gestureLibrary.recognize(gesture);
			// Every prediction over the threshold acts, so if both "info" and "splash" score above
			// 2.0, both screens are opened.
			for (int i = 0; i < gestures.size(); i++) {
				Prediction prediction = gestures.get(i);
				// 如果相似度大于2.0，即可视为成功识别
				if (prediction.score > 2.0) {
					if (prediction.name.equals("info")) {
						debugHandler.sendEmptyMessage(2);
					} else if(prediction.name.equals("splash")){
						openSplashRecord();
					}
				}
			}
		}
	};

    private void openSplashRecord() {
        SplashRecordFragment.launch(this);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids come from the child module's R, while strings and drawables come
		// from the common R.
		setContentView(com.zaltatro.android.child.R.layout.a2);
		resources = getResources();
		enableTitleDelegate();
		initDelegates();
        // 顶部边框
        getTitleDelegate().setTitle(R.string.pop_menu_help_update);
        getTitleDelegate().setBackIcon(R.drawable.ic_child_back);
        getTitleDelegate().initStyle();
        getTitleDelegate().setMenuEnabled(false);
        getTitleDelegate().setSearchEnabled(false);

        scrollView = (ScrollView) findViewById(com.zaltatro.android.child.R.id.n);
		guideView = findViewById(com.zaltatro.android.child.R.id.ab);
		// The guide entry starts hidden; its listener still opens GuideActivity with showApp set
		// to false if the view is ever shown.
		guideView.setVisibility(View.GONE);
		guideView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					DataCollector.getInstance().onClick(v);
				} catch (Throwable t) {
				}
				BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
						EasyTraceIds.GUIDE_CLICK));
				Intent intent = new Intent(getActivity(), GuideActivity.class);
				intent.putExtra("showApp", false);
				startActivity(intent);
			}
		});
		logoImage = (ImageView) findViewById(com.zaltatro.android.child.R.id.a2);
		try {
			// Decoding the logo can run out of memory; OutOfMemoryError is caught and logged, so
			// the screen still opens without a logo.
			logoImage.setImageDrawable(getResources().getDrawable(com.zaltatro.android.child.R.drawable.djh));
		} catch (OutOfMemoryError e) {
			KGLog.logException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		userAgreementTv = (TextView) findViewById(com.zaltatro.android.child.R.id.b0b);
		privacyPolicyTv = (TextView) findViewById(com.zaltatro.android.child.R.id.b0a);
		copyrightGuidelinesTv = (TextView) findViewById(com.zaltatro.android.child.R.id.b0_);
		communityAgreementTv = (TextView) findViewById(com.zaltatro.android.child.R.id.b09);
		// All four links share one listener, which picks the title and URL from the clicked view's
		// id.
		userAgreementTv.setOnClickListener(linkClickListener);
		privacyPolicyTv.setOnClickListener(linkClickListener);
		copyrightGuidelinesTv.setOnClickListener(linkClickListener);
		communityAgreementTv.setOnClickListener(linkClickListener);
		networkTestView = findViewById(com.zaltatro.android.child.R.id.ac);
        networkTestView.setVisibility(View.GONE);
        networkTestView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					DataCollector.getInstance().onClick(v);
				} catch (Throwable t) {
				}
				StatisticsManager.getInstance(KGCommonApplication.getContext()).record(
						StatisticsType.NETWORKTEST);
				try {
					// The network test screen is looked up by name at run time; when that class is
					// not in the app, the exception is logged and nothing opens.
					Class clazz = Class
							.forName("com.zaltatro.networktest.NetworkTestActivity");
					Intent intent = new Intent(AboutFragment.this, clazz);
					startActivity(intent);
				} catch (ClassNotFoundException e) {
					KGLog.logException(e);
				}
			}
		});

        marketLayout = (RelativeLayout) findViewById(com.zaltatro.android.child.R.id.aa);
        // The market row starts hidden, so openMarket is reached only if something shows the row.
        marketLayout.setVisibility(View.GONE);
		marketLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					DataCollector.getInstance().onClick(v);
				} catch (Throwable t) {
				}
				openMarket();
			}
		});
		checkUpdateLayout = (RelativeLayout) findViewById(com.zaltatro.android.child.R.id.a7);
		checkUpdateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					DataCollector.getInstance().onClick(v);
				} catch (Throwable t) {
				}
				checkUpdate();
			}
		});
        // Channel config can hide the update row together with view a8.
        if (!DisplayUtils.getChannelConfig().showCheckUpdate()) {
			checkUpdateLayout.setVisibility(View.GONE);
			findViewById(com.zaltatro.android.child.R.id.a8).setVisibility(View.GONE);
		}
		versionTv = (TextView) findViewById(com.zaltatro.android.child.R.id.a_);
		versionTv.setText("当前版本："+DisplayUtils.getVersionName(this));
		versionTv.setTextColor(SkinManager.getTextColor());
		
		updateBadge = (ImageView) findViewById(com.zaltatro.android.child.R.id.cii);
		// Falls back to 1 when the package lookup fails. Example: a server code of 120 against an
		// installed 118 shows the badge, while a server code of 118 leaves it hidden.
		int versionCode = 1;
		try {
			versionCode = InstalledAppListMonitor.getPackageInfo(getPackageManager(),
					getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			KGLog.logException(e);
		}
		int serverVersionCode = ConfigManager.getInstance().getInt(AppConfigKeys.LATEST_VERSION_CODE);
		if (serverVersionCode > versionCode) {
			updateBadge.setVisibility(View.VISIBLE);
		}

		contactUsLayout = (RelativeLayout) findViewById(com.zaltatro.android.child.R.id.a9);
		contactUsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					DataCollector.getInstance().onClick(v);
				} catch (Throwable t) {
				}
				Intent intent = new Intent(AboutFragment.this, ContractUsFragment.class);
				startActivity(intent);
			}
		});
		// Contact row visibility follows the channel config.
		int isShowConnectUs = DisplayUtils.getChannelConfig().isShowConnectUs() ? View.VISIBLE : View.GONE;
		contactUsLayout.setVisibility(isShowConnectUs);

		// A configured footer text overrides the about_foot string; either way it is rendered as
		// HTML.
		String footText = ConfigManager.getInstance().getString(AppConfigKeys.ABOUT_FOOT, getString(R.string.about_foot));
		TextView footView = (TextView) findViewById(com.zaltatro.android.child.R.id.a0);
		footView.setText(Html.fromHtml(footText));
		
		TextView versionCodeTextView = (TextView) findViewById(com.zaltatro.android.child.R.id.ag);
		versionCodeTextView.setText(Html.fromHtml(getString(R.string.about_version_code, DisplayUtils.getVersionName(this))));

		TextView aboutFilingNumberTv = (TextView) findViewById(com.zaltatro.android.child.R.id.el3);
		aboutFilingNumberTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					DataCollector.getInstance().onClick(arg0);
				} catch (Throwable t) {
				}
				if (KGLog.DEBUG) {
					KGLog.debug("dev_debug_1012", "mAboutFilingNumberTv onClick");
				}
				openCopyrightPage("https://beian.miit.gov.cn/",
						"ICP/IP地址/域名信息备案管理系统");
			}
		});

		gestureOverlay = (GestureOverlayView) findViewById(com.zaltatro.android.child.R.id.a1);
		gestureOverlay.setGestureVisible(false); // 设置用户绘制手势时没有轨迹显示
		// The swipe-back layout ignores the overlay, so drawing a gesture does not start a swipe
		// back.
		getSwipeBackLayout().addIgnoredView(gestureOverlay);
		gestureOverlay.addOnGesturePerformedListener(new GestureOverlayView.OnGesturePerformedListener() {
			@Override
			public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
				// 返回用户绘制的手势
				AboutFragment.this.gesture = gesture;
				// The gesture itself travels through the field; the message only wakes
				// gestureHandler on its looper.
				gestureHandler.sendEmptyMessage(2);
			}
		});

		// This listener shows the overlay only while the scroll view sits at its top.
		scrollView.setOnTouchListener(new ScrollTouchListener());
	}

	protected void openCopyrightPage(String url, String title) {
		Intent intent = new Intent(this, AbsCopyrightFragment.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	private void openDebug(){
		// The message can arrive after the screen starts finishing; in that case no debug screen
		// is started.
		if(!isFinishing())
			startActivity(new Intent(this, DebugActivity.class));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the desk lyric only when it is enabled; onResume hides it in every case.
		if (PlayerConfig.getInstance().isDeskLyricEnabled()) {
			PlaybackServiceUtil.hideDeskLyric();
			if (KGLog.DEBUG)
				KGLog.debug("dev-desklyric", "AboutFragment onDestroy hideDeskLyric");
		}
		getActivity().dismissProgressDialog();
        // Drops pending messages so neither handler runs against a destroyed screen.
        debugHandler.removeCallbacksAndMessages(null);
        gestureHandler.removeCallbacksAndMessages(null);
		// Undoes the addIgnoredView call made in onCreate.
		getSwipeBackLayout().removeIgnoredView(gestureOverlay);
	}

	@Override
	public void onResume() {
		PlaybackServiceUtil.hideDeskLyric();
		if (KGLog.DEBUG)
			KGLog.debug("dev-desklyric", "AboutFragment onResume hideDeskLyric");
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Activity.startActivity goes through this method, so a launch from this screen that
        // throws shows a toast instead of crashing.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            showToast("本功能暂时不能使用哦");
        }
    }

    public void openMarket() {
		Uri uri = Uri.parse("market://details?id=com.zaltatro.android");
		Intent intent = new Intent("android.intent.action.VIEW", uri);

		try {
			// Asks the package manager which activities can open the market link. When none match,
			// a toast is shown and the browser opens the configured download URL.
			List<ResolveInfo> rList = InstalledAppListMonitor.queryIntentActivities(getPackageManager(), intent, PackageManager.MATCH_DEFAULT_ONLY);

			if ((rList != null) && (rList.size() > 0)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				ToastUtil.makeText(
						getApplicationContext(),
						"您手机没有安装应用市场，正在为你跳转到浏览器下载",
						Toast.LENGTH_SHORT).show();

				Uri content_url = Uri.parse(ConfigManager.getInstance().getString(AppConfigKeys.DOWNLOAD_URL));

				Intent intentBrowser = new Intent("android.intent.action.VIEW",
						content_url);
				startActivity(intentBrowser);
			}
		} catch (ActivityNotFoundException e) {
		}
	}

	public void checkUpdate() {
		// The click is traced before any checks, so blocked or ignored taps are counted too.
		BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(), EasyTraceIds.CHECK_UPDATE_CLICK));
		// The block dialog is considered only when the network is available; offline taps go
		// straight on to the progress dialog.
		if (NetworkUtils.isNetworkAvailable(this)) {
			if(DisplayUtils.shouldBlockUpdateCheck(this)) {
				DisplayUtils.showUpdateBlockedDialog(getActivity());
				return ;
			}
		}
		if (KGLog.DEBUG)
			KGLog.debug("Setting", "" + System.currentTimeMillis());

		getActivity().showProgressDialog(ProgressDialogHelper.getTag(this), 116,
				true, "请稍候，正在检查升级...");

		lastClickTime = System.currentTimeMillis();
		synchronized (updateLock) {
			if (KGLog.DEBUG)
				KGLog.info("dev_about", "timestamp: "
						+ (lastClickTime - lastUpdateTime));
			// A new check needs no check running and more than 100 ms since the last start.
			// Example: last start at 5000 and a tap at 5080 gives 80, so it is ignored; a tap at
			// 5150 gives 150 and starts a check.
			if (!updateInProgress && lastClickTime - lastUpdateTime > 100) {
				updateInProgress = true;
				lastUpdateTime = lastClickTime;
				UpdateChecker checker = new UpdateChecker(getActivity(),
						updateCallback);
				checker.check();
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed so that no menu opens on this screen.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private class URLSpanNoUnderline extends URLSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}

		protected URLSpanNoUnderline() {
			super((String) null);
		}
	}

	private View.OnClickListener linkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				DataCollector.getInstance().onClick(v);
			} catch (Throwable t) {
			}
			int textId;
			String url;
			// Only the four agreement views may use this listener; any other id throws
			// IllegalArgumentException.
			int id = v.getId();
			if (id == com.zaltatro.android.child.R.id.b0b) {
				textId = R.string.kg_about_user_agreement;
				url = "https://activity.music.example/privacy/v-ce68ea9f/index.html";
			} else if (id == com.zaltatro.android.child.R.id.b0a) {
				textId = R.string.kg_about_privacy_policy;
				url = "https://activity.music.example/privacy/v-4c15b0c5/index.html";
			} else if (id == com.zaltatro.android.child.R.id.b0_) {
				textId = R.string.kg_about_copyright_guidelines;
				url = "https://activity.music.example/vo-activity/911f77a0-ef9b-11eb-aa03-b986e5e53a3b/index.html";
			} else if (id == com.zaltatro.android.child.R.id.b09) {
				textId = R.string.kg_about_community_agreement;
				url = "https://activity.music.example/privacy/v-aa9f5eca/index.html";
			} else {
				throw new IllegalArgumentException();
			}
			String title = getResources().getString(textId);
			// The title comes from the string resource matching the clicked link, and both title
			// and URL go to PrivacyUtil.
			PrivacyUtil.openPrivacyLink(AboutFragment.this, title, url);
		}
	};

	// 只有滚动到顶部时才显示手势层
	private class ScrollTouchListener implements View.OnTouchListener {
		/**
		 * Always returns false, so the scroll view still scrolls. On a move, a scrollY of 0 shows
		 * the overlay, and a scrollY of 40 hides it if it was visible.
		 */
		public boolean handleScroll(View view, MotionEvent event){
			int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					return false;
				case MotionEvent.ACTION_MOVE:
					if (view.getScrollY() == 0) {
						gestureOverlay.setVisibility(View.VISIBLE);
					} else if (gestureOverlay.getVisibility() == View.VISIBLE) {
						gestureOverlay.setVisibility(View.GONE);
					}
					return false;
				default:
					return false;
			}
		}


		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			try {
				// Failures in the data collector are swallowed so they never stop scroll handling.
				DataCollector.getInstance().onTouch(view, motionEvent);
			} catch (Throwable t) {
			}

			return this.handleScroll(view, motionEvent);
		}
	}
}
