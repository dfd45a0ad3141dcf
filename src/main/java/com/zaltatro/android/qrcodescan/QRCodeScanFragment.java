/*
 * Runs a camera-based QR scanning screen. It makes the title bar transparent with white text and
 * icons, keeps the screen on, and creates the scan delegate for the only supported mode. Activity
 * results and lifecycle callbacks go to whichever delegate is current. Starting the camera goes
 * through checkCameraAndStart, which requests permission at most once per instance and reruns
 * itself on the UI thread once permission is granted. Two buttons open the user's own QR code page
 * (after a login check) or a gallery picker whose result comes back through onActivityResult to
 * the delegate.
 */
package com.zaltatro.android.qrcodescan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Space;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.gallery.GalleryBuilder;
import com.zaltatro.android.gallery.GalleryItem;
import com.zaltatro.android.qrcodescan.scan.QRCodeScanDelegate;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.scan.IScanDelegate;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描页面
 */
@PageId(id = 326648226)
public class QRCodeScanFragment extends DelegateFragment implements View.OnClickListener {
    /**
     * This is the only mode prepareDelegate accepts. Any other value makes switchMode show a
     * failure toast and leaves the current mode and delegate unchanged.
     */
    private static final int SCAN_MODE_QRCODE = 0;
    /**
     * This field is static, so it outlives the fragment instance. onDestroy writes the last active
     * mode into it.
     */
    public static int savedMode;
    private static final String[] cameraPermissions = {"android.permission.CAMERA"};
    private int currentMode = SCAN_MODE_QRCODE;
    private IScanDelegate currentDelegate;
    private View hintView;
    /**
     * Created lazily by prepareDelegate and reused on later switches, so repeated switches to this
     * mode add it to delegates only once.
     */
    private IScanDelegate qrCodeDelegate;

