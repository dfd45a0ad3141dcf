package com.zaltatro.android.kuqun;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * The kuqun (group chat) room the user is in, as the car and widget cards show it; the state is
 * KuqunManager's.
 */
public class KuqunHelper {

    private static final KuqunHelper INSTANCE = new KuqunHelper();

    public static KuqunHelper getInstance() {
        return INSTANCE;
    }

    public boolean isInKuqun() {
        return KuqunManager.getInstance().isInKuqun();
    }

    public String getName() {
        return KuqunManager.getInstance().getKuqunName();
    }

    public String getCoverUrl() {
        return KuqunManager.getInstance().getKuqunImageUrl();
    }

    /** The colour that marks the kuqun cards: the skin's widget colour. */
    public static int getThemeColor(Context context) {
        return SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET);
    }

    /** A group's introduction on one line, without the spaces around it. */
    public static String formatDescription(String intro) {
        return intro == null ? "" : intro.trim().replace('\n', ' ');
    }

    /** Paints a card's background band with the colour its group chose (type 1, "#rrggbb"); any other card shows none. */
    public static void applyBackground(int type, String value, KuqunBgTransTextView view) {
        if (type != 1 || TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
            return;
        }
        try {
            view.setBackgroundColor(Color.parseColor(value));
            view.setVisibility(View.VISIBLE);
        } catch (IllegalArgumentException e) {
            view.setVisibility(View.GONE);
        }
    }
}
