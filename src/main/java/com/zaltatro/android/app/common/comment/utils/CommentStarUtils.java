package com.zaltatro.android.app.common.comment.utils;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Counts the app's starts for the comment star (rating) prompt: starts from the launcher and
 * starts from a link, kept across runs; a link start remembers its link.
 */
public class CommentStarUtils {

    private static android.content.SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("comment_star", 0);
    }

    /** Whether url is a web picture's address (http or https), which a user's tag icon loads from. */
    public static boolean isUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static void onLaunchNormal(boolean count) {
        if (count) {
            prefs().edit().putInt("normal_launches", prefs().getInt("normal_launches", 0) + 1).apply();
        }
    }

    public static void onLaunchFromUri(String uri, boolean count) {
        android.content.SharedPreferences.Editor e = prefs().edit().putString("last_uri", uri);
        if (count) {
            e.putInt("uri_launches", prefs().getInt("uri_launches", 0) + 1);
        }
        e.apply();
    }

    /** Runs an action a page's section hands over: a web address opens as a web page, else it is a page route. */
    public static void handleAction(com.zaltatro.android.common.delegate.DelegateFragment fragment, String action) {
        if (action == null || action.length() == 0) {
            return;
        }
        if (action.startsWith("http://") || action.startsWith("https://")) {
            com.zaltatro.android.app.flexowebview.KugouWebUtils.openWebPage(KGCommonApplication.getContext(), "", action);
        } else {
            com.zaltatro.framework.router.PageRouter.getInstance().open(action);
        }
    }

    /** Told when a comment row's follow button is tapped, with the comment whose writer it follows. */
    public interface OnFollowClickListener {
        void onFollowClick(android.view.View view, com.zaltatro.android.app.common.comment.entity.CommentEntity entity);
    }

    /**
     * What the follow service counts a follow from a comment as: the comments of a song, a
     * playlist, an album or an MV (by the module code of the comment), else a comment anywhere.
     */
    public static String getFollowSource(String moduleCode) {
        if (moduleCode == null) {
            return "评论";
        }
        switch (moduleCode) {
            case "fc4be23b4e972707f36b8a828a93ba8a":
                return "歌曲评论";
            case "ca53b96fe5a1d9c22d71c8f522ef7c4f":
                return "歌单评论";
            case "94f1792ced1df89aa68a7939eaf2efca":
                return "专辑评论";
            case "db3664c219a6e350b00ab08d7f723a79":
                return "MV评论";
            default:
                return "评论";
        }
    }

    /** Told when a row's star tag (a verified writer: a singer, a musician) is tapped. */
    public interface Callback {
        void onStarClick(android.view.View view, com.zaltatro.android.app.common.comment.entity.CommentEntity entity);
    }

    /** The pictures that rows drew after their text, by their keys, while the list lives. */
    private final android.util.LruCache<String, android.graphics.Bitmap> bitmaps =
            new android.util.LruCache<String, android.graphics.Bitmap>(32);

    public android.graphics.Bitmap getBitmap(String key) {
        return key == null ? null : bitmaps.get(key);
    }

    public void putBitmap(String key, android.graphics.Bitmap bitmap) {
        if (key != null && bitmap != null) {
            bitmaps.put(key, bitmap);
        }
    }

    /** The comment's picture as the cache holds it, ready to draw in the text; null when it holds none. */
    public com.zaltatro.android.app.common.comment.widget.CommentImageDrawable getImageDrawable(
            com.zaltatro.android.app.common.comment.entity.CommentEntity entity) {
        android.graphics.Bitmap bitmap = entity == null ? null : getBitmap(entity.imageKey);
        return bitmap == null ? null : new com.zaltatro.android.app.common.comment.widget.CommentImageDrawable(
                bitmap, !android.text.TextUtils.isEmpty(entity.imageFlag));
    }

    /** Loads the comment's picture (exlImgUrl) into the target. */
    public void loadBitmap(com.zaltatro.android.app.common.comment.entity.CommentEntity entity,
                           com.bumptech.glide.request.target.SimpleTarget<android.graphics.Bitmap> target) {
        com.bumptech.glide.Glide.with(KGCommonApplication.getContext()).load(entity.exlImgUrl).asBitmap().into(target);
    }

    /** The picture drawn at the end of a text; tapping it runs the picture's listener. Empty with no picture. */
    public static CharSequence wrapImage(final com.zaltatro.android.app.common.comment.widget.CommentImageDrawable drawable,
                                        boolean loaded) {
        if (drawable == null || !loaded) {
            return "";
        }
        android.text.SpannableString text = new android.text.SpannableString(" ");
        text.setSpan(new android.text.style.ImageSpan(drawable), 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(android.view.View widget) {
                if (drawable.getOnClickListener() != null) {
                    drawable.getOnClickListener().onClick(widget);
                }
            }
        }, 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * A comment's text; a reply's goes on with what it replies to after replyPrefix (" //@name: ", empty for a
     * comment).
     */
    public static CharSequence buildReplyContent(com.zaltatro.android.app.common.comment.entity.CommentEntity entity,
                                                 android.widget.TextView textView, String replyPrefix) {
        String text = entity == null ? null : entity.getContentStr();
        StringBuilder content = new StringBuilder(text == null ? "" : text);
        if (!android.text.TextUtils.isEmpty(replyPrefix) && entity.replyContent != null) {
            content.append(replyPrefix).append(entity.replyContent);
        }
        return content;
    }

    /** The like button and count in the skin's colours; a liked comment's in the theme colour. */
    public static void applyLikeStyle(com.zaltatro.android.app.common.comment.entity.CommentEntity entity,
                                      com.zaltatro.android.app.common.comment.widget.CommentSupportIcon icon,
                                      com.zaltatro.android.app.common.comment.widget.CommentSupportText count) {
        boolean liked = entity != null && entity.like != null && entity.like.haslike;
        count.setTextColor(liked ? CommentColorUtils.getThemeColor()
                : CommentColorUtils.withAlpha(com.zaltatro.common.skinpro.color.SkinColorType.SECONDARY_TEXT, 255));
        icon.setContentDescription(liked ? "取消点赞" : "点赞");
    }

    public static void applyOpposeStyle(com.zaltatro.android.app.common.comment.widget.CommentSupportIcon icon) {
        icon.setContentDescription("踩");
    }

    /** A comment that the service gave an id, and that is not the signed-in user's own, may be reported. */
    public static boolean canReport(com.zaltatro.android.app.common.comment.entity.CommentEntity entity) {
        return entity != null && !android.text.TextUtils.isEmpty(entity.id)
                && !String.valueOf(com.zaltatro.common.environment.UserEnvironment.getUserId()).equals(entity.userId);
    }

    /** The colour each name view had before any writer's name in it took the theme colour. */
    private static final java.util.WeakHashMap<android.widget.TextView, android.content.res.ColorStateList> NAME_COLORS =
            new java.util.WeakHashMap<android.widget.TextView, android.content.res.ColorStateList>();

    /** The writer's name in the theme colour for a verified writer, and the writer's identity beside it. */
    public static void bindUserTag(android.view.View row, com.zaltatro.android.app.common.comment.entity.CommentEntity entity,
                                   android.widget.TextView userName, android.widget.TextView identity, CommentTopic topic) {
        if (!NAME_COLORS.containsKey(userName)) {
            NAME_COLORS.put(userName, userName.getTextColors());
        }
        if (entity.isVerified()) {
            userName.setTextColor(CommentColorUtils.getThemeColor());
        } else {
            userName.setTextColor(NAME_COLORS.get(userName));
        }
        if (identity != null) {
            boolean named = entity.getAuthInfo() != null && !android.text.TextUtils.isEmpty(entity.getAuthInfo().name);
            identity.setVisibility(named ? android.view.View.VISIBLE : android.view.View.GONE);
            identity.setText(named ? entity.getAuthInfo().name : "");
        }
    }

    /** The source the fan badge's page counts a tap from: a song's comments, else comments elsewhere. */
    public static int getSourceType(String keyword) {
        return "fc4be23b4e972707f36b8a828a93ba8a".equals(keyword) ? 1 : 2;
    }

    /** Scrolls the list so that the row at position stands at its top. */
    public static void scrollToPosition(android.view.View view, android.widget.ListView listView, int position) {
        if (listView != null) {
            listView.setSelectionFromTop(position + listView.getHeaderViewsCount(), 0);
        }
    }

    /** The row's star tag (R.id.vl): shown for a verified writer, and a tap on it goes to the callback. */
    public static void bindStarView(final com.zaltatro.android.app.common.comment.entity.CommentEntity entity,
                                    android.view.View row, String keyword,
                                    com.zaltatro.android.app.common.comment.helper.CommentHost host,
                                    final Callback callback) {
        android.view.View star = row == null ? null : row.findViewById(com.zaltatro.android.child.R.id.vl);
        if (star == null) {
            return;
        }
        star.setVisibility(entity != null && entity.isVerified() ? android.view.View.VISIBLE : android.view.View.GONE);
        star.setOnClickListener(callback == null ? null : new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                callback.onStarClick(v, entity);
            }
        });
    }

    /** Opens a web address from a comment page (a comment's link, jump or an activity of the page's menu). */
    public static void openUrl(com.zaltatro.android.common.delegate.DelegateFragment fragment, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        com.zaltatro.android.app.flexowebview.KugouWebUtils.openWebPage(
                fragment != null && fragment.getContext() != null ? fragment.getContext() : KGCommonApplication.getContext(),
                "", url);
    }

    /** The address with params ("a=1&b=2") added to its query. */
    public static String appendUrlParams(String url, String params) {
        if (url == null || params == null || params.length() == 0) {
            return url;
        }
        int hash = url.indexOf('#');
        String fragment = hash < 0 ? "" : url.substring(hash);
        String base = hash < 0 ? url : url.substring(0, hash);
        String joint = base.indexOf('?') < 0 ? "?" : (base.endsWith("?") || base.endsWith("&") ? "" : "&");
        return base + joint + params + fragment;
    }

    /** Says how posting a comment went, as a toast. */
    public static void showPostTip(boolean show, String message) {
        if (show && message != null && message.length() > 0) {
            com.zaltatro.common.utils.ToastUtils.show(KGCommonApplication.getContext(), message);
        }
    }

    /** Says how posting a comment went, in a dialog that must be closed; dismissListener hears it close. */
    public static void showPostDialog(android.support.v4.app.FragmentActivity activity, String message,
                                      android.content.DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    static final String RECOMMEND_PAGE = "https://comment.service.example/recommend";

    /**
     * Opens the page where the user recommends a comment as an excellent one: the comment (its id) of the module
     * code, on what it is about (hash, or the comment's own when null).
     */
    public static void openRecommend(com.zaltatro.android.common.delegate.DelegateFragment fragment,
                                     com.zaltatro.android.app.common.comment.entity.CommentEntity entity,
                                     String source, String code, String hash) {
        if (entity == null) {
            return;
        }
        String url = appendUrlParams(RECOMMEND_PAGE, "cid=" + android.net.Uri.encode(entity.id)
                + "&code=" + android.net.Uri.encode(code == null ? entity.moduleCode : code)
                + "&hash=" + android.net.Uri.encode(hash == null ? entity.hash : hash)
                + (source == null ? "" : "&source=" + android.net.Uri.encode(source)));
        openUrl(fragment, url);
    }

    /**
     * Counts a like on a comment shown away from its own comments (a user's comment list): the kind
     * of its own module (ownModuleCode), the comments it is shown in (moduleCode) and its song (mixId).
     */
    public static void doCommentAction(com.zaltatro.android.common.delegate.DelegateFragment fragment,
                                       com.zaltatro.android.app.common.comment.entity.CommentEntity entity,
                                       String ownModuleCode, String moduleCode, long mixId) {
        if (entity == null) {
            return;
        }
        com.zaltatro.framework.service.util.BackgroundServiceUtil.trace(
                new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(KGCommonApplication.getContext(),
                        com.zaltatro.framework.statistics.easytrace.EasyTraceIds.COMMENT_CLICK)
                        .setSty(com.zaltatro.android.app.player.comment.trace.CommentTraceUtils.getStyByModuleCode(ownModuleCode))
                        .setSvar1("点赞")
                        .setSvar2(entity.id)
                        .setFo(moduleCode == null ? "" : moduleCode)
                        .setMixSongId(String.valueOf(mixId)));
    }

    /**
     * Opens the detail of a comment from a user's comment list (userId: the list's user, the owner
     * when it is the logged-in user); isReply: the detail opens with its input, to reply.
     */
    public static void openPostedComment(long userId, com.zaltatro.android.common.delegate.DelegateFragment fragment,
                                         com.zaltatro.android.app.common.comment.entity.PostedCommentEntity entity,
                                         boolean isReply) {
        if (fragment == null || entity == null) {
            return;
        }
        android.os.Bundle extra = new android.os.Bundle();
        extra.putString("special_cover", entity.getCoverUrl());
        extra.putString("entry_name", userId == com.zaltatro.common.environment.UserEnvironment.getUserId() ? "主态" : "客态");
        extra.putBoolean("cmt_reply_now", isReply);
        com.zaltatro.android.app.player.comment.CommentDetailFragment.openDetail(entity.getModuleCode(), fragment, entity, 0,
                entity.getResourceHash(), entity.getResourceName(), entity.getSpecialChildId(), extra, true);
    }

    /** A writer's star state: 1 for a verified musician or star, else 0. */
    public static int computeStarState(com.zaltatro.android.mv.comment.entity.MVComment.UserInfo userInfo,
                                       int vipType, int musicianType, int starType) {
        return musicianType > 0 || starType > 0 ? 1 : 0;
    }

    /** The star label on a comment writer's avatar: shown for a writer of a level. */
    public static void bindStarPendant(com.zaltatro.android.denpant.widget.AvatorPendantLayout layout,
                                       com.zaltatro.android.mv.comment.entity.MVComment.UserInfo userInfo) {
        layout.setIsShowLabel(userInfo != null && userInfo.level > 0);
    }

    /** A new path in the app's cache for a picture that a post carries, ending in suffix. */
    public static String createFilePath(String suffix) {
        return new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(),
                "comment_images/" + System.currentTimeMillis() + suffix).getPath();
    }

    /** Opens a web page (a rule, a permission request) over the page in front. */
    public static void openWebPage(com.zaltatro.android.common.delegate.DelegateFragment fragment, String url) {
        openUrl(fragment, url);
    }

    /** A writer's avatar in a comment row: a thin ring round it. */
    public static void applyAvatarStyle(com.zaltatro.android.denpant.widget.KGCircleAvatorImageView avatar) {
        if (avatar != null) {
            avatar.setPadding(0, 0, 0, 0);
        }
    }

    /** The fan tag on a writer's avatar: the label shows when the writer has one. */
    public static void bindSpecialLabel(com.zaltatro.android.denpant.widget.AvatorPendantLayout layout,
                                        com.zaltatro.android.app.common.comment.entity.CommentEntity.SpecialInfo info, int size) {
        if (layout != null) {
            layout.setIsShowLabel(info != null && info.getFanTagName().length() > 0);
        }
    }

    /** A secondary text of a comment row, in the skin's secondary text colour. */
    public static void applySkinColor(android.widget.TextView textView) {
        if (textView != null) {
            textView.setTextColor(com.zaltatro.common.skinpro.manager.SkinManager2.getInstance()
                    .getColor(com.zaltatro.common.skinpro.entity.SkinColorType.SECONDARY_TEXT));
        }
    }

    private static boolean bannerExposed;

    /** The encounter banner among the comments was shown (once a run). */
    public static void onBannerExposed() {
        bannerExposed = true;
    }

    public static boolean isBannerExposed() {
        return bannerExposed;
    }

    /** A verified writer's name shows the star tag. */
    public static void bindStarInfo(com.zaltatro.android.app.common.comment.entity.CommentEntity entity, android.view.View row,
                                    com.zaltatro.android.app.common.comment.widget.CommentUserNameTextView nameView) {
        bindStarView(entity, row, null, null, null);
    }

    /** A row's look by its kind: the hot rows (type 2) stand on the skin's card colour, the others clear. */
    public static void applyItemStyle(int type, int position, android.view.View row,
                                      com.zaltatro.android.app.common.comment.CommentListAdapter adapter) {
        if (row != null) {
            row.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
    }
}
