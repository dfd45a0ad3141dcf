/*
 * Web fragment for the contribution page: it keeps the host activity's progress dialog up while
 * the page loads and closes the activity if loading fails. onViewCreated reads the
 * normal_no_border_page flag, restyles the layout, installs a WebLoadListener and opens the host
 * dialog. Starting to load the target URL arms a 10-second main-thread timeout; the timeout and
 * load errors both reach showRefreshBar, which toasts and finishes the activity. Page JavaScript
 * drives the rest through command 230 in superCalled. That command sets webReady, which decides
 * whether dismissing the dialog finishes the activity and whether showWebView may reveal the web
 * view.
 */
package com.zaltatro.android.app.flexowebview.uploadvideo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.flexowebview.WebLoadListener;
import com.zaltatro.android.app.flexowebview.sensor.SensorOperater;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.musicfees.feesmgr.timing.TimeRecorder;

import org.json.JSONObject;

@PageId(625312819)
public class ContributeKGFelxoWebFragment extends KGFelxoWebFragment {
	final String logTag = "FeeInterceptWebFragment";
	private ContributeWebActivity hostActivity;
	private Handler timerHandler;
	private boolean destroyed = false;
    private View loadingView = null;
	private View refreshView = null;
	private boolean webReady = false;
	private boolean normalNoBorder = false;
    /**
     * If the dialog is dismissed before the page has reported ready, the activity finishes instead
     * of showing a half-loaded page.
     */
    private ProgressDismissListener.Callback dismissListener = new ProgressDismissListener.Callback() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (!webReady) {
                getActivity().finish();
            }
        }
    };

	/**
	 * 设置启动的activity
	 */
	public void setHostActivity(ContributeWebActivity activity) {
		this.hostActivity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(mWebView != null) {
			String userAgent = mWebView.getSettings().getUserAgentString();
			// Appends a suffix to the existing user agent so pages can recognise this client.
			mWebView.getSettings().setUserAgentString(userAgent + " /kugouandroid");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedStateBundle) {
		super.onViewCreated(view, savedStateBundle);

        // Requires fragment arguments; the activity sets them only when its intent carries extras.
        normalNoBorder = getArguments().getBoolean("normal_no_border_page", false);
        isPlayingBarBlocked();
		checkCallH5();

		ensureFlowWidget();
		hideDefaultTitle();

        // The progress dialog shows only if the activity registered itself through
        // setHostActivity.
        if (this.hostActivity != null) {         // 确保有宿主Activity支持
            this.hostActivity.showProgressDialog(false, com.zaltatro.common.base.page.ProgressDialogHelper.getPageKey(this), 4,
                    new ProgressDismissListener(dismissListener));
        }
	}

	/**
	 * Called from the activity's back handling; true means the back press is consumed. A fragment
	 * that is no longer alive reports true, so the activity also ignores the press.
	 */
	public boolean readPackageArgs() {
		if (!isAlive()) {
			return true;
		}
		return createWebViewListener();
	}

	public boolean createWebViewListener() {
		if(KGLog.DEBUG) KGLog.f(logTag, ".onBackPressed!");
		// 回退：有url缓存的话尝试back并且不退出
		if (!DisplayUtils.isNetworkAvailable(getContext()) || mWebView == null
				|| mWebView.getVisibility() != View.VISIBLE || !mWebView.canGoBack()) {
			return false; // 返回super
		}

		mWebView.goBack();

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void checkCallH5() {
		setWebLoadListener(new WebLoadListener() {
			@Override
			public void onLoadStart(String url) {
				// Starting the target URL (re)arms the 10-second timeout.
				if(isTargetUrl(url)){
    				updateScreenState();
                }
				if(KGLog.DEBUG) KGLog.f(logTag, "onLoadStart:"+url);
			}

			@Override
			public void onLoadFinished(String url) {
				// In no-border mode a finished load neither clears the timeout nor marks ready;
				// the page must send command 230 with type 1 and isShow 0 instead.
				if(isTargetUrl(url) && !normalNoBorder){
            		loadArguments();
            		webReady = true;
					dismissProgress();
            	}
				if(KGLog.DEBUG) KGLog.f(logTag, "onLoadFinished:"+url);
			}

			@Override
			public void onLoadEvent(String url, String eventName,
					boolean isPrimaryFrame) {

			}

			@Override
			public void onLoadError(String url) {
				// A load error cancels the timeout and goes straight to showRefreshBar, which
				// finishes the activity.
				if(isTargetUrl(url)){
					loadArguments();
            		resetTitleStyle();
				}
				if(KGLog.DEBUG) KGLog.f(logTag, "onLoadError:"+url);
			}
		});
	}

	// 10秒内未加载完成则按超时处理
	private void updateScreenState() {
        // Removing before posting makes a repeated load start restart the 10-second window instead
        // of stacking timeouts.
        isInviteUrl().removeCallbacks(timeoutTask);
        isInviteUrl().postDelayed(timeoutTask, 10 * 1000);
    }

	private void loadArguments() {
    	isInviteUrl().removeCallbacks(timeoutTask);
	}

	private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
        	resetTitleStyle();
            if(KGLog.DEBUG) KGLog.f(logTag, "mTimeOutTask");
        }
    };

	/**
	 * 在UI线程显示刷新栏
	 */
	private void resetTitleStyle() {
		// Posted to the UI thread because showRefreshBar shows a toast and finishes the activity.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showRefreshBar();
			}
		});
	}

	/**
	 * 检查页面使用
	 */
	private boolean isTargetUrl(String url) {
		if(TextUtils.isEmpty(url)){
			return false;
		}
		return url.toLowerCase().contains(mUrl.toLowerCase());
	}

	/**
	 * 初始化Handler
	 * @return Handler
	 */
	private Handler isInviteUrl() {
    	// Lazily creates one main-looper handler; it carries the timeout and is cleared in
    	// onDestroy.
    	if(this.timerHandler == null){
    		this.timerHandler = new MainThreadHandler(Looper.getMainLooper());
    	}
    	return this.timerHandler;
    }
	
	@Override
	public String superCalled(int jsmethod, String tjson){
		String result = null;

		if (KGLog.DEBUG) {
			KGLog.d(logTag, "KGFlexWebFragment-->superCall,cmd=" + jsmethod + "tjson=" + tjson);
		}

		// Only command 230 is handled here; every other command goes to the base fragment.
		switch (jsmethod) {
			case 230:
				result = handleJsonCommand(tjson);
				break;
			default:
				result = super.superCalled(jsmethod, tjson);
		}

		return result;
	}

	/**
	 * The JSON is parsed on the posted runnable, and this method returns {"status":1} at once
	 * whatever the content. type 3 shows the dialog (isShow 1) or dismisses it (isShow 0). type 2
	 * with isShow 1 marks ready and finishes through showRefreshBar. type 1 with isShow 1 shows
	 * the dialog; any other isShow marks ready, cancels the timeout and dismisses the dialog in
	 * no-border mode, then calls showWebView. Missing keys throw and are ignored.
	 */
	private String handleJsonCommand(final String json) {
		if (KGLog.DEBUG) {
			TimeRecorder.begin("xtc_count_time", "showLoadingAndRefresh_1");
		}

        postRunnable(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject jobj = new JSONObject(json);
                    int type = jobj.getInt("type");
                    int isShow = jobj.getInt("isShow");
                    if (type == 3) {
                        if (isShow == 1) {
                            showProgress();
                        } else {
                            if (isShow == 0) {
                                dismissProgress();
                            }
                        }
                    } else if (type == 2) {
                        if (isShow == 1) {
                            webReady = true;
                            showRefreshBar();
                        }
                    } else if (type == 1) {
                        if (isShow == 1) {
                            showProgress();
                        } else {
                            webReady = true;
                            if (normalNoBorder) {
                                loadArguments();
                                dismissProgress();
                            }
                            showWebView();
                        }
                    }
                } catch (Exception e) {
                }
                if (KGLog.DEBUG) {
                    TimeRecorder.end("xtc_show_time", "end");
                }

            }
        });

        return isLoadingUrl();
	}

    /**
     * Always yields the JSON text {"status":1}.
     */
    private String isLoadingUrl() {
		String msg = "";
		if (!TextUtils.isEmpty(msg)) {
			return msg;
		}
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("status", 1);
			msg = jobj.toString();
		} catch (Exception e) {
		}

		return msg;
	};

	@Override
	public void onDestroy() {
		// Set first so that any later showWebView call does nothing.
		destroyed = true;
        // 注销传感器监听
        SensorOperater.getInstance().unregisterListener(this);
        dismissProgress();
        if(timerHandler != null){
        	// Drops the pending timeout so it cannot run after destruction.
        	timerHandler.removeCallbacksAndMessages(null);
        }
		super.onDestroy();
	}

	private void isPlayingBarBlocked() {
        // Must run before the listener is installed and the dialog opened, since showWebView later
        // toggles these views.
        loadingView = getLoadingView();
        refreshView = getRefreshView();
        mRootLayout.setBackgroundResource(com.zaltatro.common.R.drawable.bg_player);
        loadingView.setBackgroundResource(com.zaltatro.common.R.drawable.bg_player);
        if (normalNoBorder) {
            PlayerViewUtils.adaptViews(new View[]{mWebView});
        }
    }

    @Override
    protected void showLoadingView() {
        //do nothing
    }

	/**
	 * 资源加载成功，显示网页WebView,隐藏刷新/loading
	 */
	@Override
    protected void showWebView() {
        // Reveals the page only once it is ready and the fragment is still alive.
        if(!destroyed && webReady) {
            dismissProgress();
            mWebView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
        }
    }
	
	// 取消内容区的BELOW约束
	private void ensureFlowWidget() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getContentView()
				.getLayoutParams();
		// A rule value of 0 removes BELOW, so the content is no longer laid out beneath another
		// view.
		layoutParams.addRule(RelativeLayout.BELOW, 0);
		getContentView().setLayoutParams(layoutParams);
	}

	private void hideDefaultTitle() {
		mRootLayout.setBackgroundColor(Color.TRANSPARENT);
		findViewById(com.zaltatro.android.child.R.id.yg).setVisibility(View.GONE);
	}

	/**
	 * 刷新:默认直接finish
	 */
	@Override
	protected void showRefreshBar() {
		// There is no retry screen: any failure path tells the user to retry later and closes the
		// activity.
		ToastUtils.show(getContext(), "网络繁忙，请稍后重试");
		getActivity().finish();
	}

	@Override
    public void onDestroyView() {
    	// Cancels the timeout when the view is torn down so it cannot fire against a dead view.
    	loadArguments();
    	super.onDestroyView();
    }
	
}
