/*
 * Binds search results for sung works into list rows: a cover image, a thin edge strip cut from
 * that cover, a join count, the title, an author line and a school name. onMakeViewHolder inflates
 * a row and wraps it in WorkViewHolder. onBoundViewHolder hands the item at that position to the
 * holder's refresh, which casts it and calls bind. The keyword set through setKeyword is read on
 * each bind to colour the first match in the title, author line and school name, so rows bound
 * earlier keep their old colouring until rebound. The fallback strip bitmap is held on the adapter
 * and shared by all rows.
 */
package com.zaltatro.android.child.sing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.audiobook.utils.AudioBookUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.SearchSingWorkResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

public class SearchWorkAdapter extends AbstractKGRecyclerAdapter<SearchSingWorkResponse.DataBean.ListBean> {
    /**
     * Supplies the layout inflater, the Glide request context and the resources; every inflate and
     * image load goes through it.
     */
    private DelegateFragment fragment;

    /**
     * Right-edge strip cut from the placeholder drawable, built on the first failed load and
     * reused by every row after that; it is rebuilt only when null or recycled.
     */
    private Bitmap cachedBitmap;

    /**
     * Search text to highlight; null or empty turns highlighting off in bind.
     */
    private String keyword;

    public SearchWorkAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup container, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the row itself.
        View view = fragment.getLayoutInflater().inflate(R.layout.fm, container, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        // A null holder is skipped rather than bound.
        if (holder != null) {
            holder.refresh(getItem(position), position);
        }
    }

    /**
     * Takes effect only for rows bound afterwards; rows already on screen are not redrawn here.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * Holds the row's views, looked up once in the constructor so bind can reuse them each time
     * the row is recycled.
     */
    class WorkViewHolder extends KGRecyclerView.ViewHolder {

        ImageView coverView;
        ImageView thumbnailView;
        ImageView backgroundView;

        TextView titleView;
        TextView authorView;
        TextView joinView;
        TextView schoolView;

        private WorkViewHolder(View itemView) {
            super(itemView);

            coverView = (ImageView) itemView.findViewById(R.id.f2z);
            thumbnailView = (ImageView) itemView.findViewById(R.id.f31);
            backgroundView = (ImageView) itemView.findViewById(R.id.f41);
            titleView = (TextView) itemView.findViewById(R.id.f6u);
            authorView = (TextView) itemView.findViewById(R.id.f6v);
            joinView = (TextView) itemView.findViewById(R.id.f6t);
            schoolView = (TextView) itemView.findViewById(R.id.f6w);
        }

        /**
         * Entry point from onBoundViewHolder; the cast throws ClassCastException if the item is
         * not a ListBean.
         */
        @Override
        public void refresh(Object item, int position) {
            bind((SearchSingWorkResponse.DataBean.ListBean) item, position);
        }


        /**
         * Fills every view of the row from entity and starts the cover load, and also writes back
         * into entity, filling the size into the cover URL and defaulting the author, so a later
         * bind of the same item sees the changed values.
         */
        public void bind(final SearchSingWorkResponse.DataBean.ListBean entity, int position) {
            super.refresh(entity, position);

            // A {size} placeholder in the cover URL is replaced with 240, so a path ending in
            // cover_{size}.jpg becomes cover_240.jpg, and the entity keeps the replaced URL.
            if (!TextUtils.isEmpty(entity.getCover()) && entity.getCover().contains("{size}")) {
                entity.setCover(entity.getCover().replace("{size}", "240"));
            }
            // The count is formatted by AudioBookUtils.formatCount and put before a fixed suffix
            // meaning people joined.
            joinView.setText(String.format("%s人加入",
                    AudioBookUtils.formatCount(entity.getJoin())));
            // The pixel width of the text just set is measured with the view's own paint and
            // stored as a tag keyed by the view's id, so it must follow setText and changes with
            // each row.
            int joinTextWidth = (int) joinView.getPaint().measureText(joinView.getText().toString());
            joinView.setTag(joinView.getId(), joinTextWidth);

            // Both listener callbacks return true, so Glide leaves the target alone and the views
            // are filled here by hand. A result whose model no longer matches the row is dropped.
            coverView.setTag(R.id.f2z, entity.getCover());
            // into(Integer.MIN_VALUE, Integer.MIN_VALUE) asks for the bitmap at its original size
            // with no view target, so only the listener puts the result on screen.
            Glide.with(fragment.getContext())
                    .load(entity.getCover())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, final String model,
                                                   Target<Bitmap> target, boolean isFirstResource) {
                            // The tag set before the request holds the URL this row last asked
                            // for; once the row is recycled for another item the tag differs, so a
                            // stale failure is ignored.
                            if (!TextUtils.equals(model, (CharSequence) coverView.getTag(R.id.f2z))) {
                                return true;
                            }
                            coverView.setImageResource(R.drawable.asa);

                            // The strip is cut once from the decoded placeholder and then shared;
                            // the crop starts at x equal to the width minus
                            // DisplayUtils.dp2px(5.0F), y 0, and passes that same amount and the
                            // full height, so with a 240-pixel-wide image and a value of 15 the
                            // start x is 225.
                            if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                                cachedBitmap = BitmapFactory.decodeResource(fragment.getResources(),
                                        R.drawable.asa);

                                // crop image.

                                cachedBitmap = BitmapUtil.crop(cachedBitmap, cachedBitmap.getWidth() - DisplayUtils.dp2px(5.0F), 0,
                                        DisplayUtils.dp2px(5.0F), cachedBitmap.getHeight());
                            }
                            // set thumbnail.

