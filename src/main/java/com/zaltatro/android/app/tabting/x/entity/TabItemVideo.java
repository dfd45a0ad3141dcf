package com.zaltatro.android.app.tabting.x.entity;

/** The listen tab's video row as the cards name it; it is the feed's video row. */
public class TabItemVideo extends com.zaltatro.android.app.tabting.card.item.TabItemVideo {
}
