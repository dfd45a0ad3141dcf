/*
 * Binds search-result rows that each show a cover image, a title, an author line, a join count and
 * an optional school name, colouring the first match of the search keyword. onMakeViewHolder
 * inflates a row, and onBoundViewHolder hands the item at that position to refresh, which calls
 * bind. bind starts an asynchronous Glide load whose listener sets the cover, copies a thin strip
 * from the cover's right edge into two other image views, and builds a background for the
 * join-count view. Two adapter fields are shared by every holder: the keyword, read on each bind,
 * and a cropped fallback bitmap that is built once and then reused. setKeyword triggers no
 * refresh, so it changes only rows bound after the call.
 */
package com.zaltatro.android.child.sing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.SearchSingWorkResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.skinpro.entity.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.ImageUtil;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * 搜索页“K歌作品”列表适配器
 */
public class SearchSingWorkAdapter extends AbstractKGRecyclerAdapter<SearchSingWorkResponse.DataBean.ListBean> {

    /**
     * Inner (non-static) class, so it can read the adapter's fragment, keyword and
     * placeholderBitmap.
     */
    class SearchSingWorkViewHolder extends KGRecyclerView.ViewHolder {
        TextView titleView;
        TextView authorView;
        TextView joinCountView;
        ImageView coverImage,blurredCoverImage,shadowImage;
        TextView schoolView;

        private SearchSingWorkViewHolder(View v) {
            super(v);
            coverImage = (ImageView) v.findViewById(R.id.f2q);
            blurredCoverImage = (ImageView) v.findViewById(R.id.f2s);
            shadowImage = (ImageView) v.findViewById(R.id.f3s);
            titleView = (TextView) v.findViewById(R.id.f6j);
            authorView = (TextView) v.findViewById(R.id.f6k);
            joinCountView = (TextView) v.findViewById(R.id.f6i);
            schoolView = (TextView) v.findViewById(R.id.f6l);
        }

        /**
         * Casts without a check, so any item that is not a ListBean throws ClassCastException.
         */
        @Override
        public void refresh(Object obj, int position) {
            bind((SearchSingWorkResponse.DataBean.ListBean) obj, position);
        }

        public void bind(final SearchSingWorkResponse.DataBean.ListBean item, int position) {
            super.refresh(item, position);

            // Mutates the item itself, so after the first bind the URL no longer contains the
            // token and later binds skip this step.
            if(!TextUtils.isEmpty(item.getCover()) && item.getCover().contains("{size}")) {
                item.setCover(item.getCover().replace("{size}", "240"));
            }

            joinCountView.setText(String.format("%s人加入", CountFormatter.format(item.getJoin())));
            // Measures the formatted text in pixels with the view's own paint and stores it as a
            // tag keyed by the view id.
            int strWidth = (int) joinCountView.getPaint().measureText(joinCountView.getText().toString());
            joinCountView.setTag(joinCountView.getId(), strWidth);
            // The item is kept as an identity tag on the cover view. Every Glide callback and
            // posted task compares against it and gives up if the holder has since been rebound to
            // another item.
            coverImage.setTag(coverImage.getId(), item);

            // The listener returns true in both paths, so Glide does not set the image itself and
            // the listener does all the view updates. Integer.MIN_VALUE in into() is Glide's
            // original-size value.
            Glide.with(fragment.getContext()).load(item.getCover()).asBitmap().
                    listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            if (coverImage.getTag(coverImage.getId()) != item) return true;
                            //图片加载失败
                            coverImage.setImageResource(R.drawable.ark);
                            // The cropped fallback is built lazily and shared by all rows. It is
                            // rebuilt only when it is missing or has been recycled.
                            if (placeholderBitmap == null || placeholderBitmap.isRecycled()) {
                                placeholderBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ark);
                                // Keeps only the rightmost 5dp column at full height. For example,
                                // a 240 px wide image at density 3 gives 15 px, taken from x =
                                // 225.
                                placeholderBitmap = BitmapUtil.createBitmap(placeholderBitmap, placeholderBitmap.getWidth() - DeviceInfoUtil.dip2px(5F), 0,
                                        DeviceInfoUtil.dip2px(5F), placeholderBitmap.getHeight());
                            }
                            blurredCoverImage.setImageBitmap(placeholderBitmap);
                            shadowImage.setImageBitmap(placeholderBitmap);

