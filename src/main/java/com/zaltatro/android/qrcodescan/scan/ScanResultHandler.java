/*
 * Acts on text read from a QR code. A miniapp link opens in a web fragment, and a custom
 * scan-scheme code or an lgk= link on one of two hosts yields a user id that opens that user's
 * guest page. Any other text becomes a web page that replaces the scan screen. Album images picked
 * by the user are decoded here, and each result goes through the same path. Empty text or an
 * invalid id schedules a preview restart on the ScanController given by setCaptureHandler, and an
 * invalid id also shows a toast. A receiver registered in the constructor closes the screen on
 * Wi-Fi connect results until release() unregisters it.
 */
package com.zaltatro.android.qrcodescan.scan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;

import com.google.zxing.Result;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.qrcodescan.decode.ScanController;
import com.zaltatro.android.qrcodescan.redpacket.ScanRecognizer;
import com.zaltatro.common.R;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.mymusic.cloud.protocol.crypto.AesUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import java.util.List;

public class ScanResultHandler {
    private static final String logTag = ScanResultHandler.class.getSimpleName();
    protected DelegateFragment fragment;
    /**
     * Set after construction through setCaptureHandler; while it is null, restartPreviewDelayed
     * does nothing.
     */
    private ScanController captureHandler;
    private BroadcastReceiver wifiConnectReceiver;

    private ScanRecognizer scanRecognizer;

    public ScanResultHandler(DelegateFragment fragment) {
        this.fragment = fragment;
        // Success closes the screen, while failure shows a toast first. Other or null actions are
        // ignored, because equalsIgnoreCase returns false for them.
        wifiConnectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.zaltatro.android.mediatransfer.wifi_connect_success"
                        .equalsIgnoreCase(action)) {
                    closeFragment();
                } else if ("com.zaltatro.android.mediatransfer.wifi_connect_fail"
                        .equalsIgnoreCase(action)) {
                    showToastById(R.string.wireless_connect_wifi_fail);
                    closeFragment();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.mediatransfer.wifi_connect_success");
        filter.addAction("com.zaltatro.android.mediatransfer.wifi_connect_fail");
        // Stays registered until release() unregisters it.
        BroadcastHelper.registerReceiver(wifiConnectReceiver, filter);
    }

    public void setCaptureHandler(ScanController captureHandler) {
        this.captureHandler = captureHandler;
    }

