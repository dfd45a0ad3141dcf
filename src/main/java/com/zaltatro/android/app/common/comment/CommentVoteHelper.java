/*
 * Static helpers that apply a like or an oppose to one comment row and its CommentEntity. Each
 * finds the count text and the icon, computes the new count, updates selection, plays an animation
 * when the action is set rather than cancelled, writes liked, hasoppose and count back to the
 * entity, and then calls the callback. animateLike and animateOppose wrap a CommentVoteListener as
 * the Callback.
 */
package com.zaltatro.android.app.common.comment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.player.comment.utils.CommentViewUtil;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

public class CommentVoteHelper {

    /**
     * 点赞/取消点赞时更新UI
     */
    public static void updateLikeState(boolean enableHotBtn, CommentEntity entity, View animView, boolean isLike,
                                       Animation anim, Callback callback) {
        // The count text is looked up first in animView, then in its parent; in the parent, kjd is
        // used when enableHotBtn is set and vh otherwise.
        TextView tv = animView.findViewById(R.id.vh);
        if (tv == null && animView.getParent() != null) {
            tv = (TextView) ((View) animView.getParent()).findViewById(enableHotBtn ? R.id.kjd : R.id.vh);
        }
        // The icon is looked up as vi, then as kjc.
        ImageView iconView = animView.findViewById(R.id.vi);
        if (iconView == null) {
            iconView = animView.findViewById(R.id.kjc);
        }
        // If either view is missing, this returns before the entity or the callback is touched.
        if (tv == null) {
            return;
        }
        if (iconView == null) {
            return;
        }
        // The stored count moves by one; for example, 5 becomes 6 on like and 4 on unlike.
        int count = entity.likeInfo.count;
        if (isLike) {
            boolean needUpdateOpposeCount = entity.likeInfo.hasoppose;
            count++;
        } else {
            count--;
        }
        tv.setText(String.valueOf(count));
        tv.setSelected(isLike);
        iconView.setSelected(isLike);
        if (isLike) {
            // A null anim falls back to a default loaded from resources.
            if (anim == null) {
                anim = AnimationUtils.loadAnimation(KGCommonApplication.getContext(), R.anim.de);
            }
            iconView.startAnimation(anim);
            CommentViewUtil.animateLike(iconView);
        }
        entity.likeInfo.liked = isLike;
        // A like clears any oppose; an unlike leaves hasoppose as it was.
        if (isLike) {
            entity.likeInfo.hasoppose = false;
        }
        entity.likeInfo.count = count;
        if (callback != null) {
            callback.onUpdated(entity);
        }
    }

    /**
     * 点击踩/取消踩
     */
    public static void updateOpposeState(CommentEntity entity, View animView, boolean isOppose, Callback callback) {
        // The oppose path searches only for vh, first in animView and then in its parent, and
        // takes its icon from gnn.
        TextView tv = animView.findViewById(R.id.vh);
        if (tv == null && animView.getParent() != null) {
            tv = (TextView) ((View) animView.getParent()).findViewById(R.id.vh);
        }
        ImageView iconView = animView.findViewById(R.id.gnn);
        if (tv == null) {
            return;
        }
        if (iconView == null) {
            return;
        }
        int count = entity.likeInfo.count;
        if (isOppose) {
            // Opposing a liked comment removes that like from the count, so 6 becomes 5. Opposing
            // an unliked comment, or cancelling an oppose, leaves the count unchanged.
            count -= entity.likeInfo.liked ? 1 : 0;
        }
        tv.setText(String.valueOf(count));
        iconView.setSelected(isOppose);
        if (isOppose) {
            iconView.startAnimation(AnimationUtils.loadAnimation(KGCommonApplication.getContext(), R.anim.dd));
            CommentViewUtil.animateOppose(iconView);
        }
        entity.likeInfo.hasoppose = isOppose;
        // Opposing also clears liked, so the like and the oppose are never both set after this
        // call.
        if (isOppose) {
            entity.likeInfo.liked = false;
        }
        entity.likeInfo.count = count;
        if (callback != null) {
            callback.onUpdated(entity);
        }
    }

    /**
     * Called after the entity's vote fields have been written.
     */
    public interface Callback {
        void onUpdated(CommentEntity entity);
    }

    /** Told once a like or oppose has changed the comment and its row. */
    public interface CommentVoteListener {
        void onAnimationEnd(CommentEntity entity);
    }

    public static void animateLike(boolean enableHotBtn, CommentEntity entity, View animView, boolean isLike,
                                   Animation anim, final CommentVoteListener listener) {
        updateLikeState(enableHotBtn, entity, animView, isLike, anim, toCallback(listener));
    }

    public static void animateOppose(CommentEntity entity, View animView, boolean isOppose, CommentVoteListener listener) {
        updateOpposeState(entity, animView, isOppose, toCallback(listener));
    }

    /**
     * A null listener yields a null Callback, which both update methods skip.
     */
    private static Callback toCallback(final CommentVoteListener listener) {
        return listener == null ? null : new Callback() {
            @Override
            public void onUpdated(CommentEntity entity) {
                listener.onAnimationEnd(entity);
            }
        };
    }
}
