/*
 * Share dialog for custom content that can take a dark or a light look and drops the
 * other-platforms entry from the channel list. createDialog builds the title and channel panel
 * through the overridden factories, so the light theme recolours their text black. The bottom area
 * is refreshed once the content becomes ready.
 */
package com.zaltatro.framework.share.gameshare;

import android.graphics.Color;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.dialog8.ShareDialog;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.share.ui.ShareChannelItem;

import java.util.List;

public class CustomShareDialog extends ShareDialogBase<ShareCustomContent> {
    /**
     * Read by createDialog and by both view factories, so it has to be set before the dialog is
     * built to take effect.
     */
    private boolean darkTheme = true;

    @Override
    protected PlaylistDialog onCreateDialog() {
        return createDialog();
    }

    public CustomShareDialog(ShareCustomContent content) {
        super(content);
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    @Override
    protected View createTitleView() {
        View contentView = super.createTitleView();
        if (!darkTheme) {
            titleView.setTextColor(Color.parseColor("#000000"));
        }
        return contentView;
    }

    @Override
    protected View createChannelPanel() {
        View panel = super.createChannelPanel();
        if (!darkTheme) {
            if (channelPanelView != null) {
                channelPanelView.setTextColor(Color.parseColor("#000000"));
            }
        }
        return panel;
    }

    protected ShareDialog createDialog() {
        ShareDialog dialog = new ShareDialog(activity, darkTheme);
        dialog.setStyle(darkTheme, R.drawable.aq9);
        dialog.setTitleView(createTitleView());
        dialog.setChannelPanel(createChannelPanel());
        dialog.setCancelText("取消");
        dialog.setOnDismissListener(this);
        return dialog;
    }

    @Override
    protected List<ShareChannelItem> getShareItems() {
        List<ShareChannelItem> items = super.getShareItems();
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                ShareChannelItem item = items.get(i);
                // 去掉“其他平台”入口
                if (item.getType() == 6) {
                    // Removes only the first item of type 6; the break matters because removal
                    // shifts later items down and size no longer matches the list length.
                    items.remove(i);
                    break;
                }
            }
        }
        return items;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        updateDialog();
    }

    private void updateDialog() {
        // The dialog may not exist yet when content arrives; in that case nothing is refreshed.
        if (shareDialog != null){
            shareDialog.refreshBottomArea();
        }
    }
}
