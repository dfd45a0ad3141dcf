/*
 * Binds recitation playlist entries into a two-column grid, with one layout for resource_type 3
 * and another for 4. getItemType reads resource_type, onMakeViewHolder inflates the matching
 * layout, and PlaylistViewHolder sets gradient backgrounds once when it is created. On each bind
 * it sizes and places the cover by column, loads the icon with Glide, and sets the name. Each
 * holder remembers the item it was last bound to, so image callbacks arriving after the holder was
 * reused for another item are ignored. A 5dp strip cut from the right edge of the cover also fills
 * the side view, and the tag view for type 3.
 */
package com.zaltatro.android.child.recite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

public class RecitePlaylistAdapter extends AbstractKGRecyclerAdapter<RecitePlaylistResponse.DataBean.ListsBean> {

    /**
     * Supplies the inflater, resources, screen-width context and the lifecycle Glide loads are
     * tied to.
     */
    DelegateFragment fragment;

    public RecitePlaylistAdapter(DelegateFragment delegateFragment) {
        fragment = delegateFragment;
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        View contentView = null;
        // Only types 3 and 4 have layouts. Any other type reaches assertFailed and gets the
        // type-4 layout.
        if (viewType == 3) {
            contentView = fragment.getLayoutInflater().inflate(R.layout.fd, parent, false);
        } else if (viewType == 4) {
            contentView = fragment.getLayoutInflater().inflate(R.layout.f_, parent, false);
        } else {
            contentView = fragment.getLayoutInflater().inflate(R.layout.f_, parent, false);
            CompatUtils.assertFailed();
        }
        return new PlaylistViewHolder(contentView, viewType);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder vh, int position) {
        if (vh != null) {
            vh.refresh(getItem(position), position);
        }
    }

    @Override
    public int getItemType(int position) {
        // An empty list yields 0, which would hit the fallback layout; otherwise the type is
        // whatever resource_type the entry carries.
        if (getDatas() == null || getDatas().size() == 0) {
            return 0;
        }
        return getDatas().get(position).getResource_type();
    }

    class PlaylistViewHolder extends KGRecyclerView.ViewHolder {
        ImageView coverView;
        ImageView sideCoverView;
        ImageView tagView;
        TextView nameView;
        View shadowView;
        RecitePlaylistResponse.DataBean.ListsBean boundItem;

        public PlaylistViewHolder(View itemView, int viewType) {
            super(itemView);
            // These views exist in both layouts; tagView is looked up only for type 3 and stays
            // null for other types, which is why bindItem checks it.
            coverView = (ImageView) itemView.findViewById(R.id.f2z);
            sideCoverView = (ImageView) itemView.findViewById(R.id.f31);
            nameView = (TextView) itemView.findViewById(R.id.cu6);
            shadowView = itemView.findViewById(R.id.f30);
            if (viewType == 3) {
                tagView = (ImageView) itemView.findViewById(R.id.f41);
                // Type 3 shadow: a top-to-bottom gradient from transparent to color av, with
                // corner radii 0, 0, 20dp and 5dp in the builder's order.
                BackgroundDrawableBuilder
                        .create()
                        .setCornerRadii(0, 0, DisplayUtils.dip2px(20f), DisplayUtils.dip2px(5f))
                        .setGradientColors(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{0, fragment.getResources().getColor(R.color.av)})
                        .applyBackground(shadowView);
                // The same gradient is applied to two more type-3 views, with only the last radius
                // set, at 5dp.
                BackgroundDrawableBuilder
                        .create()
                        .setCornerRadii(0, 0, 0, DisplayUtils.dip2px(5f))
                        .setGradientColors(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{0, fragment.getResources().getColor(R.color.av)})
                        .applyBackground(itemView.findViewById(R.id.f42));
                BackgroundDrawableBuilder
                        .create()
                        .setCornerRadii(0, 0, 0, DisplayUtils.dip2px(5f))
                        .setGradientColors(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{0, fragment.getResources().getColor(R.color.av)})
                        .applyBackground(itemView.findViewById(R.id.f43));
            } else if (viewType == 4) {
                // Type 4 uses a right-to-left gradient to color gs, with radii of 20dp in the
                // first and third places.
                BackgroundDrawableBuilder
                        .create()
                        .setCornerRadii(DisplayUtils.dip2px(20f), 0, DisplayUtils.dip2px(20f), 0)
                        .setGradientColors(GradientDrawable.Orientation.RIGHT_LEFT,
                                new int[]{0, fragment.getResources().getColor(R.color.gs)})
                        .applyBackground(shadowView);
            }
        }

