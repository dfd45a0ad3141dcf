/*
 * Binds one recommendation card of a tab list to the first video of its data and routes the card's
 * taps. bindData takes a TabItemTag and keeps the first entry of its videoList. It fills the
 * cover, title, duration, counts, and name and avatar, then stores that entry as the tag of the
 * container and click area and the list position as the tag of the MV button. The listeners set up
 * in the constructor read those tags back, so a tap leads somewhere only after a bind. Each click
 * is first passed to DataCollector, and most taps report a value keyed by the card's cardIndex
 * before opening a page.
 */
package com.zaltatro.android.app.tabting.radio.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.card.RecommendEvent;
import com.zaltatro.android.app.tabting.card.TabtingStatReporter;
import com.zaltatro.android.app.tabting.card.TingMainFragmentX;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.x.data.TabItemTag;
import com.zaltatro.android.app.tabting.x.jump.CardNavigator;
import com.zaltatro.android.app.tabting.x.view.KGCoverShadowView;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.SingerEntry;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.mv.dialog.singer.SingerSelectDialog;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;
import com.zaltatro.uilib.R;

import de.greenrobot.event.EventBus;

public class TingCardViewHolder2 extends BaseCardViewHolder {

    /**
     * Entry shown by the card: the first element of videoList from the last bind, or null when
     * that list was empty. The header listener reads this field directly instead of a view tag.
     */
    SpvVideoEntry item;
    /**
     * Last TabItemTag bound; its cardIndex selects the value applyRating reports on taps. Stays
     * null until the first bind with a TabItemTag.
     */
    private TabItemTag cardData;
    /**
     * Cover height in pixels, computed once in the constructor and applied to the cover on each
     * bind.
     */
    private int coverHeight;
    private View container;
    private KGCoverShadowView coverView;
    private TextView titleView, subtitleView, nameView;
    private ImageView avatarView;
    private View mvButton, clickArea;
    private View actionButton,headerClickView;
    private View cardBody;
    private View badgeView;
    TextView listenCountView;

    Context context;
    private TextView countView, playCountView;

    public TingCardViewHolder2(View view, DelegateFragment fragment) {
        super(view, fragment);
        context = fragment.getContext();
        container = findView(R.id.container);
        coverView = (KGCoverShadowView) findView(com.zaltatro.android.child.R.id.iuj);
        titleView = (TextView) findView(com.zaltatro.android.child.R.id.cg9);
        subtitleView = (TextView) findView(com.zaltatro.android.child.R.id.hmo);
        avatarView = (ImageView) findView(com.zaltatro.android.child.R.id.hmk);
        nameView = (TextView) findView(com.zaltatro.android.child.R.id.cgm);
        mvButton = findView(com.zaltatro.android.child.R.id.ium);
        countView = (TextView) findView(com.zaltatro.android.child.R.id.iuk);
        playCountView = (TextView) findView(com.zaltatro.android.child.R.id.iuq);
        clickArea = findView(com.zaltatro.android.child.R.id.iuo);
        actionButton = findView(com.zaltatro.android.child.R.id.cgp);
        cardBody = findView(com.zaltatro.android.child.R.id.iul);
        badgeView = findView(com.zaltatro.android.child.R.id.iur);
        headerClickView = findView(com.zaltatro.android.child.R.id.hm_);
        listenCountView = (TextView) findView(com.zaltatro.android.child.R.id.hmd);

        // The card container spans the full screen width and wraps its content's height, replacing
        // whatever layout params the inflated view had.
        container.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(
                        hostFragment.getContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cardBody.setOnClickListener(new View.OnClickListener() {
            // 拦截卡片主体区域的点击
            @Override
            public void onClick(View v) {}
        });
        // Opens the detail page for the currently bound entry; when the card had no videos, item
        // is null and the tap does nothing.
        headerClickView.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                if (item != null) {
                    CardNavigator.openVideoDetail(hostFragment, item, v);
                }
            }

            @Override
            public void onClick(View v) {
                // Errors from DataCollector are swallowed, so a failure in click collection never
                // stops the click from being handled; each listener below and the holder's onClick
                // follow the same pattern.
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        // The MV button opens nothing itself: it reports a stat and posts a RecommendEvent
        // carrying the adapter position that bindData stored as its tag.
        mvButton.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                TabtingStatReporter.reportInt(10);
                // Requires bindData to have stored the position first, since the tag is an Integer
                // unboxed here.
                int position = (int) v.getTag();
                TingMainFragmentX.recordSource("mv", "rec");
                EventBus.getDefault().post(new RecommendEvent(position));
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        container.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                if (cardData != null) {
                    // The rating value is reported before the tag check, so a tap on a card
                    // without videos still reports it.
                    applyRating(cardData.cardIndex);
                }
                // The tag is the entry stored in bindData. It is null when the bound card has no
                // video, and then nothing is opened.
                SpvVideoEntry tag = (SpvVideoEntry) v.getTag();
                if (tag == null) {
                    return;
                }
                // Plays the bound video by its id and hash, passing the singer name along.
                CardNavigator.openVideo(hostFragment, tag.getVideoId(), tag.getVideoHash(), tag.getSingerName());
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        clickArea.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                if (cardData != null) {
                    applyRating(cardData.cardIndex);
                }

                SpvVideoEntry tag = (SpvVideoEntry) v.getTag();
                if (tag == null) {
                    return;
                }
                // Same flow as the container, but opens the detail page for the entry, passing the
                // tapped view.
                CardNavigator.openVideoDetail(hostFragment, tag, v);
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        // Width left after a margin on each side, scaled by 368/680; multiplying before the
        // integer divide keeps precision. Example: a 1080 px screen with a 20 px margin gives
        // (1080 - 40) * 368 / 680 = 382720 / 680 = 562.
        coverHeight = (DisplayUtils.getScreenWidth(hostFragment.getContext())
                - DisplayUtils.getDimensionPixelSize(hostFragment.getContext(), com.zaltatro.android.child.R.dimen.a3z) * 2) * 368 / 680;
        updateBackground();
    }

    /**
     * Returns whether a user is logged in; when not, it also opens the login page before returning
     * false, so callers only need to stop on false.
     */
    final boolean checkLogin() {
        boolean islogin = EnvironmentHelper.isLogin();
        if (!islogin) {
            KGSystemUtil.startLoginFragment(context,
                    false,"赞");
        }
        return islogin;
    }

    /**
     * Paints cardBody with the skin's BOLD_LINE color; called from the constructor.
     */
    private void updateBackground() {
        if (cardBody == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        int normalColor = SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE);
        drawable.setColor(normalColor);
        float radius = context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_new_x_ui_round_corner);
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so the top
        // corners stay square and only the bottom two are rounded.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        cardBody.setBackgroundDrawable(drawable);
    }

