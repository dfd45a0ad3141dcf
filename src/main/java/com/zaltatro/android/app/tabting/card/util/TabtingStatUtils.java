package com.zaltatro.android.app.tabting.card.util;

/**
 * Reads a listen-tab module's place for the statistics: the place packs the card's type (the
 * thousands) and the item's id within it (the rest), so 3002 is item 2 of a card of type 3.
 */
public class TabtingStatUtils {
    static final int CARD_UNIT = 1000;

    public static int getCardType(int position) {
        return position < 0 ? -1 : position / CARD_UNIT;
    }

    public static int getItemId(int position) {
        return position < 0 ? -1 : position % CARD_UNIT;
    }
}