        @Override
        public void refresh(Object data, int position) {
            bindItem((RecitePlaylistResponse.DataBean.ListsBean) data, position);
        }

        public void bindItem(final RecitePlaylistResponse.DataBean.ListsBean item,
                             int position) {
            // boundItem is updated before the Glide request starts, so its callbacks compare
            // against the newest item bound here.
            super.refresh(item, position);
            boundItem = item;
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams)
                    itemView.findViewById(R.id.f2y).getLayoutParams();
            // Each card is half the screen width left after 55dp, using integer division: for
            // example a 1080px screen at density 3 loses 165px, giving (1080-165)/2 = 457px.
            coverParams.width = (DisplayUtils.getScreenWidth(fragment.getContext())
                    - DisplayUtils.dip2px(55f)) / 2;
            // The column comes from position parity: even positions get a 20dp left margin and odd
            // ones a 7.5dp gap, and both get 24dp on top.
            if (position % 2 == 0) {
                coverParams.setMargins(DisplayUtils.dip2px(20f), DisplayUtils.dip2px(24f), 0, 0);
            } else {
                coverParams.setMargins(DisplayUtils.dip2px(7.5f), DisplayUtils.dip2px(24f), 0, 0);
            }
            if (tagView != null)
                tagView.setVisibility(item.getResource_type() == 3 ? View.VISIBLE : View.GONE);
            Glide.with(fragment).load(item.getResource_icon()).asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean isFirstResource) {
                            // The holder now shows another item, so nothing is drawn; returning
                            // true stops Glide from passing the failure on to the target.
                            if (boundItem != item)
                                return true;
                            // On failure the default drawable is decoded and gets the same strip
                            // crop as a loaded image.
                            Bitmap defImg = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.asa);
                            coverView.setImageBitmap(defImg);
                            // The crop starts at width minus 5dp and covers 5dp at full height:
                            // for a 300px image at density 2 that is x=290, 10px wide.
                            Bitmap sideItem = BitmapCropUtils.crop(defImg, defImg.getWidth() - DisplayUtils.dip2px(5f), 0,
                                    DisplayUtils.dip2px(5f), defImg.getHeight());
                            sideCoverView.setImageBitmap(sideItem);
                            // Only type 3 has a tag view, so the type check keeps this away from
                            // the null field.
                            if (item.getResource_type() == 3)
                                tagView.setImageBitmap(sideItem);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean isFirstResource,
                                          boolean isFromMemoryCache) {
                            // Returning false lets Glide deliver the bitmap to the SimpleTarget
                            // below.
                            return false;
                        }
                    }).error(R.drawable.asa).placeholder(R.drawable.asa).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap result,
                                    GlideAnimation<? super Bitmap> glideAnimation) {
                    // Drops a bitmap that arrives after the holder was rebound to another entry.
                    if (boundItem != item)
                        return;
                    coverView.setImageBitmap(result);
                    Bitmap sideItem = BitmapCropUtils.crop(result, result.getWidth() - DisplayUtils.dip2px(5f), 0,
                            DisplayUtils.dip2px(5f), result.getHeight());
                    sideCoverView.setImageBitmap(sideItem);
                    if (item.getResource_type() == 3)
                        tagView.setImageBitmap(sideItem);
                }
            });
            // The name is set at once, so it needs no stale check.
            nameView.setText(item.getResource_name());
        }
    }
}
