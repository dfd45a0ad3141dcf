package com.zaltatro.android.app.common.comment.utils;

/**
 * Whether the comment pages have read the signed-in user's comment identity (names, rights) since the last sign-in:
 * a new sign-in makes them read it again.
 */
public class CommentUserManager {
    private static final CommentUserManager INSTANCE = new CommentUserManager();
    private volatile boolean loaded;

    public static CommentUserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
