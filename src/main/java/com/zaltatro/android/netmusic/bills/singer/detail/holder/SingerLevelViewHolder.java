/*
 * Shows a user's avatar and anchor level in a detail row. initViews rounds the avatar by 6dp and
 * loads a fixed drawable into it through Glide. bindUserInfo then writes the level name, shows the
 * level container when asked and wires the row click.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerUserInfoData;
import com.zaltatro.android.userCenter.guesthead.GuestHeadLevels;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.KGCornerImageView;

public class SingerLevelViewHolder extends BaseDetailHolder {
    private KGCornerImageView avatarImage;
    private TextView levelText;
    private View levelContainer;
    /**
     * Set to true by each bindUserInfo; nothing in this class resets it.
     */
    private boolean levelShown;
    public SingerLevelViewHolder(DelegateFragment delegateFragment) {
        super(delegateFragment, R.layout.btu);
    }

    @Override
    protected void initViews() {
        super.initViews();
        levelContainer = itemView.findViewById(R.id.bsh);
        avatarImage = (KGCornerImageView) itemView.findViewById(R.id.br0);
        levelText = (TextView) itemView.findViewById(R.id.br2);

        avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarImage.setRadius(DisplayUtil.dip2px(KGApplication.getContext(), 6.0F));

        Glide.with(getContext())
                .load(Integer.valueOf(R.drawable.cbz))
                .into(avatarImage);
    }

    public void bindUserInfo(SingerUserInfoData userInfo) {
        // Both userInfo and its getUserInfo() result are dereferenced directly, so neither may be
        // null.
        GuestUserInfoEntity entity = userInfo.getUserInfo();
        levelShown = true;
        int level = entity.getAnchorLevel();
        // Clamps the level into 0..50 so it can index LEVEL_NAMES, which therefore needs at least
        // 51 entries; e.g. -3 becomes 0, which hides the text, and 73 becomes 50.
        if (level < 0)
            level = 0;
        if (level >= 50)
            level = 50;
        if (level == 0) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText("主播等级：" + GuestHeadLevels.LEVEL_NAMES[level]);
        }

        // The container is only ever made visible here; when the flag is false its visibility
        // stays as it was.
        if (userInfo.isShowLevelContainer()) {
            levelContainer.setVisibility(View.VISIBLE);
        }

        getRootView().setOnClickListener(userInfo.getClickListener());
    }
}
