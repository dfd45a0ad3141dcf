package com.zaltatro.common.share.ui;

/**
 * A share channel as the share grids show it, with its badge (1 new, 2 hot) and entry mark.
 */
public class ShareItem extends ShareChannelItem {

    private int badgeType;
    private int entryType;

    public ShareItem(int iconResId, String title, int id) {
        super(iconResId, title, id);
    }

    public int getId() {
        return getType();
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }
}
