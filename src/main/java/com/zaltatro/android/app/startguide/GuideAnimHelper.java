package com.zaltatro.android.app.startguide;

/**
 * The start guide's shared measures: the screen's width and height and the height of a page's
 * picture, set once by the first page that is shown and read by the pages' animations.
 */
public class GuideAnimHelper {

    private static final GuideAnimHelper INSTANCE = new GuideAnimHelper();

    private boolean initData;
    private int screenWidth;
    private int screenHeight;
    private int contentHeight;

    public static GuideAnimHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the measures have been set. */
    public boolean isInitData() {
        return initData;
    }

    public void setWidthAndHeight(int screenWidth, int screenHeight, int contentHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.contentHeight = contentHeight;
        initData = true;
    }
}
