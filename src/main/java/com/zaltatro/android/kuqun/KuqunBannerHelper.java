package com.zaltatro.android.kuqun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The kuqun (group chat) banner that a page opened from the search banner offers once: shown at
 * most once per process (bannerShown) and once per install (the stored flag), and only to a user
 * who is in no kuqun yet. A tap on it enters the kuqun.
 */
public class KuqunBannerHelper {
    private static final String PREFS = "kuqun_banner";
    private static final String KEY_SHOWN = "shown";

    public static boolean bannerShown;

    /** Whether the banner was shown before, in this or an earlier run. */
    public static boolean checkBannerShown() {
        return prefs(KGCommonApplication.getContext()).getBoolean(KEY_SHOWN, false);
    }

    public static boolean canShowBanner() {
        return !KuqunManager.getInstance().isInKuqun();
    }

    public static void showBanner(Activity activity, Drawable banner, final String source) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        ImageView image = new ImageView(activity);
        image.setImageDrawable(banner);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                KuqunUtils.enterKuqun(source);
            }
        });
        dialog.setContentView(image);
        dialog.show();
        bannerShown = true;
        prefs(activity).edit().putBoolean(KEY_SHOWN, true).apply();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
