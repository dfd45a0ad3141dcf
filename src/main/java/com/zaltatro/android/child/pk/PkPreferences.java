/*
 * Stores PK settings in a preference file named pk_match, reached through one lazily created
 * shared instance; it holds the on/off switch for song sound.
 */
package com.zaltatro.android.child.pk;

import com.zaltatro.common.preferences.BasePreferences;

public class PkPreferences extends BasePreferences {
    protected PkPreferences(String name) {
        super(name);
    }

    private static volatile PkPreferences instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from each creating one.
     */
    public static PkPreferences getInstance() {
        if (instance == null) {
            synchronized (PkPreferences.class) {
                if (instance == null) {
                    instance = new PkPreferences("pk_match");
                }
            }
        }

        return instance;
    }

    private static final String SONG_SOUND_SWITCH_KEY = "key_pk_song_sound_switch";

    public boolean isSongSoundOn() {
        // Defaults to on when the key has never been written.
        return getBoolean(SONG_SOUND_SWITCH_KEY, true);
    }

    public void setSongSoundOn(boolean isOn) {
        putBoolean(SONG_SOUND_SWITCH_KEY, isOn);
    }

}
