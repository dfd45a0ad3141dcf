package com.zaltatro.android.app.player.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.zaltatro.common.player.listener.RepeatMode;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * View helpers of the player page: showing and hiding groups of views, the page's fractions,
 * status bar handling, avatar and background decoding at the screen's size, and the volume.
 */
public class PlayerViewUtils {
    /** Default lyric text size and row margin (sp and dp) that the scale helpers take as 1.0. */
    private static final float BASE_TEXT_SIZE = 18.0f;

    private static int[] avatarSize;

    /** Reads the screen size once, so the first player page opens without waiting for it. */
    /** Brings a kept song's names, album and duration up to those of the same song as just found. */
    public static void updateMusicInfo(com.zaltatro.android.common.entity.KGMusic kept,
                                       com.zaltatro.android.common.entity.KGMusic found) {
        if (kept == null || found == null) {
            return;
        }
        kept.setDisplayName(found.getDisplayName());
        kept.setTrackName(found.getTrackName());
        kept.setSingerName(found.getSingerName());
        kept.setAlbumId(found.getAlbumId());
        if (found.getDuration() > 0) {
            kept.setDuration(found.getDuration());
        }
    }

    public static void preload(Context context) {
        getAvatarSize(context);
    }

    /** The stored song takes what it lacks (ids, hash, names) from the one shown. */
    public static void mergeMusicInfo(com.zaltatro.android.common.entity.KGMusic target,
                                      com.zaltatro.android.common.entity.KGMusic source) {
        if (target == null || source == null) {
            return;
        }
        if (target.getMixId() <= 0) {
            target.setMixId(source.getMixId());
        }
        if (android.text.TextUtils.isEmpty(target.getHash())) {
            target.setHash(source.getHash());
        }
        if (android.text.TextUtils.isEmpty(target.getDisplayName())) {
            target.setDisplayName(source.getDisplayName());
        }
        if (android.text.TextUtils.isEmpty(target.getTrackName())) {
            target.setTrackName(source.getTrackName());
        }
        if (android.text.TextUtils.isEmpty(target.getSingerName())) {
            target.setSingerName(source.getSingerName());
        }
        if (android.text.TextUtils.isEmpty(target.getAlbumId())) {
            target.setAlbumId(source.getAlbumId());
        }
    }

    /** The song is no longer liked: the pages that mark liked songs are told. */
    public static void removeFavMark(com.zaltatro.android.common.entity.KGMusic music) {
        com.zaltatro.common.utils.FavoriteManager.getInstance().notifyFavChanged(false, java.util.Collections.singletonList(music));
    }

