package com.zaltatro.android.app.player.domain.func.equalizer;

import android.view.View;

/** What the effects panel asks of the player page that holds it. */
public interface EqualizerCallback {

    /** The page's play controls, where the speed entry sits; null while they are not shown. */
    ControlView getPlayerControlView();

    /** The effect in use, as the page's effect entry shows it. */
    void updateEffectState(String effect);

    void setEffectEnabled(boolean enabled);

    interface ControlView {
        View getSpeedEntryView();
    }
}
