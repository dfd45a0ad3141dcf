/*
 * Shows one playlist card in a recycler list. The constructor finds the child views, sizes the
 * card and bottom bar from the screen width, and routes five clickable views to this holder.
 * bindData takes the first DiscoveryEntry of a PlaylistTab and fills in the nick, title, duration,
 * cover with a blurred copy, tag badges, play count and description lines. onClick reports the
 * view to DataCollector, then handleClick picks play, user center, comments, share or MV by view
 * id and marks the click on ExposureTracker. The click handlers read the specialInfo and boundItem
 * that bindData stores, so they assume a successful bind has already run.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.player.comment.CommentsListFragment;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.tabting.card.ExposureTracker;
import com.zaltatro.android.app.tabting.x.event.entity.SpecialClickEvent;
import com.zaltatro.android.app.tabting.x.jump.TabtingJumpHelper;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.PlaylistTab;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.GlobalCollectionIdUtil;
import com.zaltatro.android.mv.entity.MvTag;
import com.zaltatro.android.netmusic.bills.utils.PlayCountFormatter;
import com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry;
import com.zaltatro.android.netmusic.bills.special.superior.util.SpecialBitmapUtil;
import com.zaltatro.android.netmusic.discovery.util.SpecialCategoryManager;
import com.zaltatro.android.share.countersign.CounterSignShareHelper;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.common.widget.PlaylistTagView;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.framework.musicfees.musicv3.SpecialItemTagView;
import com.zaltatro.framework.musicfees.tag.SpecialTagHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.TraceItems;
import com.zaltatro.framework.statistics.easytrace.task.TraceTask;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each instance is reused for many PlaylistTab items, so every bind step overwrites or clears what
 * the last item left in its views.
 */
