/*
 * Builds a horizontal song row for search results entirely in code and fills it from a
 * SearchSongData. The constructor builds the view tree once; setData then rebinds the same views
 * for each song. It picks the tags to show and works out how much right padding the song name
 * needs so the tags fit beside it. The cover is loaded with Glide, either straight from the song's
 * URL or after an RxJava lookup through AvatarClient on the io scheduler. Callers must set edit
 * mode and the selected position before setData, because bindData reads them. Tag widths are
 * measured once and cached in fields, and updateSkin reapplies skin colors to the skinned
 * children.
 */
package com.zaltatro.android.common.widget.songItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.widget.SongItemToggleBtn;
import com.zaltatro.common.R;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinBasicTransBtn;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.skinpro.widget.SkinCustomCheckbox;
import com.zaltatro.common.skinpro.widget.SkinMoreVersionTagIconBtn;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.skinpro.widget.SongItemTagIconBtn;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.framework.avatar.protocol.search.AvatarClient;
import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResult;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.entity.MusicFeeInfo;
import com.zaltatro.framework.musicfees.helper.MusicFeeInflater;
import com.zaltatro.framework.musicfees.helper.MusicFeeManager;
import com.zaltatro.framework.netmusic.search.entity.SearchSongData;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * LinearLayout row whose children are created in initViews rather than inflated. Implementing
 * SkinUpdatable lets a skin change recolor the row through updateSkin.
 */
public class SearchSongItem extends LinearLayout implements SkinUpdatable {

    /**
     * Kept for the dp-to-pixel conversions that bindData does on every rebind.
     */
    private Context context;
    private TextView songName;
    private TextView singerName;
    private ImageView chargeIcon;
    private ImageView vipTagIcon;
    private ImageView tagIcon;
    private ImageView newIcon;
    private ImageView localIcon;
    private ImageView qualityIcon;
    /**
     * When false, the background cover lookup returns an empty string without querying, so the row
     * keeps its default cover.
     */
    private boolean canUseNetService = true;
    /**
     * Pending cover lookup for the song bound last. bindData unsubscribes it before rebinding, so
     * a late result cannot set a cover on a row that now shows another song.
     */
    private Subscription coverSubscription;
    private SkinBasicTransBtn cacheIcon;
    private SkinMoreVersionTagIconBtn moreIcon;
    private SkinBasicTransBtn musicCloudIcon;
    private FrameLayout mvMenuContainer;
    private RelativeLayout dragHandle;
    private FrameLayout moreIconContainer;
    private SkinCustomCheckbox checkBox;
    private KGCornerImageView songPicView;
    private LinearLayout infoLayout;
    /**
     * Cached tag widths in pixels. Zero means "not measured yet": bindData fills each one the
     * first time its tag is visible, and the setters below let a caller preset a value.
     */
    private int newTagWidth;
    private int moreVersionTagWidth;
    private int feeTagWidth;
    private int mvTagWidth;
    private int qualityTagWidth;
    private int originalTagWidth;
    private int wideTagWidth;

    /**
     * Read by bindData, so a change only takes effect on the next setData call.
     */
    private boolean editMode = false;
    private boolean ringtoneMode;
    private boolean accompanyMode;
    /**
     * Row position passed to EnvManager to look up the checked state, and stored as the checkbox
     * tag in edit mode.
     */
    private int audioSelectedPos = 0;
    private SkinBasicTransBtn ringtoneMenuBtn;
    private SkinBasicTransBtn accompanyBtn;
    private ImageView indicator;
    private SongItemImageView insetPlayIcon;
    private SongItemToggleBtn toggleMenuBtn;
    private TextView topicView;
    private SkinBasicTransIconBtn dragIcon;
    private SkinBasicTransBtn mvBtn;
    private ImageView limitedFreeIcon;
    private SongItemTagIconBtn originalTagBtn;

    /**
     * Chains to the two-argument constructor with no XML attributes.
     */
    public SearchSongItem(Context context) {
        this(context, null);
    }

    /**
     * The whole view tree is built here, once per row; in debug builds the build time is logged in
     * milliseconds.
     */
    public SearchSongItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        long start = System.currentTimeMillis();
        initViews(context);
        if (KGLog.DEBUG) {
            KGLog.timing("SongItem", "create SongItem dynamic" + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Builds, left to right: an indicator bar, the cover, a placeholder holding the inset play
     * icon and checkbox, then a container with the text column and a right-aligned button strip.
     * The ids assigned here are the anchors that the relative layout rules and bindData refer to.
     */
    private void initViews(Context context) {
        int color = SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET);
        getResources().getDimension(R.dimen.kg_search_more_version_vertical_padding);
        setOrientation(LinearLayout.HORIZONTAL);
        indicator = new ImageView(context);
        indicator.setBackgroundColor(color);
        indicator.setVisibility(View.GONE);
        // A 4dp by 48dp bar in the COMMON_WIDGET skin color. It starts hidden, and updateSkin
        // keeps its color current.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 4.0F), DisplayUtils.dip2px(context, 48.0F));
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(indicator, params);

        songPicView = new KGCornerImageView(context);
        // A 72dp square cover with a 20dp left margin and a 20dp corner radius.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 72.0F), DisplayUtils.dip2px(context, 72.0F));
        params1.leftMargin = DisplayUtils.dip2px(context, 20.0F);
        params1.gravity = Gravity.CENTER_VERTICAL;
        songPicView.setRadius(DisplayUtils.dip2px(context, 20.0F));
        addView(songPicView, params1);

        //添加占位符
        RelativeLayout rlPlaceHolder = new RelativeLayout(context);
        // The placeholder is 43dp wide and starts GONE. Visibility changes made to its children
        // (the play icon and checkbox container) only show while this holder itself is visible.
        rlPlaceHolder.setVisibility(View.GONE);
        LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 43.0F), LinearLayout.LayoutParams.MATCH_PARENT);
        addView(rlPlaceHolder, holderParams);

