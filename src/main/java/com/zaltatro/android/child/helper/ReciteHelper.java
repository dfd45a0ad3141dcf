package com.zaltatro.android.child.helper;

/**
 * The reading mode that the recite pages work in (3: free reading, which carries no content) and
 * the content of that mode, shared by the recite pages and their share.
 */
public class ReciteHelper {

    private static final ReciteHelper INSTANCE = new ReciteHelper();

    private int mode;
    private String modeContent;

    public static ReciteHelper getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return mode;
    }

    public String getModeContent() {
        return modeContent;
    }
}
