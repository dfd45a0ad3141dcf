/*
 * Turns named API calls from mini app scripts into page navigation, toast, navigation bar and
 * lifecycle actions on the host fragment. The host comes from setHost and is dropped by
 * clearTopPage. Most actions need the host to be an OuterAbsPage, whose page stack gives the root
 * and top pages. An InnerAbsPage host takes part only in navigateTo and closePage. handleApi
 * reports through its boolean whether a case returned success.
 */
package com.zaltatro.android.app.miniapp.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentCompat;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.miniapp.MiniAppConfig;
import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.api.event.EventListenerApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.main.page.inner.InnerAbsPage;
import com.zaltatro.android.app.miniapp.main.page.inner.InnerMiniAppPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterAbsPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterSubPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterUrlPage;
import com.zaltatro.android.app.miniapp.utils.ColorUtils;
import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;
import com.zaltatro.android.app.miniapp.utils.MiniAppResponseUtils;
import com.zaltatro.android.app.miniapp.widget.ToastView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

public class MiniAppJsBridge {
	private FragmentCompat host;

	public void setHost(FragmentCompat fragment) {
		this.host = fragment;
	}

	/**
	 * Returns true only from cases that report success; unknown names and the kill, finish, reload
	 * and rematch cases all end at the final return false, even after acting.
	 */
	public boolean handleApi(String api, JSONObject param, final IJSCallback response) {
		switch (api) {
			case "navigateTo": {
				// 跳转到应用内的某个页面
				return navigateToPage(api, param);
			}
			case "navigateBack":
				// 关闭当前页面，返回上一页面或多级页面
				return navigateBack(api, param);
			case "redirectTo": // 关闭当前页面，跳转到应用内的某个页面
				return redirectPage(api, param);
			case "navigateToHtmlPage":
				// 打开独立的html页面
				return openHtmlPage(api, param);
			case "reLaunch": // 关闭所有页面，打开到应用内的某个页面
				return reLaunchPage(api, param);
			case "showToast":
				// 显示消息提示框，参数 title、icon、duration、mask
				return showToast(param);
			case "hideToast":
				// 隐藏消息提示框
				return hideToastView();
			case "showNavigationBarLoading": // 在当前页面显示导航条加载动画
				return setNavigationLoading(true);
			case "hideNavigationBarLoading": // 隐藏导航条加载动画。
				return setNavigationLoading(false);
			case "setNavigationBarTitle":
				// 动态设置当前页面的标题
				String title = MiniAppResponseUtils.opt(param, "title", "");
				return setNavigationTitle(title);
			// Both spellings of the name reach the same handler.
			case "setNavigtionBarColor":
			case "setNavigationBarColor":
				// 动态设置当前页面导航栏的颜色
				return setNavigationColor(param);
			case "startPullDownRefresh": // 开始当前页面下拉刷新。
				return setPullDownRefresh(true);
			case "stopPullDownRefresh": // 停止当前页面下拉刷新。
				return setPullDownRefresh(false);
			case "exitMiniApp":
				// 退出小程序
				closePage();
				notifyExit();
				return true;
			case "killMiniApp": {
				// 结束所有页面并杀掉进程
				closePage();
				// Copied to a local so the null check and the call use the same reference.
				FragmentCompat host = this.host;
				if (host != null) {
					host.getActivity().finishAffinity();
				}
				// The process kill is posted 1000 ms later on the main looper, after
				// finishAffinity has been requested.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}, 1000);
				break;
			}
			case "finishMiniApp":
				// 关闭小程序
				if (host != null) {
					KGLog.d("kg_miniapp", "finishMiniApp");
					host.getActivity().finish();
				}
				break;
			case "reloadMiniApp":
				// 重新加载小程序
				reloadPage(param);
				break;
			case "gameRematch": {
				// 再来一局
				rematchGame();
				break;
			}
			default:
				break;
		}
		return false;
	}

	private void rematchGame() {
		// Rematch and reload act on the root page rather than the top one. Without an outer root
		// page the current host is just closed.
		OuterAbsPage page = getRootPage();
		if (page != null) {
			page.rematch();
		} else {
			closePage();
		}
	}

