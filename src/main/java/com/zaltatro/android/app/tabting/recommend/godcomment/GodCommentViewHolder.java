/*
 * Binds one CommentEntity to a recycled list row and turns taps on that row into actions. bindData
 * shows the nickname, avatar, like and reply counts and the content text with a leading icon,
 * while the song name split and the now-playing check run on an IO thread and are applied only if
 * the row still shows the same comment. All clickable child views share one listener: onClick
 * records the click, then handleClick dispatches by view id to liking, opening the detail or web
 * page, playing the song, or opening the user's zone or pendant page. Each click handler reads the
 * comment stored by the most recent bindData.
 */
package com.zaltatro.android.app.tabting.recommend.godcomment;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.zaltatro.android.app.player.comment.CommentHelper;
import com.zaltatro.android.app.player.comment.CommentParams;
import com.zaltatro.android.app.player.comment.CommentWebFragment;
import com.zaltatro.android.app.player.comment.helper.CommentNavigator;
import com.zaltatro.android.app.player.comment.helper.CommentViewUtil;
import com.zaltatro.android.app.player.comment.protocol.CommentLikeRequest;
import com.zaltatro.android.app.player.comment.views.StateImageView;
import com.zaltatro.android.app.player.comment.views.StateTextView;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.card.span.IconImageSpan;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.utils.ViewUtil2;
import com.zaltatro.common.widget.CircleImageView;
import com.zaltatro.common.widget.pressedLayout.KGPressedAlphaRelativeLayout;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 神评论列表, ViewHolder
 *
 */
public class GodCommentViewHolder extends KGCommRecyclerView.ViewHolder<CommentEntity> implements View.OnClickListener {
    /**
     * The comment from the latest bindData; every click handler reads it.
     */
    private CommentEntity comment;
    /**
     * When true, each click routed through handleClick also reports a trace event carrying the
     * comment id.
     */
    private boolean statsEnabled;

    private RelativeLayout backgroundLayout;
    protected LinearLayout contentLayout;
    private KGPressedAlphaRelativeLayout detailLayout;
    private CircleImageView avatarView;
    private TextView titleText;
    private TextView songNameText;
    private ImageView playIcon;
    private TextView nicknameText;
    private StateTextView likeCountText;
    private KGPressedAlphaRelativeLayout likeLayout;
    private StateImageView likeIcon;
    private KGPressedAlphaRelativeLayout replyLayout;
    private TextView replyCountText;
    private KGPressedAlphaRelativeLayout zoneLayout;
    private RelativeLayout playLayout;
    private DelegateFragment fragment;
    private View dividerLine;

    public GodCommentViewHolder(View itemView, DelegateFragment fragment, boolean statsEnabled) {
        super(itemView);
        // The fragment must be stored before initViews, because applyBackground and
        // applyItemMargins read its resources and context.
        this.fragment = fragment;
        this.statsEnabled = statsEnabled;

        initViews();
    }

    private void initViews() {
        contentLayout = (LinearLayout) ViewFinder.findView(itemView, R.id.ite);
        titleText = (TextView) ViewFinder.findView(itemView, R.id.itf);
        songNameText = (TextView) ViewFinder.findView(itemView, R.id.itj);
        playIcon = (ImageView) ViewFinder.findView(itemView, R.id.iti);
        avatarView = (CircleImageView) ViewFinder.findView(itemView, R.id.itv);
        nicknameText = (TextView) ViewFinder.findView(itemView, R.id.itw);

        likeLayout = (KGPressedAlphaRelativeLayout) ViewFinder.findView(itemView, R.id.itm);
        replyLayout = (KGPressedAlphaRelativeLayout) ViewFinder.findView(itemView, R.id.itp);
        detailLayout = (KGPressedAlphaRelativeLayout) ViewFinder.findView(itemView, R.id.its);

        likeCountText = (StateTextView) ViewFinder.findView(itemView, R.id.ito);
        likeIcon = (StateImageView) ViewFinder.findView(itemView, R.id.itn);

        replyCountText = (TextView) ViewFinder.findView(itemView, R.id.itr);

        zoneLayout = (KGPressedAlphaRelativeLayout) ViewFinder.findView(itemView, R.id.itu);
        playLayout = (RelativeLayout) ViewFinder.findView(itemView, R.id.itg);

        backgroundLayout = (RelativeLayout) ViewFinder.findView(itemView, R.id.itk);

        dividerLine = ViewFinder.findView(itemView, com.zaltatro.common.R.id.line);

        // Forces the divider to 1 pixel; the cast requires the divider's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams lineLayoutParams = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
        lineLayoutParams.height = 1;
        dividerLine.setLayoutParams(lineLayoutParams);

        // All seven clickable views share this listener, and handleClick tells them apart by view
        // id.
        likeLayout.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        zoneLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        titleText.setOnClickListener(this);

        applyBackground();

        applyItemMargins();
    }

