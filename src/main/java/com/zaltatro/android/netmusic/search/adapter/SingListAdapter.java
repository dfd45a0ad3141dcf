/*
 * Lists sing-list search results, with each row showing a cover, a join count, a title, the
 * creator and a school. The matched keyword is coloured in the title, creator and school text. The
 * cover is loaded through Glide as a raw bitmap into a target that is not bound to any view, and a
 * listener places it by hand. It puts the full image in the cover view, a narrow strip from the
 * image's right edge into two side views, and a blurred version behind the join count; if the load
 * fails, a cropped default image is used the same way. Clicking a row checks the network and
 * reports a statistics event. Then, when the user is logged in, it opens a web page; otherwise it
 * starts login and stores a target class and web arguments on the ChildManager singleton.
 * setKeyword should be called before rows are bound, because binding and click reports read the
 * keyword field.
 */
package com.zaltatro.android.netmusic.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.audiobook.util.AudioBookUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.SearchSingWorkResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.children.ChildrenMusicFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.AbstractKGAdapter;

import java.util.Locale;

/**
 * 唱歌单adapter
 */
public class SingListAdapter extends AbstractKGAdapter<SearchSingWorkResponse.DataBean.ListBean> {

    /**
     * Supplies the context, the resources and the Glide scope, and is also used for the toast and
     * the login screen.
     */
    private DelegateFragment fragment;
    private String keyword;
    /**
     * One default strip bitmap shared by all rows that failed to load. It is created lazily and
     * rebuilt only if it is null or has been recycled.
     */
    private Bitmap defaultCover;