    /**
     * Calls the base bind first, then handles only TabItemTag items; for any other type nothing
     * below runs, so cardData, item and the view tags keep what an earlier bind set.
     */
    @Override
    public void bindData(TabItem item, int position) {
        super.bindData(item, position);
        if (item instanceof TabItemTag) {
            cardData = (TabItemTag) item;
            // Only the first video of the list is shown on the card.
            if (CollectionUtils.isNotEmpty(cardData.videoList)) {
                this.item = cardData.videoList.get(0);
                // An empty cover URL stays null instead of being sized, so Glide shows the
                // placeholder.
                String coverUrl = null;
                if (!TextUtils.isEmpty(this.item.getCoverUrl())) {
                    coverUrl = DisplayUtils.getSizedImageUrl(hostFragment.getContext(), this.item.getCoverUrl(), 1, false);
                }
                Glide.with(hostFragment.getContext())
                        .load(coverUrl)
                        .placeholder(com.zaltatro.android.child.R.drawable.e_n).into(coverView);
                coverView.setRadius(0);
                coverView.setCoverHeight(coverHeight);
                // The body gets the same width the constructor uses for the cover height: screen
                // width less a margin on each side.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardBody.getLayoutParams();
                params.width = DisplayUtils.getScreenWidth(hostFragment.getContext())
                        - DisplayUtils.getDimensionPixelSize(hostFragment.getContext(), com.zaltatro.android.child.R.dimen.a3z) * 2;
                cardBody.setLayoutParams(params);

                titleView.setText(this.item.getTitle());
                subtitleView.setText(NumberFormatUtils.formatDuration(new StringBuilder(), (int) this.item.getDuration()));
                // The first count may show a hint text instead of a number for new or small
                // counts; the play and listen counts always show a number.
                countView.setText(formatCountOrHint(this.item.getCount(), this.item.isNew()));
                playCountView.setText(formatCount(this.item.getPlayCount()));
                listenCountView.setText(formatCount(this.item.getListenCount()));

                // The action button is handled by this holder's onClick, which reads the entry
                // back from its tag to open the singer or user page.
                actionButton.setOnClickListener(this);
                actionButton.setTag(this.item);

                // User videos show the uploader's name and avatar, others the singer's;
                // buildCoverUrl fills the avatar URL's size slot.
                if(this.item.isUserVideo){
                    nameView.setText(this.item.getUserName());
                    Glide.with(hostFragment).load(buildCoverUrl(this.item.getUserAvatar()))
                            .placeholder(com.zaltatro.android.child.R.drawable.dm6).into(avatarView);
                }else{
                    nameView.setText(this.item.getSingerName());
                    Glide.with(hostFragment).load(buildCoverUrl(this.item.getSingerAvatar()))
                            .placeholder(com.zaltatro.android.child.R.drawable.dm6).into(avatarView);
                }
            } else {
                this.item = null;
            }
            // These tags are set even when videoList is empty. In that case this.item is null.
            mvButton.setTag(position);
            container.setTag(this.item);
            clickArea.setTag(this.item);
        }
    }


