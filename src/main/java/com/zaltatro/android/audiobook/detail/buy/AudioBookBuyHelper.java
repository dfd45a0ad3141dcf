/*
 * Turns an album's JSON into the name, intro and image the purchase dialog shows, and wires the
 * dialog's three buttons. Buy passes the unparsed JSON to the payment launcher and closes the
 * dialog; the other two buttons only close it. Nothing here waits for the payment's result.
 */
package com.zaltatro.android.audiobook.detail.buy;

import android.app.Activity;
import android.app.Dialog;

import com.zaltatro.android.common.widget.AlbumBuyDialog;
import com.zaltatro.common.fees.album.entity.AlbumFeesEntity;
import com.zaltatro.common.thirdpay.channel.launch.ThirdPayLauncher;

import org.json.JSONObject;

/**
 * Buys an audiobook album: its purchase prompt ({@link AlbumBuyDialog}) from the album's JSON; the buy button
 * hands the order to the payment channel, which leaves it unpaid here.
 */
public class AudioBookBuyHelper {

    public static Dialog showBuyDialog(final String albumJson, final Activity activity) {
        // With no activity no dialog is made, so callers must allow a null return.
        if (activity == null) {
            return null;
        }
        JSONObject json;
        // Null or malformed JSON falls back to an empty object. The dialog still opens, with a
        // blank name and intro and no image URL.
        try {
            json = new JSONObject(albumJson == null ? "" : albumJson);
        } catch (Exception e) {
            json = new JSONObject();
        }
        AlbumFeesEntity entity = new AlbumFeesEntity();
        entity.setAlbumName(json.optString("albumName"));
        entity.setDescription(json.optString("intro"));
        entity.getAlbum().setImageUrl(json.optString("imgUrl", null));
        final AlbumBuyDialog dialog = new AlbumBuyDialog(activity);
        dialog.setDialogListener(new AlbumBuyDialog.OnDialogClickListener() {
            @Override
            public void onBuyClick() {
                // The raw JSON string, not the parsed fields, goes to the launcher, with null for
                // the other arguments.
                ThirdPayLauncher.launch(activity, albumJson, null, "album", null);
                dialog.dismiss();
            }

            @Override
            public void onLayoutClick() {
                dialog.dismiss();
            }

            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.bindData(entity);
        return dialog;
    }
}
