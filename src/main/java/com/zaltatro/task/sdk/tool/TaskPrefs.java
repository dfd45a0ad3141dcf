/*
 * Singleton store on the "setting" preference file that keeps invited user IDs as one
 * comma-separated string. getInstance must run before the inherited static helpers are used, since
 * constructing the instance is what opens that file.
 */
package com.zaltatro.task.sdk.tool;

import android.text.TextUtils;

public class TaskPrefs extends AbstractSharedPreference {
	private static final String PREFERENCES_NAME_SETTING = "setting";
	/**
	 * 命名存储类
	 */
	public interface Keys {
		String KEY_TASK_INVITE_USERIDS= "KEY_TASK_INVITE_USERIDS" ;//邀请用户ID集合
 	}


	public static TaskPrefs mTaskPrefs;
	public synchronized static  TaskPrefs getInstance() {
		if (mTaskPrefs == null) {
			mTaskPrefs = new TaskPrefs(PREFERENCES_NAME_SETTING);
		}
		return mTaskPrefs;
	}
	
	protected TaskPrefs(String name) {
		super(name);
	}
	
	public void putInviteUserId(long value) {
		 // Non-positive IDs are ignored, and so are IDs that are already stored.
		 if (value <= 0) {
			 return;
		 }
		String userIds = getString(Keys.KEY_TASK_INVITE_USERIDS, "");
		if (!TextUtils.isEmpty(userIds) ) {
			if (hasInviteUserId(value)) {
				return;
			}
			String[] IdList  = userIds.split(",");
			// Once the string holds more than 100 IDs, the list restarts with only the new ID.
			// With 100 stored, the next ID is appended to make 101, and the ID after that replaces
			// all 101.
			if (IdList.length>100) {
				userIds = String.valueOf(value);
			} else {
				userIds += "," + value;
			}
		} else {
			userIds = String.valueOf(value);
		}
		 putString(Keys.KEY_TASK_INVITE_USERIDS, userIds);
	 }
	
	 public boolean hasInviteUserId(long value) {
		 boolean ishas = false;
		if (value <= 0) {
			return false;
		}
		String userIds = getString(Keys.KEY_TASK_INVITE_USERIDS, "");
		if (!TextUtils.isEmpty(userIds)) {
			// Wrapping the string in commas makes only whole IDs match, so 12 is not found inside
			// ",123,".
			userIds = "," + userIds + ",";
			if (userIds.contains("," + value + ",")) {
				// 去重
				ishas = true;
			}
		}
		return ishas;
	}
	
}
