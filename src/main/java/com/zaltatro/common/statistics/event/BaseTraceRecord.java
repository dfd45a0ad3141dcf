/*
 * Builds a statistics record as an ordered key-value list and turns it into a serialized line.
 * Subclasses add their event fields in assembleKeyValueList, and buildEnviromentList then appends
 * device, app and network fields. recordLine does this build only while the list is still empty.
 * After building, it queues a copy of the list, to the task scheduler in the foreground process or
 * to the service manager otherwise. Channel ID and git version are cached in statics shared by
 * every record.
 */
package com.zaltatro.common.statistics.event;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.statistics.trace.KeyValueList;
import com.zaltatro.common.statistics.trace.TraceSerializer;
import com.zaltatro.common.statistics.easytrace.KeyValue;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.service.ServiceManager;
import com.zaltatro.framework.tasksys.TaskScheduler;
import com.zaltatro.framework.tasksys.task.ListTask;

import java.util.ArrayList;

/**
 * 统计记录
 *
 */
public abstract class BaseTraceRecord {
	
	public static int sSequence = 0;

    /**
     * Set through setSyncTrace or toggleSyncTrace and exposed by isSync. Nothing in this class
     * acts on it.
     */
    private boolean mSync = false;
    protected boolean isPostpone;
    protected Context mContext;
    protected KeyValueList mKeyValueList;
    protected KeyValue mLLCKeyValue;
    
    /**
     * Filled lazily by the first buildEnviromentList call. An empty string means not loaded yet,
     * so a lookup that returned empty is tried again for the next record.
     */
    private static String sChannelID = "";
	private static String sGitVersion = "";
	
	protected static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    boolean isSentToBI = false;

    public BaseTraceRecord(Context context) {
        mContext = context;
        mKeyValueList = new KeyValueList();
    }

    public void setSyncTrace() {
        mSync = true;
    }

    public void toggleSyncTrace(boolean isSync) {
        mSync = isSync;
    }

    public boolean isSync() {
        return mSync;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public BaseTraceRecord setPostpone() {
        isPostpone = true;
        return this;
    }

    public String recordLine() {
    	if(KGLog.DEBUG){
    	    KGLog.debug("PanBC-trace", "mKeyValueList empty:" + mKeyValueList.isEmpty());
    	}
        // The list is empty only before the first build, because buildEnviromentList always adds
        // entries. Later calls skip building and queuing and only re-serialize. If
        // preBuildKeyValueList already added entries, this branch is skipped, so no environment
        // fields are added and nothing is queued.
        if(mKeyValueList.isEmpty()){
        	assembleKeyValueList();
        	buildEnviromentList();
        	
			// ArrayList.clone copies the list but not its entries, so later additions to
			// mKeyValueList do not reach the queued copy. The cast requires getList to return an
			// ArrayList.
			ArrayList clonedAList = (ArrayList)((ArrayList) mKeyValueList.getList()).clone();
        	int scope = 1;
        	// The same scope value goes to both paths. Only the hand-off target depends on which
        	// process runs this.
        	if (KGCommonApplication.isForeProcess()) {
        		TaskScheduler.getInstance().addTask(scope, new ListTask(clonedAList));
        	} else {
				ServiceManager.getInstance().addTraces(scope, clonedAList);
        	}
        }
        return TraceSerializer.serialize(mKeyValueList);
    }

    public KeyValueList getmKeyValueList() {
		return mKeyValueList;
	}

    public Context getContext() {
        return mContext;
    }

    /**
     * Runs only the subclass fields, without environment fields or queuing, so that a later
     * recordLine finds the list non-empty.
     */
    public void preBuildKeyValueList() {
        assembleKeyValueList();
    }

    protected boolean isCustomizeSk() {
        return false;
    }

    /**
     * Classifies the current skin path. An empty path, or one containing either default-skin
     * spelling, gives "默认". A "custom/" prefix gives "自定义". Anything else gives "下载". An
     * OutOfMemoryError while reading the path is logged and leaves path null, which counts as the
     * default.
     */
    private String skin() {
        String path = null;
        try {
            path = SkinConfig.getSkinPath();
        } catch (OutOfMemoryError e) {
            KGLog.printException(e);
        }
        if (TextUtils.isEmpty(path) || path.contains("default_skin") || path.contains("defalut_skin")) {
            return "默认";
        } else if (path.startsWith("custom/")) {
            return "自定义";
        } else {
            return "下载";
        }
    }

    protected abstract void assembleKeyValueList();
    
    /**
     * Appended after the subclass fields, so event fields come first in the serialized line.
     */
    protected void buildEnviromentList() {
    	if(TextUtils.isEmpty(sChannelID)){
			sChannelID = DisplayUtils.getChannelId(mContext);
		}
		
		if(TextUtils.isEmpty(sGitVersion)){
			sGitVersion = DeviceInfoHelper.getGitVersion();
		}
		
		// Unlike the channel ID and git version, the IP is read fresh for every record.
		String mIP = NetworkUtils.getIp();
		
		mKeyValueList.add("uuid", SettingsManager.getInstance().getUuid());
		mKeyValueList.add("sys", DisplayUtils.getSystemVersion());
		mKeyValueList.add("mod", DisplayUtils.getModel());
		mKeyValueList.add("channelid",sChannelID);
		mKeyValueList.add("ip",mIP);
		mKeyValueList.add("net",transNetType(DisplayUtils.getNetworkType(mContext)));
		mKeyValueList.add("ver",DisplayUtils.getVersionName(mContext));
		mKeyValueList.add("gitversion", sGitVersion);
		// Wall-clock milliseconds at build time, which is the time of the first recordLine call
		// and not necessarily when the event happened.
		mKeyValueList.add("time", System.currentTimeMillis());
		mKeyValueList.add("userid",EnvironmentHelper.getUserId());
		mKeyValueList.add("mid", NumberFormatUtils.toMidString(DisplayUtils.getRawMid(mContext)));

		//net -1 unknown 0 noconnect 1 wifi 2 2g/3g 4 4G
    }
    
    /**
     * Maps a network label to a code. For example, "3G" gives 2 and "4G" gives 4. "2G" and "3G"
     * share code 2, and no label gives 3. Any other label, including null, keeps -1.
     */
    private int transNetType(String type){
    	int netType = -1;
    	
    	if("unknown".equals(type))
    		netType = -1;
    	else if ("nonetwork".equals(type))
    		netType = 0;
    	else if("wifi".equals(type))
    		netType = 1;
    	else if("2G".equals(type))
    		netType = 2;
    	else if("3G".equals(type))
    		netType = 2;
    	else if("4G".equals(type))
    		netType = 4;
    	
    	return netType;
    }

}
