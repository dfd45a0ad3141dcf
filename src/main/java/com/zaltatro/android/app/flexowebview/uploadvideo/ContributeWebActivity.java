/*
 * Hosts a single ContributeKGFelxoWebFragment in the fragment container. It reuses a fragment
 * restored by the FragmentManager and otherwise creates one, using the intent extras as its
 * arguments. The activity registers itself with the fragment so the fragment can open its progress
 * dialog. It dismisses that dialog on pause and gives the fragment the first chance to handle
 * back.
 */
package com.zaltatro.android.app.flexowebview.uploadvideo;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.base.page.PageId;

/**
 * 上传视频页面
 */
@PageId(513202759)
public class ContributeWebActivity extends DelegateActivity {
	private ContributeKGFelxoWebFragment fragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b5t);
		setupFragment();
	}

	/**
	 * 创建并添加网页Fragment
	 */
	private void setupFragment() {
		// A restored fragment is reused; otherwise a new one is created.
		Fragment existing = getSupportFragmentManager()
				.findFragmentById(com.zaltatro.common.R.id.fragment_container);
		// A restored fragment keeps its arguments but not its host reference, so the activity
		// rebinds itself.
		if (existing instanceof ContributeKGFelxoWebFragment) {
			fragment = (ContributeKGFelxoWebFragment) existing;
			fragment.setHostActivity(this);
			fragment.setInvokeFragmentFirstStartBySelf();
			if (getIntent().getExtras() != null) {
				applyWindowFlags(true);
			}
			return;
		}
		fragment = new ContributeKGFelxoWebFragment();
		fragment.setHostActivity(this);
		fragment.setInvokeFragmentFirstStartBySelf();
		// Extras become the arguments with two extra flags set; without extras the fragment gets
		// no arguments at all.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			/** web_activity携带标记 */
			bundle.putBoolean("web_activity", true);
			bundle.putBoolean("felxo_fragment_has_menu", false);
			fragment.setArguments(bundle);
			applyWindowFlags(true);
		}
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.add(com.zaltatro.common.R.id.fragment_container,
				fragment, null);
		// commitAllowingStateLoss lets the add go through even after instance state was saved, at
		// the cost of the add being lost if that state is restored.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 沉浸式处理
	 *
	 * @param isFullScreen 非全屏时导航栏也设为半透明
	 */
	public void applyWindowFlags(boolean isFullScreen) {
		// On API 19 and above the status bar becomes translucent, and the navigation bar too when
		// isFullScreen is false.
		if (Build.VERSION.SDK_INT >= 19) {//19安卓4.4开始才有沉浸式方案
			Window win = getWindow();
			win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (!isFullScreen) {
				win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			}
		} else {
			if (Build.VERSION.SDK_INT >= 21) {//21安卓5.0开始才有沉浸式方案
				Window win = getWindow();
				win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				View decorView = win.getDecorView();
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is closed on pause so it does not stay attached while the page is hidden.
		dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The fragment decides first; only when it returns false does the default back behaviour
		// finish the activity.
		if(!fragment.readPackageArgs()){
			super.onBackPressed();
		}
	}
	
}
