/*
 * Wraps the mini playing bar view tree: it takes the bar's root view from PlayingBarViewFactory,
 * detaches it from any parent, finds its child views and exposes them through getters, several of
 * which serve PlayingBarProvider. The constructor must run initViews before initListeners, because
 * initViews fills the view fields and the clickableViews list that initListeners attaches
 * listeners to; initViews ends by building the PlayingBarController from the album views. Clicks
 * on the registered views go through one shared listener to an external listener set later with
 * setClickListener. Skin and layout methods such as updateButtonIcons, updateProgressImage,
 * updateLyricColors and refreshLayoutParams can be called again at any time to reapply resources
 * to the same views.
 */
package com.zaltatro.android.app.additionalui.playingbar2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.android.app.additionalui.PlayingBarController;
import com.zaltatro.android.app.additionalui.playingbar.MainPageBottomArcLayout;
import com.zaltatro.android.app.additionalui.playingbar.MainPageRingShadowView;
import com.zaltatro.android.app.boot.core.PlayingBarViewFactory;
import com.zaltatro.android.app.playbar.KGPlayingBarAvatarImageView;
import com.zaltatro.android.app.playbar.PlayingBarMainLayout;
import com.zaltatro.android.app.playbar.PlayingBarMenu;
import com.zaltatro.android.app.playbar.PlayingBarRightRelativeLayout;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.musicpkg.PlayerListenPanel;
import com.zaltatro.android.app.player.onlinehorn.PlayerOnlineHornPanel;
import com.zaltatro.android.app.player.view.KGMarqueeTextView3;
import com.zaltatro.android.app.player.view.PlayerGestureView;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.mymusic.event.PlayingBarLayoutChangedEvent;
import com.zaltatro.common.base.TouchableRelativeLayout;
import com.zaltatro.common.business.BusinessHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ViewUtil;
import com.zaltatro.common.widget.KGMiniPlayingBarPlayBtnProgressBg;
import com.zaltatro.common.widget.KGSeekBar;
import com.zaltatro.common.widget.touchcontrol.InterceptableRelativeLayout;
import com.zaltatro.framework.audioad.view.AdTextImageVeiw;
import com.zaltatro.framework.lyric4.FixLineLyricView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are filled once by initViews during construction, and the getters return those same
 * references without looking the views up again.
 */
public class PlayingBarView implements PlayingBarProvider {
   private PlayerListenPanel listenPanel;
   private View tipView;
   private PlayingBarMainLayout mainLayout;
   private FrameLayout albumClickLayout;
   private InterceptableRelativeLayout playingBarLayout;
   private PlayerOnlineHornPanel onlineHornPanel;
   private AnimationDrawable runAnimation;
   private View normalInfoView;
   private View normalExtraView;
   private AdTextImageVeiw adView;
   private ImageView backgroundImage;
   private KGMiniPlayingBarPlayBtnProgressBg playBtnProgress;
   private MainPageBottomArcLayout bottomArcLayout;
   private MainPageRingShadowView ringShadowView;
   private PlayingBarController controller;
   private FixLineLyricView lyricView;
   private TouchableRelativeLayout clickableLayout;
   private PlayingBarMenu menu;
   private ImageView runModeImage;
   private View envView;
   private KGPlayingBarAvatarImageView avatarImage;
   private KGPlayingBarAvatarImageView secondAvatarImage;
   private View albumContainer;
   private TextView lyricHint;
   private KGMarqueeTextView3 titleText;
   private KGMarqueeTextView3 subtitleText;
   private View extraContainer;
   private PlayingBarRightRelativeLayout rightLayout;
   private KGSeekBar seekBar;
   private ImageButton nextButton;
   private ImageButton playButton;
   private ImageButton queueButton;
   private LinearLayout buttonLayout;
   private ImageView progressImage;
   private View.OnClickListener clickListener;
   private ImageView coverImage;
   /**
    * These are the views whose clicks are forwarded to clickListener. initViews fills the list and
    * initListeners iterates it, so it must exist before any listener is attached.
    */
   private List<View> clickableViews;
   /**
    * Only the avatar touch listener reads this flag. When it is false, avatar presses no longer
    * change the seek bar's focusability.
    */
   private boolean touchEnabled = true;
   /**
    * This is the pivot of the queue-button shake, in the button's own pixels. Each RotateAnimation
    * copies it when createShakeAnimation runs, so it has to be set before that call.
    */
   private int pivotX = 0;
   private int pivotY = 0;
   /**
    * All views in clickableViews share this listener. The click is recorded first, and any
    * Throwable from the collector is swallowed, so a statistics failure never stops the click from
    * being forwarded.
    */
   private View.OnClickListener innerClickListener = new View.OnClickListener() {
      public void handleClick(View view) {
         // clickListener is read at click time, so it can be set after construction. While it is
         // null, clicks are still recorded but are not forwarded.
         if(PlayingBarView.this.clickListener != null) {
            // A view outside clickableViews is ignored even if this listener was attached to it.
            if(PlayingBarView.this.clickableViews.contains(view)) {
               PlayingBarView.this.clickListener.onClick(view);
            }

         }
      }

      @Override
      public void onClick(View view) {
         try {
            DataCollector.getInstance().collectClick(view);
         } catch (Throwable e) {
         }

         this.handleClick(view);
      }
   };
   private Context context;
   private Resources resources;
   private View rootView;

