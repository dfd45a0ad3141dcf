package com.zaltatro.framework.share.miniapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.framework.share.gameshare.GameShareDialog;
import com.zaltatro.framework.share.gameshare.MiniAppShare;

import java.lang.ref.WeakReference;

/**
 * A blank page that a mini-game's or mini-app's share panel opens for its QQ channels: it shares the channel
 * ("minigame_relaunch" or "miniapp_relaunch") from this page through the panel that asked, hands the share's
 * result back to that panel, and closes.
 */
public class EmptyShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ShareChannelItem gameItem = (ShareChannelItem) intent.getSerializableExtra("minigame_relaunch");
        ShareChannelItem appItem = (ShareChannelItem) intent.getSerializableExtra("miniapp_relaunch");
        GameShareDialog game = get(GameShareDialog.getInstance());
        MiniAppShare app = get(MiniAppShare.getInstance());
        if (gameItem != null && game != null) {
            game.shareFromActivity(this, gameItem);
        } else if (appItem != null && app != null) {
            app.relaunchShare(this, appItem);
        }
        closePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameShareDialog game = get(GameShareDialog.getInstance());
        MiniAppShare app = get(MiniAppShare.getInstance());
        if (game != null) {
            game.onActivityResult(requestCode, resultCode, data);
        }
        if (app != null) {
            app.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void closePage() {
        finish();
    }

    private static <T> T get(WeakReference<T> reference) {
        return reference == null ? null : reference.get();
    }
}
