/*
 * Creates share templates from numeric types and keeps the most recent template for each type in a
 * map, so activity results can be forwarded to them. getShareItems returns templates in the order
 * the types were requested and leaves out types that have no template.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.android.app.video.player.delegate.AbsShareMessageTemplates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareTemplateRegistry extends AbsShareMessageTemplates {

    protected Map<Integer, ShareItem> templates;
    private final Activity activity;

    public ShareTemplateRegistry(Activity activity) {
        super(activity);
        this.activity = activity;
        templates = new HashMap<>();
    }

    @Override
    public List<ShareItem> getShareItems(int... types) {
        List<ShareItem> list = new ArrayList<>();
        // A null var-args array yields an empty list rather than an exception.
        if (types == null) return list;
        for (int type : types) {
            ShareItem item = createTemplate(type);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public ShareItem createTemplate(int type) {
        ShareItem item = null;
        // Types without a case, such as 11 or 13, leave item null, and getShareItems skips them.
        switch (type) {
            case 1:
                item = new QqShare(activity);
                break;
            case 2:
                item = new QzoneShareTemplate(activity);
                break;
            case 3:
                item = new WechatShareTemplate(activity);
                break;
            case 4:
                item = new WechatMomentsShareTemplate(activity);
                break;
            case 10:
                item = new CopyLinkShare(activity);
                break;
            case 12:
                item = new DownloadShare(activity);
                break;
        }
        if (templates != null) {
            // Every call makes a new instance and replaces the earlier one for that type.
            // onActivityResult therefore reaches the templates from the latest grid build, which
            // are the ones the user can click.
            templates.put(type, item);
        }
        return item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (templates == null) return;
        for (ShareItem item : templates.values()) {
            item.onActivityResult(requestCode, resultCode, data);
        }
    }
}
