/*
 * Card row for one recommended playlist from a SpecialCoverItem. The constructor wires the views,
 * hides the play count until a bind and draws a shadowed count icon. It puts both click and long
 * click on the content view. bindData stores the item and list position that openPlaylist uses
 * later. A tap and the dialog's open action both end in openPlaylist, which skips disabled items,
 * updates GuessSpecialRecManager, persists it off the main thread and navigates through
 * CardNavigator. A long press opens SpecialLongPressDialog, built from the item's show info and
 * payload.
 */
package com.zaltatro.android.app.tabting.guess.viewholder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.tabting.recommend.data.RecSpecialData;
import com.zaltatro.android.app.tabting.x.entity.guess.SpecialCoverItem;
import com.zaltatro.android.app.tabting.x.navigation.CardNavigator;
import com.zaltatro.android.app.tabting.x.manager.GuessSpecialRecManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.special.superior.widget.SpecialLongPressDialog;
import com.zaltatro.android.netmusic.bills.utils.CountFormatter;
import com.zaltatro.android.netmusic.discovery.entity.DiscoveryRec;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.common.widget.PlaylistTagView;
import com.zaltatro.framework.musicfees.helper.MusicFeeInflater;
import com.zaltatro.framework.musicfees.musicv3.SpecialItemTagView;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PlaylistViewHolder extends com.zaltatro.android.app.tabting.radio.viewholder.TingCardViewHolder implements View.OnClickListener {

    private KGCornerImageView coverImage;
    private TextView titleText;
    private ImageView countIcon;
    private TextView countText;
    private DelegateFragment fragment;
    private SpecialCoverItem item;
    private PlaylistTagView tagView;
    private ImageView vipIcon;
    private SpecialItemTagView specialTagView;
    private View clickView;

    private int position;

    public PlaylistViewHolder(View itemView, DelegateFragment delegateFragment) {
        super(itemView, delegateFragment);
        this.fragment = delegateFragment;
        clickView = itemView.findViewById(R.id.iuc);
        titleText = (TextView) itemView.findViewById(R.id.iuf);
        coverImage = (KGCornerImageView) itemView.findViewById(R.id.iud);
        // Only the content view gets this listener, which is why handleClick checks for its id
        // alone.
        clickView.setOnClickListener(this);
        countText = (TextView) itemView.findViewById(R.id.ivb);
        countIcon = (ImageView) itemView.findViewById(R.id.iva);
        // Hidden from the start; bindData shows them only for a positive playCount.
        countText.setVisibility(View.GONE);
        countIcon.setVisibility(View.GONE);
        screenWidthPx = DisplayUtil.getScreenSize(fragment.getContext())[0];
        tagView = (PlaylistTagView) itemView.findViewById(R.id.hbp);
        tagView.initStyle();
        vipIcon = (ImageView) itemView.findViewById(R.id.ieo);
        specialTagView = (SpecialItemTagView) ViewFinder.findView(itemView, com.zaltatro.common.R.id
                .commom_special_item_tag_view);
        specialTagView.setBackgroundDirection(2);

        // Both calls come after every lookup, since setupShadow styles countText and countIcon.
        adjustLayout();
        setupShadow();

        clickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().onLongClick(view);
                } catch (Throwable e) {
                }
                // Returning true consumes the long press, so no ordinary click follows it, even
                // when the item is disabled and no dialog appears.
                return handleLongClick(view);
            }

            public boolean handleLongClick(View view) {
                showLongPressMenu();
                return true;
            }
        });
    }

    /**
     * Cancels a pending long press on the content view so the dialog will not open; does nothing
     * while clickView is null.
     */
    public void cancelLongPress() {
        if (clickView != null) {
            clickView.cancelLongPress();
        }
    }


    private void setupShadow() {
        // Half a dip in pixels, used as both the x and y shadow offset; at a density of 2 this is
        // about 1 px.
        int interval = DisplayUtil.dip2px(fragment.getContext(), 0.5f);
        countText.setShadowLayer(1f, interval, interval, fragment.getContext().getResources().getColor(com.zaltatro.common.R.color.black_20));
        countIcon.setBackground(buildCountIcon(interval));
    }

    /**
     * Draws the listen-count drawable into a new bitmap through a paint with the same shadow layer
     * as the count text, so icon and text share one drop shadow. The resource must be a
     * BitmapDrawable, or the cast below throws ClassCastException.
     */
    private Drawable buildCountIcon(int interval) {
        Paint localPaint = new Paint();
        localPaint.setShadowLayer(1f, interval, interval, fragment.getContext().getResources().getColor(com.zaltatro.common.R.color.black_20));
        Drawable localDrawable = fragment.getContext().getResources().getDrawable(com.zaltatro.common.R.drawable.kg_x_playlist_listen_count);
        // The bitmap is enlarged by the offset in both directions so the shifted shadow is not cut
        // off; a 24×24 icon with an offset of 1 gives a 25×25 bitmap.
        int i = localDrawable.getIntrinsicHeight() + interval;
        int j = localDrawable.getIntrinsicWidth() + interval;
        BitmapDrawable localBitmapDrawable = (BitmapDrawable) localDrawable;
        Rect localRect = new Rect(0, 0, j, i);
        Bitmap localBitmap = Bitmap.createBitmap(j, i, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        // Source and destination use the same rect, so the icon is drawn at its own size from the
        // top-left corner and the extra right and bottom pixels are left for the shadow.
        localCanvas.drawBitmap(localBitmapDrawable.getBitmap(), localRect, localRect, localPaint);
        localCanvas.save();
        return new BitmapDrawable(fragment.getContext().getResources(), localBitmap);
    }

    public void bindData(SpecialCoverItem data, int position) {
        super.refresh(data, 0);
        // Kept for openPlaylist, which passes it to the navigator.
        this.position = position;
        this.item = data;
        titleText.setText(data.title);
        // Must follow the assignment of item, because updateTagVisibility reads the field and not
        // the argument.
        updateTagVisibility();
        // Zero or negative counts hide both views, so a recycled row never keeps the previous
        // playlist's count.
        if (data.playCount > 0) {
            countText.setVisibility(View.VISIBLE);
            countIcon.setVisibility(View.VISIBLE);
            countText.setText(CountFormatter.formatCount(data.playCount));
        } else {
            countText.setVisibility(View.GONE);
            countIcon.setVisibility(View.GONE);
        }
        loadCover(data);
    }

    private void loadCover(SpecialCoverItem data) {
        // The URL stays null when coverUrl is empty, but Glide is still called so that the ec9
        // drawable replaces any earlier cover.
        String url = null;
        if (!TextUtils.isEmpty(data.coverUrl)) {
            url = DisplayUtils.getSizedImageUrl(fragment.getContext(), data.coverUrl, 1, false);
        }
        Glide.with(fragment.getActivity()).load(url)
                .placeholder(R.drawable.ec9)
                .error(R.drawable.ec9)
                .crossFade(500)
                .into(coverImage);

    }


    public void handleClick(View v) {
        if (v.getId() == R.id.iuc) {
            openPlaylist();
        }
    }

    private void showLongPressMenu() {

        // Disabled items get no menu.
        if(item.disabled){
            return;
        }
        // The dialog works on a DiscoveryRecItem, so the item's show info and payload are copied
        // into a new one.
        DiscoveryRec.DiscoveryRecItem recommendItem = new DiscoveryRec.DiscoveryRecItem();
        recommendItem.show = item.showInfo;
        recommendItem.payload = item.payload;

        new SpecialLongPressDialog(fragment.getContext())
                .setData(recommendItem, 3)
                .setListener(new SpecialLongPressDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOpen() {
                openPlaylist();
            }
        }).show();
    }

    public void openPlaylist() {
        if(item.disabled){
            return;
        }
        // The in-memory update happens right away. Persisting is posted to the RxJava io
        // scheduler, and navigation below does not wait for it.
        GuessSpecialRecManager.getInstance().updateSpecial(item.getSpecialId(), false);
        // Observable.just emits exactly one value, the empty string, which is why the cast to
        // String in call holds.
        Observable.just((Object) "").subscribeOn(Schedulers.io()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object o) {
                persistRecord((String) o);
            }

            public void persistRecord(String s) {
                GuessSpecialRecManager.getInstance().persist();
            }
        });
        RecSpecialData.Special recSpecialData = item.toRecSpecialData();

        // Writes into the fragment's arguments, so the fragment must have an arguments bundle, or
        // this throws NullPointerException.
        fragment.getArguments().putBoolean("key_identifier_append_title", false);

        CardNavigator.openSpecial(fragment, null, recSpecialData, position, 20f);
    }

    /**
     * Decides which badge shows, in priority order: a VIP fee type shows only vipIcon; otherwise a
     * special fee type shows only specialTagView; only when neither applies can tagView show.
     * tagView needs multiTag and at least two tags, so multiTag with tagCount 1 hides it. With a
     * null item the views keep their current visibility.
     */
    private void updateTagVisibility() {
        if (item != null) {
            if (MusicFeeInflater.needVipTag(item.feeType)) {
                PlayerViewUtils.show(vipIcon);
                PlayerViewUtils.hide(specialTagView, tagView);
            } else if (MusicFeeInflater.needSpecialTag(item.feeType)) {
                PlayerViewUtils.hide(vipIcon, tagView);
                PlayerViewUtils.show(specialTagView);
            } else {
                PlayerViewUtils.hide(vipIcon);
                PlayerViewUtils.hide(specialTagView);
                tagView.setVisibility(!item.multiTag || item.tagCount < 2 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected View getContentView() {
        return clickView;
    }

    @Override
    protected View getTitleView() {
        return titleText;
    }

    @Override
    public void onClick(View view) {
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }
}
