/*
 * Converts video feed entities into live room list items, keeping live rooms and the current room.
 */
package com.zaltatro.fanxing.media.roomlist;

import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListConverter {
    public static ArrayList<MobileLiveRoomListItemEntity> toRoomListItems(List<KanVideoEntity> videOlist, long curRoomId) {
        ArrayList<MobileLiveRoomListItemEntity> liveRoomLists = new ArrayList<>();
        if (videOlist == null) {
            return liveRoomLists;
        }
        for (KanVideoEntity entity : videOlist) {
            if (entity == null) {
                continue;
            }
            // && binds before ||, so an entity is kept if it is live with a nonzero liveStatus, or
            // if it is the current room whatever its status. A null list gives an empty result,
            // and null entries are skipped.
            if (entity.isLiveType() && entity.liveStatus() != 0 || curRoomId == entity.getRoomId()) {
                MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
                item.setRoomId(entity.getRoomId());
                item.setKugouId(entity.getKugouId());
                item.setFollowed(entity.isFollowed());
                item.setNickName(entity.getNickName());
                item.setImgPath(entity.liveImgPath());
                // Only the current room gets the special-business flag, which is true when
                // getBusiness() returns 10.
                if (curRoomId == entity.roomId) {
                    item.setSpecialBusiness(entity.getBusiness() == 10);
                }
                liveRoomLists.add(item);
            }

        }
        return liveRoomLists;
    }
}