public class TabtingSpecialViewHolder extends KGCommRecyclerView.ViewHolder<PlaylistTab> implements
        View.OnClickListener {

    protected SpecialItemTagView specialTagView;

    protected ImageView feeIcon;
    protected PlaylistTagView playlistTagView;

    public TextView mvTagText;
    public View mvTagView;

    private View itemContainer;
    private RelativeLayout cardLayout;
    private KGCornerImageView coverImage;
    private KGCornerImageView blurImage;
    private TextView playCountText;
    private TextView titleText;
    private TextView descText;
    private TextView showText;
    private RelativeLayout bottomBar;
    private View shareView;
    private View commentView;
    private TextView durationText;
    private View ucenterView;
    private TextView nickText;
    private ImageView playIcon;

    /**
     * The entry being shown, the first item of the bound tab's entries; the click handlers read it
     * without a null check.
     */
    private DiscoveryEntry specialInfo;
    /**
     * The tab last passed to bindData with a non-empty entry list; handleClick passes it to
     * ExposureTracker and sets its clickId.
     */
    private BaseTab boundItem;

    /**
     * Read once in the constructor, so a later change in SpecialCategoryManager does not reach
     * holders that already exist.
     */
    private boolean categoryEnabled;

    /**
     * Chosen MV tags keyed by specialId, so a special bound to this holder again reuses the tag
     * picked the first time instead of calling pickTag again.
     */
    private SparseArray<MvTag> mvCache = new SparseArray<>();

    private DelegateFragment delegate;
    public TabtingSpecialViewHolder(View itemView, DelegateFragment delegate) {
        super(itemView);
        this.delegate = delegate;
        categoryEnabled = SpecialCategoryManager.isEnabled();
        itemContainer = ViewFinder.findView(itemView, com.zaltatro.uilib.R.id.container);
        cardLayout = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.iuc);
        coverImage = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.iud);
        blurImage = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivo);
        specialTagView = (SpecialItemTagView) ViewFinder.findView(itemView, com.zaltatro.common.R.id.commom_special_item_tag_view);
        specialTagView.setBackgroundDirection(2);

        feeIcon = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ieo);

        playlistTagView = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.gr0);
        playlistTagView.initStyle();

        playCountText = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivb);
        titleText = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivp);
        descText = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivq);
        showText = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivr);
        bottomBar = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivs);

        shareView = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivt);
        commentView = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivv);

        durationText = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivx);
        ucenterView = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.ivy);
        nickText = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.iw0);
        playIcon = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.iva);

        mvTagText = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.oi);
        mvTagView = ViewFinder.findView(itemView, com.zaltatro.android.child.R.id.gty);

        // All five listeners point to this holder; onClick sends each one to handleClick, which
        // tells them apart by view id.
        cardLayout.setOnClickListener(this);
        mvTagView.setOnClickListener(this);
        ucenterView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        // initLayout needs cardLayout and bottomBar already found, so it has to run after the
        // lookups above.
        initLayout();
        initBackground();
    }

    /**
     * Fixes the container to full width, then derives the card height from the screen width.
     */
    private void initLayout() {
        int padding = delegate.getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.a3z);
        itemContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        itemContainer.setPadding(padding, 0, padding, 0);
        // 卡片高度按去除左右 padding 后的宽度以 660:240 的比例计算
        int imageHW = (DisplayUtils.getScreenWidth(delegate.getContext()) - (DisplayUtils.getDimensionPixelSize(delegate.getContext(), com.zaltatro.android.child.R.dimen.a3z) *
                2)) * 240 / 660;
        // The cast assumes the card sits inside a LinearLayout; other parent params would throw
        // ClassCastException here.
        LinearLayout.LayoutParams imageContainerParms = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
        imageContainerParms.height = imageHW;
        cardLayout.setLayoutParams(imageContainerParms);

        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
        bottomParams.height = DisplayUtils.dip2px(45f);
        bottomBar.setLayoutParams(bottomParams);
    }

    /**
     * Rebuilt on each bind as well as in the constructor, so the bar picks up the skin color
     * current at that moment.
     */
    private void initBackground() {
        if (bottomBar == null) {
            return;

        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));
        float radius = this.delegate.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_new_x_ui_round_corner);
        // GradientDrawable reads the radii as x/y pairs for the top-left, top-right, bottom-right
        // and bottom-left corners, so only the two bottom corners are rounded.
        drawable.setCornerRadii(new float[]{0,0,0,0,radius,radius,radius,radius});
        bottomBar.setBackgroundDrawable(drawable);
    }


    /**
     * Each handled branch sets filter to a non-null value. An unmatched id, or an MV view whose
     * tag is not an MvTag, leaves it null and runs no action.
     */
    public void handleClick(View v) {
        int id = v.getId();
        String filter = null;
        if (id == com.zaltatro.android.child.R.id.iuc) {
            // 播放歌单
            playSpecial();
            filter = "";
        }else if (id == com.zaltatro.android.child.R.id.ivy) {
            // 跳到个人中心
            openUserCenter();
            filter = "";
        }else if (id == com.zaltatro.android.child.R.id.ivv) {
            // 打开评论
            openComments();
            filter = "";
        }else if (id == com.zaltatro.android.child.R.id.ivt) {
            // 分享
            shareSpecial();
            filter = "";
        }else if (id == com.zaltatro.android.child.R.id.gty) {
            // 打开mv
            Object object = v.getTag();
            // The tag is set only by bindMvTag when a named MV tag is shown.
            if (object instanceof MvTag) {
                openMv((MvTag) object);
                filter = "";
            }

        }
        // Runs for every click that reaches here, including ids that matched no branch.
        ExposureTracker.markClicked(boundItem);
        if (!TextUtils.isEmpty(filter)) {
            if (specialInfo != null) {
                // clickId is copied only when an entry is bound; otherwise boundItem keeps its
                // earlier value.
                boundItem.clickId = specialInfo.specialId;
            }
            ExposureTracker.traceClick(boundItem, "", filter);
        }

    }

    @Override
    public void bindData(PlaylistTab bean, int position) {
        super.bindData(bean, position);
        // A null tab or an empty entry list returns before boundItem or specialInfo change, so the
        // holder keeps its previous item and views.
        if (bean == null || bean.entries == null || bean.entries.size() <= 0) {
            return;
        }
        List<DiscoveryEntry> infoBeans = bean.entries;
        boundItem = bean;
        // Only the first entry is shown; any others in the list are ignored.
        specialInfo = infoBeans.get(0);
        // A null first entry still replaces boundItem and specialInfo, but leaves all the views
        // untouched.
        if (specialInfo == null) {
            return;
        }
        nickText.setText(specialInfo.nickName);
        titleText.setText(specialInfo.specialName);
        bindDuration();
        loadCover();
        bindMvTag();
        bindPlayCount();
        bindDescription();
        initBackground();
    }

    /**
     * Picks one of two layouts: a multi-line show text, or two single-line lines naming the first
     * two preview items.
     */
    private void bindDescription() {
        if(specialInfo!=null){
            // showEnabled alone is not enough; an empty show string falls through to the
            // preview-item layout.
            if (specialInfo.showEnabled && !TextUtils.isEmpty(specialInfo.show)) {
                descText.setVisibility(View.GONE);
                showText.setText(specialInfo.show);
                showText.setSingleLine(false);
                // Adds 5 dp of extra spacing between wrapped lines; the other branch resets it to
                // 0 so a recycled view does not keep it.
                showText.setLineSpacing(DisplayUtils.dip2px(5), 1f);
                showText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                descText.setVisibility(View.VISIBLE);
                showText.setSingleLine(true);
                showText.setEllipsize(TextUtils.TruncateAt.END);
                showText.setLineSpacing(0f, 1f);
                // Both lines are cleared first, so a missing or null preview item shows blank text
                // instead of the previous card's names.
                descText.setText("");
                showText.setText("");
                if (specialInfo.previewItems != null && specialInfo.previewItems.size() > 0) {
                    if (specialInfo.previewItems.get(0) != null)
                        descText.setText(specialInfo.previewItems.get(0).getDisplayName());
                    // The second preview item fills showText, which in this branch acts as the
                    // second description line.
                    if (specialInfo.previewItems.size() > 1 && specialInfo.previewItems.get(1) != null)
                        showText.setText(specialInfo.previewItems.get(1).getDisplayName());
                }
            }
        }

    }

    /**
     * A count of zero or below hides both the icon and the text instead of showing a zero.
     */
    private void bindPlayCount() {
        if (specialInfo.playCount > 0) {
            playIcon.setVisibility(View.VISIBLE);
            playCountText.setVisibility(View.VISIBLE);
            playCountText.setText(PlayCountFormatter.formatCount(specialInfo.playCount));
        } else {
            playIcon.setVisibility(View.GONE);
            playCountText.setVisibility(View.GONE);
        }
    }

    /**
     * The special_tag value sets which badge shows: a fee tag shows feeIcon, a special tag shows
     * specialTagView, and otherwise the featured playlistTagView may show. An MV tag can appear
     * only in the last case, and only when playlistTagView stays hidden.
     */
    private void bindMvTag() {
        final DiscoveryEntry info = specialInfo;
        boolean canShowMvTag;

        if (SpecialTagHelper.isFeeTag(info.getSpecial_tag())) {
            PlayerViewUtils.showViews(feeIcon);
            PlayerViewUtils.hideViews(specialTagView, playlistTagView, mvTagView);
            canShowMvTag = false;
        } else if (SpecialTagHelper.isSpecialTag(info.getSpecial_tag())) {
            PlayerViewUtils.hideViews(feeIcon, playlistTagView, mvTagView);
            PlayerViewUtils.showViews(specialTagView);
            canShowMvTag = false;
        } else {
            PlayerViewUtils.hideViews(feeIcon);
            PlayerViewUtils.hideViews(specialTagView);
            // Needs both isFeatured and a tagLevel of at least 2; a featured entry with tagLevel 1
            // gets no playlist tag and may show an MV tag instead.
            playlistTagView.setVisibility(info.isFeatured() && info.tagLevel >= 2 ? View.VISIBLE : View.GONE);
            canShowMvTag = playlistTagView.getVisibility() != View.VISIBLE;
        }

        // 显示MV标签
        boolean hasCachedTag;
        if (categoryEnabled && canShowMvTag) {
            // Looks in the cache first; pickTag is asked only on a cache miss.
            MvTag mv = mvCache.get(info.specialId);
            if (mv == null) {
                // 加载缓存
                mv = SpecialCategoryManager.getInstance().pickTag(info.mvTags);
            }
            if (mv != null && !TextUtils.isEmpty(mv.name)) {
                hasCachedTag = true;
                // Stores the tag again even on a cache hit, which keeps the same mapping for this
                // specialId.
                mvCache.put(info.specialId, mv);
                mvTagText.setText(mv.name);
                mvTagView.setVisibility(View.VISIBLE);
                mvTagView.setTag(mv);
            } else {
                hasCachedTag = false;
            }
            if (!hasCachedTag) {
                // 缓存没有数据
                if (info.mvTags != null && info.mvTags.size() > 0) {
                    MvTag mv1 = info.mvTags.get(0);
                    if (mv1 != null && !TextUtils.isEmpty(mv1.name)) {
                        mvTagText.setText(mv1.name);
                        mvTagView.setVisibility(View.VISIBLE);
                        mvTagView.setTag(mv1);
                    }
                } else {
                    // With no mvTags at all, the MV view is hidden so a recycled holder does not
                    // show the previous card's tag.
                    mvTagView.setVisibility(View.GONE);
                }
            }
        } else {
            mvTagView.setVisibility(View.GONE);
        }


    }

    private void loadCover() {
        // An empty cover URL becomes null and is not passed to getImageUrl.
        String coverUrl = TextUtils.isEmpty(specialInfo.coverUrl) ? null : DisplayUtils.getImageUrl(delegate.getContext(), specialInfo.coverUrl,
                3, false);
        Glide.with(delegate)
                .load(coverUrl)
                .asBitmap()
                .placeholder(com.zaltatro.android.child.R.drawable.ec_)
                .error(com.zaltatro.android.child.R.drawable.ec_)
                .centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                coverImage.setImageBitmap(resource);
                loadBlurImage(resource);
            }

            @Override
            public void onLoadFailed(Exception errorDrawable, Drawable placeholder) {
                coverImage.setImageResource(com.zaltatro.android.child.R.drawable.ec_);
            }
        });
    }

    /**
     * The blur runs on the io scheduler and the result is delivered on the main thread, because
     * setImageBitmap must run on the UI thread.
     */
    private void loadBlurImage(Bitmap resource) {
        rx.Observable.just(resource).subscribeOn(Schedulers.io()).map(new rx.functions.Func1<Bitmap, Bitmap>() {

            @Override
            public Bitmap call(Bitmap material) {

                return SpecialBitmapUtil.createBlurCover(material);

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Bitmap>() {

            @Override
            public void call(Bitmap bitmap) {
                // Clears any background color to transparent before the blurred bitmap is set.
                blurImage.setBackgroundColor(0);
                blurImage.setImageBitmap(bitmap);
            }
        });
    }

    private void bindDuration() {
        if (durationText != null) {
            // A zero or negative duration clears the text, so a recycled card does not show the
            // old value.
            if (specialInfo.duration > 0) {
                durationText.setText(NumberFormatUtils.format(specialInfo.duration, true));
            } else {
                durationText.setText("");
            }
        }

    }

    /**
     * Does nothing when checkNetwork fails; otherwise passes the tag's name and id to
     * TabtingJumpHelper.
     */
    private void openMv(MvTag mv) {
        if (!DisplayUtils.checkNetwork(delegate.getContext())) {
            return;
        }
        String title = mv.name;
        int mvHash = mv.id;

        TabtingJumpHelper.openMvTag(delegate, title, mvHash, "");
    }

    /**
     * 打开评论
     */
    private void openComments() {
        // The special's id is used as the comment request id unless a globalCollectionId is
        // present, in which case the id converted by GlobalCollectionIdUtil is used in both the
        // bundle and the show call.
        DiscoveryEntry info = specialInfo;
        BackgroundServiceUtil.trace(TraceTask.create(KGApplication.getContext(),
                TraceItems.OPEN_SPECIAL_COMMENTS, ""));
        final Bundle data = new Bundle();
        // The cover key is added only when coverUrl is non-empty.
        if (!NumberFormatUtils.isNullOrEmpty(info.coverUrl)) {
            data.putString("special_cover", info.coverUrl);
        }
        data.putString("request_children_name", info.specialName);
        data.putString("request_children_id", String.valueOf(info.specialId));
        data.putBoolean("is_from_special", false);
        data.putString("entry_name", "");
        data.putString("request_children_id",info.globalCollectionId);
        String requestId = String.valueOf(info.specialId);
        if (!TextUtils.isEmpty(info.globalCollectionId)) {
            requestId = GlobalCollectionIdUtil.toCommentId(info.globalCollectionId);
            data.putString("request_children_id", requestId);
            data.putBoolean("key_is_new_songlist", true);
        }
        // SpecialClickEvent is posted before the comments screen opens.
        EventBus.getDefault().post(new SpecialClickEvent(specialInfo));
        CommentsListFragment.show("", ActivityLauncher.getCurrent(), requestId, info.specialName, data);

    }

    /**
     * 分享歌单
     */
    private void shareSpecial() {
        // Needs network access, and shares only when specialId is positive; otherwise it returns
        // silently.
        if (!DisplayUtils.checkNetwork(delegate.getContext())) {
            return;
        }
        DiscoveryEntry bean = specialInfo;
        String shareCover = DisplayUtils
                .getImageUrl(delegate.getContext(), bean.coverUrl, 1, false);
        if (bean.specialId > 0) {
            // Ties the share to the page key of the hosting fragment.
            Initiator initiator = Initiator.create(delegate.getPageKey());
            CounterSignShareHelper.shareSpecial(delegate.getContext(), initiator, bean.specialId, bean.globalCollectionId, ShareUtils.shareSpecialBillShareList(delegate.getContext(), bean.specialId, bean.globalCollectionId, bean.specialName, shareCover, "", bean.suid, bean.extraInfo, "", bean.nickName, "", bean.isFeatured()), null, "");
        }
    }

    /**
     * 打开个人中心
     */
    private void openUserCenter() {
        // The delegate must be an AbsFrameworkFragment, or the cast below throws
        // ClassCastException.
        Bundle args = new Bundle();
        args.putLong("guest_user_id", specialInfo.suid);
        args.putString("guest_nick_name", specialInfo.nickName);
        args.putString("guest_pic", specialInfo.userPic);
        args.putInt("extra_ucenter_jump_tab", 1);
        NavigationUtils.openUserCenter((AbsFrameworkFragment) delegate, args);
    }

    /**
     * 播放歌单
     */
    private void playSpecial() {
        // The jump runs before SpecialClickEvent is posted, the reverse of the order used in
        // openComments.
        TabtingJumpHelper.playSpecial(delegate,null,specialInfo,0,22f);
        EventBus.getDefault().post(new SpecialClickEvent(specialInfo));
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from data collection is swallowed, so the click is always handled.
        try {
            DataCollector.getInstance().onViewClick(v);
        }catch (Throwable e){}
        handleClick(v);
    }
}