    public SingListAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, getItem(position));
    }

    public View bindView(int position, View convertView, final SearchSingWorkResponse.DataBean.ListBean info) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fm, null);
            holder = new ViewHolder();
            holder.coverView = convertView.findViewById(R.id.f2z);
            holder.blurLeftView = convertView.findViewById(R.id.f31);
            holder.blurRightView = convertView.findViewById(R.id.f41);
            holder.titleView = convertView.findViewById(R.id.f6u);
            holder.authorView = convertView.findViewById(R.id.f6v);
            holder.joinCountView = convertView.findViewById(R.id.f6t);
            holder.schoolView = convertView.findViewById(R.id.f6w);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on each bind because it captures the item at this position, so a
        // recycled row always reports and opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onItemClick(View v) {
                if (info == null)
                    return;

                // When offline, the click shows a toast and returns before any statistics are
                // reported.
                if (!NetworkUtils.isNetworkConnected(fragment.getContext())) {
                    ToastUtils.show(fragment.getContext(), R.string.bx5);
                    return;
                }

                // Reports the click with the item's title and work id, and the current keyword.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_603)
                        .addParam("type", "唱歌单")
                        .addParam("svar2",info.getTitle())
                        .addParam("specialid", String.valueOf(info.getWorkid()))
                        .addParam("kw1", keyword));

                // Both branches build the same page address from the work id. The logged-in branch
                // opens it at once, while the other branch stores it as web arguments, together
                // with a source path, on the ChildManager singleton.
                if (EnvironmentHelper.isLogin()) {
                    ChildManager.openWebPage("https://miniapp.example/node/v2?type=1&id=90&path=%2Findex.html%23%2Fmobile%2Fsong%2Fstudentdetail%2F" + info.getWorkid() + "%3Ffrom%3D1%26loading%3D1", "添加唱歌单", false);
                } else {
                    KGSystemUtil.startLoginFragment(fragment.getContext(), "其他", true);
                    ChildManager.getInstance().targetClass = ChildrenMusicFragment.class;
                    Bundle bundle = ChildManager.buildWebArgs("https://miniapp.example/node/v2?type=1&id=90&path=%2Findex.html%23%2Fmobile%2Fsong%2Fstudentdetail%2F" + info.getWorkid() + "%3Ffrom%3D1%26loading%3D1");
                    bundle.putString("source_path", "添加唱歌单");
                    ChildManager.getInstance().args = bundle;
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable e) {
                    // data collection must never break the click
                }
                // Runs after data collection whether or not that collection threw.
                onItemClick(v);
            }
        });

        if (info != null) {
            // Replaces the size placeholder in the cover URL with 240 and writes the result back
            // into the item, so later binds of the same item find no placeholder and skip this
            // step.
            if (!TextUtils.isEmpty(info.getCover()) && info.getCover().contains("{size}")) {
                info.setCover(info.getCover().replace("{size}", "240"));
            }

            holder.joinCountView.setText(String.format(Locale.CHINA, "%s人加入", AudioBookUtils.formatCount(info.getJoin())));
            holder.joinCountView.invalidate();
            // Measures the rendered join-count text in px and stores it as a keyed tag under the
            // view's own id.
            int joinCountWidth = (int) holder.joinCountView.getPaint().measureText(holder.joinCountView.getText().toString());
            holder.joinCountView.setTag(holder.joinCountView.getId(), joinCountWidth);

            final ViewHolder finalHolder = holder;
            // Clearing the previous target stops an earlier request for this recycled row from
            // delivering its bitmap after the new item is bound.
            if (holder.coverTarget != null) {
                Glide.clear(holder.coverTarget);
            }
            // Resets the cover before loading, so the old item's image is not shown while the new
            // one loads.
            holder.coverView.setImageResource(com.zaltatro.common.R.drawable.album_img_default);
            holder.coverTarget = Glide.with(fragment.getContext())
                    .load(info.getCover())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            finalHolder.coverView.setImageResource(com.zaltatro.common.R.drawable.album_img_default);
                            // The default strip is decoded and cropped once and then reused. The
                            // crop is passed x = width - 5dp and a width of 5dp, so for a 300 px
                            // image where 5dp is 15 px it gets x = 285 and width 15.
                            if (defaultCover == null || defaultCover.isRecycled()) {
                                defaultCover = BitmapFactory.decodeResource(fragment.getResources(), com.zaltatro.common.R.drawable.album_img_default);
                                defaultCover = BitmapUtil.crop(defaultCover, defaultCover.getWidth() - DisplayUtils.dip2px(5f), 0, DisplayUtils.dip2px(5f), defaultCover.getHeight());
                            }
                            finalHolder.blurLeftView.setImageBitmap(defaultCover);
                            finalHolder.blurRightView.setImageBitmap(defaultCover);
                            // Posted to the view's message queue, so the blur runs after the
                            // current binding pass rather than inside the Glide callback.
                            finalHolder.joinCountView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Drawable blur = ChildManager.blurBackground(fragment.getContext(), finalHolder.joinCountView, defaultCover);
                                    finalHolder.joinCountView.setBackground(blur);
                                }
                            });
                            // Returning true tells Glide the listener has handled the failure
                            // itself, so the target is not notified.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Skips a null or recycled bitmap, which would otherwise fail when set
                            // on a view or cropped. In that case the cover keeps the default set
                            // before the load.
                            if (resource != null && !resource.isRecycled()) {
                                finalHolder.coverView.setImageBitmap(resource);

                                // Crops the same right-edge strip as the failure path, but from
                                // the loaded cover, and uses it for both side views.
                                Bitmap bitmap = BitmapCropUtils.crop(resource, resource.getWidth() - DisplayUtils.dip2px(5f), 0, DisplayUtils.dip2px(5f), resource.getHeight());
                                finalHolder.blurLeftView.setImageBitmap(bitmap);
                                finalHolder.blurRightView.setImageBitmap(bitmap);
                                finalHolder.joinCountView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Drawable blur = ChildManager.blurBackground(fragment.getContext(), finalHolder.joinCountView, resource);
                                        finalHolder.joinCountView.setBackground(blur);
                                    }
                                });
                            }

                            return true;
                        }
                    }).error(com.zaltatro.common.R.drawable.album_img_default).placeholder(com.zaltatro.common.R.drawable.album_img_default).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            holder.titleView.setText(info.getTitle());
            // An empty author, or the literal text "null", is replaced with a default name, and
            // the replacement is written back into the item.
            if (TextUtils.isEmpty(info.getAuthor()) || info.getAuthor().equals("null"))
                info.setAuthor("宝宝");
            StringBuilder builder = new StringBuilder();
            builder.append(info.getAuthor());
            // An is_teacher value of 1 appends a teacher suffix before the fixed "created" suffix,
            // and the result forms the author line.
            if (info.getIs_teacher() == 1) {
                builder.append("老师");
            }
            builder.append(" 创建");
            holder.authorView.setText(builder.toString());
            holder.schoolView.setText(info.getSchool_name());
            // The school line is hidden when there is no school name, so a recycled row does not
            // keep a stale one.
            holder.schoolView.setVisibility(TextUtils.isEmpty(info.getSchool_name()) ? View.GONE : View.VISIBLE);

            // Only the first match is coloured in each field, using the headline text colour. For
            // example, the title "abcbc" with the keyword "bc" is coloured from index 1 to 3.
            if (!TextUtils.isEmpty(keyword)) {
                if (!TextUtils.isEmpty(info.getTitle())) {
                    SpannableString style = new SpannableString(info.getTitle());
                    if(info.getTitle().contains(keyword)) {
                        int startPos = info.getTitle().indexOf(keyword);
                        style.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT)), startPos, startPos + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.titleView.setText(style);
                }

                if (!TextUtils.isEmpty(info.getAuthor())) {
                    // The author highlight searches the composed line, suffixes included, and not
                    // just the raw author name.
                    SpannableString style = new SpannableString(builder.toString());
                    if(builder.toString().contains(keyword)) {
                        int startPos = builder.toString().indexOf(keyword);
                        style.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT)), startPos, startPos + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.authorView.setText(style);
                }

                if (!TextUtils.isEmpty(info.getSchool_name())) {
                    SpannableString style = new SpannableString(info.getSchool_name());
                    if(info.getSchool_name().contains(keyword)) {
                        int startPos = info.getSchool_name().indexOf(keyword);
                        style.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT)), startPos, startPos + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.schoolView.setText(style);
                }
            }

        }

        return convertView;
    }

    /**
     * Holds one row's views and the last Glide target started for it, so that request can be
     * cleared when the row is reused.
     */
    private static class ViewHolder {
        ImageView coverView;
        ImageView blurLeftView;
        ImageView blurRightView;
        TextView titleView;
        TextView authorView;
        TextView joinCountView;
        TextView schoolView;
        Target<Bitmap> coverTarget;
    }
}
