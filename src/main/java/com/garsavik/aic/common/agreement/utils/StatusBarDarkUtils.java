/*
 * Colors, hides or restyles an activity's status and navigation bars. From Lollipop on it sets bar
 * colors and layout flags on the window directly; on KitKat, which has no bar colors, it makes the
 * bars translucent and adds plain colored views sized to each bar onto the decor view. Private
 * helpers build those views, detect a navigation bar by comparing screen sizes, darken colors and
 * pad the content root. setStatusBarFontDark tries two vendor reflection paths before the
 * Marshmallow light-status-bar flag.
 */
package com.garsavik.aic.common.agreement.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarDarkUtils {
    /**
     * android 沉浸效果，状态栏颜色，导航栏颜色，透明度范围0~255（255完全不透明，0完全透明）
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setColorBar(Activity activity, int statusColor, int navColor, int statusAlpha) {
        // setStatusBarColor and setNavigationBarColor only take effect while the window draws the
        // system bar backgrounds and the translucent flags are off, hence the flag changes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Both colors are darkened by the same statusAlpha; 0 leaves them as given.
            statusColor = statusAlpha != 0 ? calculateColor(statusColor, statusAlpha) : statusColor;
            navColor = statusAlpha != 0 ? calculateColor(navColor, statusAlpha) : navColor;
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusColor = statusAlpha != 0 ? calculateColor(statusColor, statusAlpha) : statusColor;
            navColor = statusAlpha != 0 ? calculateColor(navColor, statusAlpha) : navColor;
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // Each call adds fresh views to the decor, so repeated calls stack them instead of
            // replacing earlier ones.
            decorView.addView(createStatusBarView(activity, statusColor));
            // The navigation view and translucent navigation flag are added only when a navigation
            // bar is detected, so other devices keep their bottom area untouched.
            if (navigationBarExist(activity)) {
                decorView.addView(createNavBarView(activity, navColor));
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            // With a translucent status bar the content would start under it; fitting system
            // windows pads the content roots below the bars.
            setRootView(activity, true);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setColorBar(Activity activity, int color) {
        setColorBar(activity, color, color, 0);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setColorBar(Activity activity, int statusColor, int navColor) {
        setColorBar(activity, statusColor, navColor, 0);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setColorBarForDrawer(Activity activity, int color, int statusAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Content is laid out under the status bar, and under the navigation bar only when one
            // exists; the bars go transparent so the inserted views show the color.
            decorView.setSystemUiVisibility(navigationBarExist(activity) ? option | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION : option);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setStatusBarColor(Color.TRANSPARENT);
            color = statusAlpha != 0 ? calculateColor(color, statusAlpha) : color;
            ((ViewGroup) decorView).addView(createStatusBarView(activity, color), 0);
            // Indices 0 and 1 make the colored views the first decor children, so they are drawn
            // behind the existing content, such as a drawer sliding over them.
            if (navigationBarExist(activity)) {
                ((ViewGroup) decorView).addView(createNavBarView(activity, color), 1);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            color = statusAlpha != 0 ? calculateColor(color, statusAlpha) : color;
            // Unlike setColorBar this path does not call setRootView, so content is not padded
            // below the translucent bar.
            decorView.addView(createStatusBarView(activity, color), 0);
            if (navigationBarExist(activity)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                decorView.addView(createNavBarView(activity, color), 1);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setColorBarForDrawer(Activity activity, int color) {
        setColorBarForDrawer(activity, color, 0);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentBar(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
            // Here alpha is real transparency and the RGB is kept: alpha 0 gives fully transparent
            // bars, while black 0xFF000000 with alpha 128 becomes 0x80000000, half see-through.
            int color1 = alpha != 0 ? Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)) : Color.TRANSPARENT;
            window.setNavigationBarColor(color1);
            window.setStatusBarColor(color1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int color1 = alpha != 0 ? Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)) : Color.TRANSPARENT;
            ((ViewGroup) decorView).addView(createStatusBarView(activity, color1));
            if (navigationBarExist(activity)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                ((ViewGroup) decorView).addView(createNavBarView(activity, color1));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setImmersionBar(Activity activity) {
        // Color 0 with alpha 0 makes both bars fully transparent with content laid out beneath
        // them.
        setTransparentBar(activity, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setHintBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Hides both bars; IMMERSIVE_STICKY lets a swipe reveal them briefly without clearing
            // the hidden state.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setHintNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Like setHintBar, but only the navigation bar is hidden and the layout does not
            // extend under the status bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
        }
    }

    private static View createStatusBarView(Context context, int color) {
        View statusBarView = new View(context);
        // The gravity takes effect because the decor view these views are added to lays its
        // children out as a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        lp.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    private static View createNavBarView(Context context, int color) {
        View navBarView = new View(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getNavigationHeight(context));
        lp.gravity = Gravity.BOTTOM;
        navBarView.setLayoutParams(lp);
        navBarView.setBackgroundColor(color);
        return navBarView;
    }

    private static boolean navigationBarExist(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include space taken by system decorations, getMetrics excludes it; any
        // extra width or height counts as a navigation bar, so real 1080 by 2340 against 1080 by
        // 2208 gives true. Before Jelly Bean MR1 the real metrics stay zero and the result is
        // always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        }
        int realHeight = displayMetrics.heightPixels;
        int realWidth = displayMetrics.widthPixels;
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        display.getMetrics(displayMetrics2);
        int displayHeight = displayMetrics2.heightPixels;
        int displayWidth = displayMetrics2.widthPixels;
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
    }

    private static int calculateColor(int color, int alpha) {
        // Blends toward black: each channel is scaled by 1 - alpha/255 and rounded, and the result
        // is always opaque. For 0xFF3366 with alpha 51, a is 0.8, giving 204, 41 and 82, so
        // 0xFFCC2952; alpha 255 gives black.
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    private static void setRootView(Activity activity, boolean statusBar) {
        // Only direct ViewGroup children of the content frame change; plain views are skipped.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                view.setFitsSystemWindows(statusBar);
                ((ViewGroup) view).setClipToPadding(statusBar);
            }
        }
    }

    public static int getNavigationHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and
        // getDimensionPixelSize then throws Resources.NotFoundException; there is no fallback
        // height. getStatusBarHeight behaves the same way.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static void setStatusBarFontDark(Activity activity, boolean dark) {
        // 小米
        try {
            // Each vendor attempt has its own try, so on other devices the reflection failure is
            // only logged and the next attempt still runs.
            Window window = activity.getWindow();
            Class clazz = activity.getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: the flag as both sets it, 0 with the flag as
            // mask clears it.
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 魅族
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag bit is a static field, hence getInt(null); the bit is set or cleared in the
            // per-window field and the attributes written back so the window applies it.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // android6.0+系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so flags set earlier by this
            // class, such as LAYOUT_STABLE or the hide flags, are dropped; both branches keep only
            // LAYOUT_FULLSCREEN.
            if (dark) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
