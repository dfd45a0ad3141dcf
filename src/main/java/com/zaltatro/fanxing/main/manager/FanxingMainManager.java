package com.zaltatro.fanxing.main.manager;

import com.zaltatro.fanxing.shortvideo.ShortVideoManager;

/**
 * The live pages' state that lives as long as the main screen.
 */
public class FanxingMainManager {

    public static void release() {
        ShortVideoManager.release();
    }
}
