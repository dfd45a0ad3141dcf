/*
 * Shows the first comment of a CommentListItem as a card row in a recycler list and turns taps on
 * its parts into like, reply, comment-page, play and user-zone actions. The constructor looks up
 * the child views once and makes this holder the click listener for each clickable one. bindData
 * fills them and stores the chosen comment in a field that every click handler reads, so the
 * handlers expect bindData to have run with a non-empty list. The song name and playing state are
 * worked out on an IO thread and applied on the main thread only if the row still shows that
 * comment. onClick records the tap, then handleClick dispatches on the view id and reports
 * exposure.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.CommentToastUtil;
import com.zaltatro.android.app.common.comment.entity.CmmExtData;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.player.comment.CommentDetailFragment;
import com.zaltatro.android.app.player.comment.CommentWebFragment;
import com.zaltatro.android.app.player.comment.protocol.CommentLikeRequest;
import com.zaltatro.android.app.player.comment.helper.CommentNavigator;
import com.zaltatro.android.app.player.comment.helper.CommentViewUtil;
import com.zaltatro.android.app.player.comment.CommentHelper;
import com.zaltatro.android.app.player.comment.CommentParams;
import com.zaltatro.android.app.player.comment.views.StateImageView;
import com.zaltatro.android.app.player.comment.views.StateTextView;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.card.ExposureTracker;
import com.zaltatro.android.app.tabting.card.span.IconImageSpan;
import com.zaltatro.android.app.tabting.recommend.godcomment.CommentPlayInfoFactory;
import com.zaltatro.android.app.tabting.recommend.godcomment.GodCommentViewHolder;
import com.zaltatro.android.app.tabting.tab.CommentListItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.ViewUtil2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.common.widget.CircleImageView;
import com.zaltatro.common.widget.pressedLayout.KGPressedAlphaRelativeLayout;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 听首页评论 ViewHolder
 * 展示列表中的第一条评论
 */
public class CommentItemViewHolder extends KGCommRecyclerView.ViewHolder<CommentListItem> implements View.OnClickListener {
    /**
     * The item most recently bound; handleClick passes it to ExposureTracker and stamps the
     * clicked comment id on it.
     */
    private CommentListItem item;
    /**
     * The first entry of item.commentList; it stays null until bindData sees a non-empty list, and
     * the click handlers dereference it without a check.
     */
    private CommentEntity comment;
    private LinearLayout container;
    private TextView nameView;
    private CircleImageView avatarView;
    private KGPressedAlphaRelativeLayout likeLayout;
    private KGPressedAlphaRelativeLayout replyLayout;
    private KGPressedAlphaRelativeLayout commentLayout;
    private KGPressedAlphaRelativeLayout zoneLayout;
    private View divider;
    private TextView songNameView;
    private ImageView statusIcon;
    private RelativeLayout userLayout;
    private RelativeLayout backgroundLayout;

    private StateImageView likeIconView;
    private StateTextView likeCountView;
    private TextView replyCountView;
    private TextView contentView;
    /**
     * Host fragment used for context, resources, arguments, navigation and the Glide request
     * lifecycle.
     */
    private DelegateFragment fragment;