	// 重新加载小程序
	private void reloadPage(JSONObject param) {
		String url = null;
		if (param != null) {
			// When the url is absent or there are no params, null is passed to reload.
			url = MiniAppResponseUtils.opt(param, "url", null);
		}
		OuterAbsPage page = getRootPage();
		if (page != null) {
			page.reload(url);
		} else {
			closePage();
		}
	}

	private void notifyExit() {
		if (KGLog.DEBUG) {
			KGLog.i("kg_miniapp", "KEY_exitMiniApp callback");
		}
		// Sends the exit event only when the api registered as "on" is an EventListenerApi.
		IApi api = MiniAppManager.getInstance().getApiManager().getApi("on");
		if (api instanceof EventListenerApi) {
			((EventListenerApi) api).callback("onExitMiniApp");
		}
	}

	private boolean setPullDownRefresh(boolean enablePull) {
		OuterAbsPage page = getCurrentPage();
		if (page != null) {
			return page.setRefreshing(enablePull);
		}
		return false;
	}

	private boolean setNavigationColor(JSONObject param) {
		// Missing keys fall back to white text on a black bar.
		String color = MiniAppResponseUtils.opt(param, "frontColor", "#ffffff");
		String bgColor = MiniAppResponseUtils.opt(param, "backgroundColor", "#000000");
		if (KGLog.DEBUG) {
			KGLog.d("kg_miniapp", "frontColor: " + color + "\nbackgroundColor: " + bgColor);
		}
		OuterAbsPage page = getCurrentPage();
		if (page != null) {
			page.getPageContainer().titleDelegate.setFrontColor(ColorUtils.parseColor(color));
			page.getPageContainer().titleDelegate.setBackgroundColor(ColorUtils.parseColor(bgColor));
			return true;
		}
		return false;
	}

	private boolean setNavigationTitle(String title) {
		OuterAbsPage page = getCurrentPage();
		if (page != null) {
			page.getPageContainer().titleDelegate.setTitle(title);
			return true;
		}
		return false;
	}

	private boolean setNavigationLoading(boolean show) {
		OuterAbsPage page = getCurrentPage();
		if (page != null) {
			if (show) {
				page.getPageContainer().titleDelegate.showLoading();
			} else {
				page.getPageContainer().titleDelegate.hideLoading();
			}
			return true;
		}
		return false;
	}

	private boolean showToast(JSONObject param) {
		// A toast needs a host and a non-empty title; otherwise nothing shows and false is
		// returned.
		if (host == null) {
			KGLog.d("kg_miniapp", "TopPage is null");
			return false;
		}
		String title = MiniAppResponseUtils.opt(param, "title", "");
		if (TextUtils.isEmpty(title)) {
			return false;
		}
		String icon = MiniAppResponseUtils.opt(param, "icon", "");
		// -1 is kept for any icon other than "success" or "fail".
		int resId = -1;
		if ("success".equals(icon)) {
			resId = R.drawable.d70;
		} else if ("fail".equals(icon)) {
			resId = R.drawable.d6y;
		}
		// Defaults to 1500 when absent and is passed to setMillis. mask defaults to false and sets
		// whether the toast can be touched.
		int duration = MiniAppResponseUtils.opt(param, "duration", 1500);
		boolean mask = MiniAppResponseUtils.opt(param, "mask", false);
		OuterAbsPage page = getCurrentPage();
		if (page != null) {
			ToastView toastView = page.getPageContainer().getToastView();
			toastView.setTitle(title);
			toastView.setResId(resId);
			toastView.setMillis(duration);
			toastView.setCanTouch(mask);
			toastView.show();
			return true;
		}
		return false;
	}

	private boolean hideToastView() {
		OuterAbsPage page = getCurrentPage();
		if (page != null) {
			page.getPageContainer().getToastView().hide();
			return true;
		}
		return false;
	}

