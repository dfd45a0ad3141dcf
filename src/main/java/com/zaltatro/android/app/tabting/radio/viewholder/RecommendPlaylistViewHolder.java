/*
 * Shows playlists as a vertical list of wide cards. Each card has a cover, a blurred and tinted
 * copy of that cover as its background, up to three info lines and a formatted play count.
 * bindData passes a SpecialCardItem's entities to the inner adapter. getView binds each row and
 * starts an original-size Glide bitmap load; the loaded bitmap sets the cover and is also blurred
 * through RxJava on an IO thread. A fresh token object stored in the cover image's tag ties each
 * asynchronous result to the bind that started it, so results that arrive after the view has been
 * recycled are ignored. Item clicks turn the entity into a DiscoveryEntry before the playlist is
 * opened.
 */
package com.zaltatro.android.app.tabting.radio.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.tabting.card.item.SpecialCardItem;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.x.navigation.CardNavigator;
import com.zaltatro.android.app.tabting.x.view.KGCoverShadowView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.android.netmusic.discovery.special.master.entity.SongSpecialEntity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.BlurUtils;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RecommendPlaylistViewHolder extends BaseCardViewHolder {
    private ListView listView;
    private SpecialPlaylistAdapter adapter;

    public RecommendPlaylistViewHolder(View convertView, DelegateFragment fragment) {
        super(convertView, fragment);

        titleView.setText("\u63a8\u8350\u65b0\u6b4c\u5355");
        arrowView.setVisibility(View.VISIBLE);

        listView = convertView.findViewById(R.id.c3q);
        adapter = new SpecialPlaylistAdapter(fragment.getContext());
        listView.setAdapter(adapter);

        loadData();
        moreArea.setOnClickListener(new View.OnClickListener() {
            void onMoreClick(View v) {
                CardNavigator.openMore(RecommendPlaylistViewHolder.this.fragment, 9.1f);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                    // collection failures must not block the click
                }
                onMoreClick(v);
            }
        });
    }

    @Override
    public void bindData(TabItem data, int position) {
        super.bindData(data, position);

        // Data of any other type leaves the previous entries in place.
        if (data instanceof SpecialCardItem) {
            adapter.setEntities(((SpecialCardItem) data).entities);
            adapter.notifyDataSetChanged();
        }
    }

    public class SpecialPlaylistAdapter extends BaseAdapter {
        private Context context;
        private FrameLayout.LayoutParams itemParams;
        private RelativeLayout.LayoutParams coverParams;
        private List<SongSpecialEntity> entities = new ArrayList<>();

        SpecialPlaylistAdapter(Context context) {
            this.context = context;

            // Each card spans the screen width minus a side padding on both edges, and its height
            // keeps a 240:660 ratio. For example, 1080 - 2 * 30 = 1020 wide gives 1020 * 240 / 660
            // = 370 px high, after integer truncation.
            int itemWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.getDimensionPixelSize(context, R.dimen.a3z) * 2;
            int height = itemWidth * 240 / 660;
            itemParams = new FrameLayout.LayoutParams(
                    itemWidth,
                    height);

            // The cover is square and 26 dp shorter than the card. With the 13 dp margin on every
            // side, cover plus top and bottom margins roughly fill the card height; in the
            // example, a 292 px cover with 39 px above and below fits the 370 px card.
            int coverSize = height - DisplayUtils.dip2px(26f);
            int margin = DisplayUtils.getDimensionPixelSize(context, R.dimen.a3z);
            // There is no top margin, so the bottom margin alone separates consecutive cards.
            itemParams.setMargins(margin, 0, margin, margin);
            coverParams = new RelativeLayout.LayoutParams(
                    coverSize,
                    coverSize);
            int pad = DisplayUtils.dip2px(13f);
            coverParams.setMargins(pad, pad, pad, pad);
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setEntities(List<SongSpecialEntity> entities) {
            this.entities = entities;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SongSpecialEntity entry = (SongSpecialEntity) getItem(position);
            final SpecialItemHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.b6q, null);
                holder = new SpecialItemHolder();
                holder.container = convertView.findViewById(com.zaltatro.uilib.R.id.container);
                holder.coverView = convertView.findViewById(R.id.ise);
                holder.heatText = convertView.findViewById(R.id.isf);
                holder.titleText = convertView.findViewById(R.id.doe);
                holder.info1Text = convertView.findViewById(R.id.isg);
                holder.info2Text = convertView.findViewById(R.id.ish);
                holder.info3Text = convertView.findViewById(R.id.isi);
                holder.coverImage = convertView.findViewById(R.id.isd);
                holder.coverView.setCoverHeight(coverParams.height);
                convertView.setTag(holder);
            } else {
                holder = (SpecialItemHolder) convertView.getTag();
            }

            holder.titleText.setText(entry.collection_name);
            holder.container.setLayoutParams(itemParams);
            holder.coverView.setLayoutParams(coverParams);

            // All three info lines are hidden before binding, so a recycled row does not keep
            // lines from a previous entity that had more songs.
            holder.info1Text.setVisibility(View.GONE);
            holder.info2Text.setVisibility(View.GONE);
            holder.info3Text.setVisibility(View.GONE);
            if (CollectionUtils.isNotEmpty(entry.songInfo)) {
                // Only the first three songInfo entries are shown, in order; any further entries
                // are skipped.
                for (int i = 0; i < entry.songInfo.size(); ++i) {
                    if (i == 0) {
                        holder.info1Text.setText(entry.songInfo.get(i));
                        holder.info1Text.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        holder.info2Text.setText(entry.songInfo.get(i));
                        holder.info2Text.setVisibility(View.VISIBLE);
                    }  else if (i == 2) {
                        holder.info3Text.setText(entry.songInfo.get(i));
                        holder.info3Text.setVisibility(View.VISIBLE);
                    }
                }
            }
            String url = !TextUtils.isEmpty(entry.cover) ? DisplayUtils.getImageUrlBySize(context, entry.cover, 1, false) : null;
            // A new token per bind marks the latest request for this cover image. Any async
            // callback compares against it and drops its result if the row has since been rebound.
            final Object bindToken = new Object();
            holder.coverImage.setTag(bindToken);
            // Clearing both images right away stops a recycled row from showing the previous
            // entity's cover or blurred background while the new load runs.
            holder.coverView.setImageBitmap(null);
            holder.coverImage.setBackgroundDrawable(null);
            // The bitmap is loaded at original size with no view target, so the listener is the
            // only consumer of the result. Returning false on failure leaves Glide's default error
            // handling in place, and returning true on success marks the result as handled here.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            if (isValidBitmap(bitmap) && holder.coverImage.getTag() == bindToken) {
                                holder.coverView.setImageBitmap(bitmap);
                                loadBlurredCover(holder.coverImage, bitmap);
                            }
                            return true;
                        }
                    }).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // entry.heat must hold a decimal number within long range, because Long.parseLong
            // throws on anything else.
            holder.heatText.setText(CountFormatter.format(Long.parseLong(entry.heat)));
            holder.container.setTag(com.zaltatro.uilib.R.id.content, entry);
            holder.container.setTag(com.zaltatro.common.R.id.position, position);
            // As in the cover logic, the entity and its position are tagged on the container for
            // the shared click listener.
            holder.container.setOnClickListener(itemClickListener);
            return convertView;
        }

        /**
         * Reads the target's tag when called, which is the token of the bind that just delivered
         * the bitmap. It blurs on an IO thread and switches back to the main thread before
         * touching the view. The tag is checked again at that point, because the row may have been
         * rebound while the blur was running. Errors go to an empty handler, so a failed blur
         * leaves the background cleared.
         */
        private void loadBlurredCover(final View target, Bitmap bitmap) {
            final Object bindToken = target.getTag();
            Observable.just(bitmap)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Bitmap, Bitmap>() {
                        @Override
                        public Bitmap call(Bitmap bitmap) {
                            return blurBitmap(bitmap);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap blurredBitmap) {
                            if (isValidBitmap(blurredBitmap) && target.getTag() == bindToken) {
                                target.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }

        /**
         * Before blurring, the bitmap is scaled down to no larger than the cover size in each
         * dimension, and never below 1 px, so the blur works on far fewer pixels than an
         * original-size image. For example, a 600 x 600 image with a 292 px cover becomes 292 x
         * 292. The blurred result is then masked with a translucent colour.
         */
        public Bitmap blurBitmap(Bitmap bitmap) {
            int radius = 54;
            final int width = Math.max(Math.min(bitmap.getWidth(), coverParams.width), 1);
            final int height = Math.max(Math.min(bitmap.getHeight(), coverParams.height), 1);

            Bitmap tmpBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            Bitmap blurBitmap = BlurUtils.blur(KGCommonApplication.getContext(), tmpBitmap, radius);
            return BitmapCropUtils.maskWithColor(blurBitmap, Color.parseColor("#33000000"));
        }

        /**
         * Both Glide and the blur step deliver bitmaps asynchronously, so a bitmap is only used
         * when it is non-null and not recycled.
         */
        private boolean isValidBitmap(Bitmap bitmap) {
            return bitmap != null && !bitmap.isRecycled();
        }

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            void handleItemClick(View v) {
                final Object content = v.getTag(com.zaltatro.uilib.R.id.content);

                // Requires collection_id and user_id to be decimal integers, because
                // Integer.parseInt throws on anything else. Only the name, ids and cover are
                // copied into the DiscoveryEntry that openPlaylist receives.
                if (content != null && content instanceof SongSpecialEntity) {
                    int position = (int) v.getTag(com.zaltatro.common.R.id.position);
                    SongSpecialEntity specialEntry = (SongSpecialEntity) content;
                    DiscoveryModel.DiscoveryEntry entry = new DiscoveryModel.DiscoveryEntry();
                    entry.specialName = specialEntry.collection_name;
                    entry.specialId = Integer.parseInt(specialEntry.collection_id);
                    entry.suid = Integer.parseInt(specialEntry.user_id);
                    entry.imgUrl = specialEntry.cover;
                    CardNavigator.openPlaylist(fragment, null, entry, position, 9.1f);
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                    // collection failures must not block the click
                }
                handleItemClick(v);
            }
        };

        /**
         * Caches the child views of a card, including both the foreground cover view and the image
         * view that carries the blurred background and the bind token.
         */
        class SpecialItemHolder {
            View container;
            KGCoverShadowView coverView;
            ImageView coverImage;
            TextView heatText;
            TextView titleText;
            TextView info1Text;
            TextView info2Text;
            TextView info3Text;
        }
    }
}
