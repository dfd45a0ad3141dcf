/*
 * Shows an audiobook ad banner in a dialog, reports the load, click and dismiss outcomes to an
 * optional listener, and records each showing in preferences. A caller sets the listener and ad
 * bean, then calls loadImage, which fires onAdLoaded or onAdLoadFailed. Every show goes through
 * showAd, which skips a finishing host Activity, writes the shown-ad record on a background thread
 * and raises the global ad-dialog flag. Every dismiss, including a cancel, goes through
 * releaseAndDismiss, which clears that flag and notifies the listener. setAdBean must be called
 * before show, because recordAdShown reads the bean's end time and id.
 */
package com.zaltatro.android.audiobook.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.audiobook.entity.AudioBookAdEntity;
import com.zaltatro.android.audiobook.preference.AudioBookPreferences;
import com.zaltatro.android.child.R;
import com.zaltatro.android.cpm.view.FxCommonCPMBannerImageView;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.TraceUtil;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioBookAdDialog extends DocileDialog {
    /**
     * May stay null; every callback checks it before calling.
     */
    private AdDialogListener listener;
    private String imageUrl;
    private Context context;
    private View contentView;
    private FxCommonCPMBannerImageView bannerView;
    private View closeView;
    /**
     * Read on a background thread by recordAdShown after showAd, so it must be set before the
     * dialog is shown.
     */
    AudioBookAdEntity.DataBean.AdsBean adBean;

    public interface AdDialogListener {
        void onAdClick();

        void onAdLoaded();

        void onAdDismissed();

        void onAdLoadFailed();
    }

    /**
     * setupWindow runs before setContentView, so the window padding and width come from the host
     * context. A cancel from back or an outside touch traces the close event here. Dialog.cancel
     * also calls dismiss, so a cancel still ends in releaseAndDismiss.
     */
    public AudioBookAdDialog(AbsFrameworkFragment fragment) {
        super(fragment.getHostContext(), R.style.q1);
        setupWindow(fragment.getHostContext());
        this.context = fragment.getHostContext();
        this.contentView = View.inflate(this.context, R.layout.a1k, null);
        setContentView(this.contentView);
        initViews(this.contentView);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                TraceUtil.trace(EasyTraceEvents.AUDIO_BOOK_AD_DIALOG_CLOSE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        bindClickListeners();
    }

    private void init() {
    }

    private void initViews(View contentView) {
        this.bannerView = (FxCommonCPMBannerImageView) contentView.findViewById(R.id.ge9);
        this.closeView = contentView.findViewById(R.id.ge_);
        setCanceledOnTouchOutside(true);
        // The close button is 7.2% of the screen width in horizontal padding on each side, and its
        // width is 22dp plus twice that. On a 1080 px screen the padding is (int) 77.76 = 77 px
        // per side, so the width is dp2px(22) + 154.
        int paddingWidth = (int) (((float) this.context.getResources().getDisplayMetrics().widthPixels) * 0.072f);
        this.closeView.setPadding(paddingWidth, 0, paddingWidth, DisplayUtils.dp2px(15.0f));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.closeView.getLayoutParams();
        params.width = DisplayUtils.dp2px(22.0f) + (paddingWidth * 2);
        params.height = DisplayUtils.dp2px(37.0f);
        this.closeView.setLayoutParams(params);
    }

    /**
     * The close button dismisses only while showing, but it traces the close event either way. A
     * banner click only notifies the listener and traces. Dismissing after a banner click comes
     * from the banner view's own ClickCallback.
     */
    private void bindClickListeners() {
        this.closeView.setOnClickListener(new View.OnClickListener() {
            public void handleCloseClick(View view) {
                if (AudioBookAdDialog.this.isShowing()) {
                    AudioBookAdDialog.this.dismiss();
                }
                TraceUtil.trace(EasyTraceEvents.AUDIO_BOOK_AD_DIALOG_CLOSE);
            }

            @Override
            public void onClick(View view) {
                try {
                    // Collector failures are swallowed so that tracking can never stop the close
                    // from being handled.
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable th) {
                }
                handleCloseClick(view);
            }
        });
        this.bannerView.setOnClickListener(new View.OnClickListener() {
            public void handleBannerClick(View view) {
                if (AudioBookAdDialog.this.isShowing()) {
                    if (AudioBookAdDialog.this.listener != null) {
                        AudioBookAdDialog.this.listener.onAdClick();
                    }
                    TraceUtil.trace(EasyTraceEvents.AUDIO_BOOK_AD_DIALOG_CLICK);
                }
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable th) {
                }
                handleBannerClick(view);
            }
        });
        // Fired by the banner view itself; it dismisses the dialog and traces a close.
        this.bannerView.setClickCallback(new FxCommonCPMBannerImageView.ClickCallback() {
            @Override
            public void onClicked() {
                if (AudioBookAdDialog.this.isShowing()) {
                    AudioBookAdDialog.this.dismiss();
                }
                TraceUtil.trace(EasyTraceEvents.AUDIO_BOOK_AD_DIALOG_CLOSE);
            }
        });
    }

    /**
     * A non-Activity context always shows. A finishing Activity returns before anything happens,
     * so no record is written, no flag is set and no trace is sent.
     */
    public void showAd() {
        if (!(this.context instanceof Activity) || !((Activity) this.context).isFinishing()) {
            super.show();
        } else {
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AudioBookAdDialog.this.recordAdShown(AudioBookAdDialog.this.adBean);
            }
        });
        EnvironmentHelper.setAdDialogShowing(true);
        TraceUtil.trace(EasyTraceEvents.AUDIO_BOOK_AD_DIALOG_SHOW);
    }

    /**
     * Clears the global flag even when the Activity is finishing. The real dismiss and the
     * onAdDismissed callback happen only when it is not finishing.
     */
    public void releaseAndDismiss() {
        if (this.bannerView != null) {
            Drawable back = this.bannerView.getDrawable();
            if (back instanceof BitmapDrawable) {
                // Detaches the banner drawable's callback so it no longer points back at the
                // banner view.
                back.setCallback(null);
            }
        }
        EnvironmentHelper.setAdDialogShowing(false);
        if (!(this.context instanceof Activity) || !((Activity) this.context).isFinishing()) {
            try {
                super.dismiss();
            } catch (IllegalArgumentException e) {
                if (KGLog.DEBUG) {
                    KGLog.d("devuser", "dialog.dismiss() cast an Exception : " + e.toString());
                }
            }
            if (this.listener != null) {
                this.listener.onAdDismissed();
            }
        }
    }

    protected void setupWindow(Context context) {
        Window window = getWindow();
        if (window != null) {
            // Insets the dialog by 6% of the screen width on each side, for example (int) 64.8 =
            // 64 px on a 1080 px screen. The width of -1 is MATCH_PARENT and the height of -2 is
            // WRAP_CONTENT.
            int padding = (int) (((float) context.getResources().getDisplayMetrics().widthPixels) * 0.06f);
            window.getDecorView().setPadding(padding, 0, padding, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }
    }

    public void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    public void setAdBean(AudioBookAdEntity.DataBean.AdsBean adBean) {
        this.adBean = adBean;
    }

    /**
     * A null or empty URL returns without loading, so neither onAdLoaded nor onAdLoadFailed is
     * fired.
     */
    public void loadImage(String url) {
        this.imageUrl = url;
        if (!TextUtils.isEmpty(this.imageUrl)) {
            if (this.imageUrl.contains("/{size}/")) {
                // Every "{size}/" segment is removed, so "a/{size}/b.jpg" becomes "a/b.jpg".
                this.imageUrl = this.imageUrl.replace("{size}/", "");
            }
            Glide.with(getContext()).load(this.imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // A null or recycled bitmap counts as a failure and never reaches the banner.
                    if (bitmap == null || bitmap.isRecycled()) {
                        if (AudioBookAdDialog.this.listener != null) {
                            AudioBookAdDialog.this.listener.onAdLoadFailed();
                        }
                    } else {
                        AudioBookAdDialog.this.bannerView.setImageBitmap(bitmap);
                        if (AudioBookAdDialog.this.listener != null) {
                            AudioBookAdDialog.this.listener.onAdLoaded();
                        }
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if (AudioBookAdDialog.this.listener != null) {
                        AudioBookAdDialog.this.listener.onAdLoadFailed();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the stored array with the new record first. Earlier records are kept only if they
     * were shown less than 86400000 ms (24 h) ago and their end_time is still in the future. A
     * record with an empty end_time gets -1 and is always dropped. An earlier record with the same
     * ad_id is not merged and stays beside the new one.
     */
    private void recordAdShown(AudioBookAdEntity.DataBean.AdsBean adBean) {
        AudioBookPreferences preferenceHelper = new AudioBookPreferences();
        String jsonString = preferenceHelper.getShownAdRecords();
        JSONObject jsonObject = new JSONObject();
        JSONArray saveJSONArray = new JSONArray();
        long now = System.currentTimeMillis();
        try {
            JSONArray jsonArray;
            if (!TextUtils.isEmpty(jsonString)) {
                jsonArray = new JSONArray(jsonString);
            } else {
                jsonArray = new JSONArray();
            }
            jsonObject.put("end_time", adBean.getEnd_time());
            jsonObject.put("last_show_time", now);
            jsonObject.put("ad_id", adBean.getId());
            saveJSONArray.put(jsonObject);
            // keep earlier records shown within the last day whose ad has not ended yet
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.optJSONObject(i);
                long showTime = j.getLong("last_show_time");
                long endTime = -1;
                if (!TextUtils.isEmpty(j.getString("end_time"))) {
                    // end_time is parsed in "yyyy-MM-dd HH:mm:ss" form, for example "2030-01-01
                    // 00:00:00". An unparsable value throws ParseException, which ends the method
                    // before anything is saved.
                    endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(j.getString("end_time")).getTime();
                }
                if (now - showTime < 86400000L && now < endTime) {
                    saveJSONArray.put(j);
                }
            }
            preferenceHelper.saveShownAdRecords(saveJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            DataCollector.getInstance().trackDismiss(this);
        } catch (Throwable th) {
        }
        releaseAndDismiss();
    }

    @Override
    public void show() {
        showAd();
        try {
            DataCollector.getInstance().trackShow(this);
        } catch (Throwable th) {
        }
    }
}
