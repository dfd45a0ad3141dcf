/*
 * Builds the rows of a comment list shown under the player. Row 0 is a single pinned header
 * comment. An optional hot section follows, made of a title row and the hot comments, and then an
 * "all comments" title row and the latest comments. getCount, getItemViewType and getItem share
 * the same index arithmetic over pinnedList, hotList and latestList, so changing one of them means
 * changing all three. getView binds the header and ordinary comments itself and hands title rows
 * to the parent adapter. The header also shows a strip of up to five avatars from likeList. Reply,
 * like and popup-menu clicks are forwarded to ReplyActionListener, HotCommentListener and the
 * inherited actionListener.
 */
package com.zaltatro.android.app.player.comment.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.AbsListViewLoadMoreFragment;
import com.zaltatro.android.app.common.comment.CommentListAdapter;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.LikeUserEntity;
import com.zaltatro.android.app.common.comment.utils.CommentColorUtils;
import com.zaltatro.android.app.common.comment.utils.CommentExpandableTextListener;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.utils.CommentTextStyleUtils;
import com.zaltatro.android.app.common.comment.utils.CommentUserViewHelper;
import com.zaltatro.android.app.common.comment.widget.CmtReplyView;
import com.zaltatro.android.app.common.comment.widget.CommentExpandableTextView;
import com.zaltatro.android.app.common.comment.widget.CommentMenuPopup;
import com.zaltatro.android.app.common.comment.widget.CommentSupportIcon;
import com.zaltatro.android.app.common.comment.widget.CommentSupportText;
import com.zaltatro.android.app.common.comment.widget.CommentUserNameTextView;
import com.zaltatro.android.app.common.comment.widget.ExpandableTextViewReplyLayout;
import com.zaltatro.android.app.common.comment.widget.OnImageClickListener;
import com.zaltatro.android.app.player.comment.emoji.EmojiFacePreviewFragment;
import com.zaltatro.android.app.player.comment.popup.CommentPopupConfig;
import com.zaltatro.android.app.player.comment.helper.CommentMenuHelper;
import com.zaltatro.android.app.player.comment.trace.CmtStyHelper;
import com.zaltatro.android.app.player.comment.helper.DynamicTagHelper;
import com.zaltatro.android.app.player.comment.views.CmtKtvOpusBoxView;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.KGListAdapter;
import com.zaltatro.android.common.widget.KGCircularImageViewWithLabel;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.denpant.widget.KGCircleAvatorImageView;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.task.ContextTraceTask;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerCommentAdapter extends CommentListAdapter {
    public PlayerCommentAdapter(AbsListViewLoadMoreFragment delegateFragment,
                                ListView listView, KGListAdapter listAdapter,
                                PlayerCommentAdapter.HotCommentListener hotListener) {
        // The parent constructor must run first because it sets up context, which the inflater and
        // color lookups below read.
        super(delegateFragment, listView, listAdapter);
        this.inflater = LayoutInflater.from(this.context);
        this.hotListener = hotListener;
        // The background and theme colors are cached here and read again only in updateColors, so
        // a theme change needs a call to updateColors followed by a rebind.
        this.backgroundColor = this.context.getResources().getColor(R.color.zn);
        this.themeColor = CommentColorUtils.getThemeColor();
    }

    /**
     * Returns the header row height that getView measures on first bind, or -1 if no header has
     * been measured yet.
     */
    public int getItemHeight() {
        return this.itemHeight;
    }

    @Override
    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Replaces the like list with a copy of the given entries; a null or empty argument leaves it
     * empty. The refresh call then rebinds the header avatar strip.
     */
    public void setLikeList(ArrayList<LikeUserEntity> dynamicLikes) {
        likeList.clear();
        if (ListUtil.isNotEmpty(dynamicLikes)) {
            likeList.addAll(dynamicLikes);
        }
        refresh();
    }

    /**
     * 点赞或取消
     *
     * @param isAdd          是否是点赞，false为取消
     */
    public void updateLike(LikeUserEntity user, boolean isAdd) {
        // Users without an id are ignored, so neither the list nor the count changes for them.
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }
        if (isAdd) {
            // A new like goes to the front, so it shows as the first of the five header avatars.
            likeList.add(0, user);
        } else {
            if (ListUtil.isNotEmpty(likeList)) {
                LikeUserEntity curr = null;
                // Only the first entry whose userId matches is removed; any duplicates stay in the
                // list.
                for (LikeUserEntity u : likeList) {
                    if (u != null
                            && !TextUtils.isEmpty(u.userId)
                            && u.userId.equals(user.userId)) {
                        curr = u;
                        break;
                    }
                }
                if (curr != null) {
                    likeList.remove(curr);
                }
            }
        }
        // The count changes even if no matching entry was found. It is clamped at 0, so removing
        // from a count of 0 stays 0. Unlike setLikeList, this method does not refresh, so the view
        // changes on the next bind.
        likeCount = isAdd ? likeCount + 1 : likeCount - 1;
        if (likeCount < 0) {
            likeCount = 0;
        }
    }

    /**
     * 设置点赞总数量
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * A replyUserId of "0" means the comment is not a reply to anyone, so it never counts as a
     * reply to the current user.
     */
    private boolean isCurrentUserComment(CommentEntity entity) {
        if(entity == null || "0".equals(entity.replyUserId)){
            return false;
        }
        return entity.replyUserId.equals(currentUserId);
    }

    /**
     * Returns the number of liking users held, and 0 when the list is empty.
     */
    public int showImageDialog() {
        return ListUtil.isNotEmpty(likeList) ? likeList.size() : 0;
    }

    /**
     * Counts only the latest comments; pinned and hot entries are not included.
     */
    public int getCommentSize() {
        return ListUtil.isNotEmpty(latestList) ? latestList.size() : 0;
    }

    public void updateColors() {
        this.backgroundColor = this.context.getResources().getColor(R.color.zn);
        this.themeColor = CommentColorUtils.getThemeColor();
    }

    /**
     * Clears any earlier pinned comments before the parent adds the new one. Row 0 and the offsets
     * in getItem assume a single pinned entry.
     */
    @Override
    public void addPinned(CommentEntity entity) {
        if (ListUtil.isNotEmpty(pinnedList)) {
            pinnedList.clear();
        }
        super.addPinned(entity);
    }

    @Override
    public void addLatestList(List<CommentEntity> latestList) {
        // Filters the caller's list in place before the parent stores it, so the caller's list
        // loses the same entries.
        this.filterEmptyComments(latestList);
        super.addLatestList(latestList);
    }

    /**
     * Removes null entries and entries with an empty userId through the iterator, which avoids a
     * ConcurrentModificationException during removal. Example: [A, null, B with empty userId]
     * becomes [A].
     */
    private void filterEmptyComments(List<CommentEntity> comments) {
        if (comments == null || comments.size() == 0) {
            return;
        } else {
            final Iterator<CommentEntity> iterator = comments.iterator();
            while (iterator.hasNext()) {
                CommentEntity entity = iterator.next();
                if (entity == null) {
                    iterator.remove();
                } else if (TextUtils.isEmpty(entity.userId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * When hidden, or when there is no pinned comment, the list is empty. Each non-empty section
     * otherwise adds one title row. Example: 1 pinned, 2 hot and 3 latest give 1 + (2+1) + (3+1) =
     * 8 rows.
     */
    public int getCount() {
        if (this.hidden) {
            return 0;
        }
        if (ListUtil.isNotEmpty(pinnedList)) {
            int size = pinnedList.size();
            if (ListUtil.isNotEmpty(latestList)) {
                size += latestList.size() + 1;
            }

            if (ListUtil.isNotEmpty(hotList)) {
                size += hotList.size() + 1;
            }

            return size;
        }
        return 0;
    }

    /**
     * Types: 1 is the pinned header, 4 the hot title, 3 the all-comments title and 0 an ordinary
     * comment. With 2 hot comments, positions run 0→1, 1→4, 2 and 3→0, 4→3 (hotList.size()+2), and
     * then 0. With no hot comments, position 1 is the all title.
     */
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        if (ListUtil.isNotEmpty(this.hotList)) {
            if (position == 1) {
                return 4;
            } else if (position == this.hotList.size() + 1 + 1) {
                return 3;
            }
        } else if (position == 1) {
            return 3;
        }
        return 0;
    }

    /**
     * Must be at least the largest type value plus one (4+1), otherwise ListView rejects the
     * returned types.
     */
    public int getViewTypeCount() {
        return 5;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }

    /**
     * Title rows return strings and comment rows return entities. Example with 1 pinned and 2 hot:
     * headerSize=1 and h=4. Position 2 gives hotList[0] and position 3 gives hotList[1]. Position
     * 4 is the all title, and position 5 gives latestList[5-4-1] = latestList[0].
     */
    public Object getItem(int position) {
        int type = this.getItemViewType(position);
        if (type == 2) {
            return "";
        } else if (type == 3) {
            // The all-comments title fills the format resource with the total commentCount, not
            // with the size of the loaded list.
            return String.format(this.context.getString(com.zaltatro.common.R.string.kg_song_reply_type_all), this.commentCount);
        } else if (type == 4) {
            // The hot title gets the hot count in parentheses, e.g. a title "Hot" with 2 hot
            // comments becomes "Hot(2)".
            return this.hotList != null && this.hotList.size() >= 1 ? this.hotTitle + "(" + this.hotList.size() + ")" : this.hotTitle;
        } else {
            int headerSize = ListUtil.isNotEmpty(this.pinnedList) ? this.pinnedList.size() : 0;
            if (position < headerSize) {
                // Index 0 can only be reached here, because getItemViewType already sends position
                // 0 to the header branch.
                return this.pinnedList.get(position);
            } else if (ListUtil.isNotEmpty(this.hotList)) {
                int h = headerSize + this.hotList.size() + 1;
                if (position < h) {
                    return this.hotList.get(position - headerSize - 1);
                } else {
                    return this.latestList.get(position - h - 1);
                }
            } else {
                return this.latestList.get(position - headerSize - 1);
            }
        }
    }

    /**
     * Every row goes through getItem first. Title rows (types 3 and 4) come from the parent
     * adapter. Comment rows are built by bindCommentItem, then get star info, state, extras and
     * the more button, and then header-only decoration.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        int itemType = this.getItemViewType(position);
        View viewItem;

        Object item = getItem(position);
        // Types other than 0 and 1 are title rows, whose view the parent adapter creates.
        if (itemType != 0 && itemType != 1) {
            viewItem = super.getView(position, convertView, parent);
        } else {
            CommentEntity entity = (CommentEntity) item;
            //评论者信息
            viewItem = bindCommentItem(position, convertView, parent, item, itemType);
            CommentUserNameTextView textView = (CommentUserNameTextView) viewItem.findViewById(R.id.e6j);
            CommentStarUtils.bindStarInfo(entity, viewItem, textView);
            bindItemState(entity, viewItem, position);
            bindItemExtras(entity, viewItem, position);
            bindMoreButton(viewItem.findViewById(R.id.fk7), actionListener, entity);
        }

        // The background is set on every row because ListView recycles views and a reused view
        // keeps its previous color.
        viewItem.setBackgroundColor(this.backgroundColor);
        if (itemType == 1) {
            ExpandableTextViewReplyLayout mReplyLayout = (ExpandableTextViewReplyLayout) ViewFinder.findView(viewItem, R.id.a_7);
            CommentTextStyleUtils.applyContentStyle(mReplyLayout.getTvContent());
            // Only the header shows the like-avatar strip, which reads the shared likeList and
            // likeCount.
            this.bindLikeAvatars(viewItem);

            final CommentEntity entity = (CommentEntity) item;
            this.bindHighlight(true, entity, viewItem);
            CmtKtvOpusBoxView opusBoxView = (CmtKtvOpusBoxView) ViewFinder.findView(viewItem, R.id.gmw);
            View lineTagSingerLabel = viewItem.findViewById(R.id.icb);
            // The dynamic tag is shown only when the opus box is hidden. It gets the "first show"
            // flag just once per adapter, because hasShownDynamic is then set for all later binds.
            if (!PlayerViewUtils.isVisible(opusBoxView)) {
                DynamicTagHelper.showTag(this.delegateFragment, lineTagSingerLabel, !hasShownDynamic,
                        item instanceof DynamicEntity ? ((DynamicEntity) item).dt : "");
                if (!hasShownDynamic) {
                    hasShownDynamic = true;
                }
            } else {
                PlayerViewUtils.hide(new View[]{lineTagSingerLabel});
            }
            this.bindCountView(viewItem, item);

            // Measures the first bound header once, at the parent's exact width with unbounded
            // height, and caches the result for getItemHeight. The -1 sentinel stops repeat
            // measuring, and a failed measure leaves it at -1 so the next bind tries again.
            if (itemHeight < 0) {
                try {
                    viewItem.measure(
                            View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                    itemHeight = viewItem.getMeasuredHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            TextView replyHintTxt = (TextView) viewItem.findViewById(R.id.hvs);
            TextView replyBtn = (TextView) viewItem.findViewById(R.id.gmt);
            if (replyHintTxt != null) {
                CmtReplyView replyView = (CmtReplyView) viewItem.findViewById(R.id.hvt);
                // The self-reply view appears only when the header is a plain comment written by
                // the logged-in user (EnvironmentHelper's user id as a string). The hint text
                // follows the visibility of the regular reply button.
                if (!(item instanceof DynamicEntity) && TextUtils.equals(entity.userId, String.valueOf(EnvironmentHelper.getUserId()))) {
                    replyHintTxt.setVisibility(PlayerViewUtils.isVisible(replyBtn) ? View.VISIBLE: View.GONE);
                    replyView.setVisibility(View.VISIBLE);
                    replyView.setIsReplyView(true);
                    replyView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().onClick(v);
                            } catch (Throwable e) {
                            }
                            if (replyListener != null) {
                                replyListener.onSelfReplyClick();
                            }
                        }
                    });
                    // A -10dp left margin goes on the reply button when it is visible, and
                    // otherwise on the self-reply view, so whichever one is leftmost is pulled
                    // closer to its neighbour.
                    if (PlayerViewUtils.isVisible(replyBtn)){
                        ViewUtils.setMargins(replyBtn,
                                -DisplayUtils.dip2px(10f),
                                0, 0, 0);
                    }else{
                        ViewUtils.setMargins(replyView,
                                -DisplayUtils.dip2px(10f),
                                0, 0, 0);
                    }
                } else {
                    replyHintTxt.setVisibility(View.GONE);
                    replyView.setVisibility(View.GONE);
                }
                // Header padding is reset here when the reply hint exists, which clears any
                // padding a recycled view kept from before.
                viewItem.setPadding(0, 0, 0, 0);
            }

            View contentContainer = viewItem.findViewById(R.id.gly);
            if (contentContainer != null) {
                // Giving the container a click listener makes it clickable, so taps on it are
                // handled there and do not fall through to the row's own click listener.
                contentContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        //吞折消息事件传递
                    }
                });
            }
        } else if (itemType == 0) {
            // Ordinary comments get their item style and a 3dp left inset. Every other type gets
            // zero padding, so a recycled view does not keep an old inset.
            CommentStarUtils.applyItemStyle(itemType, position, viewItem, this);
            viewItem.setPadding(DisplayUtils.dip2px(3f), 0, 0, 0);
        } else {
            viewItem.setPadding(0, 0, 0, 0);
        }
        return viewItem;
    }

    /**
     * Shows the listen count, formatted through a string resource, in the header. Comments from
     * the "circledycmt" module are skipped, and the count view keeps whatever state it had.
     */
    private void bindCountView(View viewItem, Object item) {
        if (viewItem == null) {
            return;
        }
        if ((item instanceof CommentEntity) && "circledycmt".equals(((CommentEntity) item).moduleCode)) {
            return;
        }
        TextView mCountView = (TextView) viewItem.findViewById(R.id.fk5);
        if (mCountView != null) {
            String countText = KGApplication.getContext().getString(R.string.qk, NumberFormatUtils.formatCount(listenCount));
            mCountView.setText(countText);
            mCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills up to five avatar slots from the front of likeList. Nothing happens unless all four
     * required child views exist. An empty list hides the icon, the count and the "more" area, and
     * shows the empty view.
     */
    private void bindLikeAvatars(View viewItem) {
        //点赞模块外框
        View mLikeContainer = ViewFinder.findView(viewItem, R.id.fkb);

        View moreContainer = ViewFinder.findView(viewItem, R.id.flg);
        View likeIcon = ViewFinder.findView(viewItem, R.id.b3w);
        TextView mLikeCountView = (TextView) ViewFinder.findView(viewItem, R.id.b3q);
        View mEmptyView = ViewFinder.findView(viewItem, R.id.flf);
        if (moreContainer != null && likeIcon != null && mLikeCountView != null && mLikeContainer != null) {
            if (ListUtil.isNotEmpty(likeList)) {
                // The shared likeAvatars array is repointed at this row's views on each bind, so
                // it always refers to the most recently bound header.
                likeAvatars[0] = (KGCircularImageViewWithLabel) ViewFinder.findView(viewItem, R.id.b3r);
                likeAvatars[1] = (KGCircularImageViewWithLabel) ViewFinder.findView(viewItem, R.id.b3s);
                likeAvatars[2] = (KGCircularImageViewWithLabel) ViewFinder.findView(viewItem, R.id.b3t);
                likeAvatars[3] = (KGCircularImageViewWithLabel) ViewFinder.findView(viewItem, R.id.b3u);
                likeAvatars[4] = (KGCircularImageViewWithLabel) ViewFinder.findView(viewItem, R.id.b3v);

                // Example: with 3 likes, slots 0–2 are filled and made visible, and slots 3 and 4
                // are hidden by the loop below.
                int avatarSize = Math.min(likeList.size(), 5);
                List<Long> likeId = new ArrayList<>();
                for (int i = 0; i < avatarSize; i++) {
                    // An empty avatar URL uses the default drawable directly. Otherwise Glide
                    // loads the URL and shows the same drawable as a placeholder while it loads.
                    if (TextUtils.isEmpty(likeList.get(i).avatarUrl)) {
                        likeAvatars[i].setImageResource(R.drawable.dzv);
                    } else {
                        Glide.with(this.context)
                                .load(likeList.get(i).avatarUrl)
                                .placeholder(R.drawable.dzv)
                                .into(likeAvatars[i]);
                    }
                    likeAvatars[i].setVisibility(View.VISIBLE);
                    // The entity is stored as the tag so that likeUserClickListener can recover
                    // which user was tapped.
                    likeAvatars[i].setTag(likeList.get(i));
                    likeAvatars[i].setOnClickListener(likeUserClickListener);
                    try {
                        // Only numeric user ids reach the view tracker. A non-numeric id throws,
                        // is logged and is left out of the bound ids.
                        likeId.add(Long.parseLong(likeList.get(i).userId));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DataCollector.getViewTracker().bindIds(viewItem, likeId);

                // Hides the slots left over from a recycled view that showed more likes.
                if (avatarSize < 5) {
                    for (int k = avatarSize; k < 5; k++) {
                        likeAvatars[k].setVisibility(View.GONE);
                    }
                }
                String likeCountStr = String.format("赞过的人", NumberFormatUtils.formatCount(likeCount));
                mLikeCountView.setText(likeCountStr);
                moreContainer.setOnClickListener(likeMoreClickListener);
                mLikeCountView.setVisibility(View.VISIBLE);
                likeIcon.setVisibility(View.VISIBLE);
                moreContainer.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            } else {
                likeIcon.setVisibility(View.GONE);
                mLikeCountView.setVisibility(View.GONE);
                moreContainer.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reuses convertView when there is one, otherwise inflates a layout chosen by type. It then
     * binds the avatar, pendant, name, time, reply view, content layout, images and support icons,
     * and installs the click and long-press handlers. The handlers capture entity and position, so
     * they must be set again on each bind.
     */
    private View bindCommentItem(int position, View convertView,
                                 ViewGroup parent, Object item, int type) {
        final CommentEntity entity = (CommentEntity) item;
        View viewItem;
        if (convertView == null) {
            viewItem = this.createItemView(parent, type);
        } else {
            viewItem = convertView;
        }

        // The row's current top is passed to bindSupportViews as its top padding value.
        int paddingTop = viewItem.getTop();

        View headerContainer = ViewFinder.findView(viewItem, R.id.e5z);
        headerContainer.setContentDescription("个人空间");
        final View ktvFlag = ViewFinder.findView(viewItem, R.id.vg);
        final CommentSupportText contentView = (CommentSupportText) ViewFinder.findView(viewItem, R.id.vh);
        final CommentSupportIcon cmtSupportImg = (CommentSupportIcon) ViewFinder.findView(viewItem, R.id.vi);
        CommentSupportIcon supportImage = (CommentSupportIcon) ViewFinder.findView(viewItem, R.id.gnn);
        final KGCircleAvatorImageView headImg = (KGCircleAvatorImageView) ViewFinder.findView(viewItem, R.id.v5);
        CommentStarUtils.applyAvatarStyle(headImg);
        final AvatorPendantLayout headAdorn = (AvatorPendantLayout) ViewFinder.findView(viewItem, R.id.gnt);
        applyPendant(headAdorn);
        final CommentUserNameTextView cmtUserId = (CommentUserNameTextView) ViewFinder.findView(viewItem, R.id.e6j);
        TextView cmtTime = (TextView) ViewFinder.findView(viewItem, R.id.v7);
        final ExpandableTextViewReplyLayout mReplyLayout = (ExpandableTextViewReplyLayout) ViewFinder.findView(viewItem, R.id.a_7);
        mReplyLayout.setCmtCommonUtils(cacheHelper);
        mReplyLayout.setReplyTargetColor(getCurrentPosition());
        // The expand state comes from entity.expanded (1 expanded, 2 collapsed), so the state
        // survives recycling. onExpand and onCollapse below keep that flag in sync.
        mReplyLayout.setExpandState(entity.expanded ? 1 : 2, entity.isExpandedForceByNet);

        ViewFinder.findView(viewItem, R.id.c1e).setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        CommentUserViewHelper.loadAvatar(this.context, entity.userId, entity.userPic, headImg);
        headAdorn.setPendant(DenpantHelper.buildPendantInfo(entity.userId, DenpantHelper.getPendantId(entity)), Glide.with(this.context));
        headAdorn.setIsShowLabel(false);
        CommentStarUtils.bindSpecialLabel(headAdorn, entity.getSpecialInfoEntity(), DisplayUtil.dip2px(KGApplication.getContext(), 14));
        final int finalPos = position;
        CommentUserViewHelper.bindUserName(entity.userId, entity.userName, cmtUserId);
        cmtTime.setText(entity.getDisplayTime(false));
        // The extra info, computed with a flag for whether the author is the current user, becomes
        // the whole time text when the time is empty and is appended to it otherwise.
        String middlePart = getExtraInfo(entity, TextUtils.equals(entity.userId, currentUserId));
        if (TextUtils.isEmpty(cmtTime.getText())) {
            cmtTime.setText(middlePart);
        } else {
            CommentUserViewHelper.appendTimeText(cmtTime, middlePart);
        }
        CommentUserViewHelper.setItemDescription(viewItem, entity.userName + "-" + entity.getDisplayTime(false));

        CmtReplyView mReplyView = (CmtReplyView) ViewFinder.findView(viewItem, R.id.gmt);
        CmtReplyView mReplyView1 = (CmtReplyView) ViewFinder.findView(viewItem, R.id.b3o);
        if (mReplyView != null) {
            // The per-comment reply view is shown only in the header, and only when keyword equals
            // the fixed string that isCurrentMode also checks. Its divider shows only when the
            // second reply view is visible.
            if ("fc4be23b4e972707f36b8a828a93ba8a".equals(keyword) && type == 1) {
                mReplyView.setVisibility(View.VISIBLE);
                ViewFinder.findView(viewItem, R.id.gms).setVisibility(PlayerViewUtils.isVisible(mReplyView1) ? View.VISIBLE: View.GONE);
                mReplyView.setIsReplyView(true);
            } else {
                mReplyView.setVisibility(View.GONE);
                ViewFinder.findView(viewItem, R.id.gms).setVisibility(View.GONE);
            }

            cmtSupportImg.setLayoutParams((LinearLayout.LayoutParams) cmtSupportImg.getLayoutParams());

            mReplyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onClick(v);
                    } catch (Throwable e) {
                    }
                    if (replyListener != null) {
                        replyListener.onReplyClick(entity);
                    }
                }
            });
        }
        // Header comments from the "circledycmt" module cannot show the reply area; every other
        // case can.
        if (type == 1 && "circledycmt".equals(entity.moduleCode)) {
            mReplyLayout.setCanShowRely(false);
        } else {
            mReplyLayout.setCanShowRely(true);
        }
        if (type == 1) {
            // The header always uses expand state 0, overriding the entity-based state set above.
            mReplyLayout.setExpandState(0, true);
        }

        // The flags say whether this is the header, whether the author is the current user,
        // whether current mode is on, and whether the reply view ended up visible. For that reason
        // this call must come after the reply-view visibility is decided above.
        mReplyLayout.bindComment(entity, true, false, reportClickListener, replyClickListener, topClickListener, deleteClickListener, type == 1, TextUtils.equals(entity.userId, currentUserId),
                "fc4be23b4e972707f36b8a828a93ba8a".equals(keyword), mReplyView != null && mReplyView.getVisibility() == View.VISIBLE);
        mReplyLayout.setPendantLifeCycleMgr(getPendantHelper());

        //设置回复内容中的图片显示 -begin
        final ArrayList<CommentContentEntity.ImagesBean> imageEntities = entity.getCmtImageEntities();
        mReplyLayout.setCommentItem(false);
        if (type == 1) {
            mReplyLayout.setDetailHost(true);
        }
        mReplyLayout.setDetail(true);
        final View dividerView = viewItem.findViewById(R.id.icb);
        // With images, a tap opens the viewer and sets the divider's top margin to 10dp. Without
        // images, the images are cleared and the margin is reset to 0 for recycled views.
        if (imageEntities != null && imageEntities.size() > 0) {
            mReplyLayout.setImages(imageEntities, new OnImageClickListener() {
                @Override
                public void onImageClick(ArrayList<CommentContentEntity.ImagesBean> imageEntities, int position) {
                    PlayerCommentAdapter.this.ShowImage(imageEntities, position);
                    setTopMargin(dividerView, 10);
                }
            });
        } else {
            mReplyLayout.setImages(null, null);
            setTopMargin(dividerView, 0);
        }

        bindSupportIcon(entity, supportImage);

        // Content clicks take effect only when the comment has text or an image and is either the
        // header or not a reply to the current user.
        boolean executeClick = hasContent(entity) && shouldShowReply(entity, type);

        bindSupportViews(position, entity, contentView, cmtSupportImg, mReplyLayout,
                executeClick, paddingTop, true);
        mReplyLayout.setOnContentClickListener(new CommentExpandableTextView.OnContentClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                // Tapping the content opens a comment only for ordinary rows; on the header it
                // only records the click.
                if (type == 0 && actionListener != null) {
                    actionListener.onCommentClick(entity);
                }
            }

            @Override
            public void onContentLongClick(View v) {
                try {
                    DataCollector.getInstance().onLongClick(v);
                } catch (Throwable e) {
                }
                // Long press shows the menu. Copy is hidden for the header in current mode. Report
                // is hidden for the header unless its label is "精华".
                showPopupMenu(viewItem, finalPos, entity, false,
                        isCurrentMode() && type == 1,
                        type == 1 && !(!TextUtils.isEmpty(entity.label) && entity.label.equals("精华")));
            }

            @Override
            public void onExpand() {
                mReplyLayout.setState(1);
                entity.expanded = true;
                // Rebinds the row so the new height and state show at once. entity.expanded keeps
                // the state for later binds.
                refreshItemView(viewItem, finalPos);
                BackgroundServiceUtil.trace(new ContextTraceTask(context, EasyTraceIds.COMMENT_EXPAND).setSty(CmtStyHelper.getSty(delegateFragment.getArguments().getString("cmt_code_generator"))));
            }

            @Override
            public void onCollapse() {
                mReplyLayout.setState(2);
                entity.expanded = false;
                refreshItemView(viewItem, finalPos);
            }

            @Override
            public void onSpanClick(CommentExpandableTextListener.CommentSpanInfo commentSpanInfo) {
                // Opens the span text as a URL, then traces the click with the request name and
                // hash only when the fragment has arguments.
                CommentStarUtils.openUrl(delegateFragment, commentSpanInfo.getSpan().toString());
                if (delegateFragment != null) {
                    Bundle mBundle = delegateFragment.getArguments();
                    if (mBundle != null) {
                        EasyTraceTask2 mEasyTraceTask = new EasyTraceTask2(EasyTraceIds.COMMENT_SPAN_CLICK);
                        mEasyTraceTask.setSty(CmtStyHelper.getSty(delegateFragment.getArguments().getString("cmt_code_generator")));
                        mEasyTraceTask.setSvar1("评论详情页");
                        mEasyTraceTask.setSn(mBundle.getString("request_children_name"));
                        mEasyTraceTask.setSh(mBundle.getString("request_hash"));
                        BackgroundServiceUtil.trace(mEasyTraceTask);
                    }
                }
            }

            @Override
            public void onUrlClick(View v, String url) {
                NavigationUtils.openCommentLink(delegateFragment, "评论详情页进入", url,
                        delegateFragment.getArguments().getString("request_children_name"),
                        delegateFragment.getArguments().getString("request_hash"),
                        delegateFragment.getArguments().getString("request_children_id"),
                        delegateFragment.getArguments().getString("cmt_code_generator"), entity.mixid);
            }
        });

        // Returning true consumes the long press, so no click is also delivered after the menu
        // opens.
        viewItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    DataCollector.getInstance().onLongClick(v);
                } catch (Throwable e) {
                }
                if (actionListener != null) {
                    actionListener.onItemLongPress();
                }
                showPopupMenu(v, finalPos, entity, false,
                        isCurrentMode() && type == 1,
                        type == 1 && !(!TextUtils.isEmpty(entity.label) && entity.label.equals("精华")));
                return true;
            }
        });

        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                if (type == 0 && actionListener != null) {
                    actionListener.onCommentClick(entity);
                }
            }
        });

        // Wires the user-space entry points (header, name, time and ktv flag) with the given
        // string resource.
        bindUserSpace(viewItem, entity, headerContainer, cmtUserId, cmtTime, ktvFlag, this.context.getString(R.string.lc));
        // A hook for subclasses; it does nothing in this class.
        this.onItemClick(viewItem);
        return viewItem;
    }

    /**
     * Converts the dp value to pixels and reapplies the layout params so the change is laid out.
     * It assumes the view sits in a parent whose params support margins.
     */
    private void setTopMargin(View view, int dpMarginTop) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dip2px(dpMarginTop);
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean isCurrentMode() {
        // Current mode means keyword equals a fixed string. That string also controls whether the
        // header reply view is shown and is passed to bindComment.
        return this.keyword != null && "fc4be23b4e972707f36b8a828a93ba8a".equals(this.keyword);
    }

    public void setReplyListener(ReplyActionListener replyListener) {
        this.replyListener = replyListener;
    }

    private boolean hasContent(CommentEntity entity) {
        // For comment types 2 and 3, only the image and the content string count as content. Other
        // types also accept a non-empty replyContent.
        boolean isNormalType = this.commentType == 3 || this.commentType == 2;
        if (isNormalType) {
            return entity.isContentContainImg() || !TextUtils.isEmpty(entity.getContentStr());
        } else {
            return entity.isContentContainImg() || !TextUtils.isEmpty(entity.replyContent) || !TextUtils.isEmpty(entity.getContentStr());
        }
    }

    /**
     * The header always allows reply. Other comments allow it only when they are not replies aimed
     * at the current user.
     */
    private boolean shouldShowReply(CommentEntity entity, int type) {
        return type == 1 ||
                (!isCurrentUserComment(entity));
    }

    @Override
    public void showItemMenu(final View viewItem, final int position, final CommentEntity entity) {
        // Copy is hidden only when current mode is on and the row at this position is the header.
        showMenu(viewItem, position, entity, isCurrentMode() && getItemViewType(position) == 1);
    }

    @Override
    public void showPopupMenu(View v, final int position, final CommentEntity entity, boolean isPlayerMode, boolean needHideCopyOption, boolean needHideReportOption) {
        // "circledycmt" comments never get a popup menu.
        if (entity != null && "circledycmt".equals(entity.moduleCode)) {
            return;
        }
        CommentMenuHelper.showMenu(context, this.listAdapter, v, position, entity, isPlayerMode, CommentPopupConfig.getDefault(), needHideCopyOption, this.ktvListener, new CommentMenuHelper.OnMenuShowListener() {
            @Override
            public void onShow(View v,
                          CommentMenuPopup emojiPopup,
                          int[] array, int screenTopHeight, int screenHeight,
                          int bottomY, int emojiPopupHeight, int itemHeight) {
                // When the screen height minus the offset fits the popup, it is placed above the
                // row at array[1] - popupHeight + offset. Gravity 49 is
                // Gravity.TOP|CENTER_HORIZONTAL.
                if (screenHeight - CommentMenuHelper.POPUP_OFFSET >= emojiPopupHeight) {
                    emojiPopup.setShowAbove(true);
                    emojiPopup.showAtLocation((View) v.getParent(), 49,
                            0, array[1] - emojiPopupHeight + CommentMenuHelper.POPUP_OFFSET);
                } else {
                    // Otherwise, if the row's bottom minus the offset is at or above
                    // screenTopHeight, the popup goes below the row at array[1] + itemHeight -
                    // offset. If neither fits, gravity 17 (Gravity.CENTER) centers it on the
                    // screen.
                    if (bottomY - CommentMenuHelper.POPUP_OFFSET <= screenTopHeight) {
                        emojiPopup.setShowAbove(false);
                        emojiPopup.showAtLocation((View) v.getParent(), 49,
                                0, array[1] + itemHeight - CommentMenuHelper.POPUP_OFFSET);
                    } else {
                        emojiPopup.setShowAbove(true);
                        emojiPopup.showAtLocation((View) v.getParent(), 17,
                                0, 0);
                    }
                }
                if (actionListener != null) {
                    actionListener.onPopupShow(entity);
                }
            }
        }, needHideReportOption);
    }

    /**
     * Hiding makes getCount return 0. It takes effect on the next refresh.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public View createItemView(ViewGroup root, int type) {
        // The header (type 1) has its own layout; every other comment row uses the shared item
        // layout.
        return type == 1 ? this.inflater.inflate(R.layout.ayb, root, false) : this.inflater.inflate(R.layout.ayg, root, false);
    }

    /**
     * Stored only; bindCountView reads it on the next header bind.
     */
    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    @Override
    protected void previewEmoji(CommentContentEntity.ImagesBean imageEntity) {
        // The fragment's hashCode is passed as the id for the preview.
        EmojiFacePreviewFragment.show(delegateFragment, delegateFragment.hashCode(), imageEntity, false);
    }

    protected void onItemClick(View v) {
    }

    @Override
    public void bindExtraView(View v) {
    }

    @Override
    public boolean isTitleType(int type) {
        // Types 3 and 4 are the all-comments and hot title rows that getView hands to the parent.
        return type == 3 || type == 4;
    }

    /**
     * Ids equal positions, so they change whenever rows are inserted before them.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * These mirror the literal values in getItemViewType and getItem (1 header, 2 empty, 4 hot
     * title); those methods use the numbers directly, not these constants.
     */
    protected final int TYPE_HEADER = 1;
    private final int TYPE_EMPTY = 2;
    private final int TYPE_HOT_TITLE = 4;
    /**
     * Used for the header's "more" area once likes exist; it notifies hotListener when one is set.
     */
    private View.OnClickListener likeMoreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onClick(v);
            } catch (Throwable e) {
            }
            if (hotListener != null) {
                hotListener.onLikeMoreClick();
            }
        }
    };
    /**
     * Reads the LikeUserEntity stored as the tag in bindLikeAvatars; views without that tag are
     * ignored.
     */
    private View.OnClickListener likeUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onClick(v);
            } catch (Throwable e) {
            }
            Object tag = v.getTag();
            if (tag instanceof LikeUserEntity) {
                LikeUserEntity user = (LikeUserEntity) tag;
                if (PlayerCommentAdapter.this.hotListener != null) {
                    PlayerCommentAdapter.this.hotListener.onLikeUserClick(user);
                }
            }
        }
    };
    /**
     * Five slots, which is the cap used by bindLikeAvatars.
     */
    private KGCircularImageViewWithLabel[] likeAvatars = new KGCircularImageViewWithLabel[5];
    /**
     * Newest likes sit at index 0 (see updateLike). It is never null, so the emptiness checks only
     * test its size.
     */
    private ArrayList<LikeUserEntity> likeList = new ArrayList();
    private String currentUserId;
    /**
     * The total shown in the header. It can differ from likeList.size(), since setLikeCount sets
     * it separately.
     */
    private int likeCount;

    private int backgroundColor;
    private int themeColor;
    private boolean hidden = false;
    private String hotTitle = null;
    private PlayerCommentAdapter.HotCommentListener hotListener;
    private LayoutInflater inflater;
    private int listenCount = 0;
    private int unusedCount = 0;
    /**
     * Set after the first dynamic tag is shown, so later binds pass false to DynamicTagHelper.
     */
    private boolean hasShownDynamic = false;
    /**
     * -1 means not yet measured; getView fills it once from a header row.
     */
    private int itemHeight = -1;

    private ReplyActionListener replyListener = null;

    /**
     * onSelfReplyClick fires from the header's self-reply view and onReplyClick from a comment's
     * reply view; both calls are skipped when no listener is set.
     */
    public interface ReplyActionListener {
        void onSelfReplyClick();

        void onReplyClick(CommentEntity entity);
    }

    /**
     * Receives taps on a header avatar, with the tapped user, and on the "more" area next to the
     * avatars.
     */
    public interface HotCommentListener {
        void onLikeUserClick(LikeUserEntity user);

        void onLikeMoreClick();
    }

}
