/*
 * A lazily created singleton, held by a nested holder class, that answers a request for a
 * discontinued feature by passing a fixed notice string to the callback.
 */
package com.zaltatro.offline;

import android.app.Activity;

public class OfflineFeatureNotifier
{
	public static interface Callback
	{
		public abstract void onResult(String s);
	}
	
	private static final class InstanceHolder
	{
		private static final OfflineFeatureNotifier INSTANCE = new OfflineFeatureNotifier();
	}
	  
	public static OfflineFeatureNotifier getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	/**
	 * 功能下线
	 */
	public void notifyOffline(Activity activity, Callback callback) {
		// When the callback is null, nothing happens.
		if(callback != null) {
			callback.onResult("功能下线，暂不支持");
		}
	}
}
