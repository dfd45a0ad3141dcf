package com.zaltatro.common.playerinfo;

/** Told the key of each piece of player information that changes. */
public interface PlayerInfoListener {
    void onChanged(String key);
}