                            thumbnailView.setImageBitmap(cachedBitmap);
                            // Thumbnail and background show the same shared strip.
                            backgroundView.setImageBitmap(cachedBitmap);

                            // The blurred join background is built only for the first resource of
                            // a request. It is posted to joinView, so it runs on the UI queue
                            // after this callback returns, and it reads cachedBitmap when it runs,
                            // not when it is posted.
                            if (isFirstResource) {
                                joinView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Drawable drawable = ChildManager.blurBackground(fragment.getContext(), joinView, cachedBitmap);
                                        joinView.setBackground(drawable);
                                    }
                                });
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap resource, final String model,
                                                       Target<Bitmap> target,
                                                       boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            // Same stale-row check as on failure.
                            if (!TextUtils.equals(model, (CharSequence) coverView.getTag(R.id.f2z))) {
                                return true;
                            }
                            // A null or recycled bitmap is dropped before any view uses it, so the
                            // row keeps its earlier images.
                            if (null == resource || resource.isRecycled()) {
                                return true;
                            }


                            // Unlike the failure path, here BitmapCropUtils cuts the strip from
                            // the loaded bitmap on every success and does not cache it, so each
                            // row gets its own.
                            coverView.setImageBitmap(resource);

                            // crop image.
                            Bitmap boundBitmap = BitmapCropUtils.crop(resource, resource.getWidth() - DisplayUtils.dp2px(5.0F), 0,
                                    DisplayUtils.dp2px(5.0F), resource.getHeight());
                            // set thumbnail.
                            thumbnailView.setImageBitmap(boundBitmap);
                            backgroundView.setImageBitmap(boundBitmap);
                            // set blur background.
                            if (isFirstResource) {
                                // The blur uses the full loaded bitmap, not the strip, and is
                                // skipped when isFirstResource is false.
                                joinView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Drawable drawable = ChildManager.blurBackground(fragment.getContext(), joinView, resource);
                                        joinView.setBackground(drawable);
                                    }
                                });
                            }
                            return true;
                        }
                    })
                    .placeholder(R.drawable.asa)
                    .error(R.drawable.asa)
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE);

            // The plain title is set first; when a keyword is present it is overwritten below by a
            // spanned copy.
            titleView.setText(entity.getTitle());
            // An empty author or the literal text null is replaced with a default name, and the
            // entity keeps it.
            if (TextUtils.isEmpty(entity.getAuthor()) || entity.getAuthor().equals("null")) {
                entity.setAuthor("宝宝");
            }
            StringBuilder sb = new StringBuilder();
            sb.append(entity.getAuthor());
            // is_teacher equal to 1 adds a teacher suffix before the created-by suffix; any other
            // value adds nothing.
            if (entity.getIs_teacher() == 1) {
                sb.append("老师");
            }
            sb.append(" 创建");
            authorView.setText(sb.toString());
            schoolView.setText(entity.getSchool_name());
            // An empty school name hides the line so it takes no space; a recycled row shows it
            // again once bound with a name.
            schoolView.setVisibility(TextUtils.isEmpty(entity.getSchool_name()) ? View.GONE : View.VISIBLE);

            // Each field colours only the first occurrence of the keyword in the skin's
            // HEADLINE_TEXT colour. contains is checked first, so indexOf never returns -1 here;
            // for the title Summer Song and the keyword Song the span covers 7 to 11.
            if (!TextUtils.isEmpty(keyword)) {
                if (!TextUtils.isEmpty(entity.getTitle())) {
                    SpannableString spannableStringTitle = new SpannableString(entity.getTitle());
                    if (entity.getTitle().contains(keyword)) {
                        int position_title = entity.getTitle().indexOf(keyword);
                        spannableStringTitle.setSpan(new ForegroundColorSpan(SkinManager2.getInstance()
                                        .getColor(SkinColorType.HEADLINE_TEXT)), position_title,
                                position_title + keyword.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    titleView.setText(spannableStringTitle);
                }
                // The author text comes from sb, so the keyword can also match the added suffixes;
                // sb is never empty here because it always ends with the created-by suffix.
                if (!TextUtils.isEmpty(sb.toString())) {
                    SpannableString spannableStringAuthor = new SpannableString(sb.toString());
                    if (sb.toString().contains(keyword)) {
                        int position_title = sb.indexOf(keyword);
                        spannableStringAuthor.setSpan(new ForegroundColorSpan(SkinManager2.getInstance()
                                        .getColor(SkinColorType.HEADLINE_TEXT)), position_title,
                                position_title + keyword.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    authorView.setText(spannableStringAuthor);
                }
                // An empty school name is skipped, keeping the GONE state set above.
                if (!TextUtils.isEmpty(entity.getSchool_name())) {
                    SpannableString spannableStringSchool = new SpannableString(entity.getSchool_name());
                    if (entity.getSchool_name().contains(keyword)) {
                        int position_title = entity.getSchool_name().indexOf(keyword);
                        spannableStringSchool.setSpan(new ForegroundColorSpan(SkinManager2.getInstance()
                                        .getColor(SkinColorType.HEADLINE_TEXT)), position_title,
                                position_title + keyword.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    schoolView.setText(spannableStringSchool);
                }
            }

        }
    }
}
