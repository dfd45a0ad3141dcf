/*
 * Binds the rows of a music-circle feed list, with an optional header view placed among the data
 * rows. When header info is set and there are more than two data items, the header takes list
 * position 2, and getCount, getItemViewType and getMusicZoneBean shift every later data index down
 * by one. getView inflates or reuses a ViewHolder2, fills it from the bean, and adjusts visibility
 * and margins depending on whether the host is the recommend fragment or the follow fragment.
 * Favorite state is loaded on an IO thread with RxJava and applied on the main thread only if the
 * row still shows the same bean. updateVariableInfo writes fresh stats into the beans in place and
 * does not itself call notifyDataSetChanged.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.graphics.Rect;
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
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.helper.CommentSpanUtil;
import com.zaltatro.android.app.common.comment.helper.CommentStarUtils;
import com.zaltatro.android.app.common.comment.utils.CommentTopic;
import com.zaltatro.android.app.common.comment.widget.CommentExpandableTextView;
import com.zaltatro.android.app.msgchat.skin.KGTransPressLinearLayout;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.widget.KGCircularImageViewWithLabel;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.android.musiccircle.Utils.MusicZoneHashUtils;
import com.zaltatro.android.musiccircle.bean.MusicZoneBean;
import com.zaltatro.android.musiccircle.bean.MusicZoneUserExtraInfo;
import com.zaltatro.android.musiccircle.bean.MusicZoneVariableBean;
import com.zaltatro.android.musiccircle.delegate.listener.MusicZoneClickListener;
import com.zaltatro.android.musiccircle.fragment.MusicZoneDetailMainFragment;
import com.zaltatro.android.musiccircle.fragment.MusicZoneFollowFragment;
import com.zaltatro.android.musiccircle.fragment.MusicZoneRecommendFragment;
import com.zaltatro.android.netmusic.discovery.flow.widget.FollowTextView;
import com.zaltatro.android.ugc.wusing.view.HeadShrinkLinearLayout;
import com.zaltatro.android.userCenter.header.UserCenterHeaderInfo;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.skinpro.widget.SkinSecondaryIconText;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.framework.musicfees.helper.MusicFeeInflater;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.glide.CircleCropTransform;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 
 * 音乐圈列表适配器
 *
 */
public class MusicZoneAdapter extends AbstractKGAdapter {

    /**
     * View-type codes returned by getItemViewType: 0 for a data row, 1 for the header row.
     */
    private final int typeItem = 0;
    private final int typeHeader = 1;
    private final int typeFooter = 2;
    /**
     * List position of the header row; -1 means no header. updateHeaderPosition sets it to 2 when
     * there are more than two data items.
     */
    private int headerPosition = -1;
    /**
     * Tag put on the header view so that getView can tell a recycled header apart from a recycled
     * item row, whose tag is a ViewHolder2.
     */
    private final String recViewTag = "REC_VIEW";

    private DelegateFragment fragment;
    private View.OnClickListener clickListener;
    private CommentTopic topicParam;
    private ListView listView;
    private UserCenterHeaderInfo headerInfo;
    /**
     * Card background color: the skin's basic widget color at 6% alpha. It is set in the
     * constructor and recomputed only by refreshSkinColor.
     */
    int bgColor ;
    

    /**
     * Caches the child views of one item row so they are looked up once per inflated row rather
     * than on every bind.
     */
    private class ViewHolder2 {
        View rootView;
        private KGCircularImageViewWithLabel avatarView;//用户头像
        private TextView userNameView;//用户名
        private SkinBasicTransIconBtn messageBtn;
        private View cardView;
        private View shareView;
        private KGTransPressLinearLayout userLayout;
        private LinearLayout bgLayout;
        private LinearLayout bottomLayout;
        private ImageView coverView;//歌曲封面
        private TextView songNameView;//歌曲名
        private TextView singerNameView;//歌手名
        private SkinBasicTransIconBtn collectBtn;//没有点赞图标
        private View divider;
        private ImageView playStateView;//  播放状态
        private SkinSecondaryIconText playCountView;//歌曲播放量
        private FollowTextView followView;// 关注按钮
        private SkinSecondaryIconText likeCountView;//点赞数
        private View spacer;
        private ImageView collectedIcon;//点过赞图标
        private ImageView vipIcon;//vip
        private LinearLayout commentLayout;
        private TextView similarView;//相似用户/时间
        private HeadShrinkLinearLayout headShrinkLayout;
        private CommentExpandableTextView recommendTextView;
        private LinearLayout recommendLayout; // 音乐圈动态内容
        private KGTransPressLinearLayout playLayout;
        private SkinBasicTransIconBtn likeBtn; // 喜欢
        private ImageView likedIcon; // 喜欢
        private View payTag; // 付费歌曲
        private View vipTag; // 音乐会员歌曲

