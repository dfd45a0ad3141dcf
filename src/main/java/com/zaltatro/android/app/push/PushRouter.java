/*
 * Turns an incoming push intent into a page id and a parameter string, then starts a screen with
 * the push-open action, passing both as the "pageId" and "params" extras. handlePushIntent calls
 * parsePushData first. It then sends an explicit MediaActivity intent when a package with a
 * hard-coded name is installed, and otherwise an implicit intent through openMainActivity. A
 * single shared instance is reached through getInstance.
 */
package com.zaltatro.android.app.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.LogUtil;

public class PushRouter {

	public static PushRouter getInstance() {
		return PushRouterHolder.instance;
	}

	/**
	 * The JVM initializes this holder class only on the first getInstance call, so the instance is
	 * created lazily and without explicit locking.
	 */
	private static class PushRouterHolder {
		private static final PushRouter instance = new PushRouter();
	}

	public void handlePushIntent(Intent intent, Context context) {
		Pair<Integer, String> data = parsePushData(intent);
		KGCommonApplication.setHasBasicPermission(true);
		if (DisplayUtils.isAppInstalled(context, "com.zaltatro.android.child")) {
			LogUtil.log("young-push", "onNewIntent");
			Intent openIntent = new Intent(context, MediaActivity.class);
			openIntent.setAction("com.zaltatro.android.child.action.push.open");
			openIntent.putExtra("pageId", data.first);
			openIntent.putExtra("params", data.second);
			context.startActivity(openIntent);

		} else {
			LogUtil.log("young-push", "openApp");

			openMainActivity(context, data.first, data.second);
		}
	}

	public void openMainActivity(Context context, int pageId, String params) {
		Intent intent = new Intent();
		intent.setAction("com.zaltatro.android.child.action.push.open");
		// NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP closes activities
		// above an existing instance of the target instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("pageId", pageId);
		intent.putExtra("params", params);
		context.startActivity(intent);
	}

	private Pair<Integer, String> parsePushData(Intent intent) {
		int pageId = -1;
		String data = null;
		try {
			Uri uri = intent.getData();

			if (uri == null) {
				LogUtil.log("Young-push", "getData from extra");
				data = intent.getStringExtra("data");

			} else {
				LogUtil.log("Young-push", "getData from uri");

				data = uri.getQueryParameter("data");

			}

			// Falls back to the extras bundle when neither the URI query nor the string extra gave
			// a non-empty value.
			if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
				data = intent.getExtras().getString("data");
			}

			LogUtil.log("Young-push", "push Params: " + data);

			Pair<Integer, String> pair = new Pair<>(0, data);
			pageId = pair.first;
			data = pair.second;

		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return new Pair<>(pageId, data);
	}
}
