package com.zaltatro.android.app.tabting.card;

import com.zaltatro.android.app.tabting.x.entity.TabItemVideo;

/**
 * Posted by a listen-tab card: its "more" area was tapped (the card's position), or the card had
 * too little to show and asks to be replaced by the item it carries.
 */
public class RecommendEvent {
    public int position = -1;
    public TabItemVideo replacement;

    public RecommendEvent(int position) {
        this.position = position;
    }

    public RecommendEvent(TabItemVideo replacement) {
        this.replacement = replacement;
    }
}
