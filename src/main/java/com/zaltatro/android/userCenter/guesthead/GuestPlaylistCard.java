/*
 * Shows a one-row card for a user's favourite-songs playlist and passes clicks, together with the
 * bound Playlist, to a PlaylistClickListener. bindPlaylist decides whether the card is shown. For
 * a playlist it stores it as the content view's tag, fills the title and song count on the main
 * thread and posts a GuestPlaylistEvent; for null it hides the card. The click handler reads that
 * tag back.
 */
package com.zaltatro.android.userCenter.guesthead;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.userCenter.newest.event.GuestPlaylistEvent;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GuestPlaylistCard extends GuestHeadBase {
    private LinearLayout container = null;
    private ImageView cover = null;
    private TextView titleText = null;
    private TextView countText = null;

    private PlaylistClickListener listener;
    private String userName = null;

    public GuestPlaylistCard(Context context, long guestId, String userName) {
        super(context, R.layout.b4e, guestId);
        this.userName = userName;
        container = (LinearLayout) getContentView().findViewById(R.id.c4o);
        cover = (ImageView) getContentView().findViewById(R.id.ay6);
        titleText = (TextView) getContentView().findViewById(R.id.e27);
        countText = (TextView) getContentView().findViewById(R.id.dyx);
        // For someone else's profile the title names the owner as <name>喜欢的音乐; on the user's own
        // profile the layout's title stays until bindPlaylist sets the playlist name.
        if (!TextUtils.isEmpty(userName) && guestId != EnvironmentHelper.getUserId()) {
            titleText.setText(String.format("%s喜欢的音乐", userName));
        }
        Glide.with(context).load(R.drawable.e_b).into(cover);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // click tracking must not break the click
                }
                if (listener != null) {
                    // The tag is set only by bindPlaylist, so a click before any playlist is bound
                    // passes null.
                    listener.onPlaylistClick((Playlist) getContentView().getTag());
                }
            }
        });
    }

    public void refreshUser(long data) {

    }

    public void bindPlaylist(final Playlist playlist, final long userId) {
        // refreshUser has an empty body in this class.
        refreshUser(userId);
        if (playlist != null) {
            // The view updates are posted to the main thread, so bindPlaylist can be called from
            // any thread.
            rx.Observable.just((Object) null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object data) {
                            getContentView().setVisibility(View.VISIBLE);
                            getContentView().setTag(playlist);
                            if (userId == EnvironmentHelper.getUserId()) {
                                titleText.setText(playlist.getName());
                            }
                            countText.setVisibility(View.VISIBLE);
                            // The song count is followed by 首, so 12 songs shows 12首.
                            countText.setText(playlist.getSongCount() + "首");
                        }
                    });
            // The event is posted on the caller's thread, so it may be delivered before the queued
            // view update has run.
            EventBus.getDefault().post(new GuestPlaylistEvent(userId));
        } else {
            // On the main thread the card is hidden at once; the queued hide below runs in either
            // case and covers calls from other threads.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                getContentView().setVisibility(View.GONE);
            }
            rx.Observable.just((Object) null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object data) {
                            getContentView().setVisibility(View.GONE);
                        }
                    });
        }
    }

    public void setListener(PlaylistClickListener listener) {
        this.listener = listener;
    }

    public interface PlaylistClickListener {
        void onPlaylistClick(Playlist playlist);
    }
}
