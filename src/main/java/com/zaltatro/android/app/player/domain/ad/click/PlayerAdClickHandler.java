package com.zaltatro.android.app.player.domain.ad.click;

import android.text.TextUtils;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.domain.ad.entity.PlayerAdEntity;

/** A click on the player page's ad opens the ad's page in the app's web page. */
public class PlayerAdClickHandler {

    public static void handle(PlayerFragment fragment, PlayerAdEntity.ADBean adBean) {
        if (adBean == null || TextUtils.isEmpty(adBean.getLink())) {
            return;
        }
        NavigationUtils.startWebFragment(fragment, adBean.getTitle(), adBean.getLink());
    }
}
