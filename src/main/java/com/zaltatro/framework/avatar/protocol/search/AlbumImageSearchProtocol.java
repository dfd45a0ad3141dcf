/*
 * The search call runs one AvatarProtocol query and copies both of its lists into a new
 * AlbumImageSearchResult, which is an AvatarResponse subtype. The same image objects are shared,
 * not rebuilt. Query errors reach the caller.
 */
package com.zaltatro.framework.avatar.protocol.search;

import com.zaltatro.framework.avatar.protocol.search.entity.AlbumImageSearchResult;
import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResponse;

import java.io.IOException;

import org.json.JSONException;

/** Asks the catalogue for a song's album and singer pictures (AvatarProtocol's query). It blocks. */
public class AlbumImageSearchProtocol {

    public AlbumImageSearchResult search(String hash, String name, long mixId) throws IOException, JSONException {
        AvatarResponse pictures = new AvatarProtocol().request(hash, name, mixId);
        AlbumImageSearchResult result = new AlbumImageSearchResult();
        result.albumImages.addAll(pictures.albumImages);
        result.singerImages.addAll(pictures.singerImages);
        return result;
    }
}