                            // The background is built only for the first resource of this request,
                            // and the work is posted so it runs after the current callback
                            // returns.
                            if (isFirstResource) {
                                joinCountView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (coverImage.getTag(coverImage.getId()) != item) return;
                                        Drawable drawable = ChildManager.blurBackground(fragment.getContext(), joinCountView, placeholderBitmap);
                                        joinCountView.setBackground(drawable);
                                    }
                                });
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap bitmap, String model, Target<Bitmap> target,
                                                 boolean isFromMemoryCache, final boolean isFirstResource) {
                            //图片加载成功
                            if (coverImage.getTag(coverImage.getId()) != item) return true;
                            // A null or recycled bitmap leaves all three image views showing
                            // whatever Glide's placeholder left there.
                            if(bitmap!=null && !bitmap.isRecycled()){
                                coverImage.setImageBitmap(bitmap);
                                // Uses the same right-edge 5dp strip as the fallback path, taken
                                // from the loaded cover this time, and puts it in both the blurred
                                // and the shadow views.
                                Bitmap afterBlur = ImageUtil.createBitmap(bitmap, bitmap.getWidth() - DeviceInfoUtil.dip2px(5F), 0,
                                        DeviceInfoUtil.dip2px(5F), bitmap.getHeight());
                                blurredCoverImage.setImageBitmap(afterBlur);
                                shadowImage.setImageBitmap(afterBlur);
                                // The tag is checked again inside run() because the holder can be
                                // rebound between posting and running.
                                if (isFirstResource) {
                                    joinCountView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (coverImage.getTag(coverImage.getId()) != item) return;
                                            Drawable drawable = ChildManager.blurBackground(fragment.getContext(), joinCountView, bitmap);
                                            joinCountView.setBackground(drawable);
                                        }
                                    });
                                }
                            }
                            return true;
                        }
                    }).
                    error(R.drawable.ark).
                    placeholder(R.drawable.ark).
                    into(Integer.MIN_VALUE, Integer.MIN_VALUE);

            titleView.setText(item.getTitle());

            //作者，老师需展示老师标识
            if(TextUtils.isEmpty(item.getAuthor () ) || item.getAuthor().equals("null")){
                // Both an empty author and the literal text "null" are replaced on the item
                // itself, so the default name persists in the data.
                item.setAuthor("宝宝");
            }

            // The author line is built once, and the same builder is reused below for keyword
            // matching. An author "X" marked as a teacher gives "X老师 创建".
            StringBuilder builder = new StringBuilder();
            builder.append(item.getAuthor());
            // Only the value 1 counts as a teacher, and any other value adds no suffix.
            if(item.getIs_teacher() == 1){
                builder.append("老师");
            }
            builder.append(" 创建");
            authorView.setText(builder.toString());

            //学校
            schoolView.setText(item.getSchool_name());
            // The text is set even when empty. Visibility alone hides the row's school line.
            schoolView.setVisibility(TextUtils.isEmpty(item.getSchool_name()) ? View.GONE : View.VISIBLE);

            //搜索关键处理,标题,作者,学校搜索关键字显示
            if (!TextUtils.isEmpty(keyword)) {
                // Each field is rebuilt as a SpannableString whenever the keyword is non-empty,
                // even with no match. The match is case-sensitive and only the first occurrence is
                // coloured. For a title "小星星" and keyword "星", indexOf gives 1 and the span covers
                // 1 to 2.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    if (item.getTitle().contains(keyword)) {
                        int indexStart = item.getTitle().indexOf(keyword);
                        int indexEnd = indexStart + keyword.length();
                        spannableString.setSpan(new ForegroundColorSpan(SkinManager.getInstance().getColor(SkinColorKey.HEADLINE_TEXT)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    titleView.setText(spannableString);
                }
                // The search runs on the full author line, suffixes included, so a keyword
                // matching "老师" or "创建" is also coloured.
                if (!TextUtils.isEmpty(builder.toString())) {
                    SpannableString spannableString = new SpannableString(builder.toString());
                    if (builder.toString().contains(keyword)) {
                        int indexStart = builder.indexOf(keyword);
                        int indexEnd = indexStart + keyword.length();
                        spannableString.setSpan(new ForegroundColorSpan(SkinManager.getInstance().getColor(SkinColorKey.HEADLINE_TEXT)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    authorView.setText(spannableString);
                }
                // The school text was already set above and is replaced here only to add the span.
                if (!TextUtils.isEmpty(item.getSchool_name())) {
                    SpannableString spannableString = new SpannableString(item.getSchool_name());
                    if (item.getSchool_name().contains(keyword)) {
                        int indexStart = item.getSchool_name().indexOf(keyword);
                        int indexEnd = indexStart + keyword.length();
                        spannableString.setSpan(new ForegroundColorSpan(SkinManager.getInstance().getColor(SkinColorKey.HEADLINE_TEXT)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    schoolView.setText(spannableString);
                }
            }
        }
    }


    /**
     * Null until setKeyword is called, and null or empty disables all highlighting.
     */
    private String keyword;

    //本地默认图裁剪后的位图
    private Bitmap placeholderBitmap;

    /**
     * The fragment supplies the Glide context, the resources for the fallback image and the layout
     * inflater.
     */
    private DelegateFragment fragment;

    public SearchSingWorkAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = fragment.getLayoutInflater().inflate(R.layout.fl,parent,false);
        return new SearchSingWorkViewHolder(view);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        // A null holder is skipped silently rather than bound.
        if (holder != null) {
            holder.refresh(getItem(position), position);
        }
    }

    /**
     * Stores the keyword only. Rows already on screen keep their old highlighting until they are
     * bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
