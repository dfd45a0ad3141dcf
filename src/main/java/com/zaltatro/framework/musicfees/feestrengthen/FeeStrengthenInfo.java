package com.zaltatro.framework.musicfees.feestrengthen;

/** What a list's fee bar says: how many of its songs the user's rights don't open, of how many. */
public class FeeStrengthenInfo {
    final int feeCount;
    final int total;
    private boolean multiGlobal;

    public FeeStrengthenInfo(int feeCount, int total) {
        this.feeCount = feeCount;
        this.total = total;
    }

    /** The bar's content for a list published in one issue, or in several (it then speaks of this issue). */
    public FeeStrengthenInfo build(boolean multiGlobal) {
        this.multiGlobal = multiGlobal;
        return this;
    }

    public String getText() {
        return (multiGlobal ? "本期" : "") + "有" + feeCount + "/" + total + "首歌曲需开通VIP或购买后收听";
    }
}
