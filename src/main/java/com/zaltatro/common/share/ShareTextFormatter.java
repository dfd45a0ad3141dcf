package com.zaltatro.common.share;

import com.zaltatro.common.share.ui.ShareChannelItem;

/**
 * The label a share channel shows under its icon.
 */
public class ShareTextFormatter {

    /** The channel's title, with " (已选)" when it is chosen and chosen ones are marked. */
    public static String getDisplayText(ShareChannelItem item, boolean markSelected, boolean markDisabled) {
        if (item == null || item.getTitle() == null) {
            return "";
        }
        String text = item.getTitle();
        if (markSelected && item.isSelected()) {
            text = text + " (已选)";
        }
        if (markDisabled && !item.isEnabled()) {
            text = text + " (不可用)";
        }
        return text;
    }
}
