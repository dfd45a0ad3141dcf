/*
 * Lists playlist (type 3) and album (type 4) items of ListsBean, using each item's resource_type
 * directly as the RecyclerView view type. getItemViewType reads that type, and
 * createReciteViewHolder inflates the matching layout and gives the overlay a type-specific
 * gradient. bind loads the cover with Glide, shows it in the cover view, and shows a thin strip
 * cut from its right edge in the side view and, for playlists, in the badge view. A click reports
 * a statistics event and opens SpecialDetailFragment or AlbumDetailFragment with a Bundle of ids
 * and names.
 */
package com.zaltatro.android.child.ktv.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.recite.RecitePlaylistResponse.DataBean.ListsBean;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DisplayUtils;

public class ReciteAdapter extends VideoListAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReciteItem((ReciteViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReciteViewHolder(parent, viewType);
    }

    public ReciteViewHolder createReciteViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than 3 or 4 still gets the f_ layout, and
        // CompatUtils.reportUnexpected is called for it.
        if (viewType == 3){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.wv,parent,false);
        }else if (viewType == 4){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.f_,parent,false);
        }else {
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.f_,parent,false);
            CompatUtils.reportUnexpected();
        }
        return new ReciteViewHolder(view,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a null or empty list; otherwise returns the item's resource_type, which
        // must be one of the types createReciteViewHolder handles.
        if (getDataList() == null || getDataList().size() == 0) return 0;
        return ((ListsBean) getDataList().get(position)).getResource_type();
    }

    public void bindReciteItem(ReciteViewHolder holder, int position) {
        holder.bind((ListsBean) getDataList().get(position),position);
    }

    class ReciteViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        ImageView blurredImage;
        ImageView badgeImage;
        TextView nameText;
        View overlayView;
        /**
         * Glide target of this holder's current cover request, kept so the next bind can clear it.
         */
        SimpleTarget<Bitmap> coverTarget;

        public ReciteViewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    if (getAdapterPosition() < 0) return;
                    ListsBean bean = (ListsBean) getDataList().get(getAdapterPosition());
                    if (bean == null) return;

                    // Stays null for any type other than 3 or 4, in which case the event below is
                    // still reported but no fragment opens.
                    Class fragmentClass=null;
                    if (bean.getResource_type() == 3){
                        fragmentClass = SpecialDetailFragment.class;
                    }else if (bean.getResource_type() == 4){
                        fragmentClass = AlbumDetailFragment.class;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("module_source", "朗读专区");
                    bundle.putBoolean("from_recite", true);
                    // svar1 is "歌单" only for type 3; every other type is reported as "专辑".
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20257)
                            .addParam("source", "朗读")
                            .addParam("svar1", bean.getResource_type()==3?"歌单":"专辑")
                            .addParam("ivar1", bean.getResource_id()));

                    if (bean.getResource_type()==3){
                        bundle.putInt("activity_index_key", 19);
                        bundle.putString("title_key", bean.getResource_name());
                        // For types 3 and 4, resource_id must parse as a decimal int or
                        // Integer.parseInt throws NumberFormatException. For type 3, the same id
                        // fills both list_id and specialid, and getExtend must return non-null.
                        bundle.putInt("list_id", Integer.parseInt(bean.getResource_id()));
                        bundle.putString("playlist_name", bean.getResource_name());
                        bundle.putInt("source_type", 3);
                        bundle.putInt("list_type", 2);
                        bundle.putInt("specialid", Integer.parseInt(bean.getResource_id()));
                        bundle.putString("global_collection_id", bean.getExtend().getGlobal_specialid());
                    }else if (bean.getResource_type()==4){
                        bundle.putInt("albumid", Integer.parseInt(bean.getResource_id()));
                        bundle.putString("path", bean.getResource_icon());
                    }
                    if (fragmentClass != null) {
                        ActivityLauncher.startFragment(fragmentClass, bundle);
                    }
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable e) {}
                    handleClick(view);
                }
            });
            coverImage = (ImageView) itemView.findViewById(R.id.f2z);
            blurredImage = (ImageView) itemView.findViewById(R.id.f31);

            nameText = (TextView) itemView.findViewById(R.id.cu6);
            overlayView = itemView.findViewById(R.id.f30);
            // badgeImage is looked up only for view type 3 and stays null otherwise, which bind
            // checks before changing its visibility.
            if (viewType == 3){
                badgeImage = (ImageView) itemView.findViewById(R.id.f41);

                // The overlay gets a top-to-bottom gradient from fully transparent (color 0) to
                // R.color.av, with corner radii given in dp.
                BackgroundDrawableBuilder.create()
                        .setCornerRadii(0.0F,0.0F, DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(10.0F))
                        .setGradientColors(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{0, itemView.getResources().getColor(R.color.av)})
                        .applyBackground(overlayView);
            }else if (viewType==4){
                // For albums the gradient runs right to left, from transparent to R.color.gs.
                BackgroundDrawableBuilder.create()
                        .setCornerRadii(DisplayUtils.dpToPx(20.0F),0.0F, DisplayUtils.dpToPx(20.0F), 0.0F)
                        .setGradientColors(GradientDrawable.Orientation.RIGHT_LEFT,
                                new int[]{0, itemView.getResources().getColor(R.color.gs)})
                        .applyBackground(overlayView);
            }
        }

        public void bind(final ListsBean item,int position) {
            if(badgeImage != null) {
                badgeImage.setVisibility(item.getResource_type() == 3 ? View.VISIBLE : View.GONE);
            }
            // Clearing the previous target cancels a load that may still be running, so a recycled
            // holder cannot receive the bitmap of the item it showed before.
            if (coverTarget != null) {
                Glide.clear(coverTarget);
            }
            coverTarget = Glide.with(itemView.getContext())
                    .load(item.getResource_icon())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // On a failed load, the drawable asa is decoded and handled like a
                            // loaded cover, so the strip views are filled too. Returning true
                            // means Glide does not handle the failure itself, so the .error
                            // drawable is not applied.
                            Bitmap bitmap = BitmapFactory.decodeResource(itemView.getResources(),
                                    R.drawable.asa);
                            coverImage.setImageBitmap(bitmap);
                            // Strip of the cover's right edge
                            bitmap=BitmapCropUtils.crop(bitmap,bitmap.getWidth()-DisplayUtils.dpToPx(5.0F)
                                    ,0,DisplayUtils.dpToPx(5.0F),bitmap.getHeight());
                            blurredImage.setImageBitmap(bitmap);
                            // Touching badgeImage only for type 3 relies on type 3 items being
                            // bound only to type 3 holders, where badgeImage was found.
                            if(item.getResource_type() == 3) {
                                badgeImage.setImageBitmap(bitmap);
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide deliver the bitmap to the SimpleTarget
                            // below.
                            return false;
                        }
                    })
                    .placeholder(R.drawable.asa)
                    .error(R.drawable.asa)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            coverImage.setImageBitmap(bitmap);
                            // Strip of the cover's right edge
                            bitmap=BitmapCropUtils.crop(bitmap,bitmap.getWidth()-DisplayUtils.dpToPx(5.0F)
                                    ,0,DisplayUtils.dpToPx(5.0F),bitmap.getHeight());
                            // Example: for a cover 300 px wide where 5 dp is 15 px, the strip
                            // starts at x 285 and is 15 px wide and as tall as the cover.
                            blurredImage.setImageBitmap(bitmap);
                            if(item.getResource_type() == 3) {
                                badgeImage.setImageBitmap(bitmap);
                            }
                        }
                    });

            // The name is set at once, before the cover has finished loading.
            nameText.setText(item.getResource_name());
        }
    }
}