    public CommentItemViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView);
        // Assigned before initViews because setRoundBackground and applyMargins read resources
        // through this fragment.
        this.fragment = fragment;
        initViews();
    }

    private void initViews() {
        this.container = (LinearLayout) ViewFinder.findView(this.itemView, R.id.ite);
        this.contentView = (TextView) ViewFinder.findView(this.itemView, R.id.itf);
        this.songNameView = (TextView) ViewFinder.findView(this.itemView, R.id.itj);
        this.statusIcon = (ImageView) ViewFinder.findView(this.itemView, R.id.iti);
        this.avatarView = (CircleImageView) ViewFinder.findView(this.itemView, R.id.itv);
        this.nameView = (TextView) ViewFinder.findView(this.itemView, R.id.itw);
        this.likeLayout = (KGPressedAlphaRelativeLayout) ViewFinder.findView(this.itemView, R.id.itm);
        this.replyLayout = (KGPressedAlphaRelativeLayout) ViewFinder.findView(this.itemView, R.id.itp);
        this.commentLayout = (KGPressedAlphaRelativeLayout) ViewFinder.findView(this.itemView, R.id.its);
        this.likeCountView = (StateTextView) ViewFinder.findView(this.itemView, R.id.ito);
        this.likeIconView = (StateImageView) ViewFinder.findView(this.itemView, R.id.itn);
        this.replyCountView = (TextView) ViewFinder.findView(this.itemView, R.id.itr);
        this.zoneLayout = (KGPressedAlphaRelativeLayout) ViewFinder.findView(this.itemView, R.id.itu);
        this.userLayout = (RelativeLayout) ViewFinder.findView(this.itemView, R.id.itg);
        this.backgroundLayout = (RelativeLayout) ViewFinder.findView(this.itemView, R.id.itk);
        // The divider is found by an id from the common library and forced to 1 pixel high; the
        // cast assumes its layout params are LinearLayout params, otherwise a ClassCastException
        // is thrown here.
        this.divider = ViewFinder.findView(this.itemView, com.zaltatro.common.R.id.line);
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) this.divider.getLayoutParams();
        l.height = 1;
        divider.setLayoutParams(l);

        // Every clickable child shares this one listener and handleClick tells them apart by id,
        // so a new clickable view needs a listener here and a branch there.
        this.likeLayout.setOnClickListener(this);
        this.replyLayout.setOnClickListener(this);
        this.commentLayout.setOnClickListener(this);
        this.statusIcon.setOnClickListener(this);
        this.zoneLayout.setOnClickListener(this);
        this.userLayout.setOnClickListener(this);
        this.contentView.setOnClickListener(this);

        // 设置背景
        setRoundBackground();
        // Runs once at construction and replaces whatever layout params itemView had.
        applyMargins();
    }

    /**
     * 设置圆角背景
     */
    private void setRoundBackground() {
        // Returns quietly when the layout has no such view; bindData calls this again on each
        // bind, so the skin color is read afresh every time.
        if (backgroundLayout == null) return;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));
        float radius = fragment.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_new_x_ui_round_corner);

        // GradientDrawable takes the radii as four x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so the leading zeros keep the top square and only the bottom
        // two corners are rounded.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});

        backgroundLayout.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * The status icon and the user area both start playback; the reply area and the content text
     * both open the detail page, differing only in the mainBodyClick flag.
     */
    public void handleClick(View v) {
        int id = v.getId();
        String priData = "";
        if (id == R.id.itm) {
            doLike();
            priData = "";
        } else if (id == R.id.itp) {
            openCommentDetail(false);
        } else if (id == R.id.its) {
            openComment();
            priData = "";
        } else if (id == R.id.iti || id == R.id.itg) {
            // Passes a 400 ms window to ViewUtil2.preventQuickClick for this view before starting
            // playback.
            ViewUtil2.preventQuickClick(v, 400);
            playSong();
            priData = "";
        } else if (id == R.id.itu) {
            openMusicZone();
            priData = "";
        } else if (id == R.id.itf) {
            openCommentDetail(true);
        } else {
            priData = null;
        }

        // Runs for every tapped id, including ones that match no branch, so item must already be
        // bound.
        ExposureTracker.reportForced(item);
        if (!TextUtils.isEmpty(priData)) {
            // The comment id is written into item before reportEvent so the event carries the
            // comment that was tapped.
            item.commentId = comment.id;
            ExposureTracker.reportEvent(item, "", priData);
        }
    }

    /**
     * The checks run in order (login, network, online mode), and each one returns before any like
     * state changes. After that the like is toggled locally, the views are updated, the animation
     * plays and the request is sent in the background.
     */
    private void doLike() {
        CommentEntity comment = this.comment;

        // A true result from checkLogin stops the action, which matches openCommentDetail going
        // ahead only on false.
        if (checkLogin(com.zaltatro.common.R.string.comment_login_before_like)) return;

        if (!DisplayUtils.isNetworkAvailable(this.fragment.getContext())) {
            ToastUtils.showFailToast(this.fragment.getContext(), "");
            return;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(this.fragment.getContext());
            return;
        }

        // Missing like info gets one new object assigned to both like and likeInfo, so both fields
        // then refer to the same instance and the count starts from its default.
        if (comment.like == null) comment.like = comment.likeInfo = new CommentEntity.LikeInfo();
        // The count follows the toggle by one each way: count 5 and not liked becomes liked with
        // 6, and a second tap returns it to 5.
        comment.like.liked = !comment.like.liked;
        if (comment.like.liked) {
            this.comment.like.count = this.comment.like.count + 1;
        } else {
            this.comment.like.count = this.comment.like.count - 1;
        }

        // A count of zero or below shows empty text instead of a number, the same rule bindData
        // applies.
        if (this.comment.like.count <= 0) {
            this.likeCountView.setText("");
        } else {
            this.likeCountView.setText(formatCount(this.comment.like.count));
        }

        this.likeCountView.setActivated(comment.like.liked);
        this.likeIconView.setActivated(comment.like.liked);
        CommentViewUtil.playLikeAnim(this.likeIconView);
        // The request is sent on the BackgroundExecutor, off the main thread, and it reads
        // this.comment when the task runs rather than the local captured above.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String hashId = CommentItemViewHolder.this.comment.id;
                CommentLikeRequest r = new CommentLikeRequest("");
                r.setExtData((CmmExtData) null);
                r.setSourceName("");
                r.sendLike(hashId, "", CommentItemViewHolder.this.comment.childrenId);
            }
        });
    }

    /**
     * Builds CommentParams from the comment's hash, cover, name and mix id; privilege is set only
     * when songInfo is present, otherwise it keeps its default.
     */
    private void playSong() {
        CommentParams privilege = new CommentParams();
        privilege.setHash(this.comment.hash);
        privilege.setCover(this.comment.cover);
        privilege.setSongName(this.comment.special_child_name);
        privilege.setMixId(IdUtil.parseLong(this.comment.mixid));
        if (this.comment.songInfo != null) {
            privilege.setPrivilege(this.comment.songInfo.privilege);
        }

        // This check applies only when play is restricted and the FM player is not in use; in that
        // case one particular player state code blocks playback with a toast.
        if (MyMusicUtil.isPlayRestricted() && !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
            if (PlayerConfig.getInstance().getPlayerStateCode() == 1282) {
                ToastUtils.showToast(this.fragment.getContext(), "");
                return;
            }
        }

        CommentHelper.playSong(this.fragment, privilege, false, this.fragment.getSourcePath() + "");
    }

    /**
     * Opens the full comment page only when the module-code check passes and both childrenId and
     * id are non-empty and not "0"; any other case shows the prohibited-action toast.
     */
    private void openComment() {
        CommentEntity comment = this.comment;
        Initiator initiator = Initiator.create(this.fragment.getPageKey());
        boolean isBaseCommentEntity = "".equals(this.comment.moduleCode);

        if (isBaseCommentEntity && !TextUtils.isEmpty(comment.childrenId) && !"0".equals(comment.childrenId)
                && !TextUtils.isEmpty(comment.id) && !"0".equals(comment.id)) {
            // The special cover is taken from the host fragment's arguments rather than from the
            // comment, so getArguments must not return null here.
            CommentNavigator.startCommentPage(this.fragment.getContext(),
                    initiator, comment,
                    comment.hash,
                    comment.special_child_name,
                    comment.childrenId,
                    comment.childrenExtra,
                    "",
                    this.fragment.getArguments().getString("special_cover"),
                    "",
                    comment.mixid);
        } else {
            ToastUtils.showToastById(this.fragment.getApplicationContext(), com.zaltatro.common.R.string.kg_song_comment_prohibited_action);
        }
    }

    /**
     * 打开“去歌友圈”
     */
    private void openMusicZone() {
        // Long.parseLong throws NumberFormatException when userId is null or not numeric, and
        // nothing here catches it, so it would leave onClick. The current user's own comment opens
        // the pendant page; anyone else's opens that user's zone with their name and picture.
        if (EnvironmentHelper.getUserId() == Long.parseLong(this.comment.userId)) {
            DenpantHelper.openPendantPage("", DenpantHelper.buildParams(this.comment));
        } else {
            MusicZoneUtils.openUserZone(this.fragment, Long.parseLong(this.comment.userId), this.comment.userName, this.comment.userPic);
        }
    }

    /**
     * Delegates to CommentToastUtil with the given message resource; callers treat true as "must
     * log in first".
     */
    public boolean checkLogin(Integer msg) {
        return CommentToastUtil.checkLogin(this.fragment.getContext(), msg, "");
    }

    /**
     * A comment with a link goes to the web page and stops there. Otherwise the detail page opens
     * when there is at least one reply or the login check passes: with replyNum 3 the check is
     * skipped entirely, and with replyNum 0 the user must be logged in.
     */
    private void openCommentDetail(boolean mainBodyClick) {
        CommentEntity comment = this.comment;
        if (openLinkIfAny(comment)) return;

        if (comment.replyNum >= 1 || !checkLogin(com.zaltatro.common.R.string.comment_login_before_replying)) {
            KGMusic music = CommentHelper.toKGMusic(comment, this.fragment.getSourcePath());
            Bundle bundle = CommentHelper.buildDetailArguments(comment.cover,
                    comment.special_child_name,
                    comment.hash,
                    music,
                    comment.songInfo != null ? comment.songInfo.privilege : 0);
            // Hash, children id, name and cover are added on top of what buildDetailArguments put
            // in; from_type 3 matches the 3 passed to openDetail below.
            bundle.putString("request_hash", comment.hash);
            bundle.putString("request_children_id", comment.childrenId);
            bundle.putString("request_children_name", comment.special_child_name);
            bundle.putInt("from_type", 3);
            bundle.putString("special_cover", comment.cover);
            bundle.putString("entry_name", "");
            bundle.putString("cmt_code_generator", comment.moduleCode);
            bundle.putParcelable("kg_music", music);

            // 0: 从评论点进去展示
            // 1: 从回复点进去展示
            bundle.putInt("show_first_item", mainBodyClick ? 0 : 1);

            bundle.putString("key_resume_page_custom_identifier", "");
            bundle.putBoolean("key_resume_page_identifier_append_title", false);
            // mainBodyClick is passed both inside the bundle as show_first_item and as a direct
            // argument.
            CommentDetailFragment.openDetail(comment.moduleCode,
                    this.fragment, comment, 3, comment.hash,
                    comment.special_child_name,
                    comment.childrenId,
                    bundle,
                    mainBodyClick);
        }
    }

    /**
     * H5链接跳转
     */
    private boolean openLinkIfAny(CommentEntity comment) {
        // Returns true whenever the link is non-empty, even if the login check fails, so the
        // caller stops in both cases; with a link and no login, nothing opens.
        if (!TextUtils.isEmpty(comment.link)) {
            if (!LoginChecker.check(this.fragment.getContext())) {
                return true;
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("felxo_fragment_has_title_menu", false);
            bundle.putBoolean("felxo_fragment_has_playing_bar", false);
            bundle.putString("web_url", comment.link);
            // The code generator is copied from the host fragment's arguments, not from the
            // comment's moduleCode as the detail path does.
            bundle.putString("cmt_code_generator", this.fragment.getArguments().getString("cmt_code_generator"));
            this.fragment.startFragment(CommentWebFragment.class, bundle);
            return true;
        }
        return false;
    }

    /**
     * Uses one dimension for both left and right margins, with MATCH_PARENT width and WRAP_CONTENT
     * height; any params the inflater set are discarded.
     */
    public void applyMargins() {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置左右边距
        int leftRightMargin = fragment.getContext().getResources().getDimensionPixelSize(
                com.zaltatro.common.R.dimen.kg_x_rec_newsong_item_margin_left);
        // Top and bottom margins stay at zero because the params are freshly created.
        layoutParams.leftMargin = leftRightMargin;
        layoutParams.rightMargin = leftRightMargin;

        // 应用新的布局参数
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Tints the content icon with the primary text color through a filter built with a 0.3F
     * factor. It may return null, but setContentSpan calls setBounds on the result without a
     * check.
     */
    private Drawable createTintedDrawable() {
        Drawable drawable = this.fragment.getContext().getResources().getDrawable(R.drawable.ec0);
        if (drawable != null) {
            int color = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
            ColorFilter cf = SkinManager2.getInstance().createColorFilter(color, 0.3F);
            // mutate gives this drawable its own state, so the filter does not spread to other
            // users of the same resource; the second mutate returns the same, already mutated,
            // drawable.
            drawable.mutate().clearColorFilter();
            drawable.mutate().setColorFilter(cf);
        }

        return drawable;
    }

    @Override
    public void bindData(CommentListItem item, int position) {
        super.bindData(item, position);

        // A null item returns and leaves the previous binding in place; an empty or null list does
        // the same, so a recycled row keeps showing its old comment.
        if (item == null) return;

        this.item = item;

        List<CommentEntity> list = this.item.commentList;
        if (list != null && list.size() > 0) {
            this.comment = list.get(0);
            this.container.setBackgroundDrawable(GodCommentViewHolder.createBorderDrawable());
            final CommentEntity current = this.comment;

            // The tag holds the exact entity bound now; the async callback compares against it by
            // reference to detect that the row was recycled.
            this.songNameView.setTag(current);

            // The map step runs on an IO thread and packs two results: index 0 is the String[]
            // from splitSongName and index 1 is a Boolean that is true only while playback is
            // running and this comment's song is the current one.
            Observable.just(current).map(new Func1<CommentEntity, Object[]>() {
                @Override
                public Object[] call(CommentEntity entity) {
                    return new Object[]{
                            IpcTextUtil.splitSongName(entity.special_child_name),
                            // 当前正在播放这首歌时，展示对应图标
                            PlaybackServiceUtil.isPlaying() && CommentHelper.isPlayingSong(fragment,
                                    CommentPlayInfoFactory.toPlayInfo(entity))
                    };
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object[]>() {
                @Override
                public void call(Object[] songsInfo) {
                    if (songsInfo != null && songsInfo.length > 0) {
                        String[] pair = (String[]) songsInfo[0];

                        boolean isPlaying = (Boolean) songsInfo[1];

                        // If the holder was rebound before the result arrived, the tag is a
                        // different entity and the result is dropped, so the name and icon of the
                        // newer comment are not overwritten.
                        if (songNameView.getTag() != null
                                && songNameView.getTag() == current) {
                            // Here pair[0] is used as the singer and pair[1] as the name; a
                            // shorter or null array falls back to the raw special_child_name.
                            if (pair != null && pair.length >= 2) {
                                String name = pair[1];
                                String singer = pair[0];
                                songNameView.setText("" + name + "" + singer);
                            } else {
                                // This fallback reads the comment field when the callback runs,
                                // not the captured current.
                                songNameView.setText(comment.special_child_name);
                            }

                            if (isPlaying) {
                                statusIcon.setImageResource(R.drawable.ec1);
                            } else {
                                statusIcon.setImageResource(R.drawable.ec2);
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On error the name and the stopped icon are set without the tag check that
                    // the success path makes.
                    songNameView.setText(comment.special_child_name);
                    statusIcon.setImageResource(R.drawable.ec2);
                }
            });

            nameView.setText(comment.userName);

            // Content is set only when non-empty; otherwise contentView keeps whatever text it
            // had.
            if (!TextUtils.isEmpty(comment.getContentStr())) {
                setContentSpan();
            }

            // With no userPic the URL is null, so Glide has nothing to load and the placeholder
            // shows.
            String avatarUrl = TextUtils.isEmpty(comment.userPic) ? null : DisplayUtils.getImageUrl(
                    this.fragment.getContext(), comment.userPic, 1, false);
            Glide.with(this.fragment).load(avatarUrl)
                    .placeholder(R.drawable.dm6).into(this.avatarView);

            this.likeCountView.setVisibility(View.VISIBLE);
            this.likeCountView.setActivated(comment.like != null && comment.like.liked);
            this.likeIconView.setActivated(comment.like != null && comment.like.liked);
            // Liked state and count follow the same rules as doLike: an activated state when
            // liked, and a number only when the count is above zero.
            if (comment.like != null && comment.like.count > 0) {
                this.likeCountView.setText(formatCount(comment.like.count));
            } else {
                this.likeCountView.setText("");
            }

            this.replyCountView.setVisibility(View.VISIBLE);
            // Replies likewise show a number only when there is at least one.
            if (comment.replyNum > 0) {
                this.replyCountView.setText(formatCount(comment.replyNum));
            } else {
                this.replyCountView.setText("");
            }

            // Reapplied on each bind so the background follows the current skin color.
            setRoundBackground();
        }
    }

    /**
     * Puts the tinted icon at the start of the comment text as an image span.
     */
    private void setContentSpan() {
        if (TextUtils.isEmpty(this.comment.getContentStr())) return;

        Drawable drawable = createTintedDrawable();
        // The icon is 20 dp square, converted to pixels.
        drawable.setBounds(0, 0, DisplayUtils.dip2px(20.0F), DisplayUtils.dip2px(20.0F)); // img width and height
        IconImageSpan imageSpan = new IconImageSpan(drawable);
        String str = this.comment.getContentStr();
        SpannableString spannableString = new SpannableString("" + str);
        // The span covers index 0 to 1 of the built string, so the icon is drawn in place of its
        // first character.
        spannableString.setSpan(imageSpan, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        this.contentView.setText(spannableString);
    }

    /**
     * 格式化数量
     */
    private String formatCount(final long count) {
        String countTips;
        if (count >= 10000000L) {
            countTips = "";
        } else if (count > 10000L) {
            countTips = String.format("", (count / 10000.0)) + "";
        } else {
            countTips = String.valueOf(count);
        }
        return countTips;
    }

    @Override
    public void onClick(View v) {
        // Tracking failures of any kind are caught and ignored so that handleClick still runs.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }
}
