package com.zaltatro.android.app.common.comment.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.child.R;

import java.util.ArrayList;
import java.util.List;

/** What a comment list does with its comments (kept in several lists: on top, hot, latest) and their rows' writers. */
public class CommentDataUtils {

    /** The comment (by identity, else by id) stands in one of the lists. */
    public static boolean contains(CommentEntity entity, List<ArrayList<CommentEntity>> lists) {
        return entity != null && find(entity, lists) != null;
    }

    /** Takes the comment out of every list that holds it. */
    public static void remove(CommentEntity entity, List<ArrayList<CommentEntity>> lists) {
        if (entity == null) {
            return;
        }
        for (ArrayList<CommentEntity> list : lists) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (same(list.get(i), entity)) {
                    list.remove(i);
                }
            }
        }
    }

    /** Sets the like count of each copy of the comment in the lists. */
    public static void updateLikeCount(CommentEntity entity, int likes, List<ArrayList<CommentEntity>> lists) {
        if (entity == null) {
            return;
        }
        for (ArrayList<CommentEntity> list : lists) {
            for (CommentEntity item : list) {
                if (same(item, entity) && item.like != null) {
                    item.like.count = likes;
                }
            }
        }
    }

    public static void updateLikeCountById(String id, int likes, List<CommentEntity> list) {
        if (TextUtils.isEmpty(id) || list == null) {
            return;
        }
        for (CommentEntity item : list) {
            if (id.equals(item.id) && item.like != null) {
                item.like.count = likes;
            }
        }
    }

    /** A comment set on top (the first list) shows there only: its copies leave the other lists. */
    public static void refreshPinned(List<ArrayList<CommentEntity>> lists) {
        if (lists.isEmpty()) {
            return;
        }
        for (CommentEntity pinned : lists.get(0)) {
            for (int l = 1; l < lists.size(); l++) {
                ArrayList<CommentEntity> list = lists.get(l);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (same(list.get(i), pinned)) {
                        list.remove(i);
                    }
                }
            }
        }
    }

    /** The writer's avatar; the default avatar while it loads or when the writer has none. */
    public static void loadAvatar(Context context, String userId, String userPic, ImageView avatar) {
        if (avatar == null) {
            return;
        }
        if (TextUtils.isEmpty(userPic)) {
            avatar.setImageResource(R.drawable.kg_quick_login_default_user_avatar);
        } else {
            Glide.with(context).load(userPic).placeholder(R.drawable.kg_quick_login_default_user_avatar).into(avatar);
        }
    }

    /** The writer's name; a writer who gave none reads by the user id. */
    public static void bindUserName(String userId, String userName, TextView nameView) {
        if (nameView != null) {
            nameView.setText(TextUtils.isEmpty(userName) ? "用户" + (userId == null ? "" : userId) : userName);
        }
    }

    public static void setContentDescription(View view, String description) {
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    /**
     * The fan badge the writer wears for a singer (the row's fan tag view): shown with its picture when the comment
     * carries one, else hidden.
     */
    public static void bindFanBadge(Context context, View row, String badgeUrl, String singerId, String clickId,
                                    int sourceType, String userId) {
        View badge = row == null ? null : row.findViewById(R.id.vm);
        if (badge == null) {
            return;
        }
        if (TextUtils.isEmpty(badgeUrl)) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        badge.setTag(singerId);
        if (badge instanceof ImageView) {
            Glide.with(context).load(badgeUrl).into((ImageView) badge);
        }
    }

    private static CommentEntity find(CommentEntity entity, List<ArrayList<CommentEntity>> lists) {
        for (ArrayList<CommentEntity> list : lists) {
            for (CommentEntity item : list) {
                if (same(item, entity)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static boolean same(CommentEntity a, CommentEntity b) {
        return a == b || (a != null && b != null && !TextUtils.isEmpty(a.id) && a.id.equals(b.id));
    }
}
