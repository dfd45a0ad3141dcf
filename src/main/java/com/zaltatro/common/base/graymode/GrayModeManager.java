/*
 * Decides whether views get a desaturating colour filter. It starts from a raw JSON config read
 * from ConfigManager at construction, and updateRawConfig can replace that string later. refresh
 * re-parses only after the string has changed; otherwise it just rechecks the time window. A new
 * config takes effect only after refresh runs, and applyGrayFilter uses whatever state the last
 * refresh left.
 */
package com.zaltatro.common.base.graymode;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.KGLog;

public class GrayModeManager {
    /**
     * The true start value is overwritten by the constructor's refresh before the instance is
     * returned.
     */
    private boolean enabled = true;
    /**
     * Set when the raw string changes; it makes the next refresh parse again.
     */
    private boolean needsRefresh = false;

    private volatile static GrayModeManager instance = null;
    public static GrayModeManager getInstance() {
        if (instance == null) {
            synchronized (GrayModeManager.class){
                if (instance == null) {
                    instance = new GrayModeManager();
                }
            }
        }
        return instance;
    }
    private String rawConfig = null;
    private GrayModeConfig config = new GrayModeConfig();
    private GrayModeManager() {
        rawConfig = ConfigManager.getInstance().getConfig(AppConfigKeys.GRAY_MODE);
        needsRefresh = true;
        refresh();
    }

    public void refresh() {
        if (this.needsRefresh) {
            final String rawConfig = this.rawConfig;
            if (KGLog.isDebug) {
                KGLog.d("GrayModeManager", "refresh status: \u66f4\u65b0\u914d\u7f6e\uff1a${newInfo}");
            }
            // An empty string, malformed JSON or a null Gson result each fall back to defaults,
            // giving type -1 and so disabled.
            if (TextUtils.isEmpty(rawConfig)) {
                this.config = new GrayModeConfig();
            } else {
                try {
                    this.config = new Gson().fromJson(rawConfig, GrayModeConfig.class);
                    if (this.config == null) {
                        this.config = new GrayModeConfig();
                    }
                } catch (Exception e) {
                    this.config = new GrayModeConfig();
                }
            }
            // For example, type 2 with start 100, end 200 and a current time of 150 s enables the
            // filter, and at 200 s it turns off.
            this.enabled = (this.config.isValidType() && this.config.isInTimeRange());
            this.needsRefresh = false;
            if (KGLog.isDebug) {
                KGLog.d("GrayModeManager", "refresh status: \u6700\u7ec8\u914d\u7f6e\uff1a${GsonUtil.toJson(grayMode)}");
            }
        } else if (this.config.type == 1 || this.config.type == 2) {
            this.enabled = this.config.isInTimeRange();
        }
    }

    /**
     * A saturationValue of 0 renders fully gray, and 1 leaves colours unchanged; a null view is
     * ignored.
     */
    public void applyGrayFilter(View targetView, float saturationValue) {
        if(targetView==null){
            return;
        }
        if (this.enabled) {
            final ColorMatrix colorMatrix = new ColorMatrix();
            final Paint paint = new Paint();
            colorMatrix.setSaturation(saturationValue);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            targetView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // The view keeps a hardware layer, but the null paint removes any filter set before.
            targetView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }
    /**
     * Stores a changed raw config; it is parsed on the next refresh.
     */
    public void updateRawConfig(String grayModeInfo) {
        if (KGLog.isDebug) {
            KGLog.d("GrayModeManager", "gray mode change: old:${rawGrayModeInfo}   new:${newInfo}");
        }
        // Identical strings, nulls included, leave needsRefresh untouched and avoid a re-parse.
        if (grayModeInfo == null && this.rawConfig == null){
            return;
        }
        if (TextUtils.equals(grayModeInfo, this.rawConfig)) {
            return;
        }
        this.rawConfig = grayModeInfo;
        this.needsRefresh = true;
    }

    /**
     * Both type checks depend on the last refresh, so they report false while disabled whatever
     * the type.
     */
    public boolean isGrayType1() {
        return this.enabled && config.type == 1;
    }
    public boolean isGrayType2() {
        return this.enabled && config.type == 2;
    }
}
