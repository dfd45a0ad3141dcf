/*
 * Backs a comment ListView by treating three inherited lists (pinned, hot and latest) as one run
 * of positions: getItem and getItemViewType find a position's list by subtracting the sizes of the
 * lists before it. getView then binds each row by its type. Plain comments get a user header,
 * expandable text, images, like and reply widgets. Music stories, dynamic ads, a footer, cached
 * diversion ads, an encounter banner and superclass title rows each have their own binder. Clicks
 * on a comment pass through handleJump first, which may consume them for a login check, a promoted
 * jump or a link, before reaching actionListener or actionListener2. reportedIds and
 * loggedExposure stop exposure statistics from repeating, and one fixed keyword value turns on
 * reply buttons, title arrows and divider changes.
 */
package com.zaltatro.android.app.player.comment.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.entity.CmtMusicStory;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentTopLabelTagEntity;
import com.zaltatro.android.app.common.comment.entity.ReplyEntity;
import com.zaltatro.android.app.common.comment.utils.CommentColorUtils;
import com.zaltatro.android.app.common.comment.utils.CommentExpandableTextListener;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.utils.CommentUserViewHelper;
import com.zaltatro.android.app.common.comment.utils.ContentLayoutHelper;
import com.zaltatro.android.app.common.comment.widget.CmtReplyView;
import com.zaltatro.android.app.common.comment.widget.CommentExpandableTextView;
import com.zaltatro.android.app.common.comment.widget.CommentSupportIcon;
import com.zaltatro.android.app.common.comment.widget.CommentSupportText;
import com.zaltatro.android.app.common.comment.widget.CommentUserNameTextView;
import com.zaltatro.android.app.common.comment.widget.ExpandableTextViewReplyLayout;
import com.zaltatro.android.app.common.comment.widget.OnImageClickListener;
import com.zaltatro.android.app.player.comment.CommentUrlBuilder;
import com.zaltatro.android.app.player.comment.CommentWebFragment;
import com.zaltatro.android.app.player.comment.CommentsListFragment;
import com.zaltatro.android.app.player.comment.ads.AdViewFactory;
import com.zaltatro.android.app.player.comment.ads.AdViewHolder;
import com.zaltatro.android.app.player.comment.events.CommentBannerEvent;
import com.zaltatro.android.app.player.comment.events.CommentHeaderEvent;
import com.zaltatro.android.app.player.comment.trace.CmtStyHelper;
import com.zaltatro.android.app.player.comment.views.CmtDynamicAdsView;
import com.zaltatro.android.app.player.comment.views.CmtExcrlntLayout;
import com.zaltatro.android.app.player.comment.views.CmtExtReplyView;
import com.zaltatro.android.app.player.comment.views.CmtTriangleHead;
import com.zaltatro.android.app.player.comment.views.StateTextView;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.helper.ListCacheHelper;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.KGCircularImageViewWithLabel;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.denpant.widget.KGCircleAvatorImageView;
import com.zaltatro.android.mymusic.encounter.EncounterHelper;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.startup.StartupKpiReporter;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.LinkTraceEvent;
import com.zaltatro.common.statistics.trace.event.TraceEvent;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.glide.RoundCornerTransformation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentListAdapter extends com.zaltatro.android.app.common.comment.CommentListAdapter {


    /**
     * Created lazily on the first diversion-ad row (types 11 to 13). It maps a row key to the
     * AdViewFactory that built that row's view, so a recycled view can be rebound by the same
     * factory.
     */
    private HashMap<String, AdViewHolder> adViewCache;
    /**
     * 展开回复监听回调
     */
    public OnReplyClickListener actionListener2 = null;
    protected CmtExcrlntLayout.OnExcellentClickListener excellentListener = null;
    /**
     * 评论内容的点击回调
     */
    protected View.OnClickListener itemClickListener4 = new View.OnClickListener() {
        // Reached from content taps wired through bindComment. The tag of the tapped view must be
        // a CommentEntity, otherwise the tap is ignored after tracking.
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            Object tag = v.getTag();
            if (tag instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) tag;
                // Passes btnType 1, the only value for which handleJump may return false early
                // because of the promoted reply button's jumpstatus.
                if (handleJump(entity, 1)) {
                    return;
                }
                // Runs only when handleJump did not consume the tap, so a login prompt or a jump
                // suppresses onCommentClick.
                if (actionListener != null) {
                    actionListener.onCommentClick(entity);
                }
            }
        }
    };
    /**
     * Makes buildBannerView report the banner exposure only on its first call while this stays
     * true, however often the banner row is rebound.
     */
    protected boolean loggedExposure = false;
    private OnEntityClickListener entityClickListener = null;
    /**
     * Comment ids whose info banner exposure was already reported. It is created on first use and
     * only grows, so each id is reported once for this adapter's lifetime.
     */
    private ArrayList<String> reportedIds;
    /**
     * Text of the footer row label. An empty or null value hides the footer container in
     * getFooterView.
     */
    public String headerTitle;
    /**
     * Overrides the type-2 title row text when non-empty. It is also sent in the
     * CommentHeaderEvent posted by a footer click.
     */
    public String typeLabel;
    /**
     * Only read when a footer click builds CommentHeaderEvent, together with typeLabel.
     */
    public String subtitle;

    public CommentListAdapter(DelegateFragment context, ListView listview, ListCacheHelper cacheHelper) {
        super(context, listview, cacheHelper);
    }

    /**
     * True only when keyword equals the fixed string. It decides whether comment rows show the
     * reply button, and it is passed to showPopupMenu.
     */
    @Override
    protected boolean isCurrentMode() {
        return keyword != null && "fc4be23b4e972707f36b8a828a93ba8a".equals(keyword);
    }

    /**
     * 设置展开回复的监听器
     *
     * @param actionListener
     */
    public void setExpandCallback(OnReplyClickListener actionListener) {
        this.actionListener2 = actionListener;
    }

    /**
     * 填充一个空的列表view
     *
     * @param parent
     * @return
     */
    @Override
    public View newView(ViewGroup parent) {
        // Inflates against the parent for its layout params but does not attach, as ListView rows
        // must be returned unattached.
        return LayoutInflater.from(context).inflate(R.layout.ayg, parent, false);
    }

    /**
     * With the fixed keyword no row type gets a divider. Otherwise only types 1, 2 and 3 do, so
     * plain comments (type 0) never do.
     */
    @Override
    public boolean shouldShowDivider(final int type) {
        if(!TextUtils.isEmpty(keyword)&& "fc4be23b4e972707f36b8a828a93ba8a".equals(keyword)){
            return false;
        }
        return type == 1||type == 3||type == 2;
    }

    /**
     * 获取列表所有数据的条数
     *
     * @return
     */
    @Override
    public int getCount() {
        // Adds up the sizes of every list in the inherited allLists and skips null or empty ones,
        // so a missing list counts as zero rows instead of failing.
        int count = 0;
        for (ArrayList<CommentEntity> v : allLists) {
            if (v == null || v.isEmpty())
                continue;
            count = count + v.size();
        }
        return count;
    }

    /**
     * ListView keeps one recycle pool per view type, so getView can expect a convertView of the
     * same type it asks for.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    /**
     * Only the pinned, hot and latest lists are walked here; rows past them keep type 0. Type 4 (music
     * story) wins over type 5 (dynamic ads), and type 5 needs a non-empty ad list, which
     * getDynamicAdView relies on.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        int count = getListCount(pinnedList);
        if (position < count) {// pinned list
            CommentEntity entity = pinnedList.get(position);
            if (entity.getMusicStory() != null) {
                type = 4;
            } else if (entity.getDynamicAdvertizement() != null && !entity.getDynamicAdvertizement().isEmpty()) {
                type = 5;
            }
            return type;
        }
        // An empty or null hot list adds nothing, so count still equals the pinned size when the
        // latest-list check below runs.
        if (ListUtil.isNotEmpty(hotList)) {
            count = count + hotList.size();
            if (position < count) {// hot list
                // The hot index drops the pinned rows: with 2 pinned rows, position 4 reads
                // hotList.get(2).
                CommentEntity entity = hotList.get(position - getListCount(pinnedList));
                if (entity.getMusicStory() != null) {
                    type = 4;
                } else if (entity.getDynamicAdvertizement() != null && !entity.getDynamicAdvertizement().isEmpty()) {
                    type = 5;
                }
                return type;
            }
        }
        if (ListUtil.isNotEmpty(latestList) && position < count + latestList.size()) {// latest list
            // The latest index is the position minus the pinned and hot counts, so with 3 hot rows
            // and no pinned rows, position 5 reads latestList.get(2).
            CommentEntity entity = latestList.get(position - count);
            if (entity.getMusicStory() != null) {
                type = 4;
            } else if (entity.getDynamicAdvertizement() != null && !entity.getDynamicAdvertizement().isEmpty()) {
                type = 5;
            }
        }
        return type;
    }

    @Override
    public Object getItem(int position) {

        // Positions run pinned first, then hot, then latest. With 2 pinned and 3 hot rows,
        // position 4 returns hotList.get(2) and position 6 returns latestList.get(1).
        int sum1 = getListCount(pinnedList);
        int sum2 = getListCount(hotList);
        if (position < sum1) {
            return pinnedList.get(position);
        } else if (position < sum1 + sum2) {
            return hotList.get(position - sum1);
        } else {
            return latestList.get(position - sum1 - sum2);
        }
    }

    @Override
    protected int getListCount(List<CommentEntity> list) {
        // Null and empty both give 0, so getItem and getItemViewType can add counts without null
        // checks.
        if (list != null && !list.isEmpty()) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getListTitle() {
        // Assumes the delegate fragment is a CommentsListFragment. Another fragment type would
        // throw ClassCastException here.
        CommentTopLabelTagEntity entity = ((CommentsListFragment) delegateFragment).getTopLabelTag();
        if (entity != null && !TextUtils.isEmpty(entity.name)) {
            // "default" and "全部" give the all-comments format, "精华" gives the excellent format,
            // and any other tag name is put in front of the tag format. Each is filled with
            // commentCount.
            switch (entity.name) {
                case "default":
                case "全部":
                    return String.format(context.getString(com.zaltatro.common.R.string.kg_song_comment_type_all_string),
                            String.valueOf(commentCount));
                case "精华":
                    return String.format(context.getString(com.zaltatro.common.R.string.kg_song_comment_type_excellent_string),
                            String.valueOf(commentCount));
                default:
                    return entity.name
                            + String.format(context.getString(com.zaltatro.common.R.string.kg_song_comment_type_tag_string),
                            String.valueOf(commentCount));
            }
        }
        // Null when there is no top label tag or its name is empty.
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Item and type are read once before branching, so every branch binds the same entity for
        // this position.
        Object rowItem = getItem(position);
        final int type = getItemViewType(position);
        if (type == 0) {
            final CommentEntity entity = (CommentEntity) rowItem;
            // A recycled convertView is rebound in place, so each setter below must overwrite
            // whatever the previous comment left on the row.
            if (convertView == null) {
                view = newView(parent);
            }

            view.getTop();

            final View space = ViewFinder.find(view, R.id.e5z);
            space.setContentDescription("个人空间");
            final CommentUserNameTextView userNameTv = (CommentUserNameTextView) ViewFinder.find(view, R.id.e6j);
            final TextView tvUserInfo = (TextView) ViewFinder.find(view, R.id.v7);
            final View itemone = ViewFinder.find(view, R.id.vg);
            final KGCircleAvatorImageView ivUserPic = (KGCircleAvatorImageView) ViewFinder.find(view, R.id.v5);
            // Avatar style and pendant setup run on every bind, recycled rows included.
            CommentStarUtils.applyAvatarStyle(ivUserPic);
            final AvatorPendantLayout pendantLayout = (AvatorPendantLayout) ViewFinder.find(view, R.id.gnt);
            applyPendant(pendantLayout);

            final CommentSupportText commentSupportText = (CommentSupportText) ViewFinder.find(view, R.id.vh);
            final CommentSupportIcon commentSupportIcon = (CommentSupportIcon) ViewFinder.find(view, R.id.vi);
            final CommentSupportIcon commentSupportIcon2 = ((CommentSupportIcon) ViewFinder.find(view, R.id.gnn));
            final CmtReplyView replyButton = (CmtReplyView) ViewFinder.find(view, R.id.gmt);
            // Shows or hides the info banner at the top of the row and, on the first bind of each
            // comment id, reports its exposure.
            bindMInfoBanner(view, entity.minfo, entity.id);
            final ExpandableTextViewReplyLayout productTextLayout = (ExpandableTextViewReplyLayout) ViewFinder.find(view, R.id.a_7);

            // The expand state uses 1 for expanded and 2 for collapsed. The onExpand and
            // onCollapse handlers below write the same codes, so a recycled row gets back its
            // entity's state.
            productTextLayout.setCmtCommonUtils(cacheHelper);
            productTextLayout.setReplyTargetColor(getCurrentPosition());
            // 控制展开状态
            productTextLayout.setExpandState(entity.expanded ? 1 : 2,
                    entity.isExpandedForceByNet);
            // 显示用户头像
            CommentUserViewHelper.loadAvatar(context, entity.userId, entity.userPic, ivUserPic);
            // 显示用户挂件
            pendantLayout.setPendant(
                    DenpantHelper.buildPendantInfo(entity.userId, DenpantHelper.getPendantId(entity)), Glide.with(context)
            );
            pendantLayout.setIsShowLabel(false);
            // The special label under the avatar is sized at 14dp, converted to pixels with the
            // application context.
            CommentStarUtils.bindSpecialLabel(pendantLayout, entity.getSpecialInfoEntity(), DisplayUtil.dip2px(KGApplication.getContext(), 14f));

            CommentUserViewHelper.bindUserName(entity.userId, entity.userName, userNameTv);

            // The fan tag name goes in first. If that leaves the text empty, the built user
            // description replaces it; otherwise the display time is added after the tag.
            if (entity.getSpecialInfoEntity() != null) {
                tvUserInfo.setText(entity.getSpecialInfoEntity().getFanTagName());
            }

            if (TextUtils.isEmpty(tvUserInfo.getText())) {
                tvUserInfo.setText(buildUserDesc(entity, false));
            } else {
                CommentUserViewHelper.appendTimeText(tvUserInfo, entity.getDisplayTime(false));
            }

            CommentUserViewHelper.setItemDescription(view, entity.userName + "-" + entity.getSpecialInfoEntity().getFanTagName());
            // The reply button is only made visible in the fixed-keyword mode, and so is the view
            // with id gms next to it. Its click goes straight to
            // actionListener.onReplyButtonClick, without handleJump.
            if (replyButton != null && isCurrentMode()) {
                replyButton.setVisibility(View.VISIBLE);
                ViewFinder.find(view, R.id.gms).setVisibility(View.VISIBLE);
                replyButton.setIsReplyView(true);
                replyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable ignored) {
                        }
                        if (actionListener != null) {
                            actionListener.onReplyButtonClick(entity);
                        }
                    }
                });
            }
            productTextLayout.setPendantLifeCycleMgr(getPendantHelper());
            // Must run after the reply button block, because the last argument is read from the
            // button's current visibility.
            productTextLayout.bindComment(
                    entity, true, true,
                    itemClickListener4, replyClickListener,
                    null, null,
                    false, false,
                    false, replyButton == null ? false : replyButton.getVisibility() == View.VISIBLE
            );

            ArrayList<CommentContentEntity.ImagesBean> imageEntities = entity.getCmtImageEntities();
            // With no images the layout gets null for both images and listener, which clears
            // images left over from a recycled comment.
            if (imageEntities != null && imageEntities.size() > 0) {
                productTextLayout.setImages(imageEntities, new OnImageClickListener() {
                    @Override
                    public void onImageClick(ArrayList<CommentContentEntity.ImagesBean> imagesBeans, int pos) {
                        // Hands the whole image list and the tapped index to ShowImage.
                        CommentListAdapter.this.ShowImage(imagesBeans, pos);
                    }
                });
            } else {
                productTextLayout.setImages((ArrayList<CommentContentEntity.ImagesBean>) null, (OnImageClickListener) null);
            }

            // The second like icon is bound on its own, then bindSupportViews gets the text, main
            // icon and the row's current top offset.
            bindSupportIcon(entity, commentSupportIcon2);
            int viewTop = view.getTop();

            bindSupportViews(position, entity, commentSupportText, commentSupportIcon, productTextLayout, true, viewTop, true);

            final View itemView = view;
            // Every interaction inside the comment text goes through this listener, which each
            // captures the row's entity and position.
            productTextLayout.setOnContentClickListener(new CommentExpandableTextView.OnContentClickListener() {
                @Override
                public void onExpand() {// 展开
                    // The flag is stored on the entity so the row stays expanded when it scrolls
                    // back in. refreshItemView then rebinds just this row.
                    entity.expanded = true;
                    productTextLayout.setState(1);
                    CommentListAdapter.this.refreshItemView(itemView, position);
                    // Expansion traces a COMMENT_EXPAND event whose sty comes from the fragment's
                    // cmt_code_generator argument. Collapsing traces nothing.
                    BackgroundServiceUtil.trace(
                            new TraceEvent(context, EasyTraceIds.COMMENT_EXPAND)
                                    .setSty(
                                            CmtStyHelper.getSty(delegateFragment.getArguments().getString("cmt_code_generator"))
                                    )
                    );
                }

                @Override
                public void onCollapse() {// 收起
                    entity.expanded = false;
                    productTextLayout.setState(2);
                    CommentListAdapter.this.refreshItemView(itemView, position);
                }

                @Override
                public void onClick(View span) {// 点击内容
                    try {
                        DataCollector.getInstance().trackClick(span);
                    } catch (Throwable ignored) {
                    }
                    // A tap on the text behaves like a tap on the row: handleJump first, then
                    // onReplyClick with reply index 0.
                    if (handleJump(entity, 0)) return;
                    if (actionListener2 != null) {
                        actionListener2.onReplyClick(entity, 0);
                    }
                }

                @Override
                public void onSpanClick(CommentExpandableTextListener.CommentSpanInfo spanInfo) {
                    // Uses btnType 2, so a promoted jump or link still takes over a span tap. Only
                    // after that is the span text opened as a URL.
                    if (handleJump(entity, 2)) return;
                    CommentStarUtils.openUrl(delegateFragment, spanInfo.getSpan().toString());
                    // The span-click trace is sent only when the fragment and its arguments exist.
                    // The URL has already been opened either way.
                    if (delegateFragment != null) {
                        Bundle bundle = delegateFragment.getArguments();
                        if (bundle != null) {
                            EasyTraceTask2 task = new EasyTraceTask2(EasyTraceIds.COMMENT_SPAN_CLICK);
                            task.setSty(CmtStyHelper.getSty(delegateFragment.getArguments().getString("cmt_code_generator")));
                            task.setSvar1("全部评论页");
                            task.setSn(bundle.getString("request_children_name"));
                            task.setSh(bundle.getString("request_hash"));
                            BackgroundServiceUtil.trace(task);
                        }
                    }
                }

                @Override
                public void onContentLongClick(View view) {// 长按
                    try {
                        DataCollector.getInstance().trackLongClick(view);
                    } catch (Throwable ignored) {
                    }
                    showContentMenu(view);
                }

                @Override
                public void onTopicClick(View span, String text) {
                    final CommentEntity cmtEntity = entity;
                    // A topic page opens only for comments with a non-empty id. Without one the
                    // user sees the prohibited-action toast.
                    if (cmtEntity != null && !TextUtils.isEmpty(cmtEntity.id)) {
                        NavigationUtils.startTopicFragment(delegateFragment,
                                "全部评论页进入",
                                text,
                                delegateFragment.getArguments().getString("request_children_name"),
                                delegateFragment.getArguments().getString("request_hash"),
                                delegateFragment.getArguments().getString("request_children_id"),
                                delegateFragment.getArguments().getString("cmt_code_generator"),
                                delegateFragment.getArguments().getString("special_cover"),
                                entity.mixid);
                    } else {
                        ToastUtils.show(KGApplication.getContext(), com.zaltatro.common.R.string.kg_song_comment_prohibited_action);
                    }
                }

                // The menu is anchored on the whole item view, not on the text view passed in. The
                // last flag is true unless the comment's label is "精华".
                public void showContentMenu(View textView) {// 长按
                    showPopupMenu(itemView, position, entity, false, isCurrentMode(), TextUtils.isEmpty(entity.label) || !entity
                            .label.equals("精华"));
                }
            });

            (view).setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    try {
                        DataCollector.getInstance().trackLongClick(v);
                    } catch (Throwable ignored) {
                    }
                    // A long press anywhere on the row tells actionListener and opens the same
                    // popup menu as a long press on the text. Returning true stops a click from
                    // also firing.
                    if (actionListener != null) {
                        actionListener.onItemLongPress();
                    }
                    showPopupMenu(v, position, entity, false, isCurrentMode(), TextUtils.isEmpty(entity.label) || !entity
                            .label.equals("精华"));

                    return true;
                }
            });
            (view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    // Row taps use btnType 0, so a promoted reply button's jumpstatus has no
                    // effect here.
                    if (handleJump(entity, 0)) return;
                    if (actionListener2 != null) {
                        actionListener2.onReplyClick(entity, 0);
                    }
                }
            });

            // The more button with id fk7 is bound to actionListener, and bindUserSpace wires the
            // avatar, name and info views to the user's space.
            bindMoreButton(view.findViewById(R.id.fk7), actionListener, entity);
            bindUserSpace(view, entity, space, userNameTv, tvUserInfo, itemone, context
                    .getString(R.string.ld));

            final CmtExtReplyView replyView = (CmtExtReplyView) ViewFinder.find(view, R.id.os);
            // Layouts without the reply preview view skip this whole block.
            if (replyView != null) {
                final CmtTriangleHead triangleHead = (CmtTriangleHead) ViewFinder.find(view, R.id.a1d);
                final ArrayList<ReplyEntity> list = entity.getReplyList();
                // Replies show only when there is at least one. reset clears any reply data a
                // recycled row still holds before the new list is set.
                if (list != null && list.size() >= 1) {
                    replyView.reset();
                    replyView.setReplyData(list);
                    replyView.setAllDataEntryData(entity.allDataEntry);
                    replyView.setVisibility(View.VISIBLE);
                    if (triangleHead != null) {
                        triangleHead.setVisibility(View.VISIBLE);
                    }
                    replyView.setOnClickListener(new CmtExtReplyView.OnReplyItemClickListener() {

                        @Override
                        public void onUserClick(ReplyEntity reply) {
                            // Opens the guest user center for the reply's author, passing id, nick
                            // name, picture, both vip types and a source type taken from the
                            // comment's module code.
                            Bundle b = new Bundle();
                            b.putLong("guest_user_id", reply.getUserId());
                            b.putString("guest_nick_name", reply.getNickName());
                            b.putInt("source",
                                    CommentStarUtils.getSourceType(entity.moduleCode));
                            b.putString("guest_pic", reply.getUserPic());
                            b.putInt("key_svip_type", reply.getSvipType());
                            b.putInt("key_smp_type", reply.getSmpType());
                            NavigationUtils.startGuestUserCenter((AbsFrameworkFragment) delegateFragment, b);
                            Bundle bundle = delegateFragment.getArguments();
                            String cmtType = bundle.getString("cmt_code_generator");
                            // The user-click trace is skipped when the fragment has no
                            // cmt_code_generator argument. Navigation has already happened by
                            // then.
                            if (cmtType == null) return;
                            EasyTraceTask2 task = new EasyTraceTask2(EasyTraceIds.COMMENT_REPLY_USER_CLICK);
                            task.setSvar1("全部评论页");
                            task.setSty(CmtStyHelper.getSty(delegateFragment.getArguments().getString("cmt_code_generator")));
                            BackgroundServiceUtil.trace(task);
                        }


                        @Override
                        public void onItemClick(int index) {
                            // A tap on a reply passes that reply's index to onReplyClick, unlike
                            // the row and text taps, which always pass 0.
                            if (handleJump(entity, 0)) return;
                            if (actionListener2 != null) {
                                actionListener2.onReplyClick(entity, index);
                            }
                        }
                    });
                } else {
                    // No replies hides both the reply preview and its triangle pointer, so a
                    // recycled row does not show another comment's replies.
                    replyView.setVisibility(View.GONE);
                    if (triangleHead != null) {
                        triangleHead.setVisibility(View.GONE);
                    }

                }
            }
            // Star info, item style, extras, background and highlight are bound last, so they can
            // override the default look set above.
            CommentStarUtils.bindStarInfo(entity, view, userNameTv);
            CommentStarUtils.applyItemStyle(type, position, view, this);
            bindItemExtras(entity, view, position);
            bindItemBackground(entity, view);
            bindHighlight(true, entity, view);
            final View line = view.findViewById(com.zaltatro.common.R.id.line);
            if (line != null) {
                // A row sitting above a dynamic ad always keeps its divider invisible. Otherwise
                // the divider is GONE only in the fixed-keyword mode at position hotList.size():
                // with 3 hot rows, position 3 drops it; every other row gets INVISIBLE.
                if (entity.aboveDynamicAd) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(
                            !TextUtils.isEmpty(keyword) && "fc4be23b4e972707f36b8a828a93ba8a".equals(keyword)
                                    && hotList != null && hotList.size() > 0 && position == hotList.size() ? View.GONE : View.INVISIBLE
                    );
                }
            }
            // Spacing above the content depends on whether the user info line shows text, after
            // all the earlier steps have set it.
            ContentLayoutHelper.updateSpacing((!TextUtils.isEmpty(tvUserInfo.getText()) && tvUserInfo.getVisibility() == View.VISIBLE),
                    productTextLayout.getTvContent());
        } else if (type == 4) {
            // Music-story rows inflate the layout from showImageDialog, so a subclass can change
            // it. A recycled view of this type is reused as is.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(showImageDialog(), null);
            }
            bindMusicStory(view, (CommentEntity) rowItem);
        } else if (type == 5) {
            // Reached only for entities with a non-empty dynamic ad list, which getDynamicAdView
            // relies on.
            view = getDynamicAdView(convertView, (CommentEntity) rowItem);
        } else if (type == 10) {
            view = getFooterView(convertView);
        } else if (type == 11 || type == 12 || type == 13) {
            // Diversion ad rows keep their factory in adViewCache, keyed by row.
            if (adViewCache == null) {
                adViewCache = new HashMap<>();
            }
            String key;
            // Type 11 is keyed by the id of the first quora question, which must exist. Types 12
            // and 13 are keyed by the entity's hash code.
            if (type == 11) {
                key = ((CommentEntity) rowItem).getMidDiversionDataBean().quora.question_list.get(0).getId();
            } else {
                key = String.valueOf(rowItem.hashCode());
            }
            if (KGLog.DEBUG) KGLog.d("yybCmt", "getView: key=" + key);
            AdViewHolder holder = adViewCache.get(key);
            // A cached factory rebinds the recycled view. view already equals convertView here, so
            // that view is returned.
            if (holder != null && convertView != null) {
                holder.bindView(convertView, (CommentEntity) rowItem);
            } else {
                CommentEntity commentEntry = (CommentEntity) rowItem;
                // Otherwise a new factory is made for the entity's adtype, builds and binds a
                // fresh view, and is cached under the key, replacing any earlier entry.
                AdViewFactory adViewFactory = new AdViewFactory(delegateFragment, commentEntry.getMidDiversionDataBean().adtype);
                view = adViewFactory.createView();
                adViewFactory.bindView(view, commentEntry);
                adViewCache.put(key, adViewFactory);
            }
        } else if (type == 14) {
            view = buildBannerView(convertView, (CommentEntity) rowItem);
        } else {
            // title view
            view = super.getView(position, convertView, parent);
            // Title rows reuse the superclass view and only change its title text.
            TextView titleTv = (TextView) ViewFinder.find(view, com.zaltatro.common.R.id.title_text);
            // Type 2 shows typeLabel when set; otherwise it, like type 3, shows the string form of
            // getItemForPosition, which replaces rowItem.
            if (type == 2) {
                if (!TextUtils.isEmpty(typeLabel)) {
                    titleTv.setText(typeLabel);
                } else {
                    rowItem = getItemForPosition(position);
                    titleTv.setText(String.valueOf(rowItem));

                }
            } else if (type == 3) {
                rowItem = getItemForPosition(position);
                titleTv.setText(String.valueOf(rowItem));
            }
            // When rowItem is still a CommentEntity, the view is tagged with the comment id and
            // user id under fixed keys. childrenId and mixid are added only when childrenId is
            // non-null, and any failure is swallowed.
            if (rowItem != null && rowItem instanceof CommentEntity) {
                try {
                    view.setTag(1879048191, ((CommentEntity) rowItem).id);
                    view.setTag(1879048189, ((CommentEntity) rowItem).userId);
                    if (((CommentEntity) rowItem).childrenId != null) {
                        view.setTag(1879048187, ((CommentEntity) rowItem).childrenId);
                        view.setTag(1879048188, ((CommentEntity) rowItem).mixid);
                    }
                } catch (Exception e) {
                }
                try {
                    // Here a description of the comment is sent through reportErrorComment only
                    // when its id is longer than 10 characters. Exceptions, such as a null id, are
                    // swallowed.
                    if (((CommentEntity) rowItem).id.length() > 10) {
                        String msg = ((CommentEntity) rowItem).id + "content:" + ((CommentEntity) rowItem).getContentStr() + " updateTime" +
                                ":" + ((CommentEntity) rowItem).getUpdateTime() + " userId" +
                                ":" + ((CommentEntity) rowItem).userId + "songid:" + ((CommentEntity) rowItem).mixid;
                        StartupKpiReporter.getInstance().reportErrorComment(msg);
                    }
                } catch (Exception e) {
                }
            }
            // Title rows return here and skip the shared tagging and null check below.
            bindTitleArrow(view, position, type);
            return view;
        }

        // All non-title rows whose item is a CommentEntity get the same fixed-key tags as title
        // rows.
        if (rowItem != null && rowItem instanceof CommentEntity) {
            try {
                view.setTag(1879048191, ((CommentEntity) rowItem).id);
                view.setTag(1879048189, ((CommentEntity) rowItem).userId);
                if (((CommentEntity) rowItem).childrenId != null) {
                    view.setTag(1879048187, ((CommentEntity) rowItem).childrenId);
                    view.setTag(1879048188, ((CommentEntity) rowItem).mixid);
                }
            } catch (Exception e) {
            }
            try {
                String commentId = ((CommentEntity) rowItem).id;
                // A description is sent through reportErrorComment when the id has at least 10
                // characters, and again when logging is enabled. Exceptions are printed and
                // swallowed.
                if (((CommentEntity) rowItem).id.length() >= 10) {
                    String msg = commentId + "content:" + ((CommentEntity) rowItem).getContentStr() + " updateTime" +
                            ":"
                            + ((CommentEntity) rowItem).getUpdateTime() + " userId" +
                            ":" + ((CommentEntity) rowItem).userId + "songid:" + ((CommentEntity) rowItem).mixid;
                    StartupKpiReporter.getInstance().reportErrorComment(msg);
                }
                if (KGLog.isLogEnabled()) {
                    String msg = commentId + "content:" + ((CommentEntity) rowItem).getContentStr() + " updateTime" +
                            ":" + ((CommentEntity) rowItem).getUpdateTime() + " userId" +
                            ":" + ((CommentEntity) rowItem).userId + "songid:" + ((CommentEntity) rowItem).mixid;
                    StartupKpiReporter.getInstance().reportErrorComment(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A branch that produced no view is reported with the row type before null is returned.
        if (view == null) {
            ExceptionReporter.getInstance().report(11774056, type);
        }
        return view;
    }

    /**
     * Makes the type-2 title row, in the fixed-keyword mode, a toggle: the arrow points up while
     * showAvatar is true and down otherwise. The add-content view shows only when showAvatar is
     * false.
     */
    protected void bindTitleArrow(final View itemView, final int itemPosition, final int itemType) {
        if (itemView == null) {
            return;
        }
        final ImageView imgArrow = (ImageView) ViewFinder.find(itemView, R.id.i0y);
        View addContent = ViewFinder.find(itemView, R.id.gh3);

        // Unlike isCurrentMode and shouldShowDivider, this keyword match ignores case.
        if ("fc4be23b4e972707f36b8a828a93ba8a".equalsIgnoreCase(keyword) && 2 == itemType) {
            PlayerViewUtils.setVisible(true, new View[]{imgArrow});
            if (imgArrow != null) {
                imgArrow.setImageResource(showAvatar ? com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up :
                        com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
            }
            PlayerViewUtils.setVisible(!showAvatar, new View[]{addContent});
            // The click goes to onCommentItemClick, which does nothing in this class.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    onCommentItemClick(itemPosition, v, itemType);
                }
            });

        } else {
            // Every other title row hides both the arrow and the add-content view, so a recycled
            // type-2 view does not keep them.
            PlayerViewUtils.setVisible(false, new View[]{imgArrow, addContent});
        }
    }


    /**
     * Shows the banner with id glr only when the comment has an MInfo. A tap posts
     * CommentBannerEvent on the default EventBus with the MInfo and comment id.
     */
    private void bindMInfoBanner(View view, final CommentEntity.MInfo minfo, final String commentId) {
        final View bannerView = ViewFinder.find(view, R.id.glr);
        if (bannerView != null) {
            if (minfo != null) {
                TextView tvDesc = (TextView) ViewFinder.find(view, R.id.gls);
                CommentStarUtils.applySkinColor(tvDesc);
                tvDesc.setText(minfo.desc);
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable ignored) {
                        }
                        EventBus.getDefault().post(new CommentBannerEvent(minfo, commentId));
                    }
                });
                // The exposure is reported once per comment id. Rebinding the same comment while
                // scrolling finds the id in reportedIds and skips it.
                if (reportedIds == null) {
                    reportedIds = new ArrayList<>();
                }
                if (!reportedIds.contains(commentId)) {
                    reportedIds.add(commentId);
                    StatisticsReporter.report(new TraceEvent(
                            KGApplication.getContext(),
                            EasyTraceEvents.COMMENT_MINFO_EXPOSE
                    ).setSvar1(minfo.desc).setSvar2(commentId));
                }
            } else {
                // Hidden when there is no MInfo, so a recycled row does not show an old banner.
                bannerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true when it has handled the tap itself, and callers then stop. The order is: login
     * check, promoted content jump (h5 or client), then the comment's own link.
     */
    private boolean handleJump(CommentEntity entity, int btnType) {
        // A failed login check also counts as handled, so nothing else runs until the user logs
        // in.
        if (!LoginChecker.check(delegateFragment.getContext())) {
            return true;
        }
        if (entity.mGeneralize != null) {
            // Only for btnType 1: a promoted reply button with jumpstatus 1 returns false at once,
            // skipping both the promoted jump and the link check.
            if (btnType == 1) {
                if (entity.mGeneralize.replybutton != null) {
                    if (entity.mGeneralize.replybutton.jumpstatus == 1) {
                        return false;
                    }
                }
            }
            // An h5 jump opens CommentWebFragment without title menu or playing bar, carrying the
            // entity's own module code. An empty jumpurl falls through to the link check.
            if ("h5".equalsIgnoreCase(entity.mGeneralize.jumptype)) {
                String url = entity.mGeneralize.jumpurl;
                if (!TextUtils.isEmpty(url)) {
                    Bundle args = new Bundle();
                    args.putBoolean("felxo_fragment_has_title_menu", false);
                    args.putBoolean("felxo_fragment_has_playing_bar", false);
                    args.putString("web_url", url);
                    args.putString("cmt_code_generator", entity.moduleCode);
                    delegateFragment.startFragment(CommentWebFragment.class, args);
                    return true;
                }
            } else if ("client".equalsIgnoreCase(entity.mGeneralize.jumptype)) {
                // A client jump needs both cmd and jsonStr to be non-empty. Otherwise it falls
                // through to the link check.
                if (entity.mGeneralize.jumpclient != null &&
                        !TextUtils.isEmpty(entity.mGeneralize.jumpclient.optString("cmd")) &&
                        !TextUtils.isEmpty(entity.mGeneralize.jumpclient.optString("jsonStr"))) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("flag_new_instance", true);
                    // The whole jumpclient JSON is added to the schema string, and a new instance
                    // of the target is requested.
                    String jsonStr = entity.mGeneralize.jumpclient.toString();
                    NavigationUtils.startBySchema(
                            (MediaActivity) delegateFragment.getActivity(), "app://start.weixin?" + jsonStr,
                            false, bundle
                    );
                    return true;
                }
            }
        }
        // A comment link opens in the same web fragment, with the fragment's own
        // cmt_code_generator. Then a COMMENT_ORIGINAL_POST_CLICK trace records the link, comment
        // id and childrenId.
        if (!TextUtils.isEmpty(entity.link)) {
            Bundle args = new Bundle();
            args.putBoolean("felxo_fragment_has_title_menu", false);
            args.putBoolean("felxo_fragment_has_playing_bar", false);
            args.putString("web_url", entity.link);
            args.putString("cmt_code_generator", delegateFragment.getArguments().getString("cmt_code_generator"));
            delegateFragment.startFragment(CommentWebFragment.class, args);
            BackgroundServiceUtil.trace(
                    new LinkTraceEvent(KGApplication.getContext(), EasyTraceIds.COMMENT_ORIGINAL_POST_CLICK)
                            .setSource("评论原贴").setUrl(entity.link).setSvar1(entity.id).setSvar2(entity.childrenId)
                            .setIvar1(delegateFragment.getArguments().getString("cmt_code_generator"))
            );
            return true;
        }
        return false;
    }

    /**
     * View holder for the encounter banner row. The cover size is computed once when the view is
     * inflated.
     */
    static class ItemHolder {
        ImageView closeView;
        ImageView coverView;
        StateTextView stateText;
        int coverHeight;
        int coverWidth;
    }

    /**
     * View holder for dynamic ad rows, holding the ad view found once on inflate.
     */
    static class AdsHolder {
        CmtDynamicAdsView adsView;
    }

    /**
     * View holder for the footer row. The container's click listener is attached once on inflate.
     */
    static class FooterHolder {
        TextView labelView;
        LinearLayout container;
    }

    /**
     * Builds the encounter banner row from a recycled view or a new one. The cover starts at a
     * fixed aspect size and is resized once the image arrives.
     */
    protected View buildBannerView(View convertView, CommentEntity entity) {
        if (!loggedExposure) {
            loggedExposure = true;
            CommentStarUtils.onBannerExposed();
            StatisticsReporter.reportTraceId(EasyTraceEvents.COMMENT_ENCOUNTER_EXPOSE);
        }
        ItemHolder holder;
        // Text colors and cover size are set only on inflate. A recycled view keeps them through
        // its ItemHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gd, null);
            holder = new ItemHolder();
            holder.stateText = (StateTextView) convertView.findViewById(R.id.f9o);
            holder.stateText.setCurNormalColor(CommentColorUtils.withAlpha(SkinColorType.PRIMARY_TEXT, 0x99));
            holder.stateText.setCurPressedColor(CommentColorUtils.withAlpha(SkinColorType.PRIMARY_TEXT, 0x99));
            holder.coverView = (ImageView) convertView.findViewById(R.id.f9q);
            holder.closeView = (ImageView) convertView.findViewById(R.id.f9p);
            // The cover spans the screen width minus 58dp, and its height is that width divided by
            // 2.694051. A 942px width gives (int)(942 / 2.694051) = 349px.
            holder.coverWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(58.0F);
            holder.coverHeight = (int) (holder.coverWidth / 2.694051f);
            ViewUtils.setSize(holder.coverView, holder.coverWidth, holder.coverHeight);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        final ItemHolder finalHolder = holder;
        // Loads a fixed remote image as a bitmap with 6dp rounded corners, using the same drawable
        // as placeholder and error image. DiskCacheStrategy.SOURCE caches the downloaded original.
        Glide.with(context)
                .load("http://images.example/commendpic/20200106/20200106173127247713.png")
                .asBitmap()
                .placeholder(R.drawable.dn3)
                .error(R.drawable.dn3)
                .transform(new RoundCornerTransformation(
                        context, DisplayUtils.dpToPx(6.0F), DisplayUtils.dpToPx(6.0F))
                )
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        if (resource != null) {
                            // The view is resized to the bitmap's own aspect ratio. A 800×300
                            // bitmap gives ratio 2.667, so a 942px width becomes (int)(942 /
                            // 2.667) = 353px high.
                            float ratio = resource.getWidth() * 1.0f / resource.getHeight();
                            int w = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(58.0F);
                            int h = (int) (w / ratio);
                            Bitmap tempBmp = BitmapUtils.scale(resource, w, h);
                            ViewUtils.setSize(finalHolder.coverView, w, h);
                            finalHolder.coverView.setImageBitmap(tempBmp);
                        }
                    }
                });

        // Click listeners are set again on every bind and replace the earlier ones.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                // The login checker runs first and can end the tap. The click trace is sent after
                // it, and a logged-out user is then sent to the login fragment.
                if (!LoginChecker.check(delegateFragment.getActivity())) {
                    return;
                }
                StatisticsReporter.reportTraceId(EasyTraceEvents.COMMENT_ENCOUNTER_CLICK);
                if (!EnvironmentHelper.isLogin()) {
                    KGSystemUtil.startLoginFragment(delegateFragment.getActivity(), "login_from_by_accident_by_comment_list", "偶遇");
                    return;
                }
                // The encounter URL is built from the base URL and the fragment's request hash,
                // child id, child name and cmt_code_generator arguments.
                String url = CommentUrlBuilder.build(
                        EncounterHelper.getBaseUrl(false),
                        delegateFragment.getArguments().getString("request_hash"),
                        delegateFragment.getArguments().getString("request_children_id"),
                        delegateFragment.getArguments().getString("request_children_name"),
                        delegateFragment.getArguments().getString("cmt_code_generator")
                );
                EncounterHelper.open(delegateFragment, url, 3);
            }
        });

        // The close icon hands the entity to onMoreClick, which does nothing in this class.
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                onMoreClick(entity);
            }
        });
        return convertView;
    }


    /**
     * Expects the entity to carry a non-empty dynamic ad list, as getItemViewType requires for
     * type 5.
     */
    protected View getDynamicAdView(View convertView, CommentEntity entity) {
        AdsHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.ge,
                    null);
            holder = new AdsHolder();
            holder.adsView = (CmtDynamicAdsView) convertView.findViewById(R.id.f9r);
            convertView.setTag(holder);
        } else {
            holder = (AdsHolder) convertView.getTag();
        }
        // The ad view gets the fixed page label and the current ad list on every bind, recycled
        // views included.
        holder.adsView.setBiFo("全部评论页");
        holder.adsView.setAds(entity.getDynamicAdvertizement().getList());
        return convertView;
    }

    /**
     * Builds the footer row. The label shows headerTitle, and the container is shown only when
     * that text is non-empty.
     */
    private View getFooterView(View convertView) {
        FooterHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.a5i, null);
            holder = new FooterHolder();
            holder.labelView = (TextView) convertView.findViewById(R.id.glu);
            holder.container = (LinearLayout) convertView.findViewById(R.id.glt);
            CommentStarUtils.applySkinColor(holder.labelView);
            // Set once per inflated view. typeLabel and subtitle are fields, so the posted event
            // carries their values at click time.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    StatisticsReporter.reportTraceId(EasyTraceEvents.COMMENT_FOOTER_CLICK);
                    EventBus.getDefault().post(new CommentHeaderEvent(typeLabel, subtitle));
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (FooterHolder) convertView.getTag();
        }

        // Visibility is set before the text on every bind, so an empty headerTitle hides the
        // container on a recycled view too.
        PlayerViewUtils.setVisible(!TextUtils.isEmpty(headerTitle), new View[]{holder.container});
        holder.labelView.setText(headerTitle);
        return convertView;
    }

    /**
     * Hides the row when the entity or its music story is missing. Otherwise it loads the avatar
     * and optional photo and fills time, name and description.
     */
    protected void bindMusicStory(View view, final CommentEntity entity) {
        if (entity == null) {
            view.setVisibility(View.GONE);
            return;
        }
        CmtMusicStory story = entity.getMusicStory();
        // A missing story hides the view but leaves it visible for nothing else, so the same
        // recycled view shows again only when a later bind sets its visibility.
        if (story == null) {
            view.setVisibility(View.GONE);
        } else {
            KGCircularImageViewWithLabel avatar = (KGCircularImageViewWithLabel) view.findViewById(R.id.kk9);
            Glide.with(delegateFragment).load(story.getAvatarUrl()).placeholder(R.drawable.dey).into(avatar);
            avatar.setIsShowLabel(false);
            avatar.setRingWidth(DisplayUtil.dip2px(KGApplication.getContext(), 2.0F));
            TextView time = (TextView) view.findViewById(R.id.fq7);
            TextView name = (TextView) view.findViewById(R.id.jqb);
            TextView desc = (TextView) view.findViewById(R.id.kk_);
            time.setText(story.getTime());
            name.setText(story.getName());
            desc.setText(story.getDesc());
            ImageView photo = (ImageView) view.findViewById(R.id.axz);
            String photoUrl = story.getPhotoUrl();
            // A story without a photo URL hides the photo, so a recycled view does not keep an old
            // image.
            if (TextUtils.isEmpty(photoUrl)) {
                photo.setVisibility(View.GONE);
            } else {
                photo.setVisibility(View.VISIBLE);
                Glide.with(delegateFragment).load(photoUrl).placeholder(R.drawable.cxx).into(photo);
            }
            // Story taps go to entityClickListener when one is set, otherwise they are only
            // tracked.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (entityClickListener != null) {
                        entityClickListener.onEntityClick(entity);
                    }
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CommentListAdapter setEntityClickListener(OnEntityClickListener entityClickListener) {
        this.entityClickListener = entityClickListener;
        return this;
    }

    /**
     * Receives taps on music-story rows.
     */
    public interface OnEntityClickListener {
        void onEntityClick(CommentEntity entity);
    }

    /**
     * 展开回复的listener接口回调
     */
    public interface OnReplyClickListener {

        /**
         * position is the reply index that was tapped. Row and text taps always pass 0.
         */
        void onReplyClick(CommentEntity entity, int position);

    }

    /**
     * Does nothing in this class. buildBannerView calls it from the banner's close icon; it is
     * protected so a subclass can supply behavior.
     */
    protected void onMoreClick(CommentEntity entity) {

    }

    /**
     * Does nothing in this class. bindTitleArrow calls it when the type-2 title row is tapped in
     * the fixed-keyword mode.
     */
    protected void onCommentItemClick(int position, View v, int itemType) {

    }

    /**
     * Header clicks have no effect in this adapter.
     */
    @Override
    public void onHeaderClick(View view) {

    }

    /**
     * Returns the layout resource inflated for music-story rows (type 4).
     */
    protected int showImageDialog() {
        return R.layout.c0e;
    }

}
