/*
 * Uses the generic card with a RelatedMusicAdapter and adds a count of all version songs to the
 * title. setVersionSongs must run before bind for the count to appear.
 */
package com.zaltatro.android.app.player.rightpage.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.player.rightpage.RightPageMenu.VersionEntry;
import com.zaltatro.android.app.player.rightpage.adapter.CardActions;
import com.zaltatro.android.app.player.rightpage.adapter.RelatedMusicAdapter;
import com.zaltatro.android.app.player.rightpage.entity.RelatedMusicEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;

import java.util.List;

/** The card of the song's other versions: two shown, its title counting all of them. */
public class VersionHolder extends CardSectionHolder<RelatedMusicEntity> {
    private int versionCount;

    public VersionHolder(View itemView, Context context, CardActions actions) {
        super(itemView, context, actions, new RelatedMusicAdapter(context));
    }

    /**
     * A null list counts as zero, so 2 standard songs and a null kmr list give 2.
     */
    public void setVersionSongs(List<KGMusic> standards, List<KGMusic> kmrs) {
        versionCount = (standards == null ? 0 : standards.size()) + (kmrs == null ? 0 : kmrs.size());
    }

    @Override
    public void bind(VersionEntry entry, int position) {
        super.bind(entry, position);
        // The base bind has just set the plain name. A positive count overwrites it, for example
        // the name plus " (3)", and a count of zero leaves the plain name.
        if (versionCount > 0) {
            ((TextView) itemView.findViewById(R.id.card_title))
                    .setText(entry.name + " (" + versionCount + ")");
        }
    }
}
