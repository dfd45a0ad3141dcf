/*
 * Shows the song info card as one text block built from the first SongInfoEntity that update
 * receives. A null or empty list only blanks the text, and unlike the item-list cards this row is
 * never removed.
 */
package com.zaltatro.android.app.player.rightpage.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.player.rightpage.RightPageMenu.VersionEntry;
import com.zaltatro.android.app.player.rightpage.adapter.CardActions;
import com.zaltatro.android.app.player.rightpage.entity.SongInfoEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.List;

/** The song info card: the song's name, its album and version, and what is playing now. */
public class SongInfoHolder extends KGRecyclerView.ViewHolder implements CardSection {
    private final TextView titleText;
    private final TextView infoText;

    public SongInfoHolder(View itemView, Context context, CardActions actions) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.card_title);
        infoText = (TextView) itemView.findViewById(R.id.card_info);
    }

    public void bind(VersionEntry entry, int position) {
        titleText.setText(entry.name);
    }

    @Override
    public void update(List<?> items, int position) {
        if (items == null || items.isEmpty()) {
            clear();
            return;
        }
        // Only the first item is read, and it must be a SongInfoEntity or the cast throws.
        SongInfoEntity info = (SongInfoEntity) items.get(0);
        StringBuilder text = new StringBuilder();
        // The song's own name wins, and the playing song's name and singer are used only when
        // there is no song. Example: no song, playing "A" by "B", album "X" and no version give "A
        // - B" and "X" on two lines.
        if (info.song != null) {
            text.append(info.song.songName);
        } else if (info.playingInfo != null) {
            text.append(info.playingInfo.songName).append(" - ").append(info.playingInfo.singerName);
        }
        if (info.album != null) {
            text.append('\n').append(info.album.albumName);
        }
        if (info.version != null) {
            text.append('\n').append(info.version.versionName);
        }
        infoText.setText(text);
    }

    @Override
    public void clear() {
        infoText.setText("");
    }
}
