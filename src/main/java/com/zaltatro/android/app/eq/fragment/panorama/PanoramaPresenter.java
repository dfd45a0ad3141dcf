package com.zaltatro.android.app.eq.fragment.panorama;

import com.zaltatro.android.app.eq.entity.PanoramaEntity;

/**
 * The panorama effect's six speakers (0 front left, 1 front right, 2 centre, 3 bass, 4 rear left,
 * 5 rear right) and its surround enhancement (6): each on or off, each speaker at a level of 0 to
 * 100. A change is refused (2) while the effect is not in use, else taken (0).
 */
public class PanoramaPresenter {
    static final int CHANNELS = 7;
    static final int DEFAULT_LEVEL = 50;

    private final PanoramaEntity entity;
    private final PanoramaDetailView view;
    private final boolean[] opened = new boolean[CHANNELS];
    private final int[] levels = new int[CHANNELS];
    private boolean dialogShowing;

    public PanoramaPresenter(PanoramaEntity entity, PanoramaDetailView view) {
        this.entity = entity;
        this.view = view;
        resetChannels();
    }

    private void resetChannels() {
        for (int i = 0; i < CHANNELS; i++) {
            opened[i] = i < 6;
            levels[i] = DEFAULT_LEVEL;
        }
    }

    private boolean inUse() {
        return entity.getStatus() == 3;
    }

    /** Loads the page again: the speakers as they stand. */
    public void reload() {
        view.showLoading();
        showStates();
        view.hideLoading();
    }

    /** Every speaker on at the middle level, the enhancement off. */
    public void reset() {
        if (!inUse()) {
            return;
        }
        resetChannels();
        showStates();
    }

    /** Shows the speakers' states; not while the level dialog drives a speaker's spot. */
    private void showStates() {
        if (dialogShowing) {
            return;
        }
        view.setSpeakerStates(opened[0], levels[0], opened[1], levels[1], opened[2], levels[2], opened[3], levels[3],
                opened[4], levels[4], opened[5], levels[5], opened[6]);
        view.setEnhanceEnabled(opened[6] ? 3 : 0);
    }

    /** The enhancement needs a device that plays the sound effects. */
    public boolean isEnhanceUnsupported() {
        return !com.zaltatro.framework.service.util.PlaybackServiceUtil.isPlayerEffectEnabled();
    }

    public boolean isChannelOpened(int code) {
        return code >= 0 && code < CHANNELS && opened[code];
    }

    public int setChannelOpened(int code, boolean open, boolean fromUser) {
        if (!inUse()) {
            return 2;
        }
        opened[code] = open;
        if (code == 6) {
            view.setEnhanceEnabled(open ? 3 : 0);
        }
        return 0;
    }

    public int setChannelLevel(int code, int level) {
        if (!inUse()) {
            return 2;
        }
        levels[code] = level;
        view.setSpeakerLevel(code, opened[code], level);
        return 0;
    }

    public void onDialogShow() {
        dialogShowing = true;
    }

    public void onDialogDismiss() {
        dialogShowing = false;
    }
}
