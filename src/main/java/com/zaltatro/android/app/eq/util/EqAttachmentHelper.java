package com.zaltatro.android.app.eq.util;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.eq.entity.CommunityAttachment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sound-effect files that comments share: a comment's file is the first web address in its
 * text (its file name the address's last part, its key the address); the files found are kept by
 * key for the page's run, and a kept one's label says it can be used.
 */
public class EqAttachmentHelper {
    private static final Pattern URL = Pattern.compile("https?://\\S+");
    private static final Map<String, CommunityAttachment> SAVED = new HashMap<>();

    public static CommunityAttachment createAttachment(CommentEntity entity) {
        CommunityAttachment attachment = new CommunityAttachment();
        String content = entity == null ? null : entity.getContentStr();
        if (content == null) {
            return attachment;
        }
        Matcher matcher = URL.matcher(content);
        if (matcher.find()) {
            String url = matcher.group();
            attachment.setUrl(url);
            attachment.setKey(url);
            attachment.setFileName(Uri.parse(url).getLastPathSegment());
        }
        return attachment;
    }

    public static void saveAttachment(CommunityAttachment attachment) {
        if (attachment != null && !TextUtils.isEmpty(attachment.getKey())) {
            synchronized (SAVED) {
                SAVED.put(attachment.getKey(), attachment);
            }
        }
    }

    public static boolean isSaved(String key) {
        synchronized (SAVED) {
            return key != null && SAVED.containsKey(key);
        }
    }

    /** The label beside a shared file: "使用" for a kept file, else "下载". */
    public static void bindLabel(TextView label, String key) {
        if (label != null) {
            label.setText(isSaved(key) ? "使用" : "下载");
        }
    }
}
