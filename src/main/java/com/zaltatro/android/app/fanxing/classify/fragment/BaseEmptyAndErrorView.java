/*
 * Combines a content view and a load-failure view in one frame and decides which one is shown.
 * onFinishInflate looks up both children and wraps the failure view in a KtvCallback presenter,
 * which then handles the tip, the error text and the normal-state calls. showError uses its force
 * flag and the listNotEmpty flag set by the owner to either hide the tip and show the content, or
 * show the tip with a message and hide the content.
 */
package com.zaltatro.android.app.fanxing.classify.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.fanxing.widget.ErrorStateView;
import com.zaltatro.fanxing.widget.KtvCallback;

public class BaseEmptyAndErrorView extends FrameLayout implements  ErrorStateView{

	/**
	 * Created in onFinishInflate; before then, the ErrorStateView methods fall back to failView
	 * directly or do nothing.
	 */
	private KtvCallback presenter;
	private KGLoadFailureCommonView1 failView;
	private View contentView;
	/**
	 * Set by the owner before it calls showError, which reads it.
	 */
	private boolean listNotEmpty;

	
	public BaseEmptyAndErrorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public BaseEmptyAndErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = findViewById(R.id.fur);
		failView = (KGLoadFailureCommonView1) findViewById(com.zaltatro.common.R.id.fx_load_fail_view);
		presenter = new KtvCallback(failView);
	}
	
	
	
	public void showError(boolean force, String errorMsg) {
		int drawableRes = com.zaltatro.common.R.drawable.fx_live_no_network;
		// Either a forced call or a list that already has rows hides the tip and keeps the content
		// view visible.
		if (force || listNotEmpty){
			hideErrorTip();
			if (contentView != null) contentView.setVisibility(View.VISIBLE);
		}else{
			String text;
			// A non-empty errorMsg always wins; otherwise the text depends on whether the network
			// is available.
			if (!DisplayUtil.isNetworkAvailable(getContext())){
				text = "无法连接网络，轻触屏幕重试";
			}else{
				text = "加载失败，轻触屏幕重试";
			}
			if (!TextUtils.isEmpty(errorMsg)){
				text = errorMsg;
			}
			showErrorTip(drawableRes, text);
			if (contentView != null) contentView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initErrorView(boolean noException, boolean isEmpty, AbsFrameworkFragment exceptionDelegate) {
		if (presenter != null)
			presenter.initErrorView(noException, isEmpty, exceptionDelegate);
	}

	@Override
	public void showErrorTip(int drawableResId, String text) {
		if (presenter != null)
			presenter.showErrorTip(drawableResId, text);
		else if (failView != null)
			failView.showLoadFail();
	}

	@Override
	public void hideErrorTip() {
		if (presenter != null)
			presenter.hideErrorTip();
		else {
			if (failView != null) failView.hideLoadFail();
			if (contentView != null) contentView.setVisibility(View.GONE);
		}
	}

	@Override
	public void restoreNormalState() {
		if (presenter != null) presenter.restoreNormalState();
	}

	public void setErrorText(String text) {
		if (presenter != null) presenter.setErrorText(text);
	}

	public void setListNotEmpty(boolean listNotEmpty) {
		this.listNotEmpty = listNotEmpty;
	}
	
	
	
	
}