	/**
	 * Applies only to the top page, and only if its container has a warning view.
	 */
	public void setWaringViewVisible(boolean show) {
		if (host == null) {
			KGLog.d("kg_miniapp", "TopPage is null");
			return;
		}
		OuterAbsPage page = getCurrentPage();
		if (page != null) {
			View waringView = page.getPageContainer().getWaringView();
			if (waringView != null) {
				waringView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Null unless the host is an OuterAbsPage; the same holds for getCurrentPage.
	 */
	public OuterAbsPage getRootPage() {
		if (host instanceof OuterAbsPage) {
			return ((OuterAbsPage) host).getPageStack().getRootPage();
		}
		return null;
	}

	public OuterAbsPage getCurrentPage() {
		if (host instanceof OuterAbsPage) {
			return ((OuterAbsPage) host).getPageStack().getTopPage();
		}
		return null;
	}

	/**
	 * Inner pages get beforeFinish before finish. Hosts of any other type are left untouched.
	 */
	public void closePage() {
		if (host instanceof InnerAbsPage) {
			((InnerAbsPage) host).beforeFinish();
			((InnerAbsPage) host).finish();
		} else if (host instanceof OuterAbsPage) {
			((OuterAbsPage) host).close();
		}
	}

	private boolean navigateToPage(String api, JSONObject param) {
		String url = MiniAppResponseUtils.opt(param, "url", "");
		String title = MiniAppResponseUtils.opt(param, "title", "");
		// An empty url opens nothing and returns false.
		if (isUrlMissing(api, url)) {
			return false;
		}
		Bundle bundle = new Bundle();
		bundle.putString("sub_page_url", url);
		bundle.putString("sub_page_title", title);
		bundle.putBoolean("flag_new_instance", true);
		// For an inner host the page is started from MiniAppConfig's top fragment. If there is
		// none, nothing opens but true is still returned. A host of any other type throws.
		if (host instanceof InnerAbsPage) {
			AbsFrameworkFragment topFragment = MiniAppConfig.getTopFragment();
			if (topFragment != null) {
				topFragment.startFragment(InnerMiniAppPage.class, bundle);
			}
		} else if (host instanceof OuterAbsPage) {
			((OuterAbsPage) host).openPage(3, OuterSubPage.class, bundle);
		} else {
			throw new UnsupportedOperationException("not support now");
		}
		return true;
	}

	private boolean isUrlMissing(String api, String url) {
		if (TextUtils.isEmpty(url)) {
			if (KGLog.DEBUG) {
				KGLog.d("kg_miniapp", api + " failed, url is null.");
			}
			return true;
		}
		return false;
	}

	private boolean navigateBack(String api, JSONObject param) {
		try {
			// delta is read as a string with default "1"; text that is not a number logs the trace
			// and returns false.
			String value = MiniAppResponseUtils.opt(param, "delta", "1");
			int delta = Integer.parseInt(value);
			if (host instanceof OuterAbsPage) {
				// The loop always runs at least once: delta 3 makes three back calls, while 0 or a
				// negative value still makes one. A non-outer host does nothing yet returns true.
				do {
					((OuterAbsPage) host).openPage(4, null, null);
					delta--;
					if (delta <= 0) {
						break;
					}
				} while (true);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private boolean redirectPage(String api, JSONObject param) {
		// Unlike navigateTo, the url is not checked here, so an empty one is passed on as is; the
		// same applies to reLaunchPage.
		String url = MiniAppResponseUtils.opt(param, "url", "");
		Bundle bundle = new Bundle();
		bundle.putString("sub_page_url", url);
		if (host instanceof OuterAbsPage) {
			((OuterAbsPage) host).openPage(2, OuterSubPage.class, bundle);
		} else {
			return false;
		}
		return true;
	}

	private boolean openHtmlPage(String api, JSONObject param) {
		String url = MiniAppResponseUtils.opt(param, "url", "");
		// The page opens only when DiskSpaceUtils.isUrlValid accepts the url, which is passed
		// under extra_url with the same openPage mode as navigateTo.
		if (DiskSpaceUtils.isUrlValid(url)) {
			Bundle bundle = new Bundle();
			bundle.putString("extra_url", url);
			if (host instanceof OuterAbsPage) {
				((OuterAbsPage) host).openPage(3, OuterUrlPage.class, bundle);
			} else {
				return false;
			}
			return true;
		}
		return false;
	}

	private boolean reLaunchPage(String api, JSONObject param) {
		String url = MiniAppResponseUtils.opt(param, "url", "");
		Bundle bundle = new Bundle();
		bundle.putString("sub_page_url", url);
		if (host instanceof OuterAbsPage) {
			((OuterAbsPage) host).openPage(1, OuterSubPage.class, bundle);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * After this every host-based call returns false or does nothing until setHost is called
	 * again.
	 */
	public void clearTopPage() {
		this.host = null;
	}
}