    public void handleResult(String result) {
        if (KGLog.DEBUG) {
            KGLog.warn(logTag, "handle decode : " + result);
        }
        // Empty or null text restarts the preview after 500 ms and skips the trace below.
        if (TextUtils.isEmpty(result)) {
            hideProgress();
            restartPreviewDelayed(500);
            return;
        }

        // The checks run in this order, so text containing "miniapp" opens as a web page even if
        // it also carries lgk=.
        if (result.contains("miniapp")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_CHECK_OFFLINE_PKG", false);
            ChildManager.openWebPageInFragment(fragment, result, "扫一扫", false, false, bundle);
        } else if (result.startsWith("kugouscan://")) {
            // A failed decryption gives null, which parseLong turns into -1, so it ends in
            // showNoCodeFound.
            long userId = NumberFormatUtils.parseLong(decryptCodeContent(result), -1L);
            if (userId <= 0) {
                showNoCodeFound();
            } else {
                CategoryNavigator.replaceWithGuestMine(fragment, userId, "扫一扫");
            }
        } else if (result.contains("lgk=") && (result.contains(".zaltatro.com") || result.contains(".kglink.cn"))) {
            // Takes everything after the first lgk= and keeps the part before the next &, so
            // ...?lgk=12345&a=b gives 12345. arrays[0] always exists, even when nothing follows
            // lgk=.
            String param = result.substring(result.indexOf("lgk=") + 4);
            String[] arrays = param.split("&", -1);
            long userId = NumberFormatUtils.parseLong(arrays[0], -1L);
            if (userId <= 0) {
                showNoCodeFound();
            } else {
                CategoryNavigator.replaceWithGuestMine(fragment, userId, "扫一扫");
            }
        } else {
            if (TextUtils.isEmpty(result)) {
                restartPreviewDelayed(500);
                return;
            }
            // Any other text goes through NavigationUtils.processUrl and replaces this screen with
            // the web fragment.
            openWebPage(NavigationUtils.processUrl(result), true);
        }

        // Reached for every non-empty result, so ids rejected by showNoCodeFound are traced too.
        BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.SCAN_QRCODE_RESULT)
                .setIvar1(String.valueOf(2)));
        hideProgress();
    }


    private String decryptCodeContent(String result){
        if (!result.contains("&"))
            return null;

        String[] params = result.split("&");
        if (params.length < 2)
            return null;

        String param = params[1];
        if (param == null || TextUtils.isEmpty(param))
            return null;

        String content = null;
        try {
            // A segment shorter than four characters, bad Base64 or a decrypt error throws here,
            // and the method then returns null.
            content = AesUtils.decrypt(Base64.decode(param.substring(4).replace("\n",""), Base64.DEFAULT), "UTF-8","YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
        } catch (Exception e){
            if (KGLog.DEBUG)
                KGLog.warn(logTag, "解密失败 : " + result);
            e.printStackTrace();
        }
        return content;
    }

    public void showNoCodeFound(){
        hideProgress();
        ToastUtils.show(getContext(), "未发现二维码");
        // Waits 700 ms, longer than the 500 ms used for empty text, so the toast can be seen
        // before scanning resumes.
        restartPreviewDelayed(700);
    }


    public void restartPreviewDelayed(long delayMs) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.kg_qrcode_scan_restart_preview, delayMs);
        }
    }


    /**
     * requestCode is not checked, and only RESULT_OK with data is handled. Images are decoded one
     * after another on the calling thread. Each one ends separately in handleResult or
     * showNoCodeFound, so several images can each navigate or toast.
     */
    public void onImagesPicked(int requestCode, int resultCode, Intent data){
        if (data == null)
            return;

        if (resultCode == Activity.RESULT_OK) {
            showProgress();

            List<ImageItem> list = (List<ImageItem>)data.getSerializableExtra("key_send_multi_images");

            if (!CollectionUtils.isEmpty(list)){
                for (ImageItem imageItem : list){
                    Result result = BitmapUtils.decodeQRCode(imageItem.getPath());
                    if (result == null || result.getText() == null || TextUtils.isEmpty(result.getText())){
                        showNoCodeFound();
                        continue;
                    }else {
                        handleResult(result.getText());
                    }
                }
            }

        }
    }




    public void openWebPage(String url, boolean isReplaceWeb) {
        Bundle bundle = new Bundle();
        if (KGLog.DEBUG)
            KGLog.info("dev_log", "code url :" + url);

        bundle.putString("web_url", url);
        // true replaces the current fragment, while false opens the web page on top of it.
        if (isReplaceWeb) {
            replaceFragment(KGFelxoWebFragment.class, bundle);
        } else {
            fragment.startFragment(KGFelxoWebFragment.class, bundle);
        }
    }


    public void closeFragment() {
        fragment.finish();
    }

    public void replaceFragment(Class<? extends Fragment> clazz, Bundle bundle) {
        fragment.replaceFragment(clazz, bundle);
    }

    public Context getContext() {
        return fragment.getContext();
    }

    public void showToastById(int messageId) {
        fragment.showToast(messageId);
    }

    public void showProgress(){
        fragment.showProgressDialog();
    }

    public void hideProgress(){
        fragment.dismissProgressDialog();
    }

    /**
     * Called from QRCodeScanDelegate.onDestroy; unregisters the receiver set up in the
     * constructor.
     */
    public void release(){
        BroadcastHelper.unregisterReceiver(wifiConnectReceiver);

        if (scanRecognizer != null){
            scanRecognizer.release();
        }

    }

}
