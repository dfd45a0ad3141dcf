/*
 * Connects a host Activity to downloadable modules through the SDK interface. The debug flag picks
 * the server hosts, and the channel picks the URL paths. Module manifests and purchase lists are
 * fetched over HTTP on new threads, parsed with fastjson and handed to the caller's callbacks.
 * startModule opens DynamicGdxActivity, and on API 23 and later the download dialog runs its
 * action only once storage permission is granted. Login and pay handlers and an event listener are
 * only stored here for other code to read; the toast style is shared static state in
 * YangYangToastStyle.
 */
package com.obmebex.lib.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmebex.lib.sdk.download.DownloadDialog;
import com.obmebex.lib.sdk.download.OpenAppDialog;
import com.obmebex.lib.sdk.event.IYangYangEventListener;
import com.obmebex.lib.sdk.login.IYangYangLoginHandler;
import com.obmebex.lib.sdk.login.YangYangUserInfo;
import com.obmebex.lib.sdk.module.YangYangModuleCallback;
import com.obmebex.lib.sdk.module.YangYangModuleInfo;
import com.obmebex.lib.sdk.pay.IYangYangPayHandler;
import com.obmebex.lib.sdk.purchase.YangYangPurchaseCallback;
import com.obmebex.lib.sdk.purchase.YangYangPurchaseInfo;
import com.obmebex.lib.sdk.style.YangYangToastStyle;

public class DefaultYangYangAPI extends YangYangAPI {

    public static final String OSS_VERSION = "v1.1";

    /**
     * Every network callback posts back to this Activity, and every dialog, toast and permission
     * request is attached to it.
     */
    private Activity context;
    
    /**
     * Never null after construction; it picks the path segment in getModuleUrl and which URL form
     * getUserPurchaseUrl returns.
     */
    private String channel;

	private String ossDomain;

	private String apiDomain;
	
	private boolean isDebug;

    private IYangYangLoginHandler loginHandler;

    private IYangYangPayHandler payHandler;

	private IYangYangEventListener eventListener;

	/**
	 * Channel and hosts are fixed here for the life of the object; a null channel becomes
	 * "shulian", and the debug flag picks the staging pair of hosts.
	 */
	DefaultYangYangAPI(Activity context, String channel, boolean isDebugEnabled) {
        this.context = context;
        this.channel = channel;
		isDebug = isDebugEnabled;
		if (channel == null) {
			this.channel = "shulian";
		}

		if (isDebugEnabled) {
			ossDomain = "oss-staging.example";
			apiDomain = "api-staging.example";
		} else {
			ossDomain = "oss.example";
			apiDomain = "api.example";
		}
    }

    Activity getContext() {
        return context;
    }
    
    String getChannel() {
        return channel;
    }
    
    boolean isDebug() {
    	return isDebug;
    }

    /**
     * A null userInfo only leaves out the "user_id" extra; the app id is always passed.
     */
    @Override
    public void startModule(String appId, YangYangUserInfo userInfo) {
        Intent launcherIntent = new Intent(context, DynamicGdxActivity.class);
        launcherIntent.putExtra("app_id", appId);
        if (userInfo != null) {
            launcherIntent.putExtra("user_id", userInfo.userId);
        }
        context.startActivity(launcherIntent);
    }

    /**
     * Along with the other deprecated members below, this one no longer checks anything: each
     * query returns false and each action does nothing.
     */
    @Override
    @Deprecated
    public boolean isModuleInstalled(YangYangModuleInfo moduleInfo) {
        return false;
    }

    @Override
    @Deprecated
    public boolean isModuleInstalling(YangYangModuleInfo moduleInfo) {
        return false;
    }

    @Override
    @Deprecated
    public boolean isModuleDownloaded(YangYangModuleInfo moduleInfo) {
        return false;
    }

    @Override
    @Deprecated
    public boolean isModulePartialDownloaded(YangYangModuleInfo moduleInfo) {
        return false;
    }

    @Override
    @Deprecated
    public boolean isModuleUpToDate(String appId) {
        return false;
    }

    @Override
    @Deprecated
    public void launchModule(String appId, YangYangUserInfo userInfo) {

    }

