/*
 * Builds the playback-traffic statistics event. The constructor tags it with the PLAYBACK_TRAFFIC
 * trace id, and chainable setters fill the inherited string fields. withSizeInKb and withPartInfo
 * both write the same four int slots and a mode marker in abs svar3, so whichever of them is
 * called last wins. toString prints the svar and ivar fields in a fixed order.
 */
package com.zaltatro.common.filemanager.p2pstat;

import android.content.Context;

import com.zaltatro.common.statistics.event.task.StatisticsEvent;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

public class PlaybackTrafficTask extends StatisticsEvent {

	public PlaybackTrafficTask(Context context) {
		super(context, EasyTraceIds.PLAYBACK_TRAFFIC);
	}
	
	public PlaybackTrafficTask withSizeInKb(long kb) {
		// Marker 1 tells readers that ivar1 to ivar4 hold a whole-size record; withPartInfo writes
		// 2 for a per-part record.
		setAbsSvar3(String.valueOf(1));
		// rounded up to whole KB
		long kbFloor = (kb + 1023) / 1024; 
		// The argument is divided by 1024 and rounded up, so 1500 gives (1500 + 1023) / 1024 = 2,
		// and 0 stays 0; the same value fills ivar1 and ivar4.
		setIvar1(String.valueOf(kbFloor));
		setIvarr2(String.valueOf(0));
		setIvar3(String.valueOf(0));
		setIvar4(String.valueOf(kbFloor));
		return this;
	}
	
	public PlaybackTrafficTask withPartInfo(int total, int p2pActual, int p2pExpected, int httpActual) {
		setAbsSvar3(String.valueOf(2));
		setIvar1(String.valueOf(total));
		setIvarr2(String.valueOf(p2pActual));
		setIvar3(String.valueOf(p2pExpected));
		setIvar4(String.valueOf(httpActual));
		return this;
	}
	
	public PlaybackTrafficTask withByteCount(long bytes) {
		setIvar5(String.valueOf(bytes));
		return this;
	}
	
	public PlaybackTrafficTask withStatusCodes(int p2pStatusCode, int backgroundP2pStatusCode) {
		setSvar1(String.valueOf(p2pStatusCode));
		setSvar2(String.valueOf(backgroundP2pStatusCode));
		return this;
	}
	
	public PlaybackTrafficTask withErrorCode(int errorCode) {
		setSvar4(String.valueOf(errorCode));
		return this;
	}
	
	@Override
	public String toString() {
		return "PlaybackTrafficTask: (" + svar1 + ", " + svar2 + ", " + svar3 + ") " +
				ivar1 + "/" + ivar2 + "/" + ivar3 + "/" + ivar4 + ", " + ivar5;
	}
}
