/*
 * Binds one SingerInfoData entry into a list cell: initViews looks up the icon, title, count,
 * extra-icon and new-tag views once, and bindData fills them for each item. initViews must run
 * before bindData, because bindData uses the fields it sets without null checks. The icon comes
 * either from a URL through Glide, with the resource as placeholder, or straight from the
 * resource. bindData sets the extra icon and the new tag in both branches on every bind, so a
 * reused cell never keeps the previous item's state.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerInfoData;

public class SingerInfoViewHolder extends BaseDetailHolder {
    private View rootView;
    private ImageView iconImage;
    private View arrowView;
    private ImageView newImage;
    private TextView titleText;
    private View badgeView;
    private TextView countText;
    private ImageView extraImage;
    private View dividerView;

    public SingerInfoViewHolder(DelegateFragment delegateFragment) {
        super(delegateFragment, R.layout.bu8);
    }

    @Override
    protected void initViews() {
        super.initViews();
        iconImage = (ImageView) findView(R.id.cub);
        newImage = (ImageView) findView(R.id.kar);
        titleText = (TextView) findView(R.id.cu5);
        // Middle ellipsis keeps both the start and the end of a long title readable.
        titleText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        countText = (TextView) findView(R.id.cua);
        extraImage = (ImageView) findView(R.id.kas);
        rootView = findView(R.id.cu3);
        arrowView = findView(R.id.a52);
        badgeView = findView(R.id.a__);
        dividerView = findView(R.id.a53);

        // Starting state before any bind: root shown and new tag hidden until bindData decides
        // otherwise.
        rootView.setVisibility(View.VISIBLE);
        newImage.setVisibility(View.GONE);
    }

    public void bindData(SingerInfoData data) {
        if (data == null) {
            return;
        }
        titleText.setText(data.getTitle());
        countText.setText(data.getCountText());
        // Shows the resource icon at once; the branch below then either starts a URL load over it
        // or sets the same resource again.
        iconImage.setImageResource(data.getIconRes());

        if (data.isLoadFromUrl()) {
            Glide.with(getContext())
                    .load(data.getIconUrl())
                    .placeholder(data.getIconRes())
                    .into(iconImage);
        } else {
            // Clearing cancels any Glide request still pending on this reused view, so a late URL
            // image from an earlier item cannot replace the resource icon.
            Glide.clear(iconImage);
            iconImage.setImageResource(data.getIconRes());
        }
        if (data.isShowExtraIcon()) {
            extraImage.setImageResource(data.getExtraIconRes());
            extraImage.setVisibility(View.VISIBLE);
        } else {
            extraImage.setVisibility(View.GONE);
        }
        if (data.isShowNewTag()) {
            newImage.setVisibility(View.VISIBLE);
        } else {
            newImage.setVisibility(View.GONE);
        }
        // Replaces whatever click listener an earlier bind installed on the row.
        itemView.setOnClickListener(data.getClickListener());
    }
}
