/*
 * The request call runs one AvatarProtocol query and copies its results into an
 * AlbumCoverResponse. Each album image Url becomes an AlbumCover and each singer image Url becomes
 * a SingerCover, in the order the catalogue listed them. Network and parse errors pass to the
 * caller unchanged.
 */
package com.zaltatro.framework.avatar.protocol.cover;

import com.zaltatro.framework.avatar.protocol.cover.entity.AlbumCoverResponse;
import com.zaltatro.framework.avatar.protocol.search.AvatarProtocol;
import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResponse;

import java.io.IOException;

import org.json.JSONException;

/** Asks the catalogue for a song's album and singer covers (the pictures query of AvatarProtocol). It blocks. */
public class AlbumCoverProtocol {

    public AlbumCoverResponse request(String hash, String name, long mixId) throws IOException, JSONException {
        AvatarResponse pictures = new AvatarProtocol().request(hash, name, mixId);
        AlbumCoverResponse response = new AlbumCoverResponse();
        for (AvatarResponse.AlbumImage image : pictures.albumImages) {
            response.albumCovers.add(new AlbumCoverResponse.AlbumCover(image.getImageUrl()));
        }
        for (AvatarResponse.SingerImage image : pictures.singerImages) {
            response.singerCovers.add(new AlbumCoverResponse.SingerCover(image.getAvatarUrl()));
        }
        return response;
    }
}
