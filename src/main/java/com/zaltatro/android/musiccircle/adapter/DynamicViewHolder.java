/*
 * Looks up and caches the views of one dynamic list row so binding code can reach them through
 * public fields. The full constructor fills every field. With onlyContent set, only the avatar
 * binder and the forward holder are built. ForwardViewHolder covers the embedded KTV forward view
 * and looks up its children inside that view.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.widget.CommentUserNameTextView;
import com.zaltatro.android.app.common.comment.widget.MZBottomLayout;
import com.zaltatro.android.app.common.comment.widget.MusicZoneMVContentView;
import com.zaltatro.android.app.player.comment.views.FollowView;
import com.zaltatro.android.app.player.comment.views.StateTextView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.musiccircle.Utils.AvatarViewBinder;
import com.zaltatro.android.musiccircle.Utils.KtvViewBinder;
import com.zaltatro.android.musiccircle.Utils.LevelViewBinder;
import com.zaltatro.android.musiccircle.Utils.NameViewBinder;
import com.zaltatro.android.musiccircle.widget.KtvDynamicForwardImageView;
import com.zaltatro.android.musiccloud.ui.MZDynamicKtvForwardView;

public class DynamicViewHolder {

    public StateTextView stateText = null;
    public View contentLayout = null;

    public RelativeLayout rootLayout = null;
    public AvatorPendantLayout avatarLayout = null;
    public ImageView avatarImage = null;
    public CommentUserNameTextView userNameText = null;
    public TextView timeText = null;
    public TextView contentText = null;

    public View bottomView = null;
    public FollowView followView = null;
    public FrameLayout followContainer = null;

    public View lineView = null;
    public MZBottomLayout bottomLayout = null;

    public MusicZoneMVContentView mvContentView = null;

    public KtvViewBinder ktvBinder = null;
    public AvatarViewBinder avatarBinder = null;
    public LevelViewBinder levelBinder = null;
    public NameViewBinder nameBinder = null;
    public ForwardViewHolder forwardHolder = null;

    /**
     * Builds the full holder.
     */
    public DynamicViewHolder(View view) {
        this(view, false);
    }

    public DynamicViewHolder(View view, boolean onlyContent) {
        // With a null view every field stays null, so callers must check fields before use.
        if (view == null) {
            return;
        }
        // The avatar binder and forward holder are needed in both modes, so they are built before
        // the onlyContent exit.
        avatarBinder = new AvatarViewBinder(view);
        forwardHolder = new ForwardViewHolder(view);
        if (onlyContent) {
            return;
        }
        // findViewById returns null for ids the inflated layout lacks, so any of these fields can
        // be null for layouts without that view.
        stateText = (StateTextView) view.findViewById(R.id.kko);
        contentLayout = view.findViewById(R.id.hje);
        // The row-level KTV binder is created with false, while the one inside the forward view is
        // created with true.
        ktvBinder = new KtvViewBinder(view, false);
        levelBinder = new LevelViewBinder(view);
        nameBinder = new NameViewBinder(view);

        rootLayout = (RelativeLayout) view.findViewById(R.id.e5z);
        avatarLayout = (AvatorPendantLayout) view.findViewById(R.id.gnt);
        avatarImage = (ImageView) view.findViewById(R.id.v5);
        userNameText = (CommentUserNameTextView) view.findViewById(R.id.e6j);
        timeText = (TextView) view.findViewById(R.id.hjj);
        mvContentView = (MusicZoneMVContentView) view.findViewById(R.id.gmv);

        followView = (FollowView) view.findViewById(R.id.fk9);
        followContainer = (FrameLayout) view.findViewById(R.id.fk8);

        // The line id comes from the common module's R class, not this module's.
        lineView = view.findViewById(com.zaltatro.common.R.id.line);
        bottomLayout = (MZBottomLayout) view.findViewById(R.id.a_7);
        bottomView = view.findViewById(R.id.gnv);
    }

    public static class ForwardViewHolder {

        public MZDynamicKtvForwardView ktvForwardView = null;
        public KtvViewBinder ktvBinder = null;
        public AvatarViewBinder avatarBinder = null;
        public StateTextView forwardState = null;
        public KtvDynamicForwardImageView forwardImage = null;

        public ForwardViewHolder(View view) {
            if (view == null) {
                return;
            }
            ktvForwardView = (MZDynamicKtvForwardView) view.findViewById(R.id.hjq);
            // Without an hjq forward view all four child fields stay null, and the children are
            // searched only inside the forward view, so same-id views elsewhere in the row are not
            // picked up.
            if (ktvForwardView != null) {
                avatarBinder = new AvatarViewBinder(ktvForwardView);
                ktvBinder = new KtvViewBinder(ktvForwardView, true);
                forwardState = (StateTextView) ktvForwardView.findViewById(R.id.kj3);
                forwardImage = (KtvDynamicForwardImageView) ktvForwardView.findViewById(R.id.kj4);
            }
        }
    }
}
