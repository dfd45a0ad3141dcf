/*
 * Pairs a parsed CommentListResponse with the ApmTraceData recorded for it; each is set separately
 * and stays null until its setter runs.
 */
package com.zaltatro.android.app.common.comment.entity;

import com.zaltatro.common.apm.data.model.ApmTraceData;

public class CommentResponseHolder {
	private CommentListResponse response;
	private ApmTraceData trace;

	public CommentListResponse getResponse() {
		return response;
	}

	public void setResponse(CommentListResponse response) {
		this.response = response;
	}

	public ApmTraceData getTrace() {
		return trace;
	}

	public void setTrace(ApmTraceData trace) {
		this.trace = trace;
	}

}
