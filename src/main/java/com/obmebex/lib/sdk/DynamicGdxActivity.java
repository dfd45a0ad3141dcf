/*
 * Runs one downloadable course module for the app id passed in the launching intent, while showing
 * a full-screen loading screen with status text, a progress bar and a cached background image.
 * startModule chains the module's init, install, load and launch steps through callbacks. Install
 * progress and errors update the views on the UI thread, and each error dialog's retry button
 * restarts the chain from init. The dynamicModule field is shared by the whole chain, the
 * lifecycle overrides and the permission handlers. Permission results are passed to the module
 * through a callback object that is invoked by reflection.
 */
package com.obmebex.lib.sdk;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmebex.lib.sdk.module.YangYangModuleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DynamicGdxActivity extends Activity {
    /**
     * Intent extra key for the module's app id. It names the module to fetch and the folder that
     * holds its loading image.
     */
    public static final String APP_ID = "app_id";
    /**
     * Intent extra key for the user id that is passed to the module on launch.
     */
    public static final String USER_ID = "user_id";

    /**
     * Base URL from DefaultYangYangAPI. The loading image URL is built from it.
     */
    private String moduleUrl;
    private String appId;
    private String userId;
    private TextView statusText;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Set by startModule and replaced on every retry. It stays null when onCreate exits early,
     * which is why the lifecycle overrides check it.
     */
    private DynamicModule dynamicModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the API singleton nothing can be fetched. The activity backs out before
        // setContentView, so no views or module are ever created.
        if (YangYangAPI.getInstance() == null) {
            onBackPressed();
            return;
        }

        setContentView(R.layout.activity_dynamic_gdx);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();

        Intent intent = getIntent();
        appId = intent.getStringExtra(APP_ID);
        userId = intent.getStringExtra(USER_ID);
        // The cast assumes the singleton is a DefaultYangYangAPI; any other type throws
        // ClassCastException here.
        moduleUrl = ((DefaultYangYangAPI) YangYangAPI.getInstance()).getModuleUrl();

        statusText = findViewById(R.id.status_text);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
        ImageView backButton = findViewById(R.id.btn_back);
        // The back action runs only after the release animation finishes, not when the finger
        // lifts.
        backButton.setOnTouchListener(new AndroidButtonTouchListener(backButton, new Runnable() {
            @Override
            public void run() {
                if (!isActivityValid()) {
                    return;
                }

                onBackPressed();
            }
        }));

        // The module chain runs asynchronously, so the loading image is set up alongside it rather
        // than after it.
        startModule();
        showModuleLoadingImage();
    }

    private void startModule() {
        // Read again on each call because the retry buttons re-enter this method.
        final DefaultYangYangAPI api = (DefaultYangYangAPI) YangYangAPI.getInstance();
        if (api == null) {
            return;
        }
        // The bar spins until the first install progress report switches it to a fixed value.
        progressBar.setIndeterminate(true);
        progressText.setText("");
        statusText.setText("正在为您获取课程信息");
        dynamicModule = new DynamicModule(api, this, appId);
        dynamicModule.init(new DynamicModule.InitCallback() {
            @Override
            public void onSuccess(YangYangModuleInfo moduleInfo) {
                dynamicModule.install(new DynamicModule.InstallCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgress(final int stage, final int progress) {
                        // Callbacks can arrive after the activity starts finishing, and then the
                        // views are left alone.
                        if (!isActivityValid()) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stages 0, 1 and 2 each set their own message. Any other stage
                                // keeps the previous message but still moves the bar.
                                if (stage == 0) {
                                    statusText.setText("课程正在等待下载，请稍等");
                                } else if (stage == 1) {
                                    statusText.setText("正在为您加载课程素材，请稍等");
                                } else if (stage == 2) {
                                    statusText.setText("正在为您解压课程素材包，请稍等");
                                }
                                progressBar.setIndeterminate(false);
                                // The animated setProgress(int, boolean) overload exists only from
                                // API 24, so older devices jump straight to the value.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    progressBar.setProgress(progress, true);
                                } else {
                                    progressBar.setProgress(progress);
                                }
                                // For example, a progress of 42 shows "42%" next to the bar.
                                progressText.setText(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        if (!isActivityValid()) {
                            return;
                        }

                        // Launch is deferred to the runnable, so the user id reaches the module
                        // only after load reports completion.
                        dynamicModule.load(new Runnable() {
                            @Override
                            public void run() {
                                dynamicModule.launch(userId);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        if (!isActivityValid()) {
                            return;
                        }
                        String content = "无网络连接，请检查您的网络后点击重试";
                        // Only a RuntimeException with a non-null message is checked against the
                        // three exact message strings. Every other failure keeps the default
                        // no-network text.
                        if (ex instanceof RuntimeException && ex.getMessage() != null) {
                            if (ex.getMessage().equals("INSUFFICIENT_SPACE")) {
                                content = "设备存储空间已满，请清理后点击重试";
                            } else if(ex.getMessage().equals("CANNOT_QUERY_DOWNLOAD_TASK")) {
                                content = "您已点击取消，如需重新下载可点击重试";
                            } else if(ex.getMessage().equals("XIAOMI_DUPLICATED_DOWNLOAD")) {
                                content = "如需重新下载可点击重试";
                            }
                        }
                        // Retry restarts the whole chain from init, not just the install step. The
                        // negative button does nothing and leaves the loading screen as it is.
                        api.showErrorDialog(DynamicGdxActivity.this, "课程下载失败",
                                content, "重试", new DefaultYangYangAPI.DialogCallback() {
                                    @Override
                                    public void onPositiveButton() {
                                        startModule();
                                    }

                                    @Override
                                    public void onNegativeButton() {

                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                    }
                                });

                    }
                });
            }

            @Override
            public void onFailure(Exception ex) {
                // Init failures always show the same network message, whatever the exception is.
                if (!isActivityValid()) {
                    return;
                }
                api.showErrorDialog(DynamicGdxActivity.this, "无网络连接", "请检查您的网络后点击重试", "重试",
                        new DefaultYangYangAPI.DialogCallback() {
                            @Override
                            public void onPositiveButton() {
                                startModule();
                            }

                            @Override
                            public void onNegativeButton() {

                            }

                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
            }
        });
    }

    /**
     * Shows a cached image, or downloads it and then calls itself once more. For app id "abc" the
     * file is filesDir/abc/loading.jpg and the URL is moduleUrl + "/abc/loading.jpg". After a
     * download the second call finds the file and takes the display branch.
     */
    private void showModuleLoadingImage() {
        File loadingImageFile = new File(getFilesDir(), appId + "/loading.jpg");
        if (loadingImageFile.exists()) {
            try {
                FrameLayout panelLoading = findViewById(R.id.panel_loading);
                // The layout may lack the panel, and then the file is left in place without being
                // shown.
                if (panelLoading != null) {
                    FileInputStream loadingImageStream = new FileInputStream(loadingImageFile);
                    try {
                        panelLoading.setBackground(new BitmapDrawable(getResources(), loadingImageStream));
                    } finally {
                        // The stream is closed in finally, so it is released even when decoding
                        // throws.
                        loadingImageStream.close();
                    }
                }
            } catch (FileNotFoundException e) {
                // If the file exists but cannot be opened, it is deleted so the next call
                // downloads it again. Any other exception leaves the default background.
                loadingImageFile.delete();
            } catch (Exception e) {
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String fileId = moduleUrl + "/" + appId + "/loading.jpg";
                    File saveFile = new File(getFilesDir(), appId + "/loading.jpg");
                    // A null result means nothing was saved. The self-call happens only for a
                    // saved file while the activity is not finishing, so a failed download is not
                    // retried here.
                    File file = DynamicModuleUtil.downloadHttpFile(fileId, saveFile, 50000);
                    if (file != null && isActivityValid()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showModuleLoadingImage();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Lifecycle events are forwarded to the module. The null checks cover the early exit in
     * onCreate, where no module is created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dynamicModule != null)
            dynamicModule.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dynamicModule != null)
            dynamicModule.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dynamicModule != null)
            dynamicModule.dispose();
    }

    /**
     * Immersive mode is reapplied whenever the window regains focus, for example after an error
     * dialog closes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    /**
     * Hides the status and navigation bars and lays content out behind them. The sticky flag makes
     * bars that are swiped in hide again on their own.
     */
    private void hideSystemUI() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 16061 is handled. The module's permission list is checked again, and
        // the result picks the grant or deny callback.
        if (requestCode == 16061) {
            if (EasyPermissions.hasPermissions(this, dynamicModule.getRequestPermissions())) {
                onPermissionGranted();
            } else {
                onPermissionDenied();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Any throwable from the superclass is discarded, so the result still reaches the module's
        // callback below.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Throwable throwable) {
        }
        // Results are sent through EasyPermissions only when the module has registered a callback
        // object.
        if (dynamicModule.getRequestPermissionCallback() != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                    new EasyPermissions.PermissionCallbacks() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            onPermissionGranted();
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> perms) {
                            onPermissionDenied();
                        }

                        @Override
                        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                int[] grantResults) {
                        }
                    });
        }
    }

    /**
     * Counts as valid only while the activity is not finishing. Every async callback checks this
     * before touching views or showing dialogs.
     */
    private boolean isActivityValid() {
        return !isFinishing();
    }

    // The module's permission callback is only known at runtime, so it is invoked reflectively.
    private void onPermissionGranted() {
        // Looks up the public no-argument onGrant method on the module-supplied class and calls it
        // on the callback object. Reflection or invocation errors are printed and then ignored.
        if (dynamicModule.getRequestPermissionCallback() != null) {
            try {
                Method onGrant = dynamicModule.getPermissionCallbackClass().getMethod("onGrant");
                onGrant.invoke(dynamicModule.getRequestPermissionCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors onPermissionGranted, but looks up and calls onDeny instead.
     */
    private void onPermissionDenied() {
        if (dynamicModule.getRequestPermissionCallback() != null) {
            try {
                Method onDeny = dynamicModule.getPermissionCallbackClass().getMethod("onDeny");
                onDeny.invoke(dynamicModule.getRequestPermissionCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the button a press effect: it shrinks to 80% on press and returns to full size on
     * release, over 100 ms each. The callback runs when the release animation ends.
     */
    private static class AndroidButtonTouchListener implements View.OnTouchListener {
        private View button;
        private Runnable callback;

        AndroidButtonTouchListener(View button, Runnable callback) {
            this.button = button;
            this.callback = callback;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    button.clearAnimation();
                    // animate() hands back the view's shared animator, which keeps its last
                    // listener. Clearing it here stops the press animation from running the
                    // callback set by an earlier release.
                    button.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).setListener(null).start();
                    break;
                case MotionEvent.ACTION_UP:
                    button.clearAnimation();
                    button.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A null callback makes the button animate without any action.
                            if (callback != null) {
                                callback.run();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
                    break;
            }
            // Consuming every event means the view never gets a normal click. The whole press is
            // handled in this method.
            return true;
        }
    }
}
