package com.zaltatro.android.splash.data.model;

/**
 * One splash to show at start: its content (an image, a video or an animation), its type (3 is
 * an ad), how long it shows, where a click on it leads and until when it may be shown.
 */
public class SplashAdInfo {

    /** What the splash draws; a splash with none of the three shows the app's own splash. */
    public static class Content {
        public String image;
        public String video;
        public String animation;
    }

    public final Content content = new Content();
    private int type;
    /** Seconds to show; 0 leaves the time to the splash config. */
    private int duration;
    private String jumpUrl;
    /** Milliseconds since the epoch after which the splash is not shown; 0 never expires. */
    private long expireTime;

    /** The app's own splash, with no content of its own. */
    public static SplashAdInfo createDefault() {
        return new SplashAdInfo();
    }

    public boolean isValid() {
        return !isExpired();
    }

    public boolean isExpired() {
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    public int getType() {
        return type;
    }

    public boolean hasCustomDuration() {
        return duration > 0;
    }

    public int getDuration() {
        return duration;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
