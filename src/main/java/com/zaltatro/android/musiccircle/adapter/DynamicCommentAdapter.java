/*
 * Adapts the base comment list to a dynamic's comment thread. Incoming latest comments lose null
 * entries and blank user ids, pinned items replace earlier ones, and each row is built by
 * bindCommentView, which inflates or reuses a view, binds avatar, pendant, name, time, text and
 * images, and wires clicks to the inherited listeners and actionListener. getView then adds star,
 * like and action-button state and the current background color. Expansion state lives on each
 * CommentEntity, so recycled rows show it correctly; showCommentMenu places the popup above, below
 * or centred.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.CommentListAdapter;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentSpanHelper;
import com.zaltatro.android.app.common.comment.helper.CommentStarUtils;
import com.zaltatro.android.app.common.comment.helper.CommentViewUtils;
import com.zaltatro.android.app.common.comment.widget.CommentExpandableTextView;
import com.zaltatro.android.app.common.comment.widget.CommentPopupWindow;
import com.zaltatro.android.app.common.comment.widget.CommentSupportIcon;
import com.zaltatro.android.app.common.comment.widget.CommentSupportText;
import com.zaltatro.android.app.common.comment.widget.CommentUserNameTextView;
import com.zaltatro.android.app.common.comment.widget.ExpandableTextViewReplyLayout;
import com.zaltatro.android.app.common.comment.widget.ImageClickListener;
import com.zaltatro.android.app.player.comment.helper.CommentCodeHelper;
import com.zaltatro.android.app.player.comment.helper.CommentPopupHelper;
import com.zaltatro.android.app.player.comment.helper.CommentSourceHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.AdapterCallback;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.denpant.widget.KGCircleAvatorImageView;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.netmusic.discovery.flow.zone.ui.ImgPreviewActivity;
import com.zaltatro.common.datacollect.DataCollectAgent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.StatisticsEvent;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DynamicCommentAdapter extends CommentListAdapter {

    /**
     * When true, getCount reports 0 while latestList keeps its entries; setHidden itself does not
     * notify the list.
     */
    private boolean hidden = false;
    /**
     * Field initialisers run after the super constructor returns, so the inherited context is
     * already set here.
     */
    private LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * Color painted behind every row in getView; loaded in the constructor and reloaded by
     * refreshBackgroundColor.
     */
    private int backgroundColor;

    public DynamicCommentAdapter(DelegateFragment delegate, ListView listView, AdapterCallback dateCallback) {
        super(delegate, listView, dateCallback);
        backgroundColor = context.getResources().getColor(R.color.zn);
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Code of the comment to emphasise; compared with each entity's commentCode in bindCommentView
     * and with its highlightCode field in isHighlighted.
     */
    private String highlightCode;

    public void setHighlightCode(String code) {
        this.highlightCode = code;
    }

    /**
     * An entity whose code is "0" never matches, even when highlightCode is "0". An entity with a
     * null code never matches either. A null highlightCode here simply never
     * matches.
     */
    private boolean isHighlighted(CommentEntity entity) {
        if (entity == null || "0".equals(entity.highlightCode)) {
            return false;
        }
        return entity.highlightCode != null && entity.highlightCode.equals(highlightCode);
    }

    /**
     * Returns the number of latest comments, or 0 when that list is null or empty.
     */
    public int showImageDialog() {
        if (ListUtil.isNotEmpty(latestList)) {
            return latestList.size();
        } else {
            return 0;
        }
    }

    public void refreshBackgroundColor() {
        // Rereads the same color resource so rows drawn afterwards use the current value; rows
        // already on screen keep the old color until getView runs for them again.
        backgroundColor = context.getResources().getColor(R.color.zn);
    }

    @Override
    public void addPinned(CommentEntity pinnedItem) {
        /*
        判断置顶列表是否为空
        */
        if (ListUtil.isNotEmpty(pinnedList)) {
            // Earlier pinned entries are dropped so the new item is not added beside a previous
            // one.
            pinnedList.clear();
        }
        super.addPinned(pinnedItem);
    }

    @Override
    public void addLatestList(List<CommentEntity> latestList) {
        // Works on the caller's list in place, so the caller's list also loses the removed
        // entries.
        removeInvalidComments(latestList);
        super.addLatestList(latestList);
    }

    /**
     * 去除空数据及用户ID为空的评论
     */
    private void removeInvalidComments(List<CommentEntity> latestList) {
        if (latestList == null || latestList.size() == 0) {
            return;
        }
        // An Iterator is used because removing through the list inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<CommentEntity> iterator = latestList.iterator();
        while (iterator.hasNext()) {
            CommentEntity entity = iterator.next();
            if (entity == null) {
                iterator.remove();
                continue;
            }
            // An empty or null userId also drops the entry; e.g. from [A, null, B with userId "",
            // C] only A and C stay.
            if (TextUtils.isEmpty(entity.userId)) {
                iterator.remove();
            }
        }
    }

    @Override
    public int getCount() {
        if (hidden) {
            return 0;
        }
        return latestList.size();
    }

    public boolean isItemSelectable(int position) {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return latestList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id changes when comments are added or removed before it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports type 0, the case getView handles through bindCommentView.
        return 0;
    }

    public void onViewRecycled(View itemView) {
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Object item = getItem(position);

        int viewType = getItemViewType(position);
        View view;
        if (viewType == 0) {
            view = bindCommentView(position, convertView, parent, item, viewType);
            CommentEntity entity = (CommentEntity) item;
            CommentUserNameTextView tvUserName = (CommentUserNameTextView) view.findViewById(R.id.e6j);
            CommentStarUtils.bindStar(entity, view, tvUserName);
            bindLikeState((CommentEntity) item, view);
            View btnAction = view.findViewById(R.id.fk7);
            // The action button gets the same actionListener that bindCommentView uses for item
            // and name clicks.
            bindActionButton(btnAction, actionListener, entity);
        } else {
            view = super.getView(position, convertView, parent);
        }

        // Set on every row, recycled ones included, so a reused view does not keep an older color.
        view.setBackgroundColor(backgroundColor);

        // Runs last, after the row is fully bound and colored.
        CommentStarUtils.bindItemExtras(viewType, position, view, this);
        return view;
    }

    public View bindCommentView(final int position, View convertView, ViewGroup parent, Object item, final int viewType) {
        final CommentEntity commentEntity = (CommentEntity) item;
        View view = null;
        // Inflate only when the ListView offers no recycled view; a reused view keeps its
        // children, so the steps below must reset every field they touch.
        if (convertView == null) {
            view = inflateItemView(parent, viewType);
        } else {
            view = convertView;
        }
        final View itemLayout = view;
        View layoutTop = ViewFinder.findView(view, R.id.e5z);
        // Labels the header block for accessibility services.
        layoutTop.setContentDescription("个人空间");
        View layoutInfo = ViewFinder.findView(view, R.id.vg);
        CommentSupportText tvSupport = (CommentSupportText) ViewFinder.findView(view, R.id.vh);
        final CommentSupportIcon ivSupport = (CommentSupportIcon) ViewFinder.findView(view, R.id.vi);
        KGCircleAvatorImageView avatar = (KGCircleAvatorImageView) ViewFinder.findView(view, R.id.v5);
        AvatorPendantLayout pendantLayout = (AvatorPendantLayout) ViewFinder.findView(view, R.id.gnt);
        applyPendant(pendantLayout);
        CommentUserNameTextView tvName = (CommentUserNameTextView) ViewFinder.findView(view, R.id.e6j);
        TextView tvReplyTime = (TextView) ViewFinder.findView(view, R.id.hjj);

        final ExpandableTextViewReplyLayout expandableReplyLayout = (ExpandableTextViewReplyLayout) ViewFinder.findView(view, R.id.a_7);

        expandableReplyLayout.setCmtCommonUtils(cacheHelper);
        expandableReplyLayout.setReplyTargetColor(getCurrentPosition());
        // 1 means expanded and 2 collapsed; read from the entity because onExpand and onCollapse
        // store the choice there, which keeps a recycled view from showing another comment's
        // state.
        expandableReplyLayout.setExpandState(commentEntity.expanded ? 1 : 2, commentEntity.isExpandedForceByNet);

        CommentViewUtils.bindAvatar(context, commentEntity.userId, commentEntity.userPic, avatar);
        pendantLayout.loadPendant(DenpantHelper.getPendantUrl(commentEntity.userId, DenpantHelper.getPendantId(commentEntity)), Glide.with(context));
        pendantLayout.setIsShowLabel(false);
        // Special info is drawn at 14dp converted to pixels for this screen.
        CommentStarUtils.setSpecialInfo(pendantLayout, commentEntity.getSpecialInfoEntity(), DisplayUtil.dipToPx(KGApplication.getContext(), 14.0F));
        CommentViewUtils.bindName(commentEntity.userId, commentEntity.userName, tvName);
        tvReplyTime.setText(commentEntity.getDisplayTime(true));
        tvReplyTime.setVisibility(View.VISIBLE);


        // Tag text is userName, a hyphen, then the fan tag name; e.g. "x" and "y" give "x-y".
        CommentViewUtils.setTagText(view, commentEntity.userName + "-" + commentEntity.getSpecialInfoEntity().getFanTagName());

        expandableReplyLayout.setCanShowRely(true);
        // Local copies of the inherited click listeners, passed together to bindComment.
        View.OnClickListener reportClickListener = this.reportClickListener;
        View.OnClickListener replyClickListener = this.replyClickListener;
        View.OnClickListener topClickListener = this.topClickListener;
        View.OnClickListener deleteClickListener = this.deleteClickListener;
        // Here the match is against commentCode, unlike isHighlighted, which reads the entity's
        // own highlightCode field; a null highlightCode never highlights.
        boolean highlight = highlightCode != null && TextUtils.equals(commentEntity.commentCode, highlightCode);
        // True only when keyword equals the same fixed string that isCurrentMode checks.
        boolean currMode = "fc4be23b4e972707f36b8a828a93ba8a".equals(keyword);
        expandableReplyLayout.bindComment(commentEntity, true, false, reportClickListener, replyClickListener, topClickListener, deleteClickListener, false, highlight, currMode, false);
        expandableReplyLayout.setPendantLifeCycleMgr(getPendantHelper());
        final ArrayList<CommentContentEntity.ImagesBean> images = commentEntity.getCmtImageEntities();
        expandableReplyLayout.setCommentItem(false);
        // Rows without images clear both the images and the click handler, so a recycled view
        // drops the previous comment's pictures.
        if (images != null && images.size() > 0) {
            expandableReplyLayout.setImages(images, new ImageClickListener() {
                @Override
                public void onImageClick(ArrayList<CommentContentEntity.ImagesBean> images, int index) {
                    // Tapping an image hands the list and the tapped index to ShowImage.
                    ShowImage(images, index);
                }
            });
        } else {
            expandableReplyLayout.setImages(null, null);
        }

        // The media area counts as visible only when the comment has expandable content and
        // isHighlighted is false for it.
        boolean mediaLayoutVisible = hasExpandableContent(commentEntity) && isNotHighlighted(commentEntity, viewType);
        // A freshly inflated view has not been laid out, so getTop gives 0 for it; a recycled view
        // gives its last laid-out top.
        int deltaHeightPx = itemLayout.getTop();
        boolean enableExpand = true;
        bindSupportViews(position, commentEntity, tvSupport, ivSupport, expandableReplyLayout, mediaLayoutVisible, deltaHeightPx, enableExpand);

        expandableReplyLayout.setOnContentClickListener(new CommentExpandableTextView.ContentClickListener() {

            public void onContentClick(View widget) {
                // Item clicks reach actionListener only for view type 0, the type every row here
                // reports.
                if (viewType == 0) {
                    if (actionListener != null) {
                        actionListener.onItemClick(commentEntity);
                    }
                }
            }

            public void showMenu(View widget) {
                // The top, delete and report flags are all passed as false.
                showCommentMenu(itemLayout, position, commentEntity, false, false, false);
            }

            @Override
            public void onExpand() {
                // State and the entity's flag change together before the row is redrawn, so the
                // next bind reads expanded as true and passes 1.
                expandableReplyLayout.setState(1);
                commentEntity.expanded = true;
                refreshItemView(itemLayout, position);
                // Expansion is traced with a source code derived from the fragment's
                // cmt_code_generator argument; collapsing is not traced.
                BackgroundServiceUtil.trace(new StatisticsEvent(context, EasyTraceIds.EXPAND_COMMENT).setSty(CommentCodeHelper.toSourceCode(delegateFragment.getArguments().getString("cmt_code_generator"))));
            }

            @Override
            public void onCollapse() {
                expandableReplyLayout.setState(2);
                commentEntity.expanded = false;

                refreshItemView(itemLayout, position);
            }

            @Override
            public void onSpanClick(CommentSpanHelper.CommentSpanInfo spanInfo) {
                // Text is copied whether or not a trace can be sent; the trace needs both the
                // fragment and its arguments.
                CommentStarUtils.copyToClipboard(delegateFragment, spanInfo.getText().toString());
                if (delegateFragment != null) {
                    Bundle bundle = delegateFragment.getArguments();
                    if (bundle != null) {
                        EasyTraceTask2 task = new EasyTraceTask2(EasyTraceIds.CLICK_COMMENT_SPAN);
                        task.setSty(CommentCodeHelper.toSourceCode(delegateFragment.getArguments().getString("cmt_code_generator")));
                        task.setSvar1("评论详情页");
                        task.setSn(bundle.getString("request_children_name"));
                        task.setSh(bundle.getString("request_hash"));
                        BackgroundServiceUtil.trace(task);
                    }
                }
            }

            @Override
            public void onUrlClick(View widget, String url) {
                // Opens the link with the request name, hash, id and code generator taken from the
                // fragment's arguments.
                NavigationUtils.openCommentPage(delegateFragment, "评论详情页进入", url,
                        delegateFragment.getArguments().getString("request_children_name"),
                        delegateFragment.getArguments().getString("request_hash"),
                        delegateFragment.getArguments().getString("request_children_id"),
                        delegateFragment.getArguments().getString("cmt_code_generator"));
            }

            @Override
            public void onLongContentClick(View widget) {
                try {
                    DataCollectAgent.getInstance().onViewLongClick(widget);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                // A long press on the text opens the same menu as a long press on the row.
                showMenu(widget);
            }

            @Override
            public void onClick(View widget) {
                try {
                    DataCollectAgent.getInstance().onViewClick(widget);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                // A tap on the text is handled like a tap on the row, after the click is reported.
                onContentClick(widget);
            }
        });

        itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    DataCollectAgent.getInstance().onViewLongClick(v);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                showCommentMenu(v, position, commentEntity, false, false, false);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollectAgent.getInstance().onViewClick(v);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                if (viewType == 0) {
                    if (actionListener != null) {
                        actionListener.onItemClick(commentEntity);
                    }
                }
            }
        });
        // The header and the like area carry the entity as their tag and share the inherited
        // itemClickListener and likeClickListener.
        layoutTop.setTag(commentEntity);
        layoutTop.setOnClickListener(itemClickListener);

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollectAgent.getInstance().onViewClick(v);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                if (actionListener != null) {
                    actionListener.onNameClick(commentEntity);
                }
            }
        });


        // The like area is optional in the layout; without it no like click is wired.
        if (null != layoutInfo) {
            //点赞按钮
            layoutInfo.setTag(commentEntity);
            layoutInfo.setOnClickListener(likeClickListener);
        }

        CommentStarUtils.bindCommentItem(itemLayout, commentEntity, tvName, null, clickHandler);

        CommentViewUtils.bindFanBadge(context, itemLayout, commentEntity.fanBadgeUrl, commentEntity.fanBadgeSingerId, "", CommentStarUtils.normalizeKeyword(keyword), commentEntity.userId);
        // View.setTag with an int key throws IllegalArgumentException for a key that is not an
        // application resource id; the catch keeps such a failure from stopping the bind.
        try {
            // 以固定 key 记录评论用户ID
            itemLayout.setTag(1879048189, commentEntity.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemLayout;
    }

    @Override
    protected void ShowImage(ArrayList<CommentContentEntity.ImagesBean> listImg, int position) {
        // A lone image whose mark is 2 goes to the single-image overload instead of the preview
        // list.
        if (listImg.size() == 1 && listImg.get(0).getMark() == 2) {
            ShowImage(listImg.get(0));
        } else {
            ArrayList<String> url = new ArrayList<>();
            // Null beans are skipped, url is preferred over urlDynamic, and a bean with neither
            // adds nothing.
            for (CommentContentEntity.ImagesBean imageBean : listImg) {
                if (imageBean == null) {
                    continue;
                } else if (!TextUtils.isEmpty(imageBean.getUrl())) {
                    url.add(imageBean.getUrl());
                } else if (!TextUtils.isEmpty(imageBean.getUrlDynamic())) {
                    url.add(imageBean.getUrlDynamic());
                }
            }
            ImgPreviewActivity.start3(context, url, position);
            // The click is reported only when the pinned item is a DynamicEntity; instanceof also
            // rules out null.
            if (getPinnedEntity() != null && getPinnedEntity() instanceof DynamicEntity) {
                StatisticsEvent event = new StatisticsEvent(KGApplication.getContext(), EasyTraceEvents.CLICK_COMMENT_IMAGE);
                // The reported index is 1-based: position 0 becomes "1".
                event.setIvar1("" + (position + 1));
                event.setSvar2(((DynamicEntity) getPinnedEntity()).buildFormatedBIData());
                StatisticsReporter.report(event);
            }
        }
    }

    @Override
    protected boolean isCurrentMode() {
        // Same test as currMode in bindCommentView.
        return this.keyword != null && "fc4be23b4e972707f36b8a828a93ba8a".equals(keyword);
    }

    public boolean hasExpandableContent(CommentEntity commentEntity) {
        // For comment types 2 and 3 a voice URL alone does not count; e.g. a comment with only
        // voiceUrl set is expandable for any other type but not for type 2.
        if (commentType == 3 || commentType == 2) {
            return commentEntity.hasMedia ||
                    !TextUtils.isEmpty(commentEntity.imageUrl);
        }
        return commentEntity.hasMedia ||
                !TextUtils.isEmpty(commentEntity.voiceUrl) ||
                !TextUtils.isEmpty(commentEntity.imageUrl);
    }

    public boolean isNotHighlighted(CommentEntity commentEntity, int viewType) {
        // viewType does not affect the result; it is the negation of isHighlighted.
        return !isHighlighted(commentEntity);
    }

    @Override
    public void showCommentMenu(View anchor, final int position, final CommentEntity commentEntity, boolean showTop, boolean showDelClick, boolean showReport) {
        // Comments whose moduleCode is "circledycmt" get no menu, whether the long press is on the
        // row or on the text.
        if (commentEntity != null && "circledycmt".equals(commentEntity.moduleCode)) {
            return;
        }
        CommentPopupHelper.show(context, listAdapter, anchor, position, commentEntity, showTop, CommentSourceHelper.getSource(), showDelClick, ktvListener, new CommentPopupHelper.PopupCallback() {
            @Override
            public void onPopupShow(View anchor, CommentPopupWindow commentPopupWindow, int[] tvItemLayout, int screenHeight, int tvItemTop, int tvItemRight, int tvItemHeight, int tvItemWidth) {
                int dropdownX = 0;
                // Opens above when tvItemTop minus popupOffset is at least tvItemHeight; e.g.
                // offset 20, tvItemTop 300 and tvItemHeight 200 give 280 >= 200, so the popup's y
                // is tvItemLayout[1] - 180.
                if (tvItemTop - CommentPopupHelper.popupOffset >= tvItemHeight) {
                    commentPopupWindow.setShowAbove(true);
                    commentPopupWindow.showAtLocation((View) anchor.getParent(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, dropdownX, tvItemLayout[1] - tvItemHeight + CommentPopupHelper.popupOffset);
                } else if (tvItemRight - CommentPopupHelper.popupOffset <= screenHeight) {
                    commentPopupWindow.setShowAbove(false);
                    commentPopupWindow.showAtLocation((View) anchor.getParent(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, dropdownX, tvItemLayout[1] + tvItemWidth - CommentPopupHelper.popupOffset);
                } else {
                    // If neither test passes, the menu is centred on the anchor's parent.
                    commentPopupWindow.setShowAbove(true);
                    commentPopupWindow.showAtLocation((View) anchor.getParent(), Gravity.CENTER, 0, 0);
                }
                // actionListener hears of the menu only after it has been placed.
                if (actionListener != null) {
                    actionListener.onMenuShown(commentEntity);
                }
            }
        }, showReport);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public View inflateItemView(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the parent's layout params apply while
        // ListView does the adding itself.
        return inflater.inflate(R.layout.bi3, parent, false);
    }
}
