package com.zaltatro.framework.audioad.manager;

/** The audio ad manager under the name the main screen uses; getInstance gives the one manager. */
public class AudioAdManager {
    public static com.zaltatro.framework.audioad.AudioAdManager getInstance() {
        return com.zaltatro.framework.audioad.AudioAdManager.getInstance();
    }
}
