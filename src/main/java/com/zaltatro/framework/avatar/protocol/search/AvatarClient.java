package com.zaltatro.framework.avatar.protocol.search;

import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResponse;
import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResult;

/** Looks up a song's pictures (its album covers, then its singers' pictures) through {@link AvatarProtocol}. */
public class AvatarClient {

    /** Blocks; call it off the main thread. Throws when the request fails. */
    public AvatarResult query(String hash, String songName, long albumId) throws Exception {
        AvatarResponse response = new AvatarProtocol().request(hash, null, albumId);
        AvatarResult result = new AvatarResult();
        for (AvatarResponse.AlbumImage image : response.albumImages) {
            result.songList.add(new AvatarResult.SongImage(image.getImageUrl()));
        }
        for (AvatarResponse.SingerImage image : response.singerImages) {
            result.singerList.add(new AvatarResult.SingerImage(image.getAvatarUrl()));
        }
        return result;
    }
}
