/*
 * Callback interface that receives error analysis reports as one JSON string.
 */
package com.zaltatro.svplayer.api;

public interface IERMReportListener {
	/**
	 * ERM错误分析上报接口
	 * 
	 * */
	public void report(String errorJsonString);
}