    public static void showViews(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hideViews(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void show(boolean show, View... views) {
        setVisible(show, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void hideView(View view) {
        setVisibility(View.GONE, view);
    }

    public static void setGone(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void setInvisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    /** Lays the views out but keeps them unseen until they are shown. */
    public static void prepareViews(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    public static void setVisible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void setVisible(boolean visible, View... views) {
        setVisibility(visible ? View.VISIBLE : View.GONE, views);
    }

    public static void setViewsVisible(boolean visible, View... views) {
        setVisible(visible, views);
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isViewVisible(View view) {
        return isVisible(view);
    }

    public static boolean isViewShown(View view) {
        return isVisible(view);
    }

    public static boolean isShown(View view) {
        return view != null && view.isShown();
    }

    public static boolean isViewHidden(View view) {
        return !isVisible(view);
    }

    /** True while the view runs an animation that has started and not ended. */
    public static boolean isAnimating(View view) {
        Animation animation = view == null ? null : view.getAnimation();
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    public static float getFraction(Resources resources, int id) {
        return resources.getFraction(id, 1, 1);
    }

    public static int[] getScreenSize(Context context) {
        return new int[]{context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels};
    }

    /** Avatars are decoded at the screen's size. */
    public static int[] getAvatarSize(Context context) {
        if (avatarSize == null) {
            avatarSize = getScreenSize(context);
        }
        return avatarSize;
    }

    public static int[] getTargetSize(Context context) {
        return getAvatarSize(context);
    }

    public static Bitmap loadBitmap(String path, int[] size, boolean keepFull) {
        if (path == null || path.length() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = keepFull ? 1 : sampleSize(options, size);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeBitmap(String path, int[] size, boolean keepFull) {
        return loadBitmap(path, size, keepFull);
    }

    public static Bitmap decodeAvatar(String path, int[] size, boolean keepFull) {
        return loadBitmap(path, size, keepFull);
    }

    public static Bitmap decodeResource(Resources resources, int id, int[] size, boolean keepFull) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, id, options);
        options.inSampleSize = keepFull ? 1 : sampleSize(options, size);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(resources, id, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The largest power of two that keeps the image at least as big as the target. */
    private static int sampleSize(BitmapFactory.Options options, int[] size) {
        int sample = 1;
        if (size == null || size.length < 2 || size[0] <= 0 || size[1] <= 0) {
            return sample;
        }
        while (options.outWidth / (sample * 2) >= size[0] && options.outHeight / (sample * 2) >= size[1]) {
            sample *= 2;
        }
        return sample;
    }

    public static void setTranslucentStatus(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setupStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void hideStatusBar(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showStatusBar(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Under a translucent status bar, moves the view's content below it. */
    public static void adjustView(View view) {
        if (view != null && Build.VERSION.SDK_INT >= 19) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + DisplayUtils.getStatusBarHeight(view.getContext()),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void adaptViews(View... views) {
        if (views != null) {
            for (View view : views) {
                adjustView(view);
            }
        }
    }

    /** Makes the top anchor view as tall as the status bar. */
    public static void adjustTopView(View view) {
        if (view != null && Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = DisplayUtils.getStatusBarHeight(view.getContext());
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A window under a translucent status bar covers the screen as the activity's does, so it keeps its
     * place: its bottom bar stays on the screen and the touches it hands on land where they fell.
     */
    public static void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
    }

    /**
     * Height the bottom bars take: the playing bar, the tab bar and the
     * navigation bar each when asked for.
     */
    public static int getBottomBarHeight(Context context, boolean withTabBar, boolean withNavigationBar,
                                         boolean withPlayingBar) {
        int height = 0;
        if (withPlayingBar) {
            height += dp(context, 50);
        }
        if (withTabBar) {
            height += dp(context, 50);
        }
        if (withNavigationBar) {
            int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            height += id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }
        return height;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** Lyric text size in px, for a size given in sp. */
    public static float scaleTextSize(Context context, float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size <= 0 ? BASE_TEXT_SIZE : size,
                context.getResources().getDisplayMetrics());
    }

    /** Lyric row margin in px, for a margin given in dp. */
    public static float scaleRowMargin(Context context, float margin) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
                context.getResources().getDisplayMetrics());
    }

    public static int getMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getCurrentVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** The play mode's name that the mode button shows: 3 random, 2 single, else the list. */
    public static String getModeImgText() {
        int mode = PlaybackServiceUtil.getPlayModeValue();
        RepeatMode repeatMode = mode == 3 ? RepeatMode.RANDOM : mode == 2 ? RepeatMode.REPEAT_SINGLE
                : RepeatMode.REPEAT_ALL;
        switch (repeatMode) {
            case RANDOM:
                return "随机播放";
            case REPEAT_SINGLE:
                return "单曲循环";
            default:
                return "列表循环";
        }
    }

    /** The song left the favourites: the pages that show its favourite state are told. */
    public static void notifyUnfavorite(com.zaltatro.android.common.entity.KGMusic music) {
        if (music == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent("com.zaltatro.android.music.favorite_changed");
        intent.putExtra("hash", music.getHashValue());
        intent.putExtra("favorite", false);
        com.zaltatro.common.broadcast.BroadcastHelper.sendBroadcast(intent);
    }
}
