/*
 * Card row for one followed or recommended user. The constructor looks up the views, makes the
 * holder the click listener of the whole row and sizes the subtitle. bindData fills the title,
 * subtitle and avatar from an ExtraItem and keeps that item. A tap is first reported to
 * DataCollector and then passed to CardNavigator with the kept item, so bindData has to run before
 * the first tap.
 */
package com.zaltatro.android.app.tabting.guess.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.tabting.x.navigation.CardNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.FrameAnimationView;
import com.zaltatro.common.widget.KGCornerImageView;

public class FollowUserViewHolder extends com.zaltatro.android.app.tabting.radio.viewholder.TingCardViewHolder implements View.OnClickListener {

    private KGCornerImageView coverImage;
    private FrameAnimationView animView;
    private TextView titleText, subtitleText;
    private com.zaltatro.android.app.tabting.x.entity.guess.ExtraItem item;
    private DelegateFragment fragment;
    private View contentView;

    private int screenWidth;

    public FollowUserViewHolder(View itemView, DelegateFragment delegateFragment) {
        super(itemView, delegateFragment);
        this.fragment = delegateFragment;
        contentView = itemView.findViewById(R.id.iuc);
        titleText = (TextView) itemView.findViewById(R.id.iuf);
        subtitleText = (TextView) itemView.findViewById(R.id.iue);
        coverImage = (KGCornerImageView) itemView.findViewById(R.id.iud);
        coverImage = (KGCornerImageView) itemView.findViewById(R.id.iud);

        animView = (FrameAnimationView) itemView.findViewById(R.id.it9);
        itemView.setOnClickListener(this);
        screenWidth = DisplayUtil.getScreenSize(fragment.getContext())[0];

        // Runs only after the views are looked up, because the override reads subtitleText's
        // layout params.
        adjustLayout();
    }

    @Override
    protected void adjustLayout() {
        super.adjustLayout();
        ViewGroup.LayoutParams params = subtitleText.getLayoutParams();
        // Fixes the subtitle to the content width from the base class instead of its layout width.
        params.width = getContentWidth();
        subtitleText.setLayoutParams(params);
    }

    public void bindData(com.zaltatro.android.app.tabting.x.entity.guess.ExtraItem data) {
        super.refresh(data, 0);
        item = data;
        // The bracketed prefix uses one label when followStatus is exactly 1 and the other label
        // for any other value, so followStatus 0 or 2 both get the second label before the name.
        titleText.setText("[" + (data.followStatus == 1 ? "已关注" : "推荐") + "]" + data.name);
        if (!TextUtils.isEmpty(data.description)) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(data.description);
        } else {
            // A space replaces the old text before hiding, so a recycled row keeps no description
            // from an earlier item.
            subtitleText.setText(" ");
            subtitleText.setVisibility(View.GONE);
        }
        animView.start();
        loadCover(data);
    }

    private void loadCover(com.zaltatro.android.app.tabting.x.entity.guess.ExtraItem data) {
        String url = data.avatarUrl;
        // relative paths are served from the image host
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = "http://p3.images.example" + url;
        }
        // The same drawable serves as placeholder and error image, and the avatar fades in over
        // 500 ms.
        Glide.with(fragment.getActivity()).load(url)
                .placeholder(R.drawable.ec5)
                .error(R.drawable.ec5)
                .crossFade(500)
                .into(coverImage);

    }


    public void handleClick(View v) {
        CardNavigator.openFollowUser(fragment, item);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected View getTitleView() {
        return titleText;
    }

    @Override
    public void onClick(View view) {
        try {
            // Collection failures are swallowed so the navigation below still runs.
            com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }
}
