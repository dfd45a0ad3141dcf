/*
 * Shows a long audio's album as a horizontal bar that starts GONE. setAudioInfo fills the two
 * names, loads the cover and hands the whole info to the operation button. The button's own click
 * goes to the listener from setTopAlbumClickListener. The cover loads only after bindFragment,
 * because Glide is tied to that fragment.
 */
package com.zaltatro.android.app.player.domain.func.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.longaudio.entity.LongAudioInfo;
import com.zaltatro.android.app.player.longaudio.widget.TopAlbumOperationButton;
import com.zaltatro.android.child.R;

/**
 * The album bar of a long audio on the player page: the album's cover and name, its author, and the
 * subscribe (or fee) button. A click on the bar opens the album; the button reports its own.
 */
public class TopAlbumView extends LinearLayout {
    private final ImageView coverView;
    private final TextView albumNameView;
    private final TextView authorView;
    private final TopAlbumOperationButton operationButton;
    /**
     * Used for Glide's lifecycle; while it is null or has no activity, the cover keeps whatever it
     * showed before.
     */
    private PlayerFragment fragment;

    public TopAlbumView(Context context) {
        this(context, null);
    }

    public TopAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        coverView = new ImageView(context);
        // The cover is 96 by 96 pixels.
        addView(coverView, new LayoutParams(96, 96));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        albumNameView = new TextView(context);
        authorView = new TextView(context);
        names.addView(albumNameView);
        names.addView(authorView);
        addView(names, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        operationButton = new TopAlbumOperationButton(context, null);
        addView(operationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    public void bindFragment(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public void setTopAlbumClickListener(View.OnClickListener listener) {
        operationButton.setOnBtnClickListener(listener);
    }

    public void setAudioInfo(LongAudioInfo info) {
        // A missing album leaves both lines empty and skips the cover load, but info itself must
        // not be null.
        albumNameView.setText(info.album == null ? null : info.album.getAlbumName());
        authorView.setText(info.album == null ? null : info.album.getSingerName());
        if (fragment != null && fragment.getActivity() != null && info.album != null) {
            // The placeholder shows until the image arrives.
            Glide.with(fragment).load(info.album.getImageUrl()).placeholder(R.drawable.dd7).into(coverView);
        }
        // The button gets the whole info even when the album is missing.
        operationButton.bindData(info);
    }

    public void setFollowState(boolean followed) {
        // Only the button changes; the names and cover stay as they are.
        operationButton.updateFavState(followed);
    }
}
