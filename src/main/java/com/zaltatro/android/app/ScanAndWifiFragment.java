/*
 * An activity that offers three transfer entry points. Each button first records the click with
 * DataCollector, then sets the shared app state to TRANSFER and starts a target activity found by
 * class name at runtime; if the lookup or launch throws, it resets the state. The scan button
 * picks its path from PcTransferHelper: the transfer song screen, a camera permission request that
 * leads to QR capture, or a toast when the SD card is missing. A receiver registered in onCreate
 * closes the screen on a go-local broadcast, and onDestroy unregisters it and clears pending
 * handler messages.
 */
package com.zaltatro.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.AppBroadcaster;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.state.AppState;
import com.zaltatro.common.state.AppStateManager;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.framework.common.utils.stacktrace.StackTraceHandler;
import com.zaltatro.framework.service.ipc.pctransfer.PcTransferHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.TraceTask;

/**
 * Despite the Fragment suffix, this is a swipe-back activity that starts other activities with
 * intents.
 */
public class ScanAndWifiFragment extends KGSwipeBackActivity {
    /**
     * Created and registered in onCreate and passed to unregister in onDestroy, so it is null only
     * before onCreate runs.
     */
    private WifiGotoLocalReceiver gotoLocalReceiver = null;
    /**
     * Starts true and is cleared at the very start of onDestroy.
     */
    private boolean active = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpj);
        // The TRANSFER state is set as the screen opens and before PcTransferHelper.init, so it
        // holds even if no button is pressed.
        AppStateManager.getInstance(KGCommonApplication.getContext()).setState(AppState.TRANSFER);
        PcTransferHelper.init();
        BackgroundServiceUtil.trace(new TraceTask(this,
                TraceEvents.ENTER_SCAN_AND_WIFI));
        this.enableTitleDelegate();
        this.initDelegates();
        getTitleDelegate().setTitle(com.zaltatro.common.R.string.title_wifi_transfering);
        // The back and menu buttons in the title are hidden, and onKeyDown also swallows the
        // hardware menu key.
        getTitleDelegate().setBackButtonVisible(false);
        getTitleDelegate().setMenuButtonVisible(false);

        findViewById(R.id.cli).setOnClickListener(new View.OnClickListener() {
            // A non-empty transfer type wins first; otherwise, with no transfer running, the QR
            // path is taken. For example, an empty type with isTransfering true falls to the last
            // branch and opens TransferSongActivity directly.
            public void onTransferSongClick(View v) {
                BackgroundServiceUtil.trace(new TraceTask(ScanAndWifiFragment.this,
                        TraceEvents.CLICK_PC_TRANSFER));
                if (!TextUtils.isEmpty(PcTransferHelper.getTransferType())) {
                    try {
                        AppStateManager.getInstance(KGCommonApplication.getContext()).setState(AppState.TRANSFER);
                        // The class is resolved by name at runtime, so a missing class throws here
                        // and the catch resets the state instead of leaving TRANSFER set with no
                        // screen shown.
                        Class<?> cls = Class.forName("com.zaltatro.android.mediatransfer.pctransfer.activity.TransferSongActivity");
                        Intent intent = new Intent(getApplicationContext(), cls);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppStateManager.getInstance(KGCommonApplication.getContext()).resetState();
                    }
                } else if (!PcTransferHelper.isTransfering()) {
                    // Storage is checked before the permission request, so no camera prompt
                    // appears when the SD card is missing.
                    if (!DeviceInfoUtil.isSDCardAvailable()) {
                        showToast("SD卡未挂载,暂不能用传歌功能");
                        return;
                    }
                    // The first Runnable runs on grant and opens QR capture; the second runs on
                    // denial and does nothing, leaving the user on this screen.
                    PermissionHandler.requestCameraPermissionForWifiTrans(ScanAndWifiFragment.this, new Runnable() {
                        @Override
                        public void run() {
                            openQRCodeCapture();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    try {
                        AppStateManager.getInstance(KGCommonApplication.getContext()).setState(AppState.TRANSFER);
                        Class<?> cls = Class.forName("com.zaltatro.android.mediatransfer.pctransfer.activity.TransferSongActivity");
                        Intent intent = new Intent(getApplicationContext(), cls);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppStateManager.getInstance(KGCommonApplication.getContext()).resetState();
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // Throwable is caught so that any failure in click recording still lets the
                // navigation below run.
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable throwable) {
                    // data collection must not block the click
                }
                onTransferSongClick(v);
            }
        });

        findViewById(R.id.eap).setOnClickListener(new View.OnClickListener() {
            public void openWifiWebServer(View v) {
                try {
                    AppStateManager.getInstance(KGCommonApplication.getContext()).setState(AppState.TRANSFER);
                    // This follows the same set-state, launch, reset-on-failure pattern as the
                    // other entry points.
                    Class<?> cls = Class.forName("com.zaltatro.android.mediatransfer.webtransfer.fragment.WifiWebServerFragment");
                    Intent intent = new Intent(getApplicationContext(), cls);
                    startActivity(intent);
                } catch (Exception e) {
                    AppStateManager.getInstance(KGCommonApplication.getContext()).resetState();
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable throwable) {
                    // data collection must not block the click
                }
                openWifiWebServer(v);
            }
        });
        // These two views are marked selected once at creation and are never changed in this
        // class.
        findViewById(R.id.clj).setSelected(true);
        findViewById(R.id.eao).setSelected(true);
        findViewById(R.id.ean).setOnClickListener(new View.OnClickListener() {
            public void openWifiTransferSelect(View v) {
                try {
                    AppStateManager.getInstance(KGCommonApplication.getContext()).setState(AppState.TRANSFER);
                    Class<?> cls = Class.forName("com.zaltatro.android.mediatransfer.aptransfer.fragment.WifiTransferSelectFragment");
                    Intent intent = new Intent(getApplicationContext(), cls);
                    startActivity(intent);
                    // The trace is recorded only after startActivity returns without throwing, so
                    // a failed launch records no wifi-transfer click.
                    BackgroundServiceUtil.trace(new TraceTask(getApplicationContext(),
                            TraceEvents.CLICK_WIFI_TRANSFER));
                } catch (Exception e) {
                    AppStateManager.getInstance(KGCommonApplication.getContext()).resetState();
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable throwable) {
                    // data collection must not block the click
                }
                openWifiTransferSelect(v);
            }
        });


        // The filter also lists the login-success action, but onReceive acts only on the go-local
        // action, so login broadcasts arrive and are ignored.
        gotoLocalReceiver = new WifiGotoLocalReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.action.wifi.transfer.goto.local");
        filter.addAction("com.zaltatro.android.user_login_success");
        AppBroadcaster.registerReceiver(gotoLocalReceiver, filter);
    }

    /**
     * Called from the permission-granted callback, so the camera screen is opened only after the
     * user allows camera access.
     */
    final void openQRCodeCapture() {
        try {
            AppStateManager.getInstance(KGCommonApplication.getContext()).setState(AppState.TRANSFER);
            Class<?> cls = Class.forName("com.zaltatro.android.mediatransfer.pctransfer.activity.QRCodeCaptureActivity");
            final Intent intent = new Intent(getApplicationContext(), cls);
            startActivity(intent);
        } catch (Exception e) {
            AppStateManager.getInstance(KGCommonApplication.getContext()).resetState();
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        active = false;
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver cannot call finish on a
        // destroyed activity.
        AppBroadcaster.unregisterReceiver(gotoLocalReceiver);
        if (handler != null) {
            // A null token matches every pending message and callback, so none of them run after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key so no options menu opens; all other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class WifiGotoLocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context ctx, final Intent intent) {
            // The action is checked because the filter carries two actions, and only the go-local
            // one closes this screen.
            if ("com.zaltatro.android.action.wifi.transfer.goto.local".equals(intent.getAction())) {
                finish();
            }
        }
    }

    /**
     * The handler is built during field initialisation; both the case for what 1 and the default
     * case currently do nothing.
     */
    private Handler handler = new StackTraceHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    break;
                default:
                    break;
            }
        }
    };
}
