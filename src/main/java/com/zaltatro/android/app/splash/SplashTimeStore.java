/*
 * Keeps a running estimate of splash load time in the "setting.mini" shared preferences and uses
 * it to shorten a wait. recordLoadTime appends each sample to a '#'-joined list holding the latest
 * five, and stores their average under a separate key. remainingWait subtracts that stored value
 * from a total wait, so it reflects earlier recordLoadTime calls. A lazily created singleton owns
 * the preferences handle.
 */
package com.zaltatro.android.app.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashTimeStore {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private static volatile SplashTimeStore instance = null;
	private SharedPreferences prefs = null;

	private final String timeKey = "extra_time";
	private final String listKey = "extra_list";
	private final int maxListSize = 5;

	private SplashTimeStore() {
		prefs = KGCommonApplication.getContext().getSharedPreferences("setting.mini", Context.MODE_PRIVATE);
	}

	public static SplashTimeStore getInstance() {
		if (instance == null) {
			synchronized (SplashTimeStore.class) {
				if (instance == null) {
					instance = new SplashTimeStore();
				}
			}
		}
		return instance;
	}

	private void putLong(String key, long value) {
		if (prefs == null) return;
		SharedPreferences.Editor ed = prefs.edit();
		ed.putLong(key, value);
		ed.apply();
	}

	private long getLong(String key, long defValue) {
		return (prefs == null) ? defValue : prefs.getLong(key, defValue);
	}

	private void putStringList(String key, List<String> list) {
		if (prefs == null) return;
		// A null or empty list writes nothing, so the previously stored value stays in place.
		if (list == null || list.size() == 0) return;

		StringBuffer buffer = new StringBuffer();
		for (String s : list) {
			buffer.append(s).append("#");
		}
		// Drops the trailing separator, so [100, 200] is saved as "100#200".
		String value = buffer.substring(0, buffer.length() - 1);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString(key, value);
		ed.apply();
	}

	private List<String> getStringList(String key, List<String> defValue) {
		if (prefs == null) return defValue;
		String value = prefs.getString(key, null);
		if (!TextUtils.isEmpty(value)) {
			String[] split = value.split("#");
			if (split != null && split.length > 0) {
				List<String> list = new ArrayList<>();
				Collections.addAll(list, split);
				return list;
			}
		}
		return defValue;
	}

	public void recordLoadTime(long loadTime) {
		// Negative samples are counted as 0.
		long millis = Math.max(loadTime, 0);

		List<String> list = getStringList(listKey, null);

		long sum = 0;
		long avg = 0;
		if (list != null) {
			int count = 0;
			for (String s : list) {
				sum += Long.parseLong(s);
				count++;
			}
			// The average covers the stored samples plus the new one and is taken before trimming,
			// so it can span six values; stored "100#200" with a new 300 gives (300 + 300) / 3 =
			// 200.
			if (count > 0) {
				count++;
				avg = (sum + millis) / count;
			}
		} else {
			list = new ArrayList<>();
		}
		list.add(String.valueOf(millis));

		int listSize = list.size();
		// Only the newest five are kept: a six-item list is saved as subList(1, 6).
		putStringList(listKey, listSize > maxListSize ? list.subList(listSize - maxListSize, listSize) : list);
		// With no history, or an average of 0, the new sample itself is stored.
		putLong(timeKey, avg > 0 ? avg : millis);
	}

	/**
	 * @param waitTime 总等待时间
	 * @return 扣除已记录的平均耗时后剩余的等待时间，不小于0
	 */
	public long remainingWait(long waitTime) {
		long timeUsed = Math.max(getLong(timeKey, 0), 0);

		// For example, waitTime 3000 with a stored 1200 returns 1800, while a stored 5000 returns
		// 0.
		return Math.max(waitTime - timeUsed, 0);
	}
}