        public ViewHolder2(View parent) {
            // Stores the holder as the root view's tag; getView reads it back with getTag() when
            // the row is recycled.
            parent.setTag(this);
            rootView = parent;
            this.avatarView = (KGCircularImageViewWithLabel) findView(R.id.gq4);
            this.userNameView = (TextView) findView(R.id.gn0);
            this.messageBtn = (SkinBasicTransIconBtn) findView(R.id.hjh);
            this.cardView = findView(R.id.hj5);
            this.shareView = findView(R.id.hjz);
            this.userLayout = (KGTransPressLinearLayout) findView(R.id.hk6);
            this.bgLayout = (LinearLayout) findView(R.id.hk5);
            this.bottomLayout = (LinearLayout) findView(R.id.hjw);
            this.coverView = (ImageView) findView(R.id.hj6);
            this.songNameView = (TextView) findView(R.id.fgv);
            this.singerNameView = (TextView) findView(R.id.gpy);
            this.collectBtn = (SkinBasicTransIconBtn) findView(R.id.hj8);
            this.divider = findView(R.id.hkk);
            this.playStateView = (ImageView) findView(R.id.hj7);
            this.playCountView = (SkinSecondaryIconText) findView(R.id.hk1);
            this.followView = (FollowTextView) findView(R.id.gpd);
            this.followView.setNormalPressedEffectEnabled(true);
            this.likeCountView = (SkinSecondaryIconText) findView(R.id.hk4);
            this.spacer = findView(R.id.hjy);
            this.collectedIcon = (ImageView) findView(R.id.hk3);
            this.vipIcon = (ImageView) findView(R.id.az6);
            this.commentLayout = (LinearLayout) findView(R.id.hk2);
            this.similarView = (TextView) findView(R.id.hka);
            this.headShrinkLayout = findView(R.id.hk_);
            this.recommendTextView = (CommentExpandableTextView) findView(R.id.hkc);
            this.recommendLayout = (LinearLayout) findView(R.id.hkb); // 音乐圈动态内容
            // Adds 4dp of extra line spacing to the recommendation text, and setMaxLines(3) caps
            // it at three lines.
            this.recommendTextView.getContentView().setLineSpacing(DisplayUtils.dip2px(KGApplication.getContext(), 4f), 1.0f);
            this.recommendTextView.setMaxLines(3);
            this.playLayout = (KGTransPressLinearLayout) findView(R.id.hk7);
            this.likeBtn = (SkinBasicTransIconBtn) findView(R.id.hk8);
            this.likedIcon = (ImageView) findView(R.id.hk9);
            this.payTag = findView(R.id.erc);
            this.vipTag = findView(R.id.erd);

        }

        /**
         * Unchecked generic cast to whatever view type the caller assigns the result to; returns
         * null only while rootView is unset.
         */
        private <T extends View> T findView(int viewId) {
            return rootView != null ? (T) rootView.findViewById(viewId) : null;
        }
    }

