/*
 * Static set of viewed room ids; a null set behaves as empty for both lookup and clear.
 */
package com.zaltatro.fanxing.main.helper;

import java.util.Set;

public class RoomIdCache {
    private static Set<Integer> viewedRoomIds;
    public static boolean containsRoomId(int roomId){
        return viewedRoomIds != null && viewedRoomIds.contains(roomId);
    }
    public static void clearRoomIds(){
        if (viewedRoomIds != null){
            viewedRoomIds.clear();
        }
    }
}
