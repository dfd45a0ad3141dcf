/*
 * Binds the parts every comment row shares: the reply button, the like count and an optional
 * oppose icon. initHolder adds the reply and support views to the base holder, taking them from an
 * inflated ViewStub when the layout has one. bindComment then sets labels, visibility, selection
 * and click handlers from the entity, and passes taps to the listener as onReply, onLike or
 * onOppose. bindOpposeIcon runs before the like text is set up, because whether the oppose icon
 * ended up shown decides the text gravity, the '-' and '赞' labels and whether adjustSupportLayout
 * rearranges the icons. Subclasses call super.bindComment first and then bind their own content.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.common.comment.helper.CommentStarUtils;
import com.zaltatro.android.app.common.comment.widget.CmtReplyView;
import com.zaltatro.android.app.common.comment.widget.CommentSupportIcon;
import com.zaltatro.android.app.common.comment.widget.CommentSupportText;
import com.zaltatro.android.app.player.comment.CommentFragmentListener;
import com.zaltatro.android.app.player.comment.CommentPageFragment;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.ViewUtils;

public abstract class BaseCommentDelegate extends CommentDelegateBase {

    public BaseCommentDelegate(CommentHost commentHost, DelegateFragment df) {
        super(commentHost, df);
        // The fragment is registered as page fragment or as listener only when it implements that
        // type; otherwise neither setter is called.
        if (df instanceof CommentPageFragment) {
            setPageFragment((CommentPageFragment) df);
        }
        if (df instanceof CommentFragmentListener) {
            setFragmentListener((CommentFragmentListener) df);
        }
    }

    @Override
    protected CommentViewHolder initHolder(View contentView) {
        // The base holder is built first, and this method then fills the reply and support fields
        // of its supportHolder.
        final CommentViewHolder result = super.initHolder(contentView);
        result.supportHolder.replyView = (CmtReplyView) contentView.findViewById(R.id.jsk);
        result.supportHolder.replyText = (TextView) contentView.findViewById(R.id.jsj);
        result.supportHolder.supportStub = (ViewStub) contentView.findViewById(R.id.kix);
        // When the layout puts the support block in a ViewStub, the stub is inflated and its
        // children are found inside the inflated view; otherwise the content view is searched
        // directly. Any of the four fields is null if the layout lacks that view.
        if (result.supportHolder.supportStub != null) {
            View v = result.supportHolder.supportStub.inflate();
            result.supportHolder.supportLayout = v.findViewById(R.id.vg);
            result.supportHolder.supportText = (CommentSupportText) v.findViewById(R.id.vh);
            result.supportHolder.likeIcon = (CommentSupportIcon) v.findViewById(R.id.vi);
            result.supportHolder.opposeIcon = (CommentSupportIcon) v.findViewById(R.id.gnn);
        } else {
            result.supportHolder.supportLayout = contentView.findViewById(R.id.vg);
            result.supportHolder.supportText = (CommentSupportText) contentView.findViewById(R.id.vh);
            result.supportHolder.likeIcon = (CommentSupportIcon) contentView.findViewById(R.id.vi);
            result.supportHolder.opposeIcon = (CommentSupportIcon) contentView.findViewById(R.id.gnn);
        }
        return result;
    }

    @Override
    protected void bindComment(final CommentEntity entity, int position) {
        super.bindComment(entity, position);

        final TextView replyText = ((CommentViewHolder) holder).supportHolder.replyText;
        final CmtReplyView replyView = ((CommentViewHolder) holder).supportHolder.replyView;
        // 包含回复，则显示回复数，否则只显示回复按钮
        if (entity.replyNum < 1) {// 没有回复
            replyView.setVisibility(View.VISIBLE);
            replyView.setText("回复");
            replyView.setBackgroundShowed(true);
            replyView.setDrawable(true);
        } else {
            replyView.setVisibility(View.VISIBLE);
            replyView.setText(NumberFormatUtils.formatNumber(entity.replyNum) + "回复");
            replyView.setBackgroundShowed(true);
            replyView.setDrawable(true);
        }
        replyView.setIsReplyView(true);

        replyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tracking has its own try block, so an error thrown there still lets the reply
                // callback below run.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }

                // With no listener set, a tap does nothing beyond tracking.
                if (listener != null) {
                    listener.onReply(entity);
                }
            }
        });

        // This overrides the visibility set above: replyVisible alone decides whether the reply
        // view stays, and replyText is hidden either way.
        if (replyVisible) {// 是否显示回复按钮
            replyText.setVisibility(View.GONE);
            replyView.setVisibility(View.VISIBLE);
        } else {
            replyText.setVisibility(View.GONE);
            replyView.setVisibility(View.GONE);
        }

        // Rows without a support block stop here, and their like and oppose views are left
        // unbound.
        if (((CommentViewHolder) holder).supportHolder.supportLayout == null)
            return;
        int likeCount = 0;
        boolean hasLiked = false;
        if (entity.likeInfo != null) {
            likeCount = entity.likeInfo.likeCount;
            hasLiked = entity.likeInfo.liked;
        }

        // Oppose is bound first because its visibility is read just below and again when the count
        // label is chosen.
        bindOpposeIcon(entity, ((CommentViewHolder) holder).supportHolder.opposeIcon);

        // 显示点踩时文字居中，否则文字靠右
        if (PlayerViewUtils.isViewShown(((CommentViewHolder) holder).supportHolder.opposeIcon)) {
            ((CommentViewHolder) holder).supportHolder.supportText.setGravity(Gravity.CENTER);
        } else {
            ((CommentViewHolder) holder).supportHolder.supportText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            // This runs only when the oppose view exists but is hidden. The like icon's
            // LinearLayout parent is then moved to the end of its own parent, with the oppose and
            // right-margin views hidden.
            if (((CommentViewHolder) holder).supportHolder.opposeIcon != null) {
                if (((CommentViewHolder) holder).supportHolder.likeIcon.getParent() != null
                        && ((CommentViewHolder) holder).supportHolder.likeIcon.getParent() instanceof LinearLayout) {
                    LinearLayout parent = (LinearLayout) ((CommentViewHolder) holder).supportHolder.likeIcon.getParent();
                    adjustSupportLayout(((CommentViewHolder) holder).supportHolder.supportText, parent);
                }
            }
        }

        // The support block appears only when show_like is 1; any other value, or no likeInfo,
        // hides it in the else branch.
        if (entity.likeInfo != null && entity.likeInfo.show_like == 1) {
            CommentStarUtils.bindSupport(entity, ((CommentViewHolder) holder).supportHolder.likeIcon, ((CommentViewHolder) holder).supportHolder.supportText);

            ((CommentViewHolder) holder).supportHolder.supportLayout.setVisibility(View.VISIBLE);
            // Label rules, traced. likeCount 12 shows the formatted 12. A count of -12 shows '-'
            // plus the formatted 12 when the oppose icon is shown, and hides the text otherwise. A
            // count of 0 shows '赞' when the oppose icon is shown, and hides the text otherwise.
            String likeCountStr = NumberFormatUtils.formatNumber(likeCount);
            ((CommentViewHolder) holder).supportHolder.supportText.setText(likeCountStr);
            ((CommentViewHolder) holder).supportHolder.supportText.setVisibility(View.VISIBLE);
            if (likeCount < 0) {// 赞为负数时，同时显示点踩才显示"-"和点赞数量
                if (PlayerViewUtils.isViewShown(((CommentViewHolder) holder).supportHolder.opposeIcon)) {//同时显示点踩和点赞时，显示文字
                    likeCountStr = NumberFormatUtils.formatNumber(Math.abs(entity.likeInfo.likeCount));
                    ((CommentViewHolder) holder).supportHolder.supportText.setText("-" + likeCountStr);
                } else {
                    ((CommentViewHolder) holder).supportHolder.supportText.setVisibility(View.GONE);
                }
            } else if (entity.likeInfo.likeCount == 0) {//当赞为0时，点踩和赞图标同时显示，显示文字“赞”
                if (PlayerViewUtils.isViewShown(((CommentViewHolder) holder).supportHolder.opposeIcon)) {
                    ((CommentViewHolder) holder).supportHolder.supportText.setText("赞");
                } else {
                    ((CommentViewHolder) holder).supportHolder.supportText.setVisibility(View.GONE);
                }
            }

            ((CommentViewHolder) holder).supportHolder.supportText.updateSkin();
            ((CommentViewHolder) holder).supportHolder.likeIcon.updateSkin();
            ((CommentViewHolder) holder).supportHolder.supportText.setSelected(hasLiked);
            ((CommentViewHolder) holder).supportHolder.likeIcon.setSelected(hasLiked);

            ((CommentViewHolder) holder).supportHolder.supportLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    if (listener != null) {
                        listener.onLike(v, entity);
                    }
                }
            });
            ((CommentViewHolder) holder).supportHolder.supportText.setOnClickListener(new View.OnClickListener() {
                // The text passes supportLayout rather than itself, so onLike gets the same view
                // whichever of the two was tapped.
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    if (listener != null) {
                        listener.onLike(((CommentViewHolder) holder).supportHolder.supportLayout, entity);
                    }
                }
            });

        } else {
            if (((CommentViewHolder) holder).supportHolder.supportLayout != null) {
                ((CommentViewHolder) holder).supportHolder.supportLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点踩
     */
    protected void bindOpposeIcon(final CommentEntity entity, final CommentSupportIcon opposeIcon) {
        if (opposeIcon == null) {
            return;
        }
        if (entity.likeInfo != null) {
            // The icon is shown only when show_oppose is 1; any other value, or no likeInfo, hides
            // it.
            if (entity.likeInfo.show_oppose == 1) {
                PlayerViewUtils.setViewsVisible(true, opposeIcon);
                // The reset comes before setSelected, so the selection taken from hasoppose is the
                // last state applied.
                CommentStarUtils.resetIcon(opposeIcon);
                opposeIcon.setSelected(entity.likeInfo.hasoppose);
                // The accessibility label follows hasoppose and uses the cancel wording when the
                // comment is already opposed.
                opposeIcon.setContentDescription(entity.likeInfo.hasoppose ? "取消点踩" : "点踩");
                opposeIcon.setTag(entity);
                opposeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            DataCollector.getInstance().trackClick(view);
                        } catch (Throwable e) {
                        }
                        if (listener != null) {
                            listener.onOppose(view, entity);
                        }
                    }
                });
            } else {
                PlayerViewUtils.setViewsVisible(false, opposeIcon);
            }
        } else {
            PlayerViewUtils.setViewsVisible(false, opposeIcon);
        }
    }

    /**
     * Moves the like icon group to the last position in its parent and hides the right-margin and
     * oppose views there. It also gives the group 4dp left padding and sets margins of -3dp on the
     * group and 2dp on the text through ViewUtils.setMargins.
     */
    protected void adjustSupportLayout(CommentSupportText supportText, LinearLayout iconParent) {
        // 缺少文字或图标容器时不调整
        if ((supportText == null | iconParent == null) || iconParent.getParent() == null) {
            return;
        }
        // The icon group's parent must be a LinearLayout; any other ViewGroup type would throw on
        // this cast.
        LinearLayout parent = (LinearLayout) iconParent.getParent();
        View rightMarginView = parent.findViewById(R.id.gnm);
        View opposeView = parent.findViewById(R.id.gnn);
        PlayerViewUtils.setViewsVisible(false, rightMarginView, opposeView);
        // Removing and then adding puts the group at the end, so running this again on a later
        // bind leaves it in the same place.
        parent.removeView(iconParent);
        parent.addView(iconParent);

        iconParent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        iconParent.setPadding(DisplayUtils.dip2px(4.0F), 0, 0, 0);
        ViewUtils.setMargins(iconParent, 0, 0, -DisplayUtils.dip2px(3.0F), 0);
        ViewUtils.setMargins(supportText, 0, DisplayUtils.dip2px(2.0F), 0, 0);
    }

    @Override
    protected CommentHolderBase createHolder(View contentView) {
        return initHolder(contentView);
    }
}