    /**
     * Holds every delegate ever created, not just the current one, so that onDestroy can release
     * all of them.
     */
    private List<IScanDelegate> delegates = new ArrayList<>();
    /**
     * Overwritten on every checkCameraAndStart call and by the permission callbacks, so it
     * reflects the most recent check or answer.
     */
    private boolean cameraGranted = false;
    /**
     * Set after the first request and never reset here. After a denial, later checks start the
     * camera only if permission was granted some other way, and the user is not prompted again.
     */
    private boolean cameraRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.atk, container, false);
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keep-screen-on flag is cleared in onFragmentPause and onDestroy, and added back in
        // onFragmentResume.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        enableTitleDelegate();
        initDelegates();

        getDelegate().setDefaultBackgroundEnabled(false);
        getTitleDelegate().setTitleBarBackground(0);
        getTitleDelegate().setTitle((CharSequence) "扫一扫");
        getTitleDelegate().hideBottomLine();
        getTitleDelegate().setSearchIconVisible(false);
        getTitleDelegate().setMenuIconVisible(false);
        getTitleDelegate().setTitleTextColor(Color.WHITE);
        getTitleDelegate().setBackIconColor(Color.WHITE);

        // Pads the top spacer by the status bar height so the layout clears the status bar behind
        // the title bar, whose background is set to 0.
        DisplayUtils.applyStatusBarHeight(((Space) $(R.id.i4w)), getActivity());
        hintView = $(R.id.i4u);
        $(R.id.i4y).setOnClickListener(this);
        $(R.id.i52).setOnClickListener(this); //手机相册
        // Passing true makes switchMode skip checkCameraAndStart. This call therefore starts the
        // delegate's view but does not trigger the camera check or the permission request.
        switchMode(SCAN_MODE_QRCODE, true);
    }

    /**
     * Posts the change so a caller that is not on the UI thread does not touch the view directly.
     */
    public void hideHintView() {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The order is: remember the old delegate, let prepareDelegate replace currentDelegate, stop
     * the old one, start the new view, and only then check the camera. On the first call from
     * onViewCreated, prevDelegate is null, so only startView runs. Switching to the same mode
     * again stops and restarts the same delegate object.
     */
    private void switchMode(int newMode, boolean useRetriedDelegate) {
        IScanDelegate prevDelegate = currentDelegate;
        // prepareDelegate has already replaced currentDelegate by this point, which is why the
        // previous delegate was captured beforehand.
        if (prepareDelegate(newMode)) {
            if (newMode == SCAN_MODE_QRCODE) {
                hintView.setVisibility(View.GONE);
            }
            currentMode = newMode;

            //delegate控制的切换
            if (prevDelegate != null) {
                prevDelegate.stopView();
                prevDelegate.stop();
            }
            if (currentDelegate != null) {
                currentDelegate.startView();
            }
            if (!useRetriedDelegate) {
                checkCameraAndStart();
            }
        } else {
            showToast("打开失败");
        }
    }

    /**
     * Returns false for an unknown mode without touching currentDelegate. A true result guarantees
     * that currentDelegate is non-null.
     */
    private boolean prepareDelegate(int mode) {
        switch (mode) {
            case SCAN_MODE_QRCODE:
                if (null == qrCodeDelegate) {
                    qrCodeDelegate = new QRCodeScanDelegate(this);
                    delegates.add(qrCodeDelegate);
                }
                currentDelegate = qrCodeDelegate;
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery picker's result, started with request code 116, arrives here and is handled
        // by the delegate.
        if (null != currentDelegate) {
            currentDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != currentDelegate) {
            currentDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != currentDelegate) {
            currentDelegate.onPause();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != currentDelegate) {
            currentDelegate.onFragmentPause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != currentDelegate) {
            currentDelegate.onFragmentResume();
        }
    }

    @Override
    public void onFragmentResumeAfterPause() {
        super.onFragmentResumeAfterPause();
        if (null != currentDelegate) {
            currentDelegate.onFragmentResumeAfterPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Records the mode before the delegates are torn down.
        savedMode = currentMode;
        // Destroys every delegate that was created, including ones that are no longer current.
        for (IScanDelegate delegate : delegates) {
            if (null != delegate) {
                delegate.onDestroy();
            }
        }
    }

    /**
     * The gallery opens only if storage permission is granted. No onDenied handler is registered,
     * so a denial simply does nothing.
     */
    private void pickImageFromGallery() {
        KGPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(KGCommonRational.newInstance(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Only JPEG and PNG can be picked. The choice comes back through
                        // onActivityResult with request code 116.
                        GalleryBuilder.from(QRCodeScanFragment.this)
                                .setMimeTypes(GalleryItem.JPEG, GalleryItem.PNG)
                                .setConfirmText("确定").build().startForResult(116);
                    }
                })
                .start();
    }

    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.i4y) {
            // A user who is not logged in is sent to login instead, and no trace event is
            // recorded.
            if (!EnvironmentHelper.isLoggedIn()) {
                NavigationUtils.startLoginFragment(QRCodeScanFragment.this, "其他");
                return;
            }
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.SCAN_MY_QRCODE_CLICK).setIvar1(String.valueOf(2)));
            Bundle bundle = new Bundle();
            bundle.putString("fromFo", "扫一扫内二维码");
            startFragment(UserQRCodeFragment.class, bundle);
        } else if (id == R.id.i52) {//相册图片选择
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.SCAN_ALBUM_CLICK));
            pickImageFromGallery();
        }
    }


    @Override
    public void onClick(View v) {
        // Any Throwable from click tracking is swallowed so handleClick always runs.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
            // click collection must not break the click handling
        }
        handleClick(v);
    }

    /**
     * Both the rationale callback and the denial handler clear cameraGranted and show a toast only
     * on API levels 21 and 22. On a grant, the handler switches to the UI thread before
     * rechecking.
     */
    private void requestCameraPermission() {
        KGPermission.with(this)
                .runtime()
                .permission(cameraPermissions)
                .rationale(KGCommonRational.newInstance(getActivity(), Manifest.permission.CAMERA
                        , new KGCommonRational.OnPermissionListener() {
                    @Override
                    public void callback() {
                        cameraGranted = false;
                        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
                            showToast("没有相机权限或者相机被其他程序占用");
                        }
                    }
                }, "fb2034ee-5dcc-11ee-bd96-7486e229676f"))
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        cameraGranted = false;
                        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
                            showToast("没有相机权限或者相机被其他程序占用");
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        cameraGranted = true;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // cameraRequested is already true at this point, so if the recheck
                                // still fails it cannot trigger a second request.
                                checkCameraAndStart();
                            }
                        });
                    }
                })
                .start();
    }

    public void checkCameraAndStart() {
        // The stored flag is refreshed from the current permission state on every call, rather
        // than trusting an earlier callback.
        cameraGranted = KGPermission.uCantAskMePermissionState(this.getContext(),
                cameraPermissions);
        if (cameraGranted) {
            if (null != currentDelegate) {
                // When currentDelegate is null, permission is recorded but nothing starts.
                currentDelegate.start();
            }
        } else {
            if (!cameraRequested) {
                requestCameraPermission();
                cameraRequested = true;
            }
        }

    }

    @Override
    public boolean hasMenu() {
        // isInteractionBlocked always returns false, so the menu is always enabled.
        return !isInteractionBlocked();
    }

    @Override
    public boolean canSlide() {
        // For the same reason, sliding is always allowed.
        return !isInteractionBlocked();
    }

    @Override
    public int getStatusBarActionType() {
        return 2;
    }

    @Override
    public boolean responseWebPlayingBar() {
        return false;
    }

    @Override
    public boolean onLayerChange() {
        return false;
    }

    private boolean isInteractionBlocked() {
        return false;
    }
}