    /**
     * Runs the base click handling first, then acts only for the action button. It needs an entry
     * with at least one singer: several singers open a picker dialog, exactly one opens that
     * singer's page or, for user videos, the uploader's page. The rating value is reported once
     * singers are known to exist, before any network check.
     */
    public void handleClick(View v) {
        super.onClick(v);
        if (v.getId() == com.zaltatro.android.child.R.id.cgp) {
            SpvVideoEntry transfer = (SpvVideoEntry) v.getTag();
            if (transfer.getSingers() == null || transfer.getSingers().size() <= 0) {
                return;
            }
            if (cardData != null) {
                applyRating(cardData.cardIndex);
            }
            if (transfer.getSingers().size() > 1) {
                SingerSelectDialog mSingerEntryAdapter = new SingerSelectDialog(hostFragment,
                        transfer.getSingers());
                mSingerEntryAdapter.show();
            } else {
                if (transfer.getSingers().size() == 1) {
                    if (transfer.isUserVideo) {
                        // A user video opens the uploader's page only for a positive user id;
                        // otherwise the tap ends after the rating report.
                        if (transfer.getUserId() > 0) {
                            // Two checks in turn: no network shows a toast, and an offline app
                            // state shows the no-network tip; either one stops the jump.
                            if(!DisplayUtils.isNetworkAvailable(hostFragment.getContext())){
                                ToastUtils.show(hostFragment.getContext(),com.zaltatro.android.child.R.string.bx5);
                                return;
                            }
                            if(!EnvManager.isOnline()){
                                DisplayUtils.showNoNetworkTip(hostFragment.getContext());
                                return;
                            }
                            // Opens the user center as a new instance for that user, passing the
                            // host fragment's source path.
                            Bundle bundle = new Bundle();
                            bundle.putLong("guest_user_id", transfer.getUserId());
                            bundle.putInt("source", 0);
                            bundle.putInt("extra_ucenter_jump_tab", 2);
                            bundle.putString("user_info_source_page", hostFragment.getSourcePath());
                            bundle.putBoolean("flag_new_instance", true);
                            hostFragment.startFragment(NewestUserCenterMainFragment.class, bundle);
                        }
                    } else {
                        // A non-user video with one singer opens that singer's page with the MV
                        // tab shown, passing name and id both inside a SingerInfo and as plain
                        // extras.
                        SingerEntry singer = transfer.getSingers().get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("title_key", singer.getName());
                        bundle.putInt("title_type_key", 2);
                        SingerInfo info = new SingerInfo();
                        info.singerName = singer.getName();
                        info.singerId = singer.getId();
                        bundle.putParcelable("singer_info", info);
                        bundle.putLong("singer_id", singer.getId());
                        bundle.putBoolean("singer_show_mv_tab", true);
                        hostFragment.startFragment(SingerDetailFragment.class, bundle);
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string for a null or empty source; otherwise every {size} slot becomes 120,
     * e.g. "a/{size}/b.jpg" becomes "a/120/b.jpg".
     */
    private String buildCoverUrl(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        return source.replace("{size}","120");
    }

    /**
     * Formats a count in units of 万 (ten thousand). Counts above 10000 and below 10000000 show one
     * decimal, e.g. 123456 becomes 12.3万; 10000 or less show the plain number; 10000000 and more
     * show 999+万.
     */
    private String formatCount(long sourceCount) {
        String formatCount;
        if (sourceCount < 10000000) {
            if (sourceCount > 10000) {
                double count = sourceCount;
                formatCount = String.format("%.1f", count / 10000.0) + "万";
            } else {
                formatCount = String.valueOf(sourceCount);
            }
        } else {
            formatCount = "999+万";
        }
        return formatCount;
    }

    /**
     * Same ranges as formatCount, with one extra case: a count below 100 that is zero or flagged
     * new returns the hint string instead. E.g. 0 or a new 50 give the hint, an old 50 gives "50",
     * a new 150 gives "150".
     */
    private String formatCountOrHint(long sourceCount, boolean isNew) {
        String formatCount;
        if (sourceCount < 10000000) {
            if (sourceCount > 10000) {
                double count = sourceCount;
                formatCount = String.format("%.1f", count / 10000.0) + "万";
            } else {
                if (sourceCount < 100  && (isNew || sourceCount == 0)) {
                    return hostFragment.getString(com.zaltatro.common.R.string.kg_kan_short_video_count_new_update);
                }
                formatCount = String.valueOf(sourceCount);
            }
        } else {
            formatCount = "999+万";
        }
        return formatCount;
    }

    /**
     * Maps cardIndex 1 to 5 onto the values 10, 12, 15, 17 and 19 for TabtingStatReporter; any
     * other index reports nothing.
     */
    private void applyRating(int rating) {
        switch (rating) {
            case 1:
                TabtingStatReporter.reportFloat(10.0F);
                break;
            case 2:
                TabtingStatReporter.reportFloat(12.0F);
                break;
            case 3:
                TabtingStatReporter.reportFloat(15.0F);
                break;
            case 4:
                TabtingStatReporter.reportFloat(17.0F);
                break;
            case 5:
                TabtingStatReporter.reportFloat(19.0F);
                break;
        }
    }

    /**
     * Click entry for views that use the holder itself as listener, such as the action button:
     * collection first, with its errors swallowed, then handleClick.
     */
    @Override
    public void onClick(View v) {
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }
}
