/*
 * Hosts two lyric-sharing tabs: a portrait fragment (tab 0) and a letter fragment (tab 1). The two
 * title buttons switch between them and the share button hands off to whichever is current.
 * onCreate loads the stored font, binds views, then reads arguments from the launch intent or
 * saved state to pick the first tab. If tab 1 is picked, it loads and blurs the singer picture on
 * an io thread and sets it as the background on the main thread. Font changes arrive as
 * FontChangeEvent through EventBus and reach both fragments through applyTypeface, and finish
 * reports which tab was open or whether sharing happened.
 */
package com.zaltatro.android.sharelyric;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zaltatro.android.app.player.domain.menu.font.event.FontChangeEvent;
import com.zaltatro.android.app.player.domain.menu.font.util.FontFileUtil;
import com.zaltatro.android.app.player.util.PlayerImageUtil;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.BlurUtil;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.FontSettingDao;
import com.zaltatro.framework.font.FontInfo;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ShareTraceTask;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareLyricActivity extends KGSwipeBackActivity {
	/**
	 * Posts the delayed max-line tip while the portrait tab opens; switching to tab 1 cancels it.
	 */
	private LineTipHandler messageHandler;
	private LinearLayout titleBar;
	private Button portraitButton;
	private Button letterButton;
	private View fragmentContainer;
	private FragmentManager fragmentManager;
	/**
	 * Starts at -1 so the first switchTab call always differs from it and builds a fragment.
	 */
	private int currentTab = -1;
	private Bundle arguments;
	public boolean shared = false;
	private ShareLyricPortraitFragment portraitFragment;
	private ShareLyricLetterFragment letterFragment;
	/**
	 * True when LyricLineUtil reports the lyrics go over its max line count with the current
	 * typeface; this prefers tab 1 and makes the portrait tab show a tip.
	 */
	private boolean hasLyrics = false;
	private Intent intent;
	/**
	 * Set when the caller asks to return to tab 0, so that one switch skips the max-line tip;
	 * switchTab clears it.
	 */
	boolean backToPortrait = false;
	public String shareText;
	public View backgroundView;
	public Bitmap backgroundBitmap = null;
	/**
	 * Static, so the last tab written by reportResult outlives this instance.
	 */
	public static int savedTab = -1 ;
	/**
	 * Chooses the result code in reportResult: 1 after a share click, otherwise 2.
	 */
	private boolean shareClicked = false;
	private String fontName;
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Collection failures are swallowed so the click is still handled.
			try {
				DataCollector.getInstance()
						.collectClick(v);

			} catch (Throwable e) {
			}
			handleClick(v);
		}

		private void handleClick(View v) {
			switch (v.getId()) {
			case R.id.k7:
				scrollToFinishActivity();
				break;
			case com.zaltatro.common.R.id.btn_share:
				// Blocks repeated taps on the share button for 1000 ms.
				DisplayUtils.preventDoubleClick(findViewById(com.zaltatro.common.R.id.btn_share),1000);
				shareClicked = true;
				shareLyric();
				break;
			case R.id.czd:
				switchTab(0);
				break;
			case R.id.c1l:
				switchTab(1);
				break;
			}
		}
	};
	private Bundle savedState;
	private Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the support library finds no saved fragments to restore;
		// the fragment fields are null in a new instance, and switchTab then adds the only
		// fragments in the container.
		clearSavedFragments(savedInstanceState);
		super.onCreate(savedInstanceState);

		// Non-null only on recreation; initFromIntent uses it to read arguments from saved state
		// instead of the intent.
		this.savedState = savedInstanceState;
		if (KGLog.isDebug()) {
			KGLog.d("ShareLyricActivity", "onCreate-->savedInstanceState="
					+ "," + savedInstanceState);
		}
		setContentView(R.layout.bsr);
		// Created before initFromIntent because switchTab(0) may post a message to it.
		messageHandler = new LineTipHandler(this);
		//从数据库获得设置好的字体
		loadFont();
		bindViews();
		// Runs after loadFont because the max-line check and the fragments both use the loaded
		// typeface.
		initFromIntent();
		// Registration makes onEventMainThread receive font changes; onDestroy undoes it.
		EventBus.getDefault().register(this);
	}

	private void clearSavedFragments(Bundle savedInstanceState) {
		try {
			if (savedInstanceState != null) {
				savedInstanceState.remove("android:support:fragments");
			}

		} catch (Exception e) {
			KGLog.e(e);
		}
	}
	
	/**
	 * Sets the global font id and fontName. It falls back to id -1 and the default-font label when
	 * nothing is selected, the id is -1, or the file is not downloaded. If the file fails to load,
	 * the id stays set but typeface stays null and the label falls back.
	 */
	private void loadFont() {
		FontInfo setInfo = FontSettingDao.getSelectedFont();
		if (setInfo != null && setInfo.getId() != -1) {
			if (FontFileUtil.isDownloaded(setInfo.getId())) {
				EnvironmentHelper.setFontId(setInfo.getId());
				String fileName = FontFileUtil
						.getFontPath(FontFileUtil.getFontFileName(setInfo
								.getId()));
				try {
					typeface = Typeface.createFromFile(fileName);
					fontName = setInfo.getName();
				} catch (Exception e) {
					KGLog.e(e);
					fontName = "默认字体";
				}
			} else {
				EnvironmentHelper.setFontId(-1);
				fontName = "默认字体";
			}
		} else {
			EnvironmentHelper.setFontId(-1);
			fontName = "默认字体";
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (KGLog.isDebug()) {
			KGLog.d("ShareLyricActivity", "-->,onSaveInstanceState");
		}
		try {
			// Saved under "mArguments" so initFromIntent can rebuild tabs from the same extras
			// after recreation.
			outState.putBundle("mArguments", arguments);
			super.onSaveInstanceState(outState);
		} catch (Exception e) {
			KGLog.e(e);
		}

	}

	private void bindViews() {
		backgroundView = findViewById(R.id.dg7);
		titleBar = (LinearLayout) findViewById(com.zaltatro.uilib.R.id.title);
		portraitButton = (Button) findViewById(R.id.czd);
		// Accessibility text is prefixed with a selected or not-selected label; portrait starts as
		// selected and switchTab swaps the prefixes.
		portraitButton
				.setContentDescription("已选中" + portraitButton.getText().toString());
		letterButton = (Button) findViewById(R.id.c1l);
		letterButton
				.setContentDescription("未选中" + letterButton.getText().toString());
		View fragmentContainerAll = findViewById(R.id.dgi);
		fragmentContainer = fragmentContainerAll
				.findViewById(R.id.dgf);
		DisplayUtils.fitStatusBar(findViewById(R.id.be),
				getActivity(),true);
		ImageButton backButton = (ImageButton) findViewById(R.id.k7);
		ImageButton shareButton = (ImageButton) findViewById(com.zaltatro.common.R.id.btn_share);
		portraitButton.setOnClickListener(clickListener);
		letterButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		backButton.setContentDescription("返回");
		shareButton.setOnClickListener(clickListener);
		shareButton.setContentDescription("分享");
		portraitButton.setText(com.zaltatro.common.R.string.share_lyric_portrait);
	}

	private void initFromIntent() {
		if (savedState == null) {
			intent = getIntent();
			arguments = intent.getExtras();
		} else {
			arguments = savedState.getBundle("mArguments");
		}
		fragmentManager = getSupportFragmentManager();
		// arguments must be non-null here; the lyrics array is only needed for the max-line check.
		String[] lyrics = arguments.getStringArray("lyrics");
		if (lyrics != null&&LyricLineUtil.isOverMaxLines(lyrics,getTypeface())) {
			hasLyrics = true;
		}
		// getInt gives 0 when the key is absent, so a launch without "back_from_tab" opens
		// portrait with backToPortrait true. Only an explicit -1 lets hasLyrics choose the tab: 1
		// if over max lines, else 0.
		int backTab = arguments.getInt("back_from_tab");
		if (backTab != -1) {
			if (backTab == 0) {
				backToPortrait = true;
			}
			switchTab(backTab);
		} else {
			if (hasLyrics) {
				switchTab(1);
			} else {
				switchTab(0);
			}
		}

	        // The singer picture is only used as a background when the letter tab is first shown
	        // here.
	        if (1 == currentTab) {
    		final String singerPicture = arguments.getString("SingerPicture");
    		// Load and blur the singer picture off the main thread, then apply it as background
    		Observable.just(singerPicture).subscribeOn(Schedulers.io()).map(new Func1<String,Bitmap>() {
				@Override
				public Bitmap call(String path) {
					Bitmap bitmap;
					// Uses the captured singerPicture, which equals the emitted path.
					if (TextUtils.isEmpty(singerPicture)) {
						bitmap = ShareLyricBackground.getDefault();
					} else {
						int[] screenSize = PlayerImageUtil.getScreenSize(KGCommonApplication.getContext());
						bitmap = PlayerImageUtil.loadBitmap(singerPicture, screenSize, false);
						if (BitmapUtil.isValid(bitmap) && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
							// Scales down by 8 before a radius-5 blur, for example 1080x1920
							// becomes 135x240, which keeps the blur cheap; invalid or zero-sized
							// images fall back to the default background.
							Bitmap blurredBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 8, bitmap.getHeight() / 8, true);
							bitmap = BlurUtil.blur(KGCommonApplication.getContext(), blurredBitmap, 5);
						} else {
							bitmap = ShareLyricBackground.getDefault();
						}
					}
					return bitmap;
				}
			}).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Bitmap, Bitmap>() {
				@Override
				public Bitmap call(Bitmap bitmap) {
					Drawable drawable = new BitmapDrawable(bitmap);
					applyBackground(drawable);
					return bitmap;
				}
			}).subscribe(new Action1<Bitmap>() {
				@Override
				public void call(Bitmap bitmap) {
					
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					throwable.printStackTrace();
				}
			});
	        }
	}
	public void applyBackground(Drawable drawable) {
		backgroundView.setBackgroundDrawable(drawable);
	}
	/**
	 * Colours both the title bar and the status-bar area view be.
	 */
	public void setTitleBackgroundColor(int color) {
		titleBar.setBackgroundColor(color);
		findViewById(R.id.be).setBackgroundColor(color);
	}

	/**
	 * Called from finish. With no share click, the current tab goes back as "back_from_tab" with
	 * code 2, so a caller passing it back reopens the same tab, and savedTab stores it too.
	 */
	private void reportResult() {
		if (shareClicked) {
			setResult(1);
		} else {
			Intent result = new Intent();
			if (KGLog.isDebug()) {
				KGLog.d("ShareLyricActivity", "setResult-->mCurrentTab=" +
						"," + currentTab);
			}
			result.putExtra("back_from_tab", savedTab = currentTab);
			setResult(2, result);
		}
	}

	/**
	 * Any tab other than 0 shares through the letter fragment; the trace records the current font
	 * name.
	 */
	private void shareLyric() {
		if (currentTab == 0) {
			
			BackgroundServiceUtil.trace(new ShareTraceTask(this, EasyTraceIds.SHARE_LYRIC_PORTRAIT).setSvar1(fontName));
			portraitFragment.share();
		} else {
			
			BackgroundServiceUtil.trace(new ShareTraceTask(this, EasyTraceIds.SHARE_LYRIC_LETTER).setSvar1(fontName));
			letterFragment.share();
		}
		shared = true;

	}

	/**
	 * Does nothing when index equals currentTab. The first visit to a tab adds its fragment to dgi
	 * and hides the other; later visits hide and show. In that case the other fragment must exist,
	 * which holds because currentTab is the other tab.
	 */
	private void switchTab(int index) {
		if (index != currentTab) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (index == 0) {
				// The tip fires 500 ms later; earlier pending tips are removed so only one shows,
				// and moving to tab 1 within that time cancels it.
				if (hasLyrics && !backToPortrait) {
					Message message = new Message();
					message.what = 0;
					messageHandler.removeMessages(0);
					messageHandler.sendMessageDelayed(message, 500);
				}
				if (backToPortrait) {
					backToPortrait = false;
				}
				portraitButton.setBackgroundResource(R.drawable.ajf);
				portraitButton.setTextColor(getResources().getColor(
						com.zaltatro.task.sdk.R.color.white));
				letterButton.setBackgroundResource(R.drawable.aji);
				letterButton.setTextColor(getResources().getColor(
						com.zaltatro.common.R.color.share_lyric_title_color));

				if (portraitFragment == null) {
					portraitFragment = new ShareLyricPortraitFragment();
					portraitFragment.setArguments(arguments);
					if (letterFragment != null) {
						fragmentTransaction.hide(letterFragment);
					}
					// commitAllowingStateLoss lets a switch go through even after state has been
					// saved.
					fragmentTransaction.add(R.id.dgi, portraitFragment)
							.commitAllowingStateLoss();
				} else {
					fragmentTransaction.hide(letterFragment)
							.show(portraitFragment).commitAllowingStateLoss();
				}
				// The portrait fragment keeps its swipe-ignore views registered only while it is
				// the visible tab; the tab 1 branch removes them.
				portraitFragment.addSwipeIgnoreViews();
				portraitFragment.setUserVisibleHint(true);
				if (letterFragment != null) {
					letterFragment.setUserVisibleHint(false);
				}
				portraitButton
						.setContentDescription("已选中" + portraitButton.getText().toString());
				letterButton
						.setContentDescription("未选中" + letterButton.getText().toString());
				// The false flag is used here; applyTypeface passes true only for a live font
				// change while portrait is current.
				portraitFragment.refreshFontView(typeface,false);
				currentTab = 0;

			} else if (1 == index) {
				messageHandler.removeMessages(0);
				letterButton.setBackgroundResource(R.drawable.ajh);
				letterButton.setTextColor(getResources().getColor(
						com.zaltatro.task.sdk.R.color.white));
				portraitButton.setBackgroundResource(R.drawable.ajg);
				portraitButton.setTextColor(getResources().getColor(
						com.zaltatro.common.R.color.share_lyric_title_color));

				if (letterFragment == null) {
					letterFragment = new ShareLyricLetterFragment();
					letterFragment.setArguments(arguments);
					if (portraitFragment != null) {
						fragmentTransaction.hide(portraitFragment);
					}

					fragmentTransaction.add(R.id.dgi, letterFragment)
							.commitAllowingStateLoss();
				} else {
					fragmentTransaction.hide(portraitFragment)
							.show(letterFragment).commitAllowingStateLoss();
				}
				if (portraitFragment != null) {
					portraitFragment.removeSwipeIgnoreViews();
					portraitFragment.setUserVisibleHint(false);
				}
				letterFragment.setUserVisibleHint(true);
				portraitButton
						.setContentDescription("未选中" + portraitButton.getText().toString());
				letterButton
						.setContentDescription("已选中" + letterButton.getText().toString());
				letterFragment.refreshFontView(typeface);
				currentTab = 1;
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with no key repeat, starts the swipe-out finish and is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			scrollToFinishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (KGLog.isDebug()) {
			KGLog.d("ShareLyricActivity", "dispatchTouchEvent-->ev.getAction()"
					+ "=" + ev.getAction() + "\tev.getY()" + ev.getY()
					+ "\tev.getX()=" + ev.getX());
		}

		// A down in tab 0 on the title bar or the portrait lyric area removes the ignore views so
		// swipe-back can handle this gesture; touchStarted remembers that for the matching up.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchStarted = false;
			if (currentTab == 0) {
				if (ev.getY() <= titleBar.getY() + titleBar.getHeight() || portraitFragment.isTouchInLyricArea((int) ev.getX(), (int)ev.getY())) {
					portraitFragment.removeSwipeIgnoreViews();
					touchStarted = true;
				}
			}
		}
		// On that gesture's up, ignore views go back and the swipe layout is reset.
		if (MotionEvent.ACTION_UP == ev.getAction() && currentTab == 0 && touchStarted) {
			portraitFragment.addSwipeIgnoreViews();
			getSwipeBackLayout().reset();
			touchStarted = false;
		}
		return super.dispatchTouchEvent(ev);

	}

	/**
	 * Set only between a qualifying down and its up in tab 0.
	 */
	boolean touchStarted;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (KGLog.isDebug()) {
			KGLog.d("ShareLyricActivity", "onTouchEvent-->ev.getAction()="
					+ event.getAction() + "\tev.getY()" + event.getY()
					+ "\tev.getX()=" + event.getX());
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void finish() {
		// The result must be set before super.finish for the caller to receive it.
		reportResult();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void removeIgnoreView(View removeIgnoreView) {
		getSwipeBackLayout().removeIgnoreView(removeIgnoreView);
	}

	public void addIgnoreView(View addIgnoreView) {
		getSwipeBackLayout().addIgnoreView(addIgnoreView);
	}
	public Typeface getTypeface() {
		return typeface;
	}

	/**
	 * Type 1 resets to the default font and type 2 loads the file at the event's path; a load
	 * failure shows a toast and falls back to the default. Other types are ignored.
	 */
	public void onEventMainThread(FontChangeEvent event) {
		switch (event.getType()) {
		case 1:
			typeface = null;
			fontName = "默认字体";
			applyTypeface(null);
			break;
		case 2:
			try {
				typeface = Typeface.createFromFile(event.getFilePath());
				fontName = event.getFontName();
				applyTypeface(typeface);
			} catch (Exception e) {
				e.printStackTrace();
				KGLog.e(e);
				ToastUtils.show(getApplicationContext(), "字体加载失败，请尝试其他字体");
				typeface = null;
				fontName = "默认字体";
				applyTypeface(null);
			}
			break;
		default:
			break;

		}
	}
	/* 改变字体 */
	public void applyTypeface(Typeface typeface) {
		// The parameter shadows the field, so callers decide what is applied; the portrait
		// fragment gets true only when it is the current tab.
		if (portraitFragment != null) {
			if (currentTab == 0) {
				portraitFragment.refreshFontView(typeface, true);
			} else {
				portraitFragment.refreshFontView(typeface, false);
			}				
		}
		if (letterFragment != null) {
			letterFragment.refreshFontView(typeface);
		}
	}

	/**
	 * Holds the activity weakly so a pending delayed tip does not keep it alive; messages arriving
	 * after collection are dropped.
	 */
	private static class LineTipHandler extends MainThreadHandler {
		private WeakReference<ShareLyricActivity> activityRef;

		public LineTipHandler(ShareLyricActivity activity) {
			activityRef = new WeakReference<ShareLyricActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final ShareLyricActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				// What 0 is the max-line tip posted by switchTab.
				case 0:
					ToastUtils.show(KGCommonApplication.getContext(),
							activity.getString(com.zaltatro.common.R.string.share_lyric_max_line_tip));
					break;

				default:
					break;
				}
			}
		}
	}

}
