package com.zaltatro.common.share.ui;

/**
 * One way to share that a share panel offers: its icon, its name and its channel type (0 WeChat
 * moments, 1 WeChat friends, 3 QQ friends, 4 QQ zone, 5 Weibo, ...), whether it is shown as
 * chosen and enabled, and the result of sharing through it.
 */
public class ShareChannelItem implements java.io.Serializable {

    private final int iconResId;
    private final String title;
    public int type;
    private boolean selected;
    private boolean enabled = true;
    private int iconType;
    private boolean state;
    private transient android.graphics.Bitmap bitmap;
    public transient com.zaltatro.common.sharev2.result.ShareResult shareResult = new com.zaltatro.common.sharev2.result.ShareResult();

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        shareResult = new com.zaltatro.common.sharev2.result.ShareResult();
    }

    public ShareChannelItem(int iconResId, String title, int type) {
        this.iconResId = iconResId;
        this.title = title;
        this.type = type;
    }

    public ShareChannelItem(int iconResId, String title, int type, boolean selected, boolean enabled) {
        this(iconResId, title, type);
        this.selected = selected;
        this.enabled = enabled;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getChannelId() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    private int shareState;

    /** The WeChat channel's share type (0 none, 1 as music, 2 as a video); any but 0 marks the item. */
    public void setState(int shareState) {
        this.shareState = shareState;
        this.state = shareState != 0;
    }

    public int getShareState() {
        return shareState;
    }

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