   /**
    * All view setup happens here, so every getter returns a non-null field only if its id was
    * found in the factory's layout.
    */
   public PlayingBarView(Context context) {
      this.context = context;
      this.resources = context.getResources();
      // If the factory's view still has a parent, it is removed from that parent first, because
      // Android throws when a view that already has a parent is added to another one.
      this.rootView = PlayingBarViewFactory.getInstance().getPlayingBarView(context);
      ViewParent parent = this.rootView.getParent();
      if(parent != null && parent instanceof ViewGroup) {
         ((ViewGroup)parent).removeView(this.rootView);
      }

      ((InterceptableRelativeLayout)this.rootView).setIntercept(false);
      // initViews must come before initListeners, since initListeners uses clickableViews and the
      // view fields that initViews assigns.
      this.initViews(this.rootView);
      this.initListeners();
   }

   /**
    * Reapplies sizes and margins from dimension resources to views that already exist. The values
    * are read from the application context's resources, not from this.context. Each cast to a
    * specific LayoutParams type requires that view's parent to match that type, otherwise
    * ClassCastException is thrown.
    */
   public void refreshLayoutParams() {
      this.rootView.requestLayout();
      int foregroundSize = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_album_foreground_size);
      // A single LayoutParams object is handed to the avatar, the second avatar and the run-mode
      // image, so all three share it and end up as squares of foregroundSize.
      FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams)this.avatarImage.getLayoutParams();
      avatarParams.height = foregroundSize;
      avatarParams.width = foregroundSize;
      this.avatarImage.setLayoutParams(avatarParams);
      this.secondAvatarImage.setLayoutParams(avatarParams);
      this.runModeImage.setLayoutParams(avatarParams);
      int backgroundSize = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
      ViewGroup.LayoutParams mainParams = this.mainLayout.getLayoutParams();
      mainParams.height = backgroundSize;
      mainParams.width = backgroundSize;
      this.mainLayout.setLayoutParams(mainParams);
      // The right layout and the clickable layout take their height from the same eh dimension.
      int rightHeight = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.android.child.R.dimen.eh);
      FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams)this.rightLayout.getLayoutParams();
      rightParams.height = rightHeight;
      rightParams.leftMargin = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_right_layout_margin_left);
      this.rightLayout.setLayoutParams(rightParams);
      RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams)this.buttonLayout.getLayoutParams();
      buttonLayoutParams.topMargin = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playingbar_button_margin_top);
      // The button row stays against the right edge with its buttons centred.
      buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      this.buttonLayout.setGravity(Gravity.CENTER);
      this.buttonLayout.setLayoutParams(buttonLayoutParams);
      FrameLayout.LayoutParams albumParams = (FrameLayout.LayoutParams)this.albumContainer.getLayoutParams();
      // leftMargin is a raw 1 pixel, not a dp value. The bottom margin is -5dp converted to
      // pixels, and width and height both use the album background size.
      albumParams.leftMargin = 1;
      albumParams.bottomMargin = DisplayUtils.dip2px(-5.0F);
      albumParams.height = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
      albumParams.width = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
      this.albumContainer.setLayoutParams(albumParams);
      // The seek bar's parent may be either a RelativeLayout or a FrameLayout, so the params are
      // cast to whichever type they actually are. Both branches set the same 1dp top margin and
      // the same thumb-size height.
      if(this.seekBar.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
         RelativeLayout.LayoutParams seekBarParams = (RelativeLayout.LayoutParams)this.seekBar.getLayoutParams();
         seekBarParams.topMargin = DisplayUtils.dip2px(1.0F);
         seekBarParams.height = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_seeker_thumb_size);
         this.seekBar.setLayoutParams(seekBarParams);
      } else {
         FrameLayout.LayoutParams seekBarParams = (FrameLayout.LayoutParams)this.seekBar.getLayoutParams();
         seekBarParams.topMargin = DisplayUtils.dip2px(1.0F);
         seekBarParams.height = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_seeker_thumb_size);
         this.seekBar.setLayoutParams(seekBarParams);
      }

      ViewGroup.LayoutParams clickableParams = this.clickableLayout.getLayoutParams();
      clickableParams.height = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.android.child.R.dimen.eh);
      this.clickableLayout.setLayoutParams(clickableParams);
      ViewGroup.LayoutParams albumClickParams = this.albumClickLayout.getLayoutParams();
      albumClickParams.height = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
      albumClickParams.width = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
      this.albumClickLayout.setLayoutParams(albumClickParams);
      // One LayoutParams object sizes the play, next and queue buttons as squares of buttonSize.
      int buttonSize = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_x_play_bar_btn_size1);
      ViewGroup.LayoutParams buttonParams = this.playButton.getLayoutParams();
      buttonParams.height = buttonSize;
      buttonParams.width = buttonSize;
      this.playButton.setLayoutParams(buttonParams);
      this.nextButton.setLayoutParams(buttonParams);
      this.queueButton.setLayoutParams(buttonParams);
      // Reapplies the lyric settings made in initViews: 12dp text, a 3dp row margin, touch
      // disabled and align mode 3.
      this.lyricView.setTextSize(DisplayUtil.dip2px(this.context, 12.0F));
      this.lyricView.setCellRowMargin(DisplayUtil.dip2px(this.context, 3.0F));
      this.lyricView.setDisableTouchEvent(true);
      this.lyricView.setCellAlignMode(3);
      RelativeLayout.LayoutParams extraParams = (RelativeLayout.LayoutParams)this.extraContainer.getLayoutParams();
      extraParams.topMargin = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playingbar_button_margin_top);
      this.extraContainer.setLayoutParams(extraParams);
      // The bar's own height is the album background size, the same value used for mainLayout,
      // albumContainer, albumClickLayout and the menu.
      ViewGroup.LayoutParams playingBarParams = this.playingBarLayout.getLayoutParams();
      playingBarParams.height = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
      this.playingBarLayout.setLayoutParams(playingBarParams);
      // The title needs a RelativeLayout parent. Its width is capped by the
      // playing_bar_primary_text_max_width dimension.
      RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)this.titleText.getLayoutParams();
      titleParams.leftMargin = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playingbar_ringht_area_padding_left);
      this.titleText.setLayoutParams(titleParams);
      this.titleText.setMaxWidth(KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.playing_bar_primary_text_max_width));
      LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams)this.coverImage.getLayoutParams();
      // The cover image gets a fixed 29dp by 13dp size instead of a resource value.
      coverParams.width = DisplayUtils.dip2px(29.0F);
      coverParams.height = DisplayUtils.dip2px(13.0F);
      this.coverImage.setLayoutParams(coverParams);
      ViewGroup.LayoutParams menuParams = this.menu.getLayoutParams();
      menuParams.height = KGCommonApplication.getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
      this.menu.setLayoutParams(menuParams);
   }

   /**
    * Sets each given button's icon according to its id: cta is play/pause, ct3 is next and csx is
    * the queue. Buttons with any other id are left unchanged. A null or empty argument does
    * nothing, but each element of the array must be non-null.
    */
   public void updateButtonIcons(ImageButton ... buttons) {
      if(buttons != null && buttons.length > 0) {
         boolean simpleSkin = SkinConfig.isSimpleSkin();
         boolean useSkinIcons;
         // The default and simple skins use the built-in icons. Every other skin loads named
         // drawables through SkinManager2, which is given a resource id as the fallback.
         if(!SkinConfig.isDefaultSkin() && !simpleSkin) {
            useSkinIcons = false;
         } else {
            useSkinIcons = true;
         }

         new PorterDuffColorFilter(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET), PorterDuff.Mode.SRC_IN);

         for(ImageButton button : buttons) {
            if(button.getId() == com.zaltatro.android.child.R.id.cta) {
               boolean playing;
               // The play button's tag chooses the icon: Boolean true shows pause, and any other
               // tag, including null, shows play. This method only reads the tag.
               if(button.getTag() instanceof Boolean && (Boolean)button.getTag()) {
                  playing = true;
               } else {
                  playing = false;
               }

               if(useSkinIcons) {
                  if(playing) {
                     button.setImageDrawable(this.context.getResources().getDrawable(com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_pause_default_skin));
                  } else {
                     button.setImageDrawable(this.context.getResources().getDrawable(com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_play_default_skin));
                  }
               } else if(playing) {
                  button.setImageDrawable(SkinManager2.getInstance().getDrawable("skin_kg_ic_playing_bar_pause_default", com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_pause_default));
               } else {
                  button.setImageDrawable(SkinManager2.getInstance().getDrawable("skin_kg_ic_playing_bar_play_default", com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_play_default));
               }
            } else if(button.getId() == com.zaltatro.android.child.R.id.ct3) {
               if(useSkinIcons) {
                  button.setImageDrawable(this.context.getResources().getDrawable(com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_next_default_skin));
               } else {
                  button.setImageDrawable(SkinManager2.getInstance().getDrawable("skin_kg_ic_playing_bar_next_default", com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_next_default));
               }
            } else if(button.getId() == com.zaltatro.android.child.R.id.csx) {
               if(useSkinIcons) {
                  // Unlike play and next, the queue icon in the built-in case is still loaded
                  // through SkinManager2, under the name that ends in _default_skin.
                  button.setImageDrawable(SkinManager2.getInstance().getDrawable("skin_kg_ic_playing_bar_playlist_queue_default_skin", com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_playlist_queue_default_skin));
               } else {
                  button.setImageDrawable(SkinManager2.getInstance().getDrawable("skin_kg_ic_playing_bar_playlist_queue_default", com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_playlist_queue_default));
               }
            }
         }

      }
   }

   /**
    * Finds each child view by id, applies the initial styling, fills clickableViews and finally
    * creates the controller through initArcViews. Views used right away must exist in the root
    * layout, or a NullPointerException follows. These are the lyric view, progress background,
    * run-mode image, title, subtitle, seek bar, next and queue buttons, progress image and
    * background image.
    */
   private void initViews(View view) {
      this.adView = (AdTextImageVeiw)view.findViewById(com.zaltatro.android.child.R.id.i0d);
      this.normalExtraView = view.findViewById(com.zaltatro.android.child.R.id.i0_);
      this.normalInfoView = view.findViewById(com.zaltatro.android.child.R.id.i0b);
      this.playingBarLayout = (InterceptableRelativeLayout)view.findViewById(com.zaltatro.common.R.id.comm_playing_bar);
      this.mainLayout = (PlayingBarMainLayout)view.findViewById(com.zaltatro.android.child.R.id.i09);
      this.clickableLayout = (TouchableRelativeLayout)view.findViewById(com.zaltatro.common.R.id.playing_bar_clickable_layout);
      this.menu = (PlayingBarMenu)view.findViewById(com.zaltatro.android.child.R.id.biu);
      this.clickableViews = new ArrayList<>();
      this.lyricView = (FixLineLyricView)view.findViewById(com.zaltatro.android.child.R.id.ctc);
      this.lyricView.setTextSize(DisplayUtil.dip2px(this.context, 12.0F));
      this.lyricView.setCellRowMargin(DisplayUtil.dip2px(this.context, 3.0F));
      this.lyricView.setDisableTouchEvent(true);
      this.lyricView.setCellAlignMode(3);
      this.lyricHint = (TextView)view.findViewById(com.zaltatro.android.child.R.id.ctd);
      this.envView = view.findViewById(com.zaltatro.android.child.R.id.csu);
      this.playBtnProgress = (KGMiniPlayingBarPlayBtnProgressBg)view.findViewById(com.zaltatro.android.child.R.id.i0i);
      this.playBtnProgress.setEnableProgress(true);
      this.playBtnProgress.setEnableCircle(true);
      this.avatarImage = (KGPlayingBarAvatarImageView)view.findViewById(com.zaltatro.android.child.R.id.csr);
      this.secondAvatarImage = (KGPlayingBarAvatarImageView)view.findViewById(com.zaltatro.android.child.R.id.css);
      this.runModeImage = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.i0j);
      // The afv drawable must be an AnimationDrawable, or this cast throws. updateRunMode starts
      // and stops this animation.
      this.runModeImage.setImageResource(com.zaltatro.android.child.R.drawable.afv);
      this.runAnimation = (AnimationDrawable)this.runModeImage.getDrawable();
      this.albumContainer = view.findViewById(com.zaltatro.android.child.R.id.cst);
      this.titleText = (KGMarqueeTextView3)view.findViewById(com.zaltatro.android.child.R.id.ct9);
      this.subtitleText = (KGMarqueeTextView3)view.findViewById(com.zaltatro.android.child.R.id.ct8);
      // In child mode, the title and subtitle get fixed sizes of 14dp and 12dp and fixed colours,
      // replacing whatever the layout set.
      if(KGChildUtil.isKGChild()) {
         this.titleText.setTextSize(DisplayUtil.dip2px(this.context, 14.0F));
         this.subtitleText.setTextSize(DisplayUtil.dip2px(this.context, 12.0F));
         this.subtitleText.setTextColor(Color.parseColor("#FFB2BCCC"));
         this.titleText.setTextColor(Color.parseColor("#FF232C3D"));
      }

      this.subtitleText.setText(" ");
      this.extraContainer = view.findViewById(com.zaltatro.android.child.R.id.ct_);
      this.rightLayout = (PlayingBarRightRelativeLayout)view.findViewById(com.zaltatro.android.child.R.id.bis);
      this.seekBar = (KGSeekBar)view.findViewById(com.zaltatro.android.child.R.id.ct6);
      this.seekBar.initStyle();
      this.nextButton = (ImageButton)view.findViewById(com.zaltatro.android.child.R.id.ct3);
      this.nextButton.setContentDescription(this.resources.getString(com.zaltatro.common.R.string.accessibility_play_next));
      this.playButton = (ImageButton)view.findViewById(com.zaltatro.android.child.R.id.cta);
      this.queueButton = (ImageButton)view.findViewById(com.zaltatro.android.child.R.id.csx);
      this.queueButton.setContentDescription(this.resources.getString(com.zaltatro.common.R.string.accessibility_play_queue));
      // Only next and queue get their icons here. The play button's icon depends on its tag, so it
      // is set only when updateButtonIcons is called with the play button.
      this.updateButtonIcons(this.nextButton, this.queueButton);
      this.buttonLayout = (LinearLayout)view.findViewById(com.zaltatro.android.child.R.id.bip);
      this.progressImage = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.ctb);
      this.coverImage = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.i0a);
      this.listenPanel = (PlayerListenPanel)view.findViewById(com.zaltatro.android.child.R.id.hxb);
      this.onlineHornPanel = (PlayerOnlineHornPanel)view.findViewById(com.zaltatro.android.child.R.id.i06);
      this.tipView = view.findViewById(com.zaltatro.android.child.R.id.i0e);
      // progressImage must be assigned before this call, because updateProgressImage sets its
      // drawable.
      this.updateProgressImage();
      this.backgroundImage = (ImageView)this.rootView.findViewById(com.zaltatro.android.child.R.id.i08);
      // Solid skins and the fallback case both get a plain white background. Only image skins get
      // the skin background drawable, built with the es dimension in pixels.
      if(SkinConfig.isSolidSkin()) {
         this.backgroundImage.setImageDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
      } else if(SkinConfig.isImageSkin()) {
         this.backgroundImage.setImageDrawable(SkinManager2.getBackgroundDrawable(this.context, this.context.getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.es)));
      } else {
         this.backgroundImage.setImageDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
      }

      this.albumClickLayout = (FrameLayout)this.rootView.findViewById(com.zaltatro.android.child.R.id.bir);
      // Seven views forward their clicks. The ctb and i0d entries are the same views as
      // progressImage and adView. progressImage later gets its own listener in initListeners,
      // which replaces the shared one.
      this.clickableViews.add(this.avatarImage);
      this.clickableViews.add(this.rightLayout);
      this.clickableViews.add(this.albumClickLayout);
      this.clickableViews.add(this.rootView.findViewById(com.zaltatro.android.child.R.id.csv));
      this.clickableViews.add(this.rootView.findViewById(com.zaltatro.android.child.R.id.ctb));
      this.clickableViews.add(this.rootView.findViewById(com.zaltatro.android.child.R.id.i0d));
      this.clickableViews.add(this.runModeImage);
      // This must stay last: the controller is built from albumContainer, playBtnProgress, both
      // avatars and runModeImage, which are all assigned above, plus the arc views that
      // initArcViews finds.
      this.initArcViews();
   }

   private void initArcViews() {
      this.bottomArcLayout = (MainPageBottomArcLayout)this.rootView.findViewById(com.zaltatro.android.child.R.id.i0g);
      this.ringShadowView = (MainPageRingShadowView)this.rootView.findViewById(com.zaltatro.android.child.R.id.i0h);
      this.initController();
   }

   /**
    * Creates the controller only on the first call, but runs init on every call.
    */
   private void initController() {
      if(this.controller == null) {
         this.controller = new PlayingBarController((FrameLayout)this.albumContainer, this.playBtnProgress, this.avatarImage, this.secondAvatarImage, this.bottomArcLayout, this.ringShadowView, this.runModeImage);
      }

      this.controller.init();
   }

   /**
    * Tints the b76 drawable with the skin's playing-bar progress colour and shows it in
    * progressImage. mutate gives this drawable its own state, so the colour filter does not spread
    * to other drawables loaded from the same resource. Calling the method again picks up the
    * current skin colour.
    */
   public void updateProgressImage() {
      Drawable drawable = this.resources.getDrawable(com.zaltatro.android.child.R.drawable.b76);
      if(drawable != null) {
         SkinManager2.getInstance();
         ColorFilter filter = SkinManager2.createColorFilter(SkinManager2.getInstance().getColor(SkinColorType.PLAYINGBAR_PROGRESS));
         Drawable mutated = drawable.mutate();
         mutated.setColorFilter(filter);
         this.progressImage.setImageDrawable(mutated);
      }

   }

   /**
    * When running is true, the run-mode image is shown (0 is VISIBLE) and its frame animation
    * starts. When false, the image is removed from layout (8 is GONE) and the animation stops.
    */
   public void updateRunMode(boolean running) {
      if(KGLog.DEBUG) {
         KGLog.debug("PlayingBarView", "updateRunMode " + running);
      }

      int visibility;
      if(running) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.runModeImage.setVisibility(visibility);
      if(running) {
         this.runAnimation.start();
      } else {
         this.runAnimation.stop();
      }
   }

   /**
    * Shakes the queue button and flashes the tip view at the same moment. The pivot is measured
    * again before the shake is built, so a 48 by 48 pixel button pivots at (24, 24), its centre.
    */
   public void playQueueAnimation() {
      if(this.queueButton != null) {
         this.pivotX = this.queueButton.getWidth() / 2;
         this.pivotY = this.queueButton.getHeight() / 2;
         this.queueButton.startAnimation(this.createShakeAnimation());
      }

      if(this.tipView != null) {
         Animation animation = this.createTipAnimation();
         // The tip view is visible only while its animation runs. Afterwards it becomes INVISIBLE,
         // so it keeps its layout space while hidden.
         animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
               PlayingBarView.this.tipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
               PlayingBarView.this.tipView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
         });
         this.tipView.startAnimation(animation);
      }

   }

   /**
    * Returns the root's top-left corner in screen pixels as {x, y}. If the root view is null, the
    * result is {0, 0}.
    */
   public int[] getScreenLocation() {
      int[] location = new int[]{0, 0};
      if(this.rootView != null) {
         this.rootView.getLocationOnScreen(location);
      }

      return location;
   }

   public PlayingBarController getController() {
      return this.controller;
   }

   public MainPageBottomArcLayout getBottomArcLayout() {
      return this.bottomArcLayout;
   }

   /**
    * Attaches all listeners. It depends on initViews having filled clickableViews and the view
    * fields used here.
    */
   private void initListeners() {
      for(View view : this.clickableViews) {
         view.setOnClickListener(this.innerClickListener);
      }

      // This replaces the shared listener that the loop above put on progressImage. In business
      // mode a tap only leaves business mode and is not forwarded. Otherwise it follows the same
      // rule as innerClickListener.
      this.progressImage.setOnClickListener(new View.OnClickListener() {
         public void handleClick(View view) {
            if(BusinessHelper.isBusinessMode()) {
               BusinessHelper.exitBusinessMode();
            } else if(PlayingBarView.this.clickListener != null && PlayingBarView.this.clickableViews.contains(view)) {
               PlayingBarView.this.clickListener.onClick(view);
            }
         }

         @Override
         public void onClick(View view) {
            try {
               DataCollector.getInstance().collectClick(view);
            } catch (Throwable e) {
            }

            this.handleClick(view);
         }
      });
      // Avatar presses make the seek bar unfocusable from ACTION_DOWN (0) until ACTION_UP (1).
      // Returning false means the touch is never consumed here, so the avatar's click handling
      // still runs. Other actions, such as cancel, leave the seek bar's focusability as it is.
      this.avatarImage.setOnTouchListener(new View.OnTouchListener() {
         public boolean handleTouch(View view, MotionEvent event) {
            if(!PlayingBarView.this.touchEnabled) {
               return false;
            }

            int action = event.getAction();
            if(action != 0) {
               if(action == 1) {
                  PlayingBarView.this.seekBar.setFocusable(true);
               }
            } else {
               PlayingBarView.this.seekBar.setFocusable(false);
            }

            return false;
         }

         @Override
         public boolean onTouch(View view, MotionEvent event) {
            try {
               DataCollector.getInstance().collectTouch(view, event);
            } catch (Throwable e) {
            }

            return this.handleTouch(view, event);
         }
      });
      // Runs once. After the first layout of the right layout, it stores that view's measured
      // height through ViewUtil, posts a PlayingBarLayoutChangedEvent on the default EventBus, and
      // then unregisters itself.
      this.rightLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
         @Override
         public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            ViewUtil.setPlayingBarHeight(view.getMeasuredHeight());
            EventBus.getDefault().post(new PlayingBarLayoutChangedEvent());
            view.removeOnLayoutChangeListener(this);
         }
      });
      // dragged and downX belong to this listener alone and are reset on every ACTION_DOWN (0).
      this.rightLayout.setOnTouchListener(new View.OnTouchListener() {
         private boolean dragged;
         private float downX;

         // Consumes the up event after a rightward drag of more than 10px.
         public boolean handleTouch(View view, MotionEvent event) {
            int action = event.getAction();
            if(action != 0) {
               if(action != 1) {
                  // For ACTION_MOVE (2), only rightward movement counts. A down at x=100 followed
                  // by a move to x=112 gives 12 > 10 and marks a drag; a move to x=88 gives -12
                  // and does not.
                  if(action == 2 && event.getX() - this.downX > 10.0F) {
                     this.dragged = true;
                  }
               } else if(!((PlayingBarRightRelativeLayout)view).hasHandledTouch() && this.dragged) {
                  return true;
               }
            } else {
               this.dragged = false;
               this.downX = event.getX();
            }

            return false;
         }

         @Override
         public boolean onTouch(View view, MotionEvent event) {
            try {
               DataCollector.getInstance().collectTouch(view, event);
            } catch (Throwable e) {
            }

            return this.handleTouch(view, event);
         }
      });
      // The menu's behind offset and its touch-mode margin threshold both use the right-layout
      // left-margin dimension.
      this.menu.setBehindOffsetRes(com.zaltatro.common.R.dimen.kg_playing_bar_right_layout_margin_left);
      this.menu.setTouchmodeMarginThreshold(this.resources.getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_playing_bar_right_layout_margin_left));
      // The pivot is first measured here and refreshed in playQueueAnimation. getWidth and getHeight return 0
      // before the button has been laid out, which puts the pivot at its top-left corner.
      if(this.queueButton != null) {
         this.pivotX = this.queueButton.getWidth() / 2;
         this.pivotY = this.queueButton.getHeight() / 2;
      }

   }

   /**
    * Switches between the ad layout and the normal layout. With showAd true, the ad view is the
    * only one of these four views that is shown. With false, the ad is hidden, the info and extra
    * views are shown, and the env view is shown only in a test environment.
    */
   public void setLayoutMode(boolean showAd) {
      if(showAd) {
         PlayerViewUtils.showViews(new View[]{this.adView});
         PlayerViewUtils.hideViews(new View[]{this.normalInfoView});
         PlayerViewUtils.hideViews(new View[]{this.normalExtraView});
         PlayerViewUtils.hideViews(new View[]{this.envView});
      } else {
         PlayerViewUtils.hideViews(new View[]{this.adView});
         PlayerViewUtils.showViews(new View[]{this.normalInfoView});
         PlayerViewUtils.showViews(new View[]{this.normalExtraView});
         if(EnvManager.isTestEnv()) {
            PlayerViewUtils.showViews(new View[]{this.envView});
         } else {
            PlayerViewUtils.hideViews(new View[]{this.envView});
         }
      }

   }

   /**
    * Only the avatar touch listener reads this flag; click forwarding is not affected by it.
    */
   public void setTouchEnabled(boolean touchEnabled) {
      this.touchEnabled = touchEnabled;
   }

   public View getRootView() {
      return this.rootView;
   }

   public TouchableRelativeLayout getClickableLayout() {
      return this.clickableLayout;
   }

   public PlayingBarMenu getMenu() {
      return this.menu;
   }

   public FixLineLyricView getLyricView() {
      return this.lyricView;
   }

   public AdTextImageVeiw getAdView() {
      return this.adView;
   }

   public TextView getLyricHint() {
      return this.lyricHint;
   }

   @Override
   public View getEnvView() {
      return this.envView;
   }

   @Override
   public ImageView getCoverImage() {
      return this.coverImage;
   }

   public PlayerListenPanel getListenPanel() {
      return this.listenPanel;
   }

   public PlayerOnlineHornPanel getOnlineHornPanel() {
      return this.onlineHornPanel;
   }

   @Override
   public KGPlayingBarAvatarImageView getAvatarImage() {
      return this.avatarImage;
   }

   public KGPlayingBarAvatarImageView getSecondAvatarImage() {
      return this.secondAvatarImage;
   }

   @Override
   public View getAlbumContainer() {
      return this.albumContainer;
   }

   public KGMarqueeTextView3 getSubtitleText() {
      return this.subtitleText;
   }

   @Override
   public KGMarqueeTextView3 getTitleText() {
      return this.titleText;
   }

   @Override
   public View getExtraContainer() {
      return this.extraContainer;
   }

   public PlayingBarRightRelativeLayout getRightLayout() {
      return this.rightLayout;
   }

   public KGSeekBar getSeekBar() {
      return this.seekBar;
   }

   @Override
   public ImageButton getNextButton() {
      return this.nextButton;
   }

   @Override
   public ImageButton getPlayButton() {
      return this.playButton;
   }

   @Override
   public ImageButton getQueueButton() {
      return this.queueButton;
   }

   @Override
   public View getButtonLayout() {
      return this.buttonLayout;
   }

   @Override
   public ImageView getProgressImage() {
      return this.progressImage;
   }

   /**
    * Looks up the bit view on every call, and that view must be a PlayerGestureView in the root
    * layout or the cast throws.
    */
   public void setLyricViewClickListener(PlayerGestureView.GestureClickListener listener) {
      ((PlayerGestureView)this.rootView.findViewById(com.zaltatro.android.child.R.id.bit)).setLyricViewClickListener(listener);
   }

   /**
    * The listener is read when a click happens, so it can be replaced or cleared at any time.
    * Setting null turns forwarding off.
    */
   public void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   /**
    * Reapplies skin colours to the lyric view. Normal text and the default-message style use the
    * primary text colour, and highlighted text uses the progress colour. noLyric true picks the
    * bm4 string as the default message; otherwise the loading message is used. Nothing happens if
    * lyricView is null.
    */
   public void updateLyricColors(boolean noLyric) {
      if(this.lyricView != null) {
         this.lyricView.setTextColor(SkinManager2.getInstance().getColorByName("skin_playerbar_primary_text", com.zaltatro.android.child.R.color.skin_playerbar_primary_text));
         this.lyricView.setTextHighLightColor(SkinManager2.getInstance().getColor(SkinColorType.PLAYINGBAR_PROGRESS));
         this.lyricView.setDefaultMessageStyle(SkinManager2.getInstance().getColorByName("skin_playerbar_primary_text", com.zaltatro.android.child.R.color.skin_playerbar_primary_text));
         String message;
         if(noLyric) {
            message = this.resources.getString(com.zaltatro.android.child.R.string.bm4);
         } else {
            message = this.resources.getString(com.zaltatro.common.R.string.kg_playingbar_default_loading_lrc);
         }

         this.lyricView.setDefaultMsg(message);
      }
   }

   /**
    * While the hint is shown, the lyric view is made INVISIBLE rather than GONE, so it keeps its
    * space. The hint itself is GONE when hidden.
    */
   public void showLyricHint(boolean show) {
      if(show) {
         this.lyricHint.setVisibility(View.VISIBLE);
         this.lyricView.setVisibility(View.INVISIBLE);
      } else {
         this.lyricHint.setVisibility(View.GONE);
         this.lyricView.setVisibility(View.VISIBLE);
      }
   }

   public KGMiniPlayingBarPlayBtnProgressBg getPlayBtnProgress() {
      return this.playBtnProgress;
   }

   /**
    * Four rotations run back to back over 600ms: 0° to 16° from 0 to 200ms, 16° to -12° from 200
    * to 400ms, -12° to 6° from 400 to 500ms, and 6° to 0° from 500 to 600ms, ending at rest.
    * AnimationSet(false) lets each child keep its own interpolator. All four rotations use the
    * pivot values current at this call.
    */
   private Animation createShakeAnimation() {
      AnimationSet set = new AnimationSet(false);
      RotateAnimation first = new RotateAnimation(0.0F, 16.0F, this.pivotX, this.pivotY);
      first.setDuration(200L);
      set.addAnimation(first);
      RotateAnimation second = new RotateAnimation(16.0F, -12.0F, this.pivotX, this.pivotY);
      second.setDuration(200L);
      second.setStartOffset(200L);
      set.addAnimation(second);
      RotateAnimation third = new RotateAnimation(-12.0F, 6.0F, this.pivotX, this.pivotY);
      third.setDuration(100L);
      third.setStartOffset(400L);
      set.addAnimation(third);
      RotateAnimation fourth = new RotateAnimation(6.0F, 0.0F, this.pivotX, this.pivotY);
      fourth.setDuration(100L);
      fourth.setStartOffset(500L);
      set.addAnimation(fourth);
      return set;
   }

   /**
    * Fades in over the first 300ms, holds at full opacity until 800ms, then fades out by 1100ms.
    * The listener in playQueueAnimation sets the tip's visibility at the start and end of this
    * span.
    */
   private Animation createTipAnimation() {
      AnimationSet set = new AnimationSet(false);
      AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
      fadeIn.setDuration(300L);
      set.addAnimation(fadeIn);
      Animation hold = new AlphaAnimation(1.0F, 1.0F);
      hold.setDuration(500L);
      hold.setStartOffset(300L);
      set.addAnimation(hold);
      Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
      fadeOut.setDuration(300L);
      fadeOut.setStartOffset(800L);
      set.addAnimation(fadeOut);
      return set;
   }
}