    private void applyBackground() {
        if (backgroundLayout == null) {
            return;
        }

        GradientDrawable backgroundShape = new GradientDrawable();
        // Fills with the skin's BOLD_LINE color as it is at call time, which is why bindData calls
        // this again.
        backgroundShape.setColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));

        float corner = fragment.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_new_x_ui_round_corner);
        // The radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the bottom corners are rounded.
        backgroundShape.setCornerRadii(new float[]{0, 0, 0, 0, corner, corner, corner, corner});

        backgroundLayout.setBackgroundDrawable(backgroundShape);
    }

    public void handleClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.itm) {
            onLikeClick();
        } else if (viewId == R.id.itp) {
            // The reply area opens the detail page with showFirstItem false, while the title below
            // opens it with true.
            openDetail(false);
        } else if (viewId == R.id.its) {
            onDetailClick();
        } else if (viewId == R.id.iti || viewId == R.id.itg) {
            // Ignores further clicks on this view for 400 ms so a double tap does not start
            // playback twice.
            ViewUtil2.blockRepeatClick(v, 400);
            onPlayClick();
        } else if (viewId == R.id.itu) {
            onZoneClick();
        } else if (viewId == R.id.itf) {
            openDetail(true);
        }

        // Runs after every click, including one on a view id not matched above.
        if (statsEnabled) {
            EasyTraceIds traceIds = new EasyTraceIds(15446, "", "", "");
            EasyTraceTask2 task = new EasyTraceTask2(traceIds);
            task.setIvar1(String.valueOf(comment.id));
            StatisticsReporter.report(task);
        }
    }

    private void onLikeClick() {
        CommentEntity comment = this.comment;

        // A true result means a login tip was shown, so the like is dropped.
        if (checkLogin(com.zaltatro.common.R.string.comment_login_before_like)) {
            return;
        }

        if (!DisplayUtils.isNetworkAvailable(fragment.getContext())) {
            ToastUtils.showFailToast(fragment.getContext(), "");
            return;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(fragment.getContext());
            return;
        }

        // UI上立刻进行变化
        if (comment.like == null) {
            comment.like = comment.likeInfo = new CommentEntity.LikeInfo();
        }
        comment.like.liked = !comment.like.liked;
        if (comment.like.liked) {
            this.comment.like.count++;
        } else {
            this.comment.like.count--;
        }

        if (this.comment.like.count <= 0) {
            likeCountText.setText("");
        } else {
            likeCountText.setText(this.formatCount(this.comment.like.count));
        }

        likeCountText.setActivated(comment.like.liked);
        likeIcon.setActivated(comment.like.liked);

        CommentViewUtil.playLikeAnim(likeIcon);


        // The network call runs on the background executor, off the main thread, and its outcome
        // is not read here, so the UI keeps the state set above.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String mdId = GodCommentViewHolder.this.comment.id;
                CommentLikeRequest request = new CommentLikeRequest("");
                request.setExtData((CmmExtData) null);
                request.setSourceName("");
                request.sendLike(mdId, "", GodCommentViewHolder.this.comment.childrenId);
            }
        });
    }

    private void onPlayClick() {
        // Builds the same params as CommentPlayInfoFactory.toPlayInfo, directly from the bound
        // comment.
        CommentParams params = new CommentParams();
        params.setHash(this.comment.hash);
        params.setCover(this.comment.cover);
        params.setSongName(this.comment.special_child_name);
        params.setMixId(IdUtil.toLong(this.comment.mixid));
        if (this.comment.songInfo != null) {
            params.setPrivilege(this.comment.songInfo.privilege);
        }

        // When all three conditions hold, a toast is shown and nothing is played.
        if (MyMusicUtil.isPlayRestricted() && !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer() && PlayerConfig.getInstance().getPlayerState() == 1282) {
            ToastUtils.showToast(fragment.getContext(), "");
            return;
        }

        CommentHelper.playSong(fragment, params, false, fragment.getSourcePath());
    }

    private void onDetailClick() {
        CommentEntity comment = this.comment;
        Initiator initiator = Initiator.create(fragment.getPageKey());

        // Navigation happens only when moduleCode matches the literal tested here and both
        // childrenId and id are non-empty and not "0"; any other case shows the prohibited-action
        // toast.
        if ("".equals(this.comment.moduleCode)){
            if (TextUtils.isEmpty(comment.childrenId) || "0".equals(comment.childrenId) || TextUtils.isEmpty(comment.id) || "0".equals(comment.id)) {
                ToastUtils.showToastRes(fragment.getApplicationContext(), com.zaltatro.common.R.string.kg_song_comment_prohibited_action);
                return;
            }

            // The cover is read from the fragment's arguments, so the host fragment must carry an
            // arguments bundle.
            CommentNavigator.startCommentPage(fragment.getContext(), initiator, comment, comment.hash,
                    comment.special_child_name, comment.childrenId, comment.extraInfo,
                    "", fragment.getArguments().getString("special_cover"), "",
                    comment.mixid);
        } else {
            ToastUtils.showToastRes(fragment.getApplicationContext(), com.zaltatro.common.R.string.kg_song_comment_prohibited_action);
        }
    }

    private void onZoneClick() {
        // userId must be numeric text, because Long.parseLong throws otherwise. Your own comment
        // opens the pendant page, and anyone else's opens that user's music zone.
        if (EnvironmentHelper.getUserId() == Long.parseLong(this.comment.userId)) {
            DenpantHelper.openPendantPage("", DenpantHelper.buildParams(this.comment));
        } else {
            MusicZoneUtils.openUserZone(fragment, Long.parseLong(this.comment.userId), this.comment.userName, this.comment.userPic);
        }
    }

    /**
     * Callers treat true as stop here: the user is not logged in and a tip with the given message
     * has been shown.
     */
    public boolean checkLogin(Integer message) {
        return CommentToastUtil.showLoginTipIfNeeded(fragment.getContext(), message, "");
    }

    private void openDetail(boolean showFirstItem) {
        CommentEntity comment = this.comment;
        // A comment with a link opens a web page, or stops at the login check, instead of the
        // detail page.
        if (handleLink(comment)) {
            return;
        }

        // Login is demanded only when the comment has no replies yet; a comment that already has
        // replies can be opened without logging in.
        if (comment.replyNum < 1 && checkLogin(com.zaltatro.common.R.string.comment_login_before_replying)) {
            return;
        }

        KGMusic kgMusic = CommentHelper.toKGMusic(comment, fragment.getSourcePath());
        Bundle args = CommentHelper.buildArgs(comment.cover, comment.special_child_name,
                comment.hash, kgMusic, comment.songInfo != null ? comment.songInfo.privilege : 0);

        args.putString("request_hash", comment.hash);
        args.putString("request_children_id", comment.childrenId);
        args.putString("request_children_name", comment.special_child_name);

        args.putInt("from_type", 3);
        args.putString("special_cover", comment.cover);
        args.putString("entry_name", "");
        // The module code comes from the comment here, whereas handleLink copies it from the
        // fragment's arguments.
        args.putString("cmt_code_generator", comment.moduleCode);
        args.putParcelable("kg_music", kgMusic);

        // The bundle stores 0 for showFirstItem true and 1 for false, while the boolean itself is
        // also passed straight to openDetail below.
        args.putInt("show_first_item", showFirstItem ? 0 : 1);
        args.putString("key_resume_page_custom_identifier", "");
        args.putBoolean("key_resume_page_identifier_append_title", false);

        CommentDetailFragment.openDetail(comment.moduleCode, fragment, comment, 3, comment.hash,
                comment.special_child_name, comment.childrenId, args, showFirstItem);
    }

    /**
     * 是否是转链的评论
     * @param comment
     * @return true: 处理了链接的评论
     */
    private boolean handleLink(CommentEntity comment) {
        // Returns true both when the web page was opened and when the login check fails, so either
        // way the caller opens no detail page.
        if (!TextUtils.isEmpty(comment.link)) {
            if (!LoginChecker.check(fragment.getContext())) {
                return true;
            }
            Bundle data = new Bundle();
            data.putBoolean("felxo_fragment_has_title_menu", false);
            data.putBoolean("felxo_fragment_has_playing_bar", false);
            data.putString("web_url", comment.link);
            data.putString("cmt_code_generator", fragment.getArguments().getString("cmt_code_generator"));
            fragment.startFragment(CommentWebFragment.class, data);
            return true;
        }
        return false;
    }

    public void applyItemMargins() {
        // Replaces whatever layout params the item was inflated with by new ones, full width and
        // wrap-content height, with equal left and right margins taken from one dimension.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = fragment.getContext().getResources()
                .getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_rec_newsong_item_margin_left);
        layoutParams.rightMargin = layoutParams.leftMargin;

        itemView.setLayoutParams(layoutParams);
    }

    private Drawable createIconDrawable() {
        Resources resources = fragment.getContext().getResources();
        // mutate() lets the tint below apply only to this copy, because drawables loaded from the
        // same resource share their state.
        Drawable drawable = resources.getDrawable(R.drawable.ec0).mutate();
        if (drawable != null) {
            int color = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
            // Tints with the skin's primary text color at a 0.3 factor, computed on each call so a
            // skin change takes effect on the next bind.
            ColorFilter filter = SkinManager2.getInstance().getColorFilter(color, 0.3f);
            drawable.clearColorFilter();
            drawable.setColorFilter(filter);
        }

        return drawable;
    }

    @Override
    public void bindData(final CommentEntity item, int position) {
        // The superclass bind runs first; a null item then returns early and leaves the previous
        // comment and views in place.
        super.bindData(item, position);
        if (item == null) {
            return;
        }
        this.comment = item;
        final CommentEntity bound = item;

        // Tags the song-name view with this item so the async result below can detect that the row
        // was rebound to another comment meanwhile.
        songNameText.setTag(item);

        // Splitting the song name and checking whether it is the playing song run on an IO thread,
        // and the result comes back on the main thread as a two-element array of the split names
        // and the playing flag.
        Observable.just(item).map(new Func1<CommentEntity, Object[]>() {
            @Override
            public Object[] call(CommentEntity commentEntity) {
                return new Object[]{
                    IpcTextUtil.splitSongName(commentEntity.special_child_name),
                    PlaybackServiceUtil.isPlaying()
                            && CommentHelper.isCurrentSong(fragment, CommentPlayInfoFactory.toPlayInfo(commentEntity))
                };
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object[]>() {
            @Override
            public void call(Object[] args) {
                if (args != null && args.length > 0) {
                    String[] songNames = (String[]) args[0];
                    boolean isCurrentPlayingSong = (Boolean) args[1];
                    // Drops a stale result when the row now holds a different comment, which is
                    // common for recycled rows during scrolling.
                    if (songNameText.getTag() == null || songNameText.getTag() != bound) {
                        return;
                    }

                    // A split with at least two parts treats index 1 as the song name and index 0
                    // as the singer; anything shorter falls back to the raw combined name.
                    if (songNames != null && songNames.length >= 2){
                        String songName = songNames[1];
                        String singer = songNames[0];

                        String fullSongName = "" + songName + "" + singer;
                        songNameText.setText(fullSongName);
                    } else {
                        songNameText.setText(comment.special_child_name);
                    }

                    if (isCurrentPlayingSong) {
                        playIcon.setImageResource(R.drawable.ec1);
                    } else {
                        playIcon.setImageResource(R.drawable.ec2);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On any error the raw name and the not-playing icon are shown.
                songNameText.setText(comment.special_child_name);
                playIcon.setImageResource(R.drawable.ec2);
            }
        });

        nicknameText.setText(comment.userName);

        if (!TextUtils.isEmpty(comment.getContentStr())) {
            applyContentText();
        }

        // An empty userPic leaves the URL null, so Glide has only the placeholder to show;
        // otherwise a sized variant of the picture URL is requested.
        String avatarUrl = null;
        if (!TextUtils.isEmpty(comment.userPic)) {
            avatarUrl = DisplayUtils.getSizedImageUrl(fragment.getContext(), comment.userPic, 1, false);
        }

        Glide.with(fragment.getContext()).load(avatarUrl).placeholder(R.drawable.dm6).into(avatarView);


        likeCountText.setVisibility(View.VISIBLE);
        // A missing like record counts as not liked with a blank count.
        likeCountText.setActivated(comment.like != null && comment.like.liked);
        likeIcon.setActivated(comment.like != null && comment.like.liked);

        if (comment.like == null || comment.like.count <= 0) {
            likeCountText.setText("");
        } else {
            likeCountText.setText(formatCount(comment.like.count));
        }

        replyCountText.setVisibility(View.VISIBLE);
        // Zero or negative reply counts show as blank, the same rule as for likes.
        if (comment.replyNum <= 0) {
            replyCountText.setText("");
        } else {
            replyCountText.setText(formatCount(comment.replyNum));
        }

        // Re-applied on every bind so the row picks up the current skin color.
        applyBackground();
    }

    private void applyContentText() {
        if (TextUtils.isEmpty(comment.getContentStr())) {
            return;
        }

        Drawable drawable = this.createIconDrawable();
        // The icon is sized to 20 dp square before wrapping it in a span, because an ImageSpan
        // draws its drawable at its bounds.
        drawable.setBounds(0, 0, DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        IconImageSpan span = new IconImageSpan(drawable);
        String fullTitle = comment.getContentStr();
        String content = "" + fullTitle;

        // The span covers only the first character of the built text, which is drawn as the icon
        // in place of that character.
        SpannableString s = new SpannableString(content);
        int start = 0;
        int end = 1;
        s.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        titleText.setText(s);
    }

    private String formatCount(long count) {
        String formated;

        // Three ranges: 10,000,000 and above use a fixed text, counts above 10,000 are divided by
        // 10,000.0 before formatting (25,000 gives 2.5), and anything up to 10,000 itself prints
        // as a plain number.
        if (count >= 10000000) {
            formated = "";
        } else if (count > 10000) {
            formated = String.format("", count / 10000.0) + "";
        } else {
            formated = String.valueOf(count);
        }

        return formated;
    }

    public static Drawable createBorderDrawable() {
        int cornorRadius = DisplayUtils.dp2px(6);
        int outsetValue = DisplayUtils.dp2px(-1);

        // Only the top two corners get a 6 dp radius; the bottom corners stay square.
        float[] outerRadii = new float[]{cornorRadius, cornorRadius, cornorRadius, cornorRadius, 0, 0, 0, 0};

        RoundRectShape rectShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(rectShape);

        int strokeWidth = DisplayUtils.dp2px(1);
        int color = SkinManager2.getInstance().getColor(SkinColorType.LINE);

        shapeDrawable.getPaint().setStrokeWidth(strokeWidth);
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setColor(color);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // The negative bottom inset extends the shape 1 dp below the drawable's bounds, pushing
        // its bottom stroke out past the bottom edge.
        layerDrawable.setLayerInset(0, 0, 0, 0, outsetValue);

        return layerDrawable;
    }

    @Override
    public void onClick(View v) {
        // A tracking failure is swallowed so the click is still handled.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable t) {
        }
        handleClick(v);
    }
}