        insetPlayIcon = new SongItemImageView(context);
        insetPlayIcon.setBackgroundColor(Color.TRANSPARENT);
        insetPlayIcon.setClickable(true);
        insetPlayIcon.setFocusable(false);
        insetPlayIcon.setFocusableInTouchMode(false);
        insetPlayIcon.setScaleType(ImageView.ScaleType.CENTER);
        insetPlayIcon.setContentDescription(context.getString(R.string.accessibility_insert_play));
        insetPlayIcon.setImageResource(R.drawable.skin_demo_basic_icon_selector_search);
        RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(context, 42.0F), RelativeLayout.LayoutParams.MATCH_PARENT);
        widgetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlPlaceHolder.addView(insetPlayIcon, widgetParams);

        // The checkbox container. bindData reaches it through getCheckBox().getParent() and makes
        // it VISIBLE in edit mode and INVISIBLE otherwise.
        RelativeLayout rlContainer = new RelativeLayout(context);
        rlContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(context, 15.0F), LinearLayout.LayoutParams.MATCH_PARENT);
        params2.setMargins(DisplayUtils.dip2px(context, 14.0F), 0, DisplayUtils.dip2px(context, 13.0F), 0);
        rlPlaceHolder.addView(rlContainer, params2);

        checkBox = new SkinCustomCheckbox(context);
        checkBox.setId(R.id.checkBox);
        // The checkbox does not take clicks itself, so touches go to the row. Its checked state is
        // set from EnvManager in bindData.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlContainer.addView(checkBox, params3);

        // Fills the space left after the cover and placeholder. It holds the text column, the
        // button strip and the drag handle.
        final RelativeLayout infoContainer = new RelativeLayout(context);
        addView(infoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        infoLayout = new LinearLayout(context);
        infoLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // The text column sits left of the button strip (ly_more_search, created further down).
        // alignWithParent makes the rule fall back to the parent's edge if that anchor is GONE.
        // bindData swaps the anchor to drag_handle in edit mode.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params4.addRule(RelativeLayout.CENTER_VERTICAL);
        params4.alignWithParent = true;
        params4.addRule(RelativeLayout.LEFT_OF, R.id.ly_more_search);
        infoContainer.addView(infoLayout, params4);

        // Relative container, so the tag strip can be laid over the right end of the song name.
        RelativeLayout tv = new RelativeLayout(context);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        infoLayout.addView(tv, params5);

        songName = new TextView(context);
        songName.setId(R.id.song_name);
        songName.setSingleLine(true);
        songName.setEllipsize(TextUtils.TruncateAt.END);
        // This starting 20dp right padding is replaced in bindData by the summed width of the
        // visible tags.
        songName.setPadding(0, 0, DisplayUtils.dip2px(context, 20.0F), 0);
        songName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        songName.setGravity(Gravity.CENTER_VERTICAL);
        songName.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 5.0F));
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params6.leftMargin = DisplayUtils.dip2px(context, 15.0F);
        params6.bottomMargin= DisplayUtil.dpToPx(context, 9.0F);
        params6.addRule(RelativeLayout.CENTER_VERTICAL);
        // Vertically centred, with a 9dp bottom margin that lifts the name slightly above the
        // container's centre.
        tv.addView(songName, params6);

        LinearLayout labelLayout = new LinearLayout(context);
        labelLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The tag strip's right edge is aligned to the song name's right edge, so the tags sit
        // inside the right padding that bindData reserves on the name.
        labelParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.song_name);
        tv.addView(labelLayout, labelParams);
        labelLayout.setVisibility(View.GONE);

        // Wraps the more-versions tag with 5dp of left padding. It is passed to the tag as its
        // touch delegate parent.
        moreIconContainer = new FrameLayout(context);
        LinearLayout.LayoutParams morePaddingParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        morePaddingParams.gravity = Gravity.CENTER_VERTICAL;
        moreIconContainer.setPadding(DisplayUtil.dpToPx(getContext(), 5.0f), 0, 0, 0);
        labelLayout.addView(moreIconContainer, morePaddingParams);

        moreIcon = new SkinMoreVersionTagIconBtn(context);
        moreIcon.setId(R.id.more_tag_icon);
        moreIcon.setTouchDelegateParent(moreIconContainer);
        moreIcon.setPadding(DisplayUtil.dpToPx(context,3.5f), DisplayUtil.dpToPx(context,2.0f), DisplayUtil.dpToPx(context,3.5f), DisplayUtil.dpToPx(context,2.0f));
        moreIcon.setVisibility(View.GONE);
        FrameLayout.LayoutParams moreIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreIconParams.gravity = Gravity.CENTER_VERTICAL;
        moreIconContainer.addView(moreIcon, moreIconParams);

        chargeIcon = new ImageView(context);
        chargeIcon.setVisibility(View.GONE);
        chargeIcon.setImageResource(R.drawable.charge_icon);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params7.setMargins(DisplayUtils.dip2px(context, 5.0F), 0, 0, 0);
        params7.gravity = Gravity.CENTER_VERTICAL;
        labelLayout.addView(chargeIcon, params7);

        // Tag button drawn from a text label, a stroke width and a corner radius in the
        // HEADLINE_TEXT color; updateSkin refreshes it.
        originalTagBtn = new SongItemTagIconBtn(context);
        originalTagBtn.setVisibility(View.VISIBLE);
        originalTagBtn.setTagStyle(DisplayUtil.dpToPx(getContext(), 9.0F), "原唱", 0, SkinManager2.getInstance().getColor
                (SkinColorType.HEADLINE_TEXT), DisplayUtil.dpToPx(getContext(), 0.5f),
                DisplayUtil.dpToPx(getContext(), 2.0F), true, SkinColorType.HEADLINE_TEXT);
        // Sized to the charge icon's intrinsic drawable size, so chargeIcon must already have its
        // image (set above). Otherwise getDrawable() would return null here. bindData reserves the
        // same width for this tag.
        LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(chargeIcon.getDrawable().getIntrinsicWidth(), chargeIcon.getDrawable().getIntrinsicHeight());
        params14.setMargins(DisplayUtils.dip2px(context, 5.0F), 0, 0, 0);
        params14.gravity = Gravity.CENTER_VERTICAL;
        labelLayout.addView(originalTagBtn, params14);

        qualityIcon = new ImageView(context);
        qualityIcon.setVisibility(View.GONE);
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params11.setMargins(DisplayUtils.dip2px(context, 5.0F), 0, 0, 0);
        params11.gravity = Gravity.CENTER_VERTICAL;
        labelLayout.addView(qualityIcon, params11);

        // The limited-free tag is 24.5dp wide with a 4dp left margin; bindData reserves 28.5dp for
        // it, which is these two added together.
        limitedFreeIcon = new ImageView(context);
        limitedFreeIcon.setVisibility(View.GONE);
        limitedFreeIcon.setImageResource(R.drawable.kg_limited_free_icon);
        LinearLayout.LayoutParams params17 = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 24.5f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params17.setMargins(DisplayUtils.dip2px(context, 4.0F), 0, 0, 0);
        params17.gravity = Gravity.CENTER_VERTICAL;
        labelLayout.addView(limitedFreeIcon, params17);

        newIcon = new ImageView(context);
        newIcon.setVisibility(View.GONE);
        newIcon.setImageResource(R.drawable.kg_ic_audio_item_new_mark);
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        newParams.setMargins(DisplayUtils.dip2px(context, 5.0F), 0, 0, 0);
        newParams.gravity = Gravity.CENTER_VERTICAL;
        labelLayout.addView(newIcon, newParams);

        // Second text line: tag icons followed by the singer name, indented 15dp to line up with
        // the song name.
        LinearLayout info2 = new LinearLayout(context);
        info2.setOrientation(LinearLayout.HORIZONTAL);
        info2.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params8.topMargin = DisplayUtil.dpToPx(context, 3.0F);
        params8.leftMargin = DisplayUtil.dpToPx(context, 15.0F);
        infoLayout.addView(info2, params8);

        vipTagIcon = new ImageView(context);
        vipTagIcon.setVisibility(View.GONE);
        vipTagIcon.setImageResource(R.drawable.kg_audio_list_memberp_tag);
        // The member tag is 24.5dp wide with a 4dp right margin, which again adds up to the 28.5dp
        // that bindData reserves.
        LinearLayout.LayoutParams vipTagParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 24.5f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        vipTagParams.setMargins(0, 0, DisplayUtils.dip2px(context, 4.0F), 0);
        vipTagParams.gravity = Gravity.CENTER_VERTICAL;
        info2.addView(vipTagIcon, vipTagParams);

        localIcon = new ImageView(context);
        localIcon.setVisibility(View.GONE);
        localIcon.setBackgroundResource(R.drawable.ic_child_sellect_pressed);
        LinearLayout.LayoutParams localParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 12.0F), DisplayUtils.dip2px(context, 12.0F));
        localParams.setMargins(0, 0, DisplayUtils.dip2px(context, 5.0F), 0);
        info2.addView(localIcon, localParams);

        cacheIcon = new SkinBasicTransBtn(context);
        cacheIcon.setVisibility(View.GONE);
        cacheIcon.setCanAlpha(false);
        SkinManager2.getInstance();
        // Tints the cache icon's drawable with the BASIC_WIDGET skin color before it is set on the
        // button.
        ColorFilter colorFilter = SkinManager2.getColorFilter(SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET));
        Drawable cacheSrc = getResources().getDrawable(R.drawable.kg_ico_songitem_cache_png);
        cacheSrc.setColorFilter(colorFilter);
        cacheIcon.setImageDrawable(cacheSrc);
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 12.0F), DisplayUtil.dpToPx(getContext(), 12.0F));
        params9.setMargins(0, 0, DisplayUtils.dip2px(context, 5.0F), 0);
        info2.addView(cacheIcon, params9);

        musicCloudIcon = new SkinBasicTransBtn(context);
        musicCloudIcon.setVisibility(View.GONE);
        musicCloudIcon.setCanAlpha(false);
        musicCloudIcon.setImageResource(R.drawable.kg_ico_songitem_music_cloud);
        musicCloudIcon.updateSkin();
        LinearLayout.LayoutParams coludIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        coludIconParams.setMargins(0, 0, DisplayUtils.dip2px(context, 5f), 0);
        info2.addView(musicCloudIcon, coludIconParams);

        tagIcon = new ImageView(context);
        tagIcon.setVisibility(View.GONE);
        tagIcon.setImageResource(R.drawable.kg_ic_search_third_share);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.setMargins(0, 0, DisplayUtils.dip2px(context, 5.0F), 0);
        info2.addView(tagIcon, iconParams);

        // Fills the rest of the second line and is cut with an ellipsis when the text is too long.
        singerName = new TextView(context);
        singerName.setId(R.id.singer_name);
        singerName.setSingleLine(true);
        singerName.setEllipsize(TextUtils.TruncateAt.END);
        singerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        singerName.setGravity(Gravity.CENTER_VERTICAL);
        singerName.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 5.0F));
        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        info2.addView(singerName, params10);

        topicView = new TextView(context);
        topicView.setId(R.id.top_id);
        topicView.setSingleLine(true);
        topicView.setVisibility(View.GONE);
        topicView.setEllipsize(TextUtils.TruncateAt.END);
        // Resources.getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX
        // to avoid scaling it twice.
        topicView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.kg_dis_super_small_text_size));
        topicView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params101 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params101.topMargin = DisplayUtil.dpToPx(context, 3.0F);
        infoLayout.addView(topicView, params101);

        // Right-hand button strip. Its id ly_more_search is the anchor that the text column's
        // LEFT_OF rule points at outside edit mode.
        LinearLayout moreLayout = new LinearLayout(getContext());
        moreLayout.setId(R.id.ly_more_search);
        moreLayout.setOrientation(LinearLayout.HORIZONTAL);
        moreLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        moreParams.addRule(RelativeLayout.CENTER_VERTICAL);
        infoContainer.addView(moreLayout, moreParams);

        ringtoneMenuBtn = new SkinBasicTransBtn(context);
        ringtoneMenuBtn.setId(R.id.btn_ringtone_menu);
        ringtoneMenuBtn.setBackgroundColor(Color.TRANSPARENT);
        ringtoneMenuBtn.setClickable(true);
        ringtoneMenuBtn.setScaleType(ImageView.ScaleType.CENTER);
        ringtoneMenuBtn.setFocusable(false);
        ringtoneMenuBtn.updateSkin();
        ringtoneMenuBtn.setFocusableInTouchMode(false);
        ringtoneMenuBtn.setPadding(DisplayUtils.dip2px(context, 15.0F), 0, 0, 0);
        ringtoneMenuBtn.setImageResource(R.drawable.kg_item_ic_btn_ringtone_menu);
        // Alpha 122 out of 255 draws the icon at about half opacity. updateSkin sets the same
        // alpha again after each skin update.
        ringtoneMenuBtn.getDrawable().setAlpha(122);
        ringtoneMenuBtn.setContentDescription("剪辑铃声");
        ringtoneMenuBtn.setVisibility(GONE);
        LinearLayout.LayoutParams praramsView = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        moreLayout.addView(ringtoneMenuBtn, praramsView);

        accompanyBtn = new SkinBasicTransBtn(context);
        accompanyBtn.setId(R.id.btn_accompany_menu);
        accompanyBtn.setBackgroundColor(Color.TRANSPARENT);
        accompanyBtn.setClickable(true);
        accompanyBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        accompanyBtn.setFocusable(false);
        accompanyBtn.updateSkin();
        accompanyBtn.setFocusableInTouchMode(false);
        accompanyBtn.setPadding(DisplayUtils.dip2px(context, 15.0F), 0, 0, 0);
        accompanyBtn.setImageResource(R.drawable.svg_kg_common_ic_menu_ktv);
        accompanyBtn.getDrawable().setAlpha(122);
        accompanyBtn.setContentDescription("伴奏");
        accompanyBtn.setVisibility(GONE);
        LinearLayout.LayoutParams accompanyBtnParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 30.0F), DisplayUtil.dpToPx(getContext(), 30.0F));
        moreLayout.addView(accompanyBtn, accompanyBtnParams);

        //mv
        mvMenuContainer = new FrameLayout(context);
        mvMenuContainer.setVisibility(View.GONE);
        mvMenuContainer.setAlpha(0.7f);
        mvMenuContainer.setId(R.id.btn_mv_menu);
        mvBtn = new SkinBasicTransBtn(context);
        FrameLayout.LayoutParams mvParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mvParams.gravity = Gravity.CENTER;
        mvBtn.setLayoutParams(mvParams);
        mvBtn.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        mvBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.kg_ic_localmusic_mv));
        mvBtn.updateSkin();
        mvBtn.setContentDescription("播放MV");
        mvMenuContainer.addView(mvBtn);
        LinearLayout.LayoutParams mvPraramsView = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 30.0F),
                DisplayUtils.getDimenPx(context, R.dimen.list_item_height));
        mvPraramsView.setMargins(DisplayUtils.dip2px(context, 4.0F), 0, 0, 0);
        moreLayout.addView(mvMenuContainer, mvPraramsView);

        // The overflow button is tinted with the SECONDARY_TEXT color. bindData hides it in both
        // edit and normal mode.
        toggleMenuBtn = new SongItemToggleBtn(context);
        toggleMenuBtn.setId(R.id.btn_toggle_menu);
        toggleMenuBtn.setBackgroundColor(Color.TRANSPARENT);
        toggleMenuBtn.setClickable(true);
        toggleMenuBtn.setScaleType(ImageView.ScaleType.CENTER);
        toggleMenuBtn.setFocusable(false);
        toggleMenuBtn.setFocusableInTouchMode(false);
        toggleMenuBtn.setImageResource(R.drawable.kg_item_ic_btn_more_menu);
        toggleMenuBtn.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        toggleMenuBtn.setContentDescription(context.getString(R.string.accessibility_more_menu));
        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 25.0F), DisplayUtils.dip2px(context, 25.0F));
        moreLayout.addView(toggleMenuBtn, params13);

        // INVISIBLE, not GONE, so the handle still takes up width at the right edge. In edit mode
        // the text column is anchored to its left.
        dragHandle = new RelativeLayout(context);
        dragHandle.setId(R.id.drag_handle);
        dragHandle.setPadding(DisplayUtils.dip2px(context, 18.0F), 0, DisplayUtils.dip2px(context, 18.0F), 0);
        dragHandle.setVisibility(View.INVISIBLE);
        dragHandle.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams dragParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        dragParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        infoContainer.addView(dragHandle, dragParams);

        dragIcon = new SkinBasicTransIconBtn(context);
        dragIcon.setBackgroundColor(Color.TRANSPARENT);
        dragIcon.setImageResource(R.drawable.drag_list_item_image);
        RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dragHandle.addView(dragIcon, params15);
    }


    public SkinCustomCheckbox getCheckBox() {
        return this.checkBox;
    }

    public ImageView getInsetPlayIcon() {
        return insetPlayIcon;
    }


    public SongItemToggleBtn getToggleMenuBtn() {
        return toggleMenuBtn;
    }

    public TextView getTopicView() {
        return topicView;
    }

    public ImageView getLocalIconView() {
        return localIcon;
    }

    public ImageView getCacheIconView() {
        return cacheIcon;
    }

    public ImageView getMusicCloudIconView() {
        return musicCloudIcon;
    }

    public View getTagIconView() {
        return tagIcon;
    }

    public SkinMoreVersionTagIconBtn getMoreIconView() {
        return moreIcon;
    }

    public ImageView getNewIconView() {
        return newIcon;
    }

    /**
     * Returns the handle container with its padding, not the icon inside it.
     */
    public View getDragView() {
        return dragHandle;
    }

    public TextView getSongNameView() {
        return songName;
    }

    public KGCornerImageView getSongPicView() {
        return songPicView;
    }

    public TextView getSingerNameView() {
        return singerName;
    }

    /**
     * The same ImageView shows either the charge image or the member image, chosen in edit mode by
     * bindData.
     */
    public ImageView getMusicfeesChargeView() {
        return chargeIcon;
    }

    public ImageView getIndicator() {
        return indicator;
    }

    public FrameLayout getMvIconView() {
        return mvMenuContainer;
    }

    /**
     * The argument must be a SearchSongData: any other type throws ClassCastException at the cast.
     * In debug builds the bind time is logged.
     */
    public void setData(Object data) {
        long start = System.currentTimeMillis();
        bindData((SearchSongData) data);
        if (KGLog.DEBUG) {
            KGLog.timing("search songitem getview", "搜索页getView时间:" + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Only stored here, for use on a later bind.
     */
    public void setRingtoneMode(boolean ringtoneMode) {
        this.ringtoneMode = ringtoneMode;
    }

    public void setAccompanyMode(boolean accompanyMode) {
        this.accompanyMode = accompanyMode;
    }

    /**
     * Set before setData; bindData uses it to choose between the checkbox layout and the normal
     * one.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setAudioSelectedPos(int audioSelectedPos) {
        this.audioSelectedPos = audioSelectedPos;
    }

    /**
     * Rebinds every part of the row for one result. It resets the cover and starts a load, sets
     * each tag's visibility for the current mode, sums the visible tag widths into the song name's
     * right padding, then sets the texts. Because rows are reused, each branch sets visibility
     * both ways instead of only showing views.
     */
    private void bindData(SearchSongData data) {
        KGSong kgSong = data.getSong();
        ArrayList<KGSong> versionList = data.getVersionSongs();
        // The text column's own layout params. They are changed in place and assigned back so the
        // new LEFT_OF anchor takes effect.
        RelativeLayout.LayoutParams moreLayoutParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
        SongItemToggleBtn songItemToggleBtn = getToggleMenuBtn();
        songItemToggleBtn.setVisibility(View.GONE);
        int versionCount = 0;
        // A null version list counts as zero versions, which hides the more-versions tag.
        boolean openVersion = data.isOpenVersion();
        if (versionList != null) {
            versionCount = versionList.size();
        }
        String name = kgSong.getSongName();

        // Cancels the lookup started by the previous bind before a new one can begin.
        if (coverSubscription != null) {
            coverSubscription.unsubscribe();
            coverSubscription = null;
        }
        // Shows the default image straight away so a reused row never shows the previous song's
        // cover while the new one loads.
        getSongPicView().setImageResource(R.drawable.default_mv_icon);
        // An OutOfMemoryError thrown while starting the load is caught and dropped, and the row
        // keeps the default cover.
        try {
            // With no cover URL on the song, the URL is looked up in the background. Otherwise
            // Glide loads it directly in the else branch.
            if (TextUtils.isEmpty(kgSong.getCoverUrl())) {
                // The emitted null is only a trigger: the map step ignores it and runs the lookup
                // on the io scheduler, off the main thread.
                coverSubscription = rx.Observable.just((Object) null)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1() {
                            @Override
                            public Object call(Object o) {
                                return queryCoverUrl(o);
                            }

                            // Returns the first song entry's URL if it is non-empty, else the
                            // first singer entry's picture URL, else an empty string. Any
                            // exception from the query is printed and also ends in an empty
                            // string.
                            public String queryCoverUrl(Object o) {
                                if (!canUseNetService) {
                                    return "";
                                }
                                if (KGLog.DEBUG) {
                                    KGLog.debug("yyt", "load Url form Network ");
                                }
                                AvatarResult result = null;
                                try {
                                    // kgSong is captured by this anonymous class, so the lookup
                                    // uses the song of the bind that started it.
                                    result = new AvatarClient().query(kgSong.getHash(), kgSong.getSongName(), kgSong.getAlbumId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (result != null) {
                                    if (result.songList != null && result.songList.size() > 0 && !TextUtils.isEmpty(result.songList.get(0).getUrl())) {
                                        return result.songList.get(0).getUrl();
                                    } else if (result.singerList != null && result.singerList.size() > 0 && !TextUtils.isEmpty(result.singerList.get(0).getPicUrl())) {
                                        return result.singerList.get(0).getPicUrl();
                                    }
                                }
                                return "";
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                applyCoverUrl((String) o);
                            }

                            // An empty URL leaves the default cover in place. A found URL is
                            // stored on the song, so the next bind of the same song skips the
                            // lookup and takes the direct Glide path.
                            public void applyCoverUrl(String coverUrl) {
                                if (KGLog.DEBUG) {
                                    KGLog.debug("yyt", "load Url form Network " + coverUrl);
                                }
                                if (!TextUtils.isEmpty(coverUrl)) {
                                    kgSong.setCoverUrl(coverUrl);
                                    Glide.with(getContext())
                                            .load(coverUrl)
                                            .placeholder(R.drawable.default_mv_icon)
                                            .error(R.drawable.default_mv_icon)
                                            .into(getSongPicView());
                                }
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object o) {
                                printError((Throwable) o);
                            }

                            // Errors from the chain are only printed; the row keeps the default
                            // image.
                            public void printError(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            } else {
                Glide.with(getContext())
                        .load(kgSong.getCoverUrl())
                        .placeholder(R.drawable.default_mv_icon)
                        .error(R.drawable.default_mv_icon)
                        .into(getSongPicView());
            }
        } catch (OutOfMemoryError e) {
        }

        // The more-versions tag shows whenever the song has at least one version, and the open
        // flag from the data is passed on to it.
        if (versionCount > 0) {
            getMoreIconView().setVisibility(View.VISIBLE);
            getMoreIconView().setOpenVersion(openVersion);
            getMoreIconView().setMoreAudioText("更多版本");
        } else {
            getMoreIconView().setVisibility(View.GONE);
        }
        // A new flag of exactly 1 shows the new-song mark; any other value hides it.
        getNewIconView().setVisibility(kgSong.getNewFlag() == 1 ? View.VISIBLE : View.GONE);

        // Edit mode hides the ringtone, accompaniment, inset play, overflow and MV controls. It
        // shows the checkbox and the fee tag instead.
        if (editMode) {
            getRingtoneMenuBtn().setVisibility(View.GONE);
            getAccompanyBtn().setVisibility(View.GONE);
            // addRule replaces the earlier LEFT_OF anchor rather than adding a second one, so each
            // bind switches the text column between drag_handle and ly_more_search.
            moreLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.drag_handle);
            infoLayout.setLayoutParams(moreLayoutParams);
            ((View) getCheckBox().getParent()).setVisibility(View.VISIBLE);
            // The checked state comes from EnvManager by position, and the position is stored as
            // the tag so a click handler can read it back.
            getCheckBox().setChecked(EnvManager.isEditItemSelected(audioSelectedPos));
            getCheckBox().setTag(Integer.valueOf(audioSelectedPos));
            MusicFeeInfo feeInfo = MusicFeeManager.getFeeInfo(kgSong);
            if (MusicFeeUtils.isFree(MusicFeeManager.getFeeInfo(kgSong))) {
                getMusicfeesChargeView().setVisibility(View.GONE);
            } else {
                // Paid songs show the member image when the fee info marks them member-only, and
                // the charge image otherwise.
                if(MusicFeeUtils.isMemberOnly(feeInfo)){
                    getMusicfeesChargeView().setImageResource(R.drawable.kg_audio_list_memberp_tag);
                }else{
                    getMusicfeesChargeView().setImageResource(R.drawable.charge_icon);
                }
                getMusicfeesChargeView().setVisibility(View.VISIBLE);
            }
            getInsetPlayIcon().setVisibility(View.GONE);
            getToggleMenuBtn().setVisibility(View.GONE);
            getCheckBox().setVisibility(View.VISIBLE);
            getCheckBox().setChecked(EnvManager.isEditItemSelected(audioSelectedPos));
            getCheckBox().setTag(Integer.valueOf(audioSelectedPos));
            getMvIconView().setVisibility(View.GONE);
        } else {
            // Outside edit mode the checkbox container is INVISIBLE, not GONE, and the fee tag is
            // always hidden.
            getInsetPlayIcon().setVisibility(View.VISIBLE);
            getToggleMenuBtn().setVisibility(View.GONE);
            ((View) getCheckBox().getParent()).setVisibility(View.INVISIBLE);
            getMusicfeesChargeView().setVisibility(View.GONE);
            moreLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ly_more_search);
            infoLayout.setLayoutParams(moreLayoutParams);
        }
        // A song counts as VIP if either its fee type or its charge flag says so. The tag only
        // shows outside edit mode.
        if (MusicFeeInflater.isVip(kgSong.getFeeType()) || FeeFlags.isVip(kgSong.getChargeFlag())) {
            if (editMode) {
                vipTagIcon.setVisibility(View.GONE);
            } else {
                vipTagIcon.setVisibility(View.VISIBLE);
            }
        } else {
            vipTagIcon.setVisibility(View.GONE);
        }
        // The limited-free tag takes the place of the VIP tag: showing it also hides the VIP tag,
        // so at most one of the two wide tags is visible.
        if (MusicFeeInflater.isLimitedFree(kgSong.getFeeType())) {
            if (editMode) {
                limitedFreeIcon.setVisibility(View.GONE);
            } else {
                limitedFreeIcon.setVisibility(View.VISIBLE);
                vipTagIcon.setVisibility(View.GONE);
            }
        } else {
            limitedFreeIcon.setVisibility(View.GONE);
        }
        // SQ takes priority over HQ. Only when neither hash is present is the icon hidden and its
        // drawable cleared.
        if (!TextUtils.isEmpty(kgSong.getSqHash())) {
            qualityIcon.setVisibility(View.VISIBLE);
            qualityIcon.setImageResource(R.drawable.kg_ic_audio_item_sq_mark);
        } else {
            if (!TextUtils.isEmpty(kgSong.getHqHash())) {
                qualityIcon.setVisibility(View.VISIBLE);
                qualityIcon.setImageResource(R.drawable.kg_ic_audio_item_hq_mark);
            } else {
                qualityIcon.setVisibility(View.GONE);
                qualityIcon.setImageResource(0);
            }
        }
        originalTagBtn.setVisibility(kgSong.getOriginalFlag() == 1 ? View.VISIBLE : View.GONE);
        // Reserve room right of the song name for every visible tag icon
        boolean moreVersionVisible = versionCount > 0;
        boolean musicFeesVisible = getMusicfeesChargeView().getVisibility() == View.VISIBLE;
        boolean newVisible = getNewIconView().getVisibility() == View.VISIBLE;
        // Derived from the same two hashes as the branch above, so it matches the icon's
        // visibility. When it is false, the cleared drawable is never measured.
        boolean qualityVisible = !TextUtils.isEmpty(kgSong.getSqHash()) || !TextUtils.isEmpty
                (kgSong.getHqHash());
        boolean originalSongVisible = kgSong.getOriginalFlag() == 1;
        boolean vipTagIconVisible = vipTagIcon.getVisibility() == View.VISIBLE;
        boolean limitedFreeIconVisible = limitedFreeIcon.getVisibility() == View.VISIBLE ? true : false;
        // Example, if dpToPx multiplies by a density of 2: with more versions and the VIP tag
        // visible, padding = 92 + 10 + 57 = 159px. That is the 46dp tag plus a 5dp gap, then the
        // 28.5dp wide tag, which already includes its margin.
        int paddingRight = 0;
        if (moreVersionVisible) {
            // Fixed 46dp reserved for the more-versions tag unless a caller preset a width.
            if (moreVersionTagWidth == 0) {
                moreVersionTagWidth = DisplayUtil.dpToPx(context, 46.0F);
            }
            paddingRight += moreVersionTagWidth + DisplayUtil.dpToPx(context, 5.0F);
        }

        if (musicFeesVisible) {
            if (feeTagWidth == 0) {
                // Measured from whichever image chargeIcon holds the first time it shows. Later
                // binds reuse that width even when the image switches between the charge and
                // member images.
                feeTagWidth = chargeIcon.getDrawable().getIntrinsicWidth();
            }
            paddingRight += feeTagWidth + DisplayUtil.dpToPx(context, 5.0F);
        }

        if (newVisible) {
            if (newTagWidth == 0) {
                newTagWidth = newIcon.getDrawable().getIntrinsicWidth();
            }
            paddingRight += newTagWidth + DisplayUtil.dpToPx(context, 5.0F);
        }

        if (qualityVisible) {
            if (qualityTagWidth == 0) {
                // Cached from the first quality image shown, SQ or HQ, and reused for both.
                qualityTagWidth = qualityIcon.getDrawable().getIntrinsicWidth();
            }
            paddingRight +=qualityTagWidth + DisplayUtil.dpToPx(context, 5.0F);
        }

        if (originalSongVisible) {
            if (originalTagWidth == 0) {
                // Uses the charge icon's intrinsic width because the original tag was given
                // exactly that width in initViews.
                originalTagWidth = chargeIcon.getDrawable().getIntrinsicWidth();
            }
            paddingRight +=  originalTagWidth + DisplayUtil.dpToPx(context, 5.0F);
        }

        // The VIP and limited-free tags share wideTagWidth and get no extra 5dp, since their
        // 28.5dp already includes the 4dp margin.
        if (vipTagIconVisible) {
            if (wideTagWidth == 0) {
                wideTagWidth = DisplayUtil.dpToPx(context, 28.5f);
            }
            paddingRight += wideTagWidth;
        }

        if (limitedFreeIconVisible) {
            if (wideTagWidth == 0) {
                wideTagWidth = DisplayUtil.dpToPx(context, 28.5f);
            }
            paddingRight += wideTagWidth;
        }

        // Keeps the ellipsized song name from running under the tag strip, which is aligned to its
        // right edge.
        getSongNameView().setPadding(0, 0, paddingRight, 0);
        getSongNameView().setText(name);
        getSingerNameView().setText(kgSong.getSingerName());

        // Skin colors are reapplied only when the data asks for it, which saves the work on
        // ordinary rebinds.
        if (data.needUpdateSkin()) {
            updateSkin();
        }
        String mSource = kgSong.getSource();
        // The share tag shows only for the source value "sc"; a null source hides it.
        tagIcon.setVisibility(mSource != null && mSource.equals("sc") ? View.VISIBLE : View.GONE);
    }

    /**
     * Read when the background lookup actually runs, so a change made before a pending lookup
     * starts also applies to it.
     */
    public void setCanUseNetService(boolean canUseNetService) {
        this.canUseNetService = canUseNetService;
    }

    @Override
    public void updateSkin() {
        if (checkBox != null) {
            checkBox.updateSkin();
        }

        if (indicator != null) {
            indicator.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        }

        if (ringtoneMenuBtn != null) {
            ringtoneMenuBtn.updateSkin();
            ringtoneMenuBtn.getDrawable().setAlpha(122);
        }

        if (accompanyBtn != null) {
            accompanyBtn.updateSkin();
            accompanyBtn.getDrawable().setAlpha(122);
        }

        if (insetPlayIcon != null) {
            insetPlayIcon.updateSkin();
        }

        if (toggleMenuBtn != null) {
            toggleMenuBtn.updateSkin();
        }
        if (dragIcon != null) {
            dragIcon.updateSkin();
        }
        if (moreIcon != null) {
            moreIcon.updateSkin();
        }
        if (musicCloudIcon != null) {
            musicCloudIcon.updateSkin();
        }
        if (cacheIcon != null) {
            cacheIcon.updateSkin();
        }
        if (mvBtn != null) {
            mvBtn.updateSkin();
        }
        // instanceof is already false for a null parent, so only a SongItemSkinParent parent is
        // asked to update.
        if (getParent() != null && getParent() instanceof SongItemSkinParent) {
            ((SongItemSkinParent) getParent()).updateSkin();
        }
        if (originalTagBtn != null) {
            originalTagBtn.updateSkin();
        }
    }

    /**
     * Returned so callers can attach click handling; bindData hides the button in edit mode.
     */
    public SkinBasicTransBtn getRingtoneMenuBtn() {
        return ringtoneMenuBtn;
    }

    public SkinBasicTransBtn getAccompanyBtn() {
        return accompanyBtn;
    }

    /**
     * Preset width in pixels. A nonzero value stops bindData from measuring the new mark's
     * drawable.
     */
    public void setNewTagWidth(int newTagWidth) {
        this.newTagWidth = newTagWidth;
    }

    /**
     * Preset width in pixels that replaces the default 46dp reserved for the more-versions tag.
     */
    public void setMoreVersionTagWidth(int moreVersionTagWidth) {
        this.moreVersionTagWidth = moreVersionTagWidth;
    }

    public void setMvTagWidth(int mvTagWidth) {
        this.mvTagWidth = mvTagWidth;
    }

    /**
     * Preset width in pixels. A nonzero value stops bindData from measuring the charge icon's
     * drawable.
     */
    public void setFeeTagWidth(int feeTagWidth) {
        this.feeTagWidth = feeTagWidth;
    }
}
