/*
 * Process-wide singleton that holds a weak reference to one activity and a list of listeners, and
 * passes onResumeFromBackground and onStopFromForeground calls on to every registered listener.
 * clear and destroy drop both. After clear on a live instance the listener list is null, so adding
 * and notifying do nothing until destroy and a fresh getInstance build a new helper.
 */
package com.zaltatro.android.app;

import android.app.Activity;

import com.zaltatro.common.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ForegroundHelper {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance.
	 */
	private static volatile ForegroundHelper instance;

	private WeakReference<Activity> activityRef;
	
	private List<ForegroundListener> listeners = new ArrayList<ForegroundHelper.ForegroundListener>();

	public interface ForegroundListener {
		void onResume();
		void onStop();
	}

	private ForegroundHelper() {

	}

	public static ForegroundHelper getInstance() {
		if (instance == null) {
			synchronized (ForegroundHelper.class) {
				if (instance == null) {
					instance = new ForegroundHelper();
				}
			}
		}
		return instance;
	}

	public void setActivity(Activity activity) {
		if (null != activityRef) {
			activityRef.clear();
			activityRef = null;
		}
		// Weak, so the helper never keeps a finished activity alive; getActivity can return null
		// once the activity is collected.
		activityRef = new WeakReference<Activity>(activity);
	}

	public Activity getActivity() {
		if (activityRef != null) {
			return activityRef.get();
		}
		return null;
	}

	/**
	 * After this, the next getInstance call creates a new helper with an empty listener list.
	 */
	public static void destroy() {
		if (instance != null) {
			instance.clear();
		}
		instance = null;
	}

	public void clear() {
		if (null != activityRef) {
			activityRef.clear();
			activityRef = null;
		}
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
	}
	
	public void onResumeFromBackground() {
		if (LogUtil.DEBUG) {
			LogUtil.info("ForegroundHelper", "resumeFromBackground");
		}
		if (listeners != null) {
			for (ForegroundListener listener : listeners) {
				if (listener != null) {
					listener.onResume();
				}
			}
		}
	}
	
	public void onStopFromForeground() {
		if (LogUtil.DEBUG) {
			LogUtil.info("ForegroundHelper", "stopFromForeground");
		}
		if (listeners != null) {
			for (ForegroundListener listener : listeners) {
				if (listener != null) {
					listener.onStop();
				}
			}
		}
	}

	public void addListener(ForegroundListener listener) {
		if (listeners != null) {
			// Duplicates, judged by equals, are ignored, so a listener added twice is notified
			// once and removed by one call.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeListener(ForegroundListener listener) {
		if (listeners != null) {
			if (listeners.contains(listener)) {
				listeners.remove(listener);
			}
		}
	}
}