    /**
     * The fetch and parse run on a new thread, and the result is always delivered on the UI
     * thread, so the callback may touch views.
     */
    @Override
    public void getModuleInfo(String packageName, final YangYangModuleCallback moduleCallback) {
    	final String modulePackageName = packageName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String moduleUrl = getModuleUrl() + "/" + modulePackageName + "/manifest.json";
                // The timeout is 5 * 1000 = 5000 ms, and a null result is treated as a network
                // failure.
                String moduleJson = DynamicModuleUtil.getHttpString(moduleUrl, 5 * 1000);
                final YangYangModuleInfo moduleInfo = new YangYangModuleInfo();
                // Both failure branches set statusCode to -1, and the two cases differ only in
                // errorMessage; on success statusCode keeps its default value.
                if (moduleJson != null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(moduleJson);
                        moduleInfo.packageName = jsonObject.getString("packageName");
                        moduleInfo.version = jsonObject.getString("version");
                        moduleInfo.size = jsonObject.getString("size");
                        moduleInfo.zipChecksum = jsonObject.getString("zipChecksum");
                        moduleInfo.appChecksum = jsonObject.getString("appChecksum");
                        moduleInfo.appName = jsonObject.getString("appName");
                        moduleInfo.thirdPartyAppName = jsonObject.getString("thirdPartyAppName");
                    } catch (Exception e) {
                        moduleInfo.statusCode = -1;
                        moduleInfo.errorMessage = "错误的模块信息";
                    }
                } else {
                    moduleInfo.statusCode = -1;
                    moduleInfo.errorMessage = "网络不给力哦，请重试";
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        moduleCallback.onModuleCallback(moduleInfo);
                    }
                });
            }
        }).start();
    }

    String getModuleUrl() {
    	// The setting app.server.base points the module host at the stand-in server on this machine.
    	return System.getProperty("app.server.base", "https://" + ossDomain) + "/sdk/" + channel + "/" + OSS_VERSION + "/module";
    }

    String getUserPurchaseUrl(String userId) {
    	if (channel.equals("shulian")) {
    		return "https://" + apiDomain + "/payment/v2.0/shulian/" + userId + "/packages/purchase";
    	} else {
    		return "https://" + apiDomain + "/payment/v2.0/sdk/" + userId + "/packages/purchase?account_type=" + channel;
    	}
    }

    /**
     * When the response parses, or fails to parse, the callback is called straight from the worker
     * thread; only the no-response case is posted through runOnUiThread.
     */
    @Override
    public void getPurchasedModules(String userId, final YangYangPurchaseCallback purchaseCallback) {
    	final String currentUserId = userId;
    	new Thread(new Runnable() {
    		@Override
    		public void run() {
    			String purchaseUrl = getUserPurchaseUrl(currentUserId);
    			String purchaseJson = DynamicModuleUtil.getHttpString(purchaseUrl, 5 * 1000);
    			final YangYangPurchaseInfo purchaseInfo = new YangYangPurchaseInfo();
    			if (purchaseJson != null) {
    				try {
    					// The body must be a JSON array; anything else throws and goes to the
    					// catch branch.
    					purchaseInfo.modules = JSON.parseArray(purchaseJson).toArray(new String[0]);
    					purchaseCallback.onPurchaseCallback(purchaseInfo);
    				} catch (Exception e) {
    					purchaseInfo.statusCode = -1;
    					purchaseInfo.errorMessage = "错误的商品信息";
						purchaseCallback.onPurchaseCallback(purchaseInfo);
    				}
    			} else {
					purchaseInfo.statusCode = -1;
					purchaseInfo.errorMessage = "网络不给力哦，请重试";
					// Post to main thread
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							purchaseCallback.onPurchaseCallback(purchaseInfo);
						}
					});
				}
    		}
    	}).start();
    }
    
    @Override
    public void setLoginHandler(IYangYangLoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }
    
    @Override
    public IYangYangLoginHandler getLoginHandler() {
        return loginHandler;
    }

    @Override
    public void setPayHandler(IYangYangPayHandler payHandler) {
        this.payHandler = payHandler;
    }

    @Override
    public IYangYangPayHandler getPayHandler() {
        return payHandler;
    }

	public void setEventListener(IYangYangEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public IYangYangEventListener getEventListener() {
		return eventListener;
	}

	/**
	 * 3001 is the request code the host Activity receives with the result. Nothing here waits for
	 * the answer, so the user has to tap confirm again once permission is granted.
	 */
	private void requestStoragePermission() {
        ActivityCompat.requestPermissions(context, new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, 
            }, 
            3001);
    }

    private boolean hasStoragePermission() {
        return hasPermissions(new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        });
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Background and text colors and the duration are read from YangYangToastStyle on every call,
     * so configToastStyle changes apply to later toasts.
     */
    public void showToastMessage(String message) {
        Toast toast = Toast.makeText(context, message, YangYangToastStyle.DURATION);
        View view = toast.getView();
        view.getBackground().setColorFilter(YangYangToastStyle.COLOR_BACKGROUND, PorterDuff.Mode.SRC_IN);
        TextView textView = (TextView) view.findViewById(android.R.id.message);
        textView.setTextColor(YangYangToastStyle.COLOR_TEXT);

        // Find the height of the screen
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // On a display 1920 pixels tall, size.y / 4 gives a downward offset of 480.
        display.getSize(size);

        // Show toast vertically centered, shifted down by a quarter of the screen height
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, size.y / 4);
        toast.show();
    }

    /**
     * These are static fields, so the change affects toasts from every instance, not just this
     * one.
     */
    public void configToastStyle(int backgroundColor, int textColor, int duration) {
        YangYangToastStyle.COLOR_BACKGROUND = backgroundColor;
        YangYangToastStyle.COLOR_TEXT = textColor;
        YangYangToastStyle.DURATION = duration;
    }
    
    /**
     * On confirm the dialog runs the action and closes only when storage access is available;
     * otherwise it stays open after asking for permission.
     */
    @Override
    public void showDownloadDialog(YangYangModuleInfo moduleInfo, final Runnable runnable) {
		final DownloadDialog downloadDialog = new DownloadDialog();
		downloadDialog.setDownloadDialogListener(new DownloadDialog.DownloadDialogListener() {
			@Override
			public void onConfirm() {
				// Below API 23 permissions are granted at install time, so no runtime check is
				// made.
				if (Build.VERSION.SDK_INT < 23) {
					if (runnable != null) {
						runnable.run();
					}
					downloadDialog.dismiss();
				} else {
					if (hasStoragePermission()) {
						if (runnable != null) {
							runnable.run();
						}
						downloadDialog.dismiss();
					} else {
						requestStoragePermission();
					}
				}
			}
		});

		// Populate module info
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("packageName", moduleInfo.packageName);
		jsonObject.put("appName", moduleInfo.appName);
		jsonObject.put("size", moduleInfo.size);
		// The dialog gets all of its data as one JSON string, built from the same module base URL
		// that getModuleInfo uses.
		jsonObject.put("moduleUrl", getModuleUrl());
		jsonObject.put("channel", channel);
		downloadDialog.show(context.getFragmentManager(), jsonObject.toJSONString());
    }

    @Override
    @Deprecated
    public void downloadModule(YangYangModuleInfo moduleInfo, Runnable runnable) {

    }

    @Override
    @Deprecated
    public void unzipModule(YangYangModuleInfo moduleInfo, Runnable runnable) {

    }

    /**
     * Posted to the UI thread so it can be called from a worker thread. Nothing is shown if the
     * Activity is finishing, and if the dialog throws, a toast with the app name is shown instead.
     */
    @Override
    public void showOpenDialog(final YangYangModuleInfo moduleInfo, final Runnable runnable) {
    	context.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			if (!context.isFinishing()) {
    				try {
						OpenAppDialog openAppDialog = new OpenAppDialog();
						openAppDialog.show(context.getFragmentManager(), moduleInfo.appName, runnable);
    				} catch(Throwable th) {
    					showToastMessage("“" + moduleInfo.appName + "”已下载完成");
					}
    			}
    		}
		});
    }

    /**
     * The dialog cannot be cancelled, so the positive button is its only exit; the callback runs
     * before dismiss, and any exception while building or showing is passed to onFailure.
     */
    public void showErrorDialog(final Activity activity, final String title, final String message, final String buttonTitle,
							   final DialogCallback callback) {
    	activity.runOnUiThread(new Runnable() {
    		@Override
			public void run() {
				try {
					AlertDialog.Builder errorDialog = new AlertDialog.Builder(activity);
					errorDialog.setTitle(title);
					errorDialog.setMessage(message);
					errorDialog.setCancelable(false);
					errorDialog.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (callback != null) {
								callback.onPositiveButton();
							}
							dialog.dismiss();
						}
					});
					AlertDialog dialog = errorDialog.create();
					dialog.show();
					// getButton is called after show() because the dialog creates its buttons only
					// when it is shown.
					Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
					button.setTextSize(18);
					button.setTextColor(Color.parseColor("#FF2262aa"));
				} catch (Exception error) {
					if (callback != null) {
						callback.onFailure(error);
					}
				}
			}
		});
    }

	/**
	 * showErrorDialog calls onPositiveButton when the button is tapped and onFailure when the
	 * dialog cannot be built or shown.
	 */
	public interface DialogCallback {
    	void onPositiveButton();
		void onNegativeButton();
		void onFailure(Exception e);
	}
}
