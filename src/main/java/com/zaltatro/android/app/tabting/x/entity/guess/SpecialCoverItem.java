package com.zaltatro.android.app.tabting.x.entity.guess;

import com.zaltatro.android.app.tabting.recommend.data.RecSpecialData;

/**
 * A playlist row of guess-you-like: its cover, title, play count and fee tags, and the show info
 * and payload that its long-press menu hands on.
 */
public class SpecialCoverItem implements GuessItem {
    public int specialId;
    public String title;
    public String coverUrl;
    public long playCount;
    public int feeType;
    public boolean multiTag;
    public int tagCount;
    /** A playlist taken down: its row neither opens nor shows its menu. */
    public boolean disabled;
    public String showInfo;
    public String payload;

    public int getSpecialId() {
        return specialId;
    }

    /** The playlist as the playlist page is opened with. */
    public RecSpecialData.Special toRecSpecialData() {
        RecSpecialData.Special special = new RecSpecialData.Special();
        special.specialId = specialId;
        special.specialName = title;
        special.imgUrl = coverUrl;
        special.playCount = playCount;
        return special;
    }

    @Override
    public int getType() {
        return 1;
    }
}
