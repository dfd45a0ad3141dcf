/*
 * Colours the status bar and lets content draw beneath it, with a method chosen by API level. From
 * Lollipop it sets the bar colour directly and extends the layout under the bar. On KitKat it
 * makes the bar translucent and adds a coloured view of status-bar height to the decor view.
 * Colours first pass through calculateStatusColor, which scales their alpha.
 */
package com.zaltatro.android.app.video.question;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Defaults used by setTranslucentDefault; while both are 0, calculateStatusColor returns 0,
     * which is a fully transparent bar.
     */
    public static int defaultStatusColor;
    public static float defaultStatusAlpha;

    /**
     * 设置顶部状态栏颜色
     *
     * @param activity        Activity
     */
    public static void setTranslucentDefault(Activity activity) {
        setTranslucentForActivity(activity, defaultStatusColor, defaultStatusAlpha);
    }

    /**
     * 设置顶部状态栏颜色
     *
     * @param activity        Activity
     * @param statusColorResId 颜色
     * @param alpha           透明度
     */
    public static void setTranslucentForActivity(Activity activity, int statusColorResId, float alpha) {
        Window window = activity.getWindow();
        setTranslucentForWindow(window, statusColorResId, alpha);
    }

    /**
     * 设置顶部状态栏颜色
     *
     * @param window          Window
     * @param statusColorResId 颜色
     * @param alpha           透明度
     */
    public static void setTranslucentForWindow(Window window, int statusColorResId, float alpha) {
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are adjusted first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(calculateStatusColor(statusColorResId, alpha));
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            // LAYOUT_STABLE and LAYOUT_FULLSCREEN make content lay out behind the status bar,
            // which is why callers add a top margin themselves.
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // KitKat has no setStatusBarColor, so the bar is made translucent and a coloured view
            // is placed under it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            addColorView((ViewGroup) window.getDecorView(), statusColorResId, alpha);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * Reuses any view with id android.R.id.custom, so repeated calls recolour one view instead of
     * stacking new ones; a new view is created only for a non-zero colour.
     */
    public static void addColorView(ViewGroup contentView, int statusColorResId, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int color = calculateStatusColor(statusColorResId, alpha);
            View statusView = contentView.findViewById(android.R.id.custom);
            if (statusView == null && color != 0) {
                statusView = new View(contentView.getContext());
                statusView.setId(android.R.id.custom);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(contentView.getContext()));
                contentView.addView(statusView, lp);
            }
            if (statusView != null) {
                statusView.setBackgroundColor(color);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform status_bar_height dimension and falls back to 24dp converted to
        // pixels if it is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    /**
     * Takes the int as an ARGB colour value, not a resource id. A zero alpha byte counts as opaque
     * (255), then alpha is scaled and RGB kept: 0x00336699 with 0.5 gives 127, so 0x7F336699;
     * 0x80FF0000 with 0.5 gives 64, so 0x40FF0000.
     */
    public static int calculateStatusColor(@ColorInt int color, float alpha) {
        int newColor = 0;
        int a = 0;
        int alphaColor = color & (0xFF << 24);
        if(alphaColor == 0){
            a = 255;
        } else {
            a = color >>> 24;
        }
        a = (int) (a * alpha);
        newColor = a << 24 | (color & 0xffffff);
        return newColor;
    }

}
