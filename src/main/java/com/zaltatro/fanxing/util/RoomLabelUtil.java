package com.zaltatro.fanxing.util;

import android.view.View;
import android.widget.ImageView;

import com.zaltatro.android.child.R;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

/** The level badge on a room card's cover: shown for an official singer's room. */
public class RoomLabelUtil {

    public static class LevelBadgeHolder {

        final ImageView badge;

        public LevelBadgeHolder(View itemView) {
            badge = (ImageView) itemView.findViewById(R.id.fx_room_level_badge);
        }

        public void setVisibility(int visibility) {
            badge.setVisibility(visibility);
        }
    }

    public static void bindLabel(RoomInfo room, LevelBadgeHolder holder) {
        boolean singer = room.isOfficialSinger == 1 && room.singerExt != null && room.singerExt.isSinger();
        if (singer) {
            holder.badge.setImageResource(com.zaltatro.common.R.drawable.fa_pub_list_label_singer_new);
        }
        holder.setVisibility(singer ? View.VISIBLE : View.GONE);
    }

    /** The live list's name for bindLabel. */
    public static void bindLevel(RoomInfo room, LevelBadgeHolder holder) {
        bindLabel(room, holder);
    }

    /** The live home's name for bindLabel (a live room's badge). */
    public static void bindStatus(RoomInfo room, LevelBadgeHolder holder) {
        bindLabel(room, holder);
    }
}
