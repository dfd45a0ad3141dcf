/*
 * Decides whether scan-for-red-packet recognition is on, copies its delay and ratio settings from
 * a JSON object into a Bundle, and turns one NV21 camera preview frame into a cropped Bitmap. The
 * on check needs both a non-empty fee configuration value and a true remote switch. Frame handling
 * goes from NV21 to a full-frame JPEG, then to an RGB_565 Bitmap, then to the crop. Any Throwable
 * on that path gives a null result.
 */
package com.zaltatro.android.qrcodescan.redpacket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKey;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;
import com.zaltatro.framework.musicfees.feesmgr.log.FeesLogger;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;

/**
 * @Desc 扫码找红包配置解析、帧图片处理帮助类
 */
public class RedRecognizeUtils {

    /**
     * Remote boolean switch; it is read only after the fee configuration value has been found
     * non-empty.
     */
    private static final ConfigKey vipSwitchKey = new ConfigKey("listen.switchparam.scan_redpacket_get_vip");
    private static final EasyTraceIds easyTraceEvent = new EasyTraceIds(15913, "春节红包活动", "点击", "春节扫红包成功跳转");

    /**
     * Read once when the class is initialised, so parseRecognizeParams never sees later config
     * changes; 100 is used when the key is absent.
     */
    static final int defaultRatio = ConfigManager.getInstance().getInt(ConfigKey2.SCAN_RED_RECOGNIZE_RATIO, 100);

    /**
     * The fee value is checked first, and when it is empty the remote switch is never read.
     */
    public static boolean isRedRecognizeEnabled(){
        // 费用配置为空时不开启扫码找红包
        if (TextUtils.isEmpty(FeeConfigManager.getInstance().getValue(FeeConfigKey.SCAN_REDPACKET_VIP)))
            return false;

        return ConfigManager.getInstance().getBoolean(vipSwitchKey);
    }


    /**
     * A null object yields an empty Bundle. Example: delay -5 and ratio 0 give delay 0 and ratio
     * defaultRatio, while a missing delay gives 3000.
     */
    public static Bundle parseRecognizeParams(JSONObject object){
        Bundle bundle = new Bundle();
        if (object != null){
            int delay = object.optInt("red_recognize_delay", 3000);
            bundle.putInt("red_recognize_delay", delay > 0 ? delay : 0);
            int ratio = object.optInt("red_recognize_ratio", defaultRatio);
            bundle.putInt("red_recognize_ratio", ratio > 0 ? ratio : defaultRatio);
        }
        return bundle;
    }


    /**
     * 处理帧数据（yuv格式（NV21）的byte[]），获取bitmap
     */
    private static Bitmap yuvToBitmap(byte[] yuv, int w, int h) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // yuv must hold a whole NV21 frame of w by h pixels; the full frame is compressed at
        // quality 100 before any cropping.
        YuvImage img = new YuvImage(yuv,  ImageFormat.NV21, w, h, null);
        if (KGLog.DEBUG)
            FeesLogger.step("RedRecognizeUtils", "1");

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        img.compressToJpeg(new Rect(0, 0, w, h), 100, os);
        if (KGLog.DEBUG)
            FeesLogger.step("RedRecognizeUtils", "2");

        byte[] tmp = os.toByteArray();
        if (KGLog.DEBUG)
            FeesLogger.step("RedRecognizeUtils", "3");

        BitmapFactory.Options bfo = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 1920x1080 frame decodes to about 4.1
        // MB rather than 8.3 MB.
        bfo.inPreferredConfig = Bitmap.Config.RGB_565;

        bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.length, bfo);
        if (KGLog.DEBUG)
            FeesLogger.step("RedRecognizeUtils", "4");

        return bitmap;
    }


    /**
     * 从视频帧裁剪图片
     */
    public static Bitmap decodeCropBitmap(byte[] yuv, int w, int h, int x, int y, int cw, int ch, int quality) {
        Bitmap rawBitmap = null;
        try {
            if (KGLog.DEBUG)
                FeesLogger.start("RedRecognizeUtils");
            rawBitmap = yuvToBitmap(yuv, w, h);

            if (KGLog.DEBUG)
                FeesLogger.step("RedRecognizeUtils", "5");

            // Coordinates are applied transposed: y is the left offset, x the top offset, ch the
            // width and cw the height. Example: x=100, y=200, cw=300, ch=400 keeps columns 200 to
            // 599 and rows 100 to 399. A rectangle outside the frame, or a null bitmap from
            // decoding, throws and is caught below.
            rawBitmap = Bitmap.createBitmap(rawBitmap, y, x, ch, cw);

            if (KGLog.DEBUG)
                FeesLogger.step("RedRecognizeUtils", "7");

            // 调试模式下保存裁剪结果
            if (KGLog.DEBUG) {
                // Debug builds also write each crop as a timestamped JPEG in the scan folder.
                String fileName = KugouPaths.resolveWritableDir(KugouPaths.kugouRootDir + ".scan") + File.separator + System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveBitmap(rawBitmap, fileName, Bitmap.CompressFormat.JPEG);
            }
            if (KGLog.DEBUG)
                FeesLogger.end("RedRecognizeUtils", "");
        } catch (Throwable e) {
            if (KGLog.DEBUG)
                e.printStackTrace();
            return null;
        }
        return rawBitmap;
    }
}