    public MusicZoneAdapter(DelegateFragment fragment, View.OnClickListener cliclistener) {
        this.fragment = fragment;
        this.clickListener = cliclistener;
        this.topicParam = new CommentTopic("音乐圈");
        // Same formula as refreshSkinColor, so the first bind already has a card color.
        bgColor = SkinColorUtils.applyAlpha(SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET), 0.06f);

    }
    
    /**
     * Needed only by the collapse handler in getView, which scrolls this list back to the row;
     * with no list set, that scroll-back is skipped.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public Object getItem(int position) {
        // Goes through getMusicZoneBean so that the header's extra position is accounted for.
        return getMusicZoneBean(position);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        View view = convertview;
        ViewHolder2 holder = null;
        // The header row always uses the header's own view and ignores convertView. Positions of
        // any other type fall through and return convertView unchanged.
        if (getItemViewType(position) == typeHeader) {// header
            view = headerInfo.getHeaderView();
            view.setTag(recViewTag);
        } else if (getItemViewType(position) == typeItem) {
            // A recycled header view carries recViewTag rather than a holder, so casting its tag
            // would fail; a fresh item layout is inflated instead.
            if (convertview == null || recViewTag.equals(convertview.getTag())) {
                final View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.akp, parent, false);

                holder = new ViewHolder2(convertView);
                view = convertView;
            } else {
                holder = (ViewHolder2) view.getTag();
            }

            final MusicZoneBean bean = getMusicZoneBean(position);
            // Final copy of the holder so the asynchronous callbacks below can reach it.
            final ViewHolder2 holderRef = holder;// final hodler 引用
            // The hash is read on the calling thread by just(); queryFavState runs on the IO
            // scheduler and the result is delivered back on the main thread.
            rx.Observable.just(bean.song.getHashValue()).subscribeOn(Schedulers.io()).map(new rx.functions.Func1<String, boolean[]>() {
                @Override
                public boolean[] call(String audioId) {
                    return MusicZoneHashUtils.queryFavState(audioId, bean.song.getMixId());
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<boolean[]>() {
                @Override
                public void call(boolean[] booleans) {
                    // The holder may have been rebound to another bean before the query returns.
                    // playLayout gets this bean as its tag later in this same getView call, so a
                    // mismatch means the result is stale and is dropped.
                    if (holderRef.playLayout.getTag() != bean) {
                        return;
                    }
                    // Only index 1 of the returned flags is read here. It switches between the
                    // liked icon and the like button so that exactly one of them is visible.
                    if (booleans[1]) {
                        holderRef.likedIcon.setVisibility(View.VISIBLE);
                        holderRef.likeBtn.setVisibility(View.GONE);
                    } else {
                        holderRef.likeBtn.setVisibility(View.VISIBLE);
                        holderRef.likedIcon.setVisibility(View.GONE);
                    }
                    holderRef.playLayout.invalidate();

                }
            });
            
            //描画用户头像
            Glide.with(this.fragment).load(bean.userPic).placeholder(R.drawable.dm6).bitmapTransform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                    new CircleCropTransform(parent.getContext())}).into(holder.avatarView);
            //描画歌曲封面
            Glide.with(this.fragment).load(bean.song.getCoverUrl().replace("{size}", "150")).placeholder(R.drawable.c5u).into(holder.coverView);
            // The label is hidden first so a recycled row starts from a known state; only rows
            // that have extra user info go through showStarLabel.
            holder.avatarView.setIsShowLabel(false);
            MusicZoneUserExtraInfo extarinfo = bean.userExtraInfo;
            if (extarinfo != null) {
                // The type passed is 1 when isKugouStar is 1 and starinfoType is 0, and
                // starinfoType otherwise. For example, (1, 0) gives 1, (0, 0) gives 0, and (1, 2)
                // gives 2.
                CommentStarUtils.showStarLabel(
                        holder.avatarView,
                        extarinfo.starinfoPic,
                        extarinfo.isKugouStar == 1 && extarinfo.starinfoType == 0 ? 1 : extarinfo.starinfoType);
            }
            holder.userNameView.setText(bean.userName);
            // 歌曲名、艺人
            holder.songNameView.setText(bean.song.getSongName());// 歌曲名称
            holder.singerNameView.setText(bean.song.getSingerName());// 艺人
            // 举报统计source
            if (bean.song != null) {
                if (fragment instanceof MusicZoneRecommendFragment) {
                    bean.song.setSource("音乐圈/推荐页");
                } else if (fragment instanceof MusicZoneFollowFragment) {
                    bean.song.setSource("音乐圈/关注页");
                }
            }

            holder.cardView.setTag(bean);
            // 0 marks the recommend fragment and 1 any other host; the value is passed twice to
            // each MusicZoneClickListener.
            int from = fragment instanceof MusicZoneRecommendFragment ? 0 : 1;
            // The card, user area and share view each get the bean as their tag and an identically
            // configured listener that also holds the play-state view.
            holder.cardView.setOnClickListener(new MusicZoneClickListener(holder.playStateView, fragment, from, false, from));
            holder.userLayout.setTag(bean);
            holder.userLayout.setOnClickListener(new MusicZoneClickListener(holder.playStateView, fragment, from, false, from));
            holder.shareView.setTag(bean);
            holder.shareView.setOnClickListener(new MusicZoneClickListener(holder.playStateView, fragment, from, false, from));
            // On the current user's own post the message button is made INVISIBLE rather than
            // GONE, so it still keeps its space in the layout.
            if(bean.userid == EnvironmentHelper.getUserId()) {
                holder.messageBtn.setVisibility(View.INVISIBLE);
            } else {
                holder.messageBtn.setVisibility(View.VISIBLE);
                holder.messageBtn.setTag(bean);
                holder.messageBtn.setOnClickListener(clickListener);
            }
            // 点赞
            if (bean.stat != null && bean.stat.collect_num > 0) {
                holder.likeCountView.setText(String.valueOf(NumberFormatUtils.formatCount(bean.stat.collect_num)));
            } else {
                holder.likeCountView.setText("点赞");
            }
            // 是否已赞
            if (bean.stat != null && bean.stat.collect_num > 0 && bean.stat.is_collect == 1) {
                holder.likeCountView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
            } else {
                holder.likeCountView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
            }
            // 是否是赞过的
            holder.collectedIcon.setVisibility((bean.stat != null && bean.stat.is_collect == 1) ? View.VISIBLE : View.GONE);
            holder.collectBtn.setVisibility((bean.stat != null && bean.stat.is_collect == 1) ? View.GONE : View.VISIBLE);
            // 音乐会员 歌曲
            if (MusicFeeInflater.isVipSong(bean.song.getFeeInfo())) {// 会员
                holder.vipTag.setVisibility(View.VISIBLE);
                holder.payTag.setVisibility(View.GONE);
                holder.songNameView.setPadding(0, 0, DisplayUtil.dip2px(KGCommonApplication.getContext(), 29f), 0);
            } else if (MusicFeeInflater.isPaySong(bean.song.getFeeInfo())) {// 付费
                holder.vipTag.setVisibility(View.GONE);
                holder.payTag.setVisibility(View.VISIBLE);
                holder.songNameView.setPadding(0, 0, DisplayUtil.dip2px(KGCommonApplication.getContext(), 29f), 0);
            } else {
                holder.vipTag.setVisibility(View.GONE);
                holder.payTag.setVisibility(View.GONE);
                holder.songNameView.setPadding(0, 0, 0, 0);
            }

            // The playing icon is shown only when this song's non-empty hash equals the current
            // playback hash and playback is running; otherwise the idle icon is shown.
            String hashblock = bean.song.getHashValue();
            if (bean.song != null && !TextUtils.isEmpty(hashblock) && hashblock.equals(PlaybackServiceUtil.getCurrentHashvalue()) && PlaybackServiceUtil.isPlaying()) {
                holder.playStateView.setImageResource(R.drawable.c3s);
            } else {
                holder.playStateView.setImageResource(R.drawable.c3t);
            }
            // vip标签
            if (extarinfo != null) {
                // The VIP icon is set only when extra user info exists.
                topicParam.showVipIcon(extarinfo.vip_type, extarinfo.m_type,
                        holder.vipIcon, null, extarinfo.y_type, false);
            }
            // 关注按钮
            if (fragment instanceof MusicZoneRecommendFragment) {
                if (EnvironmentHelper.getUserId() == bean.userid) {
                    holder.followView.setVisibility(View.GONE);
                } else {
                    holder.followView.setVisibility(View.VISIBLE);
                    holder.followView.setFollowState(isFollowType(bean.followType), false, true);
                    holder.followView.setTag(bean);
                    holder.followView.setOnClickListener(clickListener);
                }
                // 相似用户
                if (TextUtils.isEmpty(bean.similar)) {
                    holder.similarView.setVisibility(View.GONE);
                } else {
                    // The similar-users text uses secondary text color at 60% alpha.
                    holder.similarView.setVisibility(View.VISIBLE);
                    holder.similarView.setTextColor(SkinColorUtils.applyAlpha(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT), 0.6f));
                    holder.similarView.setText(bean.similar);
                }
            } else if (fragment instanceof MusicZoneFollowFragment) {
                // 时间
                if (bean.addTime > 0) {
                    holder.similarView.setVisibility(View.VISIBLE);
                    holder.similarView.setTextColor(SkinColorUtils.applyAlpha(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT), 0.6f));
                    holder.similarView.setText(MusicZoneUtils.formatTime(bean.addTime));
                } else {
                    holder.similarView.setVisibility(View.GONE);
                }
            }

            // Reapplied on every bind so that a refreshSkinColor call reaches recycled rows.
            holder.bgLayout.setBackgroundColor(bgColor);
            holder.commentLayout.setTag(bean);
            holder.commentLayout.setOnClickListener(clickListener);

            holder.avatarView.setTag(bean);
            holder.avatarView.setOnClickListener(clickListener);

            holder.userNameView.setTag(bean);
            holder.userNameView.setOnClickListener(clickListener);

            holder.playLayout.setTag(bean);
            holder.playLayout.setOnClickListener(clickListener);
            // Play count works like the like count: a positive value is formatted, and zero or a
            // missing stat shows the literal label.
            if (bean.stat != null && bean.stat.play_num > 0) {
                holder.playCountView.setText(NumberFormatUtils.formatCount(bean.stat != null ? bean.stat.play_num : 0));
            } else {
                holder.playCountView.setText("播放");
            }
            // 隐藏显示布局
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.recommendLayout.getLayoutParams();
            LinearLayout.LayoutParams zzplp2 = (LinearLayout.LayoutParams) holder.headShrinkLayout.getLayoutParams();
            LinearLayout.LayoutParams zzplp3 = (LinearLayout.LayoutParams) holder.followView.getLayoutParams();
            LinearLayout.LayoutParams zzplp4 = (LinearLayout.LayoutParams) holder.similarView.getLayoutParams();

            if (fragment instanceof MusicZoneRecommendFragment) {

                // With similar users present, the margins are 4dp for the shrink layout, 10dp for
                // follow, 8dp for the reason and -6dp for the similar text. Without them they are
                // 6, 4 and 6dp, and the similar text's margin is not touched.
                if (!TextUtils.isEmpty(bean.similar)) {// 有相似用户
                    zzplp2.topMargin = DisplayUtil.dip2px(parent.getContext(), 4);
                    zzplp3.topMargin = DisplayUtil.dip2px(parent.getContext(), 10);// 关注
                    llp.topMargin = DisplayUtil.dip2px(parent.getContext(), 8);// 推荐理由
                    zzplp4.topMargin = DisplayUtil.dip2px(parent.getContext(), -6);// 相似用户
                } else {
                    zzplp2.topMargin = DisplayUtil.dip2px(parent.getContext(), 6);
                    zzplp3.topMargin = DisplayUtil.dip2px(parent.getContext(), 4);// 关注
                    llp.topMargin = DisplayUtil.dip2px(parent.getContext(), 6);// 推荐理由
                }
            } else if (fragment instanceof MusicZoneFollowFragment) {

                // With a post time present, the margins are 4dp for the shrink layout, 8dp for the
                // reason and 4dp for the time. Without a time, the first two are 6dp.
                if (bean.addTime > 0) {// 有时间
                    zzplp2.topMargin = DisplayUtil.dip2px(parent.getContext(), 4);
                    llp.topMargin = DisplayUtil.dip2px(parent.getContext(), 8);
                    zzplp4.topMargin = DisplayUtil.dip2px(parent.getContext(), 4);// 时间
                } else {
                    zzplp2.topMargin = DisplayUtil.dip2px(parent.getContext(), 6);
                    llp.topMargin = DisplayUtil.dip2px(parent.getContext(), 6);
                }
            }
            // 音乐圈描述
            if (!TextUtils.isEmpty(bean.recommendReason)) {

                // The text and its state come from the bean each time, so a row's expanded state
                // survives recycling.
                holder.recommendLayout.setVisibility(View.VISIBLE);
                holder.recommendTextView.setContent(bean.recommendReason);
                // State 1 is expanded and 2 is collapsed, taken from bean.isExpanded.
                holder.recommendTextView.setState(bean.isExpanded ? 1 : 2);
                // Captured so that onCollapse can measure where this row currently sits on screen.
                final View itemView = view;
                holder.recommendTextView.setOnContentClickListener(new CommentExpandableTextView.ContentListener() {

                    @Override
                    public void onSpanClick(CommentSpanUtil.CommentSpanInfo span) {
                        // Span clicks open the link built from the span's text.
                        CommentStarUtils.openSpanLink(fragment, span.getText().toString());

                    }

                    @Override
                    public void onLinkClick(View view, String link) {
                        // Passes the song's display name, hash and mix id, plus two empty strings,
                        // to the comment-link navigation.
                        NavigationUtils.openCommentLink(fragment, "音乐圈", link, bean.song.getDisplayName(), bean.song.getHashValue(), "", "", String.valueOf(bean.song.getMixId()));

                    }

                    @Override
                    public void onLongClick(View v) {

                    }

                    // Opens the detail page only when the bean has stats with a nonzero collect or
                    // play count. FROM_SOURCE is 0 from the recommend fragment and 1 otherwise,
                    // and the bean is passed as a Parcelable.
                    public void onContentClick(View view) {
                        if (bean != null && bean.stat != null && (bean.stat.collect_num != 0 || bean.stat.play_num != 0)) {
                            Bundle bundle = new Bundle();
                            int type;
                            if (MusicZoneAdapter.this.fragment instanceof MusicZoneRecommendFragment)
                                type = 0;
                            else
                                type = 1;
                            bundle.putInt("FROM_SOURCE", type);
                            bundle.putParcelable("musiczoneBean", bean);
                            fragment.startFragment(MusicZoneDetailMainFragment.class, bundle);
                        }
                    }

                    @Override
                    public void onExpand() {
                        // The state is recorded in the bean first so that a rebind shows the row
                        // expanded.
                        bean.isExpanded = true;
                        holderRef.recommendTextView.setState(1);
                    }

                    @Override
                    public void onCollapse() {
                        // Records the collapsed state in the bean and updates the view.
                        bean.isExpanded = false;
                        holderRef.recommendTextView.setState(2);
                        View rootView2 = itemView;
                        if (rootView2 != null) {
                            Rect itemRect = new Rect();
                            rootView2.getGlobalVisibleRect(itemRect);
                            // 判断item顶部是否被状态栏和标题栏遮挡，是的话滚回到该位置
                            if (listView != null) {
                                // Collapsing can leave the row's top under the bars. For example,
                                // with a 24px status bar, a 48px title bar and a visible top of
                                // 30px, 30 < 72, so the list jumps back to this position.
                                if (itemRect.top < DisplayUtils.getStatusBarHeight() + DisplayUtils.getTitleBarHeight()) {
                                    listView.setSelection(position);
                                }
                            }
                        }

                    }

                    @Override
                    public void onClick(View v) {
                        // Click tracking is wrapped in a try block so that a failure in the
                        // collector cannot block the navigation that follows.
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {

                        }
                        onContentClick(v);
                    }
                });
            } else {
                // Rows without a recommendation reason hide the whole block.
                holder.recommendLayout.setVisibility(View.GONE);
            }
            // Writes back the margins edited above; without this, a recycled row could keep stale
            // spacing.
            holder.headShrinkLayout.setLayoutParams(zzplp2);
            holder.followView.setLayoutParams(zzplp3);
            holder.similarView.setLayoutParams(zzplp4);
            holder.recommendLayout.setLayoutParams(llp);

            // 底部布局
            LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams) holder.bottomLayout.getLayoutParams();
            if (fragment instanceof MusicZoneRecommendFragment) {
                if (TextUtils.isEmpty(bean.recommendReason) && TextUtils.isEmpty(bean.similar)) {
                    llp2.topMargin = -DisplayUtils.dip2px(parent.getContext(), 7);

                } else {
                    llp2.topMargin = DisplayUtils.dip2px(parent.getContext(), 4);
                }

            } else if (fragment instanceof MusicZoneFollowFragment) {
                if (TextUtils.isEmpty(bean.recommendReason) && bean.addTime <= 0) {
                    llp2.topMargin = -DisplayUtils.dip2px(parent.getContext(), 7);
                } else {
                    llp2.topMargin = DisplayUtils.dip2px(parent.getContext(), 4);
                }

            }
            holder.bottomLayout.setLayoutParams(llp2);


        }
        // For a data row this is the inflated or reused item view; for the header it is the header
        // view.
        return view;
    }

    /**
     * 更新最新的变化的状态的数据
     * 
     * @param updateList
     */
    public void updateVariableInfo(List<MusicZoneVariableBean> updateList) {
        // A null list is ignored. Each update scans every loaded bean, so the cost is the number
        // of updates times the number of beans.
        if (updateList == null) {
            return;
        }
        ArrayList<MusicZoneBean> allData = getDatas();
        long starttime = System.currentTimeMillis();
        for (MusicZoneVariableBean updateBean : updateList) {
            if (updateBean == null) {
                continue;
            }
            for (MusicZoneBean dataBean : allData) {
                if (dataBean == null) {
                    continue;
                }
                // A bean matches when its user id equals the update's owner and its song hash
                // equals the update's non-empty hash. The bean's fileId is copied into the update,
                // which then replaces the bean's stat. The break means only the first matching
                // bean is changed.
                if (updateBean.owner == dataBean.userid && dataBean.song != null && !TextUtils.isEmpty(updateBean.hash)
                        && updateBean.hash.equals(dataBean.song.getHashValue())) {
                    updateBean.fileid = dataBean.fileId;
                    dataBean.stat = updateBean;
                    break;
                }
            }
        }

        // Logs the elapsed merge time in milliseconds, only in debug builds.
        if (KGLog.isDebug())
            KGLog.d("MusicZoneNewAdapter", "updateVariableInfo-->,totaltime=" + (System.currentTimeMillis() - starttime));
    }
    
    @Override
    public int getViewTypeCount() {
        // With a header, two types are reported: header and item.
        if(hasHeader()) {
            return 2;
        } else {
            return super.getViewTypeCount();
        }
    }
    
    @Override
    public int getCount() {
        // Refreshes headerPosition as a side effect and adds one slot for the header. For example,
        // 5 data items give a count of 6, with the header at position 2.
        if(hasHeader()) {
            updateHeaderPosition();
            return mDatas.size() + 1;
        } else {
            return super.getCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(hasHeader()) {
            // Only the header's own position gets typeHeader; every other position is a data row.
            if(position == headerPosition) {
                return typeHeader;
            } else {
                //返回0，item类型的view type
                return typeItem;
            }
        } else {
            return super.getItemViewType(position);
        }
    }


    //用于区分数据在特殊情况下，下标位移的问题
    public MusicZoneBean getMusicZoneBean(int position) {
        //当前数据有Header，而且数据非Header的位置下
        if(hasHeader() && position > 0) {
            // With the header at 2, positions 0 and 1 map to data indices 0 and 1, and position 3
            // maps to index 2. Position 0, the header position itself, and any case without a
            // header all fall through to super.getItem(position).
            if(position < headerPosition) {//请求位置在Header前面，下标正常请求
                return (MusicZoneBean)mDatas.get(position);
            } else if(position > headerPosition) {//请求位置在Header后面，下标要-1，因为其中有Header占位
                return (MusicZoneBean)mDatas.get(position - 1);
            }
        }
        return (MusicZoneBean)super.getItem(position);
    }

    /**
     * 设置头部数据
     * @param headerInfo
     */
    public void setHeaderInfo(UserCenterHeaderInfo headerInfo) {
        // The position is updated before the notify so the rebuilt list already places the header.
        // The show event is traced only when the header will actually appear.
        this.headerInfo = headerInfo;
        updateHeaderPosition();
        notifyDataSetChanged();
        if(hasHeader()) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext() , EasyTraceIds.MUSIC_ZONE_HEADER_SHOW ));
            
        }
    }

    /**
     * 清空Header
     */
    public void clearHeader() {
        // Clears both the position and the info, so hasHeader is false on the next layout.
        this.headerPosition = -1;
        this.headerInfo = null;
        notifyDataSetChanged();
    }
    /**
     * 更新Header的位置
     */
    private void updateHeaderPosition() {

        // More than two items puts the header at position 2, and null data resets it to -1. With
        // two or fewer items the old value is kept, but hasHeader is then false, so it is not
        // read.
        if(mDatas!=null){
            if(mDatas.size()>2)
            headerPosition = 2;
        }else{
            headerPosition = -1;
        }
    }

    /**
     * 是否有header，需要显示出来
     */
    private boolean hasHeader() {
        // Requires header info and at least three data items. For example, with 3 items the header
        // appears at position 2 and the count becomes 4.
        return headerInfo != null && mDatas!=null&&mDatas.size()>2;
    }

    /** 皮肤变化时，刷新卡片背景色 */
    public void refreshSkinColor() {
        // Only the cached color changes; it reaches rows when they are next bound in getView.
        bgColor = SkinColorUtils.applyAlpha(SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET), 0.06f);
    }
    
    /**
     * followType values 1 and 3 count as followed; every other value shows the not-followed state.
     */
    private boolean isFollowType(int flag) {
        //是否已关注（followType 为 1 或 3）
        return (3 == flag || 1 == flag) ;
    }
}
