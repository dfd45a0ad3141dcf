/*
 * Opens the voice diary from a home-screen shortcut. When KGSystemUtil reports MediaActivity
 * alive, it forwards there with the toViceDiary extra; otherwise it starts SplashActivity flagged
 * as a shortcut boot, with the same extra. In both cases this activity finishes at once and shows
 * nothing itself.
 */
package com.zaltatro.android.child;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.common.utils.KGSystemUtil;

public class ChildVoiceDiaryEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!redirectToMediaIfAlive()) {
			launchSplash(this);
			finish();
		}
    }
	
	/**
	 * Any failure to start the splash screen is swallowed, so onCreate still reaches finish.
	 */
	public void launchSplash(Context context) {  
	    try {
	    	Intent intent = new Intent(context,SplashActivity.class);
	    	intent.setAction("android.intent.action.MAIN");
	    	intent.putExtra("BOOT_BY_SHORTCUT", true);
	    	intent.putExtra("toViceDiary",true);
	    	context.startActivity(intent);
	    } catch (Exception e) {
	    }   
	}
	
	private boolean redirectToMediaIfAlive() {
		boolean isActivityAlive = KGSystemUtil.isMediaActivityAlive();
		if (isActivityAlive) {
			Intent intent = new Intent(this, MediaActivity.class);
			intent.putExtra("toViceDiary", true);
			startActivity(intent);
			finish();
		}
		return isActivityAlive;
	}
}
