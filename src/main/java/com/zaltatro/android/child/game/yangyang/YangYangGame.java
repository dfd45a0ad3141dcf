package com.zaltatro.android.child.game.yangyang;

import com.obmebex.lib.sdk.download.ModuleInstallInfo;

/**
 * A game of the kids' game centre: its ids (the game's, its module's and its unit's in the game
 * SDK), name, key and price, and its install state (installed, downloading and how far).
 */
public class YangYangGame {

    public int gameId;
    public String id;
    public String gameName;
    public String gameKey;
    public String moduleId;
    public int blhGameId;
    public int price;
    public int amount;
    /** The game's source code, sent with a purchase made in the game. */
    public int sourceCode;
    public boolean installed;
    public boolean downloading;
    public int downloadPercent;
    public ModuleInstallInfo installInfo;

    /** Whether the game runs as a module of the game SDK (it has a module id). */
    public boolean isModuleGame() {
        return moduleId != null && !moduleId.isEmpty();
    }
}
